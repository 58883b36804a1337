/*
 * Encodes name/value pairs as a UTF-8 form body, POSTs it to a URL and parses the whole reply as
 * one JSON object. A status other than 200, a network failure or a reply that isn't a JSON object
 * ends in an exception instead of a result.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends a form POST and returns the server's JSON answer.
 */
public class geturl {

    public JSONObject makeHttpRequestpost(String url, ArrayList<param> params) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (param p : params) {
            // Pairs are joined with &, so an empty list sends an empty body; a null name or value
            // makes URLEncoder.encode throw.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(p.name, "UTF-8")).append('=').append(URLEncoder.encode(p.value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting may take up to 15 seconds, and each read up to 60 seconds, before a
            // timeout exception.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder answer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                answer.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(answer.toString());
        } finally {
            // Runs on success and on every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}

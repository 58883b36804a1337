/*
 * A stand-in for the remote content servers the app downloads from (frames, overlays, stickers,
 * PIP frames and the art filter), which can't be had here. Written from the app's parsers.
 * It builds its catalogues from the data folder stubs/content (one folder per category, plain
 * placeholder images) and serves those images itself, on 127.0.0.1 only.
 * The art filter's style renderer is not rebuilt: an uploaded picture is handed back unchanged.
 * Start and stop it from Java: ContentServer.start() / ContentServer.stop(). Its threads are
 * daemons, so it ends with the run.
 */
package com.Telmera.BeautifulRosesPhotoFrames.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ContentServer {

    /** The port setting. The url_* strings in res/values/strings_content.xml name the same port. */
    public static final int PORT = 8089;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT;
    /** The data folder (relative to the project folder unless -Dcontent.dir gives another). */
    static final File ROOT = new File(System.getProperty("content.dir", "stubs/content"));

    // The running server is kept where every copy of this class in the JVM finds it
    // (Robolectric loads one copy per sandbox), so that any copy can stop it.
    private static final String RUNNING = ContentServer.class.getName();
    private static final Map<String, byte[]> artResults = new ConcurrentHashMap<>();
    private static final AtomicInteger artCount = new AtomicInteger();

    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RUNNING) != null) {
                return;
            }
            final Object[] result = new Object[1];
            // Created on a daemon thread: the server's threads inherit it and end with the run.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                        s.createContext("/", new Handler());
                        s.start();
                        result[0] = s;
                    } catch (IOException e) {
                        result[0] = e;
                    }
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (result[0] instanceof IOException) {
                throw (IOException) result[0];
            }
            System.getProperties().put(RUNNING, result[0]);
        }
    }

    public static void stop() {
        synchronized (System.getProperties()) {
            HttpServer s = (HttpServer) System.getProperties().remove(RUNNING);
            if (s != null) {
                s.stop(0);
            }
        }
    }

    static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/art/")) {
                    String link = BASE_URL + "/art/result/" + artCount.incrementAndGet() + ".png";
                    artResults.put(link, upload(exchange));
                    send(exchange, 200, "application/json", new JSONObject().put("file_link", link).toString().getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/art/result/") && artResults.containsKey(BASE_URL + path)) {
                    send(exchange, 200, "image/png", artResults.get(BASE_URL + path));
                } else if (path.equals("/frames.json")) {
                    sendJson(exchange, catalogue("frames"));
                } else if (path.equals("/overlay.json")) {
                    sendJson(exchange, catalogue("overlay/png"));
                } else if (path.equals("/stickers.json")) {
                    sendJson(exchange, catalogue("stickers"));
                } else if (path.equals("/pip.json")) {
                    sendJson(exchange, catalogue("pip"));
                } else {
                    File file = imageFile(path);
                    if (file == null) {
                        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                    }
                }
            } catch (JSONException | URISyntaxException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        }
    }

    /**
     * The catalogue of one area: a category per folder, its "preview.png" as the category picture.
     * frames: sub_category [{preview, full_image}] (and color_code from color_code.txt);
     * overlay/png and stickers: images [...]; pip: a folder per item, sub_category [{sample_url, thumb_url, orig_url}].
     * Item URLs carry "small/" (the app rewrites it to "full/" or "big/"; all three serve the same file).
     */
    static JSONObject catalogue(String area) throws JSONException, IOException, URISyntaxException {
        JSONArray categories = new JSONArray();
        long newest = 0;
        for (File folder : sorted(new File(ROOT, area))) {
            if (!folder.isDirectory()) {
                continue;
            }
            String name = folder.getName();
            JSONObject category = new JSONObject().put("name", name);
            if (new File(folder, "preview.png").exists()) {
                category.put("preview", url(area + "/" + name + "/preview.png"));
            }
            File color = new File(folder, "color_code.txt");
            if (color.exists()) {
                category.put("color_code", new String(Files.readAllBytes(color.toPath()), StandardCharsets.UTF_8).trim());
            }
            JSONArray items = new JSONArray();
            for (File item : sorted(folder)) {
                newest = Math.max(newest, item.lastModified());
                String itemPath = area + "/" + name + "/" + item.getName();
                if (area.equals("pip") && item.isDirectory()) {
                    items.put(new JSONObject()
                            .put("sample_url", url(itemPath + "/sample.png"))
                            .put("thumb_url", url(itemPath + "/thumb.png"))
                            .put("orig_url", url(itemPath + "/orig.png")));
                } else if (item.getName().endsWith(".png") && !item.getName().equals("preview.png")) {
                    String small = url(area + "/" + name + "/small/" + item.getName());
                    if (area.equals("frames")) {
                        items.put(new JSONObject().put("preview", small)
                                .put("full_image", url(area + "/" + name + "/full/" + item.getName())));
                    } else {
                        items.put(small);
                    }
                }
            }
            category.put(area.equals("frames") || area.equals("pip") ? "sub_category" : "images", items);
            categories.put(category);
        }
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(newest));
        return new JSONObject().put("status", "Changed").put("datetime", datetime).put("category", categories);
    }

    /** The data file a request names: "small", "full" and "big" folders are the same file, ".jpg" stands for ".png". */
    static File imageFile(String path) {
        if (path.contains("..")) {
            return null;
        }
        List<String> parts = new ArrayList<>(Arrays.asList(path.substring(1).split("/")));
        parts.removeAll(Arrays.asList("small", "full", "big"));
        File file = new File(ROOT, String.join("/", parts));
        if (!file.isFile() && file.getName().endsWith(".jpg")) {
            file = new File(file.getParentFile(), file.getName().replaceAll("\\.jpg$", ".png"));
        }
        return file.isFile() ? file : null;
    }

    /** The picture in the form field fileToUpload (base64 PNG) of an application/x-www-form-urlencoded POST. */
    static byte[] upload(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("fileToUpload")) {
                return Base64.getMimeDecoder().decode(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return new byte[0];
    }

    static String url(String path) throws URISyntaxException {
        return BASE_URL + new URI(null, null, "/" + path, null).toASCIIString();
    }

    static File[] sorted(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}

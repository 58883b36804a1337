/*
 * All the work starts in the constructor. It shows a progress dialog and adds a GET request to a
 * queue that is created on first use and shared by the whole process. On success the raw answer is
 * written to the cache file, then parsed and given to the listener. On failure the cached copy is
 * parsed instead, and if there is none a toast is shown and the listener is never called. Volley
 * delivers both callbacks on the main thread.
 */
package com.Telmera.BeautifulRosesPhotoFrames.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images.BirthdayImages;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.musicbook.FileUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Downloads a catalogue {category:[{name, preview, images:[...]}]}, keeps the last answer in
 * the cache file for offline use, and hands its categories to the listener on the UI thread.
 */
public class FetchOnlineData {
    private static final String TAG = "FetchOnlineData";
    private static RequestQueue requestQueue;

    /**
     * synchronized so that concurrent first calls build a single queue. The application context
     * keeps the queue from holding on to an activity.
     */
    private static synchronized RequestQueue getRequestQueue(Activity activity) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        return requestQueue;
    }

    public FetchOnlineData(final Activity activity, final String type, String url, String cacheFileName, final AvailableBirthdayList listener) {
        // The cache name is resolved inside the app's private files directory.
        final File cacheFile = new File(activity.getFilesDir(), cacheFileName);
        final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of " + type + "...");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each path dismisses the dialog first, before any file or parsing work.
                progressDialog.dismiss();
                try {
                    FileOutputStream out = new FileOutputStream(cacheFile);
                    out.write(response.getBytes("UTF-8"));
                    out.close();
                } catch (Exception e) {
                    // A failed cache write is only logged, and the fresh data still reaches the
                    // listener.
                    Utils.printLogException(e);
                }
                // Parsed from the answer in memory, not from the file just written.
                listener.onDataAvailable(parse(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Utils.printLogException(error);
                Utils.trackEvent(TAG, "ERROR_ONLINE_" + type);
                String cached = readCache(cacheFile);
                // null means the file is missing or could not be read.
                if (cached == null) {
                    Toast.makeText(activity, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
                } else {
                    listener.onDataAvailable(parse(cached));
                }
            }
        });
        // A 5000 ms timeout with no retries means a single attempt, so the cache fallback starts
        // after at most about 5 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(activity).add(request);
    }

    private static String readCache(File cacheFile) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Returns text only when FileUtil.copy reports success. Any exception, such as a
            // missing file, gives null.
            return FileUtil.copy(new FileInputStream(cacheFile), out) ? out.toString("UTF-8") : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static ArrayList<BirthdayImages> parse(String response) {
        ArrayList<BirthdayImages> list = new ArrayList<>();
        try {
            // optJSONArray gives null for a missing key, and the loop condition stops at once on
            // null.
            JSONArray categories = new JSONObject(response).optJSONArray("category");
            for (int i = 0; categories != null && i < categories.length(); i++) {
                JSONObject category = categories.optJSONObject(i);
                // A category without an images array is skipped. name is never read.
                JSONArray images = category == null ? null : category.optJSONArray("images");
                if (images != null) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int j = 0; j < images.length(); j++) {
                        urls.add(images.optString(j));
                    }
                    // optString gives "" when preview is absent.
                    list.add(new BirthdayImages(category.optString("preview"), urls));
                }
            }
        } catch (Exception e) {
            // Invalid JSON leaves the list empty, or holding the categories added before the
            // error. The method never throws.
            Utils.printLogException(e);
        }
        return list;
    }
}

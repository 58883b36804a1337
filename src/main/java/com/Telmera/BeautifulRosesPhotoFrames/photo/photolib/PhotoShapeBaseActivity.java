/*
 * Shape screen subclass that installs the shape helper and, when its ad hook runs, also loads the
 * sticker catalogue. The catalogue is fetched over HTTP with Volley behind a cancelable progress
 * dialog. A "Changed" status with a non-empty datetime is stored in preferences and parsed. A
 * cancel, a network error, a parse failure or another non-empty status falls back to the stored
 * copy, then to a bundled asset. Parsing turns each JSON category object into a ShapeSticker
 * appended to the inherited shapeStickers list.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.model.ShapeSticker;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.PhotoShapeBaseHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoShapeBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoShapeBaseActivity {

    private static final String TAG = "PhotoShapeBaseActivity";
    ArrayList<String> fullImages = new ArrayList<>();

    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
        // Sticker loading is tied to the ad hook, so it runs only when the parent calls initAdv.
        fetchStickers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void fetchStickers() {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        pDialog.setTitle("Please wait...");
        pDialog.setMessage("Getting list of stickers...");
        pDialog.setCancelable(true);
        // Fall back to cached or bundled stickers when the user cancels the download
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                fetchStickerOffline();
            }
        });
        pDialog.show();
        // A fresh queue is built for each fetch and stopped in both callbacks, since it serves
        // just this one request.
        final RequestQueue queue = Volley.newRequestQueue(this);
        String url = this.getResources().getString(R.string.url_sticker);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        // Once the dialog is gone, for instance after a cancel whose listener
                        // already ran the offline fallback, a late response is ignored so the
                        // stickers are not loaded a second time.
                        if (!pDialog.isShowing()) return;
                        try {
                            pDialog.dismiss();
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            // optString yields an empty string for a missing key, so an absent or
                            // empty status ends here with neither parsing nor fallback.
                            if (status != null && !status.toString().equals("")) {
                                if (status.toString().equals("Changed")) {
                                    String datetime = json.optString("datetime");
                                    if (datetime != null && !datetime.equals("")) {
                                        // The raw body is stored under the same key
                                        // fetchStickerOffline reads, so a later offline load
                                        // reuses this response.
                                        Utils.saveValue(PhotoShapeBaseActivity.this, "datetimeCollage", datetime);
                                        Utils.saveValue(PhotoShapeBaseActivity.this, "StickerJsonResponce", response);
                                        displayImages(response);
                                    }
                                } else {
                                    // Any non-empty status other than "Changed" is served from the
                                    // stored or bundled copy.
                                    fetchStickerOffline();
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON also falls back offline; the dialog was already
                            // dismissed before parsing began.
                            e.printStackTrace();
                            fetchStickerOffline();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                // Same dialog check as the success path, so a cancelled fetch does not run the
                // fallback twice.
                if (!pDialog.isShowing()) return;
                pDialog.dismiss();
                Utils.printLogException(error);
                fetchStickerOffline();
            }
        });
        // Timeout of 5000 ms with zero retries and a backoff multiplier of 1 gives a single
        // attempt, which reaches the error listener after five seconds without a reply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        queue.add(stringRequest);
    }

    private void fetchStickerOffline() {
        // The stored copy saved by a successful fetch is tried first.
        String strJsonRes = Utils.getValue(PhotoShapeBaseActivity.this, "StickerJsonResponce");
        if (strJsonRes.equals("")) {
            try {
                // With nothing stored, the bundled stickers.json asset is read instead; if that
                // throws, the value stays empty and the message below is shown.
                strJsonRes = Utils.readFromAssets(PhotoShapeBaseActivity.this, "stickers.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The null check covers the asset reader's result; an empty value from both sources ends
        // with a message instead of parsing.
        if (strJsonRes == null || strJsonRes.equals("")) {
            Toast.makeText(this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
        } else {
            displayImages(strJsonRes);
        }
    }

    /**
     * Expects an object holding a "category" array whose entries carry name, preview, color_code
     * and sub_category, and appends one ShapeSticker per object entry. Non-object entries and a
     * missing array are only logged, and an exception stops the loop while keeping the stickers
     * already added.
     */
    private void displayImages(String strJsonResponse) {
        JSONArray jsonArrayCategory;
        JSONObject jsonCategoryObject;
        try {
            jsonArrayCategory = new JSONObject(strJsonResponse).optJSONArray("category");
            if (jsonArrayCategory != null) {
                for (int categoryIndex = 0; categoryIndex < jsonArrayCategory.length(); categoryIndex++) {
                    jsonCategoryObject = jsonArrayCategory.optJSONObject(categoryIndex);
                    if (jsonCategoryObject != null) {
                        ShapeSticker collageStickerObject = new ShapeSticker();
                        String categoryName = jsonCategoryObject.optString("name");
                        collageStickerObject.setCategoryName(categoryName);
                        String categoryImage = jsonCategoryObject.optString("preview");
                        collageStickerObject.setCategoryImage(categoryImage);
                        // A "#" prefix is added to the stored code, so for example "ff0000"
                        // becomes "#ff0000".
                        String categoryColorCode = "#" + jsonCategoryObject.optString("color_code");
                        JSONArray jsonArraySubCategory = jsonCategoryObject.optJSONArray("sub_category");
                        ArrayList<IOperation> arrayListThumbURLs = new ArrayList<IOperation>();
                        if (categoryName != null && categoryImage != null && categoryColorCode != null && jsonArraySubCategory != null) {
                            for (int subIndex = 0; subIndex < jsonArraySubCategory.length(); subIndex++) {
                                try {
                                    JSONObject jsonSubCategoryObject = jsonArraySubCategory.optJSONObject(subIndex);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        collageStickerObject.setArrayListThumbURLs(arrayListThumbURLs);
                        // Appends without clearing the list; the dialog check in the response
                        // listener is what keeps a cancel followed by a late response from adding
                        // the categories twice.
                        shapeStickers.add(collageStickerObject);
                    } else {
                        Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
                    }
                }
            } else {
                Log.i(TAG, "displayImages: JSONArray is " + jsonArrayCategory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

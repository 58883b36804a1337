/*
 * Shows a catalog of photo frames as a list of category previews beside a grid of frames for the
 * chosen category. The frame data is one JSON string, fetched with Volley from a URL resource. If
 * the device is offline, the request fails, the response can't be parsed or the dialog is
 * cancelled, the string comes instead from a saved copy or from the bundled asset file.
 * displayImages parses that string into parallel per-category lists, which MainStickerAdapter
 * reads by row position. Each SubStickerAdapter it builds rebuilds the shared fullImages list that
 * grid clicks read from. Picking a frame either starts MainActivity with its full image path or
 * returns the path to the caller, then finishes.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Telmera.BeautifulRosesPhotoFrames.birthdays.Constants;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadFrameActivity extends Activity {
    private static final String TAG = "BirthdayCardsActivity";
    GridView gridView;
    ListView listView;
    /**
     * Target size handed to the image loader for every preview in both the category list and the
     * frame grid.
     */
    ImageSize imageSize = new ImageSize(140, 140);

    /**
     * The four lists below are filled together in displayImages, so one index refers to the same
     * category in each; list rows and clicks use their position as that index.
     */
    ArrayList<String> arrayListName = new ArrayList<>();
    ArrayList<String> arrayListCategoryURLs = new ArrayList<>();
    ArrayList<String> arrayListColorCodes = new ArrayList<>();
    ArrayList<JSONArray> arrayListJSONArray = new ArrayList<>();
    /**
     * Full-image URLs for the frames in the grid now shown; SubStickerAdapter's constructor clears
     * and refills it, and grid clicks read it by position.
     */
    ArrayList<String> fullImages = new ArrayList<>();
    /**
     * Both flags come from intent extras, and either one being true switches the screen to
     * birthday mode.
     */
    boolean isItNotificationBirthday = false;
    boolean isItByBirthdayMainClick = false;
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is built with it.
        setTheme(R.style.BlueTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_frame_activity);

        Utils.trackEvent("DownloadFrameActivity", "DOWNLOAD_FRAME_OPEN");

        listView = (ListView) findViewById(R.id.lstSticker);
        gridView = (GridView) findViewById(R.id.gridSticker);

        Intent intent = getIntent();
        isItNotificationBirthday = intent.getBooleanExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, false);
        isItByBirthdayMainClick = intent.getBooleanExtra(Constants.INTENT_FROM_BIRTHDAY_MAIN_KEY, false);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait...");

        if (isItNotificationBirthday) {
            Utils.trackEvent("BirthdayActivity", "NOTIFICATION_CLICK");
        } else if (isItByBirthdayMainClick) {
            Utils.trackEvent("BirthdayActivity", "BIRTHDAY_FRAME_CLICK");
        }

        // Both branches end in displayImages; the offline branch runs at once, while the network
        // branch fills the views later from the Volley callback.
        if (Utils.isOnline(DownloadFrameActivity.this)) {
            fetchStickers();
        } else {
            fetchFrameOffline();
        }

        // In birthday mode only one category is loaded, so the category list is hidden, gets no
        // click listener, and a title is shown instead.
        if (isItNotificationBirthday || isItByBirthdayMainClick) {
            listView.setVisibility(View.GONE);
            TextView text = (TextView) findViewById(R.id.tvTitle);
            text.setVisibility(View.VISIBLE);
            String name = "";
            if (isItNotificationBirthday) {
                String message = intent.getStringExtra(Constants.NOTIFICATION_MSG);
                name = message;
                try {
                    // The name is the text before the first "'s", e.g. "Sam's birthday" gives
                    // "Sam"; a message without "'s" splits into one piece, so the whole message is
                    // used, and any exception is swallowed leaving name as the full message.
                    String[] splittedData = message.split("'s");
                    name = splittedData[0];
                } catch (Exception e) {

                }
            }


            text.setText("Choose any birthday frame, create collage and share it to " + name);


        } else
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    fullImages.clear();
                    // The event name is built from the category name with spaces turned into
                    // underscores, e.g. "Red Roses" becomes "FRAME_Red_Roses".
                    Utils.trackEvent("DownloadFrameActivity", "FRAME_" + arrayListName.get(position).replace(" ", "_"));
                    gridView.setAdapter(new SubStickerAdapter(arrayListColorCodes.get(position), arrayListJSONArray.get(position)));
                }
            });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In birthday mode the chosen frame opens MainActivity directly; otherwise the
                // path goes back to the calling activity with result code 90. Both branches then
                // close this screen.
                if (isItNotificationBirthday || isItByBirthdayMainClick) {
                    Intent intent = new Intent(DownloadFrameActivity.this, MainActivity.class);
                    intent.putExtra("fullImagePath", fullImages.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fullImagePath", fullImages.get(position));
                    setResult(90, intent);
                }
                finish();

            }
        });

        Utils.initAds(this, null);
    }

    /**
     * Shows a cancelable dialog and sends one GET request for the frame JSON. On a response whose
     * "status" is "Changed" with a non-empty "datetime", both the datetime and the raw response
     * are saved and shown. Any other non-empty status shows the saved response instead. A missing
     * status shows nothing.
     */
    private void fetchStickers() {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of frames...");
        progressDialog.setCancelable(true);
        // Cancelling the dialog loads the offline data right away; the request itself is not
        // cancelled here.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Utils.trackEvent("DownloadFrameActivity", "DIALOG_CANCEL");
                fetchFrameOffline();
            }
        });

        progressDialog.show();

        // A new queue is made per call and stopped in both the success and error callbacks, so it
        // serves only this one request.
        final RequestQueue queue = Volley.newRequestQueue(this);

        String url = getResources().getString(R.string.url_frame);
        Log.d("11111", "url : " + url);

        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                queue.stop();
                try {
                    progressDialog.dismiss();
                    final String res = response;
                    JSONObject json = new JSONObject(res);
                    String status = json.optString("status");
                    // optString returns an empty string for a missing key, so a response without
                    // "status" only dismisses the dialog and leaves the views as they were.
                    if (status != null && !status.toString().equals("")) {
                        if (status.toString().equals("Changed")) {
                            String updatedDateTime = json.optString("datetime");
                            if (updatedDateTime != null && !updatedDateTime.equals("")) {
                                Utils.saveValue(DownloadFrameActivity.this, "datetimeFrame", updatedDateTime);
                                Utils.saveValue(DownloadFrameActivity.this, "FrameJsonResponce", response);
                                displayImages(response);
                            }
                        } else {
                            // Unchanged on the server: reuse the cached response
                            String offilineOJECT = Utils.getValue(DownloadFrameActivity.this, "FrameJsonResponce");
                            displayImages(offilineOJECT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchFrameOffline();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                progressDialog.dismiss();
                Utils.printLogException(error);

                Utils.trackEvent("DownloadFrameActivity", "ERROR_ONLINE");
                fetchFrameOffline();
            }
        });
        // Five-second timeout with zero retries, so a slow server reaches the error listener after
        // a single attempt.
        sr.setRetryPolicy(new DefaultRetryPolicy(5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(sr);
    }

    /**
     * Prefers the last saved server response and falls back to the "frames.txt" asset only when
     * nothing is saved; if both are empty nothing is displayed.
     */
    private void fetchFrameOffline() {
        String offlineJson = Utils.getValue(this, "FrameJsonResponce");
        if (offlineJson != null && !offlineJson.equals("")) {
            Utils.trackEvent("DownloadStickerActivity", "READ_OFFLINE_OFJECT");
            displayImages(offlineJson);
        } else {
            try {
                String response = Utils.readFromAssets(this, "frames.txt");
                if (response != null && !response.equals("")) {
                    Utils.trackEvent("DownloadFrameActivity", "READ_ASSET");
                    displayImages(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the four category lists and refills them from the "category" array. In normal mode
     * every category that has a "sub_category" array is kept. In birthday mode only categories
     * named "birthday", in any case, are kept. Since optString gives "" rather than null, the
     * array check is what drops entries. The color gets a leading "#", e.g. "ff0000" becomes
     * "#ff0000".
     */
    private void displayImages(String response) {
        arrayListName.clear();
        arrayListCategoryURLs.clear();
        arrayListColorCodes.clear();
        arrayListJSONArray.clear();
        try {
            JSONObject mainJsonObject = new JSONObject(response);
            // optJSONArray returns null when "category" is missing or not an array, which the else
            // branch only logs.
            final JSONArray jsonArray = mainJsonObject.optJSONArray("category");
            if (jsonArray != null) {
                if (!isItByBirthdayMainClick && !isItNotificationBirthday) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonCategoryObject = jsonArray.optJSONObject(i);
                        String categoryName = jsonCategoryObject.optString("name");
                        String categoryLink = jsonCategoryObject.optString("preview");
                        String categoryColor = "#" + jsonCategoryObject.optString("color_code");
                        JSONArray jsonSubCategoryArray = jsonCategoryObject.optJSONArray("sub_category");
                        if (jsonCategoryObject != null) {
                            if (categoryName != null && categoryLink != null && categoryColor != null && jsonSubCategoryArray != null) {
                                arrayListName.add(categoryName);
                                arrayListCategoryURLs.add(categoryLink);
                                arrayListColorCodes.add(categoryColor);
                                arrayListJSONArray.add(jsonSubCategoryArray);
                            }
                        } else {
                            Log.i(TAG, "displayImages: jsonCategoryObject is " + jsonCategoryObject);
                        }
                    }
                } else {
                    // Birthday mode: only the "birthday" category is shown
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonCategoryObject = jsonArray.optJSONObject(i);
                        String categoryName = jsonCategoryObject.optString("name");
                        if (categoryName != null && categoryName.equalsIgnoreCase("birthday")) {
                            String categoryLink = jsonCategoryObject.optString("preview");
                            String categoryColor = "#" + jsonCategoryObject.optString("color_code");
                            JSONArray jsonSubCategoryArray = jsonCategoryObject.optJSONArray("sub_category");
                            if (jsonCategoryObject != null && categoryName != null && categoryLink != null && categoryColor != null && jsonSubCategoryArray != null) {
                                arrayListName.add(categoryName);
                                arrayListCategoryURLs.add(categoryLink);
                                arrayListColorCodes.add(categoryColor);
                                arrayListJSONArray.add(jsonSubCategoryArray);
                            }
                        }
                    }
                }
            } else {
                Log.i(TAG, "displayImages: JSONArray is " + jsonArray);
            }
            // The adapter is set even when no category was added; its constructor then throws on
            // index 0, the catch below handles it, and the list keeps its previous adapter.
            listView.setAdapter(new MainStickerAdapter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class SubStickerViewHolder {
        ImageView ivSubStickerPreview;
        ProgressBar spinner;
    }

    class ViewHolder {
        LinearLayout linearLayoutMain;
        ImageView ivMainStickerPreview;
    }

    /**
     * Rows are category preview images, one per entry in arrayListName; rows are bound straight to
     * the parallel lists, so the adapter holds no data of its own.
     */
    class MainStickerAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        /**
         * Besides getting the inflater, the constructor fills the grid with the first category's
         * frames, so a category is showing before any row is tapped.
         */
        MainStickerAdapter() {
            mInflater = LayoutInflater.from(DownloadFrameActivity.this);
            // Show the first category's frames by default
            gridView.setAdapter(new SubStickerAdapter(arrayListColorCodes.get(0), arrayListJSONArray.get(0)));
        }

        @Override
        public int getCount() {
            return arrayListName.size();
        }

        @Override
        public Object getItem(int position) {
            // Clicks use the position directly against the activity's lists, so no item object or
            // id is supplied.
            return null;
        }

        @Override
        public long getItemId(int position) {
            Utils.printLog(TAG, "getItemId() called with: position = [" + position + "]");
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated only when no recycled view is passed in; recycled rows reuse
                // the holder stored as the view's tag.
                convertView = mInflater.inflate(R.layout.sticker_list_item, null);
                holder = new ViewHolder();
                holder.linearLayoutMain = (LinearLayout) convertView.findViewById(R.id.linearLayoutMain);
                holder.ivMainStickerPreview = (ImageView) convertView.findViewById(R.id.ivPreview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The image loader fetches the preview asynchronously at the shared target size, so a
            // recycled row gets its new image once loading finishes.
            ImageLoader.getInstance().displayImage(arrayListCategoryURLs.get(position), holder.ivMainStickerPreview, imageSize);

            holder.ivMainStickerPreview.setTag(position);
            return convertView;
        }
    }

    /**
     * Grid adapter for one category's frames; its constructor sets the grid background and fills
     * both the local preview list and the shared fullImages list.
     */
    class SubStickerAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        String backgroundColor = "";
        ArrayList<String> previewImages = new ArrayList<>();

        SubStickerAdapter(String backgroudColor, JSONArray jsonArrayStickers) {
            // fullImages is cleared here so that it holds only this category's frames when the
            // grid click reads it by position.
            fullImages.clear();
            mInflater = LayoutInflater.from(DownloadFrameActivity.this);
            try {
                // A color string the parser rejects, such as a bare "#" when "color_code" was
                // missing, falls back to a black background.
                gridView.setBackgroundColor(Color.parseColor(backgroudColor));
            } catch (Exception e) {
                gridView.setBackgroundColor(Color.BLACK);
            }

            for (int i = 0; i < jsonArrayStickers.length(); i++) {
                try {
                    // optJSONObject yields null for a non-object entry, which is skipped;
                    // getString throws for a missing key, which is caught per entry so the loop
                    // goes on with the next frame.
                    final JSONObject subCatObject = jsonArrayStickers.optJSONObject(i);
                    if (subCatObject != null) {
                        previewImages.add(subCatObject.getString("preview"));
                        fullImages.add(subCatObject.getString("full_image"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public int getCount() {
            // The grid size follows the preview list, not fullImages.
            return previewImages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubStickerViewHolder holder;

            if (convertView == null) {
                // Grid cells are inflated only for new views; recycled cells keep their holder in
                // the view tag.
                convertView = mInflater.inflate(R.layout.gridview_frame_item, null);
                holder = new SubStickerViewHolder();
                holder.ivSubStickerPreview = (ImageView) convertView.findViewById(R.id.ivIcon);
                holder.spinner = (ProgressBar) convertView.findViewById(R.id.loading);
                convertView.setTag(holder);
            } else {
                holder = (SubStickerViewHolder) convertView.getTag();
            }
            // The loading spinner held by the holder is not changed here; only the preview image
            // is requested.
            ImageLoader.getInstance().displayImage(previewImages.get(position), holder.ivSubStickerPreview, imageSize);
            holder.ivSubStickerPreview.setTag(position);
            return convertView;
        }

    }


}

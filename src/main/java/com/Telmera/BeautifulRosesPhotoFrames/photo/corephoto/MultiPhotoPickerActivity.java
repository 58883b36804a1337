/*
 * Shows a grid of the device's JPEG images from the MediaStore and returns the chosen file paths
 * to the caller as the activity result. The intent action decides the mode. A single pick returns
 * one path under "single_path" as soon as a cell is tapped. The multiple-pick actions toggle cells
 * within min/max bounds taken from the extras, then return an "INTENT_PATHS" array when OK or free
 * collage is pressed. onCreate must read the bounds and the action before init wires the
 * listeners, and the shared ImageLoader is configured before the adapter is built with it.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.GalleryAdapter;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Collections;

public class MultiPhotoPickerActivity extends Activity {

    /**
     * Intent action read in onCreate; init compares it case-insensitively to choose the mode, and
     * a null action closes the activity before any setup.
     */
    protected String action;

    protected ImageLoader imageLoader;

    /**
     * Created in init on the UI thread, so runnables posted to it from the worker thread run on
     * the UI thread, where the adapter may be changed.
     */
    protected Handler handler;
    protected GalleryAdapter adapter;

    protected ImageView imgNoMedia;
    protected Button btnGalleryOk;
    private Button freeCollageBtn;

    protected GridView gridGallery;

    // limit the number of selected photos
    protected int minNumOfSelected;
    protected int maxNumOfSelected;
    /**
     * Mirrors the adapter's selection size and is used only to build the title.
     */
    protected int currentNumOfSelected;

    /**
     * Multi-select tap handler: it toggles a cell through the adapter while keeping the selection
     * at or below maxNumOfSelected.
     */
    protected AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            int numOfSelectedPhotos = adapter.getSelected().size();
            boolean isSelected = adapter.isSelected(position);

            // A full selection blocks only new cells, so tapping a selected cell still deselects
            // it. Example with max 2: two selected, tap a third, toast and count stays 2; tap a
            // selected one, count becomes 1.
            if ((numOfSelectedPhotos >= maxNumOfSelected)  && !isSelected) {
                AppUtils.showToast(MultiPhotoPickerActivity.this, getString(R.string.str_exceed_max_selected_photos));
            } else {
                adapter.changeSelection(v, position);
            }

            // Recounted after either branch so the title always matches the adapter.
            currentNumOfSelected = adapter.getSelected().size();
            updateActionbarTitle();
        }

    };

    protected View.OnClickListener mOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            ArrayList selected = adapter.getSelected();

            // With the default minimum of 0, pressing OK with nothing selected returns an empty
            // array.
            if (selected.size() >= minNumOfSelected) {
                String[] allPath = new String[selected.size()];

                for (int i = 0; i < allPath.length; i++) {
                    // The cast is needed because getSelected returns a raw ArrayList.
                    allPath[i] = ((GalleryAdapter.CustomGallery) selected.get(i)).sdcardPath;
                }

                Intent data = new Intent().putExtra("INTENT_PATHS", allPath);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                AppUtils.showToast(MultiPhotoPickerActivity.this, getString(R.string.str_min_selected_photos,
                        minNumOfSelected));
            }
        }
    };

    /**
     * Same as the OK listener, but marks the result so the caller can tell the free collage button
     * was used.
     */
    View.OnClickListener mOkFreeCollageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            ArrayList selected = adapter.getSelected();

            if (selected.size() >= minNumOfSelected) {
                String[] allPath = new String[selected.size()];

                for (int i = 0; i < allPath.length; i++) {
                    allPath[i] = ((GalleryAdapter.CustomGallery) selected.get(i)).sdcardPath;
                }

                Intent data = new Intent().putExtra("INTENT_PATHS", allPath);
                data.putExtra("INTENT_FOR_FREE_COLLAGE", true);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                AppUtils.showToast(MultiPhotoPickerActivity.this, getString(R.string.str_min_selected_photos,
                        minNumOfSelected));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_picker);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            minNumOfSelected = getIntent().getExtras().getInt("INTENT_MULTIPLE_PICK_MIN_NUM", 0);
            // Without extras the bounds fall back to 0 and 10, the same as missing keys.
            maxNumOfSelected = getIntent().getExtras().getInt("INTENT_MULTIPLE_PICK_MAX_NUM", 10);
        } else {
            minNumOfSelected = 0;
            maxNumOfSelected = 10;
        }

        currentNumOfSelected = 0;
        // Shows "0 / max" before the grid has loaded.
        updateActionbarTitle();

        // Empty hook that subclasses can override.
        initAdv();

        action = getIntent().getAction();
        if (action == null) {
            finish();
            return;
        }

        initImageLoader();
        init();
    }

    protected void init() {
        handler = new Handler();
        gridGallery = (GridView) findViewById(R.id.grid_gallery);
        gridGallery.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(getApplicationContext(), imageLoader);

        btnGalleryOk = (Button) findViewById(R.id.btn_galley_ok);
        // An action matching none of the three branches leaves the grid without an item listener
        // and the adapter's pick mode unset.
        if (action.equalsIgnoreCase("ACTION_MULTIPLE_PICK")) {
            freeCollageBtn = (Button) findViewById(R.id.btn_free_collage_ok);
            freeCollageBtn.setOnClickListener(mOkFreeCollageClickListener);

            findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
            gridGallery.setOnItemClickListener(mItemMulClickListener);

            adapter.setMultiplePick(true);
        } else if (action.equalsIgnoreCase("ACTION_PICK")) {
            findViewById(R.id.bottom_ll).setVisibility(View.GONE);
            gridGallery.setOnItemClickListener(mItemSingleClickListener);

            adapter.setMultiplePick(false);

        } else if (action.equalsIgnoreCase("ACTION_MULTIPLE_PICK_WITH_OK_BTN")) {
            // This mode keeps only the OK button and relabels it.
            freeCollageBtn = (Button) findViewById(R.id.btn_free_collage_ok);
            freeCollageBtn.setVisibility(View.GONE);
            btnGalleryOk.setText(getString(R.string.menu_ok));

            findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
            gridGallery.setOnItemClickListener(mItemMulClickListener);

            adapter.setMultiplePick(true);
        }

        gridGallery.setAdapter(adapter);
        imgNoMedia = (ImageView) findViewById(R.id.img_no_media);

        btnGalleryOk.setOnClickListener(mOkClickListener);

        // The query itself runs in the posted runnable, so it executes on the handler's UI thread,
        // not on this thread.
        new Thread() {

            @Override
            public void run() {
                Looper.prepare();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        adapter.addAll(getGalleryPhotos());
                        // Must follow addAll so the empty-state image reflects the loaded list.
                        checkImageStatus();
                    }
                });

                Looper.myLooper().quit();
                Looper.loop();

            };

        }.start();
    }

    private void checkImageStatus() {
        if (adapter.isEmpty()) {
            imgNoMedia.setVisibility(View.VISIBLE);
        } else {
            imgNoMedia.setVisibility(View.GONE);
        }
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and the weak memory cache lets
     * the GC reclaim thumbnails under memory pressure.
     */
    private void initImageLoader() {
        // Create global configuration and initialize ImageLoader with this config
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .build();

        // ImageLoader is a process-wide singleton, so this configuration applies to every user of
        // getInstance.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Returns one CustomGallery per MediaStore image whose path ends in "jpg", newest first by
     * _ID; only sdcardPath is filled.
     */
    protected ArrayList getGalleryPhotos() {
        ArrayList galleryList = new ArrayList();

        String[] projection = {
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID
        };

        // managedQuery ties the cursor to the activity lifecycle, which is why it is not closed
        // here.
        Cursor cursor = managedQuery(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, // Which columns to return
                "_data like ?", // Which rows to return (jpg files only)
                new String[] {"%jpg"}, // Selection arguments
                // Ordering
                MediaStore.Images.ImageColumns._ID
        );

        try {
            // A null cursor or zero rows gives an empty list, which makes checkImageStatus show
            // the no-media image.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    GalleryAdapter.CustomGallery item = new GalleryAdapter.CustomGallery();
                    int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    item.sdcardPath = cursor.getString(dataColumnIndex);
                    galleryList.add(item);
                }
            }
        } catch (Exception e) {
            // Any failure mid-iteration is only logged, and the rows read so far are still
            // returned.
            e.printStackTrace();
        }

        // show newest photo at beginning of the list
        Collections.reverse(galleryList);
        // The rows come sorted ascending by _ID, so reversing gives descending order; e.g. ids 3,
        // 7, 9 become 9, 7, 3.
        return galleryList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported handled; only the up button closes the picker, without setting a
        // result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Single-pick tap handler: it returns the tapped image's path and closes immediately.
     */
    AdapterView.OnItemClickListener mItemSingleClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            GalleryAdapter.CustomGallery item = adapter.getItem(position);
            Intent data = new Intent().putExtra("single_path", item.sdcardPath);
            setResult(Activity.RESULT_OK, data);
            finish();
        }

    };

    protected void initAdv() {

    }

    protected void updateActionbarTitle() {
        // The title is bold "current / max" after five non-breaking spaces, e.g. "3 / 10".
        setTitle(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "<strong>" + currentNumOfSelected + " / "
                + maxNumOfSelected + "</strong>"));

    }
}

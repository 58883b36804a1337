/*
 * Lists the .jpg files of the app's root folder in a grid and passes the chosen position to
 * PhotoActivity. onCreate loads the list into files and builds an adapter that reads files on
 * every call. It may also jump straight to a file named in the launch intent. onResume rereads the
 * folder and redraws the grid, and the static shouldRefresh flag lets other code force a redraw
 * when the count is unchanged. The slideshow menu item tries an outside activity and falls back to
 * a download dialog.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.AppAlertDialog;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoActivity;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.List;

public class GalleryActivity extends Activity {

    /**
     * Raw list from AppUtils.readFiles; the adapter casts each element to File, so it must hold
     * only File objects.
     */
    protected List files;

    protected GridView photoGv;
    protected BaseAdapter gridAdapter;

    protected DisplayImageOptions options;

    /**
     * Set from outside to ask the next onResume for a redraw; onResume clears it once it has used
     * it.
     */
    public static boolean shouldRefresh;

    /**
     * startActivity throws when no installed activity answers the intent action. That exception,
     * or any other, opens the download dialog instead.
     */
    private void goPhotoSlideshow() {
        try {
            openPhotoSlideshowApp();
        } catch (Exception e) {
            openDialogToAppDownload();
        }
    }

    private void openDialogToAppDownload() {
        // The handler receives the dialog's reply message and acts only when arg1 is the positive
        // button.
        Message msg = Message.obtain(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == DialogInterface.BUTTON_POSITIVE) {
                    goPhotoSlideshowApp();
                }
            }

        });
        AppAlertDialog dialog = new AppAlertDialog(this, R.string.title_photo2video,R.string.str_download_slideshow,
                android.R.string.cancel, R.string.btn_download, msg);
        dialog.show();
    }

    // Intentionally empty.
    private void goPhotoSlideshowApp() {
        
    }

    private void openPhotoSlideshowApp() throws Exception {
        Intent intent = new Intent("com.videolib.action.SEND");
        intent.setType("text/plain");
        Bundle bundle = new Bundle();
        // Sends the root folder path, not a single file, inside a nested bundle under
        // INTENT_BUNDLE.
        bundle.putString("INTENT_FILE", AppUtils.getInstantce().getRootFolder().getAbsolutePath());
        intent.putExtra("INTENT_BUNDLE", bundle);
        startActivity(intent);
    }

    /**
     * Both onCreate and onResume filter the folder with this value, so a subclass can override it
     * to list another extension.
     */
    protected String getFileType() {
        return ".jpg";
    }

    protected BaseAdapter getBaseAdapter() {
        return new BaseAdapter() {

            @Override
            public int getCount() {
                return files == null ? 0 : files.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The GridView reuses rows, so only a new row is inflated, but the image is always
                // reloaded for the current position.
                if (convertView == null) {
                    convertView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.item_photo, null);
                }
                File file = (File) files.get(position);
                ImageView iv = (ImageView) convertView.findViewById(R.id.photo_iv);
                Glide.with(getApplicationContext())
                        .load("file://" + file.getAbsolutePath())
                        .into(iv);
                return convertView;
            }

        };
    }

    // Hook for the layout's camera button (android:onClick); subclasses that offer a camera
    // override it.
    public void onBtnClick(View view) {
    }

    // Hook for subclasses that show ads.
    protected void initAdv() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        AppUtils.init(this);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run before the adapter is set and before the launch extra is looked up, because
        // both read files.
        files = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), getFileType());

        options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        photoGv = (GridView) findViewById(R.id.photo_gv);
        photoGv.setAdapter(gridAdapter = getBaseAdapter());
        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The grid position is also the index PhotoActivity receives. The gallery closes,
                // so going back skips it.
                goPhotoActivity(position, false);
                finish();
            }

        });

        if (getIntent().getExtras() != null) {
            File file = (File) getIntent().getExtras().getSerializable("INTENT_FILE");
            if (file != null) {
                // indexOf compares File paths, so the extra must use the same path that readFiles
                // produced. isAfterEdit is true only on this route.
                goPhotoActivity(files.indexOf(file), true);
                finish();
            }
        }

        initAdv();

    }

    protected void goPhotoActivity(int position, boolean isAfterEdit) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The slideshow menu is added only when at least one photo exists when the menu is
        // created.
        if (files != null && files.size() > 0) {
            getMenuInflater().inflate(R.menu.activity_gallery, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.photo_slideshow_btn:
                goPhotoSlideshow();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        List list = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), getFileType());
        // A change in count always swaps in the new list. For example, 4 files before and 5 now
        // causes a swap, while a change that keeps the count is shown only if shouldRefresh was
        // set.
        if (list != null && list.size() != files.size()) {
            files = list;
            gridAdapter.notifyDataSetChanged();
        } else if (shouldRefresh) {
            shouldRefresh = false;
            if (list != null) {
                files = list;
            }
            gridAdapter.notifyDataSetChanged();
        }
    }

}

/*
 * Home screen that shows a random background, pages through the device's camera JPEGs when any
 * exist, and routes its buttons to the camera, the system image picker, the local gallery and a
 * popup menu of outside links. onCreate runs in order: layout, background, photo list and pager, a
 * one-time copy of the background images to the app's root folder, the popup menu, and last any
 * image shared through a SEND intent. Images from the picker (request 101) and from SEND intents
 * both end in goEditorActivity, which opens the filters editor with a new output file in the root
 * folder.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.FileUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HomeUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.PhotoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Home2BaseActivity extends FragmentActivity implements PopupMenu.OnMenuItemClickListener {
    public static final int ACTION_CAMERA_PIC_REQUEST = 103;
    private static final int ACTION_GALLERY_PIC_REQUEST = 101;
    private static final String CAMERA_FOLDER = "/DCIM/Camera/";
    private static final String PREF_IS_FIRST_START = "PREF_IS_FIRST_START";
    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later; a second
     * press while it is set leaves the screen.
     */
    protected boolean doubleBackToExitPressedOnce;
    /**
     * Camera photos from searchPhotos; PhotoAdapter reads it for page count and items, so it is
     * filled before the adapter is attached.
     */
    protected List files;
    private PhotoAdapter adapter;
    private PopupMenu popupMenu;
    private ViewPager vPager;

    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast toast = Toast.makeText(this, R.string.str_twice_to_exit, Toast.LENGTH_SHORT);
        // 17 is Gravity.CENTER, so the hint appears mid-screen.
        toast.setGravity(17, 0, 0);
        toast.show();
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_home_camera) {
            goCamera();
        } else if (id == R.id.bt_home_gallery) {
            goGallery();
        } else if (id == R.id.bt_home_more) {
            goMore((Uri) null);
        } else if (id == R.id.bt_home_gift) {
            // The menu is built in onCreate and anchored to the gift button; its item taps arrive
            // in onMenuItemClick.
            this.popupMenu.show();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        AppUtils.init(this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.home_rl);
        TypedArray bgImages = this.getResources().obtainTypedArray(R.array.bgImages);
        // nextInt picks an index in [0, length), so the array needs at least one image; -1 is the
        // fallback when the entry is not a resource.
        layout.setBackgroundResource(bgImages.getResourceId((new Random()).nextInt(bgImages.length()), -1));
        bgImages.recycle();
        this.files = this.searchPhotos();
        // searchPhotos returns an empty list rather than null, so the size test alone picks
        // between the photo pager and the ad view.
        if (this.files != null && this.files.size() > 0) {
            this.findViewById(R.id.photos_pager).setVisibility(View.VISIBLE);
            this.vPager = (ViewPager) this.findViewById(R.id.photos_pager);
            this.adapter = new PhotoAdapter(this.getSupportFragmentManager());
            this.vPager.setAdapter(adapter);
            // Opens on a random page: with 5 photos and Math.random() at 0.93 the product 4.65
            // truncates to page 4, and since Math.random() stays below 1 the index stays below
            // size.
            this.vPager.setCurrentItem((int) (Math.random() * this.files.size()));
        } else {
            this.findViewById(R.id.adView).setVisibility(View.VISIBLE);
        }

        // The flag defaults to true and only CopyPhotosTask sets it false, after every image is
        // written, so a failed copy is retried on the next launch.
        if (CfManager.getInstantce().getPrefValue(
                "PREF_IS_FIRST_START", true)) {
            new CopyPhotosTask().execute();
        }

        this.popupMenu = new PopupMenu(this, this.findViewById(R.id.bt_home_gift));
        this.popupMenu.inflate(R.menu.activity_main_popup);
        this.popupMenu.setOnMenuItemClickListener(this);
        Intent intent = this.getIntent();
        // Only a SEND intent whose MIME type contains "image/" is handled.
        if (intent != null && intent.getAction() != null && "android.intent.action.SEND".equals(intent.getAction()) && intent.getType() != null && intent.getType().indexOf("image/") != -1) {
            File file = null;

            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    String uriPath = FileUtils.getPath(this, uri);
                    if (uriPath != null) {
                        file = new File(uriPath);
                    }
                }

                // When the data Uri yields no path, the first ClipData item is tried;
                // Intent.getClipData needs API 16.
                if (file == null && Build.VERSION.SDK_INT >= 16 && intent.getClipData() != null) {
                    String path = FileUtils.getPath(this, intent.getClipData().getItemAt(0).getUri());
                    if (path != null) {
                        file = new File(path);
                    }
                }

                // Any exception while resolving the path is swallowed, so a bad share leaves the
                // home screen open without the editor.
                if (file != null) {
                    this.goEditorActivity(file);
                }
            } catch (Exception e) {
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = menuItem.getItemId();
        // Each id hands off to a HomeUtils helper; unmatched ids are still reported as handled by
        // returning true.
        if (i == R.id.btn_rate) {
            HomeUtils.goRate(this);
        } else if (i == R.id.btn_contact) {
            HomeUtils.goFeedback(this);
        } else if (i == R.id.btn_instagram) {
            HomeUtils.goInstagram(this);
        } else if (i == R.id.btn_share) {
            HomeUtils.goShare(this);
        } else if (i == R.id.btn_more_apps) {
            HomeUtils.goMoreApps(this);
        }
        return true;
    }

    protected List searchPhotos() {
        // Same path as CAMERA_FOLDER, under public external storage; AppUtils.readFiles is given
        // the ".jpg" suffix.
        File cameraFolder = Environment.getExternalStoragePublicDirectory("/DCIM/Camera/");
        ArrayList<File> photos = new ArrayList<File>();
        List tmpFiles = AppUtils.readFiles(cameraFolder, ".jpg");
        if (tmpFiles != null) {
            photos.addAll(tmpFiles);
        }
        // A null from readFiles becomes an empty list, which onCreate relies on.
        return photos;
    }

    /**
     * Writes every image of the bgImages array into the root folder, off the UI thread so decoding
     * and writing do not block the screen.
     */
    private class CopyPhotosTask extends AsyncTask<Void, Void, Void> {
        private CopyPhotosTask() {
        }

        protected Void doInBackground(Void... params) {
            TypedArray bgImages = Home2BaseActivity.this.getResources()
                    .obtainTypedArray(R.array.bgImages);
            File rootFolder = AppUtils.getInstantce().getRootFolder();

            try {
                for (int i = 0; i < bgImages.length(); ++i) {
                    int resourceId = bgImages.getResourceId(i, -1);
                    Bitmap bitmap = BitmapFactory.decodeResource(Home2BaseActivity.this
                            .getResources(), resourceId);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("000");
                    // Names are "000" followed by the 1-based index with no padding: index 0 gives
                    // 0001.jpg, index 11 gives 00012.jpg.
                    stringBuilder.append(i + 1);
                    stringBuilder.append(".jpg");
                    File file = new File(rootFolder, stringBuilder.toString());
                    AppUtils.getInstantce().copyImageToFile(bitmap, file);
                }

                // Reached only when every copy finished without throwing.
                CfManager.getInstantce().setPrefValue("PREF_IS_FIRST_START", false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Sits after the catch, so the TypedArray is recycled on success and failure alike.
            bgImages.recycle();

            return null;
        }
    }

    class PhotoAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        public int getCount() {
            return files.size();
        }

        public Fragment getItem(int position) {
            // One PhotoFragment per file, built when the pager needs that page.
            return PhotoFragment.newInstance((File) files.get(position));
        }

        /**
         * Refreshes an existing fragment's image whenever the pager rechecks positions, such as
         * after notifyDataSetChanged, then keeps the default answer, which leaves the page where
         * it is.
         */
        public int getItemPosition(Object object) {
            ((PhotoFragment) object).updateImage();
            return super.getItemPosition(object);
        }

        public PhotoAdapter(FragmentManager fm) {
            super(fm);
        }

        public void onPageScrollStateChanged(int position) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }

    protected void goCamera() {
        startActivity(new Intent(this, CameraCollageSActivity.class));
    }

    public void goEditorActivity(File file) {
        Intent intent;
        // A null file, from a Uri that gave no path, is ignored silently.
        if (file != null) {
            intent = new Intent(this, PhotoFiltersBaseActivity.class);
            intent.putExtra("INTENT_FILES", new File[]{file});
            // The editor gets the source as a one-element array plus a new output path in the root
            // folder named by timestamp.
            intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
            this.startActivity(intent);
        }
    }

    protected void goGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // 101 equals ACTION_GALLERY_PIC_REQUEST, the only request code onActivityResult acts on.
        this.startActivityForResult(Intent.createChooser(intent, "Select Photo"), 101);
    }

    protected void goMore(Uri uri) {
        Intent intent = new Intent(this, GalleryActivity.class);
        if (uri != null) {
            // Only the Uri's path is kept, wrapped as a File.
            intent.putExtra("INTENT_FILE", new File(uri.getPath()));
        }
        this.startActivity(intent);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (resultCode == -1) {
            File file = null;
            if (requestCode != 101) {
                return;
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = FileUtils.getPath(this, uri);
                    if (path != null) {
                        file = new File(path);
                    }
                } else {
                    // With no Uri the file stays null, so the goEditorActivity call below does
                    // nothing beyond this toast.
                    AppUtils.showToast(this, "Error: Uri is empty, Please email us to fix it");
                }

                this.goEditorActivity(file);
            }
        }

    }
}

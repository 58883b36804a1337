/*
 * Home screen base that sends each button to a camera, a picker or an editor, and then routes the
 * returned photos to the right editor. Buttons that pick one photo first set curEditorType.
 * onActivityResult then receives the picked or captured file, and goEditorActivity maps the saved
 * type to an editor class. Editors always get the input files under INTENT_FILES and a new
 * timestamp-named .jpg in the root folder under INTENT_FILE as the output. onCreate also accepts
 * an image shared by another app through ACTION_SEND and opens it in the default editor.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.FileUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HomeUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBlenderActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraCollageActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraShapeActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.MultiPhotoPickerActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.Photo2ContainerActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoCollageBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoShapeBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.TemplateActivity;

import java.io.File;

public class HomeBaseActivity extends AppCompatActivity {

    protected static final String TAG = "HomeBaseActivity";

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    protected final static int CAMERA_PIC_REQUEST = 101;
    protected final static int GALLERY_PIC_REQUEST = 102;
    protected static final int GALLERY_PIC_MULTIPLE_REQUEST_FOR_COLLAGE = 103;

    /**
     * Values for curEditorType. They reuse the same numbers as the request codes, but the two sets
     * are never compared with each other.
     */
    protected final static int EDITOR_TYPE_DEFAULT = 101;
    protected final static int EDITOR_TYPE_SHAPE = 102;

    /**
     * Set by a button before the picker opens and read only when the result arrives, so
     * onSaveInstanceState keeps it across recreation.
     */
    protected int curEditorType = EDITOR_TYPE_DEFAULT;

    protected boolean doubleBackToExitPressedOnce;

    private PopupMenu popupMenu;

    protected void goBlenderCamera() {
        Intent intent = new Intent(this, CameraBlenderActivity.class);
        startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    /**
     * Started without a result, so this editor's output never reaches onActivityResult;
     * goShapeCamera and goTemplates work the same way.
     */
    protected void goBlenderEditor() {
        Intent intent = new Intent(this, Photo2ContainerActivity.class);
        startActivity(intent);
    }

    protected void goCamera() {
        Intent intent = new Intent(this, CameraBaseActivity.class);
        startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    protected void goCollageCamera() {
        Intent intent = new Intent(this, CameraCollageActivity.class);
        startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    protected void goEditorActivity(File file) {
        if (file == null) {
            return;
        }

        Class activityClass = null;
        switch (curEditorType) {
            case EDITOR_TYPE_DEFAULT:
                activityClass = PhotoEditorBaseActivity.class;
                break;
            case EDITOR_TYPE_SHAPE:
                activityClass = PhotoShapeBaseActivity.class;
                break;
        }

        goEditorActivity(file, activityClass);
    }

    protected void goEditorActivity(File file, Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        // The output name comes from AppUtils.getTimeStamp() plus .jpg, so each call gets a new
        // output file as long as the timestamps differ.
        File outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        // The editor always receives an array, even for one input file, which is the same extra
        // shape goCollageEditor uses for several files.
        intent.putExtra("INTENT_FILES", new File[]{file});
        intent.putExtra("INTENT_FILE", outputFile);
        // module is set here and in goCollageEditor, but not in goBlenderActivity.
        intent.putExtra("module", 1);
        startActivity(intent);
    }

    protected void goBlenderActivity(File file, Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        File outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        intent.putExtra("INTENT_FILES", new File[]{file});
        intent.putExtra("INTENT_FILE", outputFile);
        startActivity(intent);
    }

    public void goPickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick any app that returns an image; the result comes back as a
        // content Uri in data.getData().
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_PIC_REQUEST);
    }

    protected void goShapeCamera() {
        Intent intent = new Intent(this, CameraShapeActivity.class);
        startActivity(intent);
    }

    protected void goTemplates() {
        Intent intent = new Intent(this, TemplateActivity.class);
        startActivity(intent);
    }

    // Hook for subclasses.
    protected void goLocalGallery() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before data is touched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CAMERA_PIC_REQUEST:
                // Camera activities return the saved photo under INTENT_FILE; the editor type set
                // earlier decides which editor opens it.
                File photoFile = (File) data.getExtras().getSerializable("INTENT_FILE");
                goEditorActivity(photoFile);
                break;
            case GALLERY_PIC_REQUEST:
                Uri photoUri = data.getData();
                photoFile = null;
                if (photoUri != null) {
                    // FileUtils.getPath turns the Uri into a file path. A null path leaves
                    // photoFile null, and goEditorActivity then returns without opening anything.
                    String path = FileUtils.getPath(this, photoUri);
                    if (path != null) {
                        photoFile = new File(path);
                    }
                } else {
                    AppUtils.showToast(HomeBaseActivity.this, "Error: Uri is empty, Please email us to fix it");
                }

                goEditorActivity(photoFile);
                break;
            case GALLERY_PIC_MULTIPLE_REQUEST_FOR_COLLAGE:
                String[] paths = data.getStringArrayExtra("INTENT_PATHS");
                goCollageEditor(paths, PhotoCollageBaseActivity.class);
                break;

            // Request code 104 has no named constant, but its result is handled exactly like the
            // collage request.
            case 104:
                paths = data.getStringArrayExtra("INTENT_PATHS");
                goCollageEditor(paths, PhotoCollageBaseActivity.class);
                break;
        }

    }

    protected void goCollageEditor(String[] paths, Class activityClass) {
        // A null or empty path array from the picker opens nothing.
        if (paths == null || paths.length <= 0) {
            return;
        }

        Intent intent = new Intent(this, activityClass);

        // Converts each returned path string into a File, one to one and in the picker's order.
        File[] files = new File[paths.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(paths[i]);
        }

        File outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        intent.putExtra("INTENT_FILE", outputFile);
        intent.putExtra("INTENT_FILES", files);
        intent.putExtra("module", 1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.init(this);

        // Restores the editor choice, so a gallery result that arrives after the activity was
        // recreated still goes to the editor the user picked.
        if (savedInstanceState != null) {
            curEditorType = savedInstanceState.getInt("curEditorType", EDITOR_TYPE_DEFAULT);
        }

        Intent intent = getIntent();
        // Handles an image shared from another app; any MIME type that contains image/ is
        // accepted.
        if (intent != null && intent.getAction() != null && Intent.ACTION_SEND.equals(intent.getAction())) {
            if (intent != null && intent.getType() != null && intent.getType().indexOf("image/") != -1) {
                File photoFile = null;
                Uri uri = intent.getData();
                if (uri != null) {
                    String path = FileUtils.getPath(this, uri);
                    if (path != null) {
                        photoFile = new File(path);
                    }
                }
                // When the intent's data Uri gives no path, the first ClipData item is tried
                // instead. ClipData on an intent needs API 16 or newer.
                if (photoFile == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData cd = intent.getClipData();
                    if (cd != null) {
                        uri = cd.getItemAt(0).getUri();
                        String path = FileUtils.getPath(this, uri);
                        if (path != null) {
                            photoFile = new File(path);
                        }
                    }
                }
                if (photoFile != null) {
                    // Shared images always open in the default editor, whatever choice was saved
                    // before.
                    curEditorType = EDITOR_TYPE_DEFAULT;
                    goEditorActivity(photoFile);
                }
            }
        }

        // Runs last, after any shared image has already been sent to the editor.
        initAdv();
    }

    // Hook for subclasses that show ads.
    protected void initAdv() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved together with the restore step in onCreate, so the type the user chose survives a
        // trip through the picker even if the activity is recreated.
        outState.putInt("curEditorType", curEditorType);
    }

    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                goCamera();
                break;
            case R.id.btn_shape_camera:
                goShapeCamera();
                Utils.trackEvent("ChooserActivity", "Shape_Camera");
                break;
            case R.id.btn_blender_camera:
                goBlenderCamera();
                Utils.trackEvent("ChooserActivity", "Blender_Camera");
                break;
            case R.id.btn_collage_camera:
                goCollageCamera();
                break;
            case R.id.btn_gallery:
                // The editor type must be set before the picker opens, because onActivityResult
                // reads it when the picked photo comes back.
                curEditorType = EDITOR_TYPE_DEFAULT;
                goPickPhoto();
                break;
            case R.id.btn_shape_editor:
                curEditorType = EDITOR_TYPE_SHAPE;
                Utils.trackEvent("ChooserActivity", "Shape_Editor");
                goPickPhoto();
                break;
            case R.id.btn_blender_editor:
                goBlenderEditor();
                Utils.trackEvent("ChooserActivity", "Blender_Editor");
                break;

            case R.id.btn_grid_collage:
                // Both collage buttons use the same request code and picker, so their results are
                // handled the same way.
                pickMultiplePhotos(GALLERY_PIC_MULTIPLE_REQUEST_FOR_COLLAGE, MultiPhotoPickerActivity.class);
                break;
            case R.id.btn_free_collage_ok:
                pickMultiplePhotos(GALLERY_PIC_MULTIPLE_REQUEST_FOR_COLLAGE, MultiPhotoPickerActivity.class);
                break;
            case R.id.btn_template:
                goTemplates();
                break;
            case R.id.btn_local_gallery:
                goLocalGallery();
                break;
            case R.id.btn_rate:
                HomeUtils.goRate(this);
                break;
            case R.id.btn_contact:
                HomeUtils.goFeedback(this);
                break;
            case R.id.btn_share:
                HomeUtils.goShare(this);
                break;
        }
    }

    protected void pickMultiplePhotos(int requestCodeMultiplePhoto, Class activityClass) {
        Intent intent = new Intent(this, activityClass);

        // Only the collage request puts the picker into multi-pick mode, with a minimum of one
        // photo; any other code starts it with no extras.
        if (requestCodeMultiplePhoto == GALLERY_PIC_MULTIPLE_REQUEST_FOR_COLLAGE) {
            intent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
            intent.setAction("ACTION_MULTIPLE_PICK");
        }

        startActivityForResult(intent, requestCodeMultiplePhoto);
    }
}

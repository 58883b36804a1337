/*
 * Drives the camera screen: it loads the effect and frame lists, keeps the current effect and
 * frame, and pushes them to the camera surface view through updateOperations. Button clicks first
 * dismiss any open modal, then open the matching picker when the dismiss animation ends. Picker
 * clicks are routed by curOpType to camera settings or to the current operations, and choices are
 * stored through CfManager. When a captured bitmap arrives it is rotated and saved to outputFile.
 * The helper then either returns a result to the caller, as for an image-capture intent, or opens
 * the gallery or prepares a fresh file for the next shot.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.GalleryActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CameraUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CameraGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class CameraBaseHelper extends CameraUIHelper implements GLSVListener {
    protected static final String TAG = "CameraBaseHelper";
    /**
     * Where the next capture is written. It starts as a timestamped file in the root folder, may
     * be replaced by a caller's path, and is renewed after each save that stays on this screen.
     */
    protected File outputFile;
    protected List effects;
    protected List frames;
    protected IOperation curEffect;
    protected IOperation curFrame;
    /**
     * When true, a capture ends the activity with RESULT_OK instead of opening the gallery.
     */
    protected boolean doneToFinish;
    private InterstitialAd mInterstatitialAd;
    /**
     * Set only when an image-capture caller supplies a content Uri, and filled after the file has
     * been saved.
     */
    private Uri outputUri;

    public CameraBaseHelper(CameraBaseActivity cameraActivity) {
        super(cameraActivity);

        mInterstatitialAd = new InterstitialAd(cameraActivity);
        outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");

        effects = HelperUtils.loadEffects(false);
        frames = HelperUtils.loadFrames(20);

        // Both lists must be non-empty here, because index 0 is read directly.
        curEffect = (IOperation) effects.get(0);
        curFrame = (IOperation) frames.get(0);

        curFrame = (IOperation) frames.get(0);

        if (cameraActivity.getIntent() != null && cameraActivity.getIntent().getExtras() != null)
            doneToFinish = cameraActivity.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");

        Intent intent = cameraActivity.getIntent();
        // An image-capture request always returns its result, even if the extras set doneToFinish
        // to false.
        if (intent != null && intent.getAction() != null &&
                intent.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            Parcelable extra = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            doneToFinish = true;
            if (extra != null && extra instanceof Uri) {
                Uri uri = (Uri) extra;
                // A content Uri is kept and filled later by copying the saved file into it. Any
                // other Uri is treated as a file path.
                if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    Utils.printLog(TAG, "CameraBaseHelper outputUri=" + uri);
                    outputUri = uri;
                } else {
                    String path = uri.getPath();
                    // A path inside the app's own data directory is not used, and outputFile keeps
                    // its default location.
                    if (path != null && !isInAppDataDir(cameraActivity, new File(path))) {
                        Utils.printLog(TAG, "CameraBaseHelper outputPath=" + path);
                        outputFile = new File(path);
                    }
                }
            } else {
                // Without an output target, the camera_r1_btn button is hidden.
                cameraActivity.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Compares canonical paths, so a path that climbs up with "..", or a link that resolves into
     * the data directory, still counts as inside. The separator suffix keeps a sibling such as
     * dataDir plus "x" from matching.
     */
    private static boolean isInAppDataDir(Context context, File file) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as inside and is not used.
            return true;
        }
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new CameraGLSV(activity, this);
    }

    @Override
    protected void onConfigClick(int position) {
        try {
            String effect = (String) cfgArrayAdapter.getItem(position);

            Camera mCamera = activity.getCamera();
            Camera.Parameters params = mCamera.getParameters();

            Utils.printLog(TAG, "type:" + curOpType + " effect:" + effect);

            int configValue;
            // Flash is the only case that changes the camera parameters. They are applied at the
            // end, together with the unchanged values for the timer and resolution cases.
            if (curOpType == 21) {
                CfManager.getInstantce().setCameraFlashMode(effect);
                params.setFlashMode(effect);

                activity.updateCameraBtns();
                dismissViewModal();
            } else if (curOpType == 22) {
                // The list position maps to a value in timerValues, and that value is parsed as
                // the timer setting.
                configValue = Integer.parseInt(timerValues[position]);

                CfManager.getInstantce().setCameraSelfTimer(configValue);
                activity.updateCameraBtns();
                dismissViewModal();
            } else if (curOpType == 23) {
                // Saves the chosen list position, not the parsed factor, and resizes the surface
                // to that factor. The modal stays open for this case.
                double res = Float.parseFloat(resoValues[position]);
                CfManager.getInstantce().setPrefValue("PREF_RESOLUTION_INDEX", position);
                HelperUtils.adjustResolution(activity, mSurfaceView, (float) res);
            } else if (curOpType == 24) {
                onMenuClick(position);
                // Returns early so setParameters is not called for a menu click.
                return;
            }

            mCamera.setParameters(params);
        } catch (Exception e) {
        }

    }

    @Override
    public void onImageReady(Bitmap bitmap) {
        processImageReady(bitmap);
    }

    @Override
    protected void onOperationClick(int opIndex) {
        IOperation selOp = (IOperation) curOps.get(opIndex);
        switch (curOpType) {
            case 1:
                curEffect = selOp;
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", opIndex);
                break;
            case 2:
                curFrame = selOp;
                CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", opIndex);
                break;
            default:
                break;
        }
        curOpIndex = opIndex;
        updateSelectedOp(false);
        updateOperations();
    }

    @Override
    public void onSurfaceChanged(int w, int h) {
    }

    @Override
    public void onSurfaceCreated() {
        // Pushes the current effect and frame as soon as the GL surface exists, so the preview
        // starts with them.
        updateOperations();
    }

    @Override
    public void onOverlayMove(Overlay overlay) {
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
    }

    @Override
    public void onOverlayRemoved(Overlay overlay) {
    }

    @Override
    public void onImagesLoaded() {

    }

    public void onViewReady() {
        // Runs on the UI thread and starts the preview at a resolution factor of 1.0.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                HelperUtils.adjustResolution(activity, mSurfaceView, 1.0f);
            }
        });
    }

    public void onBtnClick(int res) {
        // Each picker opens from onAnimationEnd, so the previous modal has closed before the next
        // one is shown.
        if (res == R.id.camera_switch_btn) {
            switchCamera();
        } else if (res == R.id.camera_capture_ib) {
            startTakePicture();
        } else if (res == R.id.flash_mode_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(final Animator animation) {
                    showFlashModes();
                }
            });
        } else if (res == R.id.camera_resolution_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(final Animator animation) {
                    showResolutions();
                }
            });
        } else if (res == R.id.self_timer_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(final Animator animation) {
                    showSelfTimer();
                }
            });
        } else if (res == R.id.camera_random_btn) {
            randomOperations();
        } else if (res == R.id.camera_effect_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(final Animator animation) {
                    curOps = effects;
                    curOpIndex = effects.indexOf(curEffect);
                    // Effects open as a list when half-effect mode is enabled, and as a grid
                    // otherwise.
                    if (enableHalfEffect)
                        showOperationList(1);
                    else
                        showOperationGrid(1);
                }
            });
        } else if (res == R.id.camera_frame_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(final Animator animation) {
                    curOps = frames;
                    curOpIndex = frames.indexOf(curFrame);
                    showOperationGrid(2);
                }
            });
        } else if (res == R.id.camera_settings_btn) {
            goCameraSettings();
        }

    }

    public IOperation getRandomOperation(List[] ops) {
        // Chooses one list at random, then one element in it. Math.random() is below 1, so for a
        // list of 20 the index is floor(r*20), which is 0 to 19. An empty chosen list throws
        // IndexOutOfBoundsException, and a null array gives null.
        IOperation operation = null;
        if (ops != null) {
            if (ops.length != 1) {
                List list = ops[(int) (((double) (ops.length)) * Math.random())];
                operation = (IOperation) list.get((int) (Math.random() * ((double) (list.size()))));
            } else {
                List list = ops[0];
                operation = (IOperation) list.get((int) (Math.random() * ((double) (ops[0].size()))));
            }
        }
        return operation;
    }

    public IOperation getRandomOperation(List ops) {
        // Wraps the single list so the array version handles it.
        return getRandomOperation(new List[]{ops});
    }

    protected void goCameraSettings() {
    }

    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    public void onActivityPause() {
        // The camera is detached from the surface before the surface pauses, and onActivityResume
        // attaches it again before resuming.
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
    }

    public void onActivityResume(Camera camera) {
        mSurfaceView.setCamera(camera);
        mSurfaceView.onResume();
    }

    protected void processImageReady(Bitmap bitmap) {
        // Even with no image, the busy layer must be hidden so the screen does not stay blocked.
        if (bitmap == null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    hideBusyLayer();
                }
            });
            return;
        }

        // All UI work is posted through runOnUiThread, so this method can run off the UI thread.
        try {
            bitmap = AppUtils.rotateImageIfRequired(bitmap, activity.getOrientation());
            AppUtils.getInstantce().copyImageToFile(bitmap, outputFile);
            final File savedFile = outputFile;
            if (savedFile != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        Toast.makeText(activity, "Image is saved at location " + savedFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    }
                });
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    hideBusyLayer();
                }
            });


            // The saved file is copied into the caller's content Uri, if there is one, before the
            // result is set. A copy failure goes to the IOException handler.
            if (doneToFinish) {
                if (outputUri != null)
                    copyFileToUri(activity, outputUri, outputFile);
                Intent intent = new Intent();
                intent.putExtra("INTENT_FILE", outputFile);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // Showing the gallery after capture is on by default. Otherwise a new timestamped
                // file is made so the next shot does not overwrite this one.
                if ((boolean) CfManager.getInstantce().getPrefValue("PREF_SHOW_AFTER_CAPTURE", true)) {
                    activity.finish();
                    goGallery(outputFile);
                } else
                    outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");

            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    hideBusyLayer();
                    Toast.makeText(activity, "Unable to save image", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns no more data. Both streams are closed even
     * when the copy fails, and the exception then reaches the caller.
     */
    private void copyFileToUri(Context context, Uri uri, File file) throws IOException {
        OutputStream outputStream = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = context.getContentResolver().openOutputStream(uri);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            if (inputStream != null)
                inputStream.close();
            if (outputStream != null)
                outputStream.close();
        }
    }

    public void randomOperations() {
        dismissViewModal();
        if (effects != null) {
            // Draws an index from 0 to 17. The effect changes only when that index fits the list,
            // so with 10 effects a draw of 12 leaves the current effect in place.
            int raIndex = (int) (Math.random() * 18);
            if (raIndex < effects.size()) {
                curEffect = (IOperation) effects.get(raIndex);
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
            }
        }

        // A frame is always chosen at random and saved by its index in the list.
        if (frames != null) {
            List ops[] = new List[1];
            ops[0] = frames;
            curFrame = getRandomOperation(ops);
            CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
        }
        updateOperations();
    }

    protected void switchCamera() {
        // The old camera is detached from the surface and released before the other camera is
        // opened.
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
        CameraUtils.releaseCamera(activity.getCamera());

        int cameraId;
        // Toggles the stored camera id: back becomes front, and any other value becomes back.
        if(CfManager.getInstantce().getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK)
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        else
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

        try {
            Camera camera = CameraUtils.getCameraInstance(cameraId);
            // The new id is stored only after the camera opens, so a failed open leaves the stored
            // id unchanged.
            CfManager.getInstantce().setCameraId(cameraId);
            activity.setCamera(camera);
            mSurfaceView.setCamera(camera);

            mSurfaceView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zoom is reset to 0 because the zoom level of the previous camera does not carry over.
        activity.getZoomSb().setProgress(0);

        activity.updateCameraBtns();
        dismissViewModal();
    }

    public void updateOperations() {
        // The effect comes first and the frame second, so the frame is applied on top of the
        // effect.
        IOperation ops[] = new IOperation[2];
        ops[0] = curEffect;
        ops[1] = curFrame;
        mSurfaceView.setOperation(ops);
    }

}

/*
 * Drives the selfie camera screen. It picks a timestamped JPEG output file, loads the effect and
 * frame operations, and pushes the current effect and frame to the GL surface view. Button and
 * menu clicks become changes to the camera, the stored preferences or the UI. Captured bitmaps
 * arrive through onImageReady. They are rotated and written to outputFile. When the activity must
 * return a result, the image is also copied to the caller's Uri and handed back before the
 * activity finishes. After each successful save a new timestamped outputFile is chosen, so the
 * next capture does not overwrite the last one.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraSelfieBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.GalleryActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CameraUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CameraGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class CameraSelfieBaseHelper extends CameraUIHelper implements GLSVListener {
    protected static final String TAG               = "CameraBaseHelper";
    protected              File   outputFile; /** file save image*/
    protected              List   effects;/** list of effect filters*/
    protected              List   frames;/** list of frame filters including not-frame*/
    protected              IOperation curEffect; /** current operation(filter) for effect*/
    protected              IOperation curFrame; /** current operation(filter) for frame*/
    /**
     * When true, processImageReady sets an activity result and finishes the activity after saving.
     * An ACTION_IMAGE_CAPTURE launch forces it to true.
     */
    protected              boolean    doneToFinish; /** is done returned*/
    public CameraSelfieBaseHelper(CameraSelfieBaseActivity ca) {
        super(ca);
        // This is the default target in the app's root folder. The image-capture check below may
        // replace it.
        outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        effects = HelperUtils.loadEffects(false);
        frames = HelperUtils.loadFrames(20);
        // Element 0 of each list is the starting selection, so both loaders must return non-empty
        // lists or get(0) throws.
        curEffect = (IOperation) effects.get(0);
        curFrame = (IOperation) frames.get(0);
        // The explicit extra sets doneToFinish first. The image-capture check below can still
        // force it to true.
        if (ca.getIntent()!=null && ca.getIntent().getExtras()!=null){
        doneToFinish = ca.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");
    }
        Intent i = ca.getIntent();
        // When another app launches this screen to capture an image, a result is always returned.
        // If that app supplies an EXTRA_OUTPUT Uri, its path becomes the save target.
        if (i != null && i.getAction() != null && i.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            Parcelable output = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            doneToFinish = true;
            if (output != null && output instanceof Uri) {
                String outputPath = ((Uri) output).getPath();
                if (outputPath != null) {
                    Utils.printLog("CameraBaseHelper", "CameraBaseHelper outputPath=" + outputPath);
                    // The Uri path is used as a local file path. processImageReady later finds
                    // this file equal to the Uri path and skips the copy.
                    outputFile = new File(outputPath);
                }
            } else {
                // With no output Uri, the r1 button is hidden.
                ca.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * create surface view
     */
    protected void createSurfaceView() {
        // Subclasses override this to supply another surface view. The helper passes itself as the
        // GLSVListener, so image and surface callbacks come back here.
        this.mSurfaceView = new CameraGLSV(selfieActivity, this);
    }
    /**
     * Random operation picked from a random list of filters
     * @param ops the lists of filters to pick from
     * */
    public IOperation getRandomOperation(List[] ops) {
        // Picks a list uniformly from ops, then an element uniformly from that list. Math.random()
        // stays below 1, so indices stay in range; for example, with 3 lists, 0.7 * 3 truncates to
        // list 2. A null ops returns null, and an empty chosen list makes get throw. The
        // single-list branch gives the same result as the general path.
        IOperation rop = null;
        if (ops != null) {
            int opRQ;
            if (ops.length == 1) {
                opRQ = 0;
                List<IOperation> lo = ops[opRQ];
                return lo.get((int) (Math.random() * ops[opRQ].size()));
            }
            opRQ = (int) (Math.random() * ops.length);
            List<IOperation> lo = ops[opRQ];
            return lo.get((int) (Math.random() * lo.size()));
        }
        return rop;
    }
    /**
     * go to camera setting
     * */
    protected void goCameraSettings() {
        // The settings button opens the same gallery screen as goGallery().
        goGallery();
    }
    /**
     * go to Gallery
     * */
    protected void goGallery() {
        Intent cameraSettingsIntent = new Intent(this.selfieActivity, GalleryActivity.class);
        this.selfieActivity.startActivity(cameraSettingsIntent);
    }
    /**
     * go to Gallery
     * @param file save image
     * */
    protected void goGallery(File file) {
        Intent cameraSettingsIntent = new Intent(this.selfieActivity, GalleryActivity.class);
        // The File travels as a Serializable extra under INTENT_FILE, the same key
        // processImageReady uses for its result.
        cameraSettingsIntent.putExtra("INTENT_FILE", file);
        this.selfieActivity.startActivity(cameraSettingsIntent);
    }
    /**
     * Activity on resume
     * */
    public void onActivityResume(Camera c) {
        // The camera is attached before the surface view resumes. onActivityPause detaches it in
        // the reverse order.
        this.mSurfaceView.setCamera(c);
        this.mSurfaceView.onResume();
    }
    /**
     * Activity on pause
     * */
    public void onActivityPause() {
        // The camera is detached before the GL view pauses, mirroring onActivityResume.
        this.mSurfaceView.setCamera(null);
        this.mSurfaceView.onPause();
    }
    /**
     * OnButtonClick event handler from UI
     * @param id the id of event generation
     * */
    public void onBtnClick(int id) {
        // Each branch that opens a panel first dismisses any open modal. It opens the new panel
        // only in the dismiss animation's end callback. Ids that match no branch do nothing.
        if (id == R.id.camera_switch_btn) {
            switchCamera();
        } else if (id == R.id.camera_capture_ib) {
            startTakePicture();
        } else if (id == R.id.flash_mode_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    CameraSelfieBaseHelper.this.showFlashModes();
                }
            });
        } else if (id == R.id.camera_resolution_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    CameraSelfieBaseHelper.this.showResolutions();
                }
            });
        } else if (id == R.id.self_timer_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    CameraSelfieBaseHelper.this.showSelfTimer();
                }
            });
        } else if (id == R.id.camera_random_btn) {
            randomOperations();
        } else if (id == R.id.camera_effect_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    // curOps and curOpIndex are set before the list is shown, so onOperationClick
                    // indexes into effects. curOpIndex is -1 if curEffect is not in the list.
                    CameraSelfieBaseHelper.this.curOps = CameraSelfieBaseHelper.this.effects;
                    CameraSelfieBaseHelper.this.curOpIndex = CameraSelfieBaseHelper.this.effects.indexOf(CameraSelfieBaseHelper.this.curEffect);
                    // Type 1 is the case that onOperationClick treats as an effect change.
                    CameraSelfieBaseHelper.this.showOperationList(1);
                }
            });
        } else if (id == R.id.camera_frame_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    CameraSelfieBaseHelper.this.curOps = CameraSelfieBaseHelper.this.frames;
                    CameraSelfieBaseHelper.this.curOpIndex = CameraSelfieBaseHelper.this.frames.indexOf(CameraSelfieBaseHelper.this.curFrame);
                    // Type 2 sends the next onOperationClick to the frame.
                    CameraSelfieBaseHelper.this.showOperationGrid(2);
                }
            });
        } else if (id == R.id.camera_settings_btn) {
            goCameraSettings();
        }
    }
    /**
     * handle onConfigMenu for camera configurations
     * @param pos the position of menu item
     * */
    protected void onConfigClick(int pos) {
        // curOpType selects the menu: 21 is flash mode, 22 is self-timer seconds, 23 is the
        // resolution ratio, and 24 goes to onMenuClick. Any exception, such as a null camera or an
        // unparsable value, is swallowed and no parameters are applied.
        try {
            String modeText = (String)cfgArrayAdapter.getItem(pos);
            Camera camera = selfieActivity.getCamera();
            Camera.Parameters param = camera.getParameters();
            Utils.printLog(TAG, "type:" + this.curOpType + " effect:" + modeText);

            if (this.curOpType == 21) {
                CfManager.getInstantce().setCameraFlashMode(modeText);
                // The mode is saved to preferences and set on the parameters. The parameters only
                // reach the camera at setParameters below.
                param.setFlashMode(modeText);
                selfieActivity.updateCameraBtns();
                dismissViewModal();
            } else if (this.curOpType == 22) {
                // pos indexes timerValues, and the value is parsed as whole seconds.
                int sec = Integer.parseInt(timerValues[pos]);
                CfManager.getInstantce().setCameraSelfTimer(sec);
                selfieActivity.updateCameraBtns();
                dismissViewModal();
            } else if (this.curOpType == 23) {
                // The menu position is saved, and the parsed ratio resizes the surface. This
                // branch does not dismiss the modal.
                float ratio = Float.parseFloat(resoValues[pos]);
                CfManager.getInstantce().setPrefValue("PREF_RESOLUTION_INDEX", pos);
                HelperUtils.adjustResolution(this.selfieActivity, this.mSurfaceView, ratio);
            } else if (this.curOpType == 24) {
                // Returns early, so setParameters is skipped for this menu.
                onMenuClick(pos);
                return;
            }
            // For every type other than 21, this re-applies the unchanged parameters.
            camera.setParameters(param);
        } catch (Exception e2) {
        }
    }
    /**
     * Handle event onImageReady
     * */
    public void onImageReady(Bitmap b) {
        processImageReady(b);
    }
    /**
     * Handle event onOverlayRemoved
     * */
    public void onOverlayRemoved(Overlay overlay) {
    }
    /**
     * Handle event onOverlayMove
     * */
    public void onOverlayMove(Overlay overlay) {
    }
    /**
     * Handle event onOverlaySelect
     * */
    public void onOverlaySelect(Overlay overlay) {
    }
    /**
     * Handle event onOperationClick
     * */
    protected void onOperationClick(int index) {
        // index is a position in curOps, as set when the list or grid was opened. Type 1 stores it
        // as the effect and PREF_EFFECT_ID, and type 2 as the frame and PREF_FRAME_ID. Other types
        // only move curOpIndex and refresh.
        IOperation op = (IOperation) this.curOps.get(index);
        switch (this.curOpType) {
            case 1:
                this.curEffect = op;
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", index);
                break;
            case 2:
                this.curFrame = op;
                CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", index);
                break;
        }
        this.curOpIndex = index;
        // The selection is redrawn, then the new effect and frame are pushed to the surface view.
        updateSelectedOp(false);
        updateOperations();
    }
    /**
     * Handle event onSurfaceCreated
     * */
    public void onSurfaceCreated() {
        // Once the GL surface exists, the current effect and frame are applied to it.
        updateOperations();
    }
    /**
     * Handle event onSurfaceChanged
     * */
    public void onSurfaceChanged(int w, int h) {
    }
    /**
     * Handle event onViewReady
     * */
    public void onViewReady() {
        // Resizing touches views, so it is posted to the UI thread; the first layout uses ratio
        // 1.0.
        this.selfieActivity.runOnUiThread(new Runnable() {
            public void run() {
                HelperUtils.adjustResolution(CameraSelfieBaseHelper.this.selfieActivity, CameraSelfieBaseHelper.this.mSurfaceView, 1.0f);
            }
        });
    }
    /**
     * Handle event onImagesLoaded
     * */
    public void onImagesLoaded() {
    }
    /**
     * process image picture when ready
     * */
    protected void processImageReady(Bitmap b) {
        // A null bitmap only clears the busy overlay. Nothing is saved and outputFile is kept.
        if (b == null) {
            this.selfieActivity.runOnUiThread(new Runnable() {
                public void run() {
                    CameraSelfieBaseHelper.this.hideBusyLayer();
                }
            });
            return;
        }
        try {
            // The rotated bitmap, not b, is what gets saved and what may be returned as inline
            // data.
            Bitmap shopT = AppUtils.rotateImageIfRequired(b, selfieActivity.getOrientation());
            //save to file
            AppUtils.getInstantce().copySelfieCameraFromIntentImageToFile(this.selfieActivity, shopT, this.outputFile);
            // Captured in a final local, so the toast shows this path even after outputFile is
            // replaced at the end.
            final File savedFile = this.outputFile;
            if (savedFile != null) {
                this.selfieActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CameraSelfieBaseHelper.this.selfieActivity,
                                "Image is saved at location " + savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            this.selfieActivity.runOnUiThread(new Runnable() {
                public void run() {
                    CameraSelfieBaseHelper.this.hideBusyLayer();
                }
            });
            // Result mode: the file is copied to the caller's Uri when the paths differ, then
            // either the bitmap or the file is returned.
            if (this.doneToFinish) {
                Uri pUri = selfieActivity.getIntent().getExtras() != null
                        ? (Uri) selfieActivity.getIntent().getExtras().getParcelable(MediaStore.EXTRA_OUTPUT) : null;
                // String.valueOf turns a null path into "null", so new File never receives null.
                if (pUri != null && !this.outputFile.equals(new File(String.valueOf(pUri.getPath())))) {
                    copyFileToUri(this.selfieActivity, pUri, this.outputFile);
                }
                // With a caller Uri and no file on disk, the bitmap goes back as "data" in an
                // "inline-data" intent. Otherwise the File goes back under INTENT_FILE.
                if (pUri != null && !this.outputFile.exists()) {
                    this.selfieActivity.setResult(Activity.RESULT_OK, new Intent("inline-data").putExtra("data", shopT));
                } else {
                    Intent i = new Intent();
                    i.putExtra("INTENT_FILE", this.outputFile);
                    this.selfieActivity.setResult(Activity.RESULT_OK, i);
                }
                this.selfieActivity.finish();
            }
        } catch (IOException e) {
            // On failure only the busy overlay is cleared. No result is set, and outputFile is not
            // renewed, so the next capture reuses the same path.
            e.printStackTrace();
            this.selfieActivity.runOnUiThread(new Runnable() {
                public void run() {
                    CameraSelfieBaseHelper.this.hideBusyLayer();
                }
            });
            return;
        }

        // Reached only after a successful save, so each later capture gets its own timestamped
        // file.
        outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
    }

    private void copyFileToUri(Context context, Uri fbUri, File outputFile) throws IOException {
        // Streams outputFile to the Uri through the content resolver in 1024-byte chunks. Both
        // streams are closed in finally, and an IOException propagates to the catch in
        // processImageReady.
        OutputStream os = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(outputFile);
            os = context.getContentResolver().openOutputStream(fbUri);
            byte[] bs = new byte[1024];
            int read = 0;
            // read returns -1 at the end of the file, which ends the loop.
            while ((read = is.read(bs)) > 0) {
                os.write(bs, 0, read);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }
    /**
     * random for effect and frame
     * */
    public void randomOperations() {
        // rq is uniform over 0 to 17, and the effect changes only when rq is below effects.size().
        // For example, with 10 effects, rq 12 keeps the current effect. The frame is always
        // re-picked from the single frames list.
        dismissViewModal();
        if (this.effects != null) {
            int rq = (int) (Math.random() * 18.0d);
            if (rq < this.effects.size()) {
                this.curEffect = (IOperation) this.effects.get(rq);
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", this.effects.indexOf(this.curEffect));
            }
        }
        if (this.frames != null) {
            this.curFrame = getRandomOperation(new List[]{this.frames});
            // The saved frame id is the picked frame's position in frames.
            CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", this.frames.indexOf(this.curFrame));
        }
        updateOperations();
    }
    /**
     * switch camera between front and back
     * */
    protected void switchCamera() {
        // Order matters: the surface view is detached and paused, the old camera is released, then
        // the other facing is opened. Any id other than BACK switches to BACK. If opening fails,
        // the error is printed, the saved camera id stays unchanged and the view stays paused
        // without a camera. The zoom reset and button update below still run.
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
        CameraUtils.releaseCamera(selfieActivity.getCamera());
        Camera c = null;
        int id = CfManager.getInstantce().getCameraId();
        id = (Camera.CameraInfo.CAMERA_FACING_BACK == id) ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            c = CameraUtils.getCameraInstance(id);
            CfManager.getInstantce().setCameraId(id);
            this.selfieActivity.setCamera(c);
            mSurfaceView.setCamera(c);
            mSurfaceView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zoom is reset for the newly opened camera.
        this.selfieActivity.getZoomSb().setProgress(0);
        this.selfieActivity.updateCameraBtns();
        dismissViewModal();
    }
    /**
     * update operation (filter)
     * */
    public void updateOperations() {
        // The effect comes before the frame. CameraShapeHelper's override inserts its shape
        // between the two.
        this.mSurfaceView.setOperation(new IOperation[]{this.curEffect, this.curFrame});
    }
}

/*
 * Selfie preview screen with the same camera lifecycle as CameraBaseActivity, but with its own
 * layout, a CameraSelfieBaseHelper, and no accelerometer listener. The camera whose id CfManager
 * stores is opened in onResume and released in onPause. Clicks and back presses go to the helper.
 * The zoom seek bar and the flash and timer buttons track the open camera and the stored settings.
 * Subclasses replace the helper through createHelper, which onCreate calls once after setting the
 * layout.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraSelfieBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.CameraBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CameraUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;

public class CameraSelfieBaseActivity extends CameraBaseActivityHolder {
    private static final String TAG = "MainActivity";
    private float mAccel;
    private float mAccelCurrent;
    private float mAccelLast;
    protected Camera mCamera;
    protected CameraSelfieBaseHelper helper;
    private int orientation;
    private OrientationEventListener orientationEventListener;
    private SeekBar zoomSb;
    private boolean isCameraBtnsInit;

    /**
     * Runs once per successful camera open. isCameraBtnsInit becomes true only when mCamera is
     * non-null, so a failed open is retried on the next resume.
     */
    private void initCameraBtns() {
        if (mCamera != null) {
            zoomSb = (SeekBar) findViewById(R.id.camera_zoom_vsb);
            zoomSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int value,
                        boolean arg2) {
                    // Zoom changes are best-effort: camera errors are caught and dropped, leaving
                    // the previous zoom.
                    try {
                        if (mCamera != null) {
                            Camera.Parameters params = mCamera.getParameters();
                            params.setZoom(value);
                            mCamera.setParameters(params);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            Camera.Parameters params = mCamera.getParameters();
            // Hides the flash control when the camera reports no flash modes (a null list), and
            // hides the switch button when the device has fewer than two cameras.
            if (params.getSupportedFlashModes() == null) {
                findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            }
            if (Camera.getNumberOfCameras() < 2) {
                findViewById(R.id.camera_switch_btn).setVisibility(View.GONE);
            }
            // The bar's range equals the camera's zoom index range; for example, a max zoom of 10
            // gives positions 0 to 10.
            zoomSb.setMax(params.getMaxZoom());
            isCameraBtnsInit = true;
        }
        // Called whether or not a camera is open, so the icons still follow the saved flash mode
        // and timer.
        updateCameraBtns();
    }

    protected void createHelper() {
        helper = new CameraSelfieBaseHelper(this);
    }

    @Override
    public Camera getCamera() {
        return mCamera;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public SeekBar getZoomSb() {
        return zoomSb;
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the helper had no modal view to dismiss.
        if (!helper.dismissViewModal()) {
            super.onBackPressed();
        }
    }

    /**
     * View click target; the helper decides the action from the id.
     */
    public void onBtnClick(View v) {
        helper.onBtnClick(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the findViewById call below so that the views exist.
        setContentView(R.layout.abm_activity_camera_selfie_preview);
        AppUtils.init(this);
        createHelper();

        // Records the device orientation in degrees, or ORIENTATION_UNKNOWN when it cannot be
        // determined, for getOrientation.
        orientationEventListener = new OrientationEventListener(this) {
            public void onOrientationChanged(int orientation) {
                CameraSelfieBaseActivity.this.orientation = orientation;
            }
        };

        mAccel = 0.00f;
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
        findViewById(R.id.camera_settings_btn).setVisibility(View.VISIBLE);
        this.initAdv();
    }

    @Override
    public void onPause() {
        Utils.printLog(TAG, "onPause Start");
        orientationEventListener.disable();
        // The helper's pause runs while mCamera is still open; the camera is released and set to
        // null only afterwards.
        helper.onActivityPause();
        if (mCamera != null) {
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }
        super.onPause();
        Utils.printLog(TAG, "onPause End");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the stored camera id on each resume. If that fails, finish() is requested, but
        // the method carries on and passes null to the helper.
        mCamera = CameraUtils.getCameraInstance(CfManager.getInstantce()
                .getCameraId());
        if (mCamera == null) {
            finish();
        }
        if (!isCameraBtnsInit) {
            initCameraBtns();
        }
        helper.onActivityResume(mCamera);
        orientationEventListener.enable();
    }

    @Override
    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    /**
     * With no camera open, the flash button keeps its current visibility.
     */
    public void updateCameraBtns() {
        if (mCamera != null) {
            if (mCamera.getParameters().getSupportedFlashModes() == null) {
                findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            } else {
                findViewById(R.id.flash_mode_btn).setVisibility(View.VISIBLE);
            }
        }
        ImageButton flashModeBtn = (ImageButton) findViewById(R.id.flash_mode_btn);
        String flashMode = CfManager.getInstantce().getCameraFlashMode();
        if (flashMode != null) {
            // Auto gets btn_flash_auto. Off, on, torch and a null setting all get flash_torch_d,
            // and any other value keeps the current icon.
            if (flashMode.equals(Parameters.FLASH_MODE_AUTO)) {
                flashModeBtn.setImageResource(R.drawable.btn_flash_auto);
            } else if (flashMode.equals(Parameters.FLASH_MODE_OFF)) {
                flashModeBtn.setImageResource(R.drawable.flash_torch_d);
            } else if (flashMode.equals(Parameters.FLASH_MODE_ON)) {
                flashModeBtn.setImageResource(R.drawable.flash_torch_d);
            } else if (flashMode.equals(Parameters.FLASH_MODE_TORCH)) {
                flashModeBtn.setImageResource(R.drawable.flash_torch_d);
            }
        } else {
            flashModeBtn.setImageResource(R.drawable.flash_torch_d);
        }

        ImageButton selfTimerBtn = (ImageButton) findViewById(R.id.self_timer_btn);
        int selfTimer = CfManager.getInstantce().getCameraSelfTimer();
        // A non-positive timer shows the off icon. The values 3 and 6 have their own icons, and
        // other positive values leave the icon unchanged.
        if (selfTimer <= 0) {
            selfTimerBtn.setImageResource(R.drawable.btn_timer_off);
        } else {
            switch (selfTimer) {
                case 3:
                    selfTimerBtn.setImageResource(R.drawable.btn_timer_on3);
                    break;
                case 6:
                    selfTimerBtn.setImageResource(R.drawable.btn_timer_on6);
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Camera preview screen that opens the camera whose id CfManager stores on every resume and
 * releases it on every pause, handing each new instance to a CameraBaseHelper chosen by
 * createHelper. Button clicks and back presses are forwarded to that helper. A seek bar sets the
 * camera zoom, and the flash and self-timer buttons are redrawn from stored settings. An
 * accelerometer listener runs a simple shake detector that asks the helper for random operations
 * while the stored shake preference is on. Subclasses override createHelper, which onCreate calls
 * once, to swap in different behaviour.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.CameraBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CameraUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;

public class CameraBaseActivity extends CameraBaseActivityHolder {
    private static final String TAG = "MainActivity";
    /**
     * Shake detector state: the previous and current acceleration magnitude in m/s², plus a
     * decaying sum of their differences.
     */
    private float mAccel;
    private float mAccelCurrent;
    private float mAccelLast;
    protected Camera mCamera;
    protected CameraBaseHelper helper;
    private int orientation;
    private OrientationEventListener orientationEventListener;
    private SeekBar zoomSb;
    private boolean isCameraBtnsInit;
    /**
     * Reads the shake preference on every event, so switching it off stops random operations at
     * once.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (CfManager.getInstantce().getPrefValue("PREF_SHAKE_RANDOM", true)) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                mAccelLast = mAccelCurrent;
                // Example: at rest the magnitude stays near 9.81, so delta is about 0 and mAccel
                // shrinks by a factor of 0.9 per event; a jolt from 9.81 to 16 gives delta ≈ 6.19,
                // which pushes mAccel above 5.
                mAccelCurrent = (float) Math.sqrt((x * x + y * y + z * z));
                float delta = mAccelCurrent - mAccelLast;
                mAccel = mAccel * 0.9F + delta; // perform low-cut filter

                // Continuing the example, if the next reading falls back to 9.81, mAccel becomes
                // 6.19 × 0.9 − 6.19 ≈ −0.62, so a single jolt triggers once.
                if (mAccel > 5.0f) {
                    helper.randomOperations();
                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };
    private SensorManager mSensorManager;

    /**
     * Wires the zoom bar and hides unsupported buttons only once. isCameraBtnsInit is set only
     * when a camera was open, so after a resume that failed to open one, the setup is retried on
     * the next resume.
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
                    // Exceptions from getParameters or setParameters are ignored, and the zoom
                    // simply stays where it was.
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
            if (params.getSupportedFlashModes() == null) {
                findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            }
            if (Camera.getNumberOfCameras() < 2) {
                findViewById(R.id.camera_switch_btn).setVisibility(View.GONE);
            }
            // Progress maps one-to-one onto zoom indices: with a getMaxZoom() of 30 the bar runs
            // from 0 to 30, and each value goes straight to setZoom.
            zoomSb.setMax(params.getMaxZoom());
            isCameraBtnsInit = true;
        }
        // Runs even when no camera is open, so the flash and timer icons still reflect the stored
        // settings.
        updateCameraBtns();
    }

    protected void createHelper() {
        helper = new CameraBaseHelper(this);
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
        // dismissViewModal returns true when the helper consumed the back press; only otherwise
        // does the activity handle it.
        if (!helper.dismissViewModal()) {
            super.onBackPressed();
        }
    }

    /**
     * Shared click handler; the helper picks the action from the view id.
     */
    public void onBtnClick(View v) {
        helper.onBtnClick(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call below looks up its views.
        setContentView(R.layout.abm_activity_camera_preview);
        AppUtils.init(this);
        createHelper();

        // Keeps the latest device orientation in degrees for getOrientation. It updates only while
        // enabled, between onResume and onPause.
        orientationEventListener = new OrientationEventListener(this) {
            public void onOrientationChanged(int orientation) {
                CameraBaseActivity.this.orientation = orientation;
            }
        };

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        mAccel = 0.00f;
        // Starting both readings at gravity makes the first at-rest event give a delta near 0.
        // Starting at 0 would give a delta of about 9.8 and trigger a shake at once.
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
        findViewById(R.id.camera_settings_btn).setVisibility(View.VISIBLE);
        this.initAdv();
    }

    @Override
    public void onPause() {
        // Listeners stop first, then the camera is released. mCamera is set to null so the zoom
        // listener and updateCameraBtns skip it until the next resume.
        orientationEventListener.disable();
        mSensorManager.unregisterListener(mSensorListener);
        helper.onActivityPause();
        if (mCamera != null) {
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh camera instance is opened on every resume and later handed to the helper.
        mCamera = CameraUtils.getCameraInstance(CfManager.getInstantce()
                .getCameraId());
        // finish() does not return early. The rest of onResume still runs: initCameraBtns skips
        // the camera setup and the helper receives null.
        if (mCamera == null) {
            finish();
        }
        if (!isCameraBtnsInit) {
            initCameraBtns();
        }
        helper.onActivityResume(mCamera);
        orientationEventListener.enable();
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    /**
     * Flash button visibility follows the open camera's supported modes; with no camera open, the
     * button keeps its current visibility.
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
            // Only auto has its own icon. Off, on, torch and a null setting all show
            // flash_torch_d, and any other string leaves the current image.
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
        // Zero or negative means the timer is off. The values 3 and 6 have their own icons, and
        // other positive values keep the current image.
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

/*
 * Runs the on-screen controls of a camera screen for either a regular or a selfie camera activity.
 * Each constructor stores one of the two activities and leaves the other null, and the methods
 * that need an activity branch on which one is set. A capture starts in startTakePicture, which
 * either captures at once or runs a one-second Timer countdown whose ticks are posted to the UI
 * thread before takePicture and capturePicture run. A tap on the preview surface becomes a camera
 * focus and metering area, and an animated focus ring marks it until a Handler hides the ring. The
 * flash, resolution and self-timer lists go to showConfigList, with curOpType marking which
 * setting is open.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraSelfieBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CameraUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CameraGLSV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraUIHelper extends UIHelper {

    protected static final String TAG = "CameraUIHelper";

    /**
     * Values stored in curOpType by the show methods below, so the open config list is tied to the
     * setting it belongs to.
     */
    protected static final int TYPE_FLASH_MODE = 21;
    protected static final int TYPE_SELF_TIMER = 22;
    protected static final int TYPE_RESOLUTIONS = 23;
    protected static final int TYPE_MENUS = 24;

    /**
     * Message code for mHandler; it hides the focus ring.
     */
    private static final int HANDLE_HIDE_RECORD_FOCUS = 1;

    /**
     * timerNames and timerValues come from parallel resource arrays loaded in the constructor, and
     * showSelfTimer lists the names.
     */
    protected String[] timerNames;
    private String[] resoNames;

    protected String[] timerValues;
    protected String[] resoValues;

    protected CameraBaseActivity activity;
    protected CameraSelfieBaseActivity selfieActivity;

    protected ViewGroup headerLl;

    /**
     * showTimer cancels and replaces it on each call, and the tick that finds countDown at zero
     * cancels it.
     */
    protected Timer countDownTimer;

    protected CameraGLSV mSurfaceView;

    /**
     * Seconds left before capture; it is set in startTakePicture and decremented only inside
     * runnables posted to the UI thread.
     */
    protected int countDown;

    private ImageView mFocusImage;
    /**
     * Screen width in pixels, used as the right bound when the focus ring is placed.
     */
    private int mWindowWidth;
    /**
     * Side of the square focus ring, 64dp in pixels; half of it centres the ring on the touch
     * point.
     */
    private int mFocusWidth;

    /**
     * Loaded on the first focus tap and reused after that.
     */
    private Animation mFocusAnimation;
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so the helper
     * must be built on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_HIDE_RECORD_FOCUS:
                    mFocusImage.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected int getMenuBgColor() {
        return R.color.Col_top;
    }

    protected TextView timerTv;

    /**
     * Starts firing at once and then every 1000 ms; cancelling the earlier Timer keeps a second
     * call from leaving the old countdown running.
     */
    protected void showTimer() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timerTv.setVisibility(View.VISIBLE);
                }
            });
        } else {
            selfieActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timerTv.setVisibility(View.VISIBLE);
                }
            });
        }

        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        // A cancelled java.util.Timer cannot schedule new tasks, so each countdown gets a fresh
        // one.
        countDownTimer = new Timer();
        countDownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runAtFixedRate();
            }
        }, 0, 1000);
    }

    /**
     * Runs on the Timer's background thread, so the label and counter work is posted to the UI
     * thread. For example, countDown 3 shows 3, 2 and 1 at 0, 1 and 2 s, and at 3 s it cancels the
     * timer, hides the label and captures.
     */
    protected void runAtFixedRate() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countDown > 0) {
                        timerTv.setText("" + countDown);
                        countDown--;
                    } else {
                        countDownTimer.cancel();
                        timerTv.setVisibility(View.INVISIBLE);
                        takePicture();
                    }
                }
            });
        } else {
            selfieActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countDown > 0) {
                        timerTv.setText("" + countDown);
                        countDown--;
                    } else {
                        countDownTimer.cancel();
                        timerTv.setVisibility(View.INVISIBLE);
                        takePicture();
                    }
                }
            });
        }

    }

    /**
     * Sets up the helper for a regular camera activity; selfieActivity stays null, and that null
     * is what the other methods test to pick this branch.
     */
    public CameraUIHelper(CameraBaseActivity activity) {
        super(activity);

        this.activity = activity;

        timerNames = activity.getResources().getStringArray(R.array.timerNames);
        timerValues = activity.getResources().getStringArray(R.array.timerValues);

        resoNames = activity.getResources().getStringArray(R.array.resolutionNames);
        resoValues = activity.getResources().getStringArray(R.array.resolutionValues);

        timerTv = (TextView) activity.findViewById(R.id.camera_timer);

        headerLl = (ViewGroup) activity.findViewById(R.id.header_ll);
        menusLl = (ViewGroup) activity.findViewById(R.id.menu_ll);
        centerRl = (ViewGroup) activity.findViewById(R.id.center_rl);
        operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);

        // mSurfaceView must exist after this call, because it is added at index 0 of the preview
        // layout, drawn beneath the other children, and given the touch listener.
        createSurfaceView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((RelativeLayout) activity.findViewById(R.id.preview_rl)).addView(mSurfaceView, 0, params);
        mSurfaceView.setOnTouchListener(mOnSurfaveViewTouchListener);

        menusLl.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
        headerLl.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));

        mFocusImage = (ImageView) activity.findViewById(R.id.camera_focus);
        try {
            mFocusImage.setImageResource(R.drawable.video_focus);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        mWindowWidth = CameraUtils.getScreenWidth(activity);
        mFocusWidth = AppUtils.dipToPX(activity, 64);

        cameraMenuNames = new String[]{
                "NULL"
        };
    }

    /**
     * Does the same setup as the other constructor for a selfie activity, leaving activity null so
     * the other methods take the selfie branch.
     */
    public CameraUIHelper(CameraSelfieBaseActivity selfieActivity) {
        super(selfieActivity);

        this.selfieActivity = selfieActivity;

        timerNames = selfieActivity.getResources().getStringArray(R.array.timerNames);
        timerValues = selfieActivity.getResources().getStringArray(R.array.timerValues);

        resoNames = selfieActivity.getResources().getStringArray(R.array.resolutionNames);
        resoValues = selfieActivity.getResources().getStringArray(R.array.resolutionValues);

        timerTv = (TextView) selfieActivity.findViewById(R.id.camera_timer);

        headerLl = (ViewGroup) selfieActivity.findViewById(R.id.header_ll);
        menusLl = (ViewGroup) selfieActivity.findViewById(R.id.menu_ll);
        centerRl = (ViewGroup) selfieActivity.findViewById(R.id.center_rl);
        operationsLl = (ViewGroup) selfieActivity.findViewById(R.id.operations_ll);

        createSurfaceView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((RelativeLayout) selfieActivity.findViewById(R.id.preview_rl)).addView(mSurfaceView, 0, params);
        mSurfaceView.setOnTouchListener(mOnSurfaveViewTouchListener);
        menusLl.setBackgroundColor(selfieActivity.getResources().getColor(getMenuBgColor()));
        headerLl.setBackgroundColor(selfieActivity.getResources().getColor(getMenuBgColor()));

        mFocusImage = (ImageView) selfieActivity.findViewById(R.id.camera_focus);
        try {
            mFocusImage.setImageResource(R.drawable.video_focus);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        mWindowWidth = CameraUtils.getScreenWidth(selfieActivity);
        mFocusWidth = AppUtils.dipToPX(selfieActivity, 64);

        cameraMenuNames = new String[]{
                "NULL"
        };
    }

    /**
     * Empty here; a subclass has to assign mSurfaceView, since both constructors add it to the
     * layout right after calling this.
     */
    protected void createSurfaceView() {

    }

    /**
     * Lists the flash modes the open camera supports, with CfManager's stored mode as the current
     * one. An exception from reading the camera parameters is printed and no list appears.
     */
    protected void showFlashModes() {

        if (activity != null) {
            try {
                List<String> list = activity.getCamera().getParameters().getSupportedFlashModes();
                String curValue = CfManager.getInstantce().getCameraFlashMode();

                curOpType = TYPE_FLASH_MODE;
                showConfigList(list, curValue, activity.getString(R.string.title_flash_mode));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                List<String> list = selfieActivity.getCamera().getParameters().getSupportedFlashModes();
                String curValue = CfManager.getInstantce().getCameraFlashMode();

                curOpType = TYPE_FLASH_MODE;
                showConfigList(list, curValue, selfieActivity.getString(R.string.title_flash_mode));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showResolutions() {

        curOpType = TYPE_RESOLUTIONS;

        // The stored index defaults to 1 and must lie within resoNames; the list shows names only,
        // and resoValues is not read here.
        int idx = CfManager.getInstantce().getPrefValue("PREF_RESOLUTION_INDEX", 1);
        String curValue = resoNames[idx];

        if (activity != null) {
            showConfigList(Arrays.asList(resoNames), curValue, activity.getString(R.string.title_resolution));
        } else {
            showConfigList(Arrays.asList(resoNames), curValue, selfieActivity.getString(R.string.title_resolution));
        }
    }

    protected void showSelfTimer() {
        curOpType = TYPE_SELF_TIMER;

        int cameraSelfTimer = CfManager.getInstantce().getCameraSelfTimer();
        String curValue;
        // A timer of 0 is shown as the first timer name; any other value is its seconds with an
        // "s" suffix, so 10 becomes "10s".
        if (cameraSelfTimer == 0) {
            curValue = timerNames[0];
        } else {
            curValue = cameraSelfTimer + "s";
        }
        if (activity != null) {
            showConfigList(Arrays.asList(timerNames), curValue, activity.getString(R.string.title_self_timer));
        } else {
            showConfigList(Arrays.asList(timerNames), curValue, selfieActivity.getString(R.string.title_self_timer));
        }

    }

    /**
     * Closes any open modal first. A self-timer of 0 or less captures at once; a positive one
     * counts down first.
     */
    public void startTakePicture() {
        dismissViewModal();

        countDown = CfManager.getInstantce().getCameraSelfTimer();
        if (countDown > 0) {
            showTimer();
        } else {
            takePicture();
        }
    }

    protected void takePicture() {
        capturePicture();
    }

    protected void capturePicture() {
        // The busy layer goes up before the surface is asked to capture.
        showBusyLayer();

        mSurfaceView.requestToCapture();
    }

    private View.OnTouchListener mOnSurfaveViewTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A touch that only closes an open modal is not consumed
            if (dismissViewModal()) {
                return false;
            } else if (event.getAction() != MotionEvent.ACTION_DOWN) {
            } else {
                // Only a finger going down starts focusing; other actions fall through the empty
                // branch and are still consumed by returning true, and the focus result is not
                // used.
                if (checkCameraFocus(event)) {

                }
            }

            return true;
        }
    };

    /**
     * Maps a touch to the camera's -1000..1000 area space, asks for focus there and places the
     * ring. It returns true whenever a non-empty area was built, whether or not focusing could
     * start.
     */
    protected boolean checkCameraFocus(MotionEvent event) {
        boolean focusRes = false;
        mFocusImage.setVisibility(View.GONE);

        float x = event.getX();
        float y = event.getY();

        float touchMajor = event.getTouchMajor();
        float touchMinor = event.getTouchMinor();
        int viewWidth = mSurfaceView.getWidth();
        int viewHeight = mSurfaceView.getHeight();

        // camera areas run from -1000 to 1000 across the sensor, which the preview shows turned a
        // quarter (and mirrored for the front camera)
        boolean front = CfManager.getInstantce().getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Screen y drives sensor x and reversed screen x drives sensor y. For a 1080x1920
        // back-camera preview, a touch at x=540, y=480 gives sensorX = 480*2000/1920-1000 = -500
        // and sensorY = 540*2000/1080-1000 = 0.
        float sensorX = (front ? viewHeight - y : y) * 2000 / viewHeight - 1000;
        float sensorY = (viewWidth - x) * 2000 / viewWidth - 1000;
        // The minor and major axes of the touch set the half-size along each sensor axis, scaled
        // the same way; touchMajor 54 on a 1080-wide view gives halfY = 27*2000/1080 = 50.
        float halfX = touchMinor / 2 * 2000 / viewHeight;
        float halfY = touchMajor / 2 * 2000 / viewWidth;
        Rect touchRect = new Rect(
                (int) (sensorX - halfX),
                (int) (sensorY - halfY),
                (int) (sensorX + halfX),
                (int) (sensorY + halfY));

        // Clamps each edge into range, so a touch near the border gives a trimmed rectangle
        // instead of being rejected.
        if (touchRect.right > 1000) {
            touchRect.right = 1000;
        }
        if (touchRect.bottom > 1000) {
            touchRect.bottom = 1000;
        }
        if (touchRect.left < -1000) {
            touchRect.left = -1000;
        }
        if (touchRect.top < -1000) {
            touchRect.top = -1000;
        }

        // The rectangle is empty, and focusing is skipped, when the device reports a zero touch
        // size (left equals right) or when clamping leaves an edge past its opposite.
        if (touchRect.left < touchRect.right && touchRect.top < touchRect.bottom) {
            List<Camera.Area> focusArea = new ArrayList<Camera.Area>();

            // 1000 is the largest weight a Camera.Area accepts; this single area is the only one.
            focusArea.add(new Camera.Area(touchRect, 1000));

            // The callback hides the ring once the autofocus pass ends.
            if (manualFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    mFocusImage.setVisibility(View.GONE);
                }
            }, focusArea)) {

            } else {
                mFocusImage.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFocusImage.getLayoutParams();
            // Centres the ring on the touch, then keeps left within 0..mWindowWidth-mFocusWidth
            // and only pulls top up so the ring's bottom stays inside the preview; with a 160px
            // ring, x=30 gives left -50, clamped to 0.
            int left = (int) x - mFocusWidth / 2;
            int top = (int) y - mFocusWidth / 2;

            if (left < 0) {
                left = 0;
            } else if (left + mFocusWidth > mWindowWidth) {
                left = mWindowWidth - mFocusWidth;
            }

            if (top + mFocusWidth > mSurfaceView.getHeight()) {
                top = mSurfaceView.getHeight() - mFocusWidth;
            }

            params.leftMargin = left;
            params.topMargin = top;

            mFocusImage.setLayoutParams(params);
            mFocusImage.setVisibility(View.VISIBLE);
            if (mFocusAnimation == null) {
                if (activity != null) {
                    mFocusAnimation = AnimationUtils.loadAnimation(activity, R.anim.record_focus);
                } else {
                    mFocusAnimation = AnimationUtils.loadAnimation(selfieActivity, R.anim.record_focus);
                }
            }
            mFocusImage.startAnimation(mFocusAnimation);
            // Dropping any pending hide before posting a new one makes repeated taps restart the
            // 3.5 s from the latest tap.
            mHandler.removeMessages(HANDLE_HIDE_RECORD_FOCUS);
            mHandler.sendEmptyMessageDelayed(HANDLE_HIDE_RECORD_FOCUS, 3500);
            focusRes = true;
        }

        return focusRes;
    }

    /**
     * Returns true only after autofocus has been started. It returns false with no camera, a null
     * area or null parameters, when CameraUtils.hasICS() is false, or on any exception.
     */
    protected boolean manualFocus(Camera.AutoFocusCallback cb, List focusArea) {
        try {
            Camera camera;
            if (activity != null) {
                camera = activity.getCamera();
            } else {
                camera = selfieActivity.getCamera();
            }

            if (camera == null) {
                return false;
            }
            Camera.Parameters params = camera.getParameters();

            if (focusArea == null || params == null) {
                return false;
            }

            if (!CameraUtils.hasICS()) {
                return false;
            }

            // Stops any autofocus still running before the parameters change and a new pass
            // starts.
            camera.cancelAutoFocus();

            // Each area type is set only when the device supports at least one such area;
            // otherwise autofocus still runs with the camera's default area.
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(focusArea);
            }

            if (params.getMaxNumMeteringAreas() > 0) {
                params.setMeteringAreas(focusArea);
            }

            // FOCUS_MODE_AUTO makes autoFocus below run one focus pass and report through cb.
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);
            camera.autoFocus(cb);

            return true;
        } catch (Exception e) {

        }
        return false;
    }
}

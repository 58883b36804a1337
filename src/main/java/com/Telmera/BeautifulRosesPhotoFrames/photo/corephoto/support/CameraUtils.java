/*
 * Static helpers for the android.hardware.Camera API: a version check, preview-size choice,
 * opening and releasing a camera, and screen width.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public class CameraUtils {
	public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    // Picks the size closest to w x h by squared distance
    public static Camera.Size getPerfectPreviewSize(final List<Camera.Size> sizes, final int w, final int h)
    {
        // Ties keep the earlier size, and an empty list makes sizes.get(0) throw. For a 1280 by
        // 720 target, 1920 by 1080 scores 539,200 and 960 by 540 scores 134,800, so 960 by 540
        // wins.
        int idx = 0;
        int bestIdx = 0;
        int minDelta = Integer.MAX_VALUE;
        for (Camera.Size s : sizes)
        {
            int dw = s.width - w;
            int dh = s.height - h;
            int delta = dw * dw + dh * dh;
            if (delta < minDelta)
            {
                bestIdx = idx;
                minDelta = delta;
            }

            idx++;
        }
        return sizes.get(bestIdx);
    }

    /**
     * Returns null instead of throwing when the camera cannot be opened.
     */
    public static Camera getCameraInstance(int cameraId) {
		Camera c = null;
		try {
			c = Camera.open(cameraId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

    /**
     * Stops the preview before releasing; a null camera is ignored.
     */
    public static void releaseCamera(Camera camera) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }

    public static int getScreenWidth(Context context){
    	WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    	Display display = wm.getDefaultDisplay();
    	return display.getWidth();
    }

}

package com.Telmera.BeautifulRosesPhotoFrames.photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.Telmera.BeautifulRosesPhotoFrames.R;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Drives an editor screen the way a device would: GL callbacks by hand (Robolectric fires none), menu and option taps. */
final class EditorTestSupport {
    private EditorTestSupport() {
    }

    static GLSurfaceView surface(Activity a) {
        return (GLSurfaceView) ((ViewGroup) a.findViewById(R.id.center_rl)).getChildAt(0);
    }

    /** Waits until the GL thread has run every event queued so far, then lets the UI thread catch up. */
    static void drain(GLSurfaceView sv) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        sv.queueEvent(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("GL queue stuck");
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Surface created and sized (square, as the editors ask for), photos loaded, first frame drawn. */
    static GLSurfaceView open(Activity a) throws Exception {
        GLSurfaceView sv = surface(a);
        GLSurfaceView.Renderer r = (GLSurfaceView.Renderer) sv;
        // on the GL thread, as a device calls them, so that events they queue run after them
        sv.queueEvent(() -> r.onSurfaceCreated(null, null));
        drain(sv);
        sv.queueEvent(() -> r.onSurfaceChanged(null, 120, 120));
        drain(sv);
        sv.queueEvent(() -> r.onDrawFrame(null));
        drain(sv);
        return sv;
    }

    /** Taps item i of the bottom menu strip. */
    static void menu(Activity a, int i) {
        strip((ViewGroup) a.findViewById(R.id.menus_ll)).getChildAt(i).performClick();
        idle();
    }

    /** The options panel that the last menu tap opened. */
    static View panel(Activity a) {
        ViewGroup ops = a.findViewById(R.id.operations_ll);
        return ops.getChildAt(ops.getChildCount() - 1);
    }

    /** Picks item i of the options panel that a menu opened (grid or strip). */
    static void pick(Activity a, int i) {
        View panel = panel(a);
        GridView gv = panel.findViewById(R.id.ops_gv);
        if (gv != null) {
            gv.performItemClick(null, i, i);
        } else {
            strip((ViewGroup) panel).getChildAt(i).performClick();
        }
        idle();
    }

    static int optionCount(Activity a) {
        View panel = panel(a);
        GridView gv = panel.findViewById(R.id.ops_gv);
        return gv != null ? gv.getAdapter().getCount() : strip((ViewGroup) panel).getChildCount();
    }

    private static ViewGroup strip(ViewGroup v) {
        while (!(v.getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) v.getChildAt(0)).getChildAt(0).getId() == R.id.operation_iv)) {
            ViewGroup next = null;
            for (int i = 0; i < v.getChildCount(); i++) {
                if (v.getChildAt(i) instanceof ViewGroup) next = (ViewGroup) v.getChildAt(i);
            }
            v = next;
        }
        return v;
    }

    /** Done, then the frame that performs the capture and hands it to the helper's onImageReady. */
    static void done(Activity a, GLSurfaceView sv) throws Exception {
        a.findViewById(R.id.action_done).performClick();
        ((GLSurfaceView.Renderer) sv).onDrawFrame(null);
        drain(sv);
    }
}

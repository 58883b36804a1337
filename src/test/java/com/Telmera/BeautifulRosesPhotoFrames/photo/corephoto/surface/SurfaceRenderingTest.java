/*
 * Drives the app's OpenGL surface code under Robolectric with a GLES20 shadow that records every
 * shader source handed to GL. It uses that shadow for three kinds of check: the recorded sources
 * are compiled with an external tool, each curve collage template must paint one mask value per
 * photo, and touch events are played through editor views whose queueEvent runs its work at once.
 * The editor tests call the renderer callbacks by hand through inline, so surface creation, sizing
 * and drawing happen on the test thread, in that order, before any touch. JUnit builds a new
 * instance per test, so each test gets a fresh Listener, which counts delivered images and keeps
 * the last selected overlay.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.TemplateGenerator;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.*;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.frame.Frame;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.pattern.Pattern;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.shape.Shape;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.AdjustOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.BlenderOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.CameraOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.CollageCameraOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.CollageCameraSOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.FBOOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.ShapeOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.StencilOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.helper.MirrorCameraHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.AbstractMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.IMirror;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SurfaceRenderingTest.RecordingGLES20.class)
public class SurfaceRenderingTest {

    /** Keeps every shader source handed to GL, and reports a device with 16 units and 2048px textures. */
    @Implements(GLES20.class)
    public static class RecordingGLES20 extends ShadowGLES20 {
        /**
         * Shared by the static shadow methods, so it lives across tests and is cleared before the
         * shader sweep. A LinkedHashSet keeps first-seen order and keeps a source handed over many
         * times only once, so each distinct shader is compiled once.
         */
        static final Set<String> sources = new LinkedHashSet<>();

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            sources.add(source);
        }

        @Implementation
        protected static void glGetIntegerv(int name, int[] params, int offset) {
            // Any query other than GL_MAX_TEXTURE_SIZE gets 16, and only the slot at offset is
            // written.
            params[offset] = name == GLES20.GL_MAX_TEXTURE_SIZE ? 2048 : 16;
        }
    }

    /**
     * Records only the two callbacks the tests read: onImageReady increments imagesReady, and
     * onOverlaySelect overwrites selected, so a later call with null clears it; the other
     * callbacks do nothing.
     */
    static class Listener implements GLSVListener {
        int imagesReady;
        Overlay selected;
        public void onSurfaceChanged(int width, int height) { }
        public void onSurfaceCreated() { }
        public void onImagesLoaded() { }
        public void onViewReady() { }
        public void onImageReady(Bitmap bitmap) { imagesReady++; }
        public void onOverlaySelect(Overlay overlay) { selected = overlay; }
        public void onOverlayRemoved(Overlay overlay) { }
        public void onOverlayMove(Overlay overlay) { }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Listener listener = new Listener();

    /**
     * Compiles one recorded source with glslangValidator, which must be on the PATH, after adding
     * a GLSL ES 1.00 version line. The stage is fragment whenever gl_FragColor appears and vertex
     * otherwise. Returns an empty string on exit code 0, or else the tool's output followed by the
     * source, so a failure shows which shader broke.
     */
    private static String compileErrors(String source) throws Exception {
        File file = File.createTempFile("shader", ".glsl");
        Files.write(file.toPath(), ("#version 100\n" + source).getBytes(StandardCharsets.UTF_8));
        String stage = source.contains("gl_FragColor") ? "frag" : "vert";
        Process p = new ProcessBuilder("glslangValidator", "-S", stage, file.getPath()).redirectErrorStream(true).start();
        // The whole output is read before waitFor so the child never stalls on a full pipe; stderr
        // is already merged into this stream.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        file.delete();
        return p.waitFor() == 0 ? "" : out + source;
    }

    /**
     * Builds overlays for many operation combinations so that the shaders they assemble reach the
     * recording shadow, then compiles every distinct source. None of the overlays is kept; only
     * the recorded sources matter.
     */
    @Test
    public void everyAssembledShaderCompiles() throws Exception {
        // CfManager must be initialised before getInstantce is used in the camera loop.
        CfManager.init(context);
        // The set is static, so sources left over from earlier tests are dropped before the sweep.
        RecordingGLES20.sources.clear();
        // effects.get(1) to get(3) are used below, so the list needs at least four entries.
        List<IOperation> effects = HelperUtils.loadEffects(false);
        Frame frame = new Frame("1");
        IBlender[] blenders = {new BlenderRepeatLR2(), new BlenderRepeatUD2(), new BlenderRR2(), new BlenderRC2(),
                new BlenderMerge(), new B1(), new BlenderHRect(), new BlenderVRect(), new BlenderLuRd(), new BlenderUlDr()};
        // The mirror and blender sweep runs once for camera id 0 and once for camera id 1 on the
        // shared CfManager.
        for (int cameraId = 0; cameraId < 2; cameraId++) {
            CfManager.getInstantce().setCameraId(cameraId);
            for (Object m : MirrorCameraHelper.loadMirrors()) {
                IMirror mirror = (IMirror) m;
                // Each mirror is assembled twice: as a camera operation inside a CameraOverlay and
                // as a photo operation inside an OpenGLOverlay, both times after effect 1 and
                // before the frame.
                for (boolean camera : new boolean[]{true, false}) {
                    mirror.setIsCamera(camera);
                    ((AbstractMirror) mirror).setHalfEffect(true);
                    OpenGLOverlay overlay = camera ? new CameraOverlay() : new OpenGLOverlay("", 0, 0, 0);
                    overlay.setOperations(new IOperation[]{effects.get(1), mirror, frame});
                }
            }
            for (int i = 0; i < blenders.length; i++) {
                blenders[i].setHalfEffect(true);
                // Index 4 is BlenderMerge, the only blender not built in camera mode. For example,
                // BlenderVRect at 7 gets only the camera overlay, with the effect first, while
                // BlenderRepeatLR2 at 0 gets both the camera and the photo overlay.
                blenders[i].setCamera(i != 4);
                if (i != 4) new BlenderOverlay().setOperations(new IOperation[]{effects.get(2), blenders[i], frame});
                blenders[i].setCamera(false);
                // the photo blender offers the first five
                if (i < 5) new BlenderOverlay(0, 0).setOperations(new IOperation[]{blenders[i], effects.get(2), frame});
            }
        }
        // Every effect is also assembled alone with the frame in a photo overlay and in a camera
        // overlay, and without the frame in an FBOOverlay.
        for (IOperation effect : effects) {
            new OpenGLOverlay("", 0, 0, 0).setOperations(new IOperation[]{effect, frame});
            new CameraOverlay().setOperations(new IOperation[]{effect, frame});
            new FBOOverlay("", 0, 0, 0, 3, 1).setOperations(new IOperation[]{effect});
        }
        IOperation effect = effects.get(3);
        // The collage camera overlay takes the first grid template for two photos as its second
        // operation.
        new CollageCameraOverlay().setOperations(new IOperation[]{effect, (IOperation) TemplateGenerator.loadGrids(2).get(0)});
        new CollageCameraSOverlay().setOperations(new IOperation[]{effect});
        new ShapeOverlay(7).setOperations(new IOperation[]{effect, new Shape("basic/", "basic/", 1, 7, true), frame});
        new ShapeOverlay(0, 0, 1).setOperations(new IOperation[]{new Pattern(1, 2), new Shape("basic/", "basic/", 1, 1, false)});
        new StencilOverlay(1).setOperations(new IOperation[]{effect});
        // These three are only constructed; any shader their constructors hand to GL is recorded
        // too.
        new AdjustOverlay("", 0, 0, 0);
        new StickerOverlay("", 10, 10, 8, 64, 64);
        new TextOverlay(context, "a", 10, 10, 7, 64, 64);

        // Guards the sweep itself: if the shadow were not installed or the overlays stopped
        // assembling shaders, the set would be small and the compile loop below would pass without
        // checking anything.
        assertTrue(RecordingGLES20.sources.size() > 100);
        StringBuilder errors = new StringBuilder();
        for (String source : RecordingGLES20.sources) {
            errors.append(compileErrors(source));
        }
        // Comparing against an empty string makes a failure print every broken shader's log and
        // source at once.
        assertEquals("", errors.toString());
    }

    /**
     * Each curve template for 1 to 5 photos paints its mask into a 120 by 120 ALPHA_8 bitmap. The
     * test expects part k to be painted with alpha value k, so a 3-photo curve must leave the
     * values 1, 2 and 3 somewhere in the mask; unpainted pixels give 0, which is ignored.
     */
    @Test
    public void everyCurveMaskShowsItsParts() {
        for (int photos = 1; photos <= 5; photos++) {
            for (Object o : TemplateGenerator.loadCurves(photos)) {
                ICurve curve = (ICurve) o;
                curve.initPaths(120, 120);
                curve.setBorderWidth(0.01f);
                Bitmap mask = Bitmap.createBitmap(120, 120, Bitmap.Config.ALPHA_8);
                curve.drawPaths(new Canvas(mask));
                // ALPHA_8 stores one byte per pixel, so 120 × 120 bytes hold the whole mask.
                ByteBuffer pixels = ByteBuffer.allocate(120 * 120);
                mask.copyPixelsToBuffer(pixels);
                Set<Integer> parts = new HashSet<>();
                // Masking with 0xFF turns Java's signed byte into the 0 to 255 alpha value.
                for (byte b : pixels.array()) parts.add(b & 0xFF);
                String name = curve.getClass().getSimpleName();
                // The template must report one part per photo of its group.
                assertEquals(name, photos, curve.getPartCount());
                for (int part = 1; part <= photos; part++) {
                    assertTrue(name + " part " + part, parts.contains(part));
                }
            }
        }
    }

    /**
     * Runs the renderer callbacks by hand on the test thread, with null GL objects and a square
     * 400 by 400 surface, in the order create, size, then one frame. It returns the same view so
     * the call can wrap a constructor.
     */
    private static EditorBaseGLSV inline(EditorBaseGLSV glsv) {
        glsv.onSurfaceCreated(null, null);
        glsv.onSurfaceChanged(null, 400, 400);
        glsv.onDrawFrame(null);
        return glsv;
    }

    /**
     * A single-pointer event whose down time and event time are both now, with no meta state.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * A two-pointer event with pointer ids 0 and 1 at the given coordinates. Precision is 1, and
     * the device, edge flags, source and flags are 0.
     */
    private static MotionEvent touch(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The first pointer keeps the default id 0; the second needs a distinct id.
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The editor's queueEvent runs each task at once, so work meant for the GL thread is done when
     * each call returns. A tap at the middle of the 400 by 400 surface selects the new text, and
     * the listener hands that text to the test.
     */
    @Test
    public void textIsRedrawnWhenEditedAndFollowsTheFinger() {
        EditorBaseGLSV glsv = inline(new EditorBaseGLSV(context, listener) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        });
        glsv.addTextOverlay("Hi");
        glsv.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        TextOverlay text = (TextOverlay) listener.selected;
        assertNotNull(text);
        // This is the width before the edit: the 15-character text must more than double the width
        // of the 2-character "Hi" once a frame redraws it.
        float width = text.getImageWidth();

        text.setText("Hi there, roses");
        glsv.onDrawFrame(null);
        assertTrue(text.getImageWidth() > width * 2);

        glsv.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 230));
        // the hit box is set from the centre before a move, so a second move brings it along
        glsv.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 230));
        glsv.onTouchEvent(touch(MotionEvent.ACTION_UP, 250, 230));
        // The finger moved 50 right and 30 down from the tap at 200,200, and the text, picked at
        // the surface middle, is expected at centre 50,30.
        assertEquals(50f, text.getCenterX(), 0.01f);
        assertEquals(30f, text.getCenterY(), 0.01f);

        // two fingers twisted a half turn: the text turns upside down and stays so
        glsv.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 230, 230));
        glsv.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 230, 230, 270, 230));
        // Fingers at 230,230 and 270,230 give a starting angle of atan2(0, 40) = 0. This move
        // swaps them, giving atan2(0, −40) = π, so the twist adds π; the span stays 40, so the
        // scale is unchanged. The absolute value is taken because the turn may come out as π or
        // −π.
        glsv.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 270, 230, 230, 230));
        assertEquals(Math.PI, Math.abs(text.getAngle()), 0.01);
    }

    @Test
    public void editorTakesATouchBeforeItsTextLayerAndAnEmptyPhotoList() {
        EditorBaseGLSV glsv = new EditorBaseGLSV(context, listener) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
        glsv.onSurfaceCreated(null, null);
        glsv.onSurfaceChanged(null, 400, 300); // not square: ignored, so no text layer yet
        // Before a square surface size arrives, the editor must accept a touch and an empty photo
        // array without throwing and without selecting anything.
        glsv.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        glsv.addOverlays(new File[0]);
        assertNull(listener.selected);
    }

    @Test
    public void patternBackgroundUsesTheIndexUnderTheFlag() {
        EditorBaseGLSV glsv = inline(new EditorBaseGLSV(context, listener) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        });
        // 0x01000000 + 3 sets the flag in the high byte and leaves 3 in the low bits, so the
        // background must become the very pattern object at index 3. The operations array is read
        // by reflection.
        glsv.updateBackground(0x01000000 + 3);
        IOperation[] operations = ReflectionHelpers.getField(glsv.surfaceBgOverlay, "operations");
        assertSame(glsv.patterns.get(3), operations[0]);
    }

    /**
     * inline draws one frame and the test draws one more with no capture asked, so no image may
     * arrive. After requestToCapture two frames are drawn and exactly one image must arrive, which
     * also rules out a capture on every later frame.
     */
    @Test
    public void filtersEditorSavesOnlyWhenAsked() {
        FiltersEditorGLSV glsv = new FiltersEditorGLSV(context, listener) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
        inline(glsv);
        glsv.onDrawFrame(null);
        assertEquals(0, listener.imagesReady);
        glsv.requestToCapture();
        glsv.onDrawFrame(null);
        glsv.onDrawFrame(null);
        assertEquals(1, listener.imagesReady);
    }
}

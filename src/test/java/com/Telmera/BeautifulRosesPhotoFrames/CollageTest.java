/*
 * End-to-end tests of the collage editor (MainActivity) through its panels, reading results from
 * the shared WorkSpace statics: width, height, workLayer, layerStickers, imageBitmaps and
 * selColors. A cell is filled by tapping a point of workLayer, which starts an ACTION_GET_CONTENT
 * pick that the test answers with a file Uri. The helpers idle the main looper after each tap (500
 * ms) and after each layout save (200 ms) so that work posted by the editor completes. Saved
 * collages are decoded from disk and checked at sample pixels, with each colour channel allowed to
 * differ by less than 40.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesViewFancy;
import com.Telmera.BeautifulRosesPhotoFrames.classes.StickerImageView;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /**
     * A two-cell collage with a text sticker and a wide coloured border is written to the save
     * folder, checked pixel by pixel, and shared through the FileProvider.
     */
    @Test
    public void collageOfTwoPicturesWithTextIsSavedAndShared() throws Exception {
        // public folders lie in the external storage, as on a device (the FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The editor is reached from the menu's Collage tile, so the intent the menu builds is the
        // one the editor starts with.
        ChooserActivity menu = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        menu.findViewById(R.id.m_Collage).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        chooseLayout(activity, 1);   // "Grid 2": two cells side by side
        // WorkSpace.width and height are read only after the layout is applied; the cell centres
        // and sample points below are derived from them.
        int w = WorkSpace.width, h = WorkSpace.height;

        // In the side-by-side layout, the cell centres lie at x = w/4 and x = 3w/4, both at half
        // height.
        fillCell(activity, w / 4, h / 2, picture(activity, Color.RED));
        fillCell(activity, w * 3 / 4, h / 2, picture(activity, Color.BLUE));

        // Open the text panel, type "Hi" and save; this adds exactly one sticker to layerStickers.
        activity.findViewById(R.id.tvText).performClick();
        ((EditText) activity.findViewById(R.id.edittextText)).setText("Hi");
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals(1, WorkSpace.layerStickers.getChildCount());

        // Border progress 100 gives the widest border, and colour progress 12 picks selColors[12],
        // the colour asserted below.
        activity.findViewById(R.id.tvStyle).performClick();
        ((SeekBar) activity.findViewById(R.id.seekBarBorder)).setProgress(100);
        ((SeekBar) activity.findViewById(R.id.seekBarStyleColor)).setProgress(12);
        // The first tvSave closes the style panel; after settle, the second press on the same id
        // is followed by the check for exactly one saved file.
        activity.findViewById(R.id.tvSave).performClick();
        settle();
        activity.findViewById(R.id.tvSave).performClick();

        // All files in the save folder are listed; exactly one file there means this single save
        // is the only output.
        File[] saved = new File(Utils.getSaveFilePath(activity)).getParentFile().listFiles();
        assertEquals(1, saved.length);
        Bitmap bm;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            bm = BitmapFactory.decodeStream(in);
        }
        assertEquals(w, bm.getWidth());
        // y = 15% of the height lies inside both cells; the points (w/2, y) on the seam between
        // cells and (2, h/2) on the left edge must both show the border colour.
        int y = (int) (h * 0.15f);
        assertColor(Color.RED, bm.getPixel(w / 4, y));
        assertColor(Color.BLUE, bm.getPixel(w * 3 / 4, y));
        assertColor(WorkSpace.selColors[12], bm.getPixel(w / 2, y));   // the wide border in the chosen colour
        assertColor(WorkSpace.selColors[12], bm.getPixel(2, h / 2));
        // Counts near-white pixels over the whole collage; more than 100 is taken as the white
        // text of the sticker being drawn in.
        int white = 0;
        for (int x = 0; x < w; x++)
            for (int yy = 0; yy < h; yy++)
                if (near(Color.WHITE, bm.getPixel(x, yy))) white++;
        assertTrue("the text sticker is in the picture", white > 100);

        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND. Its stream Uri must use
        // the app's easyphotopicker FileProvider, and its last segment must name a file in the
        // save folder.
        activity.findViewById(R.id.tvShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".easyphotopicker.fileprovider", shared.getAuthority());
        assertTrue(new File(saved[0].getParentFile(), shared.getLastPathSegment()).isFile());
    }

    /**
     * Switching to the shaped layout (tag 256) keeps the photo and the sticker, moves the sticker
     * layer inside the new work layer, hides the corner row in the style panel, and the ratio row
     * still has 7 buttons after a stop and restart.
     */
    @Test
    public void shapedLayoutKeepsPicturesAndStickersAndTheStylePanelFitsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        chooseLayout(activity, 0);
        fillCell(activity, WorkSpace.width / 2, WorkSpace.height / 2, picture(activity, Color.RED));
        // The first sticker is added before the layout switch, so keeping it across the switch is
        // what is tested.
        activity.findViewById(R.id.tvSticker).performClick();
        ((LinearLayout) activity.findViewById(R.id.linearLayoutStickerButtons)).getChildAt(0).performClick();

        // Here no tvSave is pressed after the layout is picked; the asserts read the new workLayer
        // straight away.
        activity.findViewById(R.id.tvLayout).performClick();
        ((LinearLayout) activity.findViewById(R.id.llGridLayouts)).findViewWithTag(256).performClick();

        assertTrue(WorkSpace.workLayer instanceof GridImagesViewFancy);
        assertEquals(WorkSpace.workLayer, WorkSpace.layerStickers.getParent());
        assertEquals(1, WorkSpace.layerStickers.getChildCount());
        assertNotNull(WorkSpace.imageBitmaps[0]);
        activity.findViewById(R.id.tvStyle).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutStyleShapeCorner).getVisibility());
        controller.pause().stop().restart().start().resume();   // back from the frame download screen
        assertEquals(7, ((LinearLayout) activity.findViewById(R.id.linearLayoutStyleRatioButtons)).getChildCount());
    }

    /**
     * Sticker opacity is progress/100, so 40 gives alpha 0.4. A new sticker resets the seek bar to
     * 100, and touching the first sticker brings back its 40.
     */
    @Test
    public void stickerOpacityFollowsTheSeekBarAndShowsOnTouch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tvSticker).performClick();
        LinearLayout buttons = activity.findViewById(R.id.linearLayoutStickerButtons);
        assertEquals(6, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        StickerImageView first = (StickerImageView) WorkSpace.layerStickers.getChildAt(0);
        SeekBar opacity = activity.findViewById(R.id.seekBarStickerOpacity);
        opacity.setProgress(40);
        assertEquals(0.4f, first.getMyAlpha(), 0.01f);

        buttons.getChildAt(1).performClick();   // a second sticker is the active one now
        assertEquals(100, opacity.getProgress());
        // Only an ACTION_DOWN at the sticker's centre is sent; that alone makes the first sticker
        // active again.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f, 0));
        assertEquals(40, opacity.getProgress());
    }

    /**
     * A filled cell's popup removes the photo, and an empty cell starts a new pick. Neither a
     * cancelled pick nor a Uri of a missing file puts a picture back in the cell.
     */
    @Test
    public void photoCanBeRemovedAndAFailedPickLeavesTheCellEmpty() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseLayout(activity, 0);
        int x = WorkSpace.width / 2, y = WorkSpace.height / 2;
        fillCell(activity, x, y, picture(activity, Color.RED));
        tap(x, y);   // a filled cell offers "Remove photo"
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item at index 1 is clicked through the popup's listener, and this empties
        // imageBitmaps[0].
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        assertNull(WorkSpace.imageBitmaps[0]);

        tap(x, y);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("an empty cell asks for a picture again", pick);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(WorkSpace.imageBitmaps[0]);
        // The same pick is answered a second time with RESULT_OK and a Uri of a file that was
        // never written; the cell must stay empty.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "missing.png"))));
        assertNull(WorkSpace.imageBitmaps[0]);
    }

    /**
     * A fullImagePath extra from the download screen is loaded as a frame. Its colour must show at
     * the collage's left edge once drawing settles.
     */
    @Test
    public void frameChosenOnTheDownloadScreenIsPutOnTheCollage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fullImagePath", "assets://images/frames/s_frame_0.png");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        int frameColor = 0xFF8E24AA;
        Bitmap bm = Bitmap.createBitmap(WorkSpace.width, WorkSpace.height, Bitmap.Config.ARGB_8888);
        // The frame may load off the main thread, so the work layer is drawn into a bitmap again
        // on each poll until the edge pixel matches.
        TestSupport.waitFor(() -> {
            WorkSpace.workLayer.draw(new Canvas(bm));
            return near(frameColor, bm.getPixel(2, WorkSpace.height / 2));
        });
        assertColor(frameColor, bm.getPixel(2, WorkSpace.height / 2));
    }

    /**
     * Picks a layout by its view tag. The int is boxed to an Integer, and findViewWithTag compares
     * tags with equals, so the tag must be that Integer. The layout is then saved and settled.
     */
    private static void chooseLayout(MainActivity activity, int gridNumber) {
        activity.findViewById(R.id.tvLayout).performClick();
        ((LinearLayout) activity.findViewById(R.id.llGridLayouts)).findViewWithTag(gridNumber).performClick();
        activity.findViewById(R.id.tvSave).performClick();
        settle();
    }

    /**
     * 200 ms of main-looper time lets work the editor posted with a delay run.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    // a tap on the cell, then the gallery answers with the picture
    private static void fillCell(MainActivity activity, int x, int y, Uri picture) {
        // Fails unless the tap started an ACTION_GET_CONTENT pick; the answer is then delivered
        // and the looper idled so the cell's bitmap is set.
        tap(x, y);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up 50 ms apart on workLayer, then 500 ms of looper time so a popup or a pick
     * it posts has started.
     */
    private static void tap(int x, int y) {
        TestSupport.tap(WorkSpace.workLayer, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * A 200x150 PNG named by the colour in hex, so red and blue cells use separate files;
     * Color.RED gives cell_ffff0000.png.
     */
    private static Uri picture(Activity activity, int color) throws Exception {
        return Uri.fromFile(TestSupport.picture(new File(activity.getCacheDir(), "cell_" + Integer.toHexString(color) + ".png"), 200, 150, color));
    }

    /**
     * Alpha is ignored; each of red, green and blue must be within 39. For example, 0xFFFF0000
     * against 0xFFE01010 differs by 31, 16 and 16, so it passes.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    /**
     * The message shows both colours as eight hex digits, alpha included, though alpha is not
     * compared.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(String.format("expected #%08X, got #%08X", expected, actual), near(expected, actual));
    }
}

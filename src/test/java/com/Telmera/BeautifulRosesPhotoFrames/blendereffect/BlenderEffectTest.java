/*
 * Drives the overlay and blender editors end to end under Robolectric with native graphics. A blue
 * picture is picked and cropped through the chooser, a catalogue item is applied, opacity and a
 * text are added, and then the pixels of the saved PNG are checked. Two shared helpers serve both
 * editor tests: one walks the menu tile to the cropper, the other does the opacity, text and save
 * steps. ContentServer serves the catalogues and is started once for the class. A third test
 * checks the save dialog of a fresh overlay editor and the message shown when its output folder
 * cannot be made.
 */
package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BeautifulRosesPhotoFrames.ChooserActivity;
import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;
import com.Telmera.BeautifulRosesPhotoFrames.stub.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderEffectTest {
    /**
     * Fill colour of the picked picture; the expected pixel colours below are worked out from it.
     */
    private static final int PHOTO = Color.BLUE;

    /**
     * Runs once before any test in the class, so every catalogue request in these tests reaches
     * the same running server.
     */
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void overlayPickedFromTheCatalogueIsSavedOverThePhotoWithText() throws Exception {
        Intent toEditor = editorIntentFromMenu(R.id.m_Overlay);
        assertEquals(OverlayMainActivity.class.getName(), toEditor.getComponent().getClassName());
        ActivityController<OverlayMainActivity> controller = Robolectric.buildActivity(OverlayMainActivity.class, toEditor).setup();
        final OverlayMainActivity overlay = controller.get();
        final ImageView ivOverlay = overlay.findViewById(R.id.ivOverlay);
        // Both the overlay and the cropped photo load asynchronously, so the test polls until each
        // ImageView has a drawable before it taps anything.
        waitFor(() -> ivOverlay.getDrawable() != null && ((ImageView) overlay.findViewById(R.id.ivSelectedFromGalleryOrCamera)).getDrawable() != null);

        // the overlay of the first category (a white disc)
        overlay.findViewById(R.id.tvOverlay).performClick();
        final RecyclerView subList = overlay.findViewById(R.id.hlvSubCustomList);
        waitFor(() -> subList.getChildCount() > 0);
        // Kept so that the wait below can tell, by identity, when the tapped item has replaced the
        // overlay already shown.
        final Object defaultOverlay = ivOverlay.getDrawable();
        subList.getChildAt(0).performClick();
        waitFor(() -> ivOverlay.getDrawable() != defaultOverlay);
        overlay.findViewById(R.id.tvSave).performClick();

        // a sticker of the first category (a green disc), left where it lands (top left); "Ok" hides its handles
        overlay.findViewById(R.id.tvSticker).performClick();
        // Switching to stickers installs a new adapter on the same list, so waiting for a
        // different adapter that has children keeps the test from clicking a leftover overlay
        // item.
        final Object overlays = subList.getAdapter();
        waitFor(() -> subList.getAdapter() != overlays && subList.getChildCount() > 0);
        subList.getChildAt(0).performClick();
        final ViewGroup rlMainEditView = overlay.findViewById(R.id.rlMainEditView);
        // A placed sticker is added as the last child of the edit view, which is how the test
        // knows the tap took effect.
        waitFor(() -> rlMainEditView.getChildAt(rlMainEditView.getChildCount() - 1) instanceof StickerImageView);
        overlay.findViewById(R.id.tvSave).performClick();

        Bitmap result = saveWithOpacity200AndText(overlay, "Overlay_");
        // above the text: 200/255 of the white overlay over the blue photo
        assertColor(Color.rgb(200, 200, 255), result.getPixel(result.getWidth() / 2, result.getHeight() / 4), 30);
        // Handle size in pixels; at density 1 it is 24, so the green sticker is sampled at (44,
        // 44) and the expected black at (12, 12).
        int handle = 24 * (int) overlay.getResources().getDisplayMetrics().density;
        assertColor(Color.rgb(139, 195, 74), result.getPixel(handle / 2 + 32, handle / 2 + 32), 30);
        assertColor(Color.BLACK, result.getPixel(handle / 2, handle / 2), 30);
        controller.pause().stop().destroy();
    }

    @Test
    public void photoIsBlendedOverABackgroundPickedFromTheCatalogue() throws Exception {
        Intent toEditor = editorIntentFromMenu(R.id.m_BlenderBg);
        assertEquals(BlenderMainActivity.class.getName(), toEditor.getComponent().getClassName());
        ActivityController<BlenderMainActivity> controller = Robolectric.buildActivity(BlenderMainActivity.class, toEditor).setup();
        final BlenderMainActivity blender = controller.get();
        // Only the photo has to be loaded here; the background stays empty until one is picked.
        waitFor(() -> ((ImageView) blender.findViewById(R.id.ivSelectedFromGalleryOrCamera)).getDrawable() != null);

        // the first background of the second category (a yellow disc), downloaded into files/background2/sample
        blender.findViewById(R.id.tvBG).performClick();
        final LinearLayout categories = blender.findViewById(R.id.llCustomList);
        waitFor(() -> categories.getChildCount() > 1);
        categories.getChildAt(1).performClick();
        final View subList = blender.findViewById(R.id.hsvSubCustomList);
        // The sub list's tag names the category it shows, so this wait ends only once the second
        // category is in; the next line checks that its first image was written under the app's
        // files folder.
        waitFor(() -> "background2".equals(subList.getTag()));
        assertTrue(new File(blender.getFilesDir(), "background2/sample/1.png").exists());
        final ImageView ivBackground = blender.findViewById(R.id.ivBackground);
        ((LinearLayout) blender.findViewById(R.id.llSubCustomList)).getChildAt(0).performClick();
        waitFor(() -> ivBackground.getDrawable() != null);
        blender.findViewById(R.id.tvSave).performClick();

        blender.findViewById(R.id.tvBlend).performClick();
        LinearLayout blendList = blender.findViewById(R.id.llCustomList);
        // Blend modes are found by title, not position; if no entry reads DARKEN, nothing is
        // clicked and the colour check below fails.
        for (int i = 0; i < blendList.getChildCount(); i++) {
            TextView title = blendList.getChildAt(i).findViewById(R.id.tvHorizontalItem);
            if (title.getText().toString().equals("DARKEN")) blendList.getChildAt(i).performClick();
        }
        blender.findViewById(R.id.tvSave).performClick();

        Bitmap result = saveWithOpacity200AndText(blender, "Blender_");
        // above the text: darken of the blue photo at 200/255 over the background (255,235,59): s + d - max(s*da, d*sa)
        assertColor(Color.rgb(55, 51, 59), result.getPixel(result.getWidth() / 2, result.getHeight() / 4), 30);
        controller.pause().stop().destroy();
    }

    @Test
    public void firstSavePressOfAFreshOverlayEditorOffersSaveAndShareAndASaveThatCannotWriteSaysSo() throws Exception {
        // Built with no intent, so no photo or catalogue is involved before the first save press.
        ActivityController<OverlayMainActivity> controller = Robolectric.buildActivity(OverlayMainActivity.class).setup();
        controller.get().findViewById(R.id.tvSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.tvShare));

        // a plain file where the folder belongs
        assertTrue(new File(Environment.getExternalStorageDirectory(), controller.get().getString(R.string.app_name)).createNewFile());
        dialog.findViewById(R.id.tvSave).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The test checks the toast's exact wording, so any change to that string must be matched
        // here.
        assertEquals("Some thing wrong happen", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    // the menu tile, gallery: the test's picture is the one picked, then cropped by the cropper
    private static Intent editorIntentFromMenu(int tile) throws Exception {
        addGallery();
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        // A 200 by 200 picture filled with PHOTO, written to the chooser's files folder, is the
        // one the gallery pick returns.
        Intent toCropper = pickPhoto(chooser, tile, picture(new File(chooser.getFilesDir(), "picked.png"), 200, 200, PHOTO));
        // The chooser must have started the cropper for result with request code 203 before the
        // crop step runs.
        assertEquals(203, shadowOf(chooser).getNextStartedActivityForResult().requestCode);
        return crop(chooser, toCropper);
    }

    // opacity 200/255, then a text through TextFragment: "Ok" puts it on the saved view and closes the fragment
    private static Bitmap saveWithOpacity200AndText(FragmentActivity editor, String prefix) throws Exception {
        // Opens the opacity option; the seek bar is set to 200, and the Save press that follows
        // confirms it.
        editor.findViewById(R.id.tvOpacity).performClick();
        ((SeekBar) editor.findViewById(R.id.seekBarForOpacity)).setProgress(200);
        editor.findViewById(R.id.tvSave).performClick();
        editor.findViewById(R.id.tvText).performClick();
        ((EditText) editor.findViewById(R.id.edittextText)).setText("Roses");
        // the font page lists System and the two shipped fonts, and each applies
        editor.findViewById(R.id.viewPagerTextFont).measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // The pager was measured at 480 by 200 just above, so its page has laid out the font
        // buttons before they are tapped.
        for (int font : new int[]{R.id.buttonFont0, R.id.buttonFont1, R.id.buttonFont2}) {
            editor.findViewById(font).performClick();
        }
        assertEquals("Constan", ((Button) editor.findViewById(R.id.buttonFont2)).getText().toString());
        // Only three fonts are listed, so the fourth button stays blank.
        assertEquals("", ((Button) editor.findViewById(R.id.buttonFont3)).getText().toString());
        editor.findViewById(R.id.tvSave).performClick();
        // Runs the posted fragment transaction before the test checks that the text fragment is
        // gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.fragment_continer));
        // WorkSpace.layerStickers is static, so the count assumes that only this test's text has
        // been added to it.
        assertEquals(1, WorkSpace.layerStickers.getChildCount());
        View parent = WorkSpace.layerStickers;
        // Walks up the parents until it reaches rlMainEditView; reaching the top without it leaves
        // null and fails the assertion below.
        while (parent != null && parent.getId() != R.id.rlMainEditView) {
            parent = (View) parent.getParent();
        }
        assertNotNull("the text is inside the saved view", parent);

        // Advances the main looper 100 ms so that delayed work posted during the text step runs
        // before the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        editor.findViewById(R.id.tvSave).performClick();
        // The editor's Save press opens the dialog; its own Save button starts the write.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        final File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // The file appears only after the save completes, so the test polls until the folder lists
        // one.
        waitFor(() -> folder.list() != null && folder.list().length > 0);
        // Takes the first file, which relies on the folder holding only this save.
        File saved = folder.listFiles()[0];
        assertTrue(saved.getName().startsWith(prefix) && saved.getName().endsWith(".png"));
        byte[] magic = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(magic));
        }
        // A PNG signature has "PNG" in bytes 1 to 3, so this confirms the format and not just the
        // file name.
        assertEquals("PNG", new String(magic, 1, 3, "US-ASCII"));
        return BitmapFactory.decodeFile(saved.getPath());
    }
}

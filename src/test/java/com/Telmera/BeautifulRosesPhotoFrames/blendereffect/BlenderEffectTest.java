package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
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
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderEffectTest {
    private static final int PHOTO = Color.BLUE;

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
        waitFor(() -> ivOverlay.getDrawable() != null && ((ImageView) overlay.findViewById(R.id.ivSelectedFromGalleryOrCamera)).getDrawable() != null);

        // the overlay of the first category (a white disc)
        overlay.findViewById(R.id.tvOverlay).performClick();
        final RecyclerView subList = overlay.findViewById(R.id.hlvSubCustomList);
        waitFor(() -> subList.getChildCount() > 0);
        final Object defaultOverlay = ivOverlay.getDrawable();
        subList.getChildAt(0).performClick();
        waitFor(() -> ivOverlay.getDrawable() != defaultOverlay);
        overlay.findViewById(R.id.tvSave).performClick();

        // a sticker of the first category (a green disc), left where it lands (top left); "Ok" hides its handles
        overlay.findViewById(R.id.tvSticker).performClick();
        final Object overlays = subList.getAdapter();
        waitFor(() -> subList.getAdapter() != overlays && subList.getChildCount() > 0);
        subList.getChildAt(0).performClick();
        final ViewGroup rlMainEditView = overlay.findViewById(R.id.rlMainEditView);
        waitFor(() -> rlMainEditView.getChildAt(rlMainEditView.getChildCount() - 1) instanceof StickerImageView);
        overlay.findViewById(R.id.tvSave).performClick();

        overlay.findViewById(R.id.tvOpacity).performClick();
        ((SeekBar) overlay.findViewById(R.id.seekBarForOpacity)).setProgress(200);
        overlay.findViewById(R.id.tvSave).performClick();

        addText(overlay);
        File saved = save(overlay, "Overlay_");

        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // above the text: 200/255 of the white overlay over the blue photo
        assertColor(Color.rgb(200, 200, 255), result.getPixel(result.getWidth() / 2, result.getHeight() / 4));
        int handle = 24 * (int) overlay.getResources().getDisplayMetrics().density;
        assertColor(Color.rgb(139, 195, 74), result.getPixel(handle / 2 + 32, handle / 2 + 32));
        assertColor(Color.BLACK, result.getPixel(handle / 2, handle / 2));
        controller.pause().stop().destroy();
    }

    @Test
    public void photoIsBlendedOverABackgroundPickedFromTheCatalogue() throws Exception {
        Intent toEditor = editorIntentFromMenu(R.id.m_BlenderBg);
        assertEquals(BlenderMainActivity.class.getName(), toEditor.getComponent().getClassName());
        ActivityController<BlenderMainActivity> controller = Robolectric.buildActivity(BlenderMainActivity.class, toEditor).setup();
        final BlenderMainActivity blender = controller.get();
        waitFor(() -> ((ImageView) blender.findViewById(R.id.ivSelectedFromGalleryOrCamera)).getDrawable() != null);

        // the first background of the second category (a yellow disc), downloaded into files/background2/sample
        blender.findViewById(R.id.tvBG).performClick();
        final LinearLayout categories = blender.findViewById(R.id.llCustomList);
        waitFor(() -> categories.getChildCount() > 1);
        categories.getChildAt(1).performClick();
        final View subList = blender.findViewById(R.id.hsvSubCustomList);
        waitFor(() -> "background2".equals(subList.getTag()));
        assertTrue(new File(blender.getFilesDir(), "background2/sample/1.png").exists());
        final ImageView ivBackground = blender.findViewById(R.id.ivBackground);
        ((LinearLayout) blender.findViewById(R.id.llSubCustomList)).getChildAt(0).performClick();
        waitFor(() -> ivBackground.getDrawable() != null);
        blender.findViewById(R.id.tvSave).performClick();

        blender.findViewById(R.id.tvBlend).performClick();
        LinearLayout blendList = blender.findViewById(R.id.llCustomList);
        for (int i = 0; i < blendList.getChildCount(); i++) {
            TextView title = blendList.getChildAt(i).findViewById(R.id.tvHorizontalItem);
            if (title.getText().toString().equals("DARKEN")) blendList.getChildAt(i).performClick();
        }
        blender.findViewById(R.id.tvSave).performClick();

        blender.findViewById(R.id.tvOpacity).performClick();
        ((SeekBar) blender.findViewById(R.id.seekBarForOpacity)).setProgress(200);
        blender.findViewById(R.id.tvSave).performClick();

        addText(blender);
        File saved = save(blender, "Blender_");

        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // above the text: darken of the blue photo at 200/255 over the background (255,235,59): s + d - max(s*da, d*sa)
        assertColor(Color.rgb(55, 51, 59), result.getPixel(result.getWidth() / 2, result.getHeight() / 4));
        controller.pause().stop().destroy();
    }

    @Test
    public void firstSavePressOfAFreshOverlayEditorOffersSaveAndShare() throws Exception {
        ActivityController<OverlayMainActivity> controller = Robolectric.buildActivity(OverlayMainActivity.class).setup();
        controller.get().findViewById(R.id.tvSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.tvShare));
        controller.pause().stop().destroy();
    }

    // the menu tile, gallery: the test's picture is the one picked, then cropped by the cropper
    private static Intent editorIntentFromMenu(int tile) throws Exception {
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(chooser.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        chooser.findViewById(tile).performClick();
        chooser.findViewById(R.id.galleryCDButton).performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        File picture = new File(chooser.getFilesDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        try (OutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult toCropper = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(203, toCropper.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        shadowOf(chooser).receiveResult(toCropper.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return shadowOf(chooser).getNextStartedActivity();
    }

    // a text through TextFragment: "Ok" puts it on the saved view and closes the fragment
    private static void addText(FragmentActivity editor) {
        editor.findViewById(R.id.tvText).performClick();
        ((EditText) editor.findViewById(R.id.edittextText)).setText("Roses");
        editor.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.fragment_continer));
        assertEquals(1, WorkSpace.layerStickers.getChildCount());
        View parent = WorkSpace.layerStickers;
        while (parent != null && parent.getId() != R.id.rlMainEditView) {
            parent = (View) parent.getParent();
        }
        assertNotNull("the text is inside the saved view", parent);
    }

    private static File save(Activity editor, final String prefix) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        editor.findViewById(R.id.tvSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        final File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        waitFor(() -> folder.list() != null && folder.list().length > 0);
        File saved = folder.listFiles()[0];
        assertTrue(saved.getName().startsWith(prefix) && saved.getName().endsWith(".png"));
        byte[] magic = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(magic));
        }
        assertEquals("PNG", new String(magic, 1, 3, "US-ASCII"));
        return saved;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void assertColor(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected %08x, got %08x", expected, actual), diff < 30);
    }
}

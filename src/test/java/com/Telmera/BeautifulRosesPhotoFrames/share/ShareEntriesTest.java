/*
 * Checks the activities that receive pictures and text from other apps, and the install-referral
 * receivers. A shared picture goes from an entry activity to ChooserActivity and from there to an
 * editor. editorIntent follows that route, and pictureOf finds the picture path in whichever extra
 * the editor was given. The entries are only created, so the tests read the intents the entries
 * start rather than running them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import com.Telmera.BeautifulRosesPhotoFrames.ChooserActivity;
import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.BlenderMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.OverlayMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.PIPActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorEditorActivity;
import com.Telmera.BeautifulRosesPhotoFrames.receiver.PharmaInstallationReceiver;
import com.Telmera.BeautifulRosesPhotoFrames.referral.ReferralReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareEntriesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sharedPictureReachesItsEditorFromEachRoutedEntry() throws Exception {
        // A small file written to the cache folder; it is only compared byte for byte, never
        // decoded.
        File picture = new File(context.getCacheDir(), "shared.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // A content Uri through the app's own file provider authority, the same one the gallery
        // viewer shares through.
        Uri content = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider", picture);
        // Each share entry paired with the editor it must reach.
        Object[][] entries = {
                {MirrorEditImage.class, MirrorEditorActivity.class},
                {PIPEditImage.class, PIPActivity.class},
                {BlenderWithBG.class, BlenderMainActivity.class},
                {OverlayImage.class, OverlayMainActivity.class},
        };
        for (Object[] entry : entries) {
            // Both a content Uri and a plain file Uri must work, and the editor must get the same
            // bytes either way.
            for (Uri uri : new Uri[]{content, Uri.fromFile(picture)}) {
                Intent editor = editorIntent((Class<? extends Activity>) entry[0],
                        new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri));
                assertEquals(entry[0] + " " + uri, ((Class<?>) entry[1]).getName(), editor.getComponent().getClassName());
                assertArrayEquals(entry[0] + " " + uri, bytes, Files.readAllBytes(pictureOf(editor).toPath()));
            }
        }
        // ACTION_EDIT hands the picture as the intent's data
        Intent editor = editorIntent(PIPEditImage.class, new Intent(Intent.ACTION_EDIT).setDataAndType(content, "image/png"));
        assertArrayEquals(bytes, Files.readAllBytes(pictureOf(editor).toPath()));
    }

    @Test
    public void entryGivenAnotherTypeDoesNothing() {
        // A text share carries no picture, so no entry may start anything.
        for (Class<? extends Activity> entry : new Class[]{MirrorEditImage.class, PIPEditImage.class, BlenderWithBG.class, OverlayImage.class}) {
            Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
            Activity activity = Robolectric.buildActivity(entry, text).create().get();
            assertNull(entry.getName(), shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void entryGivenAPictureItCannotReadCloses() {
        // An authority this app does not serve, so the picture cannot be read.
        Uri unreadable = Uri.parse("content://nowhere/x.png");
        for (Class<? extends Activity> entry : new Class[]{RotateImage.class, ShareEditImage.class, BlurImage.class, CropImage.class,
                DrawPhoto.class, MemeGenerator.class, MirrorEditImage.class, BlenderWithBG.class, OverlayImage.class}) {
            Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(unreadable, "image/png");
            // Each entry must finish itself during onCreate.
            assertTrue(entry.getName(), Robolectric.buildActivity(entry, edit).create().get().isFinishing());
        }
    }

    @Test
    public void receiversStoreTheReferrerAndABareBroadcastStoresNothing() {
        Intent bare = new Intent("com.android.vending.INSTALL_REFERRER");
        new ReferralReceiver().onReceive(context, bare);
        // A referral broadcast with no referrer extra must leave referral_id empty, as read back
        // by Utils.getValue.
        assertEquals("", Utils.getValue(context, "referral_id"));

        Intent referred = new Intent(bare).putExtra("referrer", "utm_source=test");
        new ReferralReceiver().onReceive(context, referred);
        new PharmaInstallationReceiver().onReceive(context, referred);
        // Both receivers get the referred broadcast, so this check does not tell which of them
        // stored the value.
        assertEquals("utm_source=test", PreferenceManager.getDefaultSharedPreferences(context).getString("referral_id", null));
    }

    /** The share entry hands the picture to the menu, which opens the editor (both created only: the animation of please_wait_screen restarts itself, so an idle main looper never comes). */
    private Intent editorIntent(Class<? extends Activity> entry, Intent shared) {
        Activity share = Robolectric.buildActivity(entry, shared).create().get();
        Intent toMenu = shadowOf(share).getNextStartedActivity();
        assertEquals(ChooserActivity.class.getName(), toMenu.getComponent().getClassName());
        ChooserActivity menu = Robolectric.buildActivity(ChooserActivity.class, toMenu).create().get();
        // This is null if the menu started nothing, which would fail at the caller's first use of
        // the intent.
        return shadowOf(menu).getNextStartedActivity();
    }

    private static File pictureOf(Intent editor) {
        // The three path extras are tried in order. An editor given none of them is expected to
        // carry an INTENT_FILES File array whose first entry is the picture.
        String[] keys = {Utils.PIP_IMAGE_PATH, Utils.BLENDER_IMAGE_PATH, Utils.OVERLAY_IMAGE_PATH};
        for (String key : keys) {
            if (editor.hasExtra(key)) {
                return new File(editor.getStringExtra(key));
            }
        }
        Serializable files = editor.getSerializableExtra("INTENT_FILES");
        return ((File[]) files)[0];
    }
}

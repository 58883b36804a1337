package com.Telmera.BeautifulRosesPhotoFrames.effect.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesDefaultWhenUnsetAndKeepWhatIsSaved() {
        assertEquals("", Utils.getValue(context, "FrameJsonResponce"));
        assertTrue(Utils.getValue(context, "isItFirstTime", true));
        Utils.saveValue(context, "FrameJsonResponce", "{}");
        Utils.saveValue(context, "isItFirstTime", false);
        assertEquals("{}", Utils.getValue(context, "FrameJsonResponce"));
        assertFalse(Utils.getValue(context, "isItFirstTime", true));
    }

    @Test
    public void uriToReadablePath() throws Exception {
        File shared = new File(context.getCacheDir(), "shared.jpg");
        byte[] bytes = {1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(shared)) {
            out.write(bytes);
        }
        // a file Uri is the file itself
        assertEquals(shared.getAbsolutePath(), Utils.getPath(context, Uri.fromFile(shared)));
        // a content Uri without a file path is copied to a readable file (FileProvider keeps the
        // previous test's folders in a static cache)
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        Uri content = FileProvider.getUriForFile(context, "com.Telmera.BeautifulRosesPhotoFrames.easyphotopicker.fileprovider", shared);
        String path = Utils.getFilePath(context, content);
        assertNotEquals(shared.getAbsolutePath(), path);
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
        // what can't be read gives no path
        assertNull(Utils.getPath(context, Uri.fromFile(new File(context.getCacheDir(), "missing.jpg"))));
    }
}

/*
 * Checks that Utils.getPath gives null for a file Uri whose file does not exist.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.utils;

import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** The readable Uris are in ShareEntriesTest, through the share entries. */
    @Test
    public void uriThatCannotBeReadGivesNoPath() {
        Context context = RuntimeEnvironment.getApplication();
        // No file named missing.jpg is ever created in the cache folder, so the Uri points at
        // nothing.
        assertNull(Utils.getPath(context, Uri.fromFile(new File(context.getCacheDir(), "missing.jpg"))));
    }
}

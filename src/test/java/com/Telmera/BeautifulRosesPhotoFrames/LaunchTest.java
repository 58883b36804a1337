/*
 * Checks that the manifest has exactly one launcher entry and that it is ChooserActivity.
 * Launching it must leave the app ready: CollegeApplication as the application, ImageLoader
 * started with a disk cache, an AppUtils instance, Paper storage that can be written and read
 * back, and the reveal layout visible.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.grid.CollegeApplication;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsTheMainMenuWithTheAppSetUp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this package, so a launcher activity in another package cannot
        // be counted.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        assertEquals(ChooserActivity.class.getName(), found.get(0).activityInfo.name);

        ChooserActivity activity = Robolectric.buildActivity(ChooserActivity.class, launch).setup().get();

        assertTrue(activity.getApplication() instanceof CollegeApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(ImageLoader.getInstance().getDiskCache() != null);
        assertTrue(AppUtils.getInstantce() != null);
        // A write followed by a read of the same key shows Paper's default book is usable.
        Paper.book().write("launch-test", "ok");
        assertEquals("ok", Paper.book().read("launch-test"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.revelLayout).getVisibility());
    }
}

/*
 * Opens outside screens: the store page for rating, the publisher's listing, a feedback email, a
 * text share of the store link, and Instagram. Each method builds an Intent and starts it on the
 * given activity. Three of them retry with a web or unrestricted Intent when no app handles the
 * first one.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.Telmera.BeautifulRosesPhotoFrames.R;

public class HomeUtils {

    public static void goRate(Activity activity) {
        String appPackageName = activity.getPackageName();
        try {
            // The market: scheme opens the store app; when none is installed,
            // ActivityNotFoundException sends the same page as a web link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void goMoreApps(Activity activity) {
        // The see_more_app string is used unchanged in both the store search and the web developer
        // page, so it must suit both.
        String publisher = activity.getResources().getString(R.string.see_more_app);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + publisher)));
        }
    }

    public static void goFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getString(R.string.app_name));
        // The chooser lists only apps that handle mailto:, and the app name is put in the subject.
        activity.startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    public static void goShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void goInstagram(Activity activity) {
        Uri uri = Uri.parse("http://instagram.com/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Setting the package opens the link in the Instagram app when it is present; otherwise
        // the catch opens the same link in any handler, such as a browser.
        intent.setPackage("com.instagram.android");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}

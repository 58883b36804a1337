/*
 * Collects static helpers shared by the editing screens: reads and writes of default
 * SharedPreferences, interstitial ad setup and display, a connectivity check, Uri-to-path lookup
 * through FileUtils, asset reading, image sharing and names for saved pictures. The methods keep
 * no state of their own. initAds must run before displayFullScreenAds can show anything, because
 * only a loaded interstitial is shown.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.musicbook.FileUtil;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.FileUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static final String TAG = "Utils";

    // Intent-extra keys of the picture handed to the PIP, blender and overlay editors
    public static final String PIP_IMAGE_PATH = "PIP_IMAGE_PATH";
    public static final String BLENDER_IMAGE_PATH = "BLENDER_IMAGE_PATH";
    public static final String OVERLAY_IMAGE_PATH = "OVERLAY_IMAGE_PATH";

    public static class MyPaper {
        public static final String USED_PIP_IMAGES = "USED_PIP_IMAGES";
    }

    // Analytics: the service is not part of this build, so events are only logged
    public static void trackEvent(String category, String action) {
        Log.d(TAG, "event " + category + ": " + action);
    }

    public static void printLog(String tag, String message) {
        // String.valueOf turns a null message into the text null before it reaches Log.d.
        Log.d(tag, String.valueOf(message));
    }

    public static void printLogException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void saveValue(Context context, String key, String value) {
        // apply() writes in the background and reports no failure, but a later getValue in the
        // same process already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveValue(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        // A missing key reads as an empty string, so callers can't tell an unset key from a stored
        // empty value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void initAds(Activity activity, InterstitialAd interstitialAd) {
        MobileAds.initialize(activity, activity.getString(R.string.ADMOB_APP_ID));
        // With a null interstitial only the SDK is initialised; otherwise the ad unit is set and a
        // first load starts, which finishes later.
        if (interstitialAd != null) {
            interstitialAd.setAdUnitId(activity.getString(R.string.ads_interstitial2));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void displayFullScreenAds(InterstitialAd interstitialAd) {
        // A null ad, or one that hasn't finished loading, is skipped silently; this method never
        // starts a load.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network count as offline.
        NetworkInfo netInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * getFilePath and getPath both hand the Uri to FileUtils.getPath, so they return the same
     * path, or null when the Uri can't be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    public static String readFromAssets(Context context, String fileName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The asset is read whole into memory. A missing asset already throws from open(), and a
        // copy that reports failure throws an IOException naming the asset.
        if (!FileUtil.copy(context.getAssets().open(fileName), out)) {
            throw new IOException("can't read assets/" + fileName);
        }
        return out.toString("UTF-8");
    }

    public static void shareImage(Activity activity, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The read-grant flag lets the receiving app open a content Uri it has no permission of
        // its own for.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, "Share Photo"));
    }

    public static String getSaveFilePath(Context context) {
        // The millisecond timestamp keeps names unique unless two saves fall in the same
        // millisecond; Locale.US fixes the digit format whatever the device locale is.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        // Only a path is returned; writing the file is left to the caller.
        return new File(AppUtils.init(context).getRootFolder(), name).getAbsolutePath();
    }
}

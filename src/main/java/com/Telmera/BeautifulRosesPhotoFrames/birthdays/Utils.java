/*
 * Small static helpers for the birthday screens: strict parsing of date strings in several
 * layouts, English ordinal suffixes for day numbers, and mapping the saved theme preference to a
 * color resource. Each method is independent and keeps no state.
 */
package com.Telmera.BeautifulRosesPhotoFrames.birthdays;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.Telmera.BeautifulRosesPhotoFrames.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Tries each pattern in order with strict parsing and returns the first success; null, empty
     * or wholly unparseable input yields the current time. Example: "--05-17" fails the first four
     * patterns and parses with "--MM-dd".
     */
    public static Date stringToDate(String input) {
        Date date = new Date();
        if (input == null || input.isEmpty())
            return date;

        String[] DATE_FORMATS = {
                "yyyy-MM-dd",
                "dd-MMM-yyyy",
                "yyyy-MMM-dd",
                "MM-dd-yyyy",
                "--MM-dd",
                "--MM-yy",
                "dd MMM yyyy",
                "yyyyMMdd",
                "MM/dd/yyyy",
                "dd/MMM/yyyy",
                "dd MM. yyyy"};

        for (int i = 0; i < DATE_FORMATS.length; i++) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(DATE_FORMATS[i]);
                format.setLenient(false);
                date = format.parse(input);
                break;
            } catch (Exception e) {
                // Index 10 is the last pattern, so the event is sent only after every pattern has
                // failed.
                if (i > 9) {
                    com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils.trackEvent("BirthdayActivity", input);
                }
            }
        }
        return date;
    }

    public static String getDateSuffix(int day) {
        // 11, 12 and 13 take "th" despite ending in 1 to 3; for example 12 gives "th" while 22
        // gives "nd".
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Returns a color resource id, not a resolved color; theme "0" or a missing value gives lime,
     * "2" the darker blue, anything else the lighter blue.
     */
    public static int getHighlightColor( Context context ){
        SharedPreferences sharedPremissionPrefernces = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPremissionPrefernces.getString(context.getResources().getString(R.string.pref_theme_key), "0").equals("0")){
            return R.color.material_lime_500;
        }else if(sharedPremissionPrefernces.getString(context.getResources().getString(R.string.pref_theme_key), "0").equals("1")){
            return R.color.blue_accent_400;
        }else if(sharedPremissionPrefernces.getString(context.getResources().getString(R.string.pref_theme_key), "0").equals("2")){
            return R.color.blue_accent_700;
        }else{
            return R.color.blue_accent_400;
        }

    }
}

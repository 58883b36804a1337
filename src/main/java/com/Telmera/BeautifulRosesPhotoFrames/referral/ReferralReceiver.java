/*
 * Broadcast receiver that takes the "referrer" string extra from an incoming intent, stores it
 * under "referral_id" through Utils.saveValue and reports it as a tracking event tagged with this
 * class's name.
 */
package com.Telmera.BeautifulRosesPhotoFrames.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;

public class ReferralReceiver extends BroadcastReceiver {

    private static final String TAG = "ReferralReceiver";

    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_CONTENT = "utm_content";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";

    @Override
    public void onReceive(Context context, Intent intent) {

        Utils.printLog(TAG, "onReceive: " + "BroadCastReceviced");
        try {

            String paramString = intent.getStringExtra("referrer");

            // Null and empty referrers fall into the empty branch, so nothing is saved or tracked
            // for them.
            if (paramString == null || paramString.equals("")) {
            } else {
                Utils.saveValue(context, "referral_id", paramString);
                Utils.trackEvent(TAG, paramString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the text after the first '=' of the first element that contains input, up to any
     * second '='; for "utm_source" and {"x=y", "utm_source=abc"} it returns "abc", or "" when
     * nothing matches.
     */
    private String getData(String input, String[] arrayRef) {

        String dataValue = "";
        for (int i = 0; i < arrayRef.length; i++) {
            if (arrayRef[i].contains(input)) {
                String[] valueArray = arrayRef[i].split("=");
                dataValue = valueArray[1];
                break;
            } else {
                continue;
            }
        }
        return dataValue;
    }
}

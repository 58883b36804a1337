/*
 * Broadcast receiver that, on each delivery, reads the string stored under the "referrer" key of
 * the incoming intent's extras bundle.
 */
package com.Telmera.BeautifulRosesPhotoFrames.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PharmaInstallationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String rawReferrerString = extras.getString("referrer");
    }
}

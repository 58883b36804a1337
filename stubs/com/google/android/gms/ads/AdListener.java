// Stand-in for Google Mobile Ads (not served here): callbacks of an ad; only "failed to load" is ever sent.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

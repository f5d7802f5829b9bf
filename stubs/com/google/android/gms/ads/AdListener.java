// Stand-in for the ad SDK's banner listener, which is not served here: the callbacks that the
// banner code overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

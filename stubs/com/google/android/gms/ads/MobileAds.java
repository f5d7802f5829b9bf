// Stand-in for the ad SDK's entry point, which is not served here: there is no ad service to set
// up, so initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning, unlike the real SDK, which calls back later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}

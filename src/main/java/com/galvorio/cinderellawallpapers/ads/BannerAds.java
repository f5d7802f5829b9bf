/*
 * Shows a banner only once one has loaded. initAd hides the container, initializes the ads SDK,
 * requests a banner into the shared AdUtils.adv and attaches a listener. The listener shows the
 * container on load, hides it and requests again on failure, and reloads after a close. The
 * constructor must run before initAd, since it sets AdUtils.adv.
 */
package com.galvorio.cinderellawallpapers.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BannerAds {

    private  Context context;
    private  String bannerId;
    private View bannerView;

    public BannerAds(Context context, AdView adViewp, String bannerId, View bannerView){
        this.context= context;
        // Overwrites the shared static view, so the banner object built last decides which AdView
        // every loadBanner call uses.
        AdUtils.adv=adViewp;
        this.bannerId=bannerId;
        this.bannerView=bannerView;
    }

    public void initAd(){
        bannerView.setVisibility(View.GONE);
        // Passes bannerId as the second initialization argument, then requests a banner straight
        // away without waiting for a completion callback.
        MobileAds.initialize(context, bannerId);
        loadBanner();
        AdUtils.adv.setAdListener(new AdListener(){
            public void onAdClosed() {
                super.onAdClosed();
                // Reload the banner 30 seconds after it was closed
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                }, 30000);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bannerView.setVisibility(View.GONE);
                loadBanner();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerView.setVisibility(View.VISIBLE);
            }
        });
    }

    public  void loadBanner() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdUtils.adv.loadAd(adRequest.build());
    }
}

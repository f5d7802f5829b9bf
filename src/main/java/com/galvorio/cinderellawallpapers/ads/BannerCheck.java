/*
 * Runs the same banner flow as BannerAds, except that the first request is made only from the
 * initialization completion callback, so loading waits for the ads SDK to finish starting. The
 * container stays hidden until a load succeeds. A failure hides it again and requests another
 * banner, and a close schedules a new request. The constructor must run before initAd, since it
 * sets the shared AdUtils.adv that every request uses.
 */
package com.galvorio.cinderellawallpapers.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class BannerCheck {

    private  Context context;
    private  String bannerId;
    private View bannerView;
    public BannerCheck(Context context, AdView adViewp, String bannerId, View bannerView){
         this.context= context;
         AdUtils.adv=adViewp;
         this.bannerId=bannerId;
         this.bannerView=bannerView;
    }

    public void initAd(){
        bannerView.setVisibility(View.GONE);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadBanner();
            }
        });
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
                // A failure hides the container and requests a new banner at once, with no delay,
                // unlike the 30000 ms wait after a close.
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

    /**
     * Builds a request with no extra options and loads it into whichever AdView was last stored in
     * AdUtils.adv.
     */
    public  void loadBanner() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdUtils.adv.loadAd(adRequest.build());
    }
}

// Stand-in for Google Mobile Ads' RewardedVideoAd (the SDK is not served here): a request loads
// a moment later on the main thread, with no network; showing it only logs and uses it up.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, AdRequest adRequest) {
        this.adUnitId = adUnitId;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        }, 500);
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Rewarded video shown: " + adUnitId);
        }
    }
}

/*
 * When an exit interstitial finishes loading, this listener schedules a DelayedShowRunnable that
 * shows the ad 2500 ms later.
 */
package com.dranedex.sattkamatka;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class ExitAdListener extends AdListener {
    final InterstitialAd interstitialAd;
    final ExitClickListener listener;

    ExitAdListener(ExitClickListener exitClickListener, InterstitialAd interstitialAd) {
        this.listener = exitClickListener;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdLoaded() {
        // The no-argument Handler binds to the looper of the thread that delivers onAdLoaded, so
        // the show runs on that same thread.
        new Handler().postDelayed(new DelayedShowRunnable(this), 2500);
    }
}

/*
 * Handles the negative button of the exit dialog. It finishes MainActivity, then builds and loads
 * an interstitial whose ExitAdListener shows the ad 2500 ms after it loads. The ad is created with
 * the finishing activity as its context.
 */
package com.dranedex.sattkamatka;

import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // finish() only requests teardown, so the activity reference stays usable for the ad and
        // for the string lookup below.
        this.activity.finish();
        InterstitialAd interstitialAd = new InterstitialAd(this.activity);
        interstitialAd.setAdUnitId(this.activity.getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new ExitAdListener(this, interstitialAd));
    }
}

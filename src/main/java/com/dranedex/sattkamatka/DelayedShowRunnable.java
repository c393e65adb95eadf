/*
 * Shows the interstitial held by its ExitAdListener once the 2500 ms delay posted by that listener
 * elapses.
 */
package com.dranedex.sattkamatka;

final class DelayedShowRunnable implements Runnable {
    final ExitAdListener listener;

    DelayedShowRunnable(ExitAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.interstitialAd.show();
    }
}

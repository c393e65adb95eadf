// Stand-in for Google Mobile Ads' internal factory of the rewarded ad (the SDK is not served here).
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class act {
    private static final act instance = new act();

    public static act a() {
        return instance;
    }

    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}

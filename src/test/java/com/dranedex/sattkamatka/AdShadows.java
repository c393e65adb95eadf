/*
 * Three Mobile Ads SDK entry points are shadowed so that each ad call made under Robolectric
 * becomes one text line in a single static log, which all shadows share. Interstitials are kept in
 * the order they were requested, so a show is logged with that instance's index. The rewarded ad
 * is a dynamic proxy: isLoaded answers from the static flag, and every other method only logs.
 * Nothing here resets the static state, so each test must clear it first.
 */
package com.dranedex.sattkamatka;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Ads load only from Google's ad network, which tests can't reach: these shadows of the Mobile Ads
 * SDK record the app's ad calls in {@link #calls}, keep its interstitials, and load the rewarded
 * ad when a test sets {@link #rewardedLoaded}.
 */
public final class AdShadows {
    /**
     * Entries read like "interstitial request <unit id>" or "rewarded loadAd <unit id>", in call
     * order.
     */
    static final List<String> calls = new ArrayList<>();
    static final List<InterstitialAd> interstitials = new ArrayList<>();
    static boolean rewardedLoaded;

    @Implements(className = "com.google.android.gms.ads.BaseAdView")
    public static class ShadowBaseAdView extends ShadowViewGroup {
        @Implementation
        protected void loadAd(AdRequest adRequest) {
            calls.add("banner request");
        }
    }

    @Implements(InterstitialAd.class)
    public static class ShadowInterstitialAd {
        @RealObject
        private InterstitialAd interstitialAd;

        @Implementation
        protected void loadAd(AdRequest adRequest) {
            // The instance is added before logging because show logs indexOf, which finds its
            // first request; the eighth distinct interstitial therefore shows as 7.
            interstitials.add(interstitialAd);
            calls.add("interstitial request " + interstitialAd.getAdUnitId());
        }

        @Implementation
        protected void show() {
            calls.add("interstitial show " + interstitials.indexOf(interstitialAd));
        }
    }

    @Implements(MobileAds.class)
    public static class ShadowMobileAds {
        @Implementation
        protected static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
            // A fresh proxy comes back on every call, but all of them share rewardedLoaded and
            // calls.
            return (RewardedVideoAd) Proxy.newProxyInstance(RewardedVideoAd.class.getClassLoader(),
                    new Class<?>[] {RewardedVideoAd.class}, (proxy, method, args) -> {
                        if (method.getName().equals("isLoaded")) {
                            return rewardedLoaded;
                        }
                        // The first argument is appended only when it is a String, so
                        // loadAd(unitId, request) logs its unit id. show() has null args and logs
                        // just "rewarded show".
                        calls.add("rewarded " + method.getName() + (args != null && args[0] instanceof String ? " " + args[0] : ""));
                        return null;
                    });
        }
    }
}

// Stand-in for Google Mobile Ads' RewardedVideoAdListener (the SDK is not served here).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void e();

    void a_(int i);

    void p_();

    void b();

    void a(RewardItem rewardItem);

    void q_();

    void r_();
}

// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here); a() is the ad-loaded callback.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }
}

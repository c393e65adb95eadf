// Stand-in for the StartApp SDK's holder of its settings (the SDK is not served here).
package com.startapp.android.publish.adsCommon;

public final class d_2 {
    static b_2 settings;

    public static void a(b_2 b2) {
        settings = b2;
    }
}

// Stand-in for the StartApp SDK (not served here): init only logs its app id.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public final class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }
}

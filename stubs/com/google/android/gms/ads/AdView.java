// Stand-in for Google Mobile Ads' banner AdView (the SDK is not served here): a request loads
// a moment later on the main thread, with no network, logs that and tells the listener set then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("Ads", "Banner loaded");
                if (adListener != null) {
                    adListener.a();
                }
            }
        }, 500);
    }
}

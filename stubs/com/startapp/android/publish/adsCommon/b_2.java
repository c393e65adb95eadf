// Stand-in for a StartApp SDK settings object (the SDK is not served here): it keeps its number.
package com.startapp.android.publish.adsCommon;

public final class b_2 {
    int value;

    public b_2 a(int value) {
        this.value = value;
        return this;
    }
}

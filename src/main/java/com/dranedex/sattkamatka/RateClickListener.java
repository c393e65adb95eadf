/*
 * Handles the positive button of the rating dialog by opening the app's store listing, then
 * showing a long toast. The market: scheme is used when the store app package is installed, and
 * the web listing otherwise. The context field is used for the package check and the launch, and
 * the activity field for the toast; MainActivity passes itself as both.
 */
package com.dranedex.sattkamatka;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

final class RateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final Context context;

    RateClickListener(MainActivity mainActivity, Context context) {
        this.activity = mainActivity;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With a null context the click does nothing, and no toast appears.
        if (this.context != null) {
            String url = "market://details?id=";
            try {
                this.context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // NameNotFoundException means the store app package is absent, so the web listing
                // is used; the package name is appended after id= in both cases.
                url = "https://play.google.com/store/apps/details?id=";
            }
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + this.context.getPackageName())));
            Toast.makeText(this.activity, "Please Rate 5 Star", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Hosts a navigation-drawer screen whose WebView shows one of eight fixed sites, and surrounds it
 * with banner, rewarded and interstitial ads. onCreate sets up the ad SDKs, the drawer and the
 * WebView, which starts on the first site, and begins the first banner and rewarded loads. Each
 * drawer choice swaps the page and calls showInterstitialDelayed. That method waits 2500 ms, then
 * reloads the banner, shows any ready rewarded ad, requests the next one, and loads an
 * interstitial that is shown as soon as it loads. Back closes the drawer, or opens a rating dialog
 * wired to RateClickListener and ExitClickListener.
 */
package com.dranedex.sattkamatka;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.b_2;
import com.startapp.android.publish.adsCommon.d_2;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {

    /**
     * Assigned from the layout on every loadBannerAd call; the same view is looked up each time.
     */
    AdView adView;
    WebView webView;
    /**
     * A single rewarded instance shared by onCreate, loadRewardedAd and the delayed runnable. It
     * must be set in onCreate before either of the other two touches it.
     */
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Drawer destinations; the first is also the start page loaded in onCreate.
     */
    private String sattamatkaiUrl="http://sattamatkai.net/";
    private String sattamatkano1Url="http://sattamatkano1.net/";
    private String sattamatkano7Url="https://sattamatkano7.com/";
    private String indianMatkaUrl="http://www.indianmatka.com/";
    private String matkaIndiaUrl="http://matkaindia.net/index.xhtml";
    private String sattaKalyanUrl="http://www.sattakalyan.net/";
    private String sattamatkainUrl ="http://sattamatkain.net/";
    private String sattamatkaFixxUrl="http://sattamatka.sattamatkafixx.in/";
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this,  "YOUR_STARTAPP_APP_ID",false);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // The instance and its listener are set here, ahead of loadRewardedAd at the end of
        // onCreate, which needs a non-null instance.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        d_2.a(new b_2().a(200));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer; syncState matches the icon to
        // the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Turns on the window progress bar that onProgressChanged drives through setProgress.
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient makes link taps load inside this WebView rather than in an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(sattamatkaiUrl);

        loadBannerAd();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);



        final Activity activity = this;
        webView.setWebChromeClient(new WebChromeClient()
        {

            public void onProgressChanged(WebView view, int progress)
            {

                // The title reads Loading... on every progress update and returns to the app name
                // only when progress reaches 100.
                activity.setTitle("Loading...");
                // WebView reports progress from 0 to 100, while Window.setProgress expects 0 to
                // 10000, hence the scaling; for example, 45 becomes 4500.
                activity.setProgress(progress * 100);

                if(progress == 100)
                {
                    activity.setTitle(R.string.app_name);
                }
            }
        });
        // Runs last so that a rewarded ad can be ready by the first drawer choice's delayed show.
        loadRewardedAd();

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is already closed does it show
        // the rating dialog, where RATE opens the store listing and CANCEL finishes the activity
        // and triggers an exit interstitial.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            new AlertDialog.Builder(this)
                    .setTitle("Rate application")
                    .setMessage("Please, rate the app at PlayMarket")
                    .setPositiveButton("RATE", new RateClickListener(this, this))
                    .setNegativeButton("CANCEL", new ExitClickListener(this))
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.action_settings) {

            // The market: scheme is used when the store app package is installed. If
            // getPackageInfo throws NameNotFoundException, the web listing address is used
            // instead; in both cases the app's own package name is appended after id=.
            String url = "market://details?id=";
            try {
                PackageManager pm = getPackageManager();
                pm.getPackageInfo("com.android.vending", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                url = "https://play.google.com/store/apps/details?id=";
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + this.getPackageName())));
            Toast.makeText(this, "Please Rate 5 Star",Toast.LENGTH_LONG).show();

            return true;
        }

        // Items other than action_settings go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each matched item replaces the WebViewClient, loads its site and schedules ads. The
        // first three schedule before loading and the rest after, but the ad work is posted with a
        // 2500 ms delay in every case.
        if (id == R.id.nav_camera) {
            showInterstitialDelayed();
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(sattamatkaiUrl);
        } else if (id == R.id.nav_gallery) {
            showInterstitialDelayed();
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(sattamatkano1Url);
        } else if (id == R.id.nav_slideshow) {
            showInterstitialDelayed();
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(sattamatkano7Url);
        } else if (id == R.id.nav_manage) {

            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(indianMatkaUrl);
            showInterstitialDelayed();
        }else if (id == R.id.nav_managea) {

            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(matkaIndiaUrl);
            showInterstitialDelayed();
        }else if (id == R.id.nav_manageaa) {

            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(sattaKalyanUrl);
            showInterstitialDelayed();
        }else if (id == R.id.nav_manageaaa) {

            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(sattamatkainUrl);
            showInterstitialDelayed();
        }else if (id == R.id.nav_manageaaaa) {

            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(sattamatkaFixxUrl);
            showInterstitialDelayed();
        }

        // The drawer closes for every id, matched or not, and returning true marks the item as
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void loadBannerAd() {

        adView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        // Each successful load issues a fresh request, so the banner keeps reloading for as long
        // as loads succeed. Every call to loadBannerAd adds another request and replaces this
        // listener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
                super.onAdLoaded();
            }
        });

    }


    private void showInterstitialDelayed(){

        // The runnable is posted to the calling thread's looper and fires 2500 ms after the drawer
        // choice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
                // isLoaded guards show(). If the previous request is still pending or has failed,
                // nothing is shown, and loadRewardedAd below requests again for a later call.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
                loadRewardedAd();
                // A new interstitial is made on each call. The final local lets the anonymous
                // listener show it as soon as it loads, with no second delay, unlike
                // ExitAdListener.
                final InterstitialAd interstitialAd = new InterstitialAd(MainActivity.this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        interstitialAd.show();
                    }
                });

            }
        }, 2500);

    }

    /**
     * The rewarded callbacks are left empty. Readiness is polled through isLoaded in
     * showInterstitialDelayed, and onRewarded grants nothing.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    /**
     * Requests the next rewarded ad into the shared instance. It is called from onCreate and after
     * each delayed show attempt.
     */
    private void loadRewardedAd() {
        rewardedVideoAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

}

/*
 * Robolectric builds MainActivity from the launcher intent before each test, with the ad shadows
 * installed, and drives its toolbar, drawer, WebView, back key and dialogs through Android's own
 * calls. Results are read from shadows: the WebView's last URL, the next started activity, toasts,
 * logs and the ad call log. The main looper is paused, so posted work and delayed ads run only
 * when a test idles it. Ad timing is checked against SystemClock.uptimeMillis: no time passes
 * between calls made without idling, so a later idle can target an exact uptime.
 */
package com.dranedex.sattkamatka;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Classes outside Android are shadowed only when they are instrumented, so the ad package must be
 * listed here for the ad shadows to take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads", shadows = {AdShadows.ShadowBaseAdView.class,
        AdShadows.ShadowInterstitialAd.class, AdShadows.ShadowMobileAds.class})
public class MainActivityTest {
    // The same intent is matched against the manifest in the first test and used to start the
    // activity.
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage("com.dranedex.sattkamatka");
    private static final String STORE = "details?id=com.dranedex.sattkamatka";

    private MainActivity activity;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    private WebView webView;

    @Before
    public void openApp() {
        // These lists and the flag are static and persist between tests, so they are reset before
        // the activity's setup makes its startup ad calls.
        AdShadows.calls.clear();
        AdShadows.interstitials.clear();
        AdShadows.rewardedLoaded = false;
        activity = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        webView = (WebView) activity.findViewById(R.id.webview);
    }

    @Test
    public void opensOnFirstPageWithToolbarAndClosedDrawer() {
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .queryIntentActivities(LAUNCHER, 0).get(0).activityInfo.name);
        assertEquals("Matka Pages", activity.getSupportActionBar().getTitle());
        assertEquals("Open navigation drawer", toolbar.getNavigationContentDescription());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("http://sattamatkai.net/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient() != null);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().supportZoom());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertEquals("init YOUR_STARTAPP_APP_ID", ShadowLog.getLogsForTag("StartApp").get(0).msg);
        // Startup makes exactly three ad calls, in this order: the rewarded listener, the banner,
        // then the rewarded load.
        assertEquals(List.of("rewarded setRewardedVideoAdListener", "banner request",
                "rewarded loadAd YOUR_ADMOB_REWARDED_AD_UNIT_ID"), AdShadows.calls);
    }

    @Test
    public void titleShowsLoadingUntilPageIsComplete() {
        // Any progress below 100 sets "Loading..."; reaching 100 puts the app title back.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals("Loading...", activity.getTitle());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("Matka Pages", activity.getTitle());
    }

    @Test
    public void drawerEntriesLoadTheirPagesThenShowAds() {
        openDrawer();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        assertEquals(8, navigation.getMenu().size());
        int[] ids = {R.id.nav_camera, R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_manage,
                R.id.nav_managea, R.id.nav_manageaa, R.id.nav_manageaaa, R.id.nav_manageaaaa};
        String[] pages = {"http://sattamatkai.net/", "http://sattamatkano1.net/", "https://sattamatkano7.com/",
                "http://www.indianmatka.com/", "http://matkaindia.net/index.xhtml", "http://www.sattakalyan.net/",
                "http://sattamatkain.net/", "http://sattamatka.sattamatkafixx.in/"};
        // Startup calls are dropped, so only calls caused by the taps are counted below.
        AdShadows.calls.clear();
        long tap = SystemClock.uptimeMillis();
        for (int i = 0; i < ids.length; i++) {
            // The client is cleared first, so the check below proves that each tap installs a
            // client again.
            webView.setWebViewClient(null);
            navigation.getMenu().performIdentifierAction(ids[i], 0);
            assertEquals(pages[i], shadowOf(webView).getLastLoadedUrl());
            assertTrue(shadowOf(webView).getWebViewClient() != null);
        }
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No time passes between the eight taps, so their delayed ads all fall due together. None
        // has run 2499 ms after the taps (settle's 640 ms included), and all eight have run one
        // second later.
        idleUntil(tap + 2499);
        assertEquals(List.of(), AdShadows.calls);
        idle(1000);
        assertEquals(8, adCalls("banner request"));
        assertEquals(8, adCalls("rewarded loadAd YOUR_ADMOB_REWARDED_AD_UNIT_ID"));
        assertEquals(8, adCalls("interstitial request YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"));
        assertEquals(0, adCalls("rewarded show"));
        // The app attaches the listener when it requests the ad; a load callback shows that
        // interstitial, which is number 7 in request order.
        AdShadows.interstitials.get(7).getAdListener().onAdLoaded();
        assertEquals("interstitial show 7", AdShadows.calls.get(AdShadows.calls.size() - 1));
        // With the rewarded ad loaded, the delayed ad run shows it before loading the next one, as
        // the order below checks.
        AdShadows.rewardedLoaded = true;
        AdShadows.calls.clear();
        navigation.getMenu().performIdentifierAction(R.id.nav_camera, 0);
        // Given the 2499 ms check above, 2600 ms places the ad delay between 2500 and 2600 ms.
        idle(2600);
        assertEquals(List.of("banner request", "rewarded show", "rewarded loadAd YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                "interstitial request YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"), AdShadows.calls);
    }

    @Test
    public void unknownDrawerItemStillClosesDrawer() {
        openDrawer();
        // An id not in the drawer menu still returns true and closes the drawer, and the page
        // stays on the first URL.
        assertTrue(activity.onNavigationItemSelected(new RoboMenuItem(12345)));
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("http://sattamatkai.net/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backClosesOpenDrawerElseAsksForRating() {
        openDrawer();
        // With the drawer open, back only closes it: no dialog appears and the activity keeps
        // running.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        // A second back, with the drawer now closed, brings up the rating dialog instead of
        // finishing.
        AlertDialog dialog = back();
        assertEquals("Rate application", shadowOf(dialog).getTitle());
        assertEquals("Please, rate the app at PlayMarket", shadowOf(dialog).getMessage());
        assertEquals("RATE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("CANCEL", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void rateOpensMarketWhenStoreIsInstalled() {
        installStore();
        back().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertStorePage("market://" + STORE);
    }

    @Test
    public void cancelFinishesThenShowsExitAd() {
        back().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The cancel click's posted work runs here, which finishes the activity and requests the
        // exit interstitial.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Index 3 follows the three startup calls, so the exit interstitial is the only ad request
        // made by cancel.
        assertEquals("interstitial request YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", AdShadows.calls.get(3));
        long loaded = SystemClock.uptimeMillis();
        AdShadows.interstitials.get(0).getAdListener().onAdLoaded();
        // The show comes 2500 ms after the load callback: at 2499 ms there are still four calls,
        // and one more millisecond adds the show.
        idleUntil(loaded + 2499);
        assertEquals(4, AdShadows.calls.size());
        idle(1);
        assertEquals("interstitial show 0", AdShadows.calls.get(4));
    }

    @Test
    public void rateItemOpensWebStoreWithoutStore() {
        assertEquals("Rate the app", toolbar.getMenu().findItem(R.id.action_settings).getTitle());
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertStorePage("https://play.google.com/store/apps/" + STORE);
    }

    @Test
    public void storeAddressFollowsStoreForBothRatePathsAndOtherItemsGoToSuperclass() {
        // With no store installed, the dialog's RATE button opens the web address.
        back().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertStorePage("https://play.google.com/store/apps/" + STORE);
        installStore();
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertStorePage("market://" + STORE);
        // An unknown options id falls through and returns false.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(12345)));
        // A listener built with null as its second argument starts nothing and shows no toast, so
        // the count stays at the two from the rate paths above.
        new RateClickListener(activity, null).onClick(null, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerIsRequestedAgainOnEachLoad() {
        AdView adView = (AdView) activity.findViewById(R.id.adView2);
        adView.getAdListener().onAdLoaded();
        adView.getAdListener().onAdLoaded();
        // One request at startup plus one for each load callback: 1 + 2 = 3.
        assertEquals(3, adCalls("banner request"));
    }

    private void openDrawer() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child of the toolbar is clicked; the drawer toggle is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Draws the window while time passes, so that the drawer's slide completes (640 ms). */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            idle(16);
            activity.getWindow().getDecorView().draw(new Canvas());
        }
    }

    private void idle(long millis) {
        // Runs the main looper's tasks that fall due within the span and advances the clock by
        // that amount.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void idleUntil(long uptime) {
        // Converts an absolute uptime into a span from now, so delays can be checked against a
        // fixed starting point.
        idle(uptime - SystemClock.uptimeMillis());
    }

    private AlertDialog back() {
        activity.onBackPressed();
        // The cast result is null if back showed no dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Registering the package makes the app's lookups for the store succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    private void assertStorePage(String url) {
        // Posted work runs first, so the started activity and the toast are present before they
        // are checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Please Rate 5 Star", ShadowToast.getTextOfLatestToast());
    }

    private int adCalls(String call) {
        // Counts exact matches only; a show entry carries an index suffix, so it must be matched
        // with that index.
        return Collections.frequency(AdShadows.calls, call);
    }
}

/*
 * The app's launcher activity is started under Robolectric and its first screen is printed to
 * standard output: the toolbar title, the page the WebView loaded, and each title in the drawer
 * menu and the toolbar menu. The activity is found through the manifest, not named in code.
 */
package com.dranedex.sattkamatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: mvn -q test -Dtest=ShowApp opens the manifest's launcher activity and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowApp {

    @Test
    public void show() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching the launcher intent is taken; if none matches, get(0) throws
        // and the run fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        System.out.println("Title: " + toolbar.getTitle());
        System.out.println("Page: " + shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        print("Drawer", ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu());
        print("Menu", toolbar.getMenu());
    }

    /**
     * Prints one line per item, in menu order, prefixed by the section name.
     */
    private static void print(String name, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            System.out.println(name + ": " + menu.getItem(i).getTitle());
        }
    }
}

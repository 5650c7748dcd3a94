/*
 * Checks the About screen and the News page, both reached from the main screen's drawer. About
 * lists its rows in a RecyclerView: three rows open the shared web-view screen with a title and
 * URL, and the rate-app row opens the store. Each test signs in with its own number, launches the
 * main screen, then launches the intent the drawer item starts, and follows each tap through the
 * intent recorded as started. The second test registers a browser for http, so the store link has
 * a handler when no store app is present.
 */
package com.fenretix.clienttaxi.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.support.about.AboutServiceActivity;
import com.fenretix.clienttaxi.view.support.about.AboutServiceWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J19: About (privacy policy, rate the app, work as a driver, tariffs) and News, in the web view. */
@RunWith(BackendRunner.class)
public class AboutServiceTest {
    /**
     * Robolectric's application, used to build intents and to reach the package manager and
     * package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main(String phone) {
        Backend.signIn(phone);
        return Backend.launch(new Intent(app, MainActivity.class));
    }

    /**
     * The drawer item must name AboutServiceActivity before it is launched.
     */
    private static AboutServiceActivity about(MainActivity main) {
        Intent intent = Backend.fromDrawer(main, R.string.navdrawer_item_about);
        assertEquals(AboutServiceActivity.class.getName(), intent.getComponent().getClassName());
        return Backend.launch(intent);
    }

    /** Taps the row titled with the string. */
    private static void tap(AboutServiceActivity about, int titleResId) {
        // Only laid-out children are searched, so the row must be on screen; the first one whose
        // title matches the string is clicked.
        RecyclerView list = about.findViewById(R.id.contentView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (Backend.text(titleResId).contentEquals(title.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no visible row carries the title.
        throw new AssertionError("no row " + Backend.text(titleResId));
    }

    /** Opens the web view the intent names; checks its title and the page it loads. */
    private static void assertPage(Intent intent, int titleResId, String url) {
        assertEquals(AboutServiceWebViewActivity.class.getName(), intent.getComponent().getClassName());
        AboutServiceWebViewActivity page = Backend.launch(intent);
        // The page title must equal the string of the row or drawer item that opened it, and the
        // WebView must have loaded exactly the given URL.
        assertEquals(Backend.text(titleResId), ((TextView) page.findViewById(R.id.titleView)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.contentView)).getLastLoadedUrl());
    }

    @Test
    public void itemsOpenTheirPages() {
        AboutServiceActivity about = about(main("375291820001"));
        // Exactly four rows are laid out.
        assertEquals(4, ((RecyclerView) about.findViewById(R.id.contentView)).getChildCount());

        tap(about, R.string.label_privacy_policy);
        assertPage(Backend.nextStarted(about), R.string.label_privacy_policy, "https://cab-service.example/dogovor-fraht");
        tap(about, R.string.label_work);
        assertPage(Backend.nextStarted(about), R.string.label_work, "https://cab-service.example/voditel");
        tap(about, R.string.label_tariffs);
        assertPage(Backend.nextStarted(about), R.string.label_tariffs,
                "https://cab-service.example/skachat-prilozhenie-taxi/#rec726617772");

        // With activity checks off, Robolectric records any started intent, so the store intent is
        // returned as it was sent.
        tap(about, R.string.label_rate_app);
        Intent market = Backend.nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    }

    @Test
    public void rateAppWithoutStoreOpensStorePageInBrowser() {
        AboutServiceActivity about = about(main("375291820002"));
        // With checkActivities(true), starting an intent that no activity resolves throws instead
        // of being recorded. The added browser answers VIEW on http only, so the store scheme
        // finds no handler and the test expects the http store page instead.
        shadowOf(app).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.browser", "org.browser.Browser"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("org.browser", "org.browser.Browser"), web);

        tap(about, R.string.label_rate_app);
        Intent store = Backend.nextStarted(about);
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void newsOpensItsPageAndKeepsTheMainScreen() {
        MainActivity main = main("375291820003");
        Intent news = Backend.fromDrawer(main, R.string.navdrawer_item_news);
        assertPage(news, R.string.navdrawer_item_news, "https://taxiservice.example/news-for-client");
        // Opening News must not finish the main screen underneath.
        assertFalse(main.isFinishing());
    }
}

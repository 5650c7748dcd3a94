/*
 * Robolectric tests, run under BackendRunner, of what the app does from its launcher entry. The
 * launcher intent starts LaunchScreenActivity, which checks the app version against the server's
 * settings. As the tests expect, it then starts WelcomeScreenActivity on a first start, or
 * LoginActivity once onboarding is marked done in PrefUtils. The onboarding pager is moved by fake
 * drags, and each routing step is read back as the next activity started. Preferences written
 * asynchronously are awaited with Backend.waitUntil before a later launch reads them.
 */
package com.fenretix.clienttaxi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.model.account.LastAuthCredentials;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.auth.LoginActivity;
import com.fenretix.clienttaxi.view.welcome.LaunchScreenActivity;
import com.fenretix.clienttaxi.view.welcome.WelcomeScreenActivity;
import com.rd.PageIndicatorView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J0 start and route, J1 onboarding: from the launcher. */
@RunWith(BackendRunner.class)
public class LaunchTest {
    /**
     * The Robolectric application, used to build intents and to read and write the preferences
     * that the routing depends on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asks the package manager for the package's launch intent, so each test starts from the
     * activity the manifest declares as launcher rather than naming it.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Class name of the intent's explicit component; an intent without a component throws here.
     */
    private static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * A user's swipe to the next page (or past the last one). Robolectric draws no frames, so the
     * test runs the two frames that end the pager's settling: the last scroll step and its end.
     */
    private static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        // A negative offset drags the content left, towards the next page; 0.6 of the width is
        // past half a page, so the pager settles forward on release.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.computeScroll();
        }
        // Runs the callbacks posted once scrolling ends, such as page-change listeners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void firstStartSwipesThroughOnboardingToLogin() {
        LaunchScreenActivity launch = Backend.launch(launcher());
        WelcomeScreenActivity welcome = Backend.launch(Backend.nextStarted(launch));
        ViewPager pager = welcome.findViewById(R.id.contentView);
        View close = welcome.findViewById(R.id.close);

        swipe(pager);
        // One swipe from page 0 lands on page 1, and the indicator follows the pager.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, ((PageIndicatorView) welcome.findViewById(R.id.indicator)).getSelection());
        // The close view is hidden on the middle page and appears only on the last one, page 2 of
        // three.
        assertEquals(View.GONE, close.getVisibility());
        swipe(pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, close.getVisibility());
        // Reaching the last page starts nothing by itself; only a further swipe past it leaves
        // onboarding.
        assertNull("stays on the last page", shadowOf(welcome).getNextStartedActivity());
        swipe(pager);

        assertEquals(LoginActivity.class.getName(), component(Backend.nextStarted(welcome)));
        assertTrue(welcome.isFinishing());
        // The done flag is written asynchronously, so it is awaited before the second launch
        // relies on it.
        Backend.waitUntil("onboarding marked done", () -> PrefUtils.INSTANCE.isWelcomeDone(app));
        LaunchScreenActivity again = Backend.launch(launcher());
        // With onboarding done, a fresh launch skips the welcome screens and goes to login.
        assertEquals(LoginActivity.class.getName(), component(Backend.nextStarted(again)));
    }

    @Test
    public void closeOnLastOnboardingPageOpensLogin() {
        WelcomeScreenActivity welcome = Backend.launch(new Intent(app, WelcomeScreenActivity.class));
        ((ViewPager) welcome.findViewById(R.id.contentView)).setCurrentItem(2);
        View close = welcome.findViewById(R.id.close);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();

        assertEquals(LoginActivity.class.getName(), component(Backend.nextStarted(welcome)));
        Backend.waitUntil("onboarding marked done", () -> PrefUtils.INSTANCE.isWelcomeDone(app));
    }

    @Test
    public void oldVersionShowsUpdateDialogAndGoesNoFurtherUntilUpdated() {
        // Raises the server's minimum version so that, as the test expects, the app's own version
        // fails the check.
        Backend.server().settings().minVersion = "3.41";
        try {
            // Built through a controller rather than Backend.launch, so the same activity can be
            // stopped and started again below.
            ActivityController<LaunchScreenActivity> controller =
                    Robolectric.buildActivity(LaunchScreenActivity.class, launcher()).setup();
            LaunchScreenActivity launch = controller.get();
            Backend.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(Backend.text(R.string.content_old_app),
                    ((TextView) dialog.findViewById(R.id.title)).getText().toString());

            // The positive button opens the server's update link in a view intent and leaves the
            // launch screen in place.
            dialog.findViewById(R.id.positive).performClick();
            Intent update = shadowOf(launch).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, update.getAction());
            assertEquals(Backend.server().settings().updateLink, update.getDataString());
            assertFalse(launch.isFinishing());
            assertNull("no routing on an old version", shadowOf(launch).getNextStartedActivity());

            Backend.server().settings().minVersion = "3.40";
            // Restarting the activity reruns the check; with the minimum lowered it passes and
            // routes to onboarding, since nothing has marked onboarding done.
            controller.stop().start();
            assertEquals(WelcomeScreenActivity.class.getName(), component(Backend.nextStarted(launch)));
        } finally {
            // The server settings outlive this test, so the minimum is restored even when an
            // assertion fails.
            Backend.server().settings().minVersion = "3.40";
        }
    }

    @Test
    public void failedVersionCheckShowsErrorAndStays() {
        // Launches with the server unreachable, so the version check fails with an error toast and
        // no routing.
        LaunchScreenActivity launch = Backend.withoutServer(() -> Backend.launch(launcher()));
        Backend.waitUntil("an error toast", () -> ShadowToast.getLatestToast() != null);
        assertFalse(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void codeRequestedOverFifteenMinutesAgoRoutesToLogin() {
        PrefUtils.INSTANCE.setWelcomeDone(app);
        Backend.waitUntil("onboarding marked done", () -> PrefUtils.INSTANCE.isWelcomeDone(app));
        // blockingFirst waits until the last authorization is cached, so the launch below finds it
        // alongside the done flag.
        PrefUtils.INSTANCE.cacheLastAuthorization(app,
                new LastAuthCredentials("+375 (33) 606 00 09", System.currentTimeMillis() - 1)).blockingFirst();

        LaunchScreenActivity launch = Backend.launch(launcher());

        assertEquals(LoginActivity.class.getName(), component(Backend.nextStarted(launch)));
    }
}

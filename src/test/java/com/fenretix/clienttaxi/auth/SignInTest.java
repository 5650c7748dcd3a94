/*
 * Drives the app's sign-in flows under Robolectric against the shared backend replacement: phone
 * entry on LoginActivity, code entry on VerificationActivity, token refresh through
 * AuthenticationInterceptor, and logout from the navigation drawer. Tests launch screens with
 * Backend.launch, type digits one at a time, then run the main looper until the expected intent is
 * started or the stored session changes. The session that PrefUtils keeps for the application is
 * the shared state most assertions read, through accessToken(). Each test uses a different phone
 * number, so the server's last OTP for a number comes only from that test's requests. The token
 * tests shorten the server's token lifetime and build the network client straight from
 * NetworkModule.
 */
package com.fenretix.clienttaxi.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.app.IQTaxiApplication;
import com.fenretix.clienttaxi.di.module.network.NetworkModule;
import com.fenretix.clienttaxi.model.account.DefaultAccountManager;
import com.fenretix.clienttaxi.model.network.AuthenticationInterceptor;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.auth.LoginActivity;
import com.fenretix.clienttaxi.view.auth.VerificationActivity;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.welcome.LaunchScreenActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.renbelor.domain.model.auth.AccessToken;
import com.renbelor.domain.model.auth.Authentication;
import com.renbelor.domain.repository.auth.AuthorizationRepository;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2 request a code, J3 sign in with it, token refresh (AuthenticationInterceptor), J21 log out. */
@RunWith(BackendRunner.class)
public class SignInTest {
    /**
     * Robolectric's application for the running test; PrefUtils reads the session from it, so
     * accessToken() sees what the app's own code stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Types the digits one by one, as the keyboard does. */
    private static void type(Activity activity, int id, String digits) {
        EditText field = activity.findViewById(id);
        for (char c : digits.toCharArray()) {
            // Appending one character at a time lets the field's formatting react to every digit:
            // the eight digits "33606000" end up shown as "+375 (33) 606 00 0".
            field.append(String.valueOf(c));
        }
        // Runs the work the field posted, so a check of the continue button right after sees its
        // updated enabled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String component(Intent intent) {
        // Only for explicit intents; an intent without a component makes getComponent() return
        // null here.
        return intent.getComponent().getClassName();
    }

    /** Waits for the app to start the given screen, skipping other intents (permission requests). */
    private static Intent started(Activity activity, Class<?> screen) {
        // A one-element array lets the lambda hand out the intent it pulled from the queue.
        Intent[] next = new Intent[1];
        Backend.waitUntil(screen.getSimpleName() + " started", () -> {
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // are consumed and skipped until the wanted screen shows up or the wait times out.
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && next[0].getComponent().getClassName().equals(screen.getName());
        });
        return next[0];
    }

    private String accessToken() {
        // Null when no session is stored, so the same helper works before sign-in, after it and
        // after logout.
        return PrefUtils.INSTANCE.getSession(app) == null ? null
                : PrefUtils.INSTANCE.getSession(app).getAccessToken().getAccessToken();
    }

    /** From the login screen to the code entry screen for the number typed (9 digits after +375). */
    private VerificationActivity requestCode(String digits) {
        LoginActivity login = Backend.launch(new Intent(app, LoginActivity.class));
        type(login, R.id.etPhone, digits);
        login.findViewById(R.id.tvContinue).performClick();
        // The code entry screen is started from the intent LoginActivity produced, carrying its
        // extras as Android would pass them.
        return Backend.launch(Backend.nextStarted(login));
    }

    private void welcomeDone() {
        // Both restart checks call this before launching the launcher screen, then expect it to
        // route by the stored session or pending code.
        PrefUtils.INSTANCE.setWelcomeDone(app);
        Backend.waitUntil("onboarding marked done", () -> PrefUtils.INSTANCE.isWelcomeDone(app));
    }

    // ---------------------------------------------------------------- J2 request a code

    @Test
    public void completeNumberRequestsCodeAndOpensCodeEntry() {
        LoginActivity login = Backend.launch(new Intent(app, LoginActivity.class));
        EditText phone = login.findViewById(R.id.etPhone);
        View next = login.findViewById(R.id.tvContinue);
        // With an empty phone field the continue button starts disabled.
        assertFalse(next.isEnabled());

        type(login, R.id.etPhone, "33606000");
        assertEquals("+375 (33) 606 00 0", phone.getText().toString());
        assertFalse("an incomplete number cannot continue", next.isEnabled());
        type(login, R.id.etPhone, "1");
        // The ninth digit completes the number and enables continuing.
        assertTrue(next.isEnabled());
        next.performClick();

        Intent intent = Backend.nextStarted(login);
        assertEquals(VerificationActivity.class.getName(), component(intent));
        assertEquals("+375 (33) 606 00 01", intent.getStringExtra("user-name"));
        // The server keys codes by the full digits: 375 followed by the nine typed.
        assertNotNull("the server sent a code", Backend.server().lastOtp("375336060001"));

        welcomeDone();
        LaunchScreenActivity restart = Backend.launch(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent resumed = Backend.nextStarted(restart);
        // Relaunching from the launcher intent after a code request must go back to code entry
        // with the same number.
        assertEquals("a code asked for minutes ago resumes its entry",
                VerificationActivity.class.getName(), component(resumed));
        assertEquals("+375 (33) 606 00 01", resumed.getStringExtra("user-name"));
    }

    @Test
    public void failedCodeRequestShowsErrorAndStays() {
        // The missing server applies only while the screen starts, so the services it receives
        // point at port 1 and the later click fails to connect, which must produce the general
        // error toast.
        LoginActivity login = Backend.withoutServer(() -> Backend.launch(new Intent(app, LoginActivity.class)));
        type(login, R.id.etPhone, "336060003");
        login.findViewById(R.id.tvContinue).performClick();

        Backend.waitUntil("an error toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(Backend.text(R.string.error_general), ShadowToast.getTextOfLatestToast());
        // Null proves the login screen started no other screen after the failure.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- J3 sign in with the code

    @Test
    public void wrongCodeShowsErrorAndRightCodeSignsIn() {
        VerificationActivity code = requestCode("336060002");
        assertEquals(app.getString(R.string.placeholder_phone_confirmation, "+375 (33) 606 00 02"),
                ((TextView) code.findViewById(R.id.tvPhoneConfirmation)).getText().toString());
        String otp = Backend.server().lastOtp("375336060002");
        TextInputLayout layout = code.findViewById(R.id.tilVerificationCode);
        EditText field = code.findViewById(R.id.etVerificationCode);

        // A wrong code built from the right one: plus one, modulo 10,000, padded to four digits,
        // so "0042" gives "0043" and "9999" gives "0000".
        type(code, R.id.etVerificationCode, String.format("%04d", (Integer.parseInt(otp) + 1) % 10_000));
        // The error appears only after the server answers, so this waits instead of checking at
        // once.
        Backend.waitUntil("the wrong-code error", () -> layout.getError() != null);
        assertEquals(Backend.text(R.string.wrong_authorization_code), layout.getError().toString());
        assertNull(shadowOf(code).getNextStartedActivity());
        assertNull(accessToken());

        // Clears the wrong code so the right one is typed into an empty field.
        field.setText("");
        type(code, R.id.etVerificationCode, otp);
        Intent main = Backend.nextStarted(code);
        assertEquals(MainActivity.class.getName(), component(main));
        // Masks the two flags and requires both, so signing in leaves no earlier screen in the
        // back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Backend.waitUntil("the session stored", () -> accessToken() != null);
        // The server returns the phone with spaces only, unlike the app's mask with brackets.
        assertEquals("+375 33 606 00 02", Backend.call(accessToken(), "GET", "iqapi/client/get-profile", null)
                .getAsJsonObject().getAsJsonObject("results").get("phone").getAsString());

        welcomeDone();
        LaunchScreenActivity restart = Backend.launch(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(MainActivity.class.getName(), component(Backend.nextStarted(restart)));
    }

    @Test
    public void resendAppearsWhenTimerEndsAndSendsNewCode() {
        VerificationActivity code = requestCode("336060004");
        View resend = code.findViewById(R.id.resend);
        View timer = code.findViewById(R.id.tvCountDownTimer);
        assertEquals(View.GONE, resend.getVisibility());
        assertEquals(View.VISIBLE, timer.getVisibility());

        // Advancing the looper clock by five minutes runs the countdown to its end without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
        String first = Backend.server().lastOtp("375336060004");
        resend.performClick();

        Backend.waitUntil("the timer restarted", () -> timer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, resend.getVisibility());
        // The newest code after the resend; typing it must open the main screen.
        String second = Backend.server().lastOtp("375336060004");
        type(code, R.id.etVerificationCode, second);
        assertEquals(MainActivity.class.getName(), component(Backend.nextStarted(code)));
    }

    @Test
    public void backArrowReturnsToLoginWithTheNumber() {
        VerificationActivity code = requestCode("336060007");
        Toolbar toolbar = code.findViewById(R.id.toolbar);
        View arrow = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation arrow is taken to be its ImageButton child; with several,
            // the last one found wins.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                arrow = toolbar.getChildAt(i);
            }
        }

        arrow.performClick();

        // started() skips any intent that is not for LoginActivity, such as permission requests.
        LoginActivity login = Backend.launch(started(code, LoginActivity.class));
        assertTrue(code.isFinishing());
        // The login screen comes back with the masked number already filled in and continuing
        // enabled.
        assertEquals("+375 (33) 606 00 07", ((EditText) login.findViewById(R.id.etPhone)).getText().toString());
        assertTrue(login.findViewById(R.id.tvContinue).isEnabled());
    }

    // ---------------------------------------------------------------- token refresh

    /** Signs the phone in with a token that then expires; returns the main API's client as the app's graph builds it. */
    private OkHttpClient clientWithExpiredToken(String phone) throws InterruptedException {
        // A one-second lifetime applies only to the tokens issued during this sign-in; the finally
        // block restores one day even if signIn throws.
        Backend.server().settings().tokenTtlSeconds = 1;
        try {
            Backend.signIn(phone);
        } finally {
            Backend.server().settings().tokenTtlSeconds = 86_400;
        }
        // 1.2 seconds outlasts the one-second lifetime, so the stored token has expired on the
        // server.
        Thread.sleep(1_200);
        IQTaxiApplication application = (IQTaxiApplication) app;
        // Builds the same chain of providers the app's graph uses, with a fresh
        // DefaultAccountManager over the same stored session.
        NetworkModule module = new NetworkModule();
        HttpLoggingInterceptor logging = module.provideLoggingInterceptor();
        AuthorizationRepository authorization = module.provideAuthorizationRepository(module.provideOAuth2Service(
                module.provideCallAdapter(), module.provideGsonConverterFactory(), logging, application));
        return module.provideHttpClient(
                new AuthenticationInterceptor(app, new DefaultAccountManager(app), authorization), application, logging);
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        OkHttpClient client = clientWithExpiredToken("375336060005");
        String old = accessToken();

        try (Response profile = client.newCall(new Request.Builder()
                .url(Backend.server().url() + "iqapi/client/get-profile").build()).execute()) {
            // A 200 on a call sent with the expired token shows the interceptor refreshed it and
            // retried the call.
            assertEquals(200, profile.code());
            assertTrue(profile.body().string().contains("+375 33 606 00 05"));
        }
        Backend.waitUntil("the new token stored", () -> accessToken() != null && !old.equals(accessToken()));
        // Backend.call fails on any HTTP error, so this proves the server accepts the newly stored
        // token.
        Backend.call(accessToken(), "GET", "iqapi/client/get-profile", null);
    }

    @Test
    public void parallelCallsWithAnExpiredTokenAreAllRetriedWithTheNewOne() throws Exception {
        OkHttpClient client = clientWithExpiredToken("375336060008");
        Request profile = new Request.Builder().url(Backend.server().url() + "iqapi/client/get-profile").build();
        ExecutorService pool = Executors.newFixedThreadPool(3);
        try {
            // Three threads send the same request with the one expired token at once; each must
            // end with 200, including those that waited on another thread's refresh.
            for (Future<Integer> code : pool.invokeAll(Collections.nCopies(3, (Callable<Integer>) () -> {
                try (Response answer = client.newCall(profile).execute()) {
                    return answer.code();
                }
            }))) {
                assertEquals("the calls that waited for another's refresh", 200, (int) code.get());
            }
        } finally {
            // Shuts the pool down even when an assertion fails, so its threads do not outlive the
            // test.
            pool.shutdown();
        }
    }

    @Test
    public void failedRefreshLogsOutToLogin() {
        // A session whose access and refresh tokens the server does not know, with expiry zero, so
        // the refresh attempt fails.
        new DefaultAccountManager(app).authenticate(
                new Authentication(-1, new AccessToken("revoked", "bearer", 0, "revoked")));
        Backend.waitUntil("the session stored", () -> accessToken() != null);

        // Starting the main screen makes the app call the server with that session, which starts
        // the failing refresh.
        MainActivity main = Backend.launch(new Intent(app, MainActivity.class));

        Intent login = started(main, LoginActivity.class);
        // Logging out clears the task, so back cannot return to the signed-in screens.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Backend.waitUntil("the session cleared", () -> accessToken() == null);
    }

    // ---------------------------------------------------------------- J21 log out

    private static View drawerItem(Activity activity, int titleResId) {
        ViewGroup items = activity.findViewById(R.id.drawerItemsList);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Assumes every drawer row has a title view; the row is matched by its visible text.
            TextView title = items.getChildAt(i).findViewById(R.id.title);
            if (title.getText().toString().equals(Backend.text(titleResId))) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer item " + Backend.text(titleResId));
    }

    private static Dialog openLogoutPrompt(MainActivity main) {
        drawerItem(main, R.string.navdrawer_item_logout).performClick();
        // 400 ms of looper clock covers the drawer's delayed action, which Backend.fromDrawer puts
        // at 350 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Backend.text(R.string.content_logout_prompt),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void logoutAfterConfirmClearsSessionAndOpensLogin() {
        Backend.signIn("375336060006");
        MainActivity main = Backend.launch(new Intent(app, MainActivity.class));

        Dialog prompt = openLogoutPrompt(main);
        // Cancelling closes the prompt and must keep the stored session.
        prompt.findViewById(R.id.negative).performClick();
        assertFalse(prompt.isShowing());
        assertNotNull("cancel keeps the session", accessToken());

        // A fresh prompt is opened, and confirming it must clear the session and open login.
        openLogoutPrompt(main).findViewById(R.id.positive).performClick();
        Intent login = started(main, LoginActivity.class);
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Backend.waitUntil("the session cleared", () -> accessToken() == null);
    }
}

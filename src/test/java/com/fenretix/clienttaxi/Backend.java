package com.fenretix.clienttaxi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import com.fenretix.clienttaxi.model.account.DefaultAccountManager;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbelor.domain.model.auth.AccessToken;
import com.renbelor.domain.model.auth.Authentication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.TaxiServer;

/**
 * Test helpers: the backend replacement, and waits that let the main looper run the app's Rx
 * callbacks.
 */
public final class Backend {
    private Backend() {
    }

    /** The server that BackendRunner started for this JVM. */
    public static TaxiServer server() {
        return BackendRunner.SERVER;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 10, condition);
    }

    /**
     * Runs the main looper until the condition holds, or fails after the given seconds. A condition that throws
     * (a view or list caught between two updates) does not hold yet; the last such error is the failure's cause.
     */
    public static void waitUntil(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        RuntimeException thrown = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                thrown = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what, thrown);
    }

    /** waitUntil, letting the main looper's clock run so that layout, animations and delayed posts happen. */
    public static void waitWithClock(String what, int seconds, BooleanSupplier condition) {
        waitUntil(what, seconds, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the activity to start another one, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started by " + activity.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * Runs the start with the app's server setting pointed at a port where nothing listens, then sets it back:
     * the services that the screens get while it runs fail to connect.
     */
    public static <T> T withoutServer(Supplier<T> start) {
        String server = System.getProperty("clienttaxi.server");
        System.setProperty("clienttaxi.server", "http://127.0.0.1:1/");
        try {
            return start.get();
        } finally {
            System.setProperty("clienttaxi.server", server);
        }
    }

    /** Steps of a test that may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the backend replacement stopped, then starts it again: the app's calls meanwhile fail. */
    public static void whileServerDown(Steps steps) throws Exception {
        server().stop();
        try {
            steps.run();
        } finally {
            server().start();
        }
    }

    /** Waits for a snackbar under the root view to show the text. */
    public static void waitForSnackbar(View root, String text) {
        waitUntil("the snackbar \"" + text + "\"", () -> {
            TextView shown = root.findViewById(R.id.snackbar_text);
            return shown != null && shown.isShown() && text.contentEquals(shown.getText());
        });
    }

    /**
     * Signs the phone's user in through the server (generate-otp, then generate-auth-token with
     * the OTP the server sent) and stores the session through the app's AccountManager, as
     * VerificationActivity does. Returns the access token, for call(). phone: digits, e.g.
     * "375291234567".
     */
    public static String signIn(String phone) {
        String key = phone.replaceAll("\\D", "").replaceFirst("^37", "");
        call(null, "GET", "iqapi/client/generate-otp?phone=" + key, null);
        String form = "grant_type=password&username=" + key + "&password=" + server().lastOtp(key);
        JsonObject t = call(null, "POST", "iqapi/client/generate-auth-token", form).getAsJsonObject();
        AccessToken token = new AccessToken(t.get("access_token").getAsString(), t.get("token_type").getAsString(),
                System.currentTimeMillis() + t.get("expires_in").getAsLong(), t.get("refresh_token").getAsString());
        android.app.Application app = RuntimeEnvironment.getApplication();
        new DefaultAccountManager(app).authenticate(new Authentication(-1, token));
        waitUntil("the session to be stored", () -> PrefUtils.INSTANCE.getSession(app) != null);
        return token.getAccessToken();
    }

    /**
     * Calls the server directly (to set up or read server state): path relative to its root, an
     * optional bearer token, a body that is JSON ("{...}") or form-encoded. Returns the parsed
     * answer; fails on an HTTP error.
     */
    public static JsonElement call(String token, String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "bearer " + token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", body.startsWith("{")
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(bytes);
            }
            String text = bytes.toString(StandardCharsets.UTF_8);
            if (status >= 400) {
                fail(method + " " + path + " -> " + status + " " + text);
            }
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps the item of the activity's navigation drawer titled with the string, as the user does
     * (the drawer starts the screen 350 ms later), and returns the intent of the started screen.
     */
    public static Intent fromDrawer(Activity activity, int titleResId) {
        ViewGroup items = activity.findViewById(R.id.drawerItemsList);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (text(titleResId).contentEquals(((TextView) item.findViewById(R.id.title)).getText())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
                return nextStarted(activity);
            }
        }
        throw new AssertionError("no drawer item " + text(titleResId));
    }

    /**
     * A cash ride of the signed-in user (token) between two places (JSON way points), run through
     * the server's routes to its end as the ordering and ride screens do: prepare-order (with the
     * extra request fields, e.g. "\"promotional_id\":2", or ""), continue-create-order, the offer
     * of the nearest driver, will-be-going. Takes a few seconds; returns the order id.
     */
    public static long closedRide(String token, String from, String to, String extra) {
        JsonObject prepared = call(token, "POST", "iqapi/client/prepare-order", "{\"where_from\":" + from
                + ",\"where_to\":" + to + ",\"show_type\":\"Standart\",\"pay_method\":\"cash\""
                + (extra.isEmpty() ? "" : "," + extra) + "}").getAsJsonObject();
        if (prepared.get("code").getAsInt() != 0) {
            fail("prepare-order: " + prepared);
        }
        long id = prepared.getAsJsonObject("results").get("id").getAsLong();
        String order = "{\"order_id\":" + id + "}";
        call(token, "POST", "iqapi/client/continue-create-order", order);
        double lat = JsonParser.parseString(from).getAsJsonObject().get("latitude").getAsDouble();
        double lng = JsonParser.parseString(from).getAsJsonObject().get("longitude").getAsDouble();
        String status = "wait";
        long end = System.currentTimeMillis() + 60_000;
        while (!status.equals("done") && System.currentTimeMillis() < end) {
            if (status.equals("wait")) {
                sleep(300);   // let the drivers around bid, then take the nearest
                JsonObject nearest = null;
                for (JsonElement e : call(token, "POST", "iqapi/client/parse-offers", order).getAsJsonObject()
                        .getAsJsonObject("results").getAsJsonArray("offers")) {
                    JsonObject d = e.getAsJsonObject().getAsJsonObject("data_drive");
                    double away = Math.hypot(d.get("latitude").getAsDouble() - lat, d.get("longitude").getAsDouble() - lng);
                    if (nearest == null || away < nearest.get("away").getAsDouble()) {
                        nearest = e.getAsJsonObject();
                        nearest.addProperty("away", away);
                    }
                }
                if (nearest != null) {
                    call(token, "POST", "iqapi/client/accept-offer", "{\"offer_id\":" + nearest.get("id") + "}");
                }
            } else if (status.equals("arrived")) {
                call(token, "POST", "iqapi/client/will-be-going", order);
            } else {
                sleep(100);
            }
            JsonObject listen = call(token, "POST", "iqapi/client/listen-active-order",
                    "{\"order_id\":" + id + ",\"status\":\"" + status + "\"}").getAsJsonObject();
            status = listen.get("code").getAsInt() == 0
                    ? listen.getAsJsonObject("results").get("status").getAsString() : "wait";
        }
        if (!status.equals("done")) {
            fail("order " + id + " did not end: " + status);
        }
        return id;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

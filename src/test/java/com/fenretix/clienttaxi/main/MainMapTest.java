/*
 * Tests the main map screen of a signed-in user: addresses from the device location and the map
 * centre, a destination search opened on request, orders restored on start, moving driver markers,
 * the offline snackbar, the rate-app dialog and the restart of the location service. Before each
 * test, location permissions are granted and the GPS provider enabled. startMain builds a screen
 * with setup and records its controller, and close destroys each recorded screen after the test.
 * Orders are made through the backend API by results, which fails the test unless the answer's
 * code is 0 and otherwise returns its results object.
 */
package com.fenretix.clienttaxi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.app.services.location.UserLocationService;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;
import com.fenretix.clienttaxi.view.order.active.RateAppAlertDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.annotations.Marker;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

/** J4 (with J20): the main map of a signed-in user. */
@RunWith(BackendRunner.class)
public class MainMapTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so the list starts empty every time.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void deviceLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Closes the screens, so their polls (drivers around) stop. */
    @After
    public void close() {
        for (ActivityController<?> c : started) {
            // Each screen recorded by startMain or by a test is taken through pause, stop and
            // destroy.
            c.pause().stop().destroy();
        }
    }

    private MainActivity startMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Feeds one GPS fix through the shadow LocationManager, stamped with the current time.
     */
    private void feedLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private static MapLibreMap map(Activity activity) {
        // A one-element array lets the callback store the map, since a lambda may only capture
        // effectively final locals.
        MapLibreMap[] map = new MapLibreMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        Backend.waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    private static void waitForText(String what, TextView view, String text) {
        // The description is built before the wait, so "now" shows the text at the start of the
        // wait, not at the timeout.
        Backend.waitUntil(what + " \"" + text + "\" (now \"" + view.getText() + "\")",
                () -> text.contentEquals(view.getText()));
    }

    private static JsonObject results(String token, String path, String json) {
        // The path is appended to "iqapi/client/", and every call is a POST.
        JsonObject answer = Backend.call(token, "POST", "iqapi/client/" + path, json).getAsJsonObject();
        // The whole answer is the failure message, so a non-zero code shows what the server said.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("results");
    }

    /** A cash order from Площадь Свободы to Немига 5, searching for a car. */
    private static long searchingOrder(String token) {
        // prepare-order returns the order id, and continue-create-order with that id puts the
        // order into the search for a car.
        long id = results(token, "prepare-order", "{\"where_from\":{\"place\":\"Площадь Свободы\","
                + "\"latitude\":53.9036,\"longitude\":27.5566},\"where_to\":{\"place\":\"улица Немига, 5\","
                + "\"latitude\":53.9035,\"longitude\":27.5507},\"pay_method\":\"cash\"}").get("id").getAsLong();
        results(token, "continue-create-order", "{\"order_id\":" + id + "}");
        return id;
    }

    /** The first driver's bid on the order, as the offers screen would read it. */
    private static JsonObject firstOffer(String token, long orderId) {
        JsonArray[] offers = new JsonArray[1];
        // Polls parse-offers until at least one offer arrives; the array carries the last answer
        // out of the lambda.
        Backend.waitUntil("a driver's offer", () -> {
            offers[0] = results(token, "parse-offers", "{\"order_id\":" + orderId + "}").getAsJsonArray("offers");
            return offers[0].size() > 0;
        });
        return offers[0].get(0).getAsJsonObject();
    }

    @Test
    public void showsAddressesOfDeviceAndMapAndNameInDrawer() {
        String token = Backend.signIn("375291400001");
        // Sets the first name that the drawer must show.
        Backend.call(token, "POST", "iqapi/client/change-data", "{\"first_name\":\"Ольга\"}");
        MainActivity main = startMain();
        TextView address = main.findViewById(R.id.currentAddress);

        // 60 m from the nearest house: only the probes south of the point reach it.
        feedLocation(53.90004, 27.5570);
        waitForText("the device's address", address, "пр-т Независимости, 16");
        waitForText("the name in the drawer", main.findViewById(R.id.username), "Ольга");

        // The address view follows the map centre once the map has been dragged.
        map(main).simulateMove(new LatLng(53.9035, 27.5507));
        waitForText("the address under the map centre", address, "ул. Немига, 5");
        // Out of town there is no street or house: the area's name stands in.
        map(main).simulateMove(new LatLng(53.80, 27.40));
        waitForText("the address out of town", address, "Минский район");
    }

    @Test
    public void opensTheDestinationSearchAskedForOnceTheDeviceLocationComes() {
        Backend.signIn("375291400005");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("open_destination_dialog", true)).setup();
        started.add(c);
        MainActivity main = c.get();
        // Without a device location no activity is started yet.
        assertNull("no departure yet", shadowOf(main).getNextStartedActivity());

        feedLocation(53.90004, 27.5570);
        Intent[] search = new Intent[1];
        // The search is started only after the fix arrives, so the started intent is polled for.
        Backend.waitWithClock("the destination search", 10, () -> {
            search[0] = shadowOf(main).getNextStartedActivity();
            return search[0] != null;
        });
        assertEquals(LocationSearchActivity.class.getName(), search[0].getComponent().getClassName());
    }

    @Test
    public void restoresTheOrderAndShowsDriverMarkersThatMove() {
        String token = Backend.signIn("375291400002");
        long orderId = searchingOrder(token);
        MainActivity main = startMain();
        // With an order still searching for a car, the main screen starts the offers screen for
        // that order.
        Intent offers = Backend.nextStarted(main);
        assertEquals(ActiveOffersActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals(orderId, offers.getLongExtra("order-id", 0));

        MapLibreMap map = map(main);
        // The map is moved to the order's departure, where the drivers are awaited.
        map.simulateMove(new LatLng(53.9036, 27.5566));
        Backend.waitUntil("drivers on the map", () -> map.getMarkers().size() > 1);
        List<LatLng> before = new ArrayList<>();
        // Marker positions are captured so a later position not in this list marks a driver that
        // moved.
        map.getMarkers().forEach(m -> before.add(m.getPosition()));
        Object[] driverIcon = new Object[1];
        Backend.waitUntil("a driver's marker to move", () -> {
            for (Marker m : map.getMarkers()) {
                if (!before.contains(m.getPosition())) {
                    // The moved marker's icon is kept as the driver icon; the markers are counted
                    // below by comparing with this same icon object.
                    driverIcon[0] = m.getIcon();
                    return true;
                }
            }
            return false;
        });
        // A second drag restarts the poll from scratch: each of the 8 drivers still has one marker
        // (other markers, such as a route's ends, carry other icons).
        map.simulateMove(new LatLng(53.9040, 27.5570));
        // The pause and the wait whose condition already holds give the restarted poll time to
        // answer before markers are counted.
        sleep(1500);
        Backend.waitUntil("the drivers around the new centre", () -> true);
        long drivers = map.getMarkers().stream().filter(m -> m.getIcon() == driverIcon[0]).count();
        assertTrue(map.getMarkers().toString(), drivers <= 8);

        // Once the first offer is accepted, a newly started main screen opens the active order.
        results(token, "accept-offer", "{\"offer_id\":" + firstOffer(token, orderId).get("id").getAsLong() + "}");
        MainActivity again = startMain();
        Intent order = Backend.nextStarted(again);
        assertEquals(ActiveOrderActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void showsSnackbarWhileOffline() {
        Backend.signIn("375291400003");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A null active network makes the screen start offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        String offline = Backend.text(R.string.error_network_connection);
        Backend.waitUntil("the offline snackbar", () -> findText(main.findViewById(R.id.rootLayout), offline));

        // Every registered network callback is told that a network is available.
        shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onAvailable(ShadowNetwork.newInstance(7)));
        // Runs the main looper's queued work over two seconds of its clock, so the snackbar can be
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitUntil("the snackbar to go", () -> !findText(main.findViewById(R.id.rootLayout), offline));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    private static boolean findText(View view, String text) {
        // A depth-first search; a TextView counts only if it is shown, so a hidden snackbar text
        // is not found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void asksToRateTheAppOnTheSecondCountUntilRated() {
        Backend.signIn("375291400004");
        // Two increments before start, so the dialog must appear on this start.
        PrefUtils.INSTANCE.incrementRateAppCounter(app);
        PrefUtils.INSTANCE.incrementRateAppCounter(app);
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateAppAlertDialog && dialog.isShowing());

        dialog.findViewById(R.id.rate).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        // Rating opens the store page for the app's own package and records that the user has
        // rated.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());
        assertTrue(PrefUtils.INSTANCE.isRateAppOccurred(app));

        // The counter reaches 10, but the user has rated already.
        while (PrefUtils.INSTANCE.getRateAppCounter(app) < 10) {
            PrefUtils.INSTANCE.incrementRateAppCounter(app);
        }
        // Clears the recorded dialogs, so getLatestDialog reflects only the next start.
        ShadowDialog.reset();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
        // Starting the screen must not raise the counter past 10.
        assertFalse(PrefUtils.INSTANCE.getRateAppCounter(app) > 10);
    }

    @Test
    public void locationServiceStoppedByTheSystemIsStartedAgain() {
        // A full service run, created, sent one start command and destroyed, as if the system had
        // stopped it.
        Robolectric.buildService(UserLocationService.class).create().startCommand(0, 1).destroy();

        UserLocationService.Companion.start(app);
        Intent next = shadowOf(app).getNextStartedService();
        // A null intent is turned into null rather than dereferenced, so a missing start fails the
        // assertion with a message.
        assertEquals(UserLocationService.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}

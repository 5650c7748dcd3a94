/*
 * Tests the address search screen under Robolectric against the backend that BackendRunner and
 * Backend provide, and holds static helpers that PickOnMapTest reuses. start builds each activity
 * through setup and records its controller in the static started list; closeStarted, run after
 * every test, ends those screens and empties the list. rows reads the titles of the rows the list
 * has laid out, waitForRow waits for a title, click taps a row by its index, and choose types a
 * query, taps a suggestion and returns the point from the result once the screen finishes. Tests
 * cover a new departure, short queries, places confirmed by a second tap, failed lookups and a
 * start for a result from a fragment.
 */
package com.fenretix.clienttaxi.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.renbelor.domain.model.location.LocationPoint;
import com.renbelor.domain.model.location.LocationPointType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J5: address search, from the main screen's "change departure". */
@RunWith(BackendRunner.class)
public class AddressSearchTest {
    /**
     * Static so the static helpers, which other test classes also call, can record controllers; it
     * holds every controller opened since the last closeStarted.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void close() {
        closeStarted();
    }

    /** Closes the screens that start() opened (the address tests' @After). */
    public static void closeStarted() {
        for (ActivityController<?> c : started) {
            // Ends each activity's lifecycle so its background work stops before the next test
            // begins.
            c.pause().stop().destroy();
        }
        // Emptied so the next test does not try to destroy screens that are already gone.
        started.clear();
    }

    /**
     * setup drives the activity through create, start and resume until visible. The controller is
     * kept so closeStarted can end the activity, and the running activity is returned.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The main screen at Независимости 16, as the device reports it. */
    public static MainActivity mainAtDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // The location permissions are granted before the main screen starts, so it may read the
        // device location from its first run.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        // The shadow delivers simulated fixes only for an enabled provider, so GPS is turned on
        // first.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(53.8995);
        location.setLongitude(27.5570);
        // The fix is simulated only once the screen exists, and the wait below holds until the
        // backend's address for it is shown.
        shadowOf(lm).simulateLocation(location);
        TextView address = main.findViewById(R.id.currentAddress);
        // contentEquals compares the view's CharSequence with the expected text, whatever
        // CharSequence type the view holds.
        Backend.waitUntil("the device's address", () -> "пр-т Независимости, 16".contentEquals(address.getText()));
        return main;
    }

    /** The intent LocationSearchActivity.start builds: with the point, and the reveal's centre. */
    public static Intent searchIntent(LocationPointType type, LocationPoint point) {
        // The extras use plain string keys, so they must stay equal to the keys the screen reads.
        // A null point is put as a null extra.
        return new Intent(RuntimeEnvironment.getApplication(), LocationSearchActivity.class)
                .putExtra("location_point_type", type).putExtra("location_point", point)
                .putExtra("substitute-current-address", false)
                .putExtra("extra_circular_reveal_x", 300).putExtra("extra_circular_reveal_y", 400);
    }

    /** The titles of the rows the list shows. */
    public static List<String> rows(Activity search) {
        // getChildCount covers only the rows laid out, so rows scrolled out of view are missing
        // from the result.
        RecyclerView list = search.findViewById(R.id.contentView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    public static void waitForRow(Activity search, String title) {
        // The description names the title, so a timed-out wait says which row never appeared.
        Backend.waitUntil("the row \"" + title + "\"", () -> rows(search).contains(title));
    }

    public static void click(Activity search, String title) {
        RecyclerView list = search.findViewById(R.id.contentView);
        // Call waitForRow first: for an absent title indexOf gives -1, getChildAt returns null and
        // the click throws a NullPointerException.
        list.getChildAt(rows(search).indexOf(title)).performClick();
    }

    /** Types a query and picks the suggestion; returns the point the screen gives back. */
    public static LocationPoint choose(Activity search, String query, String suggestion) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(query);
        // Suggestions arrive asynchronously, so the row is awaited before it is tapped.
        waitForRow(search, suggestion);
        click(search, suggestion);
        // Picking a suggestion sets the result and finishes the screen, so isFinishing marks the
        // moment the result intent can be read.
        Backend.waitUntil("the chosen point", search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return shadowOf(search).getResultIntent().getParcelableExtra("point");
    }

    @Test
    public void typedStreetBecomesTheNewDeparture() {
        Backend.signIn("375291500001");
        MainActivity main = mainAtDevice();
        main.findViewById(R.id.changeDeparture).performClick();
        // Robolectric records started activities but never launches them, so the search is built
        // by hand from the intent the main screen started.
        Intent intent = Backend.nextStarted(main);
        LocationSearchActivity search = start(LocationSearchActivity.class, intent);
        // The fixed map row shows that the list is ready before a query is typed.
        waitForRow(search, "Указать на карте");

        // The query "Немига 5" is answered by a row titled with the long form, and the returned
        // point carries the short address form.
        LocationPoint point = choose(search, "Немига 5", "улица Немига, 5");
        assertEquals("ул. Немига, 5", point.getAddress());
        // The result also carries the point type the main screen asked for, under the key "type".
        assertEquals(LocationPointType.DEPARTURE, shadowOf(search).getResultIntent().getSerializableExtra("type"));

        // receiveResult hands the search's result to the main screen with the same intent, as if
        // the system returned it.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("ул. Немига, 5", ((TextView) main.findViewById(R.id.currentAddress)).getText().toString());
    }

    private LocationSearchActivity placesSearch() {
        Backend.signIn("375291500002");
        // Opens the search directly for the user's places, with no starting point.
        return start(LocationSearchActivity.class, searchIntent(LocationPointType.USER_PLACES, null));
    }

    @Test
    public void shortQueryAsksNothingAndAPlaceWithoutHouseIsConfirmedBySecondTap() throws Exception {
        LocationSearchActivity search = placesSearch();
        waitForRow(search, "Указать на карте");
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("Пл");
        // The pause gives a two-letter query time to start a lookup; the list must then still hold
        // only the map row.
        Thread.sleep(800);
        Backend.waitUntil("the list", () -> true);
        assertEquals(List.of("Указать на карте"), rows(search));

        field.setText("Площадь Победы");
        waitForRow(search, "Площадь Победы");
        click(search, "Площадь Победы");
        // Not exact: the place goes into the field and is looked up again around its point.
        Backend.waitUntil("the place in the field", () -> "Площадь Победы ".contentEquals(field.getText()));
        // The first tap on a place without a house does not finish the screen.
        assertTrue(!search.isFinishing());
        waitForRow(search, "Площадь Победы");
        // The second tap, on the row that the new lookup around the place's point brings back,
        // returns the point.
        click(search, "Площадь Победы");
        Backend.waitUntil("the chosen point", search::isFinishing);
        LocationPoint point = shadowOf(search).getResultIntent().getParcelableExtra("point");
        assertEquals("Площадь Победы", point.getAddress());
    }

    @Test
    public void failedSearchShowsTheErrorScreen() {
        // The whole start runs inside withoutServer, so the screen's first lookup fails.
        LocationSearchActivity search = Backend.withoutServer(this::placesSearch);
        View error = search.findViewById(R.id.errorView);
        Backend.waitUntil("the error screen", error::isShown);
        assertEquals(View.VISIBLE, ((View) search.findViewById(R.id.errorTitle)).getVisibility());
    }

    @Test
    public void searchAnswersAgainAfterALookupFailed() throws Exception {
        LocationSearchActivity search = placesSearch();
        waitForRow(search, "Указать на карте");
        EditText field = search.findViewById(R.id.etSearch);
        View error = search.findViewById(R.id.errorView);
        // Only the query typed inside this block meets a failing server; the query typed
        // afterwards must bring rows back.
        Backend.whileServerDown(() -> {
            field.setText("Немига 5");
            Backend.waitUntil("the error screen", error::isShown);
        });
        field.setText("Площадь Победы");
        waitForRow(search, "Площадь Победы");
    }

    @Test
    public void searchForAnArrivalFromAFragmentIsStartedForItsResult() {
        FragmentActivity host = start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        // The fragment starts the search with no point; the host's shadow records the start and
        // its request code.
        LocationSearchActivity.Companion.start(fragment, LocationPointType.ARRIVAL, null, host.findViewById(android.R.id.content), false);
        // Only a search started for a result hands the chosen point back to the fragment.
        assertTrue(shadowOf(host).getNextStartedActivityForResult().requestCode >= 0);
    }
}

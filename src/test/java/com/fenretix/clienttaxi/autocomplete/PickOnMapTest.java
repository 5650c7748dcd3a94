/*
 * Tests the pick-on-map screen, reusing AddressSearchTest's start, row and close helpers, so every
 * screen opened here is destroyed after each test. map obtains the MapLibreMap through getMapAsync
 * and waits until the callback has stored it. waitForText waits until a TextView shows an exact
 * string. Tests drag the map and check the address under its centre, pass the picked point back
 * through the search screen, refuse a confirm before any address is known, and check that a drag
 * still updates the address after a direct lookup through the view model.
 */
package com.fenretix.clienttaxi.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity;
import com.fenretix.clienttaxi.view.autocomplete.OnMapLocationActivity;
import com.fenretix.clienttaxi.viewmodel.autocomplete.OnMapLocationViewModel;
import com.renbelor.domain.model.location.LocationPoint;
import com.renbelor.domain.model.location.LocationPointType;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J6: pick on map, from the address search's "show on map" row. */
@RunWith(BackendRunner.class)
public class PickOnMapTest {
    /**
     * The Robolectric application, used only to build the intents that start the screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @After
    public void close() {
        // The screens were opened through AddressSearchTest.start, so its static list holds their
        // controllers.
        AddressSearchTest.closeStarted();
    }

    private static MapLibreMap map(Activity activity) {
        // A one-element array lets the callback store the map, since a lambda may only capture
        // effectively final locals.
        MapLibreMap[] map = new MapLibreMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        Backend.waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    private static void waitForText(TextView view, String text) {
        // The description is built before the wait, so "now" shows the text at the start of the
        // wait, not at the timeout.
        Backend.waitUntil("\"" + text + "\" (now \"" + view.getText() + "\")", () -> text.contentEquals(view.getText()));
    }

    @Test
    public void draggedMapGivesTheAddressTheSearchReturns() {
        Backend.signIn("375291600001");
        LocationPoint home = new LocationPoint(53.8995, 27.5570, "пр-т Независимости, 16",
                "проспект Независимости, 16", "Минск", true, null);
        LocationSearchActivity search = AddressSearchTest.start(LocationSearchActivity.class,
                AddressSearchTest.searchIntent(LocationPointType.DEPARTURE, home));
        AddressSearchTest.waitForRow(search, "Указать на карте");
        AddressSearchTest.click(search, "Указать на карте");
        // The tap on the map row makes the search start the map screen; its intent is taken here
        // and launched by hand.
        Intent intent = Backend.nextStarted(search);

        OnMapLocationActivity pick = AddressSearchTest.start(OnMapLocationActivity.class, intent);
        TextView address = pick.findViewById(R.id.currentAddress);
        // The screen first shows the address of the point the search was given.
        waitForText(address, "пр-т Независимости, 16");
        // simulateMove sets the camera to a new centre, and the screen then looks up the address
        // under it.
        map(pick).simulateMove(new LatLng(53.8935, 27.5545));
        waitForText(address, "ул. Кирова, 13");
        // Confirming sets the result at once, carrying the point under the key
        // "on-map-location-point".
        pick.findViewById(R.id.process).performClick();
        Intent picked = shadowOf(pick).getResultIntent();
        LocationPoint point = picked.getParcelableExtra("on-map-location-point");
        // The returned latitude equals the moved centre within 1e-9.
        assertEquals(53.8935, point.getLat(), 1e-9);

        // The search receives the map screen's result through the intent that started it, and must
        // then finish with its own result carrying the same address.
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, picked);
        Backend.waitUntil("the search to return the point", search::isFinishing);
        LocationPoint returned = shadowOf(search).getResultIntent().getParcelableExtra("point");
        assertEquals("ул. Кирова, 13", returned.getAddress());
    }

    @Test
    public void confirmBeforeAnAddressIsKnownIsRefused() {
        Backend.signIn("375291600002");
        OnMapLocationActivity pick = AddressSearchTest.start(OnMapLocationActivity.class,
                new Intent(app, OnMapLocationActivity.class).putExtra("latitude", 0.0).putExtra("longitude", 0.0));
        // Confirming before any address has been looked up shows a toast and leaves the screen
        // open.
        pick.findViewById(R.id.process).performClick();
        assertEquals("Не удается определить расположение", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        // Without a position the map opens at the last known location.
        LatLng target = map(pick).getCameraPosition().target;
        assertEquals(53.904522, target.getLatitude(), 1e-9);
    }

    @Test
    public void draggedMapStillAnswersAfterADirectLookup() {
        Backend.signIn("375291600003");
        OnMapLocationActivity pick = AddressSearchTest.start(OnMapLocationActivity.class,
                new Intent(app, OnMapLocationActivity.class).putExtra("latitude", 53.8995).putExtra("longitude", 27.5570));
        TextView address = pick.findViewById(R.id.currentAddress);
        waitForText(address, "пр-т Независимости, 16");
        // The view model is asked directly for another point, outside the map's own drag handling.
        new ViewModelProvider(pick).get(OnMapLocationViewModel.class).get(53.8935, 27.5545);
        // Any text other than the start address shows that the direct lookup has answered.
        Backend.waitUntil("the direct lookup's address", () -> !"пр-т Независимости, 16".contentEquals(address.getText()));
        // Some metres from the start: the drag's own lookup answers again.
        map(pick).simulateMove(new LatLng(53.89957, 27.5570));
        // The drag's own lookup must replace the direct lookup's address with the start address
        // again.
        waitForText(address, "пр-т Независимости, 16");
    }
}

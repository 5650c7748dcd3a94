/*
 * Robolectric tests, run under BackendRunner, that set the home and work places through the
 * address search screen and check that both are stored, shown again by a fresh places screen and
 * used by the main screen's quick order. The row helper reads what one row of the places list
 * shows. setPlace taps a row, drives LocationSearchActivity to a suggestion and passes the search
 * screen's result intent back with receiveResult, using the same intent the places screen started.
 * orderedTo waits for the main screen to put a fragment into its container and reads the point in
 * that fragment's arrival argument.
 */
package com.fenretix.clienttaxi.places;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.autocomplete.AddressSearchTest;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.places.PlacesActivity;
import com.renbelor.domain.model.location.LocationPoint;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J17: saved home and work places, and main's quick order to them. */
@RunWith(BackendRunner.class)
public class PlacesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @After
    public void close() {
        AddressSearchTest.closeStarted();
    }

    /**
     * Gives the row's title alone, or "title: subtitle" when the subtitle is visible; a set work
     * place reads "Work: ул. Кирова, 13, Минск", while an unset one shows only its add label.
     */
    private static String row(PlacesActivity places, int i) {
        // Advances the main looper by one second of virtual time so pending list updates are laid
        // out first; for a position that is not laid out, findViewHolderForAdapterPosition returns
        // null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = ((RecyclerView) places.findViewById(R.id.places)).findViewHolderForAdapterPosition(i).itemView;
        TextView subtitle = row.findViewById(R.id.subtitle);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        return subtitle.getVisibility() == View.VISIBLE ? title + ": " + subtitle.getText() : title;
    }

    /** Taps the place's row, searches the address and hands the chosen point back. */
    private void setPlace(PlacesActivity places, int i, String query, String suggestion) {
        ((RecyclerView) places.findViewById(R.id.places)).findViewHolderForAdapterPosition(i).itemView.performClick();
        // This intent is both the search screen's launch intent and the request intent given to
        // receiveResult, so the result matches the request the places screen made.
        Intent intent = Backend.nextStarted(places);
        LocationSearchActivity search = AddressSearchTest.start(LocationSearchActivity.class, intent);
        // Waits for the pick-on-map row to appear before choosing, so the search screen is up when
        // the query is typed.
        AddressSearchTest.waitForRow(search, "Указать на карте");
        AddressSearchTest.choose(search, query, suggestion);
        shadowOf(places).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /**
     * Returns the arrival point of the order form the main screen opened; a fragment with no
     * arguments would make args null and fail here.
     */
    private static LocationPoint orderedTo(MainActivity main) {
        Backend.waitUntil("the prepare-order form", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) != null);
        Fragment prepare = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Bundle args = prepare.getArguments();
        return args.getParcelable("arrival");
    }

    @Test
    public void homeAndWorkSetThroughSearchStayAndStartOrders() {
        Backend.signIn("375291700001");
        MainActivity main = AddressSearchTest.mainAtDevice();
        // The home button opens the places list, checked by the class name of the started intent.
        main.findViewById(R.id.home).performClick();
        Intent intent = Backend.nextStarted(main);
        assertEquals(PlacesActivity.class.getName(), intent.getComponent().getClassName());

        PlacesActivity places = AddressSearchTest.start(PlacesActivity.class, intent);
        // Before anything is set, both rows show only their add labels and no subtitle.
        assertEquals(Backend.text(R.string.label_add_home_place), row(places, 0));
        assertEquals(Backend.text(R.string.label_add_work_place), row(places, 1));
        setPlace(places, 0, "Немига 5", "улица Немига, 5");
        setPlace(places, 1, "Кирова 13", "улица Кирова, 13");

        // Saving does not finish before setPlace returns, so this polls until the stored work
        // place, index 1 like its row, has a point.
        Backend.waitUntil("the places to be saved",
                () -> PrefUtils.INSTANCE.getUserPlaces(app).get(1).getLocationPoint() != null);
        // A new places screen has to read the stored places, so these rows show that the choice
        // was kept and not just held by the first screen.
        PlacesActivity again = AddressSearchTest.start(PlacesActivity.class, new Intent(app, PlacesActivity.class));
        assertEquals("Work: ул. Кирова, 13, Минск", row(again, 1));
        assertEquals("Home: ул. Немига, 5, Минск", row(again, 0));

        MainActivity next = AddressSearchTest.mainAtDevice();
        next.findViewById(R.id.work).performClick();
        // The order gets the street and number alone, without the city that the places row adds.
        assertEquals("ул. Кирова, 13", orderedTo(next).getAddress());
    }

    @Test
    public void placeChosenWhileTheScreenWasRecreatedIsStored() {
        Backend.signIn("375291700002");
        // Built through a controller so the screen can be recreated while the search is still
        // open.
        ActivityController<PlacesActivity> c = Robolectric.buildActivity(PlacesActivity.class,
                new Intent(app, PlacesActivity.class)).setup();
        ((RecyclerView) c.get().findViewById(R.id.places)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = Backend.nextStarted(c.get());
        LocationSearchActivity search = AddressSearchTest.start(LocationSearchActivity.class, intent);
        AddressSearchTest.waitForRow(search, "Указать на карте");
        AddressSearchTest.choose(search, "Кирова 13", "улица Кирова, 13");

        // Rotated while the search was open.
        PlacesActivity places = c.recreate().get();
        // The result reaches the recreated instance with the intent the old instance started; the
        // assertion checks that the new instance stores and shows it.
        shadowOf(places).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("Work: ул. Кирова, 13, Минск", row(places, 1));
        // Winds the recreated screen down through pause, stop and destroy.
        c.pause().stop().destroy();
    }
}

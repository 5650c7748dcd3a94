/*
 * Tests the trip history screen against the backend: closed rides listed newest first, a row's
 * fields and its details screen, paging, the order-again and backward buttons, the empty state and
 * failed loads. rider signs in the shared RIDER account and creates one closed ride per entry of
 * PLACES only when its history is empty, so later tests reuse those rides. open reaches the screen
 * through the main screen's drawer and hands it to show, which binds b to that screen's layout;
 * every row helper reads through b, so show must run for the current screen before any wait on
 * rows. The tall h1200dp qualifier leaves room to lay out all three rows, which waitForRows counts
 * as children.
 */
package com.fenretix.clienttaxi.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.databinding.ActivityUserHistoryBinding;
import com.fenretix.clienttaxi.model.account.DefaultAccountManager;
import com.fenretix.clienttaxi.utils.DateTimeUtils;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.auth.LoginActivity;
import com.fenretix.clienttaxi.view.history.UserOrderHistoryActivity;
import com.fenretix.clienttaxi.view.history.details.UserOrderHistoryDetailsActivity;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.order.prepare.PrepareOrderFragment;
import com.google.gson.JsonObject;
import com.renbelor.domain.model.auth.AccessToken;
import com.renbelor.domain.model.auth.Authentication;
import com.renbelor.domain.model.location.LocationPoint;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J12: trip history (UserOrderHistoryActivity, paging, details, order again). */
@RunWith(BackendRunner.class)
@Config(qualifiers = "h1200dp")
public class OrderHistoryTest {
    /** A user with three closed rides, made by the first test that needs them (a ride takes a few seconds). */
    private static final String RIDER = "375291850001";
    /**
     * Ride i ends at PLACES[i] and the rides are made in this order, so a newest-first list shows
     * them reversed.
     */
    private static final String[] PLACES = {"ул. Сурганова, 2", "ул. Кирова, 8", "пр-т Победителей, 9"};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by show each time a history screen is opened; the helpers below always read the
     * latest one.
     */
    private ActivityUserHistoryBinding b;

    private static String point(String place, double lat, double lng) {
        // Plain concatenation, so a place must not contain quotes or backslashes. For example
        // point("X", 53.9, 27.5) gives {"place":"X","latitude":53.9,"longitude":27.5}.
        return "{\"place\":\"" + place + "\",\"latitude\":" + lat + ",\"longitude\":" + lng + "}";
    }

    /**
     * The departure shared by every ride, which rows show as their origin.
     */
    private static final String FROM = point("пр-т Независимости, 16", 53.9045, 27.5615);

    private String rider() {
        String token = Backend.signIn(RIDER);
        // Asks for a single entry of page one; an empty results array means the rides have not
        // been made yet.
        if (Backend.call(token, "POST", "iqapi/client/order-history", "{\"page\":1,\"perPage\":1}")
                .getAsJsonObject().getAsJsonArray("results").size() == 0) {
            for (int i = 0; i < PLACES.length; i++) {
                // The destinations step 0.002 in latitude (53.9060, 53.9080, 53.9100) at a fixed
                // longitude.
                Backend.closedRide(token, FROM, point(PLACES[i], 53.9060 + 0.002 * i, 27.5650), "");
            }
        }
        return token;
    }

    private UserOrderHistoryActivity open(MainActivity main) {
        // fromDrawer gives the intent that the drawer's history item starts.
        Intent intent = Backend.fromDrawer(main, R.string.navdrawer_item_history);
        assertEquals(UserOrderHistoryActivity.class.getName(), intent.getComponent().getClassName());
        return show(Backend.launch(intent));
    }

    private UserOrderHistoryActivity show(UserOrderHistoryActivity history) {
        // The binding is attached to the screen's existing views through its root drawerLayout.
        b = ActivityUserHistoryBinding.bind(history.findViewById(R.id.drawerLayout));
        return history;
    }

    private void waitForRows(int count) {
        // The adapter count shows the rows were loaded; the child count shows they were also laid
        // out.
        Backend.waitUntil(count + " rows (now " + destinations() + ")",
                () -> b.history.getAdapter().getItemCount() == count && b.history.getChildCount() == count);
    }

    private List<String> destinations() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < b.history.getChildCount(); i++) {
            shown.add(((TextView) b.history.getChildAt(i).findViewById(R.id.destination)).getText().toString());
        }
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The arrival of the prepare-order screen the main screen attached last. */
    private static LocationPoint preparedPoint(MainActivity main, String key) {
        // The main screen attaches the prepare-order fragment asynchronously after the history
        // screen finishes.
        Backend.waitUntil("the prepare-order screen", () -> !main.getSupportFragmentManager().getFragments().isEmpty());
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Fragment last = fragments.get(fragments.size() - 1);
        assertTrue(last instanceof PrepareOrderFragment);
        Bundle args = last.getArguments();
        // The key, "arrival" or "departure", selects which point of the prepared route is
        // returned.
        return args.getParcelable(key);
    }

    @Test
    public void listsClosedRidesNewestFirstWithDetails() {
        String token = rider();
        UserOrderHistoryActivity history = open(Backend.launch(new Intent(app, MainActivity.class)));
        waitForRows(3);
        assertEquals(List.of(PLACES[2], PLACES[1], PLACES[0]), destinations());

        // The newest ride is read from the backend so the row can be checked against its real
        // fields.
        JsonObject newest = Backend.call(token, "POST", "iqapi/client/order-history", "{\"page\":1,\"perPage\":1}")
                .getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
        JsonObject driver = newest.getAsJsonObject("driver");
        View row = b.history.getChildAt(0);
        String price = text(row, R.id.price);
        assertTrue(price, price.endsWith(" BYN"));
        // The row's price text, such as "12.50 BYN", is parsed to 12.5 and must match total_price
        // within 0.005.
        assertEquals(newest.get("total_price").getAsDouble(), Double.parseDouble(price.replace(" BYN", "")), 0.005);
        assertEquals("пр-т Независимости, 16", text(row, R.id.origin));
        assertEquals(driver.get("car_mark").getAsString(), text(row, R.id.car));
        // create_date is in seconds, so it is multiplied by 1000 for the millisecond DateTime.
        DateTime created = new DateTime(newest.get("create_date").getAsLong() * 1000);
        // The row shows today's placeholder with the ride's time filled in.
        assertEquals(Backend.text(R.string.placeholder_today).replace("%s", DateTimeUtils.INSTANCE.getTIME_FORMATTER().print(created)),
                text(row, R.id.createdAt));

        row.performClick();
        // The row tap starts the details screen, which is launched by hand from the recorded
        // intent.
        Intent intent = Backend.nextStarted(history);
        assertEquals(UserOrderHistoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        UserOrderHistoryDetailsActivity details = Backend.launch(intent);
        View root = details.findViewById(R.id.driverName).getRootView();
        assertEquals(driver.get("first_name").getAsString(), text(root, R.id.driverName));
        assertEquals(driver.get("car_mark").getAsString(), text(root, R.id.car));
        assertEquals(price, text(root, R.id.price));
        assertEquals(PLACES[2], text(root, R.id.destination));
        assertEquals(Backend.text(R.string.label_payment_method_cash), text(root, R.id.paymentMethod));
        assertEquals(Backend.text(R.string.label_order_status_done), text(root, R.id.orderStatus));
        assertEquals(DateTimeUtils.INSTANCE.getORDER_DATE_FORMATTER().print(created), text(root, R.id.orderDate));
    }

    @Test
    public void loadsTheNextPageWhenScrolledToTheEnd() {
        rider();
        UserOrderHistoryActivity history = open(Backend.launch(new Intent(app, MainActivity.class)));
        waitForRows(3);
        // With two rides per page, onRefresh reloads from the first page.
        history.viewModel.setPerPage(2);
        history.onRefresh();
        // The first page (2 rides) fills the list; reaching its end loads the next, which is the last.
        waitForRows(3);
        assertEquals(List.of(PLACES[2], PLACES[1], PLACES[0]), destinations());
        assertTrue(history.viewModel.isLastPage());
        // Scrolling past the end after the last page must not add rows.
        b.history.scrollBy(0, 10_000);
        // A wait whose condition already holds, letting pending work run before the count is read.
        Backend.waitUntil("nothing more", () -> true);
        assertEquals(3, b.history.getAdapter().getItemCount());

        // A full first page (3 rides): the next one comes back empty, under the rows shown.
        history.viewModel.setPerPage(3);
        history.onRefresh();
        Backend.waitUntil("the empty next page", () -> history.viewModel.isLastPage() && !history.viewModel.isLoading());
        Backend.waitUntil("its answer shown", () -> true);
        assertEquals(3, b.history.getAdapter().getItemCount());
        assertFalse("no empty state over the rows", b.emptyContentView.isShown());
    }

    @Test
    public void orderAgainAndBackwardGoBackToMainWithTheRoute() {
        rider();
        MainActivity main = Backend.launch(new Intent(app, MainActivity.class));
        UserOrderHistoryActivity history = open(main);
        waitForRows(3);
        // Order again on the newest row closes the history and prepares a route to that ride's
        // destination.
        b.history.getChildAt(0).findViewById(R.id.retry).performClick();
        assertTrue(history.isFinishing());
        assertEquals(PLACES[2], preparedPoint(main, "arrival").getPlace());

        history = open(main);
        waitForRows(3);
        // Backward on the second row prepares the reversed route: its destination becomes the
        // departure and the shared origin becomes the arrival.
        b.history.getChildAt(1).findViewById(R.id.backward).performClick();
        assertTrue(history.isFinishing());
        assertEquals(PLACES[1], preparedPoint(main, "departure").getPlace());
        assertEquals("пр-т Независимости, 16", preparedPoint(main, "arrival").getPlace());
    }

    @Test
    public void emptyHistoryOffersToOrderATaxi() {
        // A user with no rides, so the history loads empty.
        Backend.signIn("375291850002");
        UserOrderHistoryActivity history = open(Backend.launch(new Intent(app, MainActivity.class)));
        Backend.waitUntil("the empty state", () -> b.emptyContentView.isShown());
        assertEquals(0, b.history.getAdapter().getItemCount());

        b.orderTaxiButton.performClick();
        Intent main = Backend.nextStarted(history);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is asked to open the destination search, and the history screen closes.
        assertTrue(main.getBooleanExtra("open_destination_dialog", false));
        assertTrue(history.isFinishing());
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoads() {
        rider();
        // A session the server no longer knows: the load fails (and the app signs the user out).
        new DefaultAccountManager(app).authenticate(new Authentication(-1,
                new AccessToken("revoked", "bearer", System.currentTimeMillis() + 60_000, "revoked")));
        // The screen is launched only once the preferences hold the revoked token, so its load
        // uses it.
        Backend.waitUntil("the session", () -> PrefUtils.INSTANCE.getSession(app) != null
                && "revoked".equals(PrefUtils.INSTANCE.getSession(app).getAccessToken().getAccessToken()));
        UserOrderHistoryActivity history = show(Backend.launch(new Intent(app, UserOrderHistoryActivity.class)));
        Backend.waitUntil("the error state", () -> b.errorView.isShown());
        assertEquals(Backend.text(R.string.wrong_authorization_code), text(b.errorView, R.id.errorTitle));
        assertEquals(0, b.history.getAdapter().getItemCount());
        // The failed load also starts the sign-in screen.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The rider signs in again only after the sign-out is done; the retry then loads all three
        // rides.
        Backend.waitUntil("the sign-out", () -> PrefUtils.INSTANCE.getSession(app) == null);
        Backend.signIn(RIDER);
        b.errorView.findViewById(R.id.retry).performClick();
        waitForRows(3);
        assertFalse(b.errorView.isShown());
    }

    @Test
    public void retryOfAFailedLoadShowsAnEmptyHistory() throws Exception {
        Backend.signIn("375291850003");
        // Only the first load meets a failing server; the retry after the block, with the server
        // back, finds this user's history empty.
        Backend.whileServerDown(() -> {
            show(Backend.launch(new Intent(app, UserOrderHistoryActivity.class)));
            Backend.waitUntil("the error state", () -> b.errorView.isShown());
        });
        b.errorView.findViewById(R.id.retry).performClick();
        Backend.waitUntil("the empty state", () -> b.emptyContentView.isShown());
    }
}

/*
 * End-to-end Robolectric tests of the order preparation flow: choosing departure and arrival on
 * the main map, reading the tariff rows and placing the order, along with the comment, porch, way
 * point and card code screens. openPrepare clicks through MainActivity to the prepare fragment and
 * answers its location searches by hand. roundTrip builds each side screen the fragment opened,
 * lets the test drive it, and hands its result back by pausing, stopping, restarting and resuming
 * the caller as Android does. After the order is pressed, stored reads the order the server saved
 * and then removes it, and the tests assert on its fields. Every wait goes through await, a
 * ten-second Backend.waitWithClock.
 */
package com.fenretix.clienttaxi.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity;
import com.fenretix.clienttaxi.view.order.comments.CommentsActivity;
import com.fenretix.clienttaxi.view.order.prepare.PrepareOrderFragment;
import com.fenretix.clienttaxi.view.order.prepare.SelectPorchActivity;
import com.fenretix.clienttaxi.view.order.prepare.points.WayPointsActivity;
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.renbelor.domain.model.location.LocationPoint;
import com.renbelor.domain.model.location.LocationPointType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7 (order cost, tariffs, placing the order) with J7a comment, J7b porch, J7c way points, J7d card code. */
@RunWith(BackendRunner.class)
public class PrepareOrderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private PrepareOrderFragment fragment;
    private String token;

    /**
     * The name serves as both address fields; the remaining LocationPoint arguments are the same
     * for every point these tests build.
     */
    private static LocationPoint point(String name, double lat, double lng) {
        return new LocationPoint(lat, lng, name, name, "Минск", true, null);
    }

    /** Opens the prepare screen from the map: "order by city" without an arrival, else the chosen arrival. */
    private void openPrepare(LocationPoint departure, LocationPoint arrival) {
        // Location permissions are granted before the activity starts; the first wait needs
        // currentAddress to hold some text.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = mainScreen.get();
        TextView address = main.findViewById(R.id.currentAddress);
        await("the device's address", () -> address.getText().length() > 0);
        // Clicking the address opens a search; answering it with departure must replace the shown
        // address, checked by its text.
        if (departure != null) {
            address.performClick();
            answer(mainScreen, departure, LocationPointType.DEPARTURE);
            await("the new departure", () -> departure.getAddress().contentEquals(address.getText()));
        }
        // Without an arrival, orderByCity opens the prepare screen directly; otherwise the arrival
        // search is opened and answered first.
        if (arrival == null) {
            main.findViewById(R.id.orderByCity).performClick();
        } else {
            main.findViewById(R.id.arrival).performClick();
            answer(mainScreen, arrival, LocationPointType.ARRIVAL);
        }
        await("the prepare screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof PrepareOrderFragment);
        fragment = (PrepareOrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The costs are ready when the adapter holds exactly four tariff rows and at least one of
        // them is bound.
        await("the costs", () -> costs().getAdapter().getItemCount() == 4 && costs().getChildCount() > 0);
    }

    /** Answers the location search that the activity just started, as LocationSearchActivity does. */
    private static void answer(ActivityController<?> caller, LocationPoint point, LocationPointType type) {
        // The search intent is taken from the caller's started activities, and the answer carries
        // the point and its type as extras.
        Intent search = nextScreen(caller.get());
        returnTo(caller, search, Activity.RESULT_OK, new Intent().putExtra("point", point).putExtra("type", type));
    }

    /**
     * Hands a result back as Android does: the caller was covered by the screen it started (paused, stopped;
     * this also ends its exit transition), and it gets the result as it comes back.
     */
    private static void returnTo(ActivityController<?> caller, Intent request, int resultCode, Intent data) {
        caller.pause().stop().restart();
        // The result arrives between restart and resume, matched to the request intent that
        // started the screen.
        shadowOf(caller.get()).receiveResult(request, resultCode, data);
        caller.resume();
    }

    /** Starts the screen that the prepare screen opened, lets `user` work it, and hands its result back. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T roundTrip(View button, Consumer<ActivityController<T>> user) {
        // The class to build is read from the started intent; the cast to Class<T> is unchecked,
        // so T has to be the screen the button opens or the consumer fails with a
        // ClassCastException.
        button.performClick();
        Intent intent = nextScreen(main);
        ActivityController<T> screen;
        try {
            screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so a missing class fails the test at once.
            throw new IllegalStateException(e);
        }
        user.accept(screen);
        // The side screen has to finish itself, usually through its own process button, before its
        // result is read; otherwise the wait fails.
        await("the screen to close", screen.get()::isFinishing);
        // The finished screen's result code and data go back to the main screen under the original
        // request intent.
        returnTo(mainScreen, intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        return screen.get();
    }

    /** The next screen that the activity starts (requests to the system, like permissions, left out). */
    private static Intent nextScreen(Activity activity) {
        // getNextStartedActivity consumes one intent per call; intents without a component, such
        // as permission requests, are passed over, and the one-element array lets the lambda hand
        // back the first with a component.
        Intent[] next = new Intent[1];
        await("a screen started by " + activity.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    static void await(String what, BooleanSupplier condition) {
        Backend.waitWithClock(what, 10, condition);
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private RecyclerView costs() {
        return (RecyclerView) view(R.id.contentView);
    }

    /** The tariff row at the position, scrolled into view (the list is wider than the screen). */
    private View costRow(int position) {
        // Scrolls first and then waits, because a row off screen has no view holder until it is
        // laid out.
        costs().scrollToPosition(position);
        await("tariff row " + position, () -> costs().findViewHolderForAdapterPosition(position) != null);
        return costs().findViewHolderForAdapterPosition(position).itemView;
    }

    private String row(int position, int id) {
        return ((TextView) costRow(position).findViewById(id)).getText().toString();
    }

    /** Presses "order" and returns the order id that ActiveOffersActivity is started with. */
    private long placeOrder() {
        view(R.id.process).performClick();
        Intent offers = nextScreen(main);
        assertEquals(ActiveOffersActivity.class.getName(), offers.getComponent().getClassName());
        // Returns -1 when the offers screen was started without an order-id extra.
        return offers.getLongExtra("order-id", -1);
    }

    /** The order as the server stored it; the search is then dropped, so the drivers bid elsewhere. */
    private Map<String, Object> stored(long orderId) {
        // The map is read before remove-order is sent, so the asserts see the order as it was
        // placed.
        Map<String, Object> order = Backend.server().order(orderId);
        assertNotNull("order " + orderId + " on the server", order);
        Backend.call(token, "POST", "iqapi/client/remove-order", "{\"order_id\":" + orderId + "}");
        return order;
    }

    private static long registerPromo(String token, String code) {
        JsonObject promo = Backend.call(token, "POST", "iqapi/client/register-promotional-code",
                "{\"promotional_code\":\"" + code + "\"}").getAsJsonObject();
        // The promo id comes from results.promo_id of the register answer.
        return promo.getAsJsonObject("results").get("promo_id").getAsLong();
    }

    @Test
    public void costsRouteAndBusinessOrderWithCommentOptionsAndPromo() {
        token = Backend.signIn("375291700001");
        long promo = registerPromo(token, "WELCOME10");
        // The registered promo becomes the next promotional id, which the placed order must carry
        // as promo_id.
        PrefUtils.INSTANCE.setNextPromotionalId(app, promo).blockingGet();
        LocationPoint arrival = point("ул. Немига, 5", 53.9035, 27.5507);
        openPrepare(null, arrival);

        // The expected price is the server's Standart cost for the two points in the body,
        // formatted as the app formats prices; rows 0, 1 and 3 show it, while row 2, business, is
        // only checked for its label.
        JsonObject cost = Backend.call(token, "POST", "iqapi/client/order-cost",
                "{\"where_from\":{\"latitude\":53.904522,\"longitude\":27.560722},\"where_to\":{\"latitude\":53.9035,\"longitude\":27.5507}}")
                .getAsJsonObject().getAsJsonObject("results").getAsJsonObject("cost");
        String standard = String.format(Backend.text(R.string.placeholder_price),
                com.renbelor.data.utils.StringUtils.INSTANCE.toDecimalString(cost.get("Standart").getAsFloat()));
        assertEquals(Backend.text(R.string.label_order_type_all), row(0, R.id.type));
        assertEquals(standard, row(0, R.id.price));
        assertEquals(Backend.text(R.string.label_order_type_standard), row(1, R.id.type));
        assertEquals(standard, row(1, R.id.price));
        assertEquals(Backend.text(R.string.label_order_type_business), row(2, R.id.type));
        assertEquals(Backend.text(R.string.label_order_type_delivery), row(3, R.id.type));
        assertEquals(standard, row(3, R.id.price));
        MapLibreMap[] map = new MapLibreMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        await("the route on the map", () -> map[0] != null && map[0].getPolylines().size() == 1);
        assertEquals("the route's colour", app.getColor(R.color.colorSelectedView), map[0].getPolylines().get(0).getColor());

        // Row 2 is business, which the stored order shows as show_type Business with business
        // true.
        costRow(2).performClick();
        // The comment screen sets a text and both options and confirms; back on the prepare screen
        // the label, pets and no-smoking marks must show it.
        roundTrip(view(R.id.addComment), (ActivityController<CommentsActivity> c) -> {
            CommentsActivity screen = c.get();
            ((TextView) screen.findViewById(R.id.etComment)).setText("у шлагбаума");
            screen.findViewById(R.id.animals).performClick();
            screen.findViewById(R.id.noSmoking).performClick();
            screen.findViewById(R.id.process).performClick();
        });
        await("the comment label", () -> Backend.text(R.string.label_comment_added)
                .contentEquals(((TextView) view(R.id.addComment)).getText()));
        assertTrue(view(R.id.pets).isShown() && view(R.id.noSmoking).isShown());

        // Each choice made above must reach the stored order: comment, both options as 1, cash,
        // the promo and the arrival's latitude.
        Map<String, Object> order = stored(placeOrder());
        assertEquals("Business", order.get("show_type"));
        assertEquals(true, order.get("business"));
        assertEquals("у шлагбаума", order.get("comment"));
        assertEquals(1, order.get("no_smoking"));
        assertEquals(1, order.get("with_animals"));
        assertEquals("cash", order.get("pay_method"));
        assertEquals(promo, order.get("promo_id"));
        assertTrue(String.valueOf(order.get("where_to")).contains("53.9035"));
    }

    @Test
    public void wayPointsUpToTheLimitPorchAndDeliveryReachTheOrder() {
        token = Backend.signIn("375291700002");
        openWithOneStop();

        roundTrip(view(R.id.destination), (ActivityController<WayPointsActivity> c) -> {
            WayPointsActivity screen = c.get();
            RecyclerView list = screen.findViewById(R.id.contentView);
            for (String name : new String[] {"B", "C", "D", "E"}) {
                // Each letter adds a way point by clicking the last row, the add row, and
                // answering its search; latitude is offset by the letter's char code over 10000,
                // so B, code 66, gives 53.9066.
                await("the list", () -> list.getChildCount() == list.getAdapter().getItemCount());
                list.getChildAt(list.getChildCount() - 1).performClick();
                answer(c, point(name, 53.9000 + name.charAt(0) / 10000.0, 27.5500), LocationPointType.WAY_POINT);
            }
            // A, Немига and B to E make six points plus the add row; clicking it then shows the
            // limit toast.
            await("six points and the add row", () -> list.getChildCount() == 7);
            list.getChildAt(6).performClick();
            assertEquals(Backend.text(R.string.way_point_limit), ShadowToast.getTextOfLatestToast());
            // Drains every intent the screen started; a search started past the limit would have a
            // component and fail the check.
            for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
                assertNull("a search started past the limit", i.getComponent());
            }
            list.getChildAt(5).findViewById(R.id.remove).performClick();   // E
            await("E removed", () -> list.getChildCount() == 6);
            // Dragging Немига from row 1 to row 4 makes it last, so A, B, C and D become stops
            // before the arrival.
            drag(list, 1, 4);                                               // Немига last: A B C D Немига
            assertEquals("ул. Немига, 5", address(list, 4));
            screen.findViewById(R.id.process).performClick();
        });
        // Four stops with Немига as the arrival; one more stop, F, makes five and hides
        // addWayPoint.
        await("four stops", () -> "4 stops".contentEquals(((TextView) view(R.id.breakpointsCount)).getText()));
        view(R.id.addWayPoint).performClick();
        answer(mainScreen, point("F", 53.9050, 27.5600), LocationPointType.WAY_POINT);
        await("five stops and no more to add", () -> "5 stops".contentEquals(((TextView) view(R.id.breakpointsCount))
                .getText()) && view(R.id.addWayPoint).getVisibility() == View.INVISIBLE);

        roundTrip(view(R.id.porch), (ActivityController<SelectPorchActivity> c) -> {
            SelectPorchActivity screen = c.get();
            ((TextView) screen.findViewById(R.id.porch)).setText("3");
            screen.findViewById(R.id.process).performClick();
        });
        String porch = String.format(Backend.text(R.string.placeholder_porch), "3");
        await("the porch", () -> porch.contentEquals(((TextView) view(R.id.porch)).getText()));
        // Row 3 is the delivery tariff, stored as Standart with the delivery label at the start of
        // the comment.
        costRow(3).performClick();

        Map<String, Object> order = stored(placeOrder());
        // The stored comment is the delivery label, a newline, then "; " and the porch text.
        assertEquals("Доставка\n; " + porch, order.get("comment"));
        assertEquals("Standart", order.get("show_type"));
        String stops = String.valueOf(order.get("waypoints"));
        // The regex checks that the stops were stored in the order A, B, C, D, F.
        assertTrue(stops, stops.matches(".*\"A\".*\"B\".*\"C\".*\"D\".*\"F\".*"));
        assertTrue(String.valueOf(order.get("where_to")).contains("Немига"));
        assertTrue(String.valueOf(order.get("where_from")).contains("\"porch\":\"3\""));
    }

    @Test
    public void wayPointEditsOutliveATurnAndRemovingEveryPointLeavesARideAroundTown() {
        token = Backend.signIn("375291700005");
        openWithOneStop();

        roundTrip(view(R.id.destination), (ActivityController<WayPointsActivity> c) -> {
            RecyclerView list = c.get().findViewById(R.id.contentView);
            // The list starts with A, Немига and the add row; A's remove button is clicked twice
            // in a row.
            await("A, Немига and the add row", () -> list.getChildCount() == 3);
            View remove = list.getChildAt(0).findViewById(R.id.remove);
            remove.performClick();
            remove.performClick();   // a second tap while A is being removed
            await("A removed", () -> list.getChildCount() == 2);
            // Recreating the activity stands for a turn of the device; the edits so far must still
            // be there in the new list.
            c.recreate();            // the device turns
            RecyclerView turned = c.get().findViewById(R.id.contentView);
            await("the list after the turn", () -> turned.getChildCount() == 2);
            assertEquals("ул. Немига, 5", address(turned, 0));
            turned.getChildAt(0).findViewById(R.id.remove).performClick();
            await("Немига removed", () -> turned.getChildCount() == 1);
            c.get().findViewById(R.id.process).performClick();
        });
        // Removing every point leaves the arrival label around town, and the stored order has no
        // where_to.
        assertEquals(Backend.text(R.string.label_around_town), ((TextView) view(R.id.arrivalStreet)).getText().toString());
        assertNull(stored(placeOrder()).get("where_to"));
    }

    @Test
    public void wayPointsOpenedWithoutAnArrivalShowTheStops() {
        // The activity is built straight from an intent with one stop and no arrival extra, and
        // must still show the stop and the add row.
        Intent intent = new Intent(app, WayPointsActivity.class).putParcelableArrayListExtra("extra-break-points",
                new ArrayList<>(List.of(point("A", 53.9040, 27.5540))));
        RecyclerView list = Robolectric.buildActivity(WayPointsActivity.class, intent).setup().get().findViewById(R.id.contentView);
        await("A and the add row", () -> list.getChildCount() == 2);
        assertEquals("A", address(list, 0));
    }

    /** Opens the order to ул. Немига, 5 and adds the stop A through main's search answer. */
    private void openWithOneStop() {
        // The arrival is answered through openPrepare, and the stop A through main's own search
        // answer.
        openPrepare(null, point("ул. Немига, 5", 53.9035, 27.5507));
        view(R.id.addWayPoint).performClick();
        answer(mainScreen, point("A", 53.9040, 27.5540), LocationPointType.WAY_POINT);
        await("one stop", () -> "1 stop".contentEquals(((TextView) view(R.id.breakpointsCount)).getText()));
    }

    private static String address(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.address)).getText().toString();
    }

    /** Drags a way point by its handle, step by step, as a finger would. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = list.getChildAt(from);
        View handle = row.findViewById(R.id.drag);
        // Starts at the handle's centre in list coordinates; getLeft and getTop of the handle are
        // relative to its row.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // Ends half a row past the target, so for rows 100 px high moving from 1 to 4 the finger
        // travels 350 px.
        float end = y + (to - from) * row.getHeight() + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves in eighths of a row height, 28 steps for the 350 px above, idling the main looper
        // 20 ms before each move so that time-based drag handling can advance.
        for (float at = y; at < end; at += row.getHeight() / 8f) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, at, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, end, 0));
        // The final idle lets the dropped row settle before the test reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void cityRideFarFromDriversOffersRetryAndBack() {
        token = Backend.signIn("375291700003");
        // The departure is set in Дзержинск with no arrival, so the ride is an around-town order;
        // row 1 is chosen and the order is pressed.
        openPrepare(point("Дзержинск, ул. Ленина", 53.6833, 27.1333), null);
        assertEquals(Backend.text(R.string.label_around_town), ((TextView) view(R.id.arrivalStreet)).getText().toString());
        costRow(1).performClick();
        view(R.id.process).performClick();
        await("the no-drivers prompt", () -> noDriversPrompt() != null);
        noDriversPrompt().findViewById(R.id.positive).performClick();
        // Kept so that, after the retry, the test can check that the same dialog is shown again
        // rather than a new one.
        Dialog prompt = ShadowDialog.getLatestDialog();
        await("the retry to be refused again", () -> noDriversPrompt() != null);
        assertEquals(prompt, noDriversPrompt());
        // The negative button closes the prepare screen, and the server then lists no active
        // order.
        noDriversPrompt().findViewById(R.id.negative).performClick();
        await("the prepare screen to close", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) == null);
        assertEquals(0, Backend.call(token, "GET", "v3/orders/list_active_v2", null).getAsJsonArray().size());
    }

    private static Dialog noDriversPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.title);
            if (d.isShowing() && title != null && Backend.text(R.string.content_driver_not_found).contentEquals(title.getText())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void cardThatNeedsItsCodeSendsItWithTheNextOrderAndStalePromoIsDropped() {
        token = Backend.signIn("375291700004");
        // The card is first tokenised without a session token, then added as a payment instrument
        // whose id and label are saved so the prepare screen shows it.
        JsonObject card = Backend.call(null, "POST", "v2/credit_cards", "{\"request\":{\"number\":\"4242424242424242\","
                + "\"exp_month\":\"12\",\"exp_year\":\"2030\",\"verification_value\":\"123\"}}").getAsJsonObject();
        int id = Backend.call(token, "POST", "iqapi/client/add-payment-instrument", "{\"token\":\"" + card.get("token").getAsString()
                + "\",\"first_6\":\"424242\",\"last_4\":\"4242\",\"exp_month\":12,\"exp_year\":2030,"
                + "\"encrypted_verification_value\":\"x\"}").getAsJsonObject().getAsJsonObject("results")
                .getAsJsonObject("invoice").getAsJsonObject("instrument").get("id").getAsInt();
        PrefUtils.INSTANCE.setPaymentInstrument(app, id, "Visa 4242").blockingGet();
        registerPromo(token, "WELCOME10");
        // Two codes are registered and the second one's id is set as the next promo; the wait
        // expects the app to reset it to -1, and the order then has no promo_id.
        PrefUtils.INSTANCE.setNextPromotionalId(app, registerPromo(token, "SUMMER")).blockingGet();
        openPrepare(null, point("ул. Немига, 5", 53.9035, 27.5507));
        assertEquals("Visa 4242", ((TextView) view(R.id.paymentType)).getText().toString());
        await("the promo that has not started to be dropped",
                () -> PrefUtils.INSTANCE.getNextPromotionalId(app).blockingGet() == -1L);

        // Pressing the order opens the card code screen; a two-digit code sets
        // error_wrong_verification_code on the input layout, while a three-digit one lets the
        // screen finish.
        roundTrip(view(R.id.process), (ActivityController<CardVerificationCodeActivity> c) -> {
            CardVerificationCodeActivity code = c.get();
            TextView field = code.findViewById(R.id.code);
            field.setText("12");
            code.findViewById(R.id.process).performClick();
            assertEquals(Backend.text(R.string.error_wrong_verification_code),
                    String.valueOf(((TextInputLayout) code.findViewById(R.id.tilCVCode)).getError()));
            field.setText("123");
            code.findViewById(R.id.process).performClick();
        });

        // The order placed afterwards carries the card payment method and the instrument id.
        Map<String, Object> order = stored(placeOrder());
        assertEquals("card_bepaid", order.get("pay_method"));
        assertEquals(id, order.get("instrument_id"));
        assertNull(order.get("promo_id"));
    }
}

/*
 * Robolectric tests, under BackendRunner, that follow an accepted ride on ActiveOrderActivity and
 * check that ActiveOrderService takes it over while the screen is paused. Each ride test signs a
 * user in, gets an accepted ride from Rides.accept, launches the screen from
 * Rides.activeOrderIntent and polls the views with Rides.await while the server moves the ride on,
 * then checks the order's status on the server. status and taximeterKm read the screen; titles
 * gives the titles of all posted notifications.
 */
package com.fenretix.clienttaxi.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo;
import com.fenretix.clienttaxi.model.order.active.DriverTariff;
import com.fenretix.clienttaxi.service.order.ActiveOrderService;
import com.fenretix.clienttaxi.view.common.alert.CancelOrderReasonPrompt;
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;
import com.google.gson.JsonArray;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** J9 following the ride, cancelling it, the driver cancelling; B2 the service while paused. */
@RunWith(BackendRunner.class)
public class ActiveOrderTest {

    /**
     * The status line's current text, read fresh on every poll.
     */
    private static String status(View root) {
        return ((TextView) root.findViewById(R.id.status)).getText().toString();
    }

    /** The taximeter's distance, read from its digit views (hundreds, tens, units, tenths of km). */
    private static double taximeterKm(View root) {
        View meter = root.findViewById(R.id.taximeter);
        // The four digit views carry weights 100, 10, 1 and 0.1 km, and an empty view counts as 0;
        // digits "", "1", "2" and "5" give 12.5 km.
        int[] ids = {R.id.f, R.id.s, R.id.t, R.id.l};
        double[] weights = {100, 10, 1, 0.1};
        double km = 0;
        for (int i = 0; i < ids.length; i++) {
            String digit = ((TextView) meter.findViewById(ids[i])).getText().toString();
            // A non-digit in a view makes parseInt throw rather than count as zero.
            km += digit.isEmpty() ? 0 : Integer.parseInt(digit) * weights[i];
        }
        return km;
    }

    @Test
    public void followsTheRideFromTheDriverOnTheWayToDone() {
        String token = Backend.signIn("375299090001");
        Rides.Accepted ride = Rides.accept(token, null, "\"pay_method\":\"cash\"", 1500);
        ActiveOrderActivity screen = Backend.launch(Rides.activeOrderIntent(ride, null));
        View root = screen.getWindow().getDecorView();
        String name = ride.offer.getAsJsonObject("data_drive").get("first_name").getAsString();
        assertTrue(Rides.shows(root, R.id.name, name));
        assertTrue(Rides.shows(root, R.id.license, ride.offer.getAsJsonObject("data_drive").get("car_number").getAsString()));
        assertTrue(Rides.shows(root, R.id.paymentType, Backend.text(R.string.label_payment_method_cash)));

        // Removing "%d min" from the placeholder leaves its fixed prefix, so the status matches
        // whatever number of minutes it shows.
        String arriving = Backend.text(R.string.placeholder_arrival_time).replace("%d min", "");
        Rides.await("the time to arrival", 10, () -> status(root).startsWith(arriving));
        // The going-out button appears once the driver has arrived.
        Rides.await("the driver to arrive", 25, () -> Rides.shown(root, R.id.goingOut));
        assertEquals(Backend.text(R.string.label_driver_drove_up), status(root));
        // Cancelling is hidden once the driver has arrived.
        assertFalse(Rides.shown(root, R.id.cancel));

        // Tapping going out hides the button before the server starts the ride.
        root.findViewById(R.id.goingOut).performClick();
        assertFalse(Rides.shown(root, R.id.goingOut));
        Rides.await("the ride to start", 10, () -> status(root).equals(Backend.text(R.string.label_on_the_way)));
        assertTrue("a taximeter ride shows the taximeter", Rides.shown(root, R.id.taximeter));
        Rides.await("the taximeter to count", 15, () -> taximeterKm(root) > 0);

        // The payment view appears when the ride ends and shows the cash payment, a price in BYN
        // and the driver's name.
        Rides.await("the ride to end", 30, () -> Rides.shown(root, R.id.paymentDoneView));
        assertTrue(Rides.shows(root, R.id.payment, Backend.text(R.string.label_payment_method_cash)));
        assertTrue(Rides.shows(root, R.id.totalPrice, "BYN"));
        assertTrue(Rides.shows(root, R.id.driverName, name));
        // The server's order ends as done.
        assertEquals("done", ride.status());
    }

    @Test
    public void cancelsWithAReasonFromThePrompt() {
        String token = Backend.signIn("375299090002");
        Rides.Accepted ride = Rides.accept(token, Rides.NEAR, "\"pay_method\":\"cash\"");
        ActiveOrderActivity screen = Backend.launch(Rides.activeOrderIntent(ride, Rides.NEAR));

        screen.findViewById(R.id.cancel).performClick();
        // The first dialog confirms the cancel; the reason prompt opens after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CancelOrderReasonPrompt);
        // Sending without a reason keeps the screen open and leaves the order as it was on the
        // server.
        prompt.findViewById(R.id.neutral).performClick();
        Backend.waitUntil("the prompt to settle", () -> true);
        assertFalse("no reason chosen: nothing is sent", screen.isFinishing());
        assertNotEquals("closed", ride.status());

        // With a reason chosen, sending cancels the order and closes the screen.
        prompt.findViewById(R.id.radio_2).performClick();
        prompt.findViewById(R.id.neutral).performClick();
        Backend.waitUntil("the screen to close", screen::isFinishing);
        assertEquals("closed", ride.status());
        // The cancelled order is first in the history filtered to cancel.
        JsonArray cancelled = Backend.call(token, "POST", "iqapi/client/order-history",
                "{\"page\":1,\"perPage\":10,\"filterStatus\":[\"cancel\"]}").getAsJsonObject().getAsJsonArray("results");
        assertEquals(ride.orderId, cancelled.get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void driverCancelOffersToFindAnotherCar() {
        String token = Backend.signIn("375299090003");
        Rides.Accepted ride = Rides.accept(token, Rides.NEAR, "\"pay_method\":\"cash\"");
        ActiveOrderActivity screen = Backend.launch(Rides.activeOrderIntent(ride, Rides.NEAR));
        View root = screen.getWindow().getDecorView();
        // Waits for the first status update, so the screen is following the order before the
        // driver cancels.
        Rides.await("the first update", 10, () -> !status(root).isEmpty());

        // The server cancels on the driver's side with a reason, and the test checks it succeeded.
        assertTrue(Backend.server().driverCancel(ride.orderId, "Спустило колесо"));
        // Polls until the latest dialog is showing with the driver-cancel title.
        Rides.await("the driver-cancel prompt", 10, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Rides.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title,
                        Backend.text(R.string.driver_cancel_order)));
        // Accepting opens the offers list for the same order and closes this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();

        Intent offers = Rides.nextStarted(screen, ActiveOffersActivity.class, 10).intent;
        assertEquals(ride.orderId, offers.getLongExtra("order-id", -1));
        assertTrue(screen.isFinishing());
        // The order returns to wait for a new offer.
        assertEquals("wait", ride.status());
    }

    @Test
    public void whilePausedTheServiceListensNotifiesArrivalOnceAndStopsWhenDone() {
        Application app = RuntimeEnvironment.getApplication();
        String token = Backend.signIn("375299090004");
        // A driver some way off, so that the arrival comes after the service has taken over.
        Rides.Accepted ride = Rides.accept(token, null, "\"pay_method\":\"cash\"", 1500);
        ActivityController<ActiveOrderActivity> controller =
                Robolectric.buildActivity(ActiveOrderActivity.class, Rides.activeOrderIntent(ride, null)).setup();
        View root = controller.get().getWindow().getDecorView();
        // Pausing the screen starts ActiveOrderService with the order.
        controller.pause();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("pausing hands the order to the service", started);
        assertEquals(ActiveOrderService.class.getName(), started.getComponent().getClassName());
        // The service is created from the recorded intent and given a start command, so it runs in
        // the test.
        ServiceController<ActiveOrderService> service =
                Robolectric.buildService(ActiveOrderService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String arrived = Backend.text(R.string.label_driver_drove_up);
        // The service posts an arrival notification while the screen is paused.
        Rides.await("the arrival notice", 25, () -> titles(manager).contains(arrived));
        // The paused screen still receives the arrival, through the service.
        Rides.await("the paused screen to get the arrival from the service", 5, () -> Rides.shown(root, R.id.goingOut));

        // The driver waits for the client a while, then drives around town.
        Rides.await("the service to stop once the order is done", 40, () -> shadowOf(service.get()).isStoppedBySelf());
        // Arrival is notified exactly once, however long the driver waits.
        assertEquals("notified once", 1, titles(manager).stream().filter(arrived::equals).count());
        Rides.await("the paused screen to show the end", 5, () -> Rides.shown(root, R.id.paymentDoneView));
    }

    @Test
    public void aServiceRecreatedWithoutItsOrderTakesTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // After the process was killed, the system recreates the sticky service with no intent.
        ServiceController<ActiveOrderService> recreated = Robolectric.buildService(ActiveOrderService.class).create();
        // A null intent with the retry flag, as after a restart with no order to resume.
        recreated.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        try {
            // A later start with an order must still be recorded as a started service despite the
            // earlier empty start.
            ActiveOrderService.Companion.start(app, new ActiveOrderSupportInfo(1, 1, 1, "accepted", 53.9, 27.56, "", "",
                    "", "", 5, "", 0, new DriverTariff(null, null, null, null), "cash", null, false), Rides.FROM, null);
            assertNotNull("the screen's start hands the order to the service", shadowOf(app).getNextStartedService());
        } finally {
            // Destroyed in finally so the recreated service is torn down even when the assertion
            // fails.
            recreated.destroy();
        }
    }

    /**
     * String.valueOf turns a notification with no title into "null" instead of null.
     */
    private static List<String> titles(NotificationManager manager) {
        return shadowOf(manager).getAllNotifications().stream()
                .map(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                .collect(Collectors.toList());
    }
}

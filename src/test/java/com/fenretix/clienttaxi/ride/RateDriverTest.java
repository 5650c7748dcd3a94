/*
 * Runs a cash ride to its end, then works the rating screen. The test marks the driver as a
 * favourite, checks that rating with no stars is refused, leaves written feedback through its own
 * screen, and rates five stars. That rating closes the order at the server, adds to the rate-app
 * counter in preferences and sends the user home with a cleared task. At home the main screen
 * shows the rate-app prompt, and its rate button opens the store.
 */
package com.fenretix.clienttaxi.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;
import com.fenretix.clienttaxi.view.order.active.RateAppAlertDialog;
import com.fenretix.clienttaxi.view.order.active.feedback.LeaveFeedBackActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11 rating the driver with feedback, the favourite driver; J20 the rate-app prompt after good rides. */
@RunWith(BackendRunner.class)
public class RateDriverTest {

    /**
     * Reads the favourite flag from the first open order, so it relies on this ride being the
     * user's first open order.
     */
    private static boolean favourite(Rides.Accepted ride) {
        JsonArray open = Backend.call(ride.token, "GET", "v3/orders/list_active_v2", null).getAsJsonArray();
        return open.get(0).getAsJsonObject().get("favorite").getAsInt() == 1;
    }

    @Test
    public void ratesTheDriverWithFeedbackThenTheAppAsksForARating() {
        Application app = RuntimeEnvironment.getApplication();
        // One increment before the ride, so the later assertions expect 2 after the rating and 3
        // after the main screen opens.
        PrefUtils.INSTANCE.incrementRateAppCounter(app);        // an earlier good ride
        String token = Backend.signIn("375299090021");
        Rides.Accepted ride = Rides.accept(token, Rides.NEAR, "\"pay_method\":\"cash\"");
        ActiveOrderActivity screen = Backend.launch(Rides.activeOrderIntent(ride, Rides.NEAR));
        View root = screen.getWindow().getDecorView();
        Rides.comeOut(root);
        Rides.await("the ride to end", 30, () -> Rides.shown(root, R.id.paymentDoneView));

        root.findViewById(R.id.like).performClick();
        // The like reaches the server in the background, so the test polls the open-order list
        // until the flag reads 1.
        Backend.waitUntil("the driver to be a favourite", () -> favourite(ride));

        root.findViewById(R.id.process).performClick();
        // With no stars set, the process button shows a toast and sends nothing, so the order
        // stays "done".
        assertEquals("no stars: nothing is sent", "Пожалуйста, оцените поездку", ShadowToast.getTextOfLatestToast());
        assertEquals("done", ride.status());

        root.findViewById(R.id.leaveFeedback).performClick();
        IntentForResult feedbackStart = Rides.nextStarted(screen, LeaveFeedBackActivity.class, 5);
        Activity feedback = Backend.launch(feedbackStart.intent);
        ((EditText) feedback.findViewById(R.id.feedBack)).setText("Чисто и быстро");
        feedback.findViewById(R.id.process).performClick();
        assertTrue(feedback.isFinishing());
        // Passes the feedback screen's result back by hand; that result is what makes the rating
        // screen show the feedback as left.
        shadowOf(screen).receiveResult(feedbackStart.intent, shadowOf(feedback).getResultCode(),
                shadowOf(feedback).getResultIntent());
        assertTrue(Rides.shown(root, R.id.feedBackLeft));

        ((RatingBar) root.findViewById(R.id.ratingBar)).setRating(5f);
        root.findViewById(R.id.process).performClick();
        Intent home = Rides.nextStarted(screen, MainActivity.class, 10).intent;
        // FLAG_ACTIVITY_CLEAR_TASK is checked as a bit in the flags; the home intent itself is
        // launched only later.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The rated order leaves the open list, so status() falls through to "closed".
        assertEquals("closed", ride.status());
        // The newest history entry must be this order, carrying the five-star mark.
        JsonObject rated = Backend.call(token, "POST", "iqapi/client/order-history", "{\"page\":1,\"perPage\":10}")
                .getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(ride.orderId, rated.get("id").getAsLong());
        assertEquals(5.0, rated.get("vote_mark").getAsDouble(), 0.0);
        assertEquals("a good ride counts", 2, PrefUtils.INSTANCE.getRateAppCounter(app));

        MainActivity main = Backend.launch(home);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RateAppAlertDialog && prompt.isShowing());
        // Launching the main screen showed the prompt and raised the counter once more.
        assertEquals(3, PrefUtils.INSTANCE.getRateAppCounter(app));
        prompt.findViewById(R.id.rate).performClick();
        assertTrue(PrefUtils.INSTANCE.isRateAppOccurred(app));
        Intent market;
        // Drains the started activities, skipping any without data (such as the permission
        // request), until it reaches the one carrying the store URI.
        do {
            market = shadowOf(main).getNextStartedActivity();
        } while (market != null && market.getData() == null);
        assertTrue(market.getData().toString().startsWith("market://details?id="));
        assertFalse(main.isFinishing());
    }
}

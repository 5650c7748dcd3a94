/*
 * End-to-end Robolectric tests of the screen that waits for driver offers, run against the backend
 * reached through Backend. Each test signs in with its own phone, places an order through the
 * server API, and opens ActiveOffersActivity with the extras the prepare screen passes. It then
 * starts the offers job by hand and polls through await until offers reach the list, where it
 * sorts, expands, accepts, swipes, lets the search time out or sends the process to the
 * background. The token, order id, screen and service controllers live in fields that open sets
 * and the @After method uses to tear everything down.
 */
package com.fenretix.clienttaxi.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.ToDoubleFunction;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.model.order.offer.ActiveOfferItem;
import com.fenretix.clienttaxi.service.offer.ActiveOfferService;
import com.fenretix.clienttaxi.view.common.expandable.ExpandableLayout;
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity;
import com.fenretix.clienttaxi.view.offer.ActiveOffersAdapter;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8 (waiting for offers) with B1 ActiveOfferService. */
@RunWith(BackendRunner.class)
public class ActiveOffersTest {
    /**
     * Departure used by every order these tests place, also passed to the screen as the
     * departure-point extra; TO is the arrival for the orders that have one.
     */
    private static final LatLng FROM = new LatLng(53.9045, 27.5615);
    private static final LatLng TO = new LatLng(53.9080, 27.5650);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; once it is non-null, the teardown sends the remove and cancel calls for
     * orderId.
     */
    private String token;
    private long orderId;
    /**
     * Kept so the teardown can close the activity and destroy the service that runScheduledJob
     * built.
     */
    private ActivityController<ActiveOffersActivity> screen;
    private ServiceController<ActiveOfferService> service;

    /** Robolectric installs no content providers; the offer rows load car photos through Picasso.get(). */
    @Before
    public void installPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    /** Each case ends its own screen, so that its view model no longer takes the service's messages. */
    @After
    public void stopScreenServiceAndOrder() {
        if (screen != null) {
            screen.close();
        }
        if (service != null) {
            service.destroy();
        }
        // The placed order is first removed and then cancelled on the server, with an empty reason
        // in the cancel body.
        if (token != null) {
            Backend.call(token, "POST", "iqapi/client/remove-order", "{\"order_id\":" + orderId + "}");
            Backend.call(token, "POST", "iqapi/client/cancel-order", "{\"order_id\":" + orderId + ",\"reason\":\"\"}");
        }
    }

    /**
     * Builds a JSON stop by string concatenation; the coordinates come out in Java's double
     * toString form, so 53.9045 is written as 53.9045.
     */
    private static String point(LatLng p) {
        return "{\"place\":\"stop\",\"latitude\":" + p.getLatitude() + ",\"longitude\":" + p.getLongitude() + "}";
    }

    /** Signs in, places an order through the server as the prepare screen does, and opens the offers. */
    private ActiveOffersActivity open(String phone, LatLng to) {
        token = Backend.signIn(phone);
        // With no arrival, where_to is left out of the JSON altogether, which is how the time-out
        // test places an order without a destination.
        String route = "\"where_from\":" + point(FROM) + (to == null ? "" : ",\"where_to\":" + point(to));
        JsonObject prepared = Backend.call(token, "POST", "iqapi/client/prepare-order", "{" + route
                + ",\"add_info\":{\"no_smoking\":0,\"with_animals\":0},\"comment\":\"\",\"pay_method\":\"cash\"}")
                .getAsJsonObject();
        // The id comes from results.id of the prepare-order answer, and continue-create-order
        // needs it, so the two calls have to run in this order.
        orderId = prepared.getAsJsonObject("results").get("id").getAsLong();
        Backend.call(token, "POST", "iqapi/client/continue-create-order", "{\"order_id\":" + orderId + "}");
        // ActiveOffersActivity.startWithPulse, as PrepareOrderFragment starts it
        Intent intent = new Intent(app, ActiveOffersActivity.class).putExtra("order-id", orderId)
                .putExtra("pulse-animation-enabled", true).putExtra("departure-point", FROM);
        // arrival-point is only put on the intent when there is an arrival, matching the order
        // just placed.
        if (to != null) {
            intent.putExtra("arrival-point", to);
        }
        // setup takes the activity through create, start and resume, after which runScheduledJob
        // expects the offers job to be pending.
        screen = Robolectric.buildActivity(ActiveOffersActivity.class, intent).setup();
        runScheduledJob();
        return screen.get();
    }

    /** The activity scheduled the offers job; run it as the job scheduler would (Robolectric runs none). */
    private void runScheduledJob() {
        // Pending job 0 must exist, name ActiveOfferService as its service and carry this order's
        // id before it is run.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(0);
        assertNotNull("the offers job", job);
        assertEquals(ActiveOfferService.class.getName(), job.getService().getClassName());
        assertEquals(orderId, job.getExtras().getLong("order-id"));
        // The service is created first and onStartJob is then called directly, with a
        // JobParameters built from the pending job's id and extras and nulls or defaults for the
        // other arguments.
        service = Robolectric.buildService(ActiveOfferService.class).create();
        service.get().onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false,
                false, false, null, null, null));
    }

    /**
     * Package-private so other tests here can share it; polls condition for up to the given
     * seconds through Backend.waitWithClock, reporting what when it fails.
     */
    static void await(String what, int seconds, BooleanSupplier condition) {
        Backend.waitWithClock(what, seconds, condition);
    }

    private RecyclerView list() {
        return screen.get().findViewById(R.id.contentView);
    }

    private ActiveOffersAdapter adapter() {
        return (ActiveOffersAdapter) list().getAdapter();
    }

    /** The offers shown (header rows left out). */
    private List<ActiveOfferItem> offers() {
        // Rebuilt from the adapter on every call, so a polled condition sees offers added or
        // removed since its last check.
        List<ActiveOfferItem> offers = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            if (adapter().get(i).getViewType() == ActiveOfferItem.VIEW_TYPE_ITEM) {
                offers.add(adapter().get(i));
            }
        }
        return offers;
    }

    /**
     * Matches by identity (==), not equals, and returns null when the offer is not laid out or is
     * scrolled off, which is why callers wait for a non-null row; children with a negative adapter
     * position are skipped.
     */
    private View rowOf(ActiveOfferItem offer) {
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (list().getChildAdapterPosition(row) >= 0 && adapter().get(list().getChildAdapterPosition(row)) == offer) {
                return row;
            }
        }
        return null;
    }

    /** Each section (standard, then business) is in ascending order of the key. */
    private void assertSorted(ToDoubleFunction<ActiveOfferItem> key) {
        // A header row resets the running value, so standard [3, 5], then a header, then business
        // [2, 4] passes even though 2 is less than 5.
        double last = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < adapter().getItemCount(); i++) {
            ActiveOfferItem item = adapter().get(i);
            if (item.getViewType() == ActiveOfferItem.VIEW_TYPE_HEADER) {
                last = Double.NEGATIVE_INFINITY;
            } else {
                assertTrue("row " + i + " out of order", key.applyAsDouble(item) >= last);
                last = key.applyAsDouble(item);
            }
        }
    }

    private static double delivery(ActiveOfferItem item) {
        // Offers with no delivery time get Double.MAX_VALUE, so they sort after every offer whose
        // time is known.
        return item.getDelivery() == null ? Double.MAX_VALUE : item.getDelivery().getDuration();
    }

    /**
     * Returns the dialog still showing whose title equals the string resource, or null until one
     * appears, so it can be polled inside await.
     */
    private static Dialog prompt(int text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.title);
            if (d.isShowing() && title != null && Backend.text(text).contentEquals(title.getText())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void offersComeChangeSortByPriceExpandAndOneIsAccepted() {
        ActiveOffersActivity activity = open("375291800001", TO);
        await("two offers", 10, () -> offers().size() >= 2);
        // The wait needs the duration view to be shown, not only a known delivery, so that the
        // first sort check runs on rows already bound.
        await("a delivery time to become known", 10, () -> offers().stream().anyMatch(o -> o.getDelivery() != null
                && rowOf(o) != null && rowOf(o).findViewById(R.id.duration).isShown()));
        assertSorted(ActiveOffersTest::delivery);

        // Clicking the price filter must select it and sort each section again by the current
        // tariff.
        activity.findViewById(R.id.filterByPrice).performClick();
        assertTrue(activity.findViewById(R.id.filterByPrice).isSelected());
        assertSorted(o -> o.getTariff().getCurrent());

        // Rows are rebound after the sort, so the first offer's view is awaited before its expand
        // button is clicked.
        await("the sorted rows", 5, () -> rowOf(offers().get(0)) != null);
        View row = rowOf(offers().get(0));
        row.findViewById(R.id.expand).performClick();
        ExpandableLayout details = row.findViewById(R.id.tariffGroup);
        await("the details", 5, details::isExpanded);

        Intent next = null;
        // An accept answered with a toast leaves next null, and the loop tries again, at most five
        // times, each time with the visible offer that has the largest id.
        for (int attempt = 0; next == null && attempt < 5; attempt++) {
            await("an offer to accept", 10, () -> offers().stream().anyMatch(o -> rowOf(o) != null));
            ActiveOfferItem newest = offers().stream().filter(o -> rowOf(o) != null)
                    .max((a, b) -> Long.compare(a.getId(), b.getId())).get();
            // Counted before the tap, so any toast after it counts as the server's answer.
            int toasts = ShadowToast.shownToastCount();
            rowOf(newest).findViewById(R.id.process).performClick();
            // The server's answer has reached the screen: it started the ride or told of the error.
            await("the answer to the accept", 10, () -> shadowOf(activity).peekNextStartedActivity() != null
                    || ShadowToast.shownToastCount() > toasts);
            // getNextStartedActivity consumes the intent; null here means the attempt ended in a
            // toast.
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the accepted ride", next);
        assertEquals(ActiveOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Either status counts as the ride having been taken.
        assertTrue(List.of("accepted", "active").contains(Backend.server().order(orderId).get("status")));
    }

    @Test
    public void favouriteDriverIsMarkedAndSwipedOfferIsCancelled() {
        open("375291800002", TO);
        await("an offer", 10, () -> !offers().isEmpty());
        // The driver of the first offer is made a favourite straight on the server; the wait then
        // looks for that driver's next offer with the favourite mark shown.
        int favourite = offers().get(0).getDriver().getId();
        Backend.call(token, "GET", "iqapi/client/add-driver-to-favorites?id=" + favourite, null);
        await("the favourite's next offer, marked", 15, () -> offers().stream().anyMatch(o -> o.isFavorite()
                && o.getDriver().getId() == favourite && rowOf(o) != null && rowOf(o).findViewById(R.id.favorite).isShown()));

        await("another driver's offer on screen", 10, () -> offers().stream()
                .anyMatch(o -> o.getDriver().getId() != favourite && rowOf(o) != null));
        ActiveOfferItem other = offers().stream().filter(o -> o.getDriver().getId() != favourite && rowOf(o) != null)
                .findFirst().get();
        swipeLeft(rowOf(other));
        // the rows may have moved under the finger as offers came and went: the driver swiped away is the server's
        await("the driver told", 5, () -> !((List<?>) Backend.server().order(orderId).get("excluded")).isEmpty());
        // The first excluded driver id on the server is taken as the swiped driver, and no offer
        // on screen may still come from them.
        Object swiped = ((List<?>) Backend.server().order(orderId).get("excluded")).get(0);
        assertTrue(offers().stream().noneMatch(o -> swiped.equals(o.getDriver().getId())));
    }

    /** A finger swipes the row to the left; the list is not updated in between (the main looper waits). */
    private void swipeLeft(View row) {
        // Starts at 20% of the width and moves left in ten steps of 8% each, 10 ms apart, lifting
        // at x minus 80%; for a 1000 px row that is down at 200, moves to 120, 40 and on to -600,
        // and up at -600.
        float x = row.getWidth() * 0.2f;
        // getTop is relative to the list, so y is the row's vertical middle in the list's own
        // coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list().dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x - step * row.getWidth() * 0.08f, y, 0));
        }
        list().dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP,
                x - row.getWidth() * 0.8f, y, 0));
    }

    @Test
    public void timedOutSearchContinuesAndThenIsCancelled() {
        // No arrival, so this order has no where_to.
        ActiveOffersActivity activity = open("375291800003", null);
        await("an offer", 10, () -> !offers().isEmpty());
        ActiveOfferItem first = offers().get(0);
        await("the first offer to expire", 10, () -> !offers().contains(first));
        // Once the offers have expired, the screen asks whether to go on searching; the positive
        // button goes on, and the server still has the order in wait.
        await("the time-out prompt", 30, () -> prompt(R.string.content_offer_time_out) != null);
        prompt(R.string.content_offer_time_out).findViewById(R.id.positive).performClick();
        await("offers again", 10, () -> !offers().isEmpty());
        assertEquals("wait", Backend.server().order(orderId).get("status"));

        // Clicking navigate asks whether to cancel; confirming closes the screen, the server marks
        // the order cancel and job 0 is no longer pending.
        activity.findViewById(R.id.navigate).performClick();
        prompt(R.string.content_cancel_offer_prompt).findViewById(R.id.positive).performClick();
        await("the screen to close", 10, activity::isFinishing);
        assertEquals("cancel", Backend.server().order(orderId).get("status"));
        assertEquals(null, app.getSystemService(JobScheduler.class).getPendingJob(0));
    }

    @Test
    public void newOfferWhileInBackgroundPostsNotification() {
        open("375291800004", TO);
        await("an offer", 10, () -> !offers().isEmpty());
        // ProcessLifecycleOwner is not started here (Robolectric runs no ProcessLifecycleOwnerInitializer, and its
        // activity count would span every test of the JVM): the process events that the host sends are sent here,
        // in the foreground with this screen, in the background once it stops.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_START before the screen stops and ON_STOP after it put the process in the background
        // while an offer can still arrive.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        screen.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Passes once any posted notification's title equals label_new_offer.
        await("a notification of a new offer", 15, () -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> Backend.text(R.string.label_new_offer)
                        .contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))));
    }
}

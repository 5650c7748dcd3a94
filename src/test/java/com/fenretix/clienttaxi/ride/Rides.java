package com.fenretix.clienttaxi.ride;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.model.order.active.ActiveOrderSupportInfo;
import com.fenretix.clienttaxi.model.order.active.DriverTariff;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.order.active.feedback.LeaveFeedBackActivity;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import kotlin.Pair;

import org.maplibre.android.geometry.LatLng;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * A ride up to the accept, made through the server's own routes as the ordering screens do, and
 * the intent that ActiveOffersActivity then starts ActiveOrderActivity with.
 */
final class Rides {
    static final LatLng FROM = new LatLng(53.9045, 27.5615);
    /** About 450 m from FROM: a short ride with a route. */
    static final LatLng NEAR = new LatLng(53.9080, 27.5650);

    private Rides() {
    }

    /** The order and the accepted offer (its "order_id", "tariff", "data_drive"). */
    static final class Accepted {
        final String token;
        final long orderId;
        final JsonObject offer;

        Accepted(String token, long orderId, JsonObject offer) {
            this.token = token;
            this.orderId = orderId;
            this.offer = offer;
        }

        int driverId() {
            return offer.getAsJsonObject("data_drive").get("id").getAsInt();
        }

        String status() {
            JsonArray open = Backend.call(token, "GET", "v3/orders/list_active_v2", null).getAsJsonArray();
            for (int i = 0; i < open.size(); i++) {
                if (open.get(i).getAsJsonObject().get("id").getAsLong() == orderId) {
                    return open.get(i).getAsJsonObject().get("status").getAsString();
                }
            }
            return "closed";
        }
    }

    private static String point(LatLng p) {
        return String.format(Locale.ROOT, "{\"place\":\"stop\",\"latitude\":%f,\"longitude\":%f,\"locality\":\"Минск\"}",
                p.getLatitude(), p.getLongitude());
    }

    /**
     * prepare-order (pay: the pay_method part of the request, e.g. "\"pay_method\":\"cash\""),
     * continue-create-order, parse-offers until a driver bids, accept-offer.
     */
    static Accepted accept(String token, LatLng to, String pay) {
        return accept(token, to, pay, 0);
    }

    /**
     * The same, accepting only a driver at least minMetres from the pickup, so the drive there
     * lasts a few of the app's polls. Launches a light screen first: the first screen of a run
     * takes Robolectric many seconds, while the ride goes on at the server.
     */
    static Accepted accept(String token, LatLng to, String pay, double minMetres) {
        Robolectric.buildActivity(LeaveFeedBackActivity.class).setup();
        String route = "\"where_from\":" + point(FROM) + (to == null ? "" : ",\"where_to\":" + point(to));
        Backend.call(token, "POST", "iqapi/client/order-cost", "{" + route + "}");
        JsonObject prepared = Backend.call(token, "POST", "iqapi/client/prepare-order", "{" + route
                + ",\"add_info\":{\"no_smoking\":0,\"with_animals\":0},\"comment\":\"\",\"show_type\":\"Standart\","
                + "\"use_points\":0," + pay + "}").getAsJsonObject();
        assertEquals(prepared.toString(), 0, prepared.get("code").getAsInt());
        long orderId = prepared.getAsJsonObject("results").get("id").getAsLong();
        Backend.call(token, "POST", "iqapi/client/continue-create-order", "{\"order_id\":" + orderId + "}");
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            JsonObject offers = Backend.call(token, "POST", "iqapi/client/parse-offers",
                    "{\"order_id\":" + orderId + "}").getAsJsonObject().getAsJsonObject("results");
            JsonArray fresh = offers.getAsJsonArray("offers");
            for (int i = 0; i < fresh.size(); i++) {
                JsonObject offer = fresh.get(i).getAsJsonObject();
                JsonObject driver = offer.getAsJsonObject("data_drive");
                float[] metres = new float[1];
                android.location.Location.distanceBetween(FROM.getLatitude(), FROM.getLongitude(),
                        driver.get("latitude").getAsDouble(), driver.get("longitude").getAsDouble(), metres);
                if (metres[0] < minMetres) {
                    continue;
                }
                JsonObject done = Backend.call(token, "POST", "iqapi/client/accept-offer",
                        "{\"offer_id\":" + offer.get("id").getAsLong() + "}").getAsJsonObject();
                if (done.get("code").getAsInt() == 0) {
                    return new Accepted(token, orderId, offer);
                }
            }
        }
        throw new AssertionError("no driver accepted order " + orderId);
    }

    /**
     * The intent ActiveOffersActivity starts once the offer is accepted (see ActiveOffersViewHolder).
     * Also installs Picasso's provider from the manifest, as Android does at start (Robolectric
     * installs none), so that Picasso.get() has its context.
     */
    static Intent activeOrderIntent(Accepted ride, LatLng to) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        JsonObject offer = ride.offer;
        JsonObject driver = offer.getAsJsonObject("data_drive");
        Pair<Integer, String> payment = PrefUtils.INSTANCE.getPaymentInstrument(app).blockingGet();
        ActiveOrderSupportInfo info = new ActiveOrderSupportInfo(offer.get("id").getAsLong(), ride.orderId,
                driver.get("id").getAsInt(), "accepted", driver.get("latitude").getAsDouble(),
                driver.get("longitude").getAsDouble(), driver.get("phone").getAsString(),
                driver.get("first_name").getAsString(), driver.get("car_mark").getAsString(),
                driver.get("car_number").getAsString(), driver.get("rating").getAsFloat(),
                driver.get("car_photo_mini").getAsString(), offer.get("tariff").getAsFloat(),
                new DriverTariff(offer.get("tariff_inside").getAsFloat(), offer.get("tariff_outside").getAsFloat(),
                        offer.get("minimal_tariff").getAsFloat(), offer.get("minimal_distance").getAsFloat()),
                payment.getSecond(), payment.getFirst(), offer.get("favorite").getAsInt() == 1);
        return ActiveOrderActivity.Companion.getIntent(app, info, FROM, to);
    }

    /** Backend.waitUntil with a longer limit, for the parts of a ride (the app polls every 3 s). */
    static void await(String what, int seconds, BooleanSupplier condition) {
        Backend.waitUntil(what, seconds, condition);
    }

    /**
     * The next activity the screen starts (for a result or not) that is of the class: the screen
     * also asks for the location permission, which Robolectric records as a started activity.
     */
    static IntentForResult nextStarted(Activity screen, Class<? extends Activity> type, int seconds) {
        IntentForResult[] found = new IntentForResult[1];
        await(type.getSimpleName() + " to be started", seconds, () -> {
            IntentForResult next;
            while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the driver to arrive and says "I'm coming out", so the ride starts at once. */
    static void comeOut(View root) {
        await("the driver to arrive", 25, () -> shown(root, R.id.goingOut));
        root.findViewById(R.id.goingOut).performClick();
    }

    static boolean shows(View root, int id, String text) {
        View v = root.findViewById(id);
        return v != null && v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text);
    }

    static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }
}

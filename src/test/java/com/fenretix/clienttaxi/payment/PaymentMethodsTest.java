/*
 * Runs the payment methods screen against a live backend through Robolectric. The static helpers
 * bind cards and read the wallet straight over the server API, while the tests drive the screens.
 * row and checked find list rows by their title text after idling the main looper, and swipeLeft
 * fakes a finger drag across a row. The first test starts the picker from the CVC screen, chooses
 * a card, and checks the stored preference, the result intent and the CVC screen's last four. The
 * second deletes cards by swiping, and the third chooses a card while the server is down and
 * checks that no error reaches RxJava's global hook.
 */
package com.fenretix.clienttaxi.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.model.payment.InvoiceInfo;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity;
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J13 payment methods: list, choose (also for the CVC screen of J10), swipe to delete. */
@RunWith(BackendRunner.class)
public class PaymentMethodsTest {

    /** Binds a card for the user straight at the server (gateway token, then add-payment-instrument). */
    static int addCard(String token, String pan) {
        // The card data is posted with no user token to get a gateway token; every card gets the
        // same expiry 12/2030 and verification value.
        JsonObject t = Backend.call(null, "POST", "v2/credit_cards", "{\"request\":{\"number\":\"" + pan
                + "\",\"exp_month\":\"12\",\"exp_year\":\"2030\",\"verification_value\":\"123\"}}").getAsJsonObject();
        // The gateway token is then bound to the signed-in user, with the first six and last four
        // digits cut from pan. For "4111111111111111" they are "411111" and "1111"; pan needs at
        // least six characters or substring throws.
        JsonObject answer = Backend.call(token, "POST", "iqapi/client/add-payment-instrument", "{\"token\":\""
                + t.get("token").getAsString() + "\",\"first_6\":\"" + pan.substring(0, 6) + "\",\"last_4\":\""
                + pan.substring(pan.length() - 4) + "\",\"exp_month\":12,\"exp_year\":30,\"encrypted_verification_value\":\"x\"}")
                .getAsJsonObject();
        // The returned instrument id is the value that wallet lists and that the stored payment
        // preference holds, so tests compare it with both.
        return answer.getAsJsonObject("results").getAsJsonObject("invoice").getAsJsonObject("instrument").get("id").getAsInt();
    }

    /** The ids of the cards the server holds for the user. */
    static List<Integer> wallet(String token) {
        List<Integer> ids = new ArrayList<>();
        // An empty JSON object is the whole request body; a record without "id" would throw while
        // the list is built.
        JsonArray records = Backend.call(token, "POST", "iqapi/client/wallet-be-paid", "{}").getAsJsonObject()
                .getAsJsonObject("results").getAsJsonArray("records");
        for (JsonElement r : records) {
            ids.add(r.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    /** The row of the list whose title is the text, after the list has been laid out; null if none. */
    static View row(RecyclerView list, String title) {
        // Idling the main looper for 50 ms lets pending adapter and layout work run first. Only
        // attached children are scanned, so a row scrolled out of view counts as absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row must contain a TextView with id title, or the cast and getText throw.
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static boolean checked(RecyclerView list, String title) {
        View row = row(list, title);
        // A missing row yields false rather than throwing, so waitUntil conditions can poll this
        // before the list has loaded.
        return row != null && row.findViewById(R.id.checked).getVisibility() == View.VISIBLE;
    }

    /** Drags the row to the left across the list, as a finger would. */
    static void swipeLeft(RecyclerView list, View row) {
        // The touch runs along the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        float width = list.getWidth();
        long down = SystemClock.uptimeMillis();
        // The drag starts 10 px from the right edge. Each of ten moves goes (width - 20) / 10
        // further left, so a 1000 px list gives x = 990, 892, ... 10, and the up event lands at
        // 10.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            // About one frame passes between moves, so the touch stream has real elapsed time
            // rather than all events at one instant.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    width - 10 - step * (width - 20) / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        // Two seconds of looper time let the swipe animation and whatever follows the swipe run
        // before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void otherCardOnTheCvcScreenListsCashCardsAndPromosAndReturnsTheChosenCard() {
        // Each test signs in with its own phone number, so cards and preferences from other tests
        // do not show up.
        String token = Backend.signIn("375297130001");
        addCard(token, "4111111111111111");
        int master = addCard(token, "5555555555554444");
        // The promo code gives the promotional codes list something to show.
        Backend.call(token, "POST", "iqapi/client/register-promotional-code", "{\"promotional_code\":\"WELCOME10\"}");

        // The invoice names the visa card ending in 1111, so the last-four field is later seen to
        // change to 4444.
        Intent cvcIntent = new Intent(RuntimeEnvironment.getApplication(), CardVerificationCodeActivity.class)
                .putExtra("order-id", 1L)
                .putExtra("invoice-info", new InvoiceInfo(null, "payment", "", 197, null, "visa", "", "", "1111"));
        CardVerificationCodeActivity cvc = Backend.launch(cvcIntent);
        cvc.findViewById(R.id.otherCard).performClick();
        // A one-element array holds the captured intent because a lambda cannot assign a local
        // variable.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Backend.waitUntil("the payment methods to be started", () ->
                (started[0] = shadowOf(cvc).getNextStartedActivityForResult()) != null);
        assertEquals(PaymentMethodsActivity.PAYMENT_METHOD_REQUEST_CODE, started[0].requestCode);

        ActivityController<PaymentMethodsActivity> controller =
                Robolectric.buildActivity(PaymentMethodsActivity.class, started[0].intent);
        // With a calling activity set, the picker is in the state it has when really started for
        // result from the CVC screen.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(cvc, CardVerificationCodeActivity.class));
        PaymentMethodsActivity picker = controller.setup().get();
        RecyclerView list = picker.findViewById(R.id.paymentMethods);
        // The wait is for the 4444 row; 1111 is then asserted directly.
        Backend.waitUntil("cash and both cards", () -> row(list, "XXXX-4444") != null);
        assertNotNull(row(list, "XXXX-1111"));
        assertTrue("nothing stored yet: cash is the marked one", checked(list, "Наличные"));
        assertFalse(checked(list, "XXXX-4444"));
        RecyclerView promos = picker.findViewById(R.id.promotionalCodes);
        assertEquals(View.VISIBLE, promos.getVisibility());
        // The promos list holds at least two items, not exactly two, so it may include codes
        // beyond the one registered here.
        assertTrue(promos.getAdapter().getItemCount() >= 2);

        row(list, "XXXX-4444").performClick();

        Backend.waitUntil("the choice to be stored",
                () -> PrefUtils.INSTANCE.getPaymentInstrument(picker).blockingGet().getFirst() == master);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the choice twice: as a kotlin Pair of id and title, and as an
        // InvoiceInfo whose id is the card id.
        assertEquals(new Pair<>(master, "XXXX-4444"), result.getSerializableExtra("payment-method"));
        InvoiceInfo chosen = result.getParcelableExtra("invoice_info");
        assertEquals(master, (int) chosen.getId());

        // The result is delivered by hand as Android would deliver it; the CVC screen then shows
        // the chosen card's last four.
        shadowOf(cvc).receiveResult(started[0].intent, Activity.RESULT_OK, result);
        assertEquals("4444", ((TextView) cvc.findViewById(R.id.maskLastFour)).getText().toString());

        // Opened again from the drawer, the stored card is the marked one.
        PaymentMethodsActivity again = Backend.launch(new Intent(picker, PaymentMethodsActivity.class));
        RecyclerView list2 = again.findViewById(R.id.paymentMethods);
        Backend.waitUntil("the list", () -> row(list2, "XXXX-4444") != null);
        assertTrue(checked(list2, "XXXX-4444"));
        assertFalse(checked(list2, "Наличные"));
    }

    @Test
    public void swipingCardsDeletesThemKeepsOrFallsBackToCashAndAGoneCardIsReported() {
        String token = Backend.signIn("375297130002");
        int visa = addCard(token, "4111111111111111");
        int master = addCard(token, "5555555555554444");
        int gone = addCard(token, "4012888888881881");
        // The master card is stored as the default before the screen opens, so it must be marked
        // once the list loads.
        PrefUtils.INSTANCE.setPaymentInstrument(RuntimeEnvironment.getApplication(), master, "XXXX-4444").blockingGet();

        PaymentMethodsActivity screen = Backend.launch(
                new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class));
        RecyclerView list = screen.findViewById(R.id.paymentMethods);
        // Both conditions are required, because the stored card is marked from the preference and
        // the other rows come from the server.
        Backend.waitUntil("the cards", () -> checked(list, "XXXX-4444") && row(list, "XXXX-1111") != null);

        // Another card than the default one: the default stays marked and stored.
        swipeLeft(list, row(list, "XXXX-1111"));
        Backend.waitUntil("the card to leave the list", () -> row(list, "XXXX-1111") == null);
        // The wallet check shows the delete reached the server and did not only remove the row.
        assertFalse(wallet(token).contains(visa));
        assertTrue(checked(list, "XXXX-4444"));
        assertFalse(checked(list, "Наличные"));
        assertEquals(master, (int) PrefUtils.INSTANCE.getPaymentInstrument(screen).blockingGet().getFirst());

        // The default card: cash becomes the marked and stored method.
        swipeLeft(list, row(list, "XXXX-4444"));
        Backend.waitUntil("the card to leave the list", () -> row(list, "XXXX-4444") == null);
        assertFalse(wallet(token).contains(master));
        assertTrue(checked(list, "Наличные"));
        // Cash is stored with id -1; the write happens asynchronously after the row leaves, so it
        // is awaited.
        Backend.waitUntil("cash to be stored",
                () -> PrefUtils.INSTANCE.getPaymentInstrument(screen).blockingGet().getFirst() == -1);

        // Deleted elsewhere meanwhile: the server's refusal is shown and the row stays.
        Backend.call(token, "POST", "iqapi/client/delete-payment-instrument?id=" + gone, "{}");
        // Clearing old toasts keeps an earlier one from ending the wait below.
        ShadowToast.reset();
        swipeLeft(list, row(list, "XXXX-1881"));
        Backend.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Карта не найдена", ShadowToast.getTextOfLatestToast());
        assertNotNull(row(list, "XXXX-1881"));
    }

    @Test
    public void aChoiceMadeWhileTheServerIsDownIsStoredWithoutACrash() throws Exception {
        String token = Backend.signIn("375297130003");
        int visa = addCard(token, "4111111111111111");
        PaymentMethodsActivity screen = Backend.launch(
                new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class));
        RecyclerView list = screen.findViewById(R.id.paymentMethods);
        Backend.waitUntil("the card", () -> row(list, "XXXX-1111") != null);
        // An error that reaches RxJava's hook is one that no subscriber handled: it crashes the app.
        List<Throwable> unhandled = new ArrayList<>();
        // The collecting handler replaces the crash, and it must be reset in finally so later
        // tests in the same JVM get the default again.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            Backend.whileServerDown(() -> {
                // Inside whileServerDown the server is unreachable, yet the click must still store
                // the choice locally.
                row(list, "XXXX-1111").performClick();
                Backend.waitUntil("the choice to be stored",
                        () -> PrefUtils.INSTANCE.getPaymentInstrument(screen).blockingGet().getFirst() == visa);
                // The sleep leaves time for any server request started by the click to fail, and
                // the trivially true wait gives one more pass for that failure to arrive while the
                // server is still down.
                Thread.sleep(1000);
                Backend.waitUntil("the failed change to be delivered", () -> true);
            });
        } finally {
            // Passing null puts back RxJava's default handling.
            RxJavaPlugins.setErrorHandler(null);
        }
        // The list must be empty; any Throwable that reached the hook shows up in the failure
        // message.
        assertEquals(List.of(), unhandled);
    }
}

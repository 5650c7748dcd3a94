/*
 * Drives a card-paid ride from start to finish against the test backend. Each test signs in, binds
 * a card at the server and stores it as the chosen instrument. It then orders and accepts a ride,
 * launches the active-order screen and waits for the card-code screen that opens when the ride
 * ends. From there the code screen either starts the bank confirmation page or shows the bank's
 * refusal; the page's form is posted over HTTP and its redirect is handed to the page's WebView
 * client. Robolectric delivers no activity results on its own, so each child screen's result is
 * passed back by hand with receiveResult, child before parent.
 */
package com.fenretix.clienttaxi.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;
import com.fenretix.clienttaxi.view.payment.secure.Card3DSecureActivity;
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10 paying a card ride: the CVC screen, the retry for 3-D Secure, the bank page, a declined card. */
@RunWith(BackendRunner.class)
public class CardPaymentTest {

    /** The bank page's form, sent as the user would; returns where it sends the WebView (the app scheme). */
    private static String submitBankPage(String pageUrl, String code) {
        // Takes everything after "uid=" as the page id, so the id must be the URL's last
        // parameter; the form is then sent with the confirm action and the given code.
        try {
            String uid = pageUrl.substring(pageUrl.indexOf("uid=") + 4);
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + "3ds/submit?action=confirm&uid="
                    + uid + "&code=" + code).openConnection();
            // Redirects are not followed, so the 303 itself can be checked and its Location
            // returned to the caller; that Location is the app-scheme address the page would send
            // the WebView to.
            c.setInstanceFollowRedirects(false);
            assertEquals(303, c.getResponseCode());
            return c.getHeaderField("Location");
        } catch (IOException e) {
            // Wraps the checked exception so a network failure fails the test without every caller
            // declaring it.
            throw new IllegalStateException(e);
        }
    }

    /** Binds a card at the server (gateway token, add-payment-instrument, the bank page if asked) and chooses it. */
    private static int chooseCard(String token, String pan) {
        // First gets a gateway token for the card number, with a fixed expiry and code.
        JsonObject t = Backend.call(null, "POST", "v2/credit_cards", "{\"request\":{\"number\":\"" + pan
                + "\",\"exp_month\":\"12\",\"exp_year\":\"2030\",\"verification_value\":\"123\"}}").getAsJsonObject();
        // Registers the token with the server; first_6 and last_4 come from the number, e.g. for a
        // 16-digit number substring(0, 6) gives digits 1–6 and substring(12) gives digits 13–16.
        JsonObject invoice = Backend.call(token, "POST", "iqapi/client/add-payment-instrument", "{\"token\":\""
                + t.get("token").getAsString() + "\",\"first_6\":\"" + pan.substring(0, 6) + "\",\"last_4\":\""
                + pan.substring(12) + "\",\"exp_month\":12,\"exp_year\":30,\"encrypted_verification_value\":\"x\"}")
                .getAsJsonObject().getAsJsonObject("results").getAsJsonObject("invoice");
        // An incomplete invoice means the card needs the bank page before it is bound; the page is
        // passed with the same code the first test later accepts.
        if (invoice.get("status").getAsString().equals("incomplete")) {
            submitBankPage(invoice.get("redirect_url").getAsString(), "1234");
        }
        int id = invoice.getAsJsonObject("instrument").get("id").getAsInt();
        // blockingGet waits until the instrument is stored, because the active-order intent is
        // built from the stored instrument id and label right after this.
        PrefUtils.INSTANCE.setPaymentInstrument(RuntimeEnvironment.getApplication(), id, "XXXX-" + pan.substring(12))
                .blockingGet();
        return id;
    }

    /** A card ride up to its end, where the app asks for the card's code (request 300). */
    private static IntentForResult rideToTheCvcScreen(ActiveOrderActivity screen) {
        Rides.comeOut(screen.getWindow().getDecorView());
        // Allows 30 s because the ride goes on at the server and the app learns of its end only by
        // polling.
        IntentForResult started = Rides.nextStarted(screen, CardVerificationCodeActivity.class, 30);
        assertEquals(CardVerificationCodeActivity.REQUEST_CVC_CODE, started.requestCode);
        return started;
    }

    /**
     * Filling the field alone sends nothing; the click on the process button triggers the check
     * and the payment.
     */
    private static void enterCode(Activity cvc, String code) {
        ((EditText) cvc.findViewById(R.id.code)).setText(code);
        cvc.findViewById(R.id.process).performClick();
    }

    private static IntentForResult bankPage(Activity cvc) {
        // The code screen starts the bank page only when the server asks for 3-D Secure; the wait
        // allows 10 s for that answer.
        return Rides.nextStarted(cvc, Card3DSecureActivity.class, 10);
    }

    /** Opens the bank page, submits the code there and lets its WebView reach the app scheme. */
    private static void passBankPage(Activity cvc, IntentForResult page, String code) {
        // setup() takes the page through create, start and resume, so its WebView has loaded the
        // bank URL by the time it is read.
        Card3DSecureActivity secure = Robolectric.buildActivity(Card3DSecureActivity.class, page.intent).setup().get();
        WebView web = secure.findViewById(R.id.contentView);
        String target = submitBankPage(shadowOf(web).getLastLoadedUrl(), code);
        // The client must claim the app-scheme address (return true) rather than let the WebView
        // load it, and the page must then be finishing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, target));
        assertTrue(secure.isFinishing());
        // Hands the page's result code and data back to the code screen, which otherwise never
        // gets the bank's answer.
        shadowOf(cvc).receiveResult(page.intent, shadowOf(secure).getResultCode(), shadowOf(secure).getResultIntent());
    }

    /** A ride paid by the card, up to the card code screen it opens at the end. */
    private static Activity rideToTheCvcScreen(String phone, String pan, ActiveOrderActivity[] screen,
                                               IntentForResult[] cvcStart, Rides.Accepted[] ride) {
        // The one-element arrays act as out parameters: besides the returned code screen, the
        // caller gets the active-order screen, the code screen's start request and the ride.
        String token = Backend.signIn(phone);
        // The card is chosen before the ride is accepted, because the ride request names its id
        // and the active-order intent reads the stored instrument.
        int card = chooseCard(token, pan);
        ride[0] = Rides.accept(token, Rides.NEAR,
                "\"pay_method\":\"card_bepaid\",\"instrument_id\":" + card + ",\"encrypted_verification_value\":\"x\"");
        screen[0] = Backend.launch(Rides.activeOrderIntent(ride[0], Rides.NEAR));
        cvcStart[0] = rideToTheCvcScreen(screen[0]);
        // At the code screen the ride is still unpaid: the active screen shows its
        // wait-for-payment view and the server reports wait_payment.
        assertTrue(Rides.shown(screen[0].getWindow().getDecorView(), R.id.waitPaymentView));
        assertEquals("wait_payment", ride[0].status());
        return Backend.launch(cvcStart[0].intent);
    }

    @Test
    public void threeDSecureCardIsPaidAfterTheBankPageAndTheRideEnds() {
        ActiveOrderActivity[] screen = new ActiveOrderActivity[1];
        IntentForResult[] cvcStart = new IntentForResult[1];
        Rides.Accepted[] ride = new Rides.Accepted[1];
        Activity cvc = rideToTheCvcScreen("375299090011", "4012001037141112", screen, cvcStart, ride);
        assertTrue(Rides.shows(cvc.getWindow().getDecorView(), R.id.maskLastFour, "1112"));
        enterCode(cvc, "12");
        // A two-digit code is refused locally with an error on the code field, so no payment
        // starts.
        assertNotNull("a code of two digits is refused", ((TextInputLayout) cvc.findViewById(R.id.tilCVCode)).getError());

        enterCode(cvc, "123");
        passBankPage(cvc, bankPage(cvc), "1234");
        assertTrue(cvc.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cvc).getResultCode());

        // Forwards the code screen's OK result to the active-order screen, which then learns of
        // the payment from the server.
        shadowOf(screen[0]).receiveResult(cvcStart[0].intent, Activity.RESULT_OK, shadowOf(cvc).getResultIntent());
        View root = screen[0].getWindow().getDecorView();
        // Each await polls for up to 10 s; the view and the card label appear only once the app
        // has polled the server.
        Rides.await("the paid ride", 10, () -> Rides.shown(root, R.id.paymentDoneView));
        Rides.await("the card's label", 10, () -> Rides.shows(root, R.id.payment, "XXXX-1112"));
        // The status is "done", not "closed": after payment the order stays in the open list that
        // status() reads.
        assertEquals("done", ride[0].status());
    }

    @Test
    public void wrongCodeOnTheBankPageIsShown() {
        ActiveOrderActivity[] screen = new ActiveOrderActivity[1];
        IntentForResult[] cvcStart = new IntentForResult[1];
        Rides.Accepted[] ride = new Rides.Accepted[1];
        Activity cvc = rideToTheCvcScreen("375299090013", "4012001037141112", screen, cvcStart, ride);
        enterCode(cvc, "123");
        // The bank refuses this code, but the page still finishes and returns its result to the
        // code screen; that screen shows the refusal in a dialog and stays open.
        passBankPage(cvc, bankPage(cvc), "0000");

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue("the bank's refusal is shown", error != null && error.isShowing());
        assertTrue(Rides.shows(error.getWindow().getDecorView(), R.id.title, "Неверный код подтверждения"));
        assertFalse(cvc.isFinishing());
        assertEquals("wait_payment", ride[0].status());
    }

    @Test
    public void declinedCardShowsTheBanksAnswerAndTheRideStaysUnpaid() {
        ActiveOrderActivity[] screen = new ActiveOrderActivity[1];
        IntentForResult[] cvcStart = new IntentForResult[1];
        Rides.Accepted[] ride = new Rides.Accepted[1];
        // The gateway declines this card number at payment, and the answer comes back as a toast.
        Activity cvc = rideToTheCvcScreen("375299090012", "4000000000000002", screen, cvcStart, ride);

        enterCode(cvc, "123");
        // Polls until the latest toast holds the bank's refusal text.
        Backend.waitUntil("the bank's answer", () -> "Недостаточно средств на карте".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cvc.isFinishing());
        assertEquals("wait_payment", ride[0].status());
    }
}

/*
 * Runs the add-card screen against a live backend through Robolectric. fill launches a fresh
 * register screen, types the card number, expiry and code one character at a time, and ticks the
 * terms box. The tests then press process and check field errors, toasts, dialogs, the email
 * prompt when the stored profile has no email, and the cards the server lists afterwards. For 3-D
 * Secure, secure opens the screen the register screen started and submitBankPage posts the bank
 * page's form over plain HTTP. The redirect it returns is handed to the WebView client, and the
 * secure screen's result goes back to the register screen.
 */
package com.fenretix.clienttaxi.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity;
import com.fenretix.clienttaxi.view.payment.register.CardType;
import com.fenretix.clienttaxi.view.payment.register.RegisterPaymentInstrumentActivity;
import com.fenretix.clienttaxi.view.payment.secure.Card3DSecureActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renbelor.domain.model.account.UserAccount;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14 add a bank card: formatting and checks, email prompt, gateway + add-payment-instrument, 3-D Secure. */
@RunWith(BackendRunner.class)
public class RegisterCardTest {

    /** Types the text key by key, so the formatting watchers see each character. */
    static void type(EditText field, String text) {
        // Appending one character at a time fires the text watchers once per character, as typing
        // would; the field's existing text is kept, not replaced.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        // Idling runs any work the watchers posted, so the formatted text is in place when type
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call launches a new screen, so a test can fill a second form after the first has
     * failed.
     */
    static RegisterPaymentInstrumentActivity fill(String number, String expiry, String cvc) {
        RegisterPaymentInstrumentActivity screen = Backend.launch(
                new Intent(RuntimeEnvironment.getApplication(), RegisterPaymentInstrumentActivity.class));
        type(screen.findViewById(R.id.etCreditCardNumber), number);
        type(screen.findViewById(R.id.etCardExpiredAt), expiry);
        type(screen.findViewById(R.id.etVerificationValue), cvc);
        // The terms box is toggled, not set; a second click, as in the wrong-entries test, unticks
        // it.
        screen.findViewById(R.id.cbTerms).performClick();
        return screen;
    }

    static void storeProfileWithEmail(String email) {
        // A stored account with an email set keeps process from opening the email prompt.
        // blockingFirst waits until the write has happened.
        PrefUtils.INSTANCE.setUserAccountDetails(RuntimeEnvironment.getApplication(),
                new UserAccount(1L, "+375 29 000 00 00", null, null, email)).blockingFirst();
    }

    static String error(Activity screen, int layout) {
        // Null means the layout shows no error.
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    static String dialogText() {
        // Reads the title of the most recent dialog; this throws if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    /** The user's cards at the server, as "brand last4" strings. */
    static String wallet(String token) {
        StringBuilder cards = new StringBuilder();
        for (JsonElement r : Backend.call(token, "POST", "iqapi/client/wallet-be-paid", "{}").getAsJsonObject()
                .getAsJsonObject("results").getAsJsonArray("records")) {
            JsonObject card = r.getAsJsonObject();
            // Only the last four digits of maskedPan are kept. A visa ending in 1111 gives "visa
            // 1111;", and an empty wallet gives "".
            String pan = card.getAsJsonObject("creditCard").get("maskedPan").getAsString();
            cards.append(card.get("brand").getAsString()).append(' ').append(pan.substring(pan.length() - 4)).append(';');
        }
        return cards.toString();
    }

    /**
     * Does on the bank page what the user does in the WebView: submits its form with the code and
     * returns where the page then redirects.
     */
    static String submitBankPage(String pageUrl, String code) throws IOException {
        String html;
        // The page is fetched with a plain URL stream, outside the WebView.
        try (var in = new URL(pageUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first form action and the hidden uid value are taken from the HTML; if either is
        // missing, the assertion message shows the whole page.
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]+)\"").matcher(html);
        Matcher uid = Pattern.compile("name=\"uid\" value=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find() && uid.find());
        // The action is resolved against the page URL, so a relative action still points at the
        // right host.
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(pageUrl), action.group(1)).openConnection();
        // Redirects are not followed, so the 303 and its Location, the address the bank would send
        // the WebView to, can be read.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("uid=" + uid.group(1) + "&code=" + code + "&action=confirm").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(303, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** Runs the 3-D Secure screen the register screen started, with the code typed on the bank page. */
    static void secure(RegisterPaymentInstrumentActivity screen, String code) throws IOException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Backend.waitUntil("the 3-D Secure screen", () ->
                (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // The request code must match the one the register screen uses for its 3-D Secure result.
        assertEquals(Card3DSecureActivity.CARD_3D_SECURE_VERIFICATION, started[0].requestCode);
        Card3DSecureActivity secure = Backend.launch(started[0].intent);
        WebView web = secure.findViewById(R.id.contentView);
        // The last URL the WebView loaded is taken to be the bank page.
        String appUrl = submitBankPage(shadowOf(web).getLastLoadedUrl(), code);
        // True means the WebView client handled the redirect itself, after which the secure screen
        // must be finishing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, appUrl));
        assertTrue(secure.isFinishing());
        // The secure screen's result code and intent are passed back as Android would pass them.
        shadowOf(screen).receiveResult(started[0].intent, shadowOf(secure).getResultCode(), shadowOf(secure).getResultIntent());
    }

    @Test
    public void visaAddedFromTheListAsksForTheMissingEmailAndAppearsInTheList() {
        String token = Backend.signIn("375297140001");
        PaymentMethodsActivity list = Backend.launch(
                new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class));
        list.findViewById(R.id.addPaymentMethod).performClick();
        // Clicking add must start the register screen for result with its request code; that
        // intent is later used to deliver the result.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RegisterPaymentInstrumentActivity.REGISTER_NEW_INSTRUMENT_REQUEST_CODE, add.requestCode);

        RegisterPaymentInstrumentActivity screen = fill("4111111111111111", "1230", "123");
        // The number is grouped in fours and the expiry "1230" becomes "12/30".
        assertEquals("4111 1111 1111 1111",
                ((TextView) screen.findViewById(R.id.etCreditCardNumber)).getText().toString());
        assertEquals("12/30", ((TextView) screen.findViewById(R.id.etCardExpiredAt)).getText().toString());
        assertEquals(CardType.VISA.getIconResId(),
                shadowOf(((ImageView) screen.findViewById(R.id.cardType)).getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.process).performClick();
        // No profile with an email was stored for this user, so process opens the email prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        type(prompt.findViewById(R.id.etEmail), "not-an-email");
        prompt.findViewById(R.id.positive).performClick();
        // An invalid address keeps the prompt open with the incorrect-email error on its input.
        assertEquals(Backend.text(R.string.incorrect_email_error),
                ((TextInputLayout) prompt.findViewById(R.id.inputContainer)).getError().toString());
        ((EditText) prompt.findViewById(R.id.etEmail)).setText("");
        type(prompt.findViewById(R.id.etEmail), "rider@mail.example");
        prompt.findViewById(R.id.positive).performClick();

        Backend.waitUntil("the card to be added", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("visa 1111;", wallet(token));
        // The email ends up both in the server profile and in the locally stored account.
        assertEquals("rider@mail.example", Backend.call(token, "GET", "iqapi/client/get-profile", null)
                .getAsJsonObject().getAsJsonObject("results").get("email").getAsString());
        assertEquals("rider@mail.example", PrefUtils.INSTANCE.getUserAccountDetails(screen).getEmail());

        // The list gets RESULT_OK with no data and must then load the new card from the server.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
        RecyclerView methods = list.findViewById(R.id.paymentMethods);
        Backend.waitUntil("the new card in the list", () -> PaymentMethodsTest.row(methods, "XXXX-1111") != null);
    }

    @Test
    public void mastercardNeedingThreeDSecureIsAddedAfterTheBankPageAndAWrongCodeIsReported() throws IOException {
        String token = Backend.signIn("375297140002");
        storeProfileWithEmail("rider2@mail.example");

        RegisterPaymentInstrumentActivity wrong = fill("5200000000001112", "1230", "321");
        assertEquals(CardType.MASTER_CARD.getIconResId(),
                shadowOf(((ImageView) wrong.findViewById(R.id.cardType)).getDrawable()).getCreatedFromResId());
        wrong.findViewById(R.id.process).performClick();
        // With code 0000 the register screen stays open and shows an error dialog, and the server
        // binds no card.
        secure(wrong, "0000");
        assertFalse(wrong.isFinishing());
        assertEquals("Неверный код подтверждения", dialogText());
        assertEquals("", wallet(token));

        RegisterPaymentInstrumentActivity screen = fill("5200000000001112", "1230", "321");
        screen.findViewById(R.id.process).performClick();
        // The same card data with code 1234 passes the bank page and is bound as a master card.
        secure(screen, "1234");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("master 1112;", wallet(token));
    }

    @Test
    public void wrongEntriesAreRefusedWithTheirMessages() {
        String token = Backend.signIn("375297140003");
        storeProfileWithEmail("rider3@mail.example");

        // Twelve digits are refused on the screen itself, with an error on the number field.
        RegisterPaymentInstrumentActivity screen = fill("411111111111", "1230", "123");
        screen.findViewById(R.id.process).performClick();
        assertEquals(Backend.text(R.string.error_wrong_credit_card_number), error(screen, R.id.tilCreditCardNumber));

        // A one-digit expiry is refused, and a valid number leaves no number error.
        screen = fill("4111111111111111", "1", "123");
        screen.findViewById(R.id.process).performClick();
        assertNull(error(screen, R.id.tilCreditCardNumber));
        assertEquals(Backend.text(R.string.error_wrong_expiration_date), error(screen, R.id.tilCardExpiredAt));

        screen = fill("4111111111111111", "1230", "123");
        // A second click unticks terms, so process shows a toast instead of sending anything.
        screen.findViewById(R.id.cbTerms).performClick();
        screen.findViewById(R.id.process).performClick();
        assertEquals(Backend.text(R.string.toast_accept_terms_required), ShadowToast.getTextOfLatestToast());

        // Sixteen digits that fail the gateway's Luhn check: the gateway refuses, nothing is bound.
        RegisterPaymentInstrumentActivity luhn = fill("4111111111111112", "1230", "123");
        luhn.findViewById(R.id.process).performClick();
        // The wait also needs a positive button on the dialog, so a showing dialog without one
        // does not end it.
        Backend.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.positive) != null);
        assertNotNull(dialogText());
        assertFalse(luhn.isFinishing());
        // No card may be bound after the refusal.
        assertEquals("", wallet(token));
    }
}

/*
 * Robolectric tests, under BackendRunner, of registering promo codes, listing them under active
 * and inactive headers and choosing one for the next order. The h1000dp qualifier makes the screen
 * tall, so all the rows these tests expect fit on screen; rows, row and waitForRows read only
 * laid-out child views. open reaches the screen through the drawer, binds b and waits for the list
 * or the empty view; register types a code and taps the button; rows flattens each shown row to a
 * string; nextPromotionalId reads the stored choice for the next order.
 */
package com.fenretix.clienttaxi.promotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.databinding.ActivityPromotionalCodesBinding;
import com.fenretix.clienttaxi.utils.DateTimeUtils;
import com.fenretix.clienttaxi.utils.preferences.PrefUtils;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.promotional.PromotionalCodesActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J15: promo codes (PromotionalCodesActivity: register, list under headers, choose for the next order). */
@RunWith(BackendRunner.class)
@Config(qualifiers = "h1000dp")
public class PromoCodesTest {
    /**
     * Pickup and destination passed to Backend.closedRide; TO is the matching destination.
     */
    private static final String FROM = "{\"place\":\"пр-т Независимости, 16\",\"latitude\":53.9045,\"longitude\":27.5615}";
    private static final String TO = "{\"place\":\"ул. Сурганова, 2\",\"latitude\":53.9080,\"longitude\":27.5650}";

    private final Application app = RuntimeEnvironment.getApplication();
    private String token;
    /**
     * Bound by open to the screen's root; every helper below reads through it.
     */
    private ActivityPromotionalCodesBinding b;

    /** Signs in, opens the promo codes from the drawer of the main screen and waits for the list. */
    private void open(String phone) {
        token = Backend.signIn(phone);
        MainActivity main = Backend.launch(new Intent(app, MainActivity.class));
        Intent intent = Backend.fromDrawer(main, R.string.navdrawer_item_promo);
        assertEquals(PromotionalCodesActivity.class.getName(), intent.getComponent().getClassName());
        PromotionalCodesActivity screen = Backend.launch(intent);
        b = ActivityPromotionalCodesBinding.bind(screen.findViewById(R.id.drawerLayout));
        // Returns when either the empty view is shown or at least one row is laid out.
        Backend.waitUntil("the list", () -> b.emptyContentView.isShown() || b.recyclerView.getChildCount() > 0);
    }

    private void register(String code) {
        b.etPromoCode.setText(code);
        b.process.performClick();
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Null when the view is absent or hidden, so a hidden status prints as "null" in rows.
        return view != null && view.isShown() ? view.getText().toString() : null;
    }

    /** The rows as shown: a header's title, or a code's discount, status and validity. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < b.recyclerView.getChildCount(); i++) {
            View row = b.recyclerView.getChildAt(i);
            // Rows without a price view are headers and give their title; code rows give "discount
            // | status | validity", for example "10.0 % | null | Valid until ..." for an active
            // code whose status is hidden.
            rows.add(row.findViewById(R.id.price) == null ? text(row, R.id.title)
                    : text(row, R.id.price) + " | " + text(row, R.id.status) + " | " + text(row, R.id.validUntil));
        }
        return rows;
    }

    private void waitForRows(int count) {
        // The message's row list is built once when this is called, so a timeout shows the rows
        // from the start of the wait; the condition needs refreshing to have stopped and both the
        // adapter count and the laid-out count to equal count.
        Backend.waitUntil(count + " rows (now " + rows() + ")", () -> !b.refreshLayout.isRefreshing()
                && b.recyclerView.getAdapter().getItemCount() == count && b.recyclerView.getChildCount() == count);
    }

    /**
     * Finds the first laid-out row whose shown discount equals the text, and fails listing all
     * rows if there is none.
     */
    private View row(String discount) {
        for (int i = 0; i < b.recyclerView.getChildCount(); i++) {
            View row = b.recyclerView.getChildAt(i);
            if (discount.equals(text(row, R.id.price))) {
                return row;
            }
        }
        throw new AssertionError("no row " + discount + " in " + rows());
    }

    private void waitForButton(String discount, int label) {
        // The row is looked up again on each poll, so a row rebound after the tap is still found.
        Backend.waitUntil(discount + ": " + Backend.text(label),
                () -> Backend.text(label).equals(text(row(discount), R.id.applyButton)));
    }

    private long nextPromotionalId() {
        // blockingGet waits for the stored value before returning it.
        return PrefUtils.INSTANCE.getNextPromotionalId(app).blockingGet();
    }

    @Test
    public void registersCodesAndListsActiveAndUsedUnderHeaders() {
        open("375291840001");
        assertTrue("no codes yet", b.emptyContentView.isShown());

        // One code gives two rows, its header and itself.
        register("MINUS3");
        waitForRows(2);
        // A closed ride that used promotional_id 2; afterwards the 3.0 BYN row reads Used.
        Backend.closedRide(token, FROM, TO, "\"promotional_id\":2");
        register("welcome10");
        waitForRows(4);
        register("SUMMER");
        // Five rows: active header, the 10 % code, inactive header, the 15 % code and the used 3
        // BYN code.
        waitForRows(5);

        List<String> rows = rows();
        assertEquals(Backend.text(R.string.label_active_promotional_codes), rows.get(0));
        // The active code shows no status, so its status reads "null".
        assertTrue(rows.get(1), rows.get(1).startsWith("10.0 % | null | Valid until "));
        assertEquals(Backend.text(R.string.label_inactive_promotional_codes), rows.get(2));
        // A code that is not yet valid shows a valid-from date among the inactive ones.
        assertTrue(rows.get(3), rows.get(3).startsWith("15.0 % | ") && rows.get(3).contains("Valid from "));
        // Checks that this row does not still show the used label.
        assertFalse("no label left from the used code shown there before", rows.get(3).contains(Backend.text(R.string.label_used)));
        // The used code gives the date it was used, formatted like the app's own dates, and today
        // for this ride.
        assertEquals("3.0 BYN | Used | Used on " + DateTimeUtils.INSTANCE.getDATE_FORMATTER().print(DateTime.now()), rows.get(4));
        // A registered code clears the input field.
        assertEquals("", b.etPromoCode.getText().toString());
    }

    @Test
    public void choosesOneCodeForTheNextOrder() {
        String setup = Backend.signIn("375291840002");
        // Both codes are registered through the API before the screen opens, so the list starts
        // with three rows.
        Backend.call(setup, "POST", "iqapi/client/register-promotional-code", "{\"promotional_code\":\"WELCOME10\"}");
        Backend.call(setup, "POST", "iqapi/client/register-promotional-code", "{\"promotional_code\":\"NIGHT20\"}");
        // Stores id 5, a code this user does not hold, as the choice for the next order.
        PrefUtils.INSTANCE.setNextPromotionalId(app, 5L).blockingGet();   // a code this user does not hold
        open("375291840002");
        waitForRows(3);
        // Opening the list resets a choice that matches none of the user's codes to -1.
        assertEquals("a stale choice is dropped", -1L, nextPromotionalId());

        // Choosing a code stores its id and turns its button into cancel.
        row("20.0 %").findViewById(R.id.applyButton).performClick();
        assertEquals(3L, nextPromotionalId());
        waitForButton("20.0 %", R.string.label_cancel_promo);
        assertTrue(row("20.0 %").findViewById(R.id.itemSelected).isShown());

        // Choosing another code replaces the stored id and puts the first code's button back to
        // apply, so only one is chosen at a time.
        row("10.0 %").findViewById(R.id.applyButton).performClick();
        assertEquals(1L, nextPromotionalId());
        waitForButton("10.0 %", R.string.label_cancel_promo);
        waitForButton("20.0 %", R.string.label_apply);

        // Tapping the chosen code again clears the choice back to -1.
        row("10.0 %").findViewById(R.id.applyButton).performClick();
        assertEquals(-1L, nextPromotionalId());
        waitForButton("10.0 %", R.string.label_apply);
    }

    @Test
    public void refusedCodesShowTheServerMessage() {
        open("375291840003");
        register("");
        // An empty field sends no request and sets no error.
        assertNull("an empty field sends nothing", b.tilPromoCode.getError());

        register("NOPE");
        Backend.waitUntil("the refusal", () -> b.tilPromoCode.getError() != null);
        // The server's refusal message is shown on the field as is.
        assertEquals("Промокод «NOPE» не найден", b.tilPromoCode.getError().toString());

        register("OLDCODE");
        Backend.waitUntil("the refusal", () -> "Срок действия промокода истёк".equals(String.valueOf(b.tilPromoCode.getError())));
        // Refused codes add nothing, so the empty view stays and the adapter has no items.
        assertTrue(b.emptyContentView.isShown());
        assertEquals(0, b.recyclerView.getAdapter().getItemCount());
    }
}

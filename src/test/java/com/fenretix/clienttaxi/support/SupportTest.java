/*
 * Checks the support form reached from the main screen's drawer. Topic and message are typed into
 * the bound views and the send button posts them. The outcome is read from the form's errors, a
 * snackbar, and the testimonials the test server has recorded. The sign-in token is kept in a
 * field so the recorded messages can be narrowed to this user's through their profile id.
 */
package com.fenretix.clienttaxi.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.databinding.ActivityUserSupportBinding;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.support.UserSupportActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J18: the support form (UserSupportActivity, UserSupportViewModel → new-Testimonial). */
@RunWith(BackendRunner.class)
public class SupportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and read through messagesOf in the tests; it is null until open() has run.
     */
    private String token;

    /** Signs in, opens the support screen from the drawer of the main screen; returns its views. */
    private ActivityUserSupportBinding open(String phone) {
        token = Backend.signIn(phone);
        MainActivity main = Backend.launch(new Intent(app, MainActivity.class));
        Intent intent = Backend.fromDrawer(main, R.string.navdrawer_item_support);
        assertEquals(UserSupportActivity.class.getName(), intent.getComponent().getClassName());
        UserSupportActivity support = Backend.launch(intent);
        // Binds to the support screen's root view, so the tests reach its fields, their layouts
        // and the button through the generated binding.
        return ActivityUserSupportBinding.bind(support.findViewById(R.id.drawerLayout));
    }

    private static List<Map<String, Object>> messagesOf(String token) {
        // The server's testimonials are keyed by user id, so the profile is asked for this user's
        // id first.
        long id = Backend.call(token, "GET", "iqapi/client/get-profile", null).getAsJsonObject()
                .getAsJsonObject("results").get("id").getAsLong();
        return Backend.server().testimonials().stream()
                .filter(t -> ((Number) t.get("user_id")).longValue() == id).collect(Collectors.toList());
    }

    @Test
    public void sendsTopicAndMessage() {
        ActivityUserSupportBinding b = open("375291810001");
        b.etTopic.setText("Водитель");
        b.etFeedback.setText("Спасибо за быструю поездку");
        b.process.performClick();

        Backend.waitForSnackbar(b.rootLayout, "Сообщение отправлено!");
        // A sent message clears both fields.
        assertEquals("", b.etTopic.getText().toString());
        assertEquals("", b.etFeedback.getText().toString());
        List<Map<String, Object>> sent = messagesOf(token);
        assertEquals(1, sent.size());
        assertEquals("Водитель", sent.get(0).get("theme"));
        assertEquals("Спасибо за быструю поездку", sent.get(0).get("testimonial"));
        // No mark is typed, yet the stored mark is expected to be 5.
        assertEquals(5.0, ((Number) sent.get(0).get("mark")).doubleValue(), 0);
    }

    @Test
    public void emptyFieldsAreRefusedOneAtATime() {
        ActivityUserSupportBinding b = open("375291810002");
        b.process.performClick();
        // Only the topic is flagged at first; the message field is checked once the topic is
        // filled.
        assertEquals(Backend.text(R.string.empty_field_error), b.topic.getError());
        assertNull(b.feedback.getError());

        b.etTopic.setText("Оплата");
        assertNull("typing clears the error", b.topic.getError());
        b.process.performClick();
        assertEquals(Backend.text(R.string.empty_field_error), b.feedback.getError());

        Backend.waitUntil("nothing to happen", () -> true);
        // No message may reach the server while a field is empty.
        assertEquals(0, messagesOf(token).size());
    }

    @Test
    public void blankMessageRefusedByServerShowsItsMessage() {
        ActivityUserSupportBinding b = open("375291810003");
        b.etTopic.setText("Оплата");
        // Spaces pass the form's empty check, so the server's refusal text comes back in the
        // snackbar.
        b.etFeedback.setText("   ");
        b.process.performClick();

        Backend.waitForSnackbar(b.rootLayout, "Напишите текст отзыва");
        assertEquals("the form is kept", "Оплата", b.etTopic.getText().toString());
    }
}

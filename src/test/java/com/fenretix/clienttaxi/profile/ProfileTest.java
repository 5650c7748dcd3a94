/*
 * Robolectric tests of the profile screens against the backend: viewing the profile, editing
 * fields, server-side refusals and picking an avatar. open signs a user in, sets their profile on
 * the server through change-data, launches the main screen, waits for the drawer to show the name
 * and opens the profile from the drawer, keeping the token and main screen in fields for later
 * checks. edit drives one field through EditProfileActivity and passes its result code and intent
 * back to the profile screen; changes reach the server only when the profile's own process button
 * is tapped. serverProfile reads back what the server holds. The avatar checks look for a bitmap
 * of exactly 37 by 23, the size of the picture the tests write.
 */
package com.fenretix.clienttaxi.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretix.clienttaxi.Backend;
import com.fenretix.clienttaxi.BackendRunner;
import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.databinding.ActivityEditProfileBinding;
import com.fenretix.clienttaxi.databinding.ActivityUserProfileBinding;
import com.fenretix.clienttaxi.view.main.EditProfileActivity;
import com.fenretix.clienttaxi.view.main.MainActivity;
import com.fenretix.clienttaxi.view.main.UserProfileActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** J16: the profile (UserProfileActivity, EditProfileActivity, change-data, save-avatar). */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and used by serverProfile; null until open has run.
     */
    private String token;
    /**
     * Kept so tests can check that the drawer follows changes made on the profile screen.
     */
    private MainActivity main;

    /** A user with a profile on the server, signed in; opens the profile from the drawer header. */
    private UserProfileActivity open(String phone) {
        token = Backend.signIn(phone);
        // Set on the server before MainActivity launches, so the drawer has a name to wait for.
        Backend.call(token, "POST", "iqapi/client/change-data",
                "{\"first_name\":\"Анна\",\"last_name\":\"Круглова\",\"email\":\"anna@example.com\"}");
        main = Backend.launch(new Intent(app, MainActivity.class));
        TextView name = main.findViewById(R.id.username);
        Backend.waitUntil("the profile in the drawer", () -> "Анна".contentEquals(name.getText()));
        main.findViewById(R.id.editProfile).performClick();
        Intent intent = Backend.nextStarted(main);
        assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The profile screen is launched from the very intent the drawer started.
        return Backend.launch(intent);
    }

    private static ActivityUserProfileBinding views(UserProfileActivity profile) {
        // Binds to the existing root layout view, so the fields are read from the live screen.
        return ActivityUserProfileBinding.bind(profile.findViewById(R.id.rootLayout));
    }

    /** Taps the field's row, types the value in EditProfileActivity and hands its result back. */
    private static void edit(UserProfileActivity profile, int rowId, String value) {
        profile.findViewById(rowId).performClick();
        // The profile screen starts the editor for a result; the recorded intent is both the
        // editor's launch intent and the request intent used below.
        IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        EditProfileActivity editor = Backend.launch(started.intent);
        // The binding is bound to the first child of the content frame, which is the root of the
        // inflated layout.
        ActivityEditProfileBinding b = ActivityEditProfileBinding.bind(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        b.etInput.setText(value);
        b.process.performClick();
        // A valid value finishes the editor; an invalid one keeps it open and the test stops here
        // instead of handing back a result.
        assertTrue(editor.isFinishing());
        // Forwards whatever code and data the editor set, so the profile screen handles the
        // editor's real result.
        shadowOf(profile).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private JsonObject serverProfile() {
        // The profile fields sit under "results" in the response.
        return Backend.call(token, "GET", "iqapi/client/get-profile", null).getAsJsonObject().getAsJsonObject("results");
    }

    /**
     * True only when the view holds a BitmapDrawable of exactly width by height; a placeholder or
     * any other drawable gives false.
     */
    private static boolean showsBitmap(ImageView view, int width, int height) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width
                && ((BitmapDrawable) d).getBitmap().getHeight() == height;
    }

    /** Picasso hands its images over in batches, 200 ms apart on the (Robolectric) clock. */
    private static void waitForImage(String what, ImageView view) {
        // Polls at most 100 times; each pass advances the main looper 100 ms of virtual time and
        // sleeps 50 ms of real time so background image loading can progress, bounding the wait to
        // about 10 s virtual and 5 s real.
        for (int i = 0; i < 100 && !showsBitmap(view, 37, 23); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, then keeps
                // polling.
                Thread.currentThread().interrupt();
            }
        }
        // Checked once more after the loop so a timeout fails with the given message.
        assertTrue(what, showsBitmap(view, 37, 23));
    }

    @Test
    public void showsAndEditsProfile() {
        UserProfileActivity profile = open("375291830001");
        ActivityUserProfileBinding b = views(profile);
        assertEquals("Анна", b.firstName.getText().toString());
        assertEquals("Круглова", b.lastName.getText().toString());
        assertEquals("anna@example.com", b.email.getText().toString());
        // The phone is not set by change-data; it is shown formatted from the number used to sign
        // in.
        assertEquals("+375 29 183 00 01", b.phoneNumber.getText().toString());

        edit(profile, R.id.llFirstName, "Мария");
        edit(profile, R.id.llLastName, "Лис");
        edit(profile, R.id.llEmail, "maria@example.com");
        // The profile screen shows the edited value at once, before anything is sent.
        assertEquals("Мария", b.firstName.getText().toString());
        // Sends all three edits to the server together.
        b.process.performClick();

        // The success snackbar is awaited before reading the server, so the save has completed.
        Backend.waitForSnackbar(profile.getWindow().getDecorView(), Backend.text(R.string.label_user_data_update));
        JsonObject saved = serverProfile();
        assertEquals("Мария", saved.get("first_name").getAsString());
        assertEquals("Лис", saved.get("last_name").getAsString());
        assertEquals("maria@example.com", saved.get("email").getAsString());
        TextView drawerName = main.findViewById(R.id.username);
        // The drawer of the earlier main screen also picks up the new name.
        Backend.waitUntil("the new name in the drawer", () -> "Мария".contentEquals(drawerName.getText()));

        // Deleting the account opens a web page with ACTION_VIEW instead of deleting in the app.
        b.llDelete.performClick();
        Intent browser = Backend.nextStarted(profile);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cabservice.example/delete-account", browser.getDataString());
    }

    @Test
    public void refusesEmptyValueBadEmailAndNameTheServerRefuses() {
        UserProfileActivity profile = open("375291830002");
        // Opens the editor directly, without edit, so its validation can be checked while it stays
        // open.
        profile.findViewById(R.id.llEmail).performClick();
        EditProfileActivity editor = Backend.launch(shadowOf(profile).getNextStartedActivityForResult().intent);
        ActivityEditProfileBinding e = ActivityEditProfileBinding.bind(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        // The editor starts with the current value filled in.
        assertEquals("anna@example.com", e.etInput.getText().toString());
        e.etInput.setText("anna@");
        e.process.performClick();
        // An incomplete address is flagged on the input container as an incorrect-email error.
        assertEquals(Backend.text(R.string.incorrect_email_error), e.inputContainer.getError());
        e.etInput.setText("");
        e.process.performClick();
        // An empty value is refused with a toast, not a field error.
        assertEquals(Backend.text(R.string.empty_field_error), ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the editor.
        assertFalse(editor.isFinishing());

        // The editor accepts this long name, but the server refuses it on save.
        String tooLong = "Анна-Мария-Луиза-Шарлотта-Виктория-Елизавета-Александра";
        edit(profile, R.id.llFirstName, tooLong);
        views(profile).process.performClick();
        // The server's refusal is shown as a could-not-request snackbar.
        Backend.waitForSnackbar(profile.getWindow().getDecorView(), Backend.text(R.string.error_could_not_request));
        // The first name on the server stays unchanged after the refusal.
        assertEquals("Анна", serverProfile().get("first_name").getAsString());
    }

    @Test
    public void uploadsAvatarPickedFromGallery() throws IOException {
        UserProfileActivity profile = open("375291830003");
        ActivityUserProfileBinding b = views(profile);
        b.profileImage.performClick();
        // Tapping the picture first asks for read access to storage.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Grants the permission and delivers the result by hand with request code 1001; only after
        // this does the screen start the picker.
        profile.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A small picture in the gallery (MediaStore, which keeps its file path); the gallery hands back its Uri.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting a row makes the media store assign a file path, read back through the DATA
        // column below.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = app.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The assigned path's folder may not exist, so it is created before writing.
        file.getParentFile().mkdirs();
        // A 37 by 23 picture, the exact size showsBitmap and waitForImage look for.
        Bitmap picture = Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker hands back only the content Uri; the screen must resolve it to the picture.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked picture is shown at once, with no waiting, before any upload.
        assertTrue("the picked picture is shown", showsBitmap(b.profileImage, 37, 23));

        // Saving uploads the avatar; the drawer and a fresh profile screen then load it from the
        // server.
        b.process.performClick();
        ImageView drawerImage = main.findViewById(R.id.profileImage);
        waitForImage("the uploaded avatar in the drawer", drawerImage);
        UserProfileActivity again = Backend.launch(new Intent(app, UserProfileActivity.class));
        waitForImage("the uploaded avatar in the profile", views(again).profileImage);
    }

    @Test
    public void showsAPictureHandedBackWithoutAMediaStoreRow() throws IOException {
        UserProfileActivity profile = open("375291830004");
        // With the permission already granted, tapping the picture goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        views(profile).profileImage.performClick();
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();

        // A file manager hands back the file itself: no provider answers for it.
        File file = new File(app.getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picture is shown even though no provider answers for the Uri.
        assertTrue("the picked picture is shown", showsBitmap(views(profile).profileImage, 37, 23));
    }
}

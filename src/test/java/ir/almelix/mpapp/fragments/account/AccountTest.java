/*
 * Drives the account screens through the UI against the backend. It checks both what the screens
 * show and what changed in the backend's JSON users and sessions and its codes. The helpers share
 * a fixed order. dao() and text() read the cached config and login state, so the config must be
 * cached first, which openAccount ensures. tap waits until a view is shown and clickable, and the
 * dialog helpers always read Robolectric's latest dialog. Tests on the logged-in page call logIn()
 * before opening the account screen. messageTimesOut separates two on-screen messages so the
 * second is not held behind the first.
 */
package ir.almelix.mpapp.fragments.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.activities.EditProfileActivity;
import ir.almelix.mpapp.activities.LogOutDialogActivity;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.models.AppText;
import ir.tapsell.plus.OfflineDAO;

import java.lang.reflect.Field;
import java.time.Duration;

import mpbackend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs: AccountActivity's fragments and the screens its logged-in page opens. */
public class AccountTest extends BackendTest {
    /**
     * A fresh OfflineDAO on each call, so every read goes through the stored state anew rather
     * than through a held instance.
     */
    static OfflineDAO dao() {
        return new OfflineDAO(RuntimeEnvironment.getApplication());
    }

    /**
     * Fails with a NullPointerException when no config is cached yet, so tests call it only after
     * cacheConfig or openAccount.
     */
    static AppText text() {
        return dao().getRootConfig().getAppText();
    }

    /** The account screen with the Intent that ActionRouter's action 105 starts. */
    AccountActivity openAccount() {
        // A config that is already cached is kept rather than written over.
        if (dao().getRootConfig() == null) {
            cacheConfig();
        }
        return open(AccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("force_login", ""));
    }

    /** The next started Intent for that screen, past the others (the home asks for permissions). */
    static Intent started(Class<?> screen, Activity from) throws InterruptedException {
        // Intents with no component, or for a different class, are skipped until one for the
        // wanted screen comes.
        Intent intent = next(from);
        while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            intent = next(from);
        }
        return intent;
    }

    /** Taps the row of the logged-in page with that text and opens the screen it starts. */
    <T extends Activity> T openRow(AccountActivity account, String row, Class<T> screen) throws Exception {
        // The rows come only after the logged-in page has loaded, so the wait comes before the
        // search.
        waitUntil(() -> shows(account, row));
        ViewGroup items = account.findViewById(R.id.account_items_root);
        // Rows are matched by their shown text, and every row containing it gets its click view
        // tapped.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(row)) {
                items.getChildAt(i).findViewById(R.id.account_row_click).performClick();
            }
        }
        // Logging out first asks for confirmation in a dialog; LogOutDialogActivity is started
        // only after its OK is tapped.
        if (screen == LogOutDialogActivity.class) {
            waitUntil(() -> dialogText().contains(text().getAreYouSureToLogoutOfAccount()));
            okDialog();
        }
        return open(screen, started(screen, account));
    }

    static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /**
     * Sets the text directly, with no key events, so any per-key watchers a field has never run.
     */
    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** Taps the view once it is shown and has its click handler. */
    static void tap(View parent, int id) throws InterruptedException {
        // Screens attach click handlers only after they load. Tapping before that would do
        // nothing, so the wait also requires a listener.
        waitUntil(() -> parent.findViewById(id) != null && parent.findViewById(id).isShown()
                && parent.findViewById(id).hasOnClickListeners());
        parent.findViewById(id).performClick();
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        // Empty when there is no dialog or it is hidden, so the contains checks in a wait stay
        // false until a dialog shows.
        return dialog() == null || !dialog().isShowing() ? "" : texts(dialog().getWindow().getDecorView());
    }

    static void okDialog() {
        // Assumes the latest dialog has an OK button; with no dialog this throws.
        dialog().findViewById(R.id.ok_btn_text).performClick();
    }

    /**
     * Exact match on the stored email. Null means the backend holds no such user.
     */
    JsonObject user(String email) {
        for (var user : backend.state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("email").getAsString().equals(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The backend's live array: changes made by the app show up here, and additions here reach the
     * backend.
     */
    JsonArray sessions() {
        return backend.state().getAsJsonArray("sessions");
    }

    /** A session of the seeded user on another device. */
    void addOtherSession() {
        // user_id 1 is the seeded user, whose encrypted id the login tests expect. Its device id
        // differs from "test-device", which the app sends in these tests, so it counts as another
        // device.
        JsonObject other = new JsonObject();
        other.addProperty("id", 9);
        other.addProperty("user_id", 1);
        other.addProperty("status", 1);
        other.addProperty("device_name", "Old phone");
        other.addProperty("device_id", "old-device");
        other.addProperty("date", "2024-05-02 10:00:00");
        sessions().add(other);
    }

    /**
     * Runs out the shown message's time, so that the next message is not queued behind a
     * dismissal that only the clock ends.
     */
    static void messageTimesOut() {
        // Four seconds of main-looper time end the shown message's display.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Runs the 700 ms delay after which the account screen closes on a login. */
    static void closesAfterLogin(Activity account) {
        // One second of looper time covers the 700 ms delay. After it the screen must be finishing
        // with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(account.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    @Test
    public void registerFromTheHomesAccountBoxLogsTheNewUserIn() throws Exception {
        // The home is opened directly, so the config is cached here instead of through
        // openAccount.
        cacheConfig();
        MainActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil(() -> home.findViewById(R.id.account_btn).hasOnClickListeners());
        home.findViewById(R.id.account_btn).performClick();
        AccountActivity account = open(AccountActivity.class, started(AccountActivity.class, home));
        tap(root(account), R.id.register_now_text);
        waitUntil(() -> account.findViewById(R.id.name) != null);
        type(root(account), R.id.name, "Neda New");
        type(root(account), R.id.email, "neda@example.com");
        type(root(account), R.id.password, "neda12345");
        // Without agreeing to the rules nothing is sent.
        tap(root(account), R.id.submit_card);
        waitUntil(() -> shows(account, text().getYouCantSignupWithoutAgreeWithRules()));
        // The refusal happens in the app, so the backend gains no user.
        assertNull(user("neda@example.com"));
        // Clears the refusal message so that the success message later is not queued behind it.
        messageTimesOut();

        // Clicking the checkbox toggles it to agreed.
        account.findViewById(R.id.i_agree_checkbox).performClick();
        tap(root(account), R.id.submit_card);
        waitUntil(() -> dao().isLoggedIn());
        JsonObject user = user("neda@example.com");
        assertEquals("Neda New", user.get("name").getAsString());
        // The user id stored on the device is the backend's encrypted form of the new user's
        // numeric id.
        assertEquals(Backend.encrypt(user.get("id").getAsString()), dao().getUserId());
        // The seed holds no sessions, as the password test asserts, so the first entry is the one
        // this sign-up opened.
        JsonObject session = sessions().get(0).getAsJsonObject();
        assertEquals(user.get("id").getAsInt(), session.get("user_id").getAsInt());
        assertEquals("test-device", session.get("device_id").getAsString());
        assertTrue(shows(account, text().getYouRegisteredSuccessfully()));
        closesAfterLogin(account);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        AccountActivity account = openAccount();
        type(root(account), R.id.username, "sara@example.com");
        type(root(account), R.id.password, "wrong-one");
        tap(root(account), R.id.submit_card);
        // The backend's 401 message reaches the screen as a dialog.
        waitUntil(() -> dialogText().contains("Wrong username or password."));
        assertFalse(dao().isLoggedIn());
        // A refused password opens no session.
        assertEquals(0, sessions().size());

        // Dismissing the dialog makes dialogText() empty again, so the stale message cannot
        // satisfy a later wait.
        dialog().dismiss();
        type(root(account), R.id.password, "sara1234");
        tap(root(account), R.id.submit_card);
        waitUntil(() -> dao().isLoggedIn());
        // The stored key is the answer as it came: the user's id encrypted, which the app decrypts.
        assertEquals(Backend.encrypt("1"), dao().getUserId());
        assertEquals("1", Backend.decrypt(dao().getUserId()));
        assertEquals("test-device", sessions().get(0).getAsJsonObject().get("device_id").getAsString());
        closesAfterLogin(account);
    }

    @Test
    public void atTheDeviceLimitTheDialogLeadsToTheSessionsToFreeAPlace() throws Exception {
        // A limit of 1 together with the extra session puts the user at the limit before this
        // device logs in.
        JsonObject settings = new JsonObject();
        settings.addProperty("max_sessions_per_user", 1);
        backend.state().add("settings", settings);
        addOtherSession();
        AccountActivity account = openAccount();
        type(root(account), R.id.username, "sara");
        type(root(account), R.id.password, "sara1234");
        tap(root(account), R.id.submit_card);
        waitUntil(() -> dialogText().contains(text().getDeviceLimitExceed()));
        // The count comes from the backend's device-limit error: one existing session gives "on 1
        // devices".
        assertTrue(dialogText().contains("This account is already logged in on 1 devices."));
        assertFalse(dao().isLoggedIn());

        // OK on the limit dialog starts the sessions screen, where a place can be freed.
        okDialog();
        ActiveSessionsActivity list = open(ActiveSessionsActivity.class, started(ActiveSessionsActivity.class, account));
        waitUntil(() -> shows(list, "Old phone"));
        tap(root(list), R.id.delete_session);
        // Ending a session asks for confirmation first.
        okDialog();
        waitUntil(() -> shows(list, text().getThereIsNoActiveSession()));
        assertEquals(0, sessions().size());

        // The login form still holds the typed username and password, so a second submit retries
        // the same login, now with room.
        tap(root(account), R.id.submit_card);
        waitUntil(() -> dao().isLoggedIn());
        assertEquals("test-device", sessions().get(0).getAsJsonObject().get("device_id").getAsString());
    }

    @Test
    public void aCodeLoginAcceptsOnlyTheIssuedCode() throws Exception {
        AccountActivity account = openAccount();
        type(root(account), R.id.username, "sara@example.com");
        // A username with no password leads to the code step rather than a password login.
        tap(root(account), R.id.submit_card);
        waitUntil(() -> account.findViewById(R.id.otp) != null);
        assertTrue(shows(account, "sara@example.com"));
        String code = backend.otpFor("sara@example.com");

        tap(root(account), R.id.submit_card);
        // An empty code is refused in the app before anything is sent.
        waitUntil(() -> shows(account, text().getOtpCantBeEmpty()));
        // Picks a code sure to differ from the issued one. If the issued code is "12345" it sends
        // "54321", otherwise "12345".
        type(root(account), R.id.otp, code.equals("12345") ? "54321" : "12345");
        tap(root(account), R.id.submit_card);
        waitUntil(() -> dialogText().contains("The code is wrong."));
        assertFalse(dao().isLoggedIn());

        dialog().dismiss();
        type(root(account), R.id.otp, code);
        tap(root(account), R.id.submit_card);
        waitUntil(() -> dao().isLoggedIn());
        assertEquals(Backend.encrypt("1"), dao().getUserId());
        // Using the code removes it from the backend, so no code waits for the address any longer.
        assertNull(backend.otpFor("sara@example.com"));
        assertEquals(1, sessions().size());
        closesAfterLogin(account);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCode() throws Exception {
        AccountActivity account = openAccount();
        tap(root(account), R.id.forget_password_text);
        waitUntil(() -> account.findViewById(R.id.email) != null);
        type(root(account), R.id.email, "sara@example.com");
        tap(root(account), R.id.submit_card);
        waitUntil(() -> account.findViewById(R.id.newpassword) != null);
        type(root(account), R.id.otp, backend.otpFor("sara@example.com"));
        // Shorter than the config's password_min_length (6): refused before anything is sent.
        type(root(account), R.id.newpassword, "short");
        tap(root(account), R.id.submit_card);
        waitUntil(() -> shows(account, String.format(text().getPasswordMustBeAtLeastNChars(), 6)));
        messageTimesOut();

        type(root(account), R.id.newpassword, "brandnew1");
        tap(root(account), R.id.submit_card);
        // Success returns to the login form, and the user is not logged in by the reset.
        waitUntil(() -> account.findViewById(R.id.username) != null);
        // The backend keeps the new password as sent.
        assertEquals("brandnew1", user("sara@example.com").get("password").getAsString());
        assertTrue(shows(account, text().getPasswordSuccessfullyChanged()));
        assertFalse(dao().isLoggedIn());
    }

    @Test
    public void theLoggedInPageShowsTheUserAndRefreshes() throws Exception {
        // Logging in before the screen opens makes it show the logged-in page.
        logIn();
        AccountActivity account = openAccount();
        waitUntil(() -> shows(account, "Sara Demo"));
        // The wallet balance is shown with thousands separators; the 2500 set below must appear as
        // "2,500".
        assertTrue(shows(account, "150,000"));
        assertTrue(shows(account, "Edit profile"));

        user("sara@example.com").addProperty("name", "Sara Renamed");
        user("sara@example.com").addProperty("wallet_balance", 2500);
        SwipeRefreshLayout swipe = account.findViewById(R.id.swipe_layout);
        // SwipeRefreshLayout has no public way to fire its listener, so the test reads the private
        // mListener field and calls onRefresh as a pull would. The test breaks if the library
        // renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> shows(account, "Sara Renamed") && shows(account, "2,500"));
        // A refresh also updates the user name kept on the device.
        assertEquals("Sara Renamed", dao().getUserName());
    }

    @Test
    public void editProfileSavesTheFormAndTheAddress() throws Exception {
        logIn();
        EditProfileActivity profile = openRow(openAccount(), "Edit profile", EditProfileActivity.class);
        assertTrue(shows(profile, "09120000001"));
        assertEquals("Sara Demo", ((EditText) profile.findViewById(R.id.edittext_name)).getText().toString());

        type(root(profile), R.id.edittext_name, "");
        tap(root(profile), R.id.save_card);
        // An empty name is refused in the app.
        waitUntil(() -> shows(profile, text().getNameCantBeEmpty()));
        messageTimesOut();
        type(root(profile), R.id.edittext_name, "Sara Saved");
        type(root(profile), R.id.edittext_postal_code, "1111111111");
        tap(root(profile), R.id.save_card);
        waitUntil(() -> shows(profile, "Your profile was saved."));
        messageTimesOut();
        assertEquals("Sara Saved", user("sara@example.com").get("name").getAsString());
        assertEquals("1111111111", user("sara@example.com").get("postal_code").getAsString());
        // Saving updates the user object in the cached root config too, not only the backend's
        // copy.
        assertEquals("Sara Saved", dao().getRootConfig().getUserObject().getName());

        tap(root(profile), R.id.address_changes_btn);
        // The dialog is read right after the tap, so the address dialog must already be showing by
        // then.
        View dialog = dialog().getWindow().getDecorView();
        type(dialog, R.id.city_data, "Shiraz");
        type(dialog, R.id.address_data, "7 New Street");
        tap(dialog, R.id.confirm_btn_card);
        waitUntil(() -> shows(profile, text().getAddressSubmittedSuccessfully()));
        assertEquals("Shiraz", user("sara@example.com").get("city").getAsString());
        assertEquals("7 New Street", user("sara@example.com").get("address").getAsString());
        assertTrue(((TextView) profile.findViewById(R.id.address_tv)).getText().toString().contains("Shiraz"));
    }

    @Test
    public void aNewPhoneBecomesTheUsersOnlyWithItsCode() throws Exception {
        logIn();
        EditProfileActivity profile = openRow(openAccount(), "Edit profile", EditProfileActivity.class);
        tap(root(profile), R.id.edit_btn_card_phone);
        View request = dialog().getWindow().getDecorView();
        // Another user's number is refused.
        type(request, R.id.edit_text, "09120000002");
        tap(request, R.id.confirm_btn_card);
        // The backend answers with a conflict for another user's number, and no code is issued for
        // it.
        waitUntil(() -> texts(request).contains("There is already an account with 09120000002."));
        assertNull(backend.otpFor("09120000002"));

        type(request, R.id.edit_text, "09121234567");
        tap(request, R.id.confirm_btn_card);
        // After a valid number the verify dialog replaces the request dialog, so it is fetched
        // anew.
        waitUntil(() -> dialogText().contains(text().getVerifyPhone()));
        View verify = dialog().getWindow().getDecorView();
        String code = backend.otpFor("09121234567");
        // Same choice as the code login: a code sure to be wrong.
        type(verify, R.id.otp, code.equals("12345") ? "54321" : "12345");
        tap(verify, R.id.confirm_btn_card);
        waitUntil(() -> texts(verify).contains("The code is wrong."));
        // A wrong code leaves the stored phone unchanged.
        assertEquals("09120000001", user("sara@example.com").get("phone").getAsString());

        type(verify, R.id.otp, code);
        tap(verify, R.id.confirm_btn_card);
        waitUntil(() -> shows(profile, text().getPhoneChangedSuccessfully()));
        assertEquals("09121234567", user("sara@example.com").get("phone").getAsString());
        // The previous number moves to old_phones; the list was empty, so it holds that number
        // alone.
        assertEquals("09120000001", user("sara@example.com").get("old_phones").getAsString());
        assertEquals("09121234567", ((TextView) profile.findViewById(R.id.data_phone)).getText().toString());
        assertEquals("09121234567", dao().getRootConfig().getUserObject().getPhone());
    }

    @Test
    public void activeSessionsListsTheDevicesAndEndsAnother() throws Exception {
        logIn();
        addOtherSession();
        ActiveSessionsActivity list = openRow(openAccount(), "Active sessions", ActiveSessionsActivity.class);
        ViewGroup rows = list.findViewById(R.id.linear_root);
        waitUntil(() -> rows.getChildCount() == 2);
        // The row order is not fixed, so this device's own row is found by its "test-device" text.
        View mine = texts(rows.getChildAt(0)).contains("test-device") ? rows.getChildAt(0) : rows.getChildAt(1);
        View other = mine == rows.getChildAt(0) ? rows.getChildAt(1) : rows.getChildAt(0);
        assertTrue(texts(mine).contains(text().getBubbleTextActiveSession()));
        assertTrue(texts(other).contains("Old phone"));

        // This device's own session can't be ended here.
        tap(mine, R.id.delete_session);
        // The app refuses to end its own device's session, and the backend keeps both sessions.
        waitUntil(() -> shows(list, text().getYouCantDeleteYourCurrentDeviceSession()));
        assertEquals(2, sessions().size());

        tap(other, R.id.delete_session);
        okDialog();
        // The list reloads without the ended session, leaving only this device's.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals(1, sessions().size());
        assertEquals("test-device", sessions().get(0).getAsJsonObject().get("device_id").getAsString());
        assertTrue(texts(rows).contains("test-device"));
    }

    @Test
    public void logOutEndsTheSessionOnTheBackendAndTheDevice() throws Exception {
        logIn();
        assertEquals(1, sessions().size());
        LogOutDialogActivity logout = openRow(openAccount(), "Log out", LogOutDialogActivity.class);
        // The logout screen finishes itself once the backend answers.
        waitUntil(logout::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        assertFalse(dao().isLoggedIn());
        // Logging out removes the session on the backend as well as the login on the device.
        assertEquals(0, sessions().size());
    }
}

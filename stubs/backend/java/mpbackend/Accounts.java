/*
 * Serves the backend's user routes over a shared JSON state. The constructor registers handlers on
 * the Backend, and each handler reads a Request, changes the state's users, otps or sessions
 * arrays, and answers with a Reply. issueOtp replaces any waiting code for an identity. checkOtp
 * and changeVerify both check the code through codeRefused before acting. Every path that logs a
 * user in ends in openSession, which renews the device's session or refuses with the device-limit
 * error when the user has no room.
 */
package mpbackend;

import static mpbackend.Backend.DEVICE_LIMIT;
import static mpbackend.Backend.bad;
import static mpbackend.Backend.conflict;
import static mpbackend.Backend.forbidden;
import static mpbackend.Backend.loginNeeded;
import static mpbackend.Backend.notFound;
import static mpbackend.Backend.num;
import static mpbackend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import mpbackend.Backend.Reply;
import mpbackend.Backend.Request;

/**
 * Users, one-time codes and login sessions.
 *
 * <p>A one-time code is 5 digits, kept in the state's "otps" list ({identity, channel, code,
 * date, expires_at (ms), attempts}) until it is used, replaced or expired (app_config
 * otp_expire_time_mins, 2 when unset); 5 wrong tries void it. A session is {id, user_id, status,
 * device_name, device_id, date} in "sessions", one per user and device; a user holds at most
 * settings.max_sessions_per_user (3 when unset) of them.
 */
final class Accounts {
    static final int OTP_ATTEMPTS = 5;
    final Backend be;
    final SecureRandom random = new SecureRandom();

    Accounts(Backend be) {
        this.be = be;
        be.handlers.put("User.otp_send_via_sms", this::otpBySms);
        be.handlers.put("User.otp_send_via_email", this::otpByEmail);
        be.handlers.put("User.check_otp", this::checkOtp);
        be.handlers.put("User.user_info_update", this::updateInfo);
        be.handlers.put("User.get_wallet_balance", this::walletBalance);
        be.handlers.put("User.delete_session_with_device_id", this::deleteSession);
        be.handlers.put("User.change_phone_email_request", this::changeRequest);
        be.handlers.put("User.change_phone_email_verify", this::changeVerify);
    }

    // ---- one-time codes ----

    /** User.otp_send_via_sms {phone}: issues a new code for the phone number. */
    Reply otpBySms(Request request) {
        String phone = normalizePhone(request.trimmed("phone"));
        if (!phone.matches("\\+?\\d{7,15}")) {
            return bad("Enter a valid mobile number.");
        }
        issueOtp(phone, "sms");
        return Reply.done("A code was sent to " + phone + ".", "");
    }

    /** User.otp_send_via_email {email}: issues a new code for the email address. */
    Reply otpByEmail(Request request) {
        String email = request.trimmed("email").toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return bad("Enter a valid email address.");
        }
        issueOtp(email, "email");
        return Reply.done("A code was sent to " + email + ".", "");
    }

    void issueOtp(String identity, String channel) {
        JsonArray otps = be.array("otps");
        Backend.removeIf(otps, o -> str(o, "identity").equalsIgnoreCase(identity));
        int minutes = Backend.toInt(be.appSetting("otp_expire_time_mins"));
        if (minutes <= 0) {
            minutes = 2;
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("identity", identity);
        otp.addProperty("channel", channel);
        otp.addProperty("code", String.valueOf(10000 + random.nextInt(90000)));
        otp.addProperty("date", Backend.now());
        otp.addProperty("expires_at", System.currentTimeMillis() + minutes * 60_000L);
        otp.addProperty("attempts", 0);
        otps.add(otp);
        JsonObject user = userByIdentity(identity);
        if (user != null) {
            user.addProperty("otp_counter", num(user, "otp_counter") + 1);
            user.addProperty("otp_date", Backend.now());
        }
    }

    /** The code waiting for the identity, or null. */
    JsonObject otp(String identity) {
        String wanted = identityOf(identity);
        return Backend.find(be.array("otps"), o -> str(o, "identity").equalsIgnoreCase(wanted));
    }

    /**
     * User.check_otp {identity, otp, newpass, device_name, device_id}: accepts only the code last
     * issued to the identity. With a new password it resets that user's password (forgotten
     * password); without one it logs the user in, first adding a user for an unknown phone or
     * email (sign-up, unless app_config disable_app_signup is "1"), opens or renews the session
     * of the device and answers the user's key as plain text. A user already at the device limit
     * gets code 26900 with the user's sessions as data.
     */
    Reply checkOtp(Request request) {
        String identity = identityOf(request.trimmed("identity"));
        String code = request.trimmed("otp");
        if (identity.isEmpty() || code.isEmpty()) {
            return bad("Enter the code you received.");
        }
        Reply refused = codeRefused(identity, code);
        if (refused != null) {
            return refused;
        }
        JsonObject otp = otp(identity);
        JsonObject user = userByIdentity(identity);
        String newPassword = request.param("newpass");
        if (!newPassword.isEmpty()) {
            if (user == null) {
                return notFound("There is no account with " + identity + ".");
            }
            int minimum = Math.max(1, Backend.toInt(be.appSetting("password_min_length")));
            if (newPassword.length() < minimum) {
                return bad("The password must be at least " + minimum + " characters.");
            }
            be.array("otps").remove(otp);
            user.addProperty("password", newPassword);
            return Reply.done("Your password was changed.", "");
        }
        if (user == null) {
            if (be.appSetting("disable_app_signup").equals("1")) {
                return forbidden("Sign-up is closed.");
            }
            user = newUser(identity.contains("@") ? "" : identity, identity.contains("@") ? identity : "", "", "", "");
        }
        if (num(user, "is_blocked") == 1) {
            return forbidden("This account is blocked.");
        }
        Reply limit = openSession(user, request.trimmed("device_id"), request.trimmed("device_name"));
        if (limit != null) {
            return limit;
        }
        be.array("otps").remove(otp);
        if (identity.contains("@")) {
            user.addProperty("email_verify", 1);
        } else {
            user.addProperty("phone_verify", 1);
        }
        return Reply.ok(Backend.userKey(user));
    }

    /** Why the code is not the one waiting for the identity (counting the try), or null when it is. */
    Reply codeRefused(String identity, String code) {
        JsonObject otp = otp(identity);
        if (otp == null) {
            return Reply.error(400, 26410, "No code was sent to " + identity + "; ask for a new one.");
        }
        if (System.currentTimeMillis() > Backend.longNum(otp, "expires_at")) {
            be.array("otps").remove(otp);
            return Reply.error(400, 26411, "The code has expired; ask for a new one.");
        }
        if (!str(otp, "code").equals(code)) {
            int attempts = num(otp, "attempts") + 1;
            otp.addProperty("attempts", attempts);
            if (attempts >= OTP_ATTEMPTS) {
                be.array("otps").remove(otp);
                return Reply.error(400, 26412, "The code is wrong; it no longer works, ask for a new one.");
            }
            return Reply.error(400, 26412, "The code is wrong.");
        }
        return null;
    }

    // ---- phone and email change ----

    /**
     * User.change_phone_email_request {id, phone or email}: a new mobile number or email for the
     * user. It must be valid and no other user's; it is kept as phone_temp or email_temp and a code
     * is sent to it.
     */
    Reply changeRequest(Request request) {
        JsonObject user = be.requestUser(request, "id");
        if (user == null) {
            return loginNeeded();
        }
        boolean phone = request.has("phone");
        String value = identityOf(request.trimmed(phone ? "phone" : "email"));
        if (phone ? !value.matches("\\+?\\d{7,15}") : !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return bad(phone ? "Enter a valid mobile number." : "Enter a valid email address.");
        }
        JsonObject owner = userByIdentity(value);
        if (owner != null) {
            return owner == user ? bad("This is already your " + (phone ? "mobile number." : "email."))
                    : conflict("There is already an account with " + value + ".");
        }
        user.addProperty(phone ? "phone_temp" : "email_temp", value);
        issueOtp(value, phone ? "sms" : "email");
        return Reply.done("A code was sent to " + value + ".", "");
    }

    /**
     * User.change_phone_email_verify {id, phone or email, otp}: with the code sent to the waiting
     * mobile number or email, it becomes the user's (verified); the old one goes to old_phones or
     * old_emails. The data is the user.
     */
    Reply changeVerify(Request request) {
        JsonObject user = be.requestUser(request, "id");
        if (user == null) {
            return loginNeeded();
        }
        boolean phone = request.has("phone");
        String field = phone ? "phone" : "email";
        String value = identityOf(request.trimmed(field));
        if (value.isEmpty() || !value.equals(str(user, field + "_temp"))) {
            return bad("Ask for a code for " + (value.isEmpty() ? "the new " + field : value) + " first.");
        }
        Reply refused = codeRefused(value, request.trimmed("otp"));
        if (refused != null) {
            return refused;
        }
        be.array("otps").remove(otp(value));
        String old = str(user, field);
        if (!old.isEmpty()) {
            String olds = str(user, "old_" + field + "s");
            user.addProperty("old_" + field + "s", olds.isEmpty() ? old : olds + "," + old);
        }
        user.addProperty(field, value);
        user.addProperty(field + "_temp", "");
        user.addProperty(field + "_verify", 1);
        return Reply.done("Your " + (phone ? "mobile number" : "email") + " was changed.", Backend.shownUser(user).toString());
    }

    // ---- sessions ----

    /** The user's sessions. */
    List<JsonObject> sessionsOf(JsonObject user) {
        int id = num(user, "id");
        return Backend.filter(be.array("sessions"), s -> num(s, "user_id") == id);
    }

    /**
     * Whether the user may go on using the app on the device: a user with no sessions at all (a
     * seeded one) or a request without a device id counts as holding one.
     */
    boolean sessionHolds(JsonObject user, String deviceId) {
        List<JsonObject> sessions = sessionsOf(user);
        if (sessions.isEmpty() || deviceId.isEmpty()) {
            return true;
        }
        for (JsonObject session : sessions) {
            if (str(session, "device_id").equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    /** Opens or renews the session of the device; the device-limit error when the user has no room. */
    Reply openSession(JsonObject user, String deviceId, String deviceName) {
        List<JsonObject> sessions = sessionsOf(user);
        for (JsonObject session : sessions) {
            if (str(session, "device_id").equals(deviceId)) {
                session.addProperty("date", Backend.now());
                session.addProperty("status", 1);
                if (!deviceName.isEmpty()) {
                    session.addProperty("device_name", deviceName);
                }
                return null;
            }
        }
        int limit = be.setting("max_sessions_per_user", 3);
        if (limit > 0 && sessions.size() >= limit) {
            JsonArray data = new JsonArray();
            sessions.forEach(data::add);
            JsonObject error = new JsonObject();
            error.addProperty("code", DEVICE_LIMIT);
            error.addProperty("fa", "This account is already logged in on " + sessions.size() + " devices.");
            error.addProperty("en", "This account is already logged in on " + sessions.size() + " devices.");
            error.addProperty("data", data.toString());
            return new Reply(400, error.toString());
        }
        JsonObject session = new JsonObject();
        session.addProperty("id", be.nextId("sessions"));
        session.addProperty("user_id", num(user, "id"));
        session.addProperty("status", 1);
        session.addProperty("device_name", deviceName);
        session.addProperty("device_id", deviceId);
        session.addProperty("date", Backend.now());
        be.array("sessions").add(session);
        return null;
    }

    /**
     * User.delete_session_with_device_id {id, device_id}: removes the user's session of that
     * device; the data is the user's remaining sessions.
     */
    Reply deleteSession(Request request) {
        JsonObject user = be.requestUser(request, "id");
        if (user == null) {
            user = be.requestUser(request, "user_id");
        }
        if (user == null) {
            return loginNeeded();
        }
        String deviceId = request.trimmed("device_id");
        int id = num(user, "id");
        int removed = Backend.removeIf(be.array("sessions"),
                s -> num(s, "user_id") == id && str(s, "device_id").equals(deviceId));
        if (removed == 0) {
            return notFound("There is no session on this device.");
        }
        JsonArray left = new JsonArray();
        sessionsOf(user).forEach(left::add);
        return Reply.done("The session was removed.", left.toString());
    }

    /**
     * User.sessions_get: the user's sessions. Reads {user_id or id}; the data is the JSON text of the Session list.
     */
    Reply sessions(Request request) {
        JsonObject user = be.requestUser(request, "user_id");
        if (user == null) {
            user = be.requestUser(request, "id");
        }
        if (user == null) {
            return loginNeeded();
        }
        JsonArray list = new JsonArray();
        sessionsOf(user).forEach(list::add);
        return Reply.done("Your sessions.", list.toString());
    }

    // ---- profile and wallet ----

    /**
     * User.user_info_update {id, name, province, city, melli_code, address, postal_code,
     * credit_card_number}: sets the fields the request carries, the name and card number sent through
     * the app's native encryption and kept decrypted; is_account_completed follows
     * whether name, province, city, address and postal code are all filled. The data is the user.
     */
    Reply updateInfo(Request request) {
        JsonObject user = be.requestUser(request, "id");
        if (user == null) {
            return loginNeeded();
        }
        for (String field : new String[]{"name", "province", "city", "melli_code", "address", "postal_code",
                "credit_card_number"}) {
            if (request.has(field)) {
                boolean encrypted = field.equals("name") || field.equals("credit_card_number");
                user.addProperty(field, encrypted ? Support.plain(request.trimmed(field)) : request.trimmed(field));
            }
        }
        boolean complete = true;
        for (String field : new String[]{"name", "province", "city", "address", "postal_code"}) {
            complete &= !str(user, field).trim().isEmpty();
        }
        user.addProperty("is_account_completed", complete ? 1 : 0);
        return Reply.done("Your profile was saved.", Backend.shownUser(user).toString());
    }

    /** User.get_wallet_balance {id}: the data is the balance. */
    Reply walletBalance(Request request) {
        JsonObject user = be.requestUser(request, "id");
        if (user == null) {
            return loginNeeded();
        }
        return Reply.done("Your wallet balance.", String.valueOf(Backend.longNum(user, "wallet_balance")));
    }

    // ---- login and sign-up whose request names the app's sources don't show ----

    /**
     * User.login: password login. Reads {username or identity or phone or email, password, device_id, device_name}: a wrong
     * or missing password is refused with 26401; else the device's session is opened (26900 at
     * the device limit) and the answer is the user's key as plain text, as LoginCallback reads it.
     */
    Reply login(Request request) {
        String name = firstOf(request, "username", "identity", "phone", "email");
        JsonObject user = null;
        for (JsonElement element : be.array("users")) {
            JsonObject candidate = element.getAsJsonObject();
            if (!name.isEmpty() && (str(candidate, "username").equalsIgnoreCase(name)
                    || str(candidate, "email").equalsIgnoreCase(name)
                    || str(candidate, "phone").equals(normalizePhone(name)))) {
                user = candidate;
                break;
            }
        }
        String password = request.param("password");
        if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(password)) {
            return Reply.error(401, Backend.LOGIN_NEEDED, "Wrong username or password.");
        }
        if (num(user, "is_blocked") == 1) {
            return forbidden("This account is blocked.");
        }
        Reply limit = openSession(user, request.trimmed("device_id"), request.trimmed("device_name"));
        return limit != null ? limit : Reply.ok(Backend.userKey(user));
    }

    /**
     * User.register: sign-up with a password. Reads
     * {name, username, phone, email, password, device_id, device_name}; refuses when sign-up is
     * closed, the password is short, or the phone, email or username is taken; else adds the user,
     * opens the device's session and answers the new user's key as plain text.
     */
    Reply register(Request request) {
        if (be.appSetting("disable_app_signup").equals("1")) {
            return forbidden("Sign-up is closed.");
        }
        String phone = normalizePhone(request.trimmed("phone"));
        String email = request.trimmed("email").toLowerCase(Locale.ROOT);
        String username = request.trimmed("username");
        String password = request.param("password");
        if (phone.isEmpty() && email.isEmpty() && username.isEmpty()) {
            return bad("Enter a mobile number, an email or a username.");
        }
        int minimum = Math.max(1, Backend.toInt(be.appSetting("password_min_length")));
        if (password.length() < minimum) {
            return bad("The password must be at least " + minimum + " characters.");
        }
        for (JsonElement element : be.array("users")) {
            JsonObject other = element.getAsJsonObject();
            if ((!phone.isEmpty() && str(other, "phone").equals(phone))
                    || (!email.isEmpty() && str(other, "email").equalsIgnoreCase(email))
                    || (!username.isEmpty() && str(other, "username").equalsIgnoreCase(username))) {
                return conflict("There is already an account with these details.");
            }
        }
        JsonObject user = newUser(phone, email, username, request.trimmed("name"), password);
        Reply limit = openSession(user, request.trimmed("device_id"), request.trimmed("device_name"));
        return limit != null ? limit : Reply.ok(Backend.userKey(user));
    }

    // ---- helpers ----

    JsonObject newUser(String phone, String email, String username, String name, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("address", "");
        user.addProperty("app_id", 1);
        user.addProperty("birthday_en", "");
        user.addProperty("birthday_fa", "");
        user.addProperty("city", "");
        user.addProperty("credit_card_number", "");
        user.addProperty("date", Backend.now());
        user.addProperty("email", email);
        user.addProperty("email_temp", "");
        user.addProperty("email_verify", 0);
        user.addProperty("gender", "");
        user.addProperty("id", be.nextId("users"));
        user.addProperty("is_account_completed", 0);
        user.addProperty("is_admin", 0);
        user.addProperty("is_blocked", 0);
        user.addProperty("job", "");
        user.addProperty("melli_code", "");
        user.addProperty("name", name);
        user.addProperty("old_emails", "");
        user.addProperty("old_phones", "");
        user.addProperty("otp_counter", 0);
        user.addProperty("otp_date", "");
        user.addProperty("phone", phone);
        user.addProperty("phone_temp", "");
        user.addProperty("phone_verify", 0);
        user.addProperty("postal_code", "");
        user.addProperty("province", "");
        user.addProperty("status", "active");
        user.addProperty("username", username);
        user.addProperty("wallet_balance", 0);
        user.addProperty("password", password);
        be.array("users").add(user);
        return user;
    }

    JsonObject userByIdentity(String identity) {
        String wanted = identityOf(identity);
        if (wanted.isEmpty()) {
            return null;
        }
        return Backend.find(be.array("users"), u -> wanted.contains("@")
                ? str(u, "email").equalsIgnoreCase(wanted)
                : normalizePhone(str(u, "phone")).equals(wanted));
    }

    /** An email in lower case, or a phone number without spaces and dashes. */
    static String identityOf(String identity) {
        String trimmed = identity == null ? "" : identity.trim();
        return trimmed.contains("@") ? trimmed.toLowerCase(Locale.ROOT) : normalizePhone(trimmed);
    }

    static String normalizePhone(String phone) {
        return phone == null ? "" : phone.trim().replaceAll("[\\s\\-()]", "");
    }

    static String firstOf(Request request, String... names) {
        for (String name : names) {
            if (!request.trimmed(name).isEmpty()) {
                return request.trimmed(name);
            }
        }
        return "";
    }
}

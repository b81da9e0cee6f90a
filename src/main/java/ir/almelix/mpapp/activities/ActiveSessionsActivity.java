/*
 * Shows the account's device sessions as rows and lets the user delete one after confirming.
 * onCreate reads the stored root config, styles the screen and creates the OnlineDAO; only its
 * completion callback starts LoadSessions. LoadSessions either sends a sessions_get request or
 * reads the session list kept in the local user table. List and delete replies both go through
 * SessionsApiCallback to a SessionsResult, which redraws the rows from the reply's data and, when
 * nobody is logged in, passes that data to offlineDAO.s. The isLoading flag is shared by the
 * request paths, the delete buttons and back navigation, and blocks new actions until a reply
 * arrives.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.databinding.ActivityAccountActiveSessionsBinding;
import ir.almelix.mpapp.databinding.ItemSessionBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.SessionsApiCallback;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the devices the account is logged in on and lets the user remove one. A logged-in user's
 * sessions come from the server (User/sessions_get); after a device-limit refusal at login, when
 * nobody is logged in yet, the sessions stored from that refusal are shown instead, so the user
 * can free a place and log in again.
 */
public class ActiveSessionsActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any styling or row drawing touches its views.
     */
    ActivityAccountActiveSessionsBinding bind;
    Context context;
    AppCompatActivity activity;
    /**
     * Ready only after its CompletionCallback's onComplete; its engineKey and apiService build
     * every request here.
     */
    OnlineDAO onlineDAO;
    /**
     * Opened in onCreate and closed in onDestroy; gives the config, login state, user id and
     * stored session data.
     */
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    LayoutInflater inflater;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    boolean isDark;
    /** True while a list or delete request runs; further taps are ignored meanwhile. */
    boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // offlineDAO must exist first, because the root config and its app config and texts all
        // come from it.
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = getLayoutInflater();
        isDark = sharedPrefDAO.g();

        // FLAG_SECURE is added or cleared according to SecureFlagHelper's answer for this config.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        LayoutDirectionHelper.setLayoutDirection(activity, appConfig.getAppLayoutsDirection().equals("rtl") ? 1 : 0);
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);

        // The layout is inflated before ColorsAndBackgroundsHandler, which styles its views.
        bind = ActivityAccountActiveSessionsBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        ColorsAndBackgroundsHandler();

        // The spinner shows while OnlineDAO prepares. LoadSessions runs only on completion, so no
        // request is sent through an unready DAO.
        bind.sessionLoading.setVisibility(View.VISIBLE);
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                LoadSessions();
            }

            @Override
            public void onError(String errorMessage) {
                // On setup failure the spinner is hidden and the error is shown as a toast; no
                // list is loaded and isLoading stays false.
                bind.sessionLoading.setVisibility(View.GONE);
                ToastHelper.show("Error: ", errorMessage, context);
            }
        });
    }

    private void ColorsAndBackgroundsHandler() {
        // Sets the texts, fonts and colours of the action bar, header lines and empty-list text,
        // and the loading indicator's model and colour. The back icon goes through onBackPressed,
        // so it obeys the same loading check.
        bind.actionbarTitle.setText(appTexts.getLogedinDevicesSessions());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                onBackPressed();
            }
        });
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAccountBackgroundColor(), 5));

        bind.yourSessions.setText(appTexts.getYourActiveSessions());
        X1.a(appConfig, fontHolder, true, bind.yourSessions);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.yourSessions);
        bind.maxDevicesText.setText(appTexts.getYourDevicesLogedin());
        X1.a(appConfig, fontHolder, false, bind.maxDevicesText);
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.maxDevicesText);
        X1.a(appConfig, fontHolder, false, bind.numberOfCurrentDevicesText);
        TextColorStyler.apply(appConfig, context, isDark, 4, bind.numberOfCurrentDevicesText);
        bind.nothingFoundText.setText(appTexts.getThereIsNoActiveSession());
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);
        TextColorStyler.apply(appConfig, context, isDark, 3, bind.nothingFoundText);

        bind.sessionLoading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.sessionLoading);
    }

    /**
     * A logged-in user asks the server; otherwise the sessions stored from the last device-limit
     * refusal are shown as they are.
     */
    private void LoadSessions() {
        // Only the server path sets isLoading; the stored path needs no reply and leaves it false.
        if (offlineDAO.isLoggedIn()) {
            isLoading = true;
            bind.sessionLoading.setVisibility(View.VISIBLE);
            // The payload carries the fixed package name and the stored user id.
            HashMap payload = U1.a(
                    "packagename", "majoris.demos.boutique",
                    "user_id", offlineDAO.getUserId());
            MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "User", "sessions_get", payload);
            // SessionsResult(false) redraws the list without showing the server's message.
            onlineDAO.apiService.sendRequest(requestBody).enqueue(new SessionsApiCallback(onlineDAO, new SessionsResult(false)));
        } else {
            bind.sessionLoading.setVisibility(View.GONE);
            // No request is sent; the rows come straight from the stored device-limit data.
            ShowSessions(parseSessions(storedSessionData()));
        }
    }

    /** The sessions data of the last device-limit reply, as OfflineDAO.s stored it. */
    private String storedSessionData() {
        // Reads column session_data of row _id=1 in table user; no row or a null value yields an
        // empty string.
        Cursor cursor = offlineDAO.getReadableDatabase().query("user", new String[]{"session_data"}, "_id=1", null, null, null, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
    }

    /** Reads a JSON list of sessions; anything unreadable counts as no sessions. */
    private static List<Session> parseSessions(String json) {
        try {
            List<Session> sessions = Session.fromJsonArray(json);
            // A null list or any RuntimeException becomes an empty list, so ShowSessions never
            // gets null and an unreadable store shows the empty-list text.
            return sessions == null ? new java.util.ArrayList<>() : sessions;
        } catch (RuntimeException e) {
            return new java.util.ArrayList<>();
        }
    }

    /** Draws one row per session; the row of this device cannot be removed by a logged-in user. */
    private void ShowSessions(List<Session> sessions) {
        // Old rows are removed first, so a redraw after a delete does not duplicate rows.
        bind.linearRoot.removeAllViews();
        // The count is the number of rows drawn, so three sessions give "3"; zero also reveals
        // nothingFoundText.
        bind.numberOfCurrentDevicesText.setText(String.valueOf(sessions.size()));
        bind.nothingFoundText.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
        String thisDevice = AppUtil.getDeviceId(context);
        for (Session session : sessions) {
            ItemSessionBinding row = ItemSessionBinding.inflate(inflater, bind.linearRoot, false);
            row.nameTv.setText(session.getDeviceName());
            row.deviceId.setText(session.getDeviceId());
            row.dateText.setText(session.getDate());
            X1.a(appConfig, fontHolder, true, row.nameTv);
            TextColorStyler.apply(appConfig, context, isDark, 5, row.nameTv);
            X1.a(appConfig, fontHolder, false, row.deviceId);
            TextColorStyler.apply(appConfig, context, isDark, 3, row.deviceId);
            X1.a(appConfig, fontHolder, false, row.dateText);
            TextColorStyler.apply(appConfig, context, isDark, 3, row.dateText);

            // Compared as strings. Only a match shows statusText, so every other row keeps the
            // layout's default visibility for it.
            boolean isThisDevice = thisDevice.equals(session.getDeviceId());
            if (isThisDevice) {
                row.statusText.setVisibility(View.VISIBLE);
                row.statusText.setText(appTexts.getBubbleTextActiveSession());
                X1.a(appConfig, fontHolder, false, row.statusText);
                TextColorStyler.apply(appConfig, context, isDark, 4, row.statusText);
            }

            CardStyler.style(appConfig, row.deleteSession);
            row.deleteSession.setRadius(Y1.a(appConfig));
            row.deleteSessionText.setText(appTexts.getRemoveSession());
            X1.a(appConfig, fontHolder, false, row.deleteSessionText);
            row.deleteSession.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    // Checks run in order. A running request blocks every delete; then a logged-in
                    // user is refused this device's own row. A user who is not logged in may
                    // delete any row, this device's included.
                    if (isLoading) {
                        AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPleaseWait());
                    } else if (isThisDevice && offlineDAO.isLoggedIn()) {
                        AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getYouCantDeleteYourCurrentDeviceSession());
                    } else {
                        AskToDelete(session);
                    }
                }
            });
            bind.linearRoot.addView(row.getRoot());
        }
    }

    private void AskToDelete(Session session) {
        // Only onOk acts; cancelling or the empty neutral choice leaves everything as it is.
        AppDialogs dialog = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
        dialog.showCustomDialog(true, appTexts.getRemoveSession(), appTexts.getAreYouSureToDeleteThisSession(),
                appTexts.getRemoveSession(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onOk() {
                        DeleteSession(session);
                    }
                });
    }

    /**
     * Sends User/delete_session_with_device_id. A logged-in user is named by the stored key; after
     * a device-limit refusal the session's own user id names the account.
     */
    private void DeleteSession(Session session) {
        // isLoading is set before sending, so taps and back presses are refused until
        // SessionsResult or its error path clears it.
        isLoading = true;
        bind.sessionLoading.setVisibility(View.VISIBLE);
        // Without a login the account is known only from the session itself, and its numeric user
        // id is turned into text.
        String userId = offlineDAO.isLoggedIn() ? offlineDAO.getUserId() : String.valueOf(session.getUserId());
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "id", userId);
        // The device to remove is named by the session's device id.
        payload.put("device_id", session.getDeviceId());
        MajorRequestJson requestBody = new MajorRequestJson(onlineDAO.engineKey, "User", "delete_session_with_device_id", payload);
        // SessionsResult(true) also shows the server's message for the removal.
        onlineDAO.apiService.sendRequest(requestBody).enqueue(new SessionsApiCallback(onlineDAO, new SessionsResult(true)));
    }

    /**
     * Answer of a list or delete request; both carry the remaining sessions as data. The stored
     * device-limit data follows it, so a user who is not logged in sees the same list next time.
     */
    private final class SessionsResult implements ActiveSessionsActivity$SessionsRequest$ResultCallback {
        /** Whether the server's message is shown: after a removal, not after a plain listing. */
        private final boolean showMessage;

        SessionsResult(boolean showMessage) {
            this.showMessage = showMessage;
        }

        @Override
        public void onSuccess(Bs5Response response) {
            // A reply can arrive after the activity is destroyed; nothing is touched then.
            if (activity.isDestroyed()) return;
            isLoading = false;
            bind.sessionLoading.setVisibility(View.GONE);
            if (!offlineDAO.isLoggedIn()) {
                // The reply's data is handed to offlineDAO.s only when nobody is logged in.
                offlineDAO.s(response.getData());
            }
            if (showMessage) {
                AppUtil.showMessage(appConfig, activity, bind.root, response.getFa());
            }
            // RESULT_OK lets the login screen know a place may have been freed.
            setResult(RESULT_OK);
            // The reply's data is the remaining list, so the screen redraws without a second
            // request.
            ShowSessions(parseSessions(response.getData()));
        }

        @Override
        public void onError(SimpleError error) {
            if (activity.isDestroyed()) return;
            isLoading = false;
            bind.sessionLoading.setVisibility(View.GONE);
            // isLoading is cleared so the user can retry, and the error's message is shown
            // whatever showMessage holds.
            AppUtil.showMessage(0, appConfig, activity, bind.root, error.getErrorMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // While a request runs, the user is told to wait instead of leaving.
        if (isLoading) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getPleaseWait());
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The DAO opened in onCreate is closed here; the null check covers a destroy without it.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}

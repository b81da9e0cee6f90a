/*
 * Shows one support ticket's replies and status, and lets the user close the ticket or send a
 * reply with an optional uploaded attachment and a multiplication captcha. onCreate loads the
 * stored root config, settles the dark-theme choice, styles the window, reads the ticket id and
 * subject from the launching intent, and then builds an OnlineDAO. The DAO's completion callback
 * creates the string parser and starts the two requests, one for the replies and one for the
 * ticket status. The status response sets up the bottom bar, whose buttons either send a close
 * request or open the reply dialog. The reply dialog's binding is kept in a field because the file
 * picker result arrives in onActivityResult, which starts the upload, and the upload callback then
 * fills the dialog back in.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.TicketRepliesAdapter;
import ir.almelix.mpapp.databinding.ActivityTicketShowBinding;
import ir.almelix.mpapp.databinding.DialogAddReplyOnTicketBinding;
import ir.almelix.mpapp.dataproviders.TicketCloseResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.TicketReply;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.Cz;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.O;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.TextSanitizer;
import ir.tapsell.plus.LayoutDirectionHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Screen-wide state shared by the request callbacks, the reply dialog and the picker result; most
 * fields are set once in onCreate and read later from asynchronous callbacks.
 */
public class TicketShowActivity extends AppCompatActivity {
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    ActivityTicketShowBinding bind;
    LayoutInflater inflater;
    AppCompatActivity activity;
    /**
     * Stays null until the OnlineDAO reports completion; the replies adapter and the reply submit
     * both depend on it.
     */
    NativeStringParser stringParser;
    /**
     * Filled from intent extras by GetTicketId; ticket_id goes into every ticket request, and
     * ticket_subject shows in the action bar until the server's subject replaces it.
     */
    String ticket_subject, ticket_id;
    Context context;
    FontHolder fontHolder;
    /**
     * Decided in onCreate by the stored preference and, on API 29+, by the system night mode; read
     * by every styling call on this screen.
     */
    boolean isDark;
    /**
     * Binding of the most recently opened reply dialog, and null until the first one opens;
     * onActivityResult and the upload callbacks write into it.
     */
    DialogAddReplyOnTicketBinding dialogBind;
    OnlineDAO onlineDAO;
    /**
     * Captcha factors, drawn again each time the reply dialog opens and multiplied at submit to
     * check the user's answer.
     */
    int rand1, rand2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10103) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri data_uri = data.getData();

                    // The configured limit in megabytes, with 50 passed as the default, is turned
                    // into bytes; for example, 50 gives 50 × 1,048,576 = 52,428,800.
                    int max_file_size = AppUtil.toIntOrDefault(50, appConfig.getTicketsAttachmentMaxSize());
                    int max_size_bytes = max_file_size * 1048576;

                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(data_uri);
                        // The limit is also passed to countBytes. A count above it rejects the
                        // file with a toast, and the return also skips the handleActivityResult
                        // call at the end of this method.
                        if (AppUtil.countBytes(inputStream, max_size_bytes) > max_size_bytes) {
                            AppUtil.showToast(context, appTexts.getTheUploadedFileSizeIsMoreThanLimit());
                            return;
                        } else {
                            // Puts the dialog into its uploading state: the file name moves to the
                            // end side, the icon gives way to a spinner, and the wrapper is
                            // disabled so no second file can be picked while this one uploads.
                            if (dialogBind != null) {
                                dialogBind.fileTextWrapper.setGravity(Gravity.END);
                                String filename = AppUtil.getFileName(activity, data_uri);
                                filename = AppUtil.formatFileName(filename);
                                dialogBind.fileText.setText(filename);
                                dialogBind.fileIc.setVisibility(View.GONE);
                                dialogBind.fileLoading.setVisibility(View.VISIBLE);
                                dialogBind.fileWrapper.setEnabled(false);
                            }
                            // The upload starts even when dialogBind is null; its callbacks check
                            // for null themselves.
                            uploadFile(data_uri);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs for every request code, including picker results that passed the size check.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = getLayoutInflater();

        // follow the configured start theme as long as the user has not picked one
        PrefManager themePrefs = J1.b(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        // An empty or "0" value counts as not chosen by the user. On API 29+, both
        // depend_on_device options let the night_mode string resource ("night" in night
        // configuration) pick the branch. Below 29, those two options pass "0" for DarkThemeByOS
        // and differ only in the call that follows. "yes" and any other value also pass "0" for
        // DarkThemeByOS.
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String startWithDark = appConfig.getAppStartWithDarkTheme();
            if (startWithDark.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.j();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.j();
                }
            } else if (startWithDark.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.k();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.j();
                    } else {
                        themePrefs.b("DarkTheme", "0");
                    }
                } else {
                    themePrefs.b("DarkThemeByOS", "0");
                    themePrefs.b("DarkTheme", "0");
                }
            } else if (startWithDark.equals("yes")) {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // Initial value from the stored preference; the OS check below can overwrite it before any
        // styling happens.
        isDark = sharedPrefDAO.g();
        // when the theme follows the OS, the current system night mode decides
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Applies only on API 29+ when DarkThemeByOS holds something other than empty or "0". Then
        // the night_mode resource sets isDark, and the matching "1" or "0" is handed to K1.b for
        // the DarkTheme key. For example, a device in night mode gives isDark true even when the
        // stored choice was "0".
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    K1.b(defaultSharedPreferences, "DarkTheme", "1");
                    isDark = true;
                } else {
                    K1.b(defaultSharedPreferences, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        //status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Three status bar styles: the dark theme styler; white with dark icons when
        // NotificationbarLightMode is exactly "1"; otherwise the configured color.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // API 27+ styles the navigation bar through the insets controller, so light mode gets dark
        // icons on white. Older releases use the legacy styler and a light grey #E3E3E3 in light
        // mode.
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // FLAG_SECURE is explicitly added or cleared on every launch, so the window always follows
        // the current config; while it is set, the system blocks screenshots and screen recording
        // of this window.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The keep-screen-on flag is likewise set or cleared on each launch rather than left over
        // from earlier.
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //orientation
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor" -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            case "portrait" -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            case "landscape" -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            default -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        //layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, 1);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, 0);
        }
        bind = ActivityTicketShowBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // GetTicketId has to run before CreateActionBar, which shows ticket_subject. Both run
        // after setContentView because they use the binding, and the snackbar for a missing id
        // anchors on bind.root.
        GetTicketId();
        CreateActionBar();
        ColorsAndBackgroundsHandler();

        // Hide initially until ready
        bind.refresh.setVisibility(View.GONE);

        // The DAO finishes its setup asynchronously. onError only shows a toast, so in that case
        // no request is sent and the refresh button stays hidden.
        onlineDAO = new OnlineDAO(
                appTexts,
                appConfig,
                context,
                new OnlineDAO.CompletionCallback() {
                    @Override
                    public void onError(String message) {
                        ToastHelper.show("Error: ", message, context);
                    }

                    @Override
                    public void onComplete() {
                        // The parser must exist before the replies load, because the adapter
                        // receives it and the reply submit uses it to encrypt the text.
                        stringParser = new NativeStringParser(
                                activity,
                                onlineDAO
                        );
                        // Refresh becomes usable only now, after the DAO and parser are ready,
                        // since its handler sends requests through both.
                        bind.refresh.setVisibility(View.VISIBLE);
                        // Both requests are sent together, and their callbacks update separate
                        // views independently of each other.
                        GetTicketReplies();
                        GetSingleTicket();
                        HandleRefreshButton();
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the stored-data DAO. The request callbacks check isDestroyed before touching
        // views or starting dialogs.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
    /**
     * Sets the action bar's icon, texts and colors. The status label stays hidden here until
     * GetSingleTicket succeeds and fills it.
     */
    private void CreateActionBar() {
        bind.backIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
        bind.actionbarTitle.setText(appTexts.getTicket());
        X1.a(appConfig, fontHolder, true, bind.actionbarTitle);
        bind.actionbarSubject.setText(ticket_subject);
        X1.a(appConfig, fontHolder, true, bind.actionbarSubject);
        bind.statusValue.setVisibility(View.GONE);
        //tv color is always white here
        bind.statusValue.setTextColor(Color.WHITE);
        X1.a(appConfig, fontHolder, true, bind.statusValue);
        //colors
        if (appConfig.getLightActionBar().equals("1")) {
            bind.backIcon.setColorFilter(
                    AppUtil.resolveTextColor(context, isDark, "#202020", 5),
                    PorterDuff.Mode.SRC_IN);
            bind.actionbarTitle.setTextColor(AppUtil.resolveTextColor(context, isDark, "#202020", 5));
            bind.actionbarSubject.setTextColor(AppUtil.resolveTextColor(context, isDark, "#202020", 5));
            bind.refresh.setColorFilter(AppUtil.resolveTextColor(context, isDark, "#202020", 5));
        } else {
            bind.backIcon.setColorFilter(
                    Color.WHITE,
                    PorterDuff.Mode.SRC_IN);
            bind.actionbarTitle.setTextColor(Color.WHITE);
            bind.actionbarSubject.setTextColor(Color.WHITE);
            bind.refresh.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        // The dark theme uses its own configured action bar color instead of the normal one.
        if (isDark)
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        else
            bind.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));

        //events
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }
    /**
     * Styles the page background, the two loading indicators with the configured model, and the
     * bottom bar's texts and cards.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(
                appConfig,
                context,
                isDark,
                appConfig.getAppEnvironmentMainBackgroundColor(),
                3
        ));

        bind.loading.setIndicator((appConfig.getLoadingModel()));
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        bind.loadingStatus.setIndicator((appConfig.getLoadingModel()));
        LoadingStyler.applyIndicatorColor(appConfig, bind.loadingStatus);

        // Initially hidden
        bind.refresh.setVisibility(View.GONE);

        //Bottom Bar
        //set texts
        bind.closeExplainText.setText(appTexts.getSendNewReplyToReopenTicket());
        X1.a(appConfig, fontHolder, false, bind.closeExplainText);
        TextColorStyler.apply(appConfig, context, isDark, 3, bind.closeExplainText);
        bind.closeTicketText.setTextColor(Color.WHITE);
        bind.newReplyText.setTextColor(Color.WHITE);
        bind.closeTicketText.setText(appTexts.getCloseTicket());
        bind.newReplyText.setText(appTexts.getSendNewTicketReply());
        X1.a(appConfig, fontHolder, false, bind.closeTicketText);
        X1.a(appConfig, fontHolder, false, bind.newReplyText);
        //color and styling
        bind.closeTicketCard.setCardBackgroundColor(AppUtil.parseColor(
                appConfig.getCloseTicketButtonColor()
        ));
        CardStyler.style(appConfig, bind.newReplyCard);
        bind.closeTicketCard.setRadius(Y1.a(appConfig));
        bind.newReplyCard.setRadius(Y1.a(appConfig));
        bind.ticketShowBottomRoot.setBackgroundColor(AppUtil.resolveColor(
                appConfig,
                context,
                isDark,
                appConfig.getAppEnvironmentBackgroundOfTextsColor(),
                5
        ));
        // Initially hide bottom layout
        bind.ticketShowBottomRoot.setVisibility(View.GONE);
        bind.closeExplainText.setVisibility(View.GONE);

        GradientDrawable fab_bg = new GradientDrawable();
        fab_bg.setCornerRadius(AppUtil.dpToPx(40));
        fab_bg.setColor(AppUtil.resolveColor(
                appConfig,
                context,
                isDark,
                appConfig.getMainAppElementsColor(),
                1
        ));
    }
    private void GetTicketId() {
        //getting sent data
        Intent intent = getIntent();
        // An absent extra leaves the id as an empty string, and the snackbar reports it before
        // finishing.
        ticket_id = "";
        //ticket_id
        if (intent.hasExtra("ticket_id")) {
            ticket_id = intent.getStringExtra("ticket_id");
        } else {
            AppUtil.showSnackbar(appConfig, activity, bind.root, "no ticket_id defined");
            finish();
        }

        //ticket_subject
        if (intent.hasExtra("ticket_subject")) {
            ticket_subject = intent.getStringExtra("ticket_subject");
        } else {
            // With no subject extra, the action bar subject stays empty until the server's subject
            // arrives.
            ticket_subject = "";
        }
    }
    /**
     * Loads the replies for a logged-in user. For a logged-out user, it offers login instead,
     * which is the only message shown, because GetSingleTicket does nothing when logged out.
     */
    private void GetTicketReplies() {
        if (offlineDAO.isLoggedIn()) {
            // The spinner replaces the list while the request runs.
            bind.loading.setVisibility(View.VISIBLE);
            bind.recyclerview.setVisibility(View.GONE);

            OnlineDAO.TicketRepliesCallback callback = new OnlineDAO.TicketRepliesCallback() {
                @Override
                public void onError(@NonNull SimpleError err) {
                    // On error, the list stays hidden and an error dialog shows the server's
                    // message. The refresh button is made visible only in the success branch.
                    if (activity.isDestroyed() != true) {
                        bind.loading.setVisibility(View.GONE);
                        bind.recyclerview.setVisibility(View.GONE);
                        AppDialogs dialogs = new AppDialogs(
                                bind.root,
                                activity,
                                rootConfig,
                                offlineDAO
                        );
                        dialogs.showSimpleDialog(appTexts.getError(), err.getErrorMessage(), false);
                    }
                }

                @Override
                public void onSuccess(@NonNull List<TicketReply> result) {
                    // The success path shows the list, rebuilds the adapter and reveals refresh
                    // again.
                    if (activity.isDestroyed() != true) {
                        bind.loading.setVisibility(View.GONE);
                        bind.recyclerview.setVisibility(View.VISIBLE);
                        ShowTicketRepliesInRecyclerView(result);
                        bind.refresh.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Request fields are the fixed package name, the user id and ticket_id. The DAO's
            // engineKey, the "Ticket" group and the "get_ticket_replys" action go into the request
            // json, and enqueue delivers the response asynchronously.
            HashMap map = U1.a("packagename", "com.example.app", "user_id", offlineDAO.getUserId());
            map.put("ticket_id", ticket_id);
            MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Ticket", "get_ticket_replys", map);
            onlineDAO.apiService.sendRequest(json).enqueue(new Cz(onlineDAO, callback));
        } else {
            AppDialogs dialogs = new AppDialogs(
                    bind.root,
                    activity,
                    rootConfig,
                    offlineDAO
            );
            // Login runs router action "105". Cancel closes this screen, because nothing can load
            // without a login. The neutral button does nothing.
            dialogs.showCustomDialog(
                    false,
                    appTexts.getError(),
                    appTexts.getYouNeedLoginToAccessThis(),
                    appTexts.getLogin(),
                    appTexts.getCancel(),
                    "",
                    new AppDialogs.DialogCallback() {
                        @Override
                        public void onOk() {
                            ActionRouter aR = new ActionRouter(
                                    bind.root,
                                    activity,
                                    rootConfig,
                                    offlineDAO
                            );
                            aR.runAction("105", "");
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
        }
    }
    /**
     * Builds a fresh adapter for each load, replacing whatever list was shown before.
     */
    private void ShowTicketRepliesInRecyclerView(List<TicketReply> data) {
        bind.recyclerview.setVisibility(View.VISIBLE);
        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());

        TicketRepliesAdapter adapter = new TicketRepliesAdapter(
                data,
                stringParser,
                rootConfig,
                fontHolder,
                activity,
                isDark
        );
        bind.recyclerview.setAdapter(adapter);

        // Tapping an attachment passes its URL to router action "120".
        adapter.setAttachmentClickCallBack(new TicketRepliesAdapter.AttachmentClickCallBack() {
            @Override
            public void onAttachmentClick(String url) {
                ActionRouter aR = new ActionRouter(bind.root, activity, rootConfig, offlineDAO);
                aR.runAction("120", url);
            }
        });

        // Scrolls to the newest reply; for example, 5 replies scroll to position 4. An empty list
        // would ask for position -1, and any exception here is ignored.
        try {
            bind.recyclerview.scrollToPosition(data.size() - 1);
        } catch (Exception e) {
            // ignored
        }
    }
    /**
     * Turns the picked Uri into a File and uploads it under the current user's id. The string
     * returned on success becomes the file URL that the reply submit sends.
     */
    private void uploadFile(Uri uri) {
        File file = AppUtil.uriToFile(activity, uri);
        onlineDAO.uploadFile(
                offlineDAO.getUserId(),
                file,
                new OnlineDAO.UploadCallback() {
                    @Override
                    public void onSuccess(@NonNull String result) {
                        // dialogBind points at the latest reply dialog, so a result arriving after
                        // the dialog was reopened fills in the newer one.
                        if (dialogBind != null) {
                            // fileVal holds the uploaded file's reference, which submit reads as
                            // file_url.
                            dialogBind.fileVal.setText(result);
                            dialogBind.fileUploadCheck.setVisibility(View.VISIBLE);
                            dialogBind.fileDelete.setVisibility(View.VISIBLE);
                            dialogBind.fileLoading.setVisibility(View.GONE);
                            // The picker stays disabled after a successful upload; only the delete
                            // button enables it again.
                            dialogBind.fileWrapper.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError9(@NonNull SimpleError err) {
                        err.getErrorMessage();
                        AppUtil.showToast(context, err.getErrorMessage());
                        if (dialogBind != null) {
                            // A failed upload restores the select-file state and re-enables the
                            // picker, so the user can pick another file.
                            dialogBind.fileUploadCheck.setVisibility(View.GONE);
                            dialogBind.fileLoading.setVisibility(View.GONE);
                            dialogBind.fileText.setText(appTexts.getSelectFile());
                            dialogBind.fileIc.setVisibility(View.VISIBLE);
                            dialogBind.fileWrapper.setEnabled(true);
                            dialogBind.fileTextWrapper.setGravity(Gravity.START);
                        }
                    }
                }
        );
    }
    /**
     * Each call inflates a new binding and a new dialog, overwrites dialogBind and draws new
     * captcha factors, so an earlier dialog's state is not reused.
     */
    private void AddReplyOnTicket() {
        String dialog_type = appConfig.getDialogType();
        // The dialog theme depends on both the configured dialog type and isDark.
        int themeRes = AppUtil.getDialogTheme(dialog_type, isDark);
        Dialog dialog;

        dialogBind = DialogAddReplyOnTicketBinding.inflate(getLayoutInflater());
        // "bottom" gives a bottom sheet. Any other type gives a plain dialog, which is then sized
        // to full width and content height.
        if (dialog_type.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, themeRes);
        } else {
            dialog = new Dialog(activity, themeRes);
        }
        dialog.setContentView(dialogBind.getRoot());
        dialog.setCancelable(true);
        // The keyboard stays hidden when the dialog opens, until the user taps a field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (dialog_type.equals("bottom") != true) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        //close
        if (appConfig.getDialogCloseIconCode().trim().equals("")) {
            dialogBind.close.setVisibility(View.GONE);
        }
        dialogBind.close.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
        dialogBind.close.setColorFilter(
                AppUtil.parseColor(appConfig.getDialogCloseIconColor()),
                PorterDuff.Mode.SRC_IN
        );
        dialogBind.close.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                dialog.dismiss();
            }
        });
        //color and bg
        GradientDrawable bg = new GradientDrawable();
        // A bottom sheet rounds only its top corners. GradientDrawable takes radius pairs in the
        // order top-left, top-right, bottom-right, bottom-left, so only the first four floats are
        // non-zero. The radius is the configured value in dp, with 10 passed as the default.
        if (dialog_type.equals("bottom")) {
            float bottom_sheet_radius = AppUtil.dpToPx(
                    AppUtil.toIntOrDefault(10, appConfig.getDialogCornerRadius())
            );
            bg.setCornerRadii(new float[]{
                    bottom_sheet_radius, bottom_sheet_radius,
                    bottom_sheet_radius, bottom_sheet_radius,
                    0, 0, 0, 0
            });
        } else {
            bg.setCornerRadius(
                    AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getDialogCornerRadius()
                    )));
        }
        bg.setColor(AppUtil.resolveColor(
                appConfig,
                activity,
                isDark,
                appConfig.getAccountBackgroundColor(),
                4
        ));
        dialogBind.rootdialog.setBackground(bg);

        //loading
        dialogBind.loading.setIndicator((appConfig.getLoadingModel()));
        LoadingStyler.applyIndicatorColor(appConfig, dialogBind.loading);
        dialogBind.loading.setVisibility(View.GONE);

        //headerTv
        dialogBind.headerTv.setText(appTexts.getSendNewTicketReply());
        X1.a(appConfig, fontHolder, true, dialogBind.headerTv);
        dialogBind.headerTv.setTextColor(AppUtil.resolveTextColor(
                context,
                isDark,
                appConfig.getAppEnvironmentHeaderTextsColor(),
                5
        ));

        X1.a(appConfig, fontHolder, false, dialogBind.replyTv);
        dialogBind.replyTv.setText(appTexts.getTicketText());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.replyTv);

        X1.a(appConfig, fontHolder, false, dialogBind.attachmentTv);
        dialogBind.attachmentTv.setText(appTexts.getAttachmentFile());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.attachmentTv);

        //configure attachment section
        if (appConfig.getTicketsAttachmentEnable().equals("0")) {
            dialogBind.attachmentTv.setVisibility(View.GONE);
            dialogBind.fileWrapper.setVisibility(View.GONE);
            dialogBind.fileLimits.setVisibility(View.GONE);
        }

        //attachment part
        GradientDrawable attachmentBg = new GradientDrawable();
        attachmentBg.setCornerRadius(Y1.a(appConfig));
        attachmentBg.setColor(AppUtil.resolveColor(
                appConfig,
                activity,
                isDark,
                appConfig.getAppEnvironmentBackgroundOfTextsColor(),
                3
        ));
        attachmentBg.setStroke(
                AppUtil.dpToPx(2),
                AppUtil.resolveColor(
                        appConfig,
                        activity,
                        isDark,
                        "#81818133",
                        1
                )
        );
        dialogBind.fileIc.setColorFilter(
                AppUtil.resolveTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5),
                PorterDuff.Mode.SRC_IN
        );
        dialogBind.fileUploadCheck.setColorFilter(AppUtil.parseColor("#00d004"), PorterDuff.Mode.SRC_IN);
        dialogBind.fileDelete.setColorFilter(AppUtil.parseColor("#e60000"), PorterDuff.Mode.SRC_IN);
        X1.a(appConfig, fontHolder, false, dialogBind.fileText);
        TextColorStyler.apply(appConfig, activity, isDark, 4, dialogBind.fileText);
        dialogBind.fileWrapper.setBackground(attachmentBg);
        dialogBind.fileLoading.setIndicator((appConfig.getLoadingModel()));
        dialogBind.fileLoading.setIndicatorColor(AppUtil.resolveTextColor(
                activity,
                isDark,
                appConfig.getAppEnvironmentTextColor(),
                5
        ));
        X1.a(appConfig, fontHolder, false, dialogBind.fileLimits);
        TextColorStyler.apply(appConfig, activity, isDark, 1, dialogBind.fileLimits);
        dialogBind.fileText.setText(appTexts.getSelectFile());

        // The limits label joins fixed text with the configured size string as written in the
        // config, not the parsed megabyte value used for the size check.
        String attachmentLimitText = "\u062d\u062f\u0627\u06a9\u062b\u0631 \u062d\u062c\u0645 \u0645\u062c\u0627\u0632 "
                + appConfig.getTicketsAttachmentMaxSize()
                + " \u0645\u06af\u0627\u0628\u0627\u06cc\u062a";
        // When the allowed formats are configured, they are appended to the label.
        if (appConfig.getTicketsAttachmentFormats().equals("") != true) {
            attachmentLimitText = p7
                    .a(attachmentLimitText, " \u0648 \u0641\u0631\u0645\u062a \u0645\u062c\u0627\u0632 ")
                    .append(appConfig.getTicketsAttachmentFormats())
                    .toString();
        }
        dialogBind.fileLimits.setText(attachmentLimitText);

        dialogBind.fileWrapper.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Asks for any type, and narrows the choice with EXTRA_MIME_TYPES when formats are
                // configured. For example, "pdf, jpg" splits on commas into "pdf" and " jpg", each
                // is trimmed and mapped through getMimeType. The request code must stay equal to
                // the one checked in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");

                if (appConfig.getTicketsAttachmentFormats().equals("") != true) {
                    String allowed_formats = appConfig.getTicketsAttachmentFormats();
                    String[] exts = allowed_formats.split(",");

                    String[] mimeTypes = new String[exts.length];
                    for (int i = 0; i < exts.length; i++) {
                        mimeTypes[i] = AppUtil.getMimeType(exts[i].trim());
                    }
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }

                activity.startActivityForResult(
                        Intent.createChooser(intent, "Select File"),
                        10103
                );
            }
        });

        dialogBind.fileDelete.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Clearing fileVal makes submit send an empty file_url. The view returns to the
                // select-file state and the picker becomes tappable again.
                dialogBind.fileVal.setText("");
                dialogBind.fileUploadCheck.setVisibility(View.GONE);
                dialogBind.fileIc.setVisibility(View.VISIBLE);
                dialogBind.fileText.setText(appTexts.getSelectFile());
                dialogBind.fileDelete.setVisibility(View.GONE);

                dialogBind.fileWrapper.setEnabled(true);
                dialogBind.fileTextWrapper.setGravity(Gravity.START);
            }
        });
        //end attachment part

        //captcha part: the user has to answer rand1 * rand2
        rand1 = AppUtil.randomInt(2, 5);
        rand2 = AppUtil.randomInt(1, 7);
        //captcha tv
        X1.a(appConfig, fontHolder, false, dialogBind.captchaTv);
        // The question is formatted from the configured template and its digits are localized for
        // display. The answer check compares against the plain decimal product.
        dialogBind.captchaTv.setText(AppUtil.localizeDigits(
                appConfig,
                String.format(appTexts.getMultiplyXInXIs(), rand1, rand2)
        ));
        dialogBind.captchaTv.setTextColor(AppUtil.resolveTextColor(
                context,
                isDark,
                appConfig.getAppEnvironmentTextColor(),
                4
        ));
        //captcha et
        GradientDrawable captcha_bg = new GradientDrawable();
        captcha_bg.setCornerRadius(Y1.a(appConfig));
        captcha_bg.setColor(AppUtil.resolveColor(
                appConfig,
                context,
                isDark,
                appConfig.getAppEnvironmentBackgroundOfTextsColor(),
                3
        ));
        captcha_bg.setStroke(
                AppUtil.dpToPx(2),
                AppUtil.resolveColor(
                        appConfig,
                        activity,
                        isDark,
                        "#81818133",
                        1
                )
        );
        O.c(appConfig, fontHolder, false, dialogBind.captchaEt);
        p7.b(appConfig, context, isDark, 4, dialogBind.captchaEt);
        dialogBind.captchaEt.setBackground(captcha_bg);
        //end captcha part

        //ticket text et
        GradientDrawable ticket_text_bg = new GradientDrawable();
        ticket_text_bg.setCornerRadius(Y1.a(appConfig));
        ticket_text_bg.setColor(AppUtil.resolveColor(
                appConfig,
                context,
                isDark,
                appConfig.getAppEnvironmentBackgroundOfTextsColor(),
                3
        ));
        ticket_text_bg.setStroke(
                AppUtil.dpToPx(2),
                AppUtil.resolveColor(
                        appConfig,
                        activity,
                        isDark,
                        "#81818133",
                        1
                )
        );
        O.c(appConfig, fontHolder, false, dialogBind.replyEt);
        p7.b(appConfig, context, isDark, 4, dialogBind.replyEt);
        dialogBind.replyEt.setBackground(ticket_text_bg);

        //submit card
        CardStyler.style(appConfig, dialogBind.submitCard);
        dialogBind.submitCard.setRadius(Y1.a(appConfig));
        //submit tv
        dialogBind.submitText.setText(appTexts.getSendReply());
        FontApplier.applyButtonTextColor(appConfig, dialogBind.submitText);
        X1.a(appConfig, fontHolder, false, dialogBind.submitText);

        //events
        dialogBind.submitCard.setOnClickListener(new SubmitReplyListener(this, dialog) {
            @Override
            public void a() {
                AppUtil.hideKeyboard(activity);
                // The reply text and the captcha answer must both be non-empty; the attachment is
                // optional.
                boolean ticket_txt_ok = AppUtil.hasText(dialogBind.replyEt);
                boolean fields_ok = ticket_txt_ok && AppUtil.hasText(dialogBind.captchaEt);
                if (fields_ok != true) {
                    AppUtil.showSnackbar(
                            appConfig,
                            activity,
                            (ViewGroup) dialog.getWindow().getDecorView(),
                            appTexts.getFieldsCantBeEmpty()
                    );
                } else {
                    // The spinner replaces the submit button so the reply cannot be sent twice. A
                    // wrong captcha brings the button back.
                    dialogBind.loading.setVisibility(View.VISIBLE);
                    dialogBind.submitCard.setVisibility(View.GONE);

                    String reply_text = TextSanitizer.getTrimmedText(dialogBind.replyEt);
                    String captcha_value = TextSanitizer.getTrimmedText(dialogBind.captchaEt);
                    // Empty when no file was uploaded or the upload was deleted.
                    String file_url = dialogBind.fileVal.getText().toString().trim();

                    // For example, rand1 3 and rand2 4 expect "12". The input is trimmed first, so
                    // " 12 " passes, while "012" does not.
                    String captcha_main_value = String.valueOf(rand1 * rand2);
                    if (captcha_value.equals(captcha_main_value)) {
                        // Encryption runs asynchronously. The submitter is given this listener,
                        // not the activity, along with the file URL, so it can reach both the
                        // screen and the open dialog.
                        stringParser.encryptAsync(
                                reply_text,
                                new TicketReplySubmitter(this, file_url)
                        );
                    } else {
                        AppUtil.showSnackbar(
                                appConfig,
                                activity,
                                (ViewGroup) dialog.getWindow().getDecorView(),
                                appTexts.getWrongCaptcha()
                        );
                        dialogBind.loading.setVisibility(View.GONE);
                        dialogBind.submitCard.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //dialog direction
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.apply(dialog, 1);
            } else {
                DialogDirection.apply(dialog, 0);
            }
        }
        dialog.show();
    }
    /**
     * Fetches the ticket's status and subject for a logged-in user only. Besides the user and
     * ticket ids, the request also carries the device name and device id.
     */
    private void GetSingleTicket() {
        if (offlineDAO.isLoggedIn()) {
            bind.statusValue.setVisibility(View.GONE);
            bind.loadingStatus.setVisibility(View.VISIBLE);

            OnlineDAO.SingleTicketCallback callback = new OnlineDAO.SingleTicketCallback() {
                @Override
                public void onSuccess(@NonNull Ticket result) {
                    // Success fills the status label and the bottom bar, then reveals the label.
                    if (activity.isDestroyed() != true) {
                        bind.loadingStatus.setVisibility(View.GONE);
                        SetColorsAndTextsForStatusTextView(result);
                        HandleBottomBar(result);
                        bind.statusValue.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail() {
                    // On failure, the spinner goes away and the status label shows again with
                    // whatever text it had before.
                    if (activity.isDestroyed() != true) {
                        bind.loadingStatus.setVisibility(View.GONE);
                        bind.statusValue.setVisibility(View.VISIBLE);
                    }
                }
            };
            HashMap map = U1.a("packagename", "com.example.app", "user_id", offlineDAO.getUserId());
            map.put("ticket_id", ticket_id);
            map.put("device_name", AppUtil.getDeviceName());
            map.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
            MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Ticket", "get_ticket", map);
            onlineDAO.apiService.sendRequest(json).enqueue(new Dz(onlineDAO, callback));
        }
    }
    /**
     * Each of the five known statuses gets its own label and configured color. Any other value
     * shows the closed label and the closed color.
     */
    private void SetColorsAndTextsForStatusTextView(@NonNull Ticket item) {
        GradientDrawable st_sh = new GradientDrawable();
        st_sh.setCornerRadius(Y1.a(appConfig));
        switch (item.getStatus()) {
            case "working" -> {
                bind.statusValue.setText(appTexts.getWorking());
                st_sh.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorWorking()));
            }

            case "useranswered" -> {
                bind.statusValue.setText(appTexts.getUserAnswered());
                st_sh.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorUseranswered()));
            }

            case "answered" -> {
                bind.statusValue.setText(appTexts.getAnswered());
                st_sh.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorAnswered()));
            }

            case "waiting" -> {
                bind.statusValue.setText(appTexts.getWaiting());
                st_sh.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorWaiting()));
            }

            case "closed" -> {
                bind.statusValue.setText(appTexts.getClosed());
                st_sh.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorClosed()));
            }

            default -> {
                bind.statusValue.setText(appTexts.getClosed());
                st_sh.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorClosed()));
            }
        }
        bind.statusValue.setBackground(st_sh);

        // For example, id 42 gives the ticket text, then " #", then 42 formatted by formatNumber
        // for the configured digits. The server's subject replaces the one from the intent.
        bind.actionbarTitle.setText(
                appTexts.getTicket() + " #" + AppUtil.formatNumber(appConfig, item.getId())
        );
        bind.actionbarSubject.setText(item.getSubject());
    }
    /**
     * Runs after each successful ticket load, so the visibility and the listeners below are set
     * again on every refresh.
     */
    private void HandleBottomBar(Ticket ticket) {
        bind.ticketShowBottomRoot.setVisibility(View.VISIBLE);

        // The status is trimmed here, so "closed " still counts as closed. A closed ticket shows
        // only the new-reply button with the explanation note; any other status shows both
        // buttons.
        if (ticket.getStatus().trim().equals("closed")) {
            bind.closeExplainText.setVisibility(View.VISIBLE);
            bind.newReplyCard.setVisibility(View.VISIBLE);
            bind.closeTicketCard.setVisibility(View.GONE);
        } else {
            bind.closeExplainText.setVisibility(View.GONE);
            bind.newReplyCard.setVisibility(View.VISIBLE);
            bind.closeTicketCard.setVisibility(View.VISIBLE);
        }

        bind.closeTicketCard.setOnClickListener(new TicketShowActivity$CloseTicketClickListener(this) {
            @Override
            public void a() {
                // The close button hides at once so it cannot be tapped twice. The status label is
                // replaced by its spinner until the close response is handled.
                bind.closeTicketCard.setVisibility(View.GONE);
                bind.loadingStatus.setVisibility(View.VISIBLE);
                bind.statusValue.setVisibility(View.GONE);

                // The close result is handled by a callback built around this listener; the
                // "close_ticket" request carries the same user and ticket fields as the other
                // requests.
                TicketCloseCallback closeHandler = new TicketCloseCallback(this);
                HashMap map = U1.a("packagename", "com.example.app", "user_id", offlineDAO.getUserId());
                map.put("ticket_id", ticket_id);
                MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Ticket", "close_ticket", map);
                onlineDAO.apiService.sendRequest(json).enqueue(new TicketCloseResponseHandler(onlineDAO, closeHandler));
            }
        });

        bind.newReplyCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Every tap opens a fresh reply dialog.
                AddReplyOnTicket();
            }
        });
    }
    private void HandleRefreshButton() {
        bind.refresh.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Refresh hides itself so repeated taps cannot stack requests. Only a successful
                // replies load shows it again.
                bind.refresh.setVisibility(View.GONE);
                GetTicketReplies();
                GetSingleTicket();
            }
        });
    }

    /** Reloads the replies; for the reply submitter, which runs outside this screen. */
    static void callGetTicketReplies(TicketShowActivity activity) {
        activity.GetTicketReplies();
    }

    /** Reloads the ticket's status; for the reply submitter, which runs outside this screen. */
    static void callGetSingleTicket(TicketShowActivity activity) {
        activity.GetSingleTicket();
    }

    /**
     * Base of the reply dialog's submit click: holds the screen and the open reply dialog, which
     * {@link TicketReplySubmitter} updates and closes when the reply was sent.
     */
    abstract static class SubmitReplyListener extends BaseAction {
        /**
         * Both are set once by the constructor and read by the submit click and the submitter.
         */
        final TicketShowActivity ticketActivity;
        final Dialog dialog;

        SubmitReplyListener(TicketShowActivity ticketActivity, Dialog dialog) {
            this.ticketActivity = ticketActivity;
            this.dialog = dialog;
        }
    }
}

/*
 * Loads one form order from the server and shows its status, amount and a merged timeline of order
 * logs and user responses. It also adds a bottom action that pays, resubmits the form or opens a
 * reply dialog. onCreate resolves theme and window styling from the stored config and preferences,
 * reads the order id from the intent, and shows the layout in a loading state. It then builds the
 * online DAO, whose completion callback checks login and fetches the order, and a successful fetch
 * goes to showFormOrder. The reply dialog shares dialogBind with onActivityResult and uploadFile:
 * a picked file is size-checked and uploaded, and its stored name is read back when the reply is
 * submitted.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityFormOrderBinding;
import ir.almelix.mpapp.databinding.DialogAddReplyOnFormOrderBinding;
import ir.almelix.mpapp.databinding.ItemFormOrderLogBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ActivityResponseHandler;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.FormOrderLogsItem;
import ir.almelix.mpapp.models.FormOrderMergedLogsItem;
import ir.almelix.mpapp.models.FormOrderResponsesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.CardStyler;
import ir.tapsell.plus.CornerRadius;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.FormOrderResponseCallback;
import ir.tapsell.plus.LayoutDirectionHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.TextSanitizer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormOrderActivity extends AppCompatActivity {
    NativeStringParser stringParser;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    AppCompatActivity activity;
    Context context;
    OnlineDAO onlineDAO;
    /**
     * View binding for the whole screen, created in onCreate before any method below touches
     * views.
     */
    ActivityFormOrderBinding bind;
    /**
     * Binding of the most recently opened reply dialog, null until the first one opens; picker and
     * upload results write to whichever dialog it points at when they arrive.
     */
    DialogAddReplyOnFormOrderBinding dialogBind;
    LayoutInflater inflater;
    FontHolder fontHolder;
    PrefManager sharedPrefDAO;
    /**
     * Starts as the stored flag and may be overridden in onCreate by the device night mode; the
     * themed color lookups below all pass it.
     */
    boolean isDark;
    /**
     * Order id from the intent, or 0 when the extra is missing or not numeric.
     */
    int formOrderId;
    /**
     * True only when the intent carries auto_redirect "1"; a waiting order then goes straight to
     * the payment gateway once it has loaded.
     */
    boolean autoRedirectToGateway = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        // offlineDAO comes first because its stored root config supplies appConfig and appTexts
        // for everything below.
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);

        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        // apply the app's starting theme unless the user has changed it
        PrefManager themePrefs = new PrefManager(activity);
        String darkThemeChangedByUser = themePrefs.getString("DarkThemeChangedByUser");
        // Runs only when the user never chose a theme (empty value) or the flag is "0"; a stored
        // user choice leaves both theme flags untouched.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Example: "depend_on_device_but_yes" on API 28 stores DarkThemeByOS "0" and turns
            // dark on. On API 29+ it marks the theme as OS-driven and copies the current
            // night_mode resource. "depend_on_device_but_no" differs only below API 29, where it
            // stores light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.enableDarkThemeByOS();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.enableDarkTheme();
                    } else {
                        themePrefs.putString("DarkTheme", "0");
                    }
                } else {
                    themePrefs.putString("DarkThemeByOS", "0");
                    themePrefs.enableDarkTheme();
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.enableDarkThemeByOS();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePrefs.enableDarkTheme();
                    } else {
                        themePrefs.putString("DarkTheme", "0");
                    }
                } else {
                    themePrefs.putString("DarkThemeByOS", "0");
                    themePrefs.putString("DarkTheme", "0");
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.enableDarkTheme();
            } else {
                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.putString("DarkTheme", "0");
            }
        }

        isDark = sharedPrefDAO.isDarkTheme();

        // follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean darkTheme = isDark;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 29+ with OS tracking on, the current night_mode resource wins and is written back
        // as DarkTheme "1" or "0", so isDark follows the system rather than the older stored
        // value.
        if (sdkInt >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    PrefManager.putString(defaultSharedPreferences, "DarkTheme", "1");
                    darkTheme = true;
                } else {
                    PrefManager.putString(defaultSharedPreferences, "DarkTheme", "0");
                    darkTheme = false;
                }
            }
        }
        isDark = darkTheme;

        // status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Status bar order of checks: dark theme first, then the white light mode, then the
        // configured color.
        if (windowPrefs.isDarkTheme()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From API 27 a light-mode config gives a white navigation bar through the insets
        // controller; below 27 the legacy styler handles dark and configured colors, and light
        // mode paints a fixed grey.
        if (sdkInt >= 27) {
            if (windowPrefs.isDarkTheme()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (windowPrefs.isDarkTheme()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // FLAG_SECURE blocks screenshots and display on non-secure screens; the else branch clears
        // it so the window matches the config either way.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on is set or cleared on every create, following the stored preference.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Unknown orientation values fall back to FULL_USER, the same as "full_user".
        switch (appConfig.getOrientationLimit()) {
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" gives a right-to-left layout; anything else is left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // bind is created here, so ColorsAndBackgroundsHandler and CreateActionBar must run after
        // this line.
        bind = ActivityFormOrderBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());


        // The string parser, the login check and the fetch all wait for the DAO's completion
        // callback. On error only a toast appears and the loading indicator set below stays
        // visible.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // Initialize string parser
                stringParser = new NativeStringParser(activity, onlineDAO);
                // Process form order
                CheckForUserLoginAndGetFormOrder();
            }

            @Override
            public void onError(String message) {
                AppUtil.showToast(context, message);
            }
        });

        // getId fills formOrderId and autoRedirectToGateway, which the message below, the action
        // bar title and the later fetch all read.
        getId();

        // The message is built every time but shown only in auto-redirect mode, telling the user a
        // payment bill is being prepared.
        String autoRedirectMessage = appTexts.getOrderHasSubmitted() + "\n" + appTexts.getCreatingPaymentBill();
        if (autoRedirectToGateway)
            AppUtil.showMessage(1, appConfig, activity, bind.root, autoRedirectMessage);

        CreateActionBar();

        // Puts the screen in its loading state; the fetch callbacks switch it out.
        ColorsAndBackgroundsHandler();
    }

    /**
     * Styles backgrounds, the loading indicator and the empty-state views, then sets the start
     * state: loading visible, with order content, empty view and bottom bar hidden. The bottom bar
     * appears again only when showFormOrder finds an action for the order's status.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context,isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.bottomLayoutBackground.setBackgroundColor(AppUtil.resolveColor(appConfig, context,isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 4));
        bind.bottomLayoutBackground.setVisibility(View.GONE);

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getGalleryIsEmpty());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        FontStyler.apply(appConfig, fontHolder, false, bind.nothingFoundText);

        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
        bind.orderRoot.setVisibility(View.GONE);
    }

    /**
     * Titles the bar with the order label and id; for example id 42 gives the order text followed
     * by " 42". The back icon finishes the screen.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getOrder() + " " + formOrderId);
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }

    /**
     * Fetches only for a logged-in user. Otherwise a dialog offers login, whose OK runs router
     * action "105" and whose cancel closes the screen. Neither dialog path fetches, so the loading
     * state stays as it is.
     */
    private void CheckForUserLoginAndGetFormOrder() {
        if (offlineDAO.isLoggedIn())
            GetFormOrder();
        else {
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, appTexts.getError(),
                    appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(),
                    "", new AppDialogs.DialogCallback() {
                        @Override
                        public void onOk() {
                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                                    .runAction("105", "");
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
     * Sends a get_form_order request in the Form module with the user id, formOrderId, device name
     * and device id. Both callbacks check isDestroyed first, because the response can arrive after
     * the screen is gone, when its views must not be touched.
     */
    private void GetFormOrder() {
        String userId = offlineDAO.getUserId();
        OnlineDAO.GetFormOrderCallback callback = new OnlineDAO.GetFormOrderCallback() {
            @Override
            public void onError(SimpleError error) {
                // A failed fetch hides both loading and content and shows the server's message;
                // nothing retries.
                if (!activity.isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    bind.orderRoot.setVisibility(View.GONE);
                    AppUtil.showMessage(0, appConfig, activity, bind.root, error.getErrorMessage());
                 }
            }

            @Override
            public void onSuccess(FormOrder formOrder) {
                if (!activity.isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    bind.orderRoot.setVisibility(View.VISIBLE);
                    showFormOrder(formOrder);
                    // Auto redirect opens the gateway only for a waiting order, with the same
                    // extras and request code 2611 as the pay button in showFormOrder; other
                    // statuses just show the order.
                    if (autoRedirectToGateway) {
                        if (formOrder.getStatus().equals("waiting")) {
                            // Redirect to GatewayActivity
                            Intent intent = new Intent(activity, GatewayActivity.class);
                            intent.putExtra("purchase_type", "form_order");
                            intent.putExtra("type_id", String.valueOf(formOrder.getId()));
                            intent.putExtra("form_order_final_price", formOrder.getFinalAmount());
                            activity.startActivityForResult(intent, 2611);
                        }
                    }
                }
            }
        };

        HashMap params = U1.a("packagename", "com.example.storefront", "user_id", userId);
        params.put("id", String.valueOf(formOrderId));
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
        // engineKey and apiService come from the DAO built in onCreate, which is why the fetch
        // starts from that DAO's completion callback.
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Form", "get_form_order", params);
        onlineDAO.apiService.sendRequest(requestJson).enqueue(new FormOrderResponseCallback(onlineDAO, callback));
    }

    /**
     * Converts the picked uri to a File and uploads it for the current user. Each callback updates
     * the latest reply dialog, if one exists.
     */
    private void uploadFile(Uri fileUri) {
        File file = AppUtil.uriToFile(activity, fileUri);

        String userId = offlineDAO.getUserId();
        onlineDAO.uploadFile(userId, file, new OnlineDAO.UploadCallback() {
            @Override
            public void onError9(SimpleError error) {
                // On failure the picker goes back to its empty "select file" state and becomes
                // clickable again.
                String errorMessage = error.getErrorMessage();
                AppUtil.showToast(context, errorMessage);
                if (dialogBind != null) {
                    dialogBind.fileUploadCheck.setVisibility(View.GONE);
                    dialogBind.fileLoading.setVisibility(View.GONE);
                    dialogBind.fileText.setText(appTexts.getSelectFile());
                    dialogBind.fileIc.setVisibility(View.VISIBLE);
                    dialogBind.fileWrapper.setEnabled(true);
                    dialogBind.fileTextWrapper.setGravity(Gravity.START);
                }
            }

            @Override
            public void onSuccess(String fileName) {
                if (dialogBind != null) {
                    dialogBind.fileVal.setText(fileName);
                    dialogBind.fileUploadCheck.setVisibility(View.VISIBLE);
                    dialogBind.fileDelete.setVisibility(View.VISIBLE);
                    dialogBind.fileLoading.setVisibility(View.GONE);
                    dialogBind.fileWrapper.setEnabled(false);
                }
            }
        });
    }

    /**
     * Both fields are reset first, so a missing or invalid extra leaves the defaults 0 and false
     * rather than an earlier value.
     */
    private void getId() {
        formOrderId = 0;
        autoRedirectToGateway = false;

        Intent intent = getIntent();

        if (intent.hasExtra("form_order_id")) {
            String formOrderIdStr = intent.getStringExtra("form_order_id");
            // A non-numeric id such as "abc" leaves formOrderId at 0.
            if (AppUtil.isNumeric(formOrderIdStr)) {
                formOrderId = AppUtil.toInt(formOrderIdStr);
            }
        }

        if (intent.hasExtra("auto_redirect")) {
             String autoRedirect = intent.getStringExtra("auto_redirect");
            if (autoRedirect.equals("1"))
                 autoRedirectToGateway = true;
        }
    }

    /**
     * Fills the screen from one order in this sequence: status badge, date, final amount, a merged
     * log timeline, then the bottom action. It is reached both on first load and on every refetch.
     */
    private void showFormOrder(FormOrder formOrder) {

        TextColorStyler.apply(appConfig, context, isDark, 4, bind.statusTitle);
        FontStyler.apply(appConfig, fontHolder, true, bind.statusTitle);

        FontStyler.apply(appConfig, fontHolder, true, bind.statusData);
        bind.statusData.setTextColor(Color.WHITE);

        TextColorStyler.apply(appConfig, context, isDark, 3, bind.formOrderRealTitle);
        FontStyler.apply(appConfig, fontHolder, false, bind.formOrderRealTitle);
        bind.formOrderRealTitle.setText(formOrder.getTitle());

        GradientDrawable statusIcBg = new GradientDrawable();
        statusIcBg.setCornerRadius(CornerRadius.fromConfig(appConfig));

        // Each known status gets a fixed badge color and its configured label. A status outside
        // this list falls to the last branch and is shown as its raw text on the configured unpaid
        // color.
        if (formOrder.getStatus().equals("working")) {
            statusIcBg.setColor(AppUtil.parseColor("#833BFA"));
            bind.statusData.setText(appTexts.getFormOrderWorking());
        } else if (formOrder.getStatus().equals("finished")) {
            statusIcBg.setColor(AppUtil.parseColor("#0CAF23"));
            bind.statusData.setText(appTexts.getFormOrderFinished());
        } else if (formOrder.getStatus().equals("waiting")) {
            statusIcBg.setColor(AppUtil.parseColor("#D8841A"));
            bind.statusData.setText(appTexts.getFormOrderWaiting());
        } else if (formOrder.getStatus().equals("refunded")) {
            statusIcBg.setColor(AppUtil.parseColor("#E02F89"));
            bind.statusData.setText(appTexts.getFormOrderRefunded());
        } else if (formOrder.getStatus().equals("checking")) {
            statusIcBg.setColor(AppUtil.parseColor("#6BA91C"));
            bind.statusData.setText(appTexts.getFormOrderChecking());
        } else if (formOrder.getStatus().equals("canceled")) {
            statusIcBg.setColor(AppUtil.parseColor("#1CA599"));
            bind.statusData.setText(appTexts.getFormOrderCanceled());
        } else if (formOrder.getStatus().equals("submitted")) {
            statusIcBg.setColor(AppUtil.parseColor("#c33737"));
            bind.statusData.setText(appTexts.getFormOrderSubmitted());
        } else if (formOrder.getStatus().equals("need_changes")) {
                statusIcBg.setColor(AppUtil.parseColor("#EAA213"));
            bind.statusData.setText(appTexts.getFormOrderNeedChanges());
        } else if (formOrder.getStatus().equals("receiving")) {
            statusIcBg.setColor(AppUtil.parseColor("#06927d"));
            bind.statusData.setText(appTexts.getFormOrderReceiving());
        } else if (formOrder.getStatus().equals("need_resubmit")) {
            statusIcBg.setColor(AppUtil.parseColor("#f48700"));
            bind.statusData.setText(appTexts.getFormOrderNeedResubmit());
        } else {
            // unknown status, shown as it is
            statusIcBg.setColor(AppUtil.parseColor(appConfig.getAppEnvironmentUnpaidColor()));
            bind.statusData.setText(formOrder.getStatus());
        }

        bind.statusData.setBackground(statusIcBg);
        bind.statusTitle.setText(appTexts.getOrderStatus());

        TextColorStyler.apply(appConfig, context, isDark, 4, bind.dateData);
        FontStyler.apply(appConfig, fontHolder, false, bind.dateData);
        bind.dateData.setText(AppUtil.formatDate(appConfig, formOrder.getDate()));

        TextColorStyler.apply(appConfig, context, isDark, 5, bind.finalAmountTitle);
        FontStyler.apply(appConfig, fontHolder, false, bind.finalAmountTitle);

        bind.finalAmountData.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getPriceTextColor(), 5));
        bind.finalAmountData.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));

        // A paid order titles the amount with the paid text plus a colon; any other payment status
        // uses the final-payment title.
        if (formOrder.getPaymentStatus().equals("paid")) {
            bind.finalAmountTitle.setText(appTexts.getPaid() + ":");
        } else {
            bind.finalAmountTitle.setText(appTexts.getFinalPaymentAmount());
        }

        // Three cases. An empty amount hides title, amount and symbol. A numeric one such as
        // "150000" is formatted by formatPrice and keeps the currency symbol. Any other text is
        // shown as it is with the symbol hidden.
        if (formOrder.getFinalAmount().equals("")) {
            bind.finalAmountTitle.setVisibility(View.GONE);
            bind.finalAmountData.setVisibility(View.GONE);
            bind.finalAmountCurrencySymbol.setVisibility(View.GONE);
        } else if (AppUtil.isNumeric(formOrder.getFinalAmount())) {
            bind.finalAmountData.setText(AppUtil.formatPrice(appConfig, formOrder.getFinalAmount()));
        } else {
            bind.finalAmountData.setText(formOrder.getFinalAmount());
            bind.finalAmountCurrencySymbol.setVisibility(View.GONE);
        }

        // The symbol is styled and tinted with the price color in all three cases, even when
        // hidden.
        CurrencySymbolStyler.apply(appConfig, bind.finalAmountCurrencySymbol);
        bind.finalAmountCurrencySymbol.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getPriceTextColor(), 5),
                PorterDuff.Mode.SRC_IN);

        bind.orderNotesTitle.setText(appTexts.getFormOrderLogs());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.orderNotesTitle);
        FontStyler.apply(appConfig, fontHolder, true, bind.orderNotesTitle);

        bind.orderNotesTitleDesc.setText("("+ appTexts.getNewerOnTop() +")");
        TextColorStyler.apply(appConfig, context, isDark, 2, bind.orderNotesTitleDesc);
        bind.orderNotesTitleDesc.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

        // creating notes table
        List<FormOrderLogsItem> formOrderLogs = formOrder.getFormOrderLogs();
        List<FormOrderResponsesItem> formOrderResponses = formOrder.getFormOrderResponses();

        // Notes are hidden when both lists are null or both are empty; a null list counts as an
        // empty one.
        if (formOrderLogs == null && formOrderResponses == null) {
            bind.orderNotesTitle.setVisibility(View.GONE);
            bind.orderNotesTitleDesc.setVisibility(View.GONE);
            bind.orderNotesRoot.setVisibility(View.GONE);
        } else if ((formOrderLogs == null || formOrderLogs.size() == 0) && (formOrderResponses == null || formOrderResponses.size() == 0)) {
            bind.orderNotesTitle.setVisibility(View.GONE);
            bind.orderNotesTitleDesc.setVisibility(View.GONE);
            bind.orderNotesRoot.setVisibility(View.GONE);
        } else {

            List<FormOrderMergedLogsItem> logsList = new ArrayList<>();
            // adding logs items to merged logs list
            if (formOrderLogs == null) formOrderLogs = new ArrayList<>();
            // Each log is wrapped with type "order_log" and its date, and each response below with
            // type "response"; the render loop branches on that type string.
            for (FormOrderLogsItem formOrderLogsItem: formOrderLogs) {
                FormOrderMergedLogsItem commonLogItem = new FormOrderMergedLogsItem(
                        "order_log",
                        formOrderLogsItem.getDate(),
                        formOrderLogsItem
                );

                logsList.add(commonLogItem);
            }

            // adding replies items to merged logs list
            if (formOrderResponses != null) {
                for (FormOrderResponsesItem formOrderResponsesItem: formOrderResponses) {
                    FormOrderMergedLogsItem commonLogItem = new FormOrderMergedLogsItem(
                            "response",
                            formOrderResponsesItem.getDate(),
                            formOrderResponsesItem
                    );

                    logsList.add(commonLogItem);
                }
             }

            // now sort mergedLogs by date, desc. (newer on top)
            Collections.sort(logsList, (first, second) -> second.date.compareTo(first.date));

            // Collections.sort is stable, so entries with equal dates keep insertion order, logs
            // before responses. The container is cleared before rows are added, so a refetch
            // replaces the old rows instead of appending to them.
            bind.orderNotesRoot.setVisibility(View.VISIBLE);
            bind.orderNotesRoot.removeAllViews();

            for (int MlcIndex = 0; MlcIndex < logsList.size(); MlcIndex++) {
                FormOrderMergedLogsItem logItem = logsList.get(MlcIndex);

                ItemFormOrderLogBinding logItemBind = ItemFormOrderLogBinding.inflate(inflater);

                // One rounded background per card; the branch below sets its fill and stroke, and
                // it is applied to cardRoot afterwards.
                GradientDrawable c = new GradientDrawable();
                c.setCornerRadius(CornerRadius.fromConfig(appConfig));

                FontStyler.apply(appConfig, fontHolder, true, logItemBind.logTitle);
                FontStyler.apply(appConfig, fontHolder, false, logItemBind.date);
                FontStyler.apply(appConfig, fontHolder, false, logItemBind.logText);

                TextColorStyler.apply(appConfig, context, isDark, 4, logItemBind.logTitle);
                TextColorStyler.apply(appConfig, context, isDark, 2, logItemBind.date);
                TextColorStyler.apply(appConfig, context, isDark, 4, logItemBind.logText);

                logItemBind.date.setText(AppUtil.formatDate(appConfig, logItem.getDate()));

                if (logItem.type.equals("order_log")) {
                    // is order log
                    FormOrderLogsItem formOrderLog = logItem.getFormOrderLog();

                    String logTitle;
                    // Order logs hide the response table, which only user responses fill.
                    logItemBind.responseContainer.setVisibility(View.GONE);

                    // Admin and system entries get 30 dp of left padding and user entries 30 dp of
                    // right padding. setPadding takes left and right rather than start and end, so
                    // these sides stay the same in RTL.
                    if (formOrderLog.getRoleLabel().equals("admin")) {
                        c.setColor(ContextCompat.getColor(context, R.color.form_box_admin));
                        c.setStroke(
                                AppUtil.dpToPx(1),
                                ContextCompat.getColor(context, R.color.form_box_stroke)
                        );
                        logItemBind.root.setPadding(AppUtil.dpToPx(30),0,0,0);
                        logTitle = "ادمین";
                    } else if (formOrderLog.getRoleLabel().equals("system")) {
                        c.setColor(ContextCompat.getColor(context, R.color.form_box_system));
                        c.setStroke(
                                AppUtil.dpToPx(1),
                                ContextCompat.getColor(context, R.color.form_box_stroke)
                        );
                        logItemBind.root.setPadding(AppUtil.dpToPx(30),0,0,0);
                        logTitle = "سیستم";
                    } else {
                        // normal user
                        logTitle = "کاربر " + offlineDAO.getUserName();
                        c.setColor(ContextCompat.getColor(context, R.color.form_box_user));
                        c.setStroke(
                                AppUtil.dpToPx(1),
                                ContextCompat.getColor(context, R.color.form_box_stroke)
                        );
                        logItemBind.root.setPadding(0, 0, AppUtil.dpToPx(30), 0);
                    }

                    // Any role other than admin or system counts as the user and is titled with
                    // the logged-in user's name from offlineDAO, not with a name taken from the
                    // log.
                    logItemBind.logTitle.setText(logTitle);
                    logItemBind.logText.setText(formOrderLog.getResponseText());

                    // A non-empty button text shows the button; clicking it runs the router with
                    // the log's own intent type and data.
                    if (!formOrderLog.getResponseBtnText().equals("")) {
                        logItemBind.logBtn.setVisibility(View.VISIBLE);
                        FontStyler.apply(appConfig, fontHolder, true, logItemBind.logBtn);
                        logItemBind.logBtn.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
                        logItemBind.logBtn.setText(formOrderLog.getResponseBtnText());

                        logItemBind.logBtn.setOnClickListener(new BaseAction() {
                            @Override
                            public void a() {
                                new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                                        .runAction(formOrderLog.getResponseIntentType(), formOrderLog.getResponseIntentData());
                            }
                        });
                    }

                    // When a log has both a button text and a file, this block runs second. The
                    // button then ends up with the download text, and the file action replaces the
                    // earlier listener.
                    if (!formOrderLog.getResponseFile().equals("")) {
                        logItemBind.logBtn.setVisibility(View.VISIBLE);
                        FontStyler.apply(appConfig, fontHolder, true, logItemBind.logBtn);
                        logItemBind.logBtn.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
                        logItemBind.logBtn.setText(appTexts.getAttachmentDownload());

                        logItemBind.logBtn.setOnClickListener(new BaseAction() {
                            @Override
                            public void a() {
                                new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                                        .runAction("120", formOrderLog.getResponseFile());
                            }
                        });

                        // The image preview appears only for addresses ending exactly in ".jpg" or
                        // ".png", which is case-sensitive. Glide's thumbnail(0.1f) shows a
                        // tenth-size version first.
                        if (formOrderLog.getResponseFile().endsWith(".jpg") || formOrderLog.getResponseFile().endsWith(".png")) {
                            logItemBind.imageFilePreview.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(formOrderLog.getResponseFile())
                                    .thumbnail(0.1f)
                                    .into(logItemBind.imageFilePreview);
                        }
                    }
                }
                else if (logItem.type.equals("response")) {
                    // is response by user
                    FormOrderResponsesItem formOrderResponse = logItem.getFormOrderResponse();

                    // A response card uses the same user title, right-side padding and user colors
                    // as user logs.
                    String tableTitle = "کاربر " + offlineDAO.getUserName();
                    logItemBind.logTitle.setText(tableTitle);

                    logItemBind.responseContainer.setVisibility(View.VISIBLE);

                    // set colors
                    c.setColor(ContextCompat.getColor(context, R.color.form_box_user));
                    c.setStroke(
                            AppUtil.dpToPx(1),
                            ContextCompat.getColor(context, R.color.form_box_stroke)
                    );

                    logItemBind.root.setPadding(0, 0, AppUtil.dpToPx(30), 0);

                    String responseJsonString = formOrderResponse.getResponse();
                    // The response is a JSON array of answered fields, turned into rows of this
                    // card's table.
                    renderResponseAsTable(context, logItemBind.responseContainer, responseJsonString);
                }

                logItemBind.cardRoot.setBackground(c);

                bind.orderNotesRoot.addView(logItemBind.getRoot());
            }
        }

        // set bottom bar if needed (buy btn, ...)
        if (formOrder.getStatus().equals("waiting")) {
            // A waiting order gets a pay button in the configured buy color. It opens
            // GatewayActivity with purchase type "form_order", the order id and its final amount,
            // using request code 2611.
            bind.bottomLayoutBackground.setVisibility(View.VISIBLE);

            bind.gotoNextCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
            bind.gotoNextCard.setRadius(CornerRadius.fromConfig(appConfig));
            FontStyler.apply(appConfig, fontHolder, true, bind.gotoNextText);
            FontApplier.applyButtonTextColor(appConfig, bind.gotoNextText);
            bind.gotoNextText.setText(appTexts.getPayNow());

            bind.gotoNextIcon.setVisibility(View.GONE);
            bind.gotoNextLoading.setVisibility(View.GONE);

            bind.gotoNextCard.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    // Redirect to GatewayActivity
                    Intent intent = new Intent(activity, GatewayActivity.class);
                    intent.putExtra("purchase_type", "form_order");
                    intent.putExtra("type_id", String.valueOf(formOrder.getId()));
                    intent.putExtra("form_order_final_price", formOrder.getFinalAmount());
                    activity.startActivityForResult(intent, 2611);
                }
            });
        } else if (formOrder.getStatus().equals("need_resubmit")) {
            // need_resubmit opens PostActivity with the form id, the order id and the
            // direct-present and resubmit flags set to "1".
            bind.bottomLayoutBackground.setVisibility(View.VISIBLE);

            CardStyler.style(appConfig, bind.gotoNextCard);
            bind.gotoNextCard.setRadius(CornerRadius.fromConfig(appConfig));
            FontStyler.apply(appConfig, fontHolder, true, bind.gotoNextText);
            FontApplier.applyButtonTextColor(appConfig, bind.gotoNextText);
            bind.gotoNextText.setText(appTexts.getResendForm());

            bind.gotoNextIcon.setVisibility(View.GONE);
            bind.gotoNextLoading.setVisibility(View.GONE);

            bind.gotoNextCard.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    // redirect user to create a form present with that id
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("for_direct_form_present", "1");
                    intent.putExtra("form_id", String.valueOf(formOrder.getFormId()));
                    intent.putExtra("form_order_id", String.valueOf(formOrder.getId()));
                    intent.putExtra("form_resubmit", "1");
                    activity.startActivityForResult(intent, 2611);
                }
            });
        } else if (formOrder.getStatus().equals("finished") || formOrder.getStatus().equals("refunded")
                || formOrder.getStatus().equals("canceled") || formOrder.getStatus().equals("return_req_byuser")
                || formOrder.getStatus().equals("return_req_byuser")) {
             // hide bottom bar
            bind.bottomLayoutBackground.setVisibility(View.GONE);
        } else {
             // order is still open
            String whatUserCanReply = formOrder.getWhatUserCanReply();
            // Statuses reaching this branch, such as "working" or "submitted", depend on
            // getWhatUserCanReply. "none" hides the bar; any other value becomes the reply
            // dialog's mode.
            if (!whatUserCanReply.equals("none")) {
                bind.bottomLayoutBackground.setVisibility(View.VISIBLE);

                CardStyler.style(appConfig, bind.gotoNextCard);
                bind.gotoNextCard.setRadius(CornerRadius.fromConfig(appConfig));
                FontStyler.apply(appConfig, fontHolder, true, bind.gotoNextText);
                FontApplier.applyButtonTextColor(appConfig, bind.gotoNextText);
                bind.gotoNextText.setText(appTexts.getFormOrderSubmitReplyBtn());

                bind.gotoNextIcon.setVisibility(View.GONE);
                bind.gotoNextLoading.setVisibility(View.GONE);

                bind.gotoNextCard.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                         AddReplyOnFormOrder(whatUserCanReply);
                     }
                });
            } else {
                 // hide bottom bar
                bind.bottomLayoutBackground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses a JSON array of objects, each with title, type and a response array, and adds one row
     * per object after clearing the table. A parse failure of the whole string leaves the old
     * rows. A missing key or wrong value inside the loop stops it there, keeps the rows already
     * added and shows a toast.
     */
    private void renderResponseAsTable(Context context, TableLayout table, String response) {
        LayoutInflater inflater = LayoutInflater.from(context);

        try {
            JSONArray json = new JSONArray(response);

            table.removeAllViews();

            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                String title = item.getString("title");
                String type = item.getString("type");
                JSONArray values = item.getJSONArray("response");

                // Inflate the row layout
                int layoutId = R.layout.item_form_order_log_table_row_response;
                TableRow row = (TableRow) inflater.inflate(layoutId, null);

                // Only odd indices are tinted: rows 1, 3, 5 get the blue background, while rows 0,
                // 2, 4 keep the default.
                if ((i & 1) != 0)
                    row.setBackgroundColor(ContextCompat.getColor(activity, R.color.form_table_trans_blue));

                TextView t = row.findViewById(R.id.textTitle);
                LinearLayout l = row.findViewById(R.id.titleContainer);
                LinearLayout lt = row.findViewById(R.id.responseContainer);
                TextView v = row.findViewById(R.id.textResponse);
                ImageView imgFilePreview = row.findViewById(R.id.image_file_preview);

                l.setBackgroundColor(ContextCompat.getColor(activity, R.color.form_table_transer_blue));

                t.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5));
                t.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

                v.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5));
                v.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

                t.setText(title);

                // Parse and display the response values
                StringBuilder valuesStr = new StringBuilder();

                // Each option becomes one line of text and cond_val joined by " | ". For example,
                // text "Red", cond_val "2" and qty "3" give "Red | 2 | " followed by the quantity
                // label and 3.
                if (type.equals("select2") || type.equals("checkbox2")) {
                    for (int valueIndex = 0; valueIndex < values.length(); valueIndex++) {
                        JSONObject optionObj = values.getJSONObject(valueIndex);

                        String text = optionObj.getString("text");
                        String cond_val = optionObj.getString("cond_val");
                        String qty = optionObj.optString("qty", "");

                        valuesStr.append(text)
                                .append(" | ")
                                .append(cond_val);

                        // qty is optional: optString returns "" when it is absent, and then no
                        // quantity part is added.
                        if (!qty.isEmpty())
                            valuesStr.append(" | تعداد: ").append(qty);

                        // The newline after the last option is removed by the trim before setText.
                        valuesStr.append("\n");
                    }
                }  else if (type.equals("file")) {
                    // Only the first value is used as the file address; an empty array throws and
                    // ends in the catch below.
                    String responseFile = values.getString(0);
                    valuesStr.append(appTexts.getDownloadFile());

                    v.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
                    v.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                    v.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO)
                                    .runAction("120", responseFile);
                        }
                    });

                    // The preview uses the same ".jpg"/".png" suffix test and tenth-size thumbnail
                    // as order-log attachments.
                    if (responseFile.endsWith(".jpg") || responseFile.endsWith(".png")) {
                        // show file preview
                        imgFilePreview.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .load(responseFile)
                                .thumbnail(0.1f)
                                .into(imgFilePreview);
                    }
                }  else if (type.equals("map_location")) {
                    // The first value goes into a geo URI unchanged. For example, "35.7,51.4"
                    // gives "geo:35.7,51.4?q=35.7,51.4". When no installed app resolves the
                    // intent, the click does nothing.
                    String responseMapLocation = values.getString(0);
                    valuesStr.append("مشاهده در نقشه");

                    v.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));
                    v.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                    v.setOnClickListener(new BaseAction() {
                        @Override
                        public void a() {
                            String geoUri = "geo:" + responseMapLocation + "?q=" + responseMapLocation;
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                            mapIntent.setPackage(null);
                            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(mapIntent);
                            }
                        }
                    });
                } else {
                    // Other types join the non-empty values with " | "; for example ["", "b", "c"]
                    // gives "b | c".
                    for (int valueIndex = 0; valueIndex < values.length(); valueIndex++) {
                        String str = values.getString(valueIndex);

                        if (!str.isEmpty()) {
                            valuesStr.append(str);
                            if (valueIndex < values.length() - 1)
                                valuesStr.append(" | ");
                        }
                    }
                }

                v.setText(valuesStr.toString().trim());

                // Add this row to the table
                table.addView(row);
            }

        } catch (JSONException e) {
            // A JSON error only logs and shows a fixed toast; the log card itself is still added
            // by the caller.
            e.printStackTrace();
            Toast.makeText(context, "خطا در پردازش پاسخ فرم", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the reply dialog for one reply mode, and points dialogBind at its binding
     * so picker and upload results reach this dialog. The mode decides which inputs appear and
     * which must be filled on submit. Submitting sends add_form_order_replay with the text, the
     * uploaded file name and the order id.
     */
    private void AddReplyOnFormOrder(String replyType) {
        String choosedDialogType = appConfig.getDialogType();
        int themeResId = AppUtil.getDialogTheme(choosedDialogType, isDark);

        dialogBind = DialogAddReplyOnFormOrderBinding.inflate(getLayoutInflater());

        Dialog dialog;

        // A "bottom" dialog type gives a bottom sheet; any other type gives a plain dialog. Both
        // use the theme picked from the type and isDark.
        if (choosedDialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, themeResId);
        } else {
            dialog = new Dialog(activity, themeResId);
        }

        dialog.setContentView(dialogBind.getRoot());
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Only the plain dialog is stretched to full width; the bottom sheet keeps its own sizing.
        if (!choosedDialogType.equals("bottom")) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A blank icon code hides the close icon, but it is still given an icon, tint and dismiss
        // listener below.
        if (appConfig.getDialogCloseIconCode().trim().equals(""))
            dialogBind.close.setVisibility(View.GONE);

        dialogBind.close.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
        dialogBind.close.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        dialogBind.close.setOnClickListener(new DismissDialogListener(dialog));

        GradientDrawable dialogBg = new GradientDrawable();

        if (choosedDialogType.equals("bottom")) {
            // The radius defaults to 10 dp. The eight values are x/y pairs running clockwise from
            // top-left, so a bottom sheet rounds only its top two corners.
            float cornerRadius = AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getDialogCornerRadius()));
            dialogBg.setCornerRadii(
                    new float[]{
                            cornerRadius, cornerRadius, // top-left
                            cornerRadius, cornerRadius, // top-right
                            0, 0,
                            0, 0
                    });
        } else {
            dialogBg.setCornerRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }

        dialogBg.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAccountBackgroundColor(), 4));
        dialogBind.rootdialog.setBackground(dialogBg);

        dialogBind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, dialogBind.loading);
        dialogBind.loading.setVisibility(View.GONE);

        dialogBind.headerTv.setText(appTexts.getFormOrderSubmitReply());
        FontStyler.apply(appConfig, fontHolder, true, dialogBind.headerTv);
        dialogBind.headerTv.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));

        FontStyler.apply(appConfig, fontHolder, false, dialogBind.replyTv);
        dialogBind.replyTv.setText(appTexts.getFormOrderReplyText());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.replyTv);

        FontStyler.apply(appConfig, fontHolder, false, dialogBind.attachmentTv);
        dialogBind.attachmentTv.setText(appTexts.getUploadFile());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.attachmentTv);

        // "text" hides the file picker and its limits, "file" hides the text input, and any other
        // mode shows both.
        if (replyType.equals("text")) {
            dialogBind.attachmentTv.setVisibility(View.GONE);
            dialogBind.fileWrapper.setVisibility(View.GONE);
            dialogBind.fileLimits.setVisibility(View.GONE);
        } else if (replyType.equals("file")) {
            dialogBind.replyTv.setVisibility(View.GONE);
            dialogBind.replyEt.setVisibility(View.GONE);
        } else {
            dialogBind.attachmentTv.setVisibility(View.VISIBLE);
            dialogBind.fileWrapper.setVisibility(View.VISIBLE);
            dialogBind.fileLimits.setVisibility(View.VISIBLE);

            dialogBind.replyTv.setVisibility(View.VISIBLE);
            dialogBind.replyEt.setVisibility(View.VISIBLE);
        }

        GradientDrawable inputsBgDrawable = new GradientDrawable();
        inputsBgDrawable.setCornerRadius(CornerRadius.fromConfig(appConfig));
        inputsBgDrawable.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        inputsBgDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));

        dialogBind.fileIc.setColorFilter(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
        dialogBind.fileUploadCheck.setColorFilter(AppUtil.parseColor("#00d004"), PorterDuff.Mode.SRC_IN);
        dialogBind.fileDelete.setColorFilter(AppUtil.parseColor("#e60000"), PorterDuff.Mode.SRC_IN);
        FontStyler.apply(appConfig, fontHolder, false, dialogBind.fileText);
        TextColorStyler.apply(appConfig, activity, isDark, 4, dialogBind.fileText);
        dialogBind.fileWrapper.setBackground(inputsBgDrawable);
        dialogBind.fileLoading.setIndicator(appConfig.getLoadingModel());
        dialogBind.fileLoading.setIndicatorColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

        FontStyler.apply(appConfig, fontHolder, false, dialogBind.fileLimits);
        TextColorStyler.apply(appConfig, activity, isDark, 1, dialogBind.fileLimits);
        dialogBind.fileText.setText(appTexts.getSelectFile());

        // The size limit is always shown; the allowed formats are appended only when the config
        // lists some.
        String fileLimitText = "حداکثر حجم مجاز " + appConfig.getTicketsAttachmentMaxSize() + " مگابایت";
        if (!appConfig.getTicketsAttachmentFormats().equals(""))
            fileLimitText += " و فرمت مجاز " + appConfig.getTicketsAttachmentFormats();
        dialogBind.fileLimits.setText(fileLimitText);

        dialogBind.fileWrapper.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");

                if (!appConfig.getTicketsAttachmentFormats().equals("")) {
                    String allowedExtension = appConfig.getTicketsAttachmentFormats();
                    String[] formats = allowedExtension.split(",");
                    String[] mimeTypes = new String[formats.length];

                    for (int i = 0; i < formats.length; i++) {
                         mimeTypes[i] = AppUtil.getMimeType(formats[i].trim());
                    }
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }

                // Started from the activity, so the pick returns to onActivityResult under request
                // code 10103, not to the dialog.
                activity.startActivityForResult(Intent.createChooser(intent, "Select File"), 10103);
            }
        });

        // Clears only the local fields and no request is sent. An empty fileVal makes a file-mode
        // submit fail its check.
        dialogBind.fileDelete.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                dialogBind.fileVal.setText("");
                dialogBind.fileUploadCheck.setVisibility(View.GONE);
                dialogBind.fileIc.setVisibility(View.VISIBLE);
                dialogBind.fileText.setText(appTexts.getSelectFile());
                dialogBind.fileDelete.setVisibility(View.GONE);
                dialogBind.fileWrapper.setEnabled(true);
                dialogBind.fileTextWrapper.setGravity(Gravity.START);
            }
        });

        // Text input
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(CornerRadius.fromConfig(appConfig));
        bg.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        bg.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));

        FontStyler.apply(appConfig, fontHolder, false, dialogBind.replyEt);
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.replyEt);
        dialogBind.replyEt.setBackground(bg);

        CardStyler.style(appConfig, dialogBind.submitCard);
        dialogBind.submitCard.setRadius(CornerRadius.fromConfig(appConfig));
        dialogBind.submitText.setText(appTexts.getSendReply());
        FontApplier.applyButtonTextColor(appConfig, dialogBind.submitText);
        FontStyler.apply(appConfig, fontHolder, false, dialogBind.submitText);

        // set event listeners
        dialogBind.submitCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // submit reply

                AppUtil.hideKeyboard(activity);

                // fileVal holds the server file name written by a successful upload, not the name
                // shown to the user.
                String formOrderFile = dialogBind.fileVal.getText().toString().trim();
                String formOrderReply = TextSanitizer.getTrimmedText(dialogBind.replyEt);

                boolean allow;

                // Text mode needs non-empty trimmed text. File mode needs a file name in fileVal,
                // which only a successful upload sets.
                if (replyType.equals("text"))
                    allow = (!formOrderReply.equals(""));
                else if (replyType.equals("file"))
                    allow = (!formOrderFile.equals(""));
                else {
                    formOrderReply.equals("");
                    allow = (!formOrderFile.equals(""));
                }

                // The empty-fields message is placed in the dialog's own window rather than the
                // screen behind it.
                if (!allow) {
                    AppUtil.showMessage(
                            appConfig,
                            activity,
                            (ViewGroup) dialog.getWindow().getDecorView(),
                            appTexts.getFieldsCantBeEmpty()
                    );
                } else {
                    String userId = offlineDAO.getUserId();
                    String formOrderIdText = String.valueOf(formOrderId);
                    // The result callback is given this activity and the open dialog; the dialog
                    // is not closed here.
                    FormOrderResultCallback callback = new FormOrderResultCallback(new FormOrderSubmitState(FormOrderActivity.this, dialog));

                    HashMap params = U1.a("packagename", "com.example.storefront", "user_id", userId);
                    // Text and file are both sent every time; the one the mode hides normally goes
                    // as an empty string.
                    params.put("response_text", formOrderReply);
                    params.put("response_file", formOrderFile);
                    params.put("form_order_id", formOrderIdText);
                    MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Form", "add_form_order_replay", params);
                    onlineDAO.apiService.sendRequest(requestJson).enqueue(new ActivityResponseHandler(onlineDAO, callback));
                }
            }
        });

        Window dialogWindow = dialog.getWindow();

        // The dialog's layout direction follows the same "rtl" config value as the screen.
        if (dialogWindow != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10103) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri fileUri = data.getData();
                    // The limit is in MB, with 50 as the default when the config value isn't a
                    // number; 50 gives 52,428,800 bytes. The product uses int arithmetic and stays
                    // in range for limits up to 2047 MB.
                    int maxFileSize = AppUtil.toIntOrDefault(50, appConfig.getTicketsAttachmentMaxSize());

                    int maxFileSizeBytes = maxFileSize * 1024 * 1024;

                    try {
                        // Get the file size
                        InputStream inputStream = getContentResolver().openInputStream(fileUri);
                        // The bytes are counted, as available() is no file size for a content
                        // resolver's stream.
                        long fileSizeBytes = AppUtil.countBytes(inputStream, maxFileSizeBytes);

                        // An oversized file only gets a toast; the return also skips the
                        // handleActivityResult call at the end.
                        if (fileSizeBytes > maxFileSizeBytes) {
                            AppUtil.showToast(context, appTexts.getTheUploadedFileSizeIsMoreThanLimit());
                            return;
                        } else {
                            // The null check covers a result that arrives when no reply dialog was
                            // ever opened; the upload still runs.
                            if (dialogBind != null) {
                                dialogBind.fileTextWrapper.setGravity(Gravity.END);
                                dialogBind.fileText.setText(AppUtil.formatFileName(AppUtil.getFileName(activity, fileUri)));
                                dialogBind.fileIc.setVisibility(View.GONE);
                                dialogBind.fileLoading.setVisibility(View.VISIBLE);
                                dialogBind.fileWrapper.setEnabled(false);
                            }

                            uploadFile(fileUri);
                        }
                    } catch (IOException e) {
                        // Reading the content fails quietly: the error is logged and the picker
                        // stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        }

        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (offlineDAO != null)
            offlineDAO.close();
    }


    /** Requests the form order again and refills the screen, e.g. after a reply was sent. */
    public static void fetchFormOrder(FormOrderActivity activity) {
        // Runs on the given instance, so the request uses that instance's formOrderId.
        // showFormOrder then refills its views, clearing the old log rows first.
        activity.GetFormOrder();
    }

}

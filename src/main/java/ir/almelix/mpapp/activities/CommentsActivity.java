/*
 * Shows the comments of one post, whose post_id comes from the launching intent, and lets users
 * send new comments or replies. onCreate settles the dark-theme preferences, styles the system
 * bars and window from the stored AppConfig, inflates the layout, then builds an OnlineDAO whose
 * completion callback wires the write button, creates the string parser and starts the first
 * comment fetch. GetComments either fills the list or, on failure, may open the send dialog or a
 * login prompt. ShowSendNewCommentDialog builds the form and a multiplication captcha whose
 * operands are kept in rand1 and rand2 for SubmitCommentClickListener to check. The public static
 * wrappers forward to the private instance methods so callbacks can reach them.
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
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.CommentsAdapter;
import ir.almelix.mpapp.databinding.ActivityCommentsBinding;
import ir.almelix.mpapp.databinding.DialogSendNewCommentBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.Az;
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
import ir.tapsell.plus.LayoutDirectionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentsActivity extends AppCompatActivity {
    /**
     * activity and context both hold this activity; helpers take whichever type they need.
     */
    AppCompatActivity activity;
    Context context;
    LayoutInflater inflater;
    RootConfig rootConfig;
    AppConfig appConfig;
    /**
     * Assigned only in OnlineDAO's completion callback; submitting a comment goes through it, so
     * it is null until that callback has run.
     */
    NativeStringParser stringParser;
    OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    PrefManager sharedPrefDAO;
    ActivityCommentsBinding bind;
    /**
     * Settled once in onCreate before any view is styled; the colour handlers, the adapter and
     * every dialog read it.
     */
    boolean isDark;
    /**
     * Captcha operands drawn by each ShowSendNewCommentDialog call; SubmitCommentClickListener
     * expects their product, so opening a new dialog replaces the expected answer.
     */
    int rand1, rand2;
    FontHolder fontHolder;
    AppText appTexts;
    /**
     * Post whose comments are fetched; stays an empty string when the intent has no post_id extra.
     */
    String post_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;

        // OfflineDAO supplies the stored RootConfig that every later step reads, so it is created
        // first; onDestroy closes it.
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();

        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);

        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        inflater = activity.getLayoutInflater();

        // user theme color (dark theme) changeability
        PrefManager themePrefs = J1.b(activity, activity);
        String darkThemeChangedByUser = themePrefs.a("DarkThemeChangedByUser");
        // The theme keys are rewritten from appStartWithDarkTheme only when DarkThemeChangedByUser
        // is empty or "0"; any other value leaves them as stored.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Both depend_on_device modes act the same from Android 10 (Q) on: k() is called, then
            // j() when the night_mode string resource reads "night", otherwise b("DarkTheme",
            // "0"). They differ only on older releases, where _but_yes calls j() and _but_no calls
            // b("DarkTheme", "0"), both after b("DarkThemeByOS", "0").
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }

        // dark theme
        isDark = sharedPrefDAO.g();
        SharedPreferences app_prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean checkSystemWideDarkThemeOnThisActivity = isDark;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            String uiModeSettingByOS = app_prefs.getString("DarkThemeByOS", "");
            if (!uiModeSettingByOS.equals("") && !uiModeSettingByOS.equals("0")) {
                if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                    K1.b(app_prefs, "DarkTheme", "1");
                    checkSystemWideDarkThemeOnThisActivity = true;
                } else {
                    K1.b(app_prefs, "DarkTheme", "0");
                    checkSystemWideDarkThemeOnThisActivity = false;
                }
            }
        }
        isDark = checkSystemWideDarkThemeOnThisActivity;
        // color (and icon color) of statusbar & navigationbar
        PrefManager barPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (barPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // From Android 8.1 (O_MR1) the navigation bar goes through the insets controller; older
        // releases use NavBarLegacyStyler and, in light mode, a fixed light grey with no
        // icon-appearance change.
        if (sdkInt >= Build.VERSION_CODES.O_MR1) {
            if (barPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavBarStyler.applyConfigColor(insetsController, false, appConfig, window);
            }
        } else if (barPrefs.g()) {
            NavBarLegacyStyler.applyDarkTheme(appConfig, window);
        } else if (appConfig.getNavigationbarLightMode().equals("1")) {
            window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
        } else {
            NavBarLegacyStyler.applyConfigColor(appConfig, window);
        }
        // secure flag
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // keep screen on
        if (barPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // screen orientation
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
        // app direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        // The binding is inflated after all window setup and before GetPostId, which may show its
        // message on bind.root.
        bind = ActivityCommentsBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // GetPostId may call finish(), the action bar and colour handler read the isDark value
        // computed above, and the loading indicator stays visible until OnlineDAO reports
        // completion.
        GetPostId();
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        bind.loading.setVisibility(View.VISIBLE);

        // getting comments (if has)
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                bind.loading.setVisibility(View.GONE);
                setupWriteNewCommentButton(CommentsActivity.this);
                // stringParser is created before the first fetch, so any send dialog opened by the
                // fetch's error path finds it ready.
                stringParser = new NativeStringParser(activity, onlineDAO);
                refreshComments(CommentsActivity.this, true);
            }

            @Override
            public void onError(String error) {
                ToastHelper.show("Error: ", error, context);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    private void GetPostId() {
        Intent intent = getIntent();
        // Starting from an empty string keeps post_id non-null when the extra is missing; that
        // case shows a message and calls finish().
        post_id = "";
        if (intent.hasExtra("post_id")) {
            post_id = intent.getStringExtra("post_id");
        } else {
            AppUtil.showMessage(appConfig, activity, bind.root, "no post_id defined");
            finish();
        }
    }

    /**
     * Static entry for reloading the list; openDialogIfNeedLogin true lets the special error path
     * open the send dialog or a login prompt, false only shows the error text.
     */
    public static void refreshComments(CommentsActivity commentsActivity, boolean openDialogIfNeedLogin) {
        commentsActivity.GetComments(openDialogIfNeedLogin);
    }

    /**
     * Hides the list behind the loading indicator, then sends a Comment/get request for post_id;
     * the outcome reaches this screen only through commentsCallback.
     */
    private void GetComments(boolean openDialogIfNeedLogin) {
        bind.loading.setVisibility(View.VISIBLE);
        bind.recyclerview.setVisibility(View.GONE);
        OnlineDAO.CommentsCallback commentsCallback = new OnlineDAO.CommentsCallback() {
            @Override
            public void onSuccess(List<Comment> comments) {
                // The callback can arrive after the activity is gone, so views are touched only
                // while it is not destroyed.
                if (!activity.isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    bind.recyclerview.setVisibility(View.VISIBLE);
                    // An empty list shows the nothing-found icon and builds no adapter.
                    if (comments.size() <= 0) {
                        bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                    } else {
                        showComments(CommentsActivity.this, comments);
                    }
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (!activity.isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    bind.recyclerview.setVisibility(View.GONE);
                    // Error code 26404 is handled apart from all others. With
                    // openDialogIfNeedLogin it offers the send dialog to logged-in users and, when
                    // guests may comment, to guests; otherwise a login prompt appears whose cancel
                    // closes the activity. Either way the server's message is then shown in the
                    // nothing-found view. Every other code shows only a simple error dialog.
                    if (error.getErrorCode() == 26404) {
                        if (openDialogIfNeedLogin) {
                            if (offlineDAO.isLoggedIn()) {
                                // user loged in
                                showSendCommentDialog(CommentsActivity.this, false, "", 0);
                            } else {
                                // user not logged in
                                if (appConfig.getCommentAllowedForGuest().equals("1")) {// user sending comment is allowed
                                    showSendCommentDialog(CommentsActivity.this, false, "", 0);
                                } else {// user sendng comment is not allowed
                                    // Ok hands action "105" to ActionRouter; cancel finishes the
                                    // activity, so a guest who declines leaves the screen.
                                    new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                                        @Override
                                        public void onOk() {
                                            // login
                                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("105", "");
                                        }

                                        @Override
                                        public void onCancel() {
                                            // cancel
                                            finish();
                                        }

                                        @Override
                                        public void onNeutral() {

                                        }
                                    });
                                }
                            }
                        }
                        bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                        bind.nothingFoundText.setText(error.getErrorMessage());
                        bind.nothingFoundView.setVisibility(View.VISIBLE);
                    } else {
                        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showSimpleDialog(appTexts.getError(), error.getErrorMessage(), false);
                    }
                }
            }
        };
        // Parameters start from the map U1.a returns for packagename and post_id, then device name
        // and device id are added; the request names the Comment resource with the get action.
        HashMap params = U1.a("packagename", "example.demos.boutique", "post_id", post_id);
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Comment", "get", params);
        // Az is handed both onlineDAO and commentsCallback; commentsCallback's onSuccess or
        // onError is where the result is handled.
        onlineDAO.apiService.sendRequest(requestJson).enqueue(new Az(onlineDAO, commentsCallback));
    }

    /**
     * Static entry used by the fetch callback to fill the list.
     */
    public static void showComments(CommentsActivity commentsActivity, List<Comment> commentList) {
        commentsActivity.ShowCommentsInRecyclerView(commentList);
    }

    /**
     * Splits the flat list into top-level comments (replyOfCommentId 0) and replies, gives both to
     * CommentsAdapter, and builds a parallel flat list used to resolve reply clicks.
     */
    private void ShowCommentsInRecyclerView(List<Comment> commentList) {
        List<Comment> qu_comments = new ArrayList<>();
        List<Comment> ans_comments = new ArrayList<>();
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).getReplyOfCommentId() == 0) {
                qu_comments.add(commentList.get(i));
            } else {
                ans_comments.add(commentList.get(i));
            }
        }
        bind.recyclerview.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        bind.recyclerview.setLayoutManager(mLayoutManager);
        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
        CommentsAdapter commentsAdapter = new CommentsAdapter(qu_comments, ans_comments, rootConfig, fontHolder, activity, isDark);
        bind.recyclerview.setAdapter(commentsAdapter);
        // click populating & handling
        List<Comment> comments = new ArrayList<>();
        for (int i = 0; i < qu_comments.size(); i++) {
            // add parent comment
            comments.add(qu_comments.get(i));
            // add child coments of parent comment (if has any)
            for (int j = 0; j < ans_comments.size(); j++) {
                // intValue() compares the numbers; == on two Integer objects would compare
                // references.
                if (qu_comments.get(i).getId().intValue() == ans_comments.get(j).getReplyOfCommentId().intValue()) {
                    comments.add(ans_comments.get(j));
                }
            }
        }
        // The clicked position is looked up in the flattened list, so the adapter's row order must
        // match it; the dialog receives the clicked comment's show name for its header and its id
        // as commentId.
        commentsAdapter.setClickCallBack(new CommentsAdapter.ClickCallback() {
            @Override
            public void onReplyClicked(int position) {

                // Same rule as the write button: logged-in users, or guests when
                // getCommentAllowedForGuest is "1", get the send dialog; anyone else gets the
                // login prompt.
                if (offlineDAO.isLoggedIn()) {
                    // user loged in
                    showSendCommentDialog(CommentsActivity.this, true, comments.get(position).getShowName(), comments.get(position).getId());
                } else {
                    // user not logged in
                    if (appConfig.getCommentAllowedForGuest().equals("1")) {// user sending comment is allowed
                        showSendCommentDialog(CommentsActivity.this, true, comments.get(position).getShowName(), comments.get(position).getId());
                    } else {// user sendng comment is not allowed
                        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                            @Override
                            public void onOk() {
                                // login
                                new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("105", "");
                            }

                            @Override
                            public void onCancel() {
                                // cancel
                                finish();
                            }

                            @Override
                            public void onNeutral() {

                            }
                        });
                    }
                }

            }
        });
    }

    private void ColorsAndBackgroundsHandler() {
        // Runs after setContentView and depends on isDark from onCreate; it sets the idle look and
        // hides all nothing-found views until GetComments shows them.
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        {
            bind.loading.setIndicator(appConfig.getLoadingModel());
            LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        }
        // nothing found alert
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        // SRC_IN tints only the icon's visible pixels, keeping its shape.
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoDonateHasFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        // write new comment
        {
            // The write button becomes a pill: 40 dp corners over the main elements colour, with
            // its icon tinted in the on-button text colour.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(AppUtil.dpToPx(40));
            shape.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getMainAppElementsColor(), 1));
            bind.writeNew.setBackground(shape);
            bind.writeNew.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
            bind.writeNew.setIcon(AppUtil.getIcon(appConfig.getSendNewCommentsIconCode()));
        }
    }

    private void CreateActionBar() {
        // Sets the title and styles the bar; the back icon finishes the activity.
        bind.actionbarTitle.setText(appTexts.getComments());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }


    // send comment dialog groups //

    public static void setupWriteNewCommentButton(CommentsActivity commentsActivity) {
        // Called only from OnlineDAO's completion callback, so this class attaches no click action
        // to the write button before the DAO is ready.
        commentsActivity.WriteNewCommentButtonFunctionality();
    }

    private void WriteNewCommentButtonFunctionality() {
        bind.writeNew.setOnClickListener(new CommentsActivity$LoginRequiredListener(this) {
            @Override
            public void a() {

                if (offlineDAO.isLoggedIn()) {
                    // user loged in
                    showSendCommentDialog(CommentsActivity.this, false, "", 0);
                } else {
                    // user not logged in
                    if (appConfig.getCommentAllowedForGuest().equals("1")) {// user sending comment is allowed
                        showSendCommentDialog(CommentsActivity.this, false, "", 0);
                    } else {// user sendng comment is not allowed
                        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                            @Override
                            public void onOk() {
                                // login
                                new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("105", "");
                            }

                            @Override
                            public void onCancel() {
                                // cancel
                                finish();
                            }

                            @Override
                            public void onNeutral() {

                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Static entry for all three openers: the write button, the fetch-error path and reply clicks.
     * A new comment comes with isReply false, an empty replyTo and commentId 0.
     */
    public static void showSendCommentDialog(CommentsActivity commentsActivity, boolean isReply, String replyTo, int commentId) {
        commentsActivity.ShowSendNewCommentDialog(isReply, replyTo, commentId);
    }

    /**
     * Builds a fresh dialog and binding on each call; dialog type "bottom" picks a bottom sheet,
     * anything else a centred dialog stretched to full width.
     */
    private void ShowSendNewCommentDialog(boolean isReply, String replyTo, int commentId) {
        String dialogType = appConfig.getDialogType();
        int style = AppUtil.getDialogTheme(dialogType, isDark);
        DialogSendNewCommentBinding dialogBind = DialogSendNewCommentBinding.inflate(inflater);
        final Dialog dialog;
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, style);
        } else {
            dialog = new Dialog(activity, style);
        }
        dialog.setContentView(dialogBind.getRoot());
        dialog.setCancelable(true);
        // Keeps the keyboard hidden when the dialog first gains focus, until a field is tapped.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // close dialog button
        if (appConfig.getDialogCloseIconCode().trim().equals("")) {
            dialogBind.close.setVisibility(View.GONE);
        }
        dialogBind.close.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
        dialogBind.close.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        dialogBind.close.setOnClickListener(new DismissDialogClickListener(dialog));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Bottom sheets round only the top corners. setCornerRadii takes x/y pairs for top-left,
        // top-right, bottom-right and bottom-left, so a radius r gives {r, r, r, r, 0, 0, 0, 0};
        // the configured radius is parsed with 10 as the default before dp-to-pixel conversion.
        if (dialogType.equals("bottom")) {
            float radius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            float top_left = radius;
            float top_right = radius;
            float bottom_right = 0;
            float bottom_left = 0;
            gradientDrawable.setCornerRadii(new float[]{top_left, top_left, top_right, top_right, bottom_right, bottom_right, bottom_left, bottom_left});
        } else {
            gradientDrawable.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }
        gradientDrawable.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAccountBackgroundColor(), 4));
        dialogBind.rootdialog.setBackground(gradientDrawable);
        dialogBind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, dialogBind.loading);
        dialogBind.loading.setVisibility(View.GONE);
        // Reply headers append the parent's show name after the configured prefix, separated by
        // one space.
        if (isReply) {
            dialogBind.headerTv.setText(appTexts.getSendNewCommentInReply() + " " + replyTo);
        } else {
            dialogBind.headerTv.setText(appTexts.getSendNewComment());
        }
        X1.a(appConfig, fontHolder, true, dialogBind.headerTv);
        dialogBind.headerTv.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        X1.a(appConfig, fontHolder, false, dialogBind.nameTv);
        dialogBind.nameTv.setText(appTexts.getShowName());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.nameTv);
        X1.a(appConfig, fontHolder, false, dialogBind.commentTv);
        dialogBind.commentTv.setText(appTexts.getYourCommentText());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.commentTv);
        // captcha
        int low = 2;
        int high = 5;
        rand1 = AppUtil.randomInt(low, high);
        low = 1;
        high = 7;
        rand2 = AppUtil.randomInt(low, high);
        X1.a(appConfig, fontHolder, false, dialogBind.captchaTv);
        dialogBind.captchaTv.setText(AppUtil.localizeDigits(appConfig, String.format(appTexts.getMultiplyXInXIs(), rand1, rand2)));
        dialogBind.captchaTv.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4));
        {
            // shared by the name and captcha fields
            GradientDrawable shapeForName = new GradientDrawable();
            shapeForName.setCornerRadius(Y1.a(appConfig));
            shapeForName.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
            shapeForName.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));
            O.c(appConfig, fontHolder, false, dialogBind.nameEt);
            p7.b(appConfig, context, isDark, 4, dialogBind.nameEt);
            dialogBind.nameEt.setBackground(shapeForName);
            // A logged-in user with a non-blank user name gets it filled in and locked, so the
            // show name sent is the account's; guests type their own.
            if (offlineDAO.isLoggedIn() && !offlineDAO.getUserName().trim().equals("")) {
                dialogBind.nameEt.setText(offlineDAO.getUserName().trim());
                dialogBind.nameEt.setEnabled(false);
            }
            O.c(appConfig, fontHolder, false, dialogBind.captchaEt);
            p7.b(appConfig, context, isDark, 4, dialogBind.captchaEt);
            dialogBind.captchaEt.setBackground(shapeForName);
        }
        {
            // The comment field gets its own drawable with the same look as the other two fields.
            GradientDrawable shapeForName = new GradientDrawable();
            shapeForName.setCornerRadius(Y1.a(appConfig));
            shapeForName.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
            shapeForName.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));
            O.c(appConfig, fontHolder, false, dialogBind.commentEt);
            p7.b(appConfig, context, isDark, 4, dialogBind.commentEt);
            dialogBind.commentEt.setBackground(shapeForName);
        }
        CardStyler.style(appConfig, dialogBind.submitCard);
        dialogBind.submitCard.setRadius(Y1.a(appConfig));
        dialogBind.submitText.setText(appTexts.getSendComment());
        FontApplier.applyButtonTextColor(appConfig, dialogBind.submitText);
        X1.a(appConfig, fontHolder, false, dialogBind.submitText);
        // The listener gets the binding to read the fields, commentId (0 or the parent's id) and
        // the dialog for its messages.
        dialogBind.submitCard.setOnClickListener(new SubmitCommentClickListener(this, dialogBind, commentId, dialog));
        // showing
        AppConfig app_config = appConfig;
        // Direction is applied only when the dialog has a window; dialog.show() follows in both
        // cases.
        if (dialog.getWindow() != null) {
            if (app_config.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();
    }
}

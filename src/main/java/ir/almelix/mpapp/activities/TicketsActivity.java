/*
 * Shows the signed-in user's support tickets and lets them open a new one. onCreate loads the
 * stored root config through OfflineDAO, settles theme and window settings, inflates the layout
 * and styles it. It then builds OnlineDAO, whose completion callback creates the
 * NativeStringParser, wires swipe-to-refresh and makes the first GetTickets call. Tapping a ticket
 * opens TicketShowActivity, and an OK result reloads the list. The create dialog gathers a
 * subject, priority, text, captcha answer and optional attachment; the attachment goes through the
 * picker, onActivityResult and uploadFile, and submit runs SubmitClickListener then
 * TicketSubmitCallback, all sharing the dialogBind, rand1, rand2 and priority fields.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.TicketsAdapter;
import ir.almelix.mpapp.databinding.ActivityTicketsBinding;
import ir.almelix.mpapp.databinding.DialogSendCreateNewTicketBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.tapsell.plus.J1;
import ir.tapsell.plus.K1;
import ir.tapsell.plus.O;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.p7;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.ToastHelper;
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
import java.util.ArrayList;
import java.util.List;

public class TicketsActivity extends AppCompatActivity {

    /**
     * Both activity and context are set to this same instance in onCreate, so anonymous listeners
     * and the static nested classes can reach the activity through a plain field.
     */
    AppCompatActivity activity;
    Context context;
    AppConfig appConfig;
    AppText appTexts;
    ActivityTicketsBinding bind;
    /**
     * Binding of the most recently opened create-ticket dialog; it is null until the first dialog
     * opens and is replaced on every ShowCreateNewTicketDialog call, so picker results and upload
     * callbacks always write into the latest dialog.
     */
    DialogSendCreateNewTicketBinding dialogBind;
    LayoutInflater inflater;

    /**
     * Created first in onCreate and supplies the root config, login state and user id used
     * everywhere below; onDestroy closes it.
     */
    OfflineDAO offlineDAO;
    /**
     * Assigned at the very end of onCreate, and only its completion callback starts loading, so
     * code that calls it runs after construction.
     */
    OnlineDAO onlineDAO;

    PrefManager sharedPrefDAO;
    /**
     * Set only in onCreate, after the theme preference block and the OS night-mode check; every
     * styling call reads this one value.
     */
    boolean isDark;
    FontHolder fontHolder;
    String post_id;
    RootConfig rootConfig;
    /**
     * Stays null until OnlineDAO reports completion; the submit path checks for null before
     * encrypting.
     */
    NativeStringParser stringParser;

    /**
     * Styles the main screen from appConfig and wires the floating create button. The four
     * nothing-found views are given their texts and colours here but left hidden; only GetTickets
     * makes them visible.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoTicketHasFounded());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);
        bind.nothingFoundText2.setText(appTexts.getWithPlusButtonCreateFirstTicket());
        bind.nothingFoundText2.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 2));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText2);
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        bind.nothingFoundText2.setVisibility(View.GONE);
        // A 40 dp corner radius gives the create button a rounded background filled with the main
        // element colour from config.
        GradientDrawable gd= new GradientDrawable();
        gd.setCornerRadius(AppUtil.dpToPx(40));
        gd.setColor(AppUtil.resolveColor(appConfig,context,isDark,appConfig.getMainAppElementsColor(),1));
        bind.writeNew.setBackground(gd);
        bind.writeNew.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        bind.writeNew.setIcon(AppUtil.getIcon(appConfig.getCreateNewTicketIconCode()));
        bind.writeNew.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Login is checked when the button is clicked, not when it is wired, so the result
                // follows the state stored at click time.
                if (offlineDAO.isLoggedIn()) {
                    ShowCreateNewTicketDialog();
                } else {
                    // A signed-out user gets a custom dialog with login and cancel buttons and an
                    // empty neutral label instead of the ticket dialog.
                    new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(false, appTexts.getError(), appTexts.getYouNeedLoginToAccessThis(), appTexts.getLogin(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                        @Override
                        public void onOk() {
                            // The login button hands action code "105" to ActionRouter; the cancel
                            // and neutral callbacks add no behaviour of their own.
                            new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction("105", "");
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the title and hands the back icon, title and bar to AppUtil for shared styling.
     */
    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getTickets());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Back closes the screen with finish() and sets no result.
                finish();
            }
        });
    }

    /**
     * Loads the ticket list and switches the screen between loading, list and empty states. It is
     * also the swipe handler, which is why both callbacks clear the refresh indicator. A
     * signed-out user only gets the login dialog, and no request is made.
     */
    private void GetTickets() {

        if (offlineDAO.isLoggedIn()) {
            // Before the request starts, the loading indicator is the only visible content, so the
            // previous list or empty state disappears during a reload.
            bind.loading.setVisibility(View.VISIBLE);
            bind.recyclerview.setVisibility(View.GONE);
            bind.nothingFoundIcon.setVisibility(View.GONE);
            bind.nothingFoundText.setVisibility(View.GONE);
            bind.nothingFoundText2.setVisibility(View.GONE);
            bind.nothingFoundView.setVisibility(View.GONE);
            // The request is keyed by the stored user id; its callbacks run later, possibly after
            // the screen has closed.
            onlineDAO.loadTickets(offlineDAO.getUserId(), new OnlineDAO.TicketListCallback() {
                @Override
                public void onSuccess(List<Ticket> list) {
                    // Views of a destroyed activity must not be touched, so the result is dropped
                    // when the screen is already gone.
                    if (!activity.isDestroyed()) {
                        bind.swipeLayout.setRefreshing(false);
                        bind.loading.setVisibility(View.GONE);
                        bind.recyclerview.setVisibility(View.VISIBLE);
                        // An empty list hides the recycler view again, right after it was made
                        // visible, and shows all four nothing-found views.
                        if (list.size() <= 0) {
                            bind.recyclerview.setVisibility(View.GONE);
                            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                            bind.nothingFoundText.setVisibility(View.VISIBLE);
                            bind.nothingFoundText2.setVisibility(View.VISIBLE);
                            bind.nothingFoundView.setVisibility(View.VISIBLE);
                        } else {
                            ShowTicketsInRecyclerView(list);
                        }
                    }
                }
                @Override
                public void onError(SimpleError error) {
                    if (!activity.isDestroyed()) {
                        bind.swipeLayout.setRefreshing(false);
                        bind.loading.setVisibility(View.GONE);
                        bind.recyclerview.setVisibility(View.GONE);
                        // Error code 26404 is shown as an empty state using the server's message
                        // rather than a dialog. nothingFoundText keeps that message afterwards,
                        // because the success branch never resets its text.
                        if(error.getErrorCode() == 26404){
                            bind.nothingFoundIcon.setVisibility(View.VISIBLE);
                            bind.nothingFoundText.setText(error.getErrorMessage());
                            bind.nothingFoundText.setVisibility(View.VISIBLE);
                            bind.nothingFoundText2.setVisibility(View.VISIBLE);
                            bind.nothingFoundText2.setText(appTexts.getWithPlusButtonCreateFirstTicket());
                            bind.nothingFoundView.setVisibility(View.VISIBLE);
                        }else{
                            // Any other error leaves both the list and the empty state hidden and
                            // reports the message in a simple dialog.
                            new AppDialogs(bind.root, activity, rootConfig,offlineDAO).showSimpleDialog(appTexts.getError(), error.getErrorMessage(), false);
                        }
                    }
                }
            });
        } else {
            new AppDialogs(bind.root, activity,rootConfig, offlineDAO).showLoginDialog(appTexts.getYouNeedLoginToAccessThis(), true);
        }
    }

    /**
     * Builds a fresh create-ticket dialog on every call. It replaces dialogBind, draws new captcha
     * numbers into rand1 and rand2, resets priority to 2, and attaches a SubmitClickListener bound
     * to this dialog. A dialog type of "bottom" gives a BottomSheetDialog; any other value gives a
     * plain Dialog stretched to full width.
     */
    private void ShowCreateNewTicketDialog() {
        String type = appConfig.getDialogType();
        Dialog dialog;
        int DialogTheme = AppUtil.getDialogTheme(type, isDark);
        dialogBind = DialogSendCreateNewTicketBinding.inflate(inflater);
        if (type.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, DialogTheme);
        } else {
            dialog = new Dialog(activity, DialogTheme);
        }
        dialog.setContentView(dialogBind.getRoot());
        dialog.setCancelable(true);
        // The soft keyboard starts hidden, so the form appears without an input taking over the
        // screen.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!type.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A close icon code that is empty after trimming hides the close button, but the icon,
        // colour and dismiss listener are still set on it.
        if (appConfig.getDialogCloseIconCode().trim().equals("")) {
            dialogBind.close.setVisibility(View.GONE);
        }
        dialogBind.close.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
        dialogBind.close.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        dialogBind.close.setOnClickListener(new DismissClickListener(dialog));
        GradientDrawable dialogDrawable = new GradientDrawable();
        if (type.equals("bottom")) {
            // The radius comes from the config value in dp, with 10 passed as the default. In the
            // eight-value array each corner takes an x/y pair in the order top-left, top-right,
            // bottom-right, bottom-left, so only the top corners are rounded. With a config of
            // "16", both top corners get 16 dp and the bottom edge stays square, fitting a sheet
            // attached to the screen bottom.
            float radius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
            dialogDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            dialogDrawable.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        }
        dialogDrawable.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAccountBackgroundColor(), 4));
        dialogBind.rootdialog.setBackground(dialogDrawable);

        dialogBind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, dialogBind.loading);
        dialogBind.loading.setVisibility(View.GONE);
        dialogBind.headerTv.setText(appTexts.getCreateNewTicket());
        X1.a(appConfig, fontHolder, true, dialogBind.headerTv);
        dialogBind.headerTv.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));

        X1.a(appConfig, fontHolder, false, dialogBind.subjectTv);
        dialogBind.subjectTv.setText(appTexts.getSubject());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.subjectTv);

        dialogBind.priorityTv.setText(appTexts.getPriority());
        X1.a(appConfig, fontHolder, false, dialogBind.priorityTv);
        dialogBind.priorityTv.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));

        X1.a(appConfig, fontHolder, false, dialogBind.replyTv);
        dialogBind.replyTv.setText(appTexts.getTicketText());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.replyTv);

        X1.a(appConfig, fontHolder, false, dialogBind.attachmentTv);
        dialogBind.attachmentTv.setText(appTexts.getAttachmentFile());
        TextColorStyler.apply(appConfig, context, isDark, 4, dialogBind.attachmentTv);

        // When the attachment setting is exactly "0", the label, picker and limits text are
        // hidden. fileVal then stays empty, so submit sends an empty file name.
        if (appConfig.getTicketsAttachmentEnable().equals("0")) {
            dialogBind.attachmentTv.setVisibility(View.GONE);

            dialogBind.fileWrapper.setVisibility(View.GONE);
            dialogBind.fileLimits.setVisibility(View.GONE);
        }
        GradientDrawable fileWrapperDrawable = new GradientDrawable();
        // Y1.a(appConfig) supplies the corner radius for every field background in this dialog;
        // the picker, text fields and spinner all use it.
        fileWrapperDrawable.setCornerRadius(Y1.a(appConfig));
        fileWrapperDrawable.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        fileWrapperDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));

        dialogBind.fileIc.setColorFilter(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5), PorterDuff.Mode.SRC_IN);
        // The check and delete icons use fixed colours rather than config colours.
        dialogBind.fileUploadCheck.setColorFilter(AppUtil.parseColor("#00d004"), PorterDuff.Mode.SRC_IN);
        dialogBind.fileDelete.setColorFilter(AppUtil.parseColor("#e60000"), PorterDuff.Mode.SRC_IN);
        X1.a(appConfig, fontHolder, false, dialogBind.fileText);
        TextColorStyler.apply(appConfig, activity, isDark, 4, dialogBind.fileText);
        dialogBind.fileWrapper.setBackground(fileWrapperDrawable);

        dialogBind.fileLoading.setIndicator(appConfig.getLoadingModel());
        dialogBind.fileLoading.setIndicatorColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

        X1.a(appConfig, fontHolder, false, dialogBind.fileLimits);
        TextColorStyler.apply(appConfig, activity, isDark, 1, dialogBind.fileLimits);

        dialogBind.fileText.setText(appTexts.getSelectFile());
        // The limits text always includes the configured maximum size, and the format list is
        // appended only when one is configured. A size of "5" with formats "pdf,jpg" yields the
        // size sentence followed by the "pdf,jpg" clause.
        String uploadLimits = "حداکثر حجم مجاز "+appConfig.getTicketsAttachmentMaxSize()+" مگابایت";
        if (!appConfig.getTicketsAttachmentFormats().equals("")) {
            uploadLimits += " و فرمت مجاز " + appConfig.getTicketsAttachmentFormats();
        }
        dialogBind.fileLimits.setText(uploadLimits);
        dialogBind.fileWrapper.setOnClickListener(new BaseAction() {
            @Override
            public void a() {

                // The picker asks for any content type. When formats are configured, they are
                // split on commas, trimmed and mapped to MIME types for EXTRA_MIME_TYPES, so "pdf,
                // png" becomes two entries, one for "pdf" and one for "png".
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.setType("*/*");
                if (!appConfig.getTicketsAttachmentFormats().equals("")) {
                    String[] formatsTmp = appConfig.getTicketsAttachmentFormats().split(",");
                    String[] filteredFormats = new String[formatsTmp.length];
                    for (int i = 0; i < formatsTmp.length; i++) {
                        filteredFormats[i] = AppUtil.getMimeType(formatsTmp[i].trim());
                    }
                    fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, filteredFormats);
                }
                // The chosen file comes back to onActivityResult under request code 10102; the
                // chooser itself is started on this activity.
                activity.startActivityForResult(Intent.createChooser(fileIntent, "Select File"), 10102);

            }
        });
        // Deleting returns the picker to its initial state. Clearing fileVal matters because
        // submit reads that field as the uploaded file name, and re-enabling the wrapper allows a
        // new pick.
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

        //region inits
        rand1 = AppUtil.randomInt(2, 5);
        // The operands are drawn with bounds 2 and 5, and 1 and 7, each time the dialog opens.
        // They stay in fields so SubmitClickListener can check the answer against the product
        // later.
        rand2 = AppUtil.randomInt(1, 7);
        //endregion


        //region bind to views
        X1.a(appConfig, fontHolder, false, dialogBind.captchaTv);
        // The question is built from the configured format string with both operands, then passed
        // through localizeDigits so the digits match the app's configured numerals.
        dialogBind.captchaTv.setText(AppUtil.localizeDigits(appConfig, String.format(appTexts.getMultiplyXInXIs(), rand1, rand2)));
        dialogBind.captchaTv.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4));
        GradientDrawable subjectDrawable = new GradientDrawable();
        subjectDrawable.setCornerRadius(Y1.a(appConfig));
        subjectDrawable.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        subjectDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));
        GradientDrawable spinnerDrawable = new GradientDrawable();
        spinnerDrawable.setCornerRadius(Y1.a(appConfig));
        spinnerDrawable.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        spinnerDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));

        O.c(appConfig, fontHolder, false, dialogBind.subjectEt);
        p7.b(appConfig, context, isDark, 4, dialogBind.subjectEt);
        // The same subjectDrawable instance is set as the background of both the subject and
        // captcha inputs.
        dialogBind.subjectEt.setBackground(subjectDrawable);
        O.c(appConfig, fontHolder, false, dialogBind.captchaEt);
        p7.b(appConfig, context, isDark, 4, dialogBind.captchaEt);
        dialogBind.captchaEt.setBackground(subjectDrawable);

        dialogBind.prioritySpinner.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        dialogBind.prioritySpinner.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4));
        dialogBind.prioritySpinner.setBackground(spinnerDrawable);

        GradientDrawable replyDrawable = new GradientDrawable();
        replyDrawable.setCornerRadius(Y1.a(appConfig));
        replyDrawable.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        replyDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(appConfig, activity, isDark, "#81818133", 1));


        O.c(appConfig, fontHolder, false, dialogBind.replyEt);
        p7.b(appConfig, context, isDark, 4, dialogBind.replyEt);
        dialogBind.replyEt.setBackground(replyDrawable);

        // The two lists run in parallel: index i holds priority value i + 1, so 1 is low, 2 is
        // middle and 3 is high. The selection listener below depends on this order and computes
        // position + 1 instead of looking the value up.
        ArrayList<Integer> priorities = new ArrayList<>();
        ArrayList<String> showInSpinner = new ArrayList<>();

        priorities.add(1);
        showInSpinner.add(appTexts.getLow());
        priorities.add(2);
        showInSpinner.add(appTexts.getMiddle());
        priorities.add(3);
        showInSpinner.add(appTexts.getHigh());

        dialogBind.prioritySpinner.setup(offlineDAO, rootConfig, bind.root, activity, showInSpinner, appTexts.getPriority(), "", isDark);
        dialogBind.prioritySpinner.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        // indexOf(2) is 1, so the spinner starts on the middle entry, and the next line sets the
        // stored value to 2 to match.
        dialogBind.prioritySpinner.setSelectedIndex(priorities.indexOf(2));
        priority = 2;
        dialogBind.prioritySpinner.setOnSpinnerItemSelect(new AlmelixSpinner.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String title) {
                // Choosing "high" at position 2 gives priority 3; the value is read only when the
                // encrypted text returns, not at the moment of the click.
                priority = position + 1;
            }
        });

        CardStyler.style(appConfig, dialogBind.submitCard);
        dialogBind.submitCard.setRadius(Y1.a(appConfig));
        dialogBind.submitText.setText(appTexts.getCreateTicket());
        FontApplier.applyButtonTextColor(appConfig, dialogBind.submitText);
        X1.a(appConfig, fontHolder, false, dialogBind.submitText);
        // The listener receives the dialog so its messages appear on the dialog window and a later
        // success can dismiss it.
        dialogBind.submitCard.setOnClickListener(new SubmitClickListener(this, dialog));
        //endregion

        AppConfig AppConfig = this.appConfig;
        // The dialog follows the same configured "rtl" or left-to-right choice that onCreate
        // applies to the activity.
        if (dialog.getWindow() != null) {
            if (AppConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();

    }

    /**
     * Shared between the newest dialog and the submit classes; each opening of the dialog
     * overwrites all three, so the field default of 1 for priority is replaced by 2 before it is
     * read.
     */
    int rand1;
    int rand2;
    int priority = 1;
    /**
     * Handles the submit tap in strict order: all three inputs must be non-empty, then the captcha
     * must match, then the parser must exist, and only then does asynchronous encryption start.
     * The loading indicator replaces the submit button as soon as validation passes, and every
     * later failure path in this class or its callback puts the button back.
     */
    private static class SubmitClickListener extends BaseAction {

        private final TicketsActivity activity;
        private final Dialog dialog;

        public SubmitClickListener(TicketsActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
        @Override
        public void a() {
            // The keyboard is closed before any message, and messages are attached to the dialog's
            // decor view so they appear above the dialog rather than behind it.
            AppUtil.hideKeyboard(activity.activity);
            if (!AppUtil.hasText(activity.dialogBind.subjectEt)||!AppUtil.hasText(activity.dialogBind.replyEt)||!AppUtil.hasText(activity.dialogBind.captchaEt)){
                AppUtil.showMessage(activity.appConfig,activity.activity,(ViewGroup)dialog.getWindow().getDecorView(), activity.appTexts.getFieldsCantBeEmpty());
            }else{
                activity.dialogBind.loading.setVisibility(View.VISIBLE);
                activity.dialogBind.submitCard.setVisibility(View.GONE);
                String subject = TextSanitizer.getTrimmedText(activity.dialogBind.subjectEt);
                String reply = TextSanitizer.getTrimmedText(activity.dialogBind.replyEt);
                String captcha = TextSanitizer.getTrimmedText(activity.dialogBind.captchaEt);
                // Holds the server-side name stored by a successful upload, or an empty string
                // when nothing was attached or the attachment was deleted.
                String uploadedFile = activity.dialogBind.fileVal.getText().toString().trim();
                // The answer must equal the product exactly as a decimal string, e.g. rand1 = 3
                // and rand2 = 4 expect "12"; leading zeros or spaces left by getTrimmedText would
                // not match.
                // On a mismatch the loading state is rolled back so the user can retry.
                if (captcha.equals(String.valueOf(activity.rand1 * activity.rand2))) {
                    // stringParser is created only when OnlineDAO completes, so a submit before
                    // then shows a generic error and restores the button.
                    if (activity.stringParser == null) {
                        AppUtil.showMessage(activity.appConfig,activity.activity,(ViewGroup)dialog.getWindow().getDecorView(), activity.appTexts.getError());
                        activity.dialogBind.loading.setVisibility(View.GONE);
                        activity.dialogBind.submitCard.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Only the ticket text goes through encryptAsync; the subject and file name
                    // travel unchanged inside the callback and are sent together with the
                    // encrypted result.
                    activity.stringParser.encryptAsync(reply, new TicketSubmitCallback(this, subject, uploadedFile));
                } else {
                    //error msg
                    AppUtil.showMessage(activity.appConfig,activity.activity,(ViewGroup)dialog.getWindow().getDecorView(), activity.appTexts.getWrongCaptcha());
                    activity.dialogBind.loading.setVisibility(View.GONE);
                    activity.dialogBind.submitCard.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    /**
     * Continues the submit once encryption finishes. The field named encodedSubject holds the
     * trimmed subject exactly as typed.
     */
    private static class TicketSubmitCallback implements NativeStringParser.StringCallback {

        private final SubmitClickListener parent;
        private final String encodedSubject;
        private final String uploadedFile;

        private TicketSubmitCallback(SubmitClickListener parent, String encodedSubject, String uploadedFile) {
            this.parent = parent;
            this.encodedSubject = encodedSubject;
            this.uploadedFile = uploadedFile;
        }
        /** An encryption failure sends nothing and gives the submit button back. */
        @Override
        public void onError(String error) {
            parent.activity.dialogBind.loading.setVisibility(View.GONE);
            parent.activity.dialogBind.submitCard.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(String result) {
            // The body sent is the encrypted result; priority is read from the activity now, so it
            // reflects the spinner value when encryption finished.
            parent.activity.onlineDAO.createNewTicket(parent.activity.offlineDAO.getUserId(), encodedSubject, result, uploadedFile, parent.activity.priority, new OnlineDAO.HelperCallback<String>() {
                @Override
                public void onError(String message) {
                    // A failed create leaves the dialog open with its inputs intact and restores
                    // the submit button so the user can retry.
                    AppUtil.showToast(parent.activity.context,message);
                    parent.activity.dialogBind.loading.setVisibility(View.GONE);
                    parent.activity.dialogBind.submitCard.setVisibility(View.VISIBLE);
                }
                @Override
                public void onSuccess(String message) {
                    // On success the list is reloaded and the dialog dismissed. The submit button
                    // stays hidden, which is harmless because the dialog is closing.
                    parent.activity.dialogBind.loading.setVisibility(View.GONE);
                    parent.activity.GetTickets();
                    AppUtil.showToast(parent.activity.context, message);
                    parent.dialog.dismiss();
                }
            });
        }

    }

    /**
     * Wired only after OnlineDAO completes, so before that a pull on the swipe layout triggers no
     * reload.
     */
    private void SwipeRefreshHandler() {
        bind.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetTickets();
            }
        });
    }


    /**
     * Closes the dialog it was built with; the close icon uses it.
     */
    private static class DismissClickListener extends BaseAction {

        private final Dialog dialog;

        public DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void a() {
            dialog.dismiss();
        }

    }

    /**
     * Installs a new layout manager and adapter on every load, replacing the previous list. The
     * click callback indexes into the same list passed to the adapter, converts the numeric id to
     * a string extra, and opens the ticket under request code 111.
     */
    private void ShowTicketsInRecyclerView(final List<Ticket> tickets) {
        bind.recyclerview.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        bind.recyclerview.setLayoutManager(layoutManager);
        bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
        TicketsAdapter t_a = new TicketsAdapter(tickets, rootConfig,fontHolder, activity, isDark);
        bind.recyclerview.setAdapter(t_a);
        t_a.setClickCallBack(new TicketsAdapter.TicketClickCallBack() {
            @Override
            public void onTicketClick(int index) {
                Intent intent = new Intent(context, TicketShowActivity.class);
                intent.putExtra("ticket_id", String.valueOf(tickets.get(index).getId()));
                intent.putExtra("ticket_subject",tickets.get(index).getSubject());
                startActivityForResult(intent, 111);
            }
        });
    }

    /**
     * Checks the request codes independently: 111 with an OK result reloads the tickets, and 10102
     * with an OK result and data handles a picked attachment. Every result then goes to
     * AppUtil.handleActivityResult, except when an oversized file returns early and skips that
     * call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 111){
            if(resultCode == RESULT_OK){
                GetTickets();
            }
        }
        if (requestCode == 10102) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The configured maximum is in megabytes, with 50 passed as the default; "5"
                    // gives 1024 × 1024 × 5 = 5,242,880 bytes.
                    int maxSizeInB = 1024 * 1024 * AppUtil.parseIntOrDefault(50,appConfig.getTicketsAttachmentMaxSize());
                    try {
                        InputStream stream = getContentResolver().openInputStream(uri);
                        // The bytes are counted, as available() is no file size for a content
                        // resolver's stream.
                        long fileSizeA = AppUtil.countBytes(stream, maxSizeInB);
                        // A larger file shows the size-limit toast and returns, so the picker
                        // state in the dialog is left unchanged.
                        if (fileSizeA > maxSizeInB) {
                            //error
                            AppUtil.showToast(context,appTexts.getTheUploadedFileSizeIsMoreThanLimit());
                            return;
                        } else {
                            // The picked file is always uploaded, but the picker views are updated
                            // only when a dialog binding exists.
                            if (dialogBind != null) {
                                dialogBind.fileTextWrapper.setGravity(Gravity.END);
                                dialogBind.fileText.setText(AppUtil.formatFileName(AppUtil.getFileName(activity,uri)));
                                dialogBind.fileIc.setVisibility(View.GONE);
                                dialogBind.fileLoading.setVisibility(View.VISIBLE);
                                // The wrapper is disabled while uploading so a second pick cannot
                                // start alongside the first.
                                dialogBind.fileWrapper.setEnabled(false);
                            }
                            uploadFile(uri);
                        }
                    } catch (IOException e) {
                        // An IOException from opening or reading the stream is only printed; no
                        // upload starts and the dialog is not updated.
                        e.printStackTrace();
                    }
                }
            }
        }
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    /**
     * Converts the content Uri to a File and uploads it for the current user. An error shows its
     * message and returns the picker to its initial state. Success stores the returned name in
     * fileVal, which is the value submit later sends, shows the check and delete icons, and keeps
     * the wrapper disabled, so choosing another file first requires delete.
     */
    private void uploadFile(Uri media) {
        File file = AppUtil.uriToFile(activity, media);
        onlineDAO.uploadFile(offlineDAO.getUserId(), file, new OnlineDAO.UploadCallback() {
            @Override
            public void onError9(SimpleError error) {
                AppUtil.showToast(context,error.getErrorMessage());
                if (dialogBind != null) {
                    dialogBind.fileUploadCheck.setVisibility(View.GONE);
                    dialogBind.fileLoading.setVisibility(View.GONE);
                    String fileUploadText = appTexts.getSelectFile();
                    dialogBind.fileText.setText(fileUploadText);
                    dialogBind.fileIc.setVisibility(View.VISIBLE);
                    dialogBind.fileWrapper.setEnabled(true);
                    dialogBind.fileTextWrapper.setGravity(Gravity.START);
                }
            }

            @Override
            public void onSuccess(String uploadedFileName) {
                if (dialogBind != null) {
                    dialogBind.fileVal.setText(uploadedFileName);
                    dialogBind.fileUploadCheck.setVisibility(View.VISIBLE);
                    dialogBind.fileDelete.setVisibility(View.VISIBLE);
                    dialogBind.fileLoading.setVisibility(View.GONE);
                    dialogBind.fileWrapper.setEnabled(false);
                }
            }
        });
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
        inflater = activity.getLayoutInflater();
        // Apply the configured start theme unless the user has changed it
        PrefManager themePrefs = J1.b(activity, activity);
        String changedByUser = themePrefs.a("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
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
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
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
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.j();
            } else {
                themePrefs.b("DarkThemeByOS", "0");
                themePrefs.b("DarkTheme", "0");
            }
        }
        // isDark is read from sharedPrefDAO after the block above and may still be overridden by
        // the OS check below.
        isDark = sharedPrefDAO.g();
        // Follow the system night mode when the theme depends on the device
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (Build.VERSION.SDK_INT >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            // On API 29 and above, a DarkThemeByOS value other than empty or "0" lets the
            // night_mode resource decide. "night" stores DarkTheme "1" through K1.b and sets
            // isDark to true, whatever was read before.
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
        // Style the status bar, navigation bar and window flags
        PrefManager windowPrefs = new PrefManager(activity);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // In the light status bar mode, which is "1", dark icons are requested and the colour -1
        // is used, which as an ARGB int is 0xFFFFFFFF, opaque white.
        if (windowPrefs.g()) {
            StatusBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            insetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(-1);
        } else {
            StatusBarStyler.applyConfigColor(insetsController, false, appConfig, window);
        }
        // On API 27 and above, the navigation bar gets the same three-way choice as the status
        // bar. Older versions use NavBarLegacyStyler or a fixed colour for the light mode, without
        // requesting light navigation icons.
        if (Build.VERSION.SDK_INT >= 27) {
            if (windowPrefs.g()) {
                NavBarStyler.applyDarkTheme(insetsController, false, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                insetsController.setAppearanceLightNavigationBars(true);
                window.setNavigationBarColor(-1);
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
        if (SecureFlagHelper.isEnabled(appConfig, "1")) {
            // FLAG_SECURE keeps the window out of screenshots and off non-secure displays; both
            // flags are cleared explicitly when their settings are off.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.i()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Any value not listed falls through to FULL_USER, the same result as "full_user".
        switch (appConfig.getOrientationLimit()){
            case "full_user": activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER); break;
            case "full_sensor": activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR); break;
            case "portrait": activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); break;
            case "landscape": activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); break;
            default:activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER); break;
        }
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            // The direction is applied before the layout is inflated, so the views are built with
            // it.
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);
        bind = ActivityTicketsBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        CreateActionBar();
        ColorsAndBackgroundsHandler();
        // The ticket list and the swipe handler are only wired once OnlineDAO reports completion;
        // stringParser is also created here, so a submit before this callback has fired only
        // shows an error.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                SwipeRefreshHandler();
                GetTickets();
            }
            @Override
            public void onError(String message) {
                // A setup failure only shows a toast with an "Error: " prefix; in that case the
                // list is never loaded, swipe refresh is never wired and stringParser stays null.
                ToastHelper.show("Error: ",message,context);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // offlineDAO is closed when the screen is destroyed; GetTickets results that arrive later
        // are dropped by their isDestroyed checks.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

}

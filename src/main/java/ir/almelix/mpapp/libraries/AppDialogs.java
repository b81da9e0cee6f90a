/*
 * Builds and shows the app's themed dialogs and bank-account rows for one activity, using its
 * RootConfig and a dark-theme flag read once from shared preferences. The simple, custom and login
 * dialogs follow one recipe: inflate dialog_simple, then pick a bottom sheet or a full-width
 * Dialog from the configured dialog type. They then style the background, icons, fonts, colours
 * and button radii from AppConfig, hide unused parts, attach the small listener classes, set the
 * layout direction and show. showOkDialog uses the same layout with fixed colours instead of the
 * config. Button choices reach callers through DialogCallback, and some buttons instead start an
 * action through a fresh ActionRouter.
 */
package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.databinding.BankAccountItemRowBinding;
import ir.almelix.mpapp.fragments.cart.CartShippingCallback;
import ir.almelix.mpapp.libraries.AlmelixSpinner.ItemSelectListener;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Province;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.FontStyler;

import java.util.ArrayList;
import java.util.List;

public final class AppDialogs {

    /**
     * Kept with the activity, rootConfig and tapsell only to hand to the ActionRouter that the
     * login and quiz dialogs create on a button press.
     */
    public final ViewGroup container;
    public final AppCompatActivity activity;
    public SpinnerItemsAdapter spinnerAdapter = null;
    public final OfflineDAO tapsell;
    public final RootConfig rootConfig;
    /**
     * Fixed at construction, so a later change to the DarkTheme preference does not reach an
     * existing instance.
     */
    public final boolean darkTheme;
    public View dialogView;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String address;
    public String postalCode;
    public CartShippingCallback cartItem;
    public List<City> cities;
    public final ArrayList provinceNames = new ArrayList();
    public ItemSelectListener selectListener;
    public final ArrayList cityNames = new ArrayList();
    /**
     * Turns the configured font path into typefaces for every dialog text view and bank-account
     * row.
     */
    public final FontHolder fontHelper;

    /**
     * Reads default shared preferences right away, so the activity must already be usable as a
     * Context; the passed rootConfig supplies all styling and text for later dialogs.
     */
    public AppDialogs(ViewGroup container, AppCompatActivity activity, RootConfig rootConfig, OfflineDAO tapsell) {
        this.container = container;
        this.activity = activity;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.tapsell = tapsell;
        this.rootConfig = rootConfig;
        String cacheTheme = sharedPreferences.getString("DarkTheme", "");
        // Any stored value other than empty or "0" means dark: a missing key gives "" and so
        // light, "0" gives light, and "1" or "true" gives dark.
        this.darkTheme = !cacheTheme.equals("") && !cacheTheme.equals("0");
        this.fontHelper = new FontHolder(activity);
    }

    // Returns the id of the province with the given name, or 1 when none matches.
    public static int getProvinceId(String name, List list) {
        // The cast is unchecked, so the list must hold Province objects; with duplicate names the
        // first one in list order wins.
        for (Province province : (List<Province>) list) {
            if (province.getName().equals(name)) {
                return province.getId();
            }
        }
        return 1;
    }

    /**
     * Shows a message with a single OK button that only dismisses. The cancelable flag controls
     * both back or outside dismissal and whether the close icon appears. Nothing is reported back
     * to the caller.
     */
    public void showSimpleDialog(String title, String message, boolean cancelable) {
        RootConfig rootConfig = this.rootConfig;
        AppConfig appConfig = rootConfig.getAppConfig();
        AppText appText = rootConfig.getAppText();
        String type = appConfig.getDialogType();

        // The theme comes from both the dialog type and darkTheme, so one config gives light and
        // dark variants.
        int dialogTheme = AppUtil.getDialogTheme(type, this.darkTheme);
        View dialogView = View.inflate(this.activity, R.layout.dialog_simple, null);
        Dialog dialog;
        // Only the exact type "bottom" gives a bottom sheet; any other value, including an empty
        // one, gives a plain Dialog.
        if (type.equals("bottom")) {
            dialog = new BottomSheetDialog(this.activity, dialogTheme);
        } else {
            dialog = new Dialog(this.activity, dialogTheme);
        }

        dialog.setContentView(dialogView);
        dialog.setCancelable(cancelable);
        // Keeps the soft keyboard from opening when the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A plain Dialog is stretched to the screen width with wrapped height; bottom sheets keep
        // their own sizing.
        if (!type.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout background = dialogView.findViewById(R.id.dialog_background);
        IconicsImageView iconView = dialogView.findViewById(R.id.icon);
        IconicsImageView closeIcon = dialogView.findViewById(R.id.close);
        TextView okButtonText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelButtonText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralButtonText = dialogView.findViewById(R.id.neutral_btn_text);
        CardView okButton = dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralButton = dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView info = dialogView.findViewById(R.id.desc);


        background.setBackground(AppUtil.getDialogBackground(appConfig, this.activity, this.darkTheme));
        iconView.setIcon(AppUtil.getIcon(appConfig.getDialogIconCode()));
        iconView.setColorFilter(AppUtil.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // The close icon appears only for cancelable dialogs; a non-cancelable one must be left
        // through its buttons.
        if (cancelable) {
            // A blank icon code hides the close view, though the icon, colour and listener below
            // are still assigned to it.
            if (appConfig.getDialogCloseIconCode().trim().equals("")) {
                closeIcon.setVisibility(View.GONE);
            }
            closeIcon.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
            closeIcon.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            closeIcon.setOnClickListener(new CloseIconListener(dialog));
        } else {
            closeIcon.setVisibility(View.GONE);
        }


        String fontPath = appConfig.getFontOfAppEnvironment();

        // The applyFontAndNext calls run innermost first and apply the font to OK, cancel, neutral and title
        // (the title with the true flag). Each returns the path for the next call, and the final
        // result sets the message font.
        info.setTypeface(this.fontHelper.getTypeface(FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, fontPath, false, okButtonText, appConfig), false, cancelButtonText, appConfig), false, neutralButtonText, appConfig), true, titleView, appConfig), false));


        // A title of only spaces counts as empty and hides the icon as well, so the dialog starts
        // directly with the message.
        if (title.trim().equals("")) {
            titleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        info.setText(message);

        // Checked after setText, so a whitespace-only message is set and then hidden.
        if (message.trim().equals("")) {
            info.setVisibility(View.GONE);
        }
        titleView.setTextColor(AppUtil.getThemedColor(this.activity, this.darkTheme, appConfig.getDialogHeaderColor(), 5));
        info.setTextColor(AppUtil.getThemedColor(this.activity, this.darkTheme, appConfig.getDialogTextColor(), 4));
        // Of the three buttons only OK stays visible here, labelled with the configured confirm
        // text.
        okButtonText.setText(appText.getSuperSimpleDialogConfirmText());
        okButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNeutralBtnColor()));
        // The radius string from config is turned into an int and then from dp to pixels; for
        // example, "8" gives 8 dp.
        okButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        cancelButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        neutralButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        okButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        cancelButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        neutralButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

        // Neutral and cancel are hidden even though their fonts and colours were set above.
        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        // The click listener sits on the label TextView inside the OK card, not on the card
        // itself.
        okButtonText.setOnClickListener(new DismissListener(dialog));

        if (dialog.getWindow() != null) {
            // Only the exact value "rtl" gives right-to-left; any other string, such as "RTL" or
            // "", gives left-to-right.
            String rtlKey = appConfig.getAppLayoutsDirection();
            if (rtlKey.equals("rtl")) {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();
    }

    /**
     * Shows a non-cancelable dialog in fixed light styling that ignores AppConfig and darkTheme.
     * It has a white rounded background, dark grey text, a blue OK button labelled with the
     * literal "OK" and a right-to-left layout. The only way out is OK, which dismisses and then
     * calls listener.onOk.
     */
    public void showOkDialog(String title, String message, DialogCallback listener) {
        int dialogTheme = R.style.NormalDialog;
        View dialogView = View.inflate(this.activity, R.layout.dialog_simple, null);
        Dialog dialog = new Dialog(this.activity, dialogTheme);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Always full width with wrapped height, since this dialog is never a bottom sheet.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout background = dialogView.findViewById(R.id.dialog_background);
        IconicsImageView iconView = dialogView.findViewById(R.id.icon);
        IconicsImageView closeIcon = dialogView.findViewById(R.id.close);
        TextView okButtonText = dialogView.findViewById(R.id.ok_btn_text);
        CardView okButton = dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralButton = dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView info = dialogView.findViewById(R.id.desc);

        // Built here rather than through AppUtil.getDialogBackground: a white fill with a 10 dp
        // corner radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(AppUtil.dpToPx(10));
        int defaultFlag = App.DEFAULT_FLAG;
        gradientDrawable.setColor(AppUtil.parseColor("#ffffff"));
        background.setBackground(gradientDrawable);
        iconView.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
        titleView.setText(title);
        info.setText(message);
        titleView.setTextColor(AppUtil.parseColor("#303030"));
        info.setTextColor(AppUtil.parseColor("#303030"));
        okButtonText.setText("OK");
        okButton.setCardBackgroundColor(AppUtil.parseColor("#D31D80E3"));

        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        // DismissThenOkListener calls onOk without a null check, so listener must not be null
        // here.
        okButtonText.setOnClickListener(new DismissThenOkListener(dialog, listener));
        dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        dialog.show();
    }

    /**
     * Shows a dialog with up to three buttons whose labels come from the caller; an empty label
     * hides that button. Each visible button dismisses the dialog and then calls the matching
     * DialogCallback method. The close icon and back or outside dismissal report nothing.
     */
    public void showCustomDialog(boolean cancelable, String title, String message, String okButtonTitle, String cancelButtonTitle, String neutralButtonTitle, DialogCallback listener) {
        RootConfig rootConfig = this.rootConfig;
        AppConfig appConfig = rootConfig.getAppConfig();
        AppText appText = rootConfig.getAppText();
        String type = appConfig.getDialogType();

        int dialogTheme = AppUtil.getDialogTheme(type, this.darkTheme);
        View dialogView = View.inflate(this.activity, R.layout.dialog_simple, null);
        Dialog dialog;
        if (type.equals("bottom")) {
            dialog = new BottomSheetDialog(this.activity, dialogTheme);
        } else {
            dialog = new Dialog(this.activity, dialogTheme);
        }

        dialog.setContentView(dialogView);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (!type.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout background = dialogView.findViewById(R.id.dialog_background);
        IconicsImageView iconView = dialogView.findViewById(R.id.icon);
        IconicsImageView closeIcon = dialogView.findViewById(R.id.close);
        TextView okButtonText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelButtonText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralButtonText = dialogView.findViewById(R.id.neutral_btn_text);
        CardView okButton = dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralButton = dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView info = dialogView.findViewById(R.id.desc);


        background.setBackground(AppUtil.getDialogBackground(appConfig, this.activity, this.darkTheme));
        iconView.setIcon(AppUtil.getIcon(appConfig.getDialogIconCode()));
        iconView.setColorFilter(AppUtil.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // CloseDialogListener only dismisses, so closing through the icon calls none of the
        // listener's methods.
        if (cancelable) {
            if (appConfig.getDialogCloseIconCode().trim().equals("")) {
                closeIcon.setVisibility(View.GONE);
            }
            closeIcon.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
            closeIcon.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            closeIcon.setOnClickListener(new CloseDialogListener(dialog));
        } else {
            closeIcon.setVisibility(View.GONE);
        }


        String fontPath = appConfig.getFontOfAppEnvironment();

        // Same font order as in showSimpleDialog.
        info.setTypeface(this.fontHelper.getTypeface(FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, fontPath, false, okButtonText, appConfig), false, cancelButtonText, appConfig), false, neutralButtonText, appConfig), true, titleView, appConfig), false));


        // The title is trimmed before the emptiness check, but the button labels and message below
        // are compared untrimmed.
        if (title.trim().equals("")) {
            titleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        info.setText(message);
        titleView.setTextColor(AppUtil.getThemedColor(this.activity, this.darkTheme, appConfig.getDialogHeaderColor(), 5));
        info.setTextColor(AppUtil.getThemedColor(this.activity, this.darkTheme, appConfig.getDialogTextColor(), 4));
        okButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNeutralBtnColor()));
        okButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        cancelButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        neutralButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        okButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        cancelButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        neutralButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

        // Exact match with "": a label of " " still shows a button with a blank-looking caption.
        if (okButtonTitle.equals("")) {
            okButton.setVisibility(View.GONE);
        } else {
            okButtonText.setText(okButtonTitle);
        }

        // Unlike showSimpleDialog, the message is hidden only when exactly empty, so "  " leaves
        // an empty visible text area.
        if (message.equals("")) {
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
        }

        if (cancelButtonTitle.equals("")) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButtonText.setText(cancelButtonTitle);
        }

        if (neutralButtonTitle.equals("")) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButtonText.setText(neutralButtonTitle);
        }


        // All three listeners tolerate a null listener, so a caller may pass null to get buttons
        // that only dismiss.
        okButtonText.setOnClickListener(new OkClickListener(dialog, listener));
        cancelButtonText.setOnClickListener(new CancelClickListener(dialog, listener));
        neutralButtonText.setOnClickListener(new NeutralClickListener(dialog, listener));

        if (dialog.getWindow() != null) {
            String rtlKey = appConfig.getAppLayoutsDirection();
            if (rtlKey.equals("rtl")) {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();
    }

    /**
     * Asks the user to log in. The title and OK label both use the configured login text, and
     * cancel uses the configured cancel text. The dialog can never be closed by back or an outside
     * touch and has no close icon, whatever cancelable is; that flag only decides what the cancel
     * button does.
     */
    public void showLoginDialog(String message, boolean cancelable) {
        RootConfig rootConfig = this.rootConfig;
        AppConfig appConfig = rootConfig.getAppConfig();
        AppText appText = rootConfig.getAppText();
        String type = appConfig.getDialogType();
        int dialogTheme = AppUtil.getDialogTheme(type, this.darkTheme);
        View dialogView = View.inflate(this.activity, R.layout.dialog_simple, null);
        Dialog dialog;
        if (type.equals("bottom")) {
            dialog = new BottomSheetDialog(this.activity, dialogTheme);
        } else {
            dialog = new Dialog(this.activity, dialogTheme);
        }

        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (!type.equals("bottom")) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout background = dialogView.findViewById(R.id.dialog_background);
        IconicsImageView iconView = dialogView.findViewById(R.id.icon);
        IconicsImageView closeIcon = dialogView.findViewById(R.id.close);
        TextView okButtonText = dialogView.findViewById(R.id.ok_btn_text);
        TextView cancelButtonText = dialogView.findViewById(R.id.cancel_btn_text);
        TextView neutralButtonText = dialogView.findViewById(R.id.neutral_btn_text);
        CardView okButton = dialogView.findViewById(R.id.ok_btn);
        CardView cancelButton = dialogView.findViewById(R.id.cancel_btn);
        CardView neutralButton = dialogView.findViewById(R.id.neutral_btn);
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView info = dialogView.findViewById(R.id.desc);

        background.setBackground(AppUtil.getDialogBackground(appConfig, this.activity, this.darkTheme));
        iconView.setIcon(AppUtil.getIcon(appConfig.getDialogIconCode()));
        iconView.setColorFilter(AppUtil.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        closeIcon.setVisibility(View.GONE);
        String fontPath = appConfig.getFontOfAppEnvironment();

        info.setTypeface(this.fontHelper.getTypeface(FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, FontStyler.applyFontAndNext(this.fontHelper, fontPath, false, okButtonText, appConfig), false, cancelButtonText, appConfig), false, neutralButtonText, appConfig), true, titleView, appConfig), false));

        titleView.setText(appText.getLogin());
        info.setText(message);
        titleView.setTextColor(AppUtil.getThemedColor(this.activity, this.darkTheme, appConfig.getDialogHeaderColor(), 5));
        info.setTextColor(AppUtil.getThemedColor(this.activity, this.darkTheme, appConfig.getDialogTextColor(), 4));
        okButtonText.setText(appText.getLogin());
        cancelButtonText.setText(appText.getCancel());
        okButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNeutralBtnColor()));
        okButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        cancelButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        neutralButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        okButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        cancelButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        neutralButtonText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

        neutralButton.setVisibility(View.GONE);
        // Cancel is made visible here, which gives the user a way out besides logging in.
        cancelButton.setVisibility(View.VISIBLE);
        // Starts action "105" through a new ActionRouter built from this instance's state; this
        // handler does not dismiss the dialog itself.
        okButtonText.setOnClickListener(new BaseAction() {

            @Override
            public void a() {
                RootConfig rootConfig = AppDialogs.this.rootConfig;
                OfflineDAO tapsell = AppDialogs.this.tapsell;
                AppCompatActivity activity = AppDialogs.this.activity;
                ViewGroup container = AppDialogs.this.container;
                ActionRouter actionRouter = new ActionRouter(container, activity, rootConfig, tapsell);
                actionRouter.runAction("105", "");
            }
        });
        cancelButtonText.setOnClickListener(new BaseAction() {

            @Override
            public void a() {
                // With cancelable true the cancel button closes the whole activity; with false it
                // only dismisses the dialog and leaves the screen open.
                if (cancelable) {
                    AppDialogs.this.activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        if (dialog.getWindow() != null) {
            String rtlKey = appConfig.getAppLayoutsDirection();
            if (rtlKey.equals("rtl")) {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.apply(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();
    }


    /**
     * Inflates one bank-account row showing data, title and owner, styles it from appConfig and
     * darkTheme, and appends it to the given container, not the container field. Its copy icon
     * puts a cleaned copy of data on the clipboard.
     */
    public void addBankAccountRow(final String data, String title, String owner, LinearLayout container, final AppConfig appConfig, final AppText appText) {
        Activity activity1 = this.activity;
        BankAccountItemRowBinding binding = BankAccountItemRowBinding.inflate(activity1.getLayoutInflater());
        // The data text gets the configured font directly, while title and owner go through X1.a
        // with different flags.
        binding.biData.setTypeface(this.fontHelper.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        X1.a(appConfig, this.fontHelper, false, binding.biTitle);
        X1.a(appConfig, this.fontHelper, true, binding.biOwner);
        binding.biCard.setCardBackgroundColor(AppUtil.resolveColor(appConfig, activity1, this.darkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 4));
        binding.biData.setTextColor(AppUtil.getThemedColor(activity1, this.darkTheme, appConfig.getDialogTextColor(), 5));
        binding.biTitle.setTextColor(AppUtil.getThemedColor(activity1, this.darkTheme, appConfig.getDialogTextColor(), 5));
        binding.biOwner.setTextColor(AppUtil.getThemedColor(activity1, this.darkTheme, appConfig.getDialogTextColor(), 5));
        binding.biCopy.setColorFilter(AppUtil.getThemedColor(activity1, this.darkTheme, appConfig.getAppEnvironmentTextColor(), 4), PorterDuff.Mode.SRC_IN);
        binding.biCopy.setOnClickListener(new BaseAction() {

            @Override
            public void a() {
                String dataVal = data;
                // replaceAll takes a regex, but "-", " " and "_" match literally there; for
                // example, data "12-34 56_78" becomes "12345678".
                String value = dataVal.replaceAll("-", "");
                value = value.replaceAll(" ", "");
                value = value.replaceAll("_", "");
                Activity activity2 = AppDialogs.this.activity;
                ClipboardManager clipboard = (ClipboardManager) activity2.getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; value is the text that gets pasted.
                android.content.ClipData clip = ClipData.newPlainText("appmaker.example", value);
                // When the clipboard service is unavailable, nothing is copied and no toast is
                // shown.
                if (clipboard != null && clip != null) {
                    clipboard.setPrimaryClip(clip);
                    String copyToClipboardSuccessful = appText.getCopyToClipboardSuccessful();
                    AppUtil.showToast(activity2, copyToClipboardSuccessful);
                }
            }
        });

        // The row shows data as given, with its separators; only the copied value is stripped.
        binding.biData.setText(data);
        binding.biTitle.setText(title);
        binding.biOwner.setText(owner);
        // Uses the container parameter, which shadows the field of the same name.
        container.addView(binding.getRoot());
    }

    /**
     * Tells the user that a quiz must be passed before this content opens. The go button opens the
     * quiz through ActionRouter (action "126"); cancel leaves the screen, since its content stays
     * locked until the quiz is passed.
     */
    public void dialogGotoDependedQuiz(String quizId, String message) {
        AppText appText = this.rootConfig.getAppText();
        // Non-cancelable, and the empty neutral label hides that button, so onNeutral is never
        // reached through it.
        showCustomDialog(false, appText.getDependedQuiz(), message, appText.getGotoDependedQuiz(), appText.getCancel(), "", new DialogCallback() {

            @Override
            public void onCancel() {
                AppDialogs.this.activity.finish();
            }

            @Override
            public void onNeutral() {
            }

            @Override
            public void onOk() {
                // quizId is passed as the action's argument to a new ActionRouter built on each
                // press.
                new ActionRouter(AppDialogs.this.container, AppDialogs.this.activity, AppDialogs.this.rootConfig, AppDialogs.this.tapsell).runAction("126", quizId);
            }
        });
    }

    /**
     * Receives the update dialog's choice: update opens the store page of the new version, and exit
     * closes the app when a forced update is refused.
     */
    public interface UpdateDialogCallback {

        void onExit();

        void onUpdate();
    }

    /**
     * Receives the custom dialog's button choice, and each method runs after the dialog has been
     * dismissed. showOkDialog calls only onOk.
     */
    public interface DialogCallback {

        void onCancel();

        void onNeutral();

        void onOk();
    }

}

/*
 * Confirms a typed order-return reason before it is submitted. showReturnDialog reads the reason
 * from the request dialog's binding and, if it is too short, rejects it with a message shown over
 * that dialog. Otherwise it opens a second confirmation dialog that repeats the reason. The
 * confirmation's cancel text gets a DismissDialogListener for the confirmation dialog alone. Its
 * submit text hands this action, the new dialog and the reason to SubmitReturnRequestListener,
 * which can reach the stored listener and config through it.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.activities.DismissDialogListener;
import ir.almelix.mpapp.activities.OrderActivity$ReturnRequestCallback;
import ir.almelix.mpapp.databinding.DialogReturnOrderReqBinding;
import ir.almelix.mpapp.databinding.DialogReturnOrderReqConfirmBinding;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;

public final class ReturnRequestDialogAction extends ActionHandler {
    public final AppDialogs context;
    public final DialogReturnOrderReqBinding binding;
    public final AppConfig config;

    public final Dialog dialog;

    public final AppText texts;
    public final String layoutType;
    public final int theme;
    public final OrderActivity$ReturnRequestCallback listener;

    public ReturnRequestDialogAction(AppDialogs context, DialogReturnOrderReqBinding binding, AppConfig config, Dialog dialog, AppText texts, String layoutType, int theme, OrderActivity$ReturnRequestCallback listener) {
        this.context = context;
        this.binding = binding;
        this.config = config;
        this.dialog = dialog;
        this.texts = texts;
        this.layoutType = layoutType;
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    public final void showReturnDialog() {
        String string = TextSanitizer.getTrimmedText(this.binding.reason);
        // Fewer than three characters is rejected: "ab" (length 2) shows the please-explain
        // message, while "abc" goes on to the confirmation.
        if (string.length() < 3) {
            // The request dialog's decor view is passed as the parent for the message.
            AppUtil.showMessage(this.config, this.context.activity, (ViewGroup) this.dialog.getWindow().getDecorView(), this.texts.getPleaseEnterExplainField());
            return;
        } else {

            final Dialog dialog2;
            DialogReturnOrderReqConfirmBinding binding = DialogReturnOrderReqConfirmBinding.inflate(context.activity.getLayoutInflater());
            // Only the exact string "bottom" selects a BottomSheetDialog; any other layoutType,
            // including a different casing, gets a plain Dialog with the same theme.
            if (layoutType.equals("bottom")) {
                dialog2 = new BottomSheetDialog(context.activity, theme);
            } else {
                dialog2 = new Dialog(context.activity, theme);
            }
            dialog2.setContentView(binding.getRoot());
            dialog2.setCancelable(true);
            // 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the keyboard closed when the confirmation
            // opens.
            dialog2.getWindow().setSoftInputMode(2);
            if (!layoutType.equals("bottom")) {
                // Sets the width to MATCH_PARENT and the height to WRAP_CONTENT; bottom sheets
                // keep their own layout.
                dialog2.getWindow().setLayout(-1, -2);
            }
            binding.dialogBackground.setBackground(AppUtil.getDialogBackground(config, context.activity, context.darkTheme));
            FontStyler.apply(config, context.fontHelper, false, binding.okBtnText);
            FontStyler.apply(config, context.fontHelper, false, binding.cancelBtnText);
            FontStyler.apply(config, context.fontHelper, true, binding.title);
            FontStyler.apply(config, context.fontHelper, false, binding.desc);
            FontStyler.apply(config, context.fontHelper, true, binding.reasonText);
            binding.title.setText(texts.getAreYouSure());
            binding.reasonText.setText(string);
            binding.desc.setText(texts.getAreYouSureToSubmitReturnReqWithBelowExplain());
            binding.title.setTextColor(AppUtil.getThemedColor(context.activity, context.darkTheme, this.config.getDialogHeaderColor(), 5));
            binding.desc.setTextColor(AppUtil.getThemedColor(this.context.activity, this.context.darkTheme, this.config.getDialogTextColor(), 4));
            binding.reasonText.setTextColor(AppUtil.getThemedColor(this.context.activity, this.context.darkTheme, this.config.getDialogTextColor(), 4));
            // The submit button uses the dialog's negative-button color, and the edit button uses
            // the neutral color.
            binding.okBtn.setCardBackgroundColor(AppUtil.parseColor(this.config.getDialogNegativeBtnColor()));
            binding.cancelBtn.setCardBackgroundColor(AppUtil.parseColor(this.config.getDialogNeutralBtnColor()));
            binding.okBtn.setRadius(CornerRadius.fromConfig(this.config));
            binding.cancelBtn.setRadius(CornerRadius.fromConfig(this.config));
            binding.okBtnText.setText(this.texts.getSubmitRequest());
            FontApplier.applyButtonTextColor(this.config, binding.okBtnText);
            binding.cancelBtnText.setText(this.texts.getEditExplain());
            FontApplier.applyButtonTextColor(this.config, binding.cancelBtnText);
            // Both listeners are set on the text views, not on the card buttons around them.
            binding.cancelBtnText.setOnClickListener(new DismissDialogListener(dialog2));
            // The reason string is captured here, so later edits to the request field do not
            // change what this confirmation submits.
            binding.okBtnText.setOnClickListener(new SubmitReturnRequestListener(this, dialog2, string));
            // Direction 1 is passed when the config says "rtl" and 0 for anything else; the step
            // is skipped when the window is null.
            if (dialog2.getWindow() != null) {
                if (this.config.getAppLayoutsDirection().equals("rtl")) {
                    DialogDirection.apply(dialog2, 1);
                } else {
                    DialogDirection.apply(dialog2, 0);
                }
            }
            dialog2.show();
        }
    }
}

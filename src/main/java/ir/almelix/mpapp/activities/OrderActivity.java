/*
 * Shows one order loaded from the server, lets a waiting order be paid on GatewayActivity and lets
 * a finished order get a return request. onCreate reads the configs, styles the views into a
 * loading state and, for a logged-in user, builds an OnlineDAO whose completion starts OrderTask.
 * OrderTask fills the screen through showOrder or showEmpty. Coming back from the gateway (request
 * code 2611) and a sent return request both run OrderTask again. The tasks and dialogs share the
 * host's fields, so onlineDAO must exist before any of them runs.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.databinding.ActivityOrderBinding;
import ir.almelix.mpapp.databinding.DialogReturnOrderReqBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OrderItemResponseHandler;
import ir.almelix.mpapp.dataproviders.OrderResponseHandler;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.OrderNotesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.CornerRadius;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.ReturnRequestDialogAction;
import ir.tapsell.plus.U1;

import java.util.HashMap;
import java.util.List;

/**
 * One shop order: its status, items, shipping data, notes and total. A waiting order can be paid
 * (and is sent to the gateway right away with the "auto_redirect" extra "1"); a finished order can
 * get a return request.
 */
public class OrderActivity extends AppCompatActivity {
    AppCompatActivity activity;
    Context context;
    ActivityOrderBinding bind;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    /**
     * Stays null when the user is not logged in; every request path reads it, and onActivityResult
     * checks it before reloading.
     */
    OnlineDAO onlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    boolean isDark;
    /**
     * Trimmed "order_id" extra, or "" when the extra is missing; sent as is with every request.
     */
    String orderId = "";
    /**
     * Set from the intent and cleared the first time the gateway is opened by itself, so it acts
     * at most once per screen.
     */
    boolean autoRedirectToGateway;
    /**
     * The last order shown; it is replaced on every reload.
     */
    Order order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Configs and helpers are read before the binding is inflated because styleViews needs all
        // of them.
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        isDark = sharedPrefDAO.isDarkTheme();

        bind = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Only the exact value "rtl" gives right-to-left; any other value gives left-to-right.
        bind.root.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        String id = getIntent().getStringExtra("order_id");
        orderId = id == null ? "" : id.trim();
        // Only the exact string "1" turns on the redirect; a missing extra or any other value
        // leaves it off.
        autoRedirectToGateway = "1".equals(getIntent().getStringExtra("auto_redirect"));

        // Runs before the login check, so even the not-logged-in message appears on a styled
        // screen.
        styleViews();
        bind.backIcon.setOnClickListener(v -> finish());
        if (autoRedirectToGateway) {
            AppUtil.showMessage(1, appConfig, activity, bind.root, appTexts.getOrderHasSubmitted() + "\n" + appTexts.getCreatingPaymentBill());
        }

        // Without login no OnlineDAO is made, so no request can start and the gateway result is
        // ignored.
        if (!offlineDAO.isLoggedIn()) {
            showEmpty(appTexts.getYouNeedLoginToAccessThis());
            return;
        }
        // The order is loaded only once OnlineDAO reports it is ready; its error message replaces
        // the whole screen.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                new OrderTask(OrderActivity.this).run();
            }

            @Override
            public void onError(String message) {
                showEmpty(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The code 2611 must match the one used in openGateway. RESULT_OK tells the caller the
        // order may have changed.
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the gateway: the order's payment may have changed, so it is loaded again.
        if (requestCode == 2611 && onlineDAO != null) {
            setResult(RESULT_OK);
            new OrderTask(this).run();
        }
    }

    /**
     * Sets colors, fonts and fixed texts once, and leaves the screen with the content hidden and
     * the loading view visible until a result arrives.
     */
    private void styleViews() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
        int softColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2);
        // Values and body texts get the main text color with the flag false.
        for (TextView view : new TextView[]{bind.title, bind.statusData, bind.dateData, bind.trackingCodeData,
                bind.orderTotalData, bind.orderItemsTitle, bind.shippingHeader, bind.receiverData, bind.phoneData,
                bind.provinceData, bind.cityData, bind.addressData, bind.postalCodeData, bind.shippingMethod,
                bind.orderNotesTitle, bind.nothingFoundText, bind.returnReqOrderText}) {
            view.setTextColor(textColor);
            FontStyler.apply(appConfig, fontHolder, false, view);
        }
        // The four labels of the summary get the softer, transparent text color.
        for (TextView view : new TextView[]{bind.statusTitle, bind.dateTitle, bind.trackingCodeTitle, bind.orderTotalTitle}) {
            view.setTextColor(softColor);
            FontStyler.apply(appConfig, fontHolder, false, view);
        }
        // These five views get the style again with the flag true, after the loop, so this call is
        // the last one applied to them.
        FontStyler.apply(appConfig, fontHolder, true, bind.title);
        FontStyler.apply(appConfig, fontHolder, true, bind.orderItemsTitle);
        FontStyler.apply(appConfig, fontHolder, true, bind.shippingHeader);
        FontStyler.apply(appConfig, fontHolder, true, bind.orderNotesTitle);
        FontStyler.apply(appConfig, fontHolder, true, bind.orderTotalData);
        // The title shows the formatted order id; with an empty id only the word and a space
        // remain.
        bind.title.setText(appTexts.getOrder() + " " + AppUtil.formatNumber(appConfig, orderId));
        bind.statusTitle.setText(appTexts.getStatus());
        bind.dateTitle.setText("");
        bind.trackingCodeTitle.setText(appTexts.getTrackingCode());
        bind.orderTotalTitle.setText(appTexts.getOrderTotal());
        bind.orderItemsTitle.setText(appTexts.getOrderItems());
        bind.shippingHeader.setText(appTexts.getReceiver());
        bind.orderNotesTitle.setText(appTexts.getOrderNotes());
        bind.returnReqOrderText.setText(appTexts.getSubmitReturnRequest());

        // The pay button background uses the config's corner radius and the positive dialog button
        // color.
        GradientDrawable button = new GradientDrawable();
        button.setCornerRadius(CornerRadius.fromConfig(appConfig));
        button.setColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        bind.gotoNextCard.setBackground(button);
        bind.gotoNextText.setText(appTexts.getPayNow());
        FontStyler.apply(appConfig, fontHolder, true, bind.gotoNextText);
        FontApplier.applyButtonTextColor(appConfig, bind.gotoNextText);

        bind.scrollview.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
    }

    void showEmpty(String message) {
        // Hides the pay button too, so an error or empty state never offers payment.
        bind.loading.setVisibility(View.GONE);
        bind.scrollview.setVisibility(View.GONE);
        bind.gotoNextCard.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.VISIBLE);
        bind.nothingFoundText.setText(message);
    }

    /** The localized name of an order status; an unknown status is shown as it is. */
    String statusText(String status) {
        // A null status would fail here, which is why showOrder turns a null status into "". An
        // empty or unknown status falls to default and is shown as it is.
        switch (status) {
            case "working":
                return appTexts.getOrderWorking();
            case "finished":
                return appTexts.getOrderFinished();
            case "waiting":
                return appTexts.getOrderWaiting();
            case "refunded":
                return appTexts.getOrderRefunded();
            case "checking":
                return appTexts.getOrderChecking();
            case "canceled":
                return appTexts.getOrderCanceled();
            case "canceled_byuser":
                return appTexts.getOrderCanceledByuser();
            case "return_req_byuser":
                return appTexts.getOrderReturnReqByuser();
            default:
                return status;
        }
    }

    /** Fills the screen with a loaded order. */
    void showOrder(Order loaded) {
        // Can run several times on one screen; the item and note containers are cleared first so
        // rows never repeat.
        order = loaded;
        bind.loading.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        bind.scrollview.setVisibility(View.VISIBLE);
        String status = loaded.getStatus() == null ? "" : loaded.getStatus();
        bind.statusData.setText(statusText(status));
        bind.dateData.setText(AppUtil.formatDate(appConfig, loaded.getDate()));
        String tracking = loaded.getPostTracking() == null ? "" : loaded.getPostTracking().trim();
        // A blank or missing tracking code hides the whole row rather than showing an empty value.
        bind.trackingCodeRow.setVisibility(tracking.isEmpty() ? View.GONE : View.VISIBLE);
        bind.trackingCodeData.setText(tracking);

        // The items are the cart the order was made of, kept as JSON on the order.
        bind.orderItemsRoot.removeAllViews();
        long total = 0;
        // A null cart gives no item rows and a total of 0, so only the shipping cost is shown as
        // the total.
        List<CartItem> items = loaded.getCartData() == null ? null : CartItem.fromJsonArray(loaded.getCartData());
        if (items != null) {
            int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
            for (CartItem item : items) {
                String off = item.getPriceOff() == null ? "" : item.getPriceOff().trim();
                // A discount price is used when it is set and not "0". Example: price "120000",
                // discount "90000", quantity 2 gives a line price of 90000 and adds 180000 to the
                // total.
                int price = !off.isEmpty() && !off.equals("0") ? AppUtil.toInt(off) : AppUtil.toInt(item.getPrice() == null ? "0" : item.getPrice().trim());
                // The price is cast to long before multiplying, so a large price times quantity
                // does not overflow int.
                total += (long) price * item.getQuantity();
                TextView row = new TextView(context);
                // A product variant is added in parentheses; an empty or null variant name adds
                // nothing.
                String variable = item.getVariableName() == null || item.getVariableName().isEmpty() ? "" : " (" + item.getVariableName() + ")";
                row.setText(item.getProductName() + variable + " × " + AppUtil.formatNumber(appConfig, item.getQuantity())
                        + "   " + AppUtil.formatPrice(appConfig, price));
                row.setTextColor(textColor);
                row.setPadding(0, 0, 0, AppUtil.dpToPx(6));
                FontStyler.apply(appConfig, fontHolder, false, row);
                bind.orderItemsRoot.addView(row);
            }
        }
        // Shipping is added to the total. Example: items 180000 plus shipping "15000" shows
        // 195000.
        long shipping = AppUtil.toInt(loaded.getShippingMethodCost() == null ? "0" : loaded.getShippingMethodCost().trim());
        bind.orderTotalData.setText(AppUtil.formatPrice(appConfig, String.valueOf(total + shipping)));

        bind.receiverData.setText(appTexts.getReceiver() + ": " + nonNull(loaded.getShippingName()));
        bind.phoneData.setText(nonNull(loaded.getShippingPhone()));
        bind.provinceData.setText(nonNull(loaded.getShippingProvince()));
        bind.cityData.setText(nonNull(loaded.getShippingCity()));
        bind.addressData.setText(nonNull(loaded.getShippingAddress()));
        bind.postalCodeData.setText(nonNull(loaded.getShippingPostalCode()));
        // The shipping cost is added in parentheses only when it is above zero.
        bind.shippingMethod.setText(appTexts.getShippingMethod() + ": " + nonNull(loaded.getShippingMethodTitle())
                + (shipping > 0 ? " (" + AppUtil.formatPrice(appConfig, String.valueOf(shipping)) + ")" : ""));

        // Only the notes meant for the user are listed.
        bind.orderNotesRoot.removeAllViews();
        int shown = 0;
        if (loaded.getOrderNotes() != null) {
            int softColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2);
            for (OrderNotesItem note : loaded.getOrderNotes()) {
                // Notes whose visible flag is anything but 1 are skipped and not counted.
                if (note.getVisibleForUser() != 1) {
                    continue;
                }
                TextView row = new TextView(context);
                row.setText(AppUtil.formatDate(appConfig, note.getDate()) + "\n" + nonNull(note.getData()));
                row.setTextColor(softColor);
                row.setPadding(0, 0, 0, AppUtil.dpToPx(8));
                FontStyler.apply(appConfig, fontHolder, false, row);
                bind.orderNotesRoot.addView(row);
                shown++;
            }
        }
        // The notes title is hidden when no note was shown, even if the order had notes.
        bind.orderNotesTitle.setVisibility(shown == 0 ? View.GONE : View.VISIBLE);

        // Only a waiting order gets the pay button; every other status hides it.
        if (status.equals("waiting")) {
            bind.gotoNextCard.setVisibility(View.VISIBLE);
            bind.gotoNextCard.setOnClickListener(v -> openGateway());
            if (autoRedirectToGateway) {
                // Only once: coming back from the gateway must not open it again.
                autoRedirectToGateway = false;
                openGateway();
            }
        } else {
            bind.gotoNextCard.setVisibility(View.GONE);
        }
        // The return request link appears only for a finished order; after a request the status
        // changes and the reload hides it.
        if (status.equals("finished")) {
            bind.returnReqOrderText.setVisibility(View.VISIBLE);
            bind.returnReqOrderText.setOnClickListener(v -> showReturnRequestDialog());
        } else {
            bind.returnReqOrderText.setVisibility(View.GONE);
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** Pays the order on the gateway screen; its answer comes back under request code 2611. */
    void openGateway() {
        Intent intent = new Intent(activity, GatewayActivity.class);
        intent.putExtra("purchase_type", "order");
        intent.putExtra("type_id", orderId);
        startActivityForResult(intent, 2611);
    }

    /**
     * Asks for the reason of a return request; ReturnRequestDialogAction checks it, asks for a
     * confirmation and then hands it to the return request task.
     */
    void showReturnRequestDialog() {
        // The dialogs helper is passed on to ReturnRequestDialogAction, which uses it for the
        // confirmation step.
        AppDialogs dialogs = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
        DialogReturnOrderReqBinding dialogBind = DialogReturnOrderReqBinding.inflate(getLayoutInflater());
        // A null dialog type is treated as "", which gives a plain centered dialog.
        String layoutType = appConfig.getDialogType() == null ? "" : appConfig.getDialogType();
        int theme = AppUtil.getDialogTheme(layoutType, isDark);
        // The value "bottom" gives a bottom sheet; any other value gives a normal Dialog.
        Dialog dialog = layoutType.equals("bottom") ? new BottomSheetDialog(activity, theme) : new Dialog(activity, theme);
        dialog.setContentView(dialogBind.getRoot());
        dialog.setCancelable(true);
        // Only the plain dialog is stretched to full width; the bottom sheet keeps its own size.
        if (!layoutType.equals("bottom") && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialogBind.dialogBackground.setBackground(AppUtil.getDialogBackground(appConfig, activity, isDark));
        FontStyler.apply(appConfig, fontHolder, true, dialogBind.title);
        FontStyler.apply(appConfig, fontHolder, false, dialogBind.desc);
        FontStyler.apply(appConfig, fontHolder, false, dialogBind.reason);
        FontStyler.apply(appConfig, fontHolder, false, dialogBind.okBtnText);
        FontStyler.apply(appConfig, fontHolder, false, dialogBind.cancelBtnText);
        dialogBind.title.setText(appTexts.getSubmitReturnRequest());
        dialogBind.desc.setText(appTexts.getSubmitReturnRequestDesc());
        dialogBind.reason.setHint(appTexts.getReturnRequestExplain());
        dialogBind.title.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getDialogHeaderColor(), 5));
        dialogBind.desc.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getDialogTextColor(), 4));
        dialogBind.reason.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getDialogTextColor(), 4));
        dialogBind.okBtn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        dialogBind.cancelBtn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNeutralBtnColor()));
        dialogBind.okBtn.setRadius(CornerRadius.fromConfig(appConfig));
        dialogBind.cancelBtn.setRadius(CornerRadius.fromConfig(appConfig));
        dialogBind.okBtnText.setText(appTexts.getSubmitRequest());
        FontApplier.applyButtonTextColor(appConfig, dialogBind.okBtnText);
        dialogBind.cancelBtnText.setText(appTexts.getCancel());
        FontApplier.applyButtonTextColor(appConfig, dialogBind.cancelBtnText);
        // Both the close icon and the cancel text only dismiss the dialog and send nothing.
        dialogBind.close.setOnClickListener(new DismissDialogListener(dialog));
        dialogBind.cancelBtnText.setOnClickListener(new DismissDialogListener(dialog));
        // The reason reaches this callback only after the action's checks and confirmation, and it
        // starts the request.
        OrderActivity$ReturnRequestCallback callback = reason -> new OrderItemTask(this, reason).run();
        // The click listener is on the OK text view, not on the card around it.
        dialogBind.okBtnText.setOnClickListener(new ReturnRequestDialogAction(dialogs, dialogBind, appConfig, dialog, appTexts, layoutType, theme, callback));
        dialog.show();
    }

    /** Loads the order; the data is the Order as JSON. */
    public static final class OrderTask implements Runnable {
        final OrderActivity host;

        OrderTask(OrderActivity host) {
            this.host = host;
        }

        @Override
        public void run() {
            host.bind.loading.setVisibility(View.VISIBLE);
            HashMap params = U1.a("user_id", host.offlineDAO.getUserId(), "order_id", host.orderId);
            MajorRequestJson json = new MajorRequestJson(host.onlineDAO.engineKey, "Order", "get_order", params);
            host.onlineDAO.apiService.sendRequest(json).enqueue(new OrderResponseHandler(host.onlineDAO, new OrderResponseListener() {
                @Override
                public void onSuccess(Bs5Response response) {
                    // A reply can arrive after the screen was closed; it is then dropped so no
                    // view of a destroyed activity is touched.
                    if (host.isDestroyed()) {
                        return;
                    }
                    // Data that cannot be read as an Order shows the no-purchase message instead
                    // of an empty order.
                    Order loaded = Order.fromJson(response.getData());
                    if (loaded == null) {
                        host.showEmpty(host.appTexts.getNoPurchaseHasFound());
                    } else {
                        host.showOrder(loaded);
                    }
                }

                @Override
                public void onError2(SimpleError error) {
                    // Errors on a closed screen are dropped as well; on an open one they replace
                    // the screen with the message.
                    if (!host.isDestroyed()) {
                        host.showEmpty(error.getErrorMessage());
                    }
                }
            }));
        }

        /** Hears the order request. */
        public interface OrderResponseListener {
            void onSuccess(Bs5Response response);

            void onError2(SimpleError error);
        }
    }

    /** Sends the return request of the order with the user's reason, then reloads the order. */
    public static final class OrderItemTask implements Runnable {
        final OrderActivity host;
        final String reason;

        OrderItemTask(OrderActivity host, String reason) {
            this.host = host;
            this.reason = reason;
        }

        @Override
        public void run() {
            host.bind.loading.setVisibility(View.VISIBLE);
            HashMap params = U1.a("user_id", host.offlineDAO.getUserId(), "order_id", host.orderId);
            params.put("reason", reason);
            MajorRequestJson json = new MajorRequestJson(host.onlineDAO.engineKey, "Order", "return_request", params);
            host.onlineDAO.apiService.sendRequest(json).enqueue(new OrderItemResponseHandler(host.onlineDAO, new OrderItemResponseListener() {
                @Override
                public void onSuccess(Bs5Response response) {
                    if (host.isDestroyed()) {
                        return;
                    }
                    // Marks the result as changed for the caller, then shows the server's message
                    // and loads the order again so the new status and notes appear.
                    host.setResult(RESULT_OK);
                    AppUtil.showMessage(1, host.appConfig, host.activity, host.bind.root, response.getFa());
                    new OrderTask(host).run();
                }

                @Override
                public void onError2(SimpleError error) {
                    if (!host.isDestroyed()) {
                        // On failure the order already on screen stays; only the loading view is
                        // hidden and the error shown as a message.
                        host.bind.loading.setVisibility(View.GONE);
                        AppUtil.showMessage(host.appConfig, host.activity, host.bind.root, error.getErrorMessage());
                    }
                }
            }));
        }

        /** Hears the return request. */
        public interface OrderItemResponseListener {
            void onSuccess(Bs5Response response);

            void onError2(SimpleError error);
        }
    }
}

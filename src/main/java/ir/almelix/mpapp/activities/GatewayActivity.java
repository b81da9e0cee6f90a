/*
 * Runs one payment from start to end. A logged-in user gets the gateways from the root config.
 * Once the OnlineDAO is ready, the screen creates the pending bill and loads the wallet balance.
 * createBill stores the bill id, and refreshBill finds that id in the purchase list to show the
 * title and amount; an accepted coupon adds a discount. The pay button calls startPurchase, which
 * sends the bill to the wallet, a market billing flow or a browser payment page. Every path ends
 * in paymentDone or onPurchaseFailed, and onResume picks up the browser and wallet top-up paths.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.databinding.ActivityGatewayBinding;
import ir.almelix.mpapp.dataproviders.GatewayCallback;
import ir.almelix.mpapp.dataproviders.GatewayCheckResponseHandler;
import ir.almelix.mpapp.dataproviders.GatewayLoadResponseHandler;
import ir.almelix.mpapp.dataproviders.GatewayStartResponseHandler;
import ir.almelix.mpapp.dataproviders.GatewayWalletCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DismissAction;
import ir.almelix.mpapp.libraries.DismissThenCallbackAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.GatewaysMapItem;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.models.WalletItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.BillingHelper;
import ir.tapsell.plus.IabResult;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.yz;
import ir.tapsell.plus.nO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The payment screen. It is opened with a "purchase_type" (singlepost, subscribe, wallet, donate,
 * form_order or order) and a "type_id", creates the bill for it on the server, shows the amount,
 * takes an optional coupon and pays the bill with the wallet or an online gateway. A paid bill
 * ends the screen with RESULT_OK, which the caller receives under request code 2611.
 */
public class GatewayActivity extends AppCompatActivity {
    /** Code the server answers a check with while the bill is not paid yet. */
    static final int NOT_PAID = 26402;

    public AppCompatActivity activity;
    public Context context;
    public ActivityGatewayBinding bind;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appTexts;
    public OfflineDAO offlineDAO;
    public OnlineDAO onlineDAO;
    public PrefManager sharedPrefDAO;
    public FontHolder fontHolder;
    public boolean isDark;
    /**
     * The market billing helper, made when the user pays through a market (Bazaar or Myket); the
     * purchase listeners check it.
     */
    public BillingHelper mHelper;

    public String purchaseType = "";
    public String typeId = "";
    /** The id of the bill created for this payment; empty until the server answers. */
    public String purchaseId = "";
    /**
     * The bill's amount read from the purchase list. It is 0 when the amount is missing.
     */
    public long amount;
    /**
     * The discount from the accepted coupon, 0 without one. showAmounts subtracts it and never
     * shows less than 0.
     */
    public long discount;
    /**
     * The accepted coupon, sent with wallet and gateway payments. An empty value means no coupon
     * and hides the coupon row.
     */
    public String couponCode = "";
    /** The gateway codes offered for this market and purchase type. */
    public final List<String> gateways = new ArrayList<>();
    /**
     * Set when a radio button is checked. checkBill sends it as the market of the check.
     */
    public String selectedGateway = "";
    /** Set while the user pays in the browser, so returning to the screen checks the bill. */
    public boolean waitingForBrowser;
    /** Set while the user tops up the wallet, so returning to the screen reloads the balance. */
    public boolean walletTopUpPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

        bind = ActivityGatewayBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            bind.root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            bind.root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Missing extras become empty strings, so later equals calls and concatenation never see
        // null.
        Intent intent = getIntent();
        purchaseType = extra(intent, "purchase_type");
        typeId = extra(intent, "type_id");

        styleViews();
        bind.backIcon.setOnClickListener(v -> finish());
        bind.couponSubmit.setOnClickListener(new GatewayCouponState(this));

        // A guest sees a notice in place of the bill. No gateways are listed and no OnlineDAO is
        // made, so onResume does nothing on this screen.
        if (!offlineDAO.isLoggedIn()) {
            bind.loading.setVisibility(View.GONE);
            showNotice(appTexts.getPleaseLoginToPurchase());
            return;
        }

        // Gateways are listed before the DAO exists, because loadWalletBalance, run from the
        // completion callback, checks whether the wallet is one of them.
        loadGateways();
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The two requests run side by side. Only the bill needs createBill's id; the
                // balance does not.
                createBill();
                loadWalletBalance();
            }

            @Override
            public void onError(String message) {
                bind.loading.setVisibility(View.GONE);
                showNotice(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the browser: ask the server whether the bill got paid.
        if (waitingForBrowser && onlineDAO != null && !purchaseId.isEmpty()) {
            waitingForBrowser = false;
            checkBill();
        }
        // The top-up may have changed the balance, so the top-up link is hidden and the balance is
        // loaded again.
        if (walletTopUpPending && onlineDAO != null) {
            walletTopUpPending = false;
            bind.gotoWallet.setVisibility(View.GONE);
            loadWalletBalance();
        }
    }

    private static String extra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        return value == null ? "" : value;
    }

    private void styleViews() {
        int background = AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3);
        int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
        bind.root.setBackgroundColor(background);
        // Every label gets the theme text color and the regular font. The title and final amount
        // are switched to bold afterwards.
        for (TextView view : new TextView[]{bind.title, bind.orderType, bind.amountText, bind.amountPrice,
                bind.amountWithCouponText, bind.amountWithCouponPrice, bind.couponStatusText, bind.finalAmountTitle,
                bind.finalAmountPrice, bind.walletText, bind.walletBalance, bind.gatewayTitle, bind.nothingFoundText}) {
            view.setTextColor(textColor);
            FontStyler.apply(appConfig, fontHolder, false, view);
        }
        FontStyler.apply(appConfig, fontHolder, true, bind.title);
        FontStyler.apply(appConfig, fontHolder, true, bind.finalAmountPrice);
        bind.couponEt.setTextColor(textColor);
        bind.title.setText(appTexts.getPayment());
        bind.amountText.setText(appTexts.getPayable());
        bind.amountWithCouponText.setText(appTexts.getAmountWithCoupon());
        bind.couponEt.setHint(appTexts.getEnterCoupon());
        bind.couponSubmit.setText(appTexts.getCoupon());
        bind.couponSubmit.setTextColor(textColor);
        bind.finalAmountTitle.setText(appTexts.getFinalPaymentAmount());
        bind.walletText.setText(appTexts.getWalletBalance());
        bind.gatewayTitle.setText(appTexts.getPaymentMethod());
        bind.gotoWallet.setText(appTexts.getIncreaseWalletBalance());
        bind.gotoWallet.setTextColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        FontStyler.apply(appConfig, fontHolder, true, bind.gotoWallet);
        bind.gotoWallet.setOnClickListener(new RetryClickListener(new GatewayButtons(this, "wallet")));
        bind.gotoNextText.setText(appTexts.getPayNow());

        GradientDrawable button = new GradientDrawable();
        button.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        button.setColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        bind.gotoNextCard.setBackground(button);
        FontStyler.apply(appConfig, fontHolder, true, bind.gotoNextText);
        bind.gotoNextText.setTextColor(AppUtil.parseColor("#ffffff"));

        // The bill stays hidden behind the spinner until refreshBill or showNotice changes the
        // view.
        bind.scrollview.setVisibility(View.GONE);
        bind.gotoNextCard.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
    }

    /** Shows a message in place of the bill, e.g. when the user is not logged in. */
    private void showNotice(String message) {
        bind.scrollview.setVisibility(View.VISIBLE);
        // Every row of the amounts box is hidden, so only the message is left visible.
        for (int i = 0; i < bind.billingAmountsItemsHolder.getChildCount(); i++) {
            bind.billingAmountsItemsHolder.getChildAt(i).setVisibility(View.GONE);
        }
        bind.nothingFoundText.setVisibility(View.VISIBLE);
        bind.nothingFoundText.setText(message);
        bind.gotoNextCard.setVisibility(View.GONE);
    }

    /**
     * Reads the gateways of this market and purchase type from the root config's gateways_map
     * (comma separated codes) and lists them as choices; "wallet" is never offered for topping up
     * the wallet itself.
     */
    private void loadGateways() {
        gateways.clear();
        String market = new nO().a;
        if (rootConfig.getGatewaysMap() != null) {
            for (GatewaysMapItem item : rootConfig.getGatewaysMap()) {
                // Entries for another market, or with no gateway list, are skipped.
                if (!market.equals(item.getMarket()) || item.getGateways() == null) {
                    continue;
                }
                String type = item.getPurchaseType() == null ? "" : item.getPurchaseType();
                // An empty or "all" purchase type applies to every payment; any other type must
                // match. Example: an entry for "subscribe" is skipped when paying for "wallet".
                if (!type.isEmpty() && !type.equals("all") && !type.equals(purchaseType)) {
                    continue;
                }
                for (String code : item.getGateways().split(",")) {
                    code = code.trim();
                    // Codes are trimmed, blanks are dropped and duplicates across entries are kept
                    // once, in the order first seen. Example: " wallet,gw1,,gw1" gives [wallet,
                    // gw1], or only [gw1] when topping up the wallet.
                    if (!code.isEmpty() && !gateways.contains(code) && !(code.equals("wallet") && purchaseType.equals("wallet"))) {
                        gateways.add(code);
                    }
                }
            }
        }
        // Old buttons are removed first, so calling this again does not list the gateways twice.
        bind.gatewayRoot.removeAllViews();
        int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
        for (String code : gateways) {
            RadioButton choice = new RadioButton(context);
            choice.setId(View.generateViewId());
            choice.setText(code.equals("wallet") ? appTexts.getWallet() : code);
            choice.setTextColor(textColor);
            choice.setGravity(Gravity.CENTER_VERTICAL);
            FontStyler.apply(appConfig, fontHolder, false, choice);
            // Checking a button stores its code and points the pay button at that gateway. The pay
            // button therefore always uses the last checked choice.
            choice.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selectedGateway = code;
                    bind.gotoNextCard.setOnClickListener(new PurchaseClickListener(new GatewayButtons(this, code)));
                }
            });
            bind.gatewayRoot.addView(choice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A single gateway is checked at once, so the listener above already sets selectedGateway
        // and the pay button.
        if (gateways.size() == 1) {
            ((RadioButton) bind.gatewayRoot.getChildAt(0)).setChecked(true);
        }
        // The balance row only appears when the wallet is one of the choices.
        bind.walletBalanceRoot.setVisibility(gateways.contains("wallet") ? View.VISIBLE : View.GONE);
    }

    /** Asks the server to create the bill for this purchase; its id comes back as the data. */
    private void createBill() {
        HashMap params = U1.a("user_id", offlineDAO.getUserId(), "purchase_type", purchaseType);
        params.put("type_id", typeId);
        params.put("market", new nO().a);
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Purchase", "create_pending_purchase_bazaar_myket", params);
        onlineDAO.apiService.sendRequest(json).enqueue(new GatewayStartResponseHandler(onlineDAO, new StartListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (isDestroyed()) {
                    return;
                }
                // The bill id is the trimmed data. An empty id later makes startPurchase,
                // handlePurchase and the resume check do nothing.
                purchaseId = response.getData() == null ? "" : response.getData().trim();
                // This answer does not hold the amount, so the bill is looked up in the purchase
                // list next.
                refreshBill();
            }

            @Override
            public void onError(SimpleError error) {
                if (isDestroyed()) {
                    return;
                }
                bind.loading.setVisibility(View.GONE);
                showNotice(error.getErrorMessage());
            }
        }));
    }

    /** Loads the bill (title and amount) the server created, from the user's purchase list. */
    void refreshBill() {
        HashMap params = U1.a("id", offlineDAO.getUserId(), "device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Purchase", "get_all_purchases", params);
        // The answer is the purchase list itself (as the purchase history reads it), not a Bs5Response.
        onlineDAO.apiService.sendRequest(json).enqueue(new yz(onlineDAO, new OnlineDAO.PurchaseListCallback() {
            @Override
            public void onSuccess(List<Purchase> purchases) {
                if (isDestroyed()) {
                    return;
                }
                bind.loading.setVisibility(View.GONE);
                Purchase purchase = null;
                // Ids are compared as strings, and the loop does not stop early, so when several
                // items match, the last one is used.
                if (purchases != null) {
                    for (Purchase item : purchases) {
                        if (item.getId() != null && String.valueOf(item.getId()).equals(purchaseId)) {
                            purchase = item;
                        }
                    }
                }
                if (purchase == null) {
                    showNotice(appTexts.getNoPurchaseHasFound());
                    return;
                }
                // A missing amount counts as 0. Example: " 120000 " is trimmed and read as 120000.
                amount = AppUtil.toInt(purchase.getAmount() == null ? "0" : purchase.getAmount().trim());
                bind.orderType.setText(purchase.getTitle() == null ? "" : purchase.getTitle());
                showAmounts();
                bind.scrollview.setVisibility(View.VISIBLE);
                // Without any gateway the amount is still shown, but the pay button stays hidden.
                if (gateways.isEmpty()) {
                    bind.nothingFoundText.setVisibility(View.VISIBLE);
                    bind.nothingFoundText.setText(appTexts.getNoGatewayFoundForThisPaymentMethod());
                    return;
                }
                bind.gotoNextCard.setVisibility(View.VISIBLE);
                // With nothing checked, the pay button gets an empty gateway, so a tap reports
                // that no gateway is selected. Checking one later replaces this listener.
                if (selectedGateway.isEmpty()) {
                    bind.gotoNextCard.setOnClickListener(new PurchaseClickListener(new GatewayButtons(GatewayActivity.this, "")));
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (isDestroyed()) {
                    return;
                }
                bind.loading.setVisibility(View.GONE);
                showNotice(error.getErrorMessage());
            }
        }));
    }

    /** Loads the wallet balance shown beside the wallet choice. */
    private void loadWalletBalance() {
        // Without a wallet choice there is no balance to show, so no request is sent, also on
        // return from a top-up.
        if (!gateways.contains("wallet")) {
            return;
        }
        bind.walletBalanceLoading.setVisibility(View.VISIBLE);
        HashMap params = U1.a("id", offlineDAO.getUserId());
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "User", "get_wallet_balance", params);
        onlineDAO.apiService.sendRequest(json).enqueue(new GatewayLoadResponseHandler(onlineDAO, new LoadListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (isDestroyed()) {
                    return;
                }
                bind.walletBalanceLoading.setVisibility(View.GONE);
                bind.walletBalance.setText(AppUtil.formatPrice(appConfig, response.getData()));
            }

            @Override
            public void onError(SimpleError error) {
                if (isDestroyed()) {
                    return;
                }
                bind.walletBalanceLoading.setVisibility(View.GONE);
                bind.walletBalance.setText(appTexts.getWalletBalanceNotReceived());
            }
        }));
    }

    /** Shows the bill's amount and, with a coupon, the amount after its discount. */
    private void showAmounts() {
        // Example: an amount of 50000 with a discount of 70000 shows 0, never a negative price.
        long toPay = Math.max(0, amount - discount);
        bind.amountPrice.setText(AppUtil.formatPrice(appConfig, String.valueOf(amount)));
        if (couponCode.isEmpty()) {
            bind.amountWithCouponRow.setVisibility(View.GONE);
            bind.couponStatusText.setVisibility(View.GONE);
        } else {
            bind.amountWithCouponRow.setVisibility(View.VISIBLE);
            bind.amountWithCouponPrice.setText(AppUtil.formatPrice(appConfig, String.valueOf(toPay)));
            bind.couponStatusText.setVisibility(View.VISIBLE);
            bind.couponStatusText.setText(appTexts.getCoupon() + ": " + couponCode);
        }
        bind.finalAmountPrice.setText(AppUtil.formatPrice(appConfig, String.valueOf(toPay)));
    }

    /** Switches the coupon row between its loading and input states. */
    public static void setLoadingState(GatewayActivity host, boolean loading) {
        // While loading, the spinner takes the submit button's place and the field is locked, so
        // the code can't change during the request.
        host.bind.couponLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        host.bind.couponSubmit.setVisibility(loading ? View.GONE : View.VISIBLE);
        host.bind.couponEt.setEnabled(!loading);
    }

    /** Keeps an accepted coupon: the data is the discount it gives on the bill. */
    public static void applyCouponResult(GatewayActivity host, String code, String data) {
        setLoadingState(host, false);
        host.couponCode = code;
        // Null data means no discount. Example: data " 5000" gives 5000 off.
        host.discount = AppUtil.toInt(data == null ? "0" : data.trim());
        // The field is emptied because the accepted code now shows in the status line.
        host.bind.couponEt.setText("");
        host.showAmounts();
    }

    /** Pays the bill with the chosen gateway. */
    public static void startPurchase(GatewayActivity host, String gateway) {
        // No bill id yet, because creation is still running or failed, so there is nothing to pay.
        if (host.purchaseId.isEmpty()) {
            return;
        }
        if (gateway == null || gateway.isEmpty()) {
            AppUtil.showMessage(host.appConfig, host.activity, host.bind.root, host.appTexts.getNoGatewayIsSelected());
            return;
        }
        nO markets = new nO();
        // "wallet" asks first, a code equal to markets.b or markets.c goes to in-app billing, one
        // equal to markets.d is refused as unsupported, and any other code opens an online
        // gateway.
        if (gateway.equals("wallet")) {
            host.confirmWalletPayment();
        } else if (gateway.equals(markets.b) || gateway.equals(markets.c)) {
            host.buyFromMarket(gateway);
        } else if (gateway.equals(markets.d)) {
            onPurchaseFailed(host, true, false, host.appTexts.getSelectedGatewayIsNotSupportedInThisVersion());
        } else {
            host.openOnlineGateway(gateway);
        }
    }

    /**
     * Pays the bill through the market's in-app billing (Bazaar or Myket); the bill's id goes with
     * the purchase, and PurchaseFinishedListener hears how the flow ended.
     */
    void buyFromMarket(String market) {
        // The helper is made once and then reused, so it keeps the market of the first market
        // gateway paid with.
        if (mHelper == null) {
            mHelper = new BillingHelper(context, market);
        }
        // The overlay blocks the screen until PurchaseFinishedListener, handlePurchase or
        // onPurchaseFailed changes the state.
        setPaying(true);
        mHelper.launchPurchaseFlow(activity, marketSku(), new PurchaseFinishedListener(this), purchaseId);
    }

    /** The market SKU of what the bill is for: the plan's or wallet item's own, else type and id. */
    String marketSku() {
        // Example: a subscribe with type_id 3 uses plan 3's SKU when it has one, otherwise
        // "subscribe_3". Wallet items work the same way.
        if (purchaseType.equals("subscribe") && rootConfig.getSubscribes() != null) {
            for (SubscribesItem item : rootConfig.getSubscribes()) {
                if (String.valueOf(item.getId()).equals(typeId) && item.getSku() != null && !item.getSku().isEmpty()) {
                    return item.getSku();
                }
            }
        }
        if (purchaseType.equals("wallet") && rootConfig.getWallet() != null) {
            for (WalletItem item : rootConfig.getWallet()) {
                if (String.valueOf(item.getId()).equals(typeId) && item.getSku() != null && !item.getSku().isEmpty()) {
                    return item.getSku();
                }
            }
        }
        return purchaseType + "_" + typeId;
    }

    /** Asks before paying from the wallet. */
    private void confirmWalletPayment() {
        // The dialog is built in code: the question first, then an end-aligned row holding cancel
        // and confirm.
        Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtil.dpToPx(16);
        box.setPadding(padding, padding, padding, padding);
        box.setBackground(AppUtil.getDialogBackground(appConfig, activity, isDark));
        TextView question = new TextView(activity);
        question.setText(appTexts.getAreYouSureUWantToPayThisBillByWallet());
        question.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getDialogTextColor(), 4));
        FontStyler.apply(appConfig, fontHolder, false, question);
        box.addView(question);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(activity);
        cancel.setText(appTexts.getCancel());
        TextView ok = new TextView(activity);
        ok.setText(appTexts.getConfirmPayment());
        for (TextView button : new TextView[]{cancel, ok}) {
            button.setPadding(padding, padding, padding, padding);
            button.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getDialogHeaderColor(), 5));
            FontStyler.apply(appConfig, fontHolder, true, button);
            buttons.addView(button);
        }
        box.addView(buttons);
        dialog.setContentView(box);
        GatewayActivity$ConfirmListener listener = this::payWithWallet;
        cancel.setOnClickListener(new DismissAction(dialog, listener));
        ok.setOnClickListener(new DismissThenCallbackAction(dialog, listener));
        dialog.show();
    }

    /** Pays the bill from the wallet balance. */
    void payWithWallet() {
        setPaying(true);
        // The coupon code goes with the bill id. It is an empty string when no coupon was
        // accepted.
        HashMap params = U1.a("user_id", offlineDAO.getUserId(), "purchase_id", purchaseId);
        params.put("coupon_code", couponCode);
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Purchase", "pay_from_wallet", params);
        onlineDAO.apiService.sendRequest(json).enqueue(new GatewayWalletCallback(onlineDAO, new WalletListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (!isDestroyed()) {
                    // The answer's data is shown as the new balance before the screen closes.
                    bind.walletBalance.setText(AppUtil.formatPrice(appConfig, response.getData()));
                    paymentDone();
                }
            }

            @Override
            public void onError7(SimpleError error) {
                if (isDestroyed()) {
                    return;
                }
                // Here NOT_PAID means the balance is too low, so the wallet top-up link appears
                // next to the message.
                if (error.getErrorCode() == NOT_PAID) {
                    // The balance is short: offer topping up the wallet.
                    bind.gotoWallet.setVisibility(View.VISIBLE);
                    onPurchaseFailed(GatewayActivity.this, true, false, appTexts.getWalletBalanceIsNotEnough());
                } else {
                    onPurchaseFailed(GatewayActivity.this, true, false, error.getErrorMessage());
                }
            }
        }));
    }

    /** Gets the online gateway's payment page for the bill and opens it in the browser. */
    void openOnlineGateway(String gateway) {
        setPaying(true);
        AppUtil.showMessage(1, appConfig, activity, bind.root, appTexts.getTransferringToGateway());
        HashMap params = U1.a("user_id", offlineDAO.getUserId(), "purchase_id", purchaseId);
        params.put("gateway", gateway);
        params.put("coupon_code", couponCode);
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Purchase", "get_payment_link", params);
        onlineDAO.apiService.sendRequest(json).enqueue(new GatewayCallback(onlineDAO, new GatewayListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (isDestroyed()) {
                    return;
                }
                String link = response.getData() == null ? "" : response.getData().trim();
                // An empty link can't be opened, so it counts as a failed payment.
                if (link.isEmpty()) {
                    onPurchaseFailed(GatewayActivity.this, true, false, appTexts.getGatewaySettingsIsNotCorrect());
                    return;
                }
                // The flag is set before starting the browser, so onResume checks the bill when
                // the user returns. It is reset if no app can open the link.
                waitingForBrowser = true;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (android.content.ActivityNotFoundException e) {
                    waitingForBrowser = false;
                    onPurchaseFailed(GatewayActivity.this, true, false, appTexts.getGatewaySettingsIsNotCorrect());
                }
            }

            @Override
            public void onError8(SimpleError error) {
                if (!isDestroyed()) {
                    onPurchaseFailed(GatewayActivity.this, true, false, error.getErrorMessage());
                }
            }
        }));
    }

    /** Asks the server whether the bill has been paid since the user left for the gateway. */
    void checkBill() {
        setPaying(true);
        // The bill is checked with selectedGateway as the market and an empty token.
        HashMap params = U1.a("user_id", offlineDAO.getUserId(), "purchaseid", purchaseId);
        params.put("market", selectedGateway);
        params.put("token", "");
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Purchase", "check_purchase_bazaar_myket", params);
        onlineDAO.apiService.sendRequest(json).enqueue(new GatewayCheckResponseHandler(onlineDAO, new CheckListener() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (!isDestroyed()) {
                    paymentDone();
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (isDestroyed()) {
                    return;
                }
                // NOT_PAID means the gateway payment did not complete, so the generic failure text
                // replaces the server message.
                String message = error.getErrorCode() == NOT_PAID ? appTexts.getPaymentFinishedWithFailure() : error.getErrorMessage();
                onPurchaseFailed(GatewayActivity.this, true, false, message);
            }
        }));
    }

    /**
     * Sends a market purchase's token to the server to confirm the bill. A purchase found while
     * restoring (not from a purchase flow) is confirmed the same way.
     */
    public static void handlePurchase(GatewayActivity host, ir.tapsell.plus.Purchase purchase, boolean fromPurchaseFlow) {
        // Ignored when the screen is gone, the DAO was never built, or there is no bill yet.
        if (host.isDestroyed() || host.onlineDAO == null || host.purchaseId.isEmpty()) {
            return;
        }
        host.setPaying(true);
        // With no billing helper yet, for example during a restore before any flow, the market
        // falls back to new nO().a.
        host.onlineDAO.checkBazaarPurchase(host.offlineDAO.getUserId(), host.purchaseId, host.mHelper == null ? new nO().a : host.mHelper.market, purchase.c, new OnlineDAO.PurchaseCheckCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (!host.isDestroyed()) {
                    host.paymentDone();
                }
            }

            @Override
            public void onError7(SimpleError error) {
                if (!host.isDestroyed()) {
                    // A failure from a purchase flow shows its message; a restore failure only
                    // lifts the overlay.
                    onPurchaseFailed(host, fromPurchaseFlow, false, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Ends a failed payment attempt: the pay button comes back, and the message is shown when
     * asked for; closeScreen also ends the screen.
     */
    public static void onPurchaseFailed(GatewayActivity host, boolean showMessage, boolean closeScreen, String message) {
        host.setPaying(false);
        // A null or empty message is never shown, even when showMessage is true.
        if (showMessage && message != null && !message.isEmpty()) {
            AppUtil.showMessage(host.appConfig, host.activity, host.bind.root, message);
        }
        if (closeScreen) {
            // A screen closed this way reports RESULT_CANCELED, so the caller can tell it apart
            // from a paid bill.
            host.setResult(RESULT_CANCELED);
            host.finish();
        }
    }

    /**
     * After the wallet screen was opened to top up the balance: the balance is loaded again when
     * the user comes back to this screen.
     */
    public static void afterRetryAction(GatewayActivity host) {
        // This only sets a flag. The reload happens in onResume, once the user comes back to this
        // screen.
        host.walletTopUpPending = true;
    }

    /**
     * Turns the overlay and spinner on and hides the pay text. Each payment path turns it off
     * again through paymentDone or onPurchaseFailed.
     */
    private void setPaying(boolean paying) {
        bind.overlay.setVisibility(paying ? View.VISIBLE : View.GONE);
        bind.gotoNextLoading.setVisibility(paying ? View.VISIBLE : View.GONE);
        bind.gotoNextText.setVisibility(paying ? View.GONE : View.VISIBLE);
    }

    /** The bill is paid: the caller gets RESULT_OK. */
    private void paymentDone() {
        // The overlay is removed before finishing, and the toast is shown before the screen
        // closes.
        setPaying(false);
        AppUtil.showToast(context, appTexts.getPaymentSuccessfullyDone());
        setResult(RESULT_OK);
        finish();
    }

    /** The coupon request's task; its listener hears the server's answer. */
    public static final class ApplyTask {
        private ApplyTask() {
        }

        public interface ApplyListener {
            void onSuccess(Bs5Response response);

            void onError(SimpleError error);
        }
    }

    /** The task that closes a payment; its listener hears the server's answer. */
    public static final class FinishTask {
        private FinishTask() {
        }

        public interface FinishListener {
            void onSuccess(Bs5Response response);

            void onError(SimpleError error);
        }
    }

    /** The task that sends payment data; its listener hears the server's answer. */
    public static final class SendTask {
        private SendTask() {
        }

        public interface SendListener {
            void onSuccess(Bs5Response response);

            void onError(SimpleError error);
        }
    }

    /** Hears the check of a bill after the browser payment. */
    public interface CheckListener {
        void onSuccess(Bs5Response response);

        void onError(SimpleError error);
    }

    /** Hears the server's confirmation of a payment. */
    public interface ConfirmPaymentListener {
        void onSuccess(Bs5Response response);

        void onError(SimpleError error);
    }

    /** Hears the wallet balance. */
    public interface LoadListener {
        void onSuccess(Bs5Response response);

        void onError(SimpleError error);
    }

    /** Hears the bill's details. */
    public interface RefreshListener {
        void onSuccess(Bs5Response response);

        void onError(SimpleError error);
    }

    /** Hears the creation of the bill. */
    public interface StartListener {
        void onSuccess(Bs5Response response);

        void onError(SimpleError error);
    }

    /** Hears the server's check of a market purchase token. */
    public interface SubmitListener {
        void onSuccess(Bs5Response response);

        void onError(SimpleError error);
    }

    /** Hears the online gateway's payment link. */
    public interface GatewayListener {
        void onSuccess(Bs5Response response);

        void onError8(SimpleError error);
    }

    /** Hears a payment request's answer. */
    public interface PaymentListener {
        void onSuccess(Bs5Response response);

        void onError8(SimpleError error);
    }

    /** Hears the end of consuming market purchases; only the first result is passed on. */
    public interface ConsumeCallback {
        void onConsumeFinished(IabResult result);
    }

    /** Hears the wallet payment's answer; the data is the new balance. */
    public interface WalletListener {
        void onSuccess(Bs5Response response);

        void onError7(SimpleError error);
    }
}

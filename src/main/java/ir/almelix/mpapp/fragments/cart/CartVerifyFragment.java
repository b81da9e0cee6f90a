/*
 * Builds the order-confirmation step of the cart flow. It renders one summary row per cart item
 * and sums the raw price, discounted price and discount, then adds the chosen shipping cost, and
 * shows the delivery address, an order-note field and the amount payable. onCreate loads
 * configuration and texts from the offline store; onCreateView inflates the binding and calls
 * SetLoadingBackgroundAndModel, which reads cart items, cart type and shipping choice straight
 * from the hosting CartActivity. Tapping the next card locks the screen, packs address, note and
 * shipping fields into a map and enqueues an Order/submit request through the OnlineDAO, whose
 * reply goes to CartFragmentResponseHandler and CartVerifyCallback.
 */
package ir.almelix.mpapp.fragments.cart;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.databinding.FragmentCartVerifyBinding;
import ir.almelix.mpapp.databinding.ItemCartItemSummeryRowBinding;
import ir.almelix.mpapp.dataproviders.CartFragmentResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.CardStyler;

import java.util.HashMap;

/**
 * Must be hosted by a CartActivity: onCreate casts the host to it, and the summary reads
 * cartItems, currentCartType and shippingCostObject directly from that activity.
 */
public class CartVerifyFragment extends Fragment {
    private CartActivity activity;
    private Context context;
    private LayoutInflater inflater;

    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private OfflineDAO offlineDAO;
    private OnlineDAO onlineDAO;
    private PrefManager sharedPrefDAO;
    private FontHolder fontHolder;
    /**
     * Assigned in onCreateView; every view write in SetLoadingBackgroundAndModel and in the submit
     * listener goes through it, so none of that code may run before inflation.
     */
    FragmentCartVerifyBinding bind;
    private NativeStringParser stringParser;
    /**
     * Read from preferences in onCreate and passed to every colour, text-colour and image-loading
     * call below, so the whole screen follows one theme choice.
     */
    private boolean isDark;


    /**
     * Running sums filled while the summary rows are built. They are reset to zero each time the
     * summary is built.
     */
    int totalPriceRaw = 0;
    int totalPrice = 0;
    int totalDiscount = 0;
    /**
     * Stays zero when shipping is disabled for the cart type or no shipping choice exists, so the
     * payable amount then equals totalPrice alone.
     */
    int shippingPrice = 0;

    //region # Methods
    public CartVerifyFragment() {
    }
    public void newInstance() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the fragment is attached to any other activity; everything below
        // relies on the CartActivity fields.
        activity = (CartActivity) getActivity();
        FragmentActivity fragmentActivity = getActivity();
        // The same host activity serves as the Context for the DAOs, preferences, fonts and colour
        // resolution.
        context = fragmentActivity;
        offlineDAO = new OfflineDAO(fragmentActivity);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // Summary rows are later inflated with this activity inflater, not the one onCreateView
        // receives.
        inflater = activity.getLayoutInflater();

        // Loaded once per fragment instance; appConfig supplies every style value and appTexts
        // every label used on the screen.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentCartVerifyBinding.inflate(inflater, container, false);
        // Records on the host activity that the verify step is the one now showing.
        activity.currentState = "verify";
        activity.setActionBarHeaderText(appTexts.getConfirmOrder());

        // Runs only after the binding exists because it writes into bind's views and adds rows to
        // billItemsHolder.
        SetLoadingBackgroundAndModel();

        // Create the string parser once the online DAO is ready
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {

                // The parser gets the host CartActivity and this fragment's onlineDAO through the
                // static accessors at the bottom of the class.
                stringParser = new NativeStringParser(getCartActivity(CartVerifyFragment.this), getOnlineDAO(CartVerifyFragment.this));
            }
            @Override
            public void onError(String errorMessage) {
                ToastHelper.show("Error: ", errorMessage, context);
            }
        });
        return bind.getRoot();
    }

    /**
     * Builds the whole screen in one pass, and the order of its sections matters: the item loop
     * must finish filling the running sums before the raw-total, discount and payable rows format
     * them, and shippingPrice must be set before the payable amount is computed. Every call
     * appends fresh item rows to billItemsHolder.
     */
    private void SetLoadingBackgroundAndModel() {
        totalPriceRaw = 0;
        totalPrice = 0;
        totalDiscount = 0;
        shippingPrice = 0;

        // All active views background
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, "#ffffff", 4));
        // The totals area uses the same resolved background colour as the root, so the two read as
        // one surface.
        bind.totalLayoutBackground.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, "#ffffff", 4));

        // Next step button style and text
        CardStyler.style(appConfig, bind.gotoNextCard);
        // The corner radius comes from the app config; the order-note field below reuses the same
        // value.
        bind.gotoNextCard.setRadius(Y1.a(appConfig));
        X1.a(appConfig, fontHolder, true, bind.gotoNextText);
        FontApplier.applyButtonTextColor(appConfig, bind.gotoNextText);
        bind.gotoNextText.setText(appTexts.getConfirmOrderAndSubmitBilling());
        bind.gotoNextLoading.setIndicatorColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        bind.gotoNextLoading.setIndicator(appConfig.getLoadingModel());

        // Cart summery
        bind.summeryIcon.setIcon(AppUtil.getIcon(appConfig.getCartSummeryHeaderIcon()));
        bind.summeryIcon.setColorFilter(AppUtil.parseColor(appConfig.getCartSummeryHeaderIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.summeryTitle.setText(appTexts.getOrderSummary());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.summeryTitle);
        X1.a(appConfig, fontHolder, true, bind.summeryTitle);

        // Summery items
        if (activity.cartItems != null) {
            for (int i = 0; i < activity.cartItems.size(); i++) {
                CartItem cartItem = activity.cartItems.get(i);
                // Inflated without a parent; the row is attached to billItemsHolder only at the
                // end of the iteration, after its totals are added.
                ItemCartItemSummeryRowBinding bind2 = ItemCartItemSummeryRowBinding.inflate(inflater);
                AppUtil.loadImage(context, cartItem.getProductImage(), bind2.productImage, appConfig, isDark);

                // Quantity is appended in parentheses, for example a name "Shirt" with quantity 2
                // shows as "Shirt (2)".
                bind2.productName.setText(cartItem.getProductName()+" ("+cartItem.getQuantity()+")");

                // Only an exactly empty variation name hides the row; the text is set either way.
                if (cartItem.getVariableName().equals("")) bind2.productVariation.setVisibility(View.GONE);
                bind2.productVariation.setText(cartItem.getVariableName());


                TextColorStyler.apply(appConfig, context, isDark, 5, bind2.productName);
                X1.a(appConfig, fontHolder, false, bind2.productName);

                TextColorStyler.apply(appConfig, context, isDark, 3, bind2.productVariation);
                X1.a(appConfig, fontHolder, false, bind2.productVariation);

                TextColorStyler.apply(appConfig, context, isDark, 4, bind2.productPrice);
                X1.a(appConfig, fontHolder, false, bind2.productPrice);

                TextColorStyler.apply(appConfig, context, isDark, 2, bind2.productOldprice);
                X1.a(appConfig, fontHolder, false, bind2.productOldprice);
                // The strike-through flag is ORed into the existing flags so other paint settings
                // are kept.
                bind2.productOldprice.setPaintFlags(bind2.productOldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                int finalPrice;
                int rawPrice;
                int discountPrice;
                // The discounted branch runs only when priceOff is neither empty nor "0". Example:
                // price "120", priceOff "90", quantity 2 gives rawPrice 240, finalPrice 180 and
                // discountPrice 60, and the row shows 180 with 240 struck through.
                if (!cartItem.getPriceOff().equals("") && !cartItem.getPriceOff().equals("0")) {
                    rawPrice = cartItem.getQuantity() * AppUtil.toInt(cartItem.getPrice());
                    finalPrice = cartItem.getQuantity() * AppUtil.toInt(cartItem.getPriceOff());
                    // The discount is taken per unit and then multiplied, so with price 120,
                    // priceOff 90 and quantity 2 it is (120 - 90) * 2 = 60, equal to rawPrice
                    // minus finalPrice.
                    discountPrice = (AppUtil.toInt(cartItem.getPrice()) - AppUtil.toInt(cartItem.getPriceOff())) * cartItem.getQuantity();
                    bind2.productPrice.setText(AppUtil.formatPrice(appConfig, finalPrice));
                    bind2.productOldprice.setText(AppUtil.formatPrice(appConfig, rawPrice));

                    totalPrice += finalPrice;
                    totalPriceRaw += rawPrice;
                    totalDiscount += discountPrice;
                } else {
                    // Without a discount, price "50" and quantity 3 give rawPrice and finalPrice
                    // of 150, discountPrice 0, and the old-price view is hidden.
                    rawPrice = cartItem.getQuantity() * AppUtil.toInt(cartItem.getPrice());
                    finalPrice = rawPrice;
                    discountPrice = 0;
                    bind2.productPrice.setText(AppUtil.formatPrice(appConfig, finalPrice));
                    bind2.productOldprice.setVisibility(View.GONE);

                    // Only the price sums grow here; totalDiscount is left unchanged for
                    // undiscounted items.
                    totalPrice += finalPrice;
                    totalPriceRaw += rawPrice;
                }

                CurrencySymbolStyler.apply(appConfig, bind2.productPriceCurrencySymbol);
                bind2.productPriceCurrencySymbol.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4), android.graphics.PorterDuff.Mode.SRC_IN);
                bind.billItemsHolder.addView(bind2.getRoot());
            }
        }

        // Total price before discount
        bind.totalPriceRawIcon.setIcon(AppUtil.getIcon(appConfig.getCartTotalPriceMiniIcon()));
        bind.totalPriceRawIcon.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 3), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.totalPriceRawText.setText(appTexts.getCartTotal());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.totalPriceRawText);
        X1.a(appConfig, fontHolder, false, bind.totalPriceRawText);

        TextColorStyler.apply(appConfig, context, isDark, 4, bind.totalPriceRawPrice);
        X1.a(appConfig, fontHolder, false, bind.totalPriceRawPrice);

        CurrencySymbolStyler.apply(appConfig, bind.totalPriceRawCurrencySymbol);
        bind.totalPriceRawCurrencySymbol.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4), android.graphics.PorterDuff.Mode.SRC_IN);
        // totalPriceRaw is final at this point because the item loop has already run.
        bind.totalPriceRawPrice.setText(AppUtil.formatPrice(appConfig, totalPriceRaw));

        // Discount
        bind.totalDiscountIcon.setIcon(AppUtil.getIcon(appConfig.getCartTotalDiscountMiniIcon()));
        bind.totalDiscountIcon.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 3), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.totalDiscountText.setText(appTexts.getTotalCartDiscount());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.totalDiscountText);
        X1.a(appConfig, fontHolder, false, bind.totalDiscountText);

        TextColorStyler.apply(appConfig, context, isDark, 4, bind.totalDiscountPrice);
        X1.a(appConfig, fontHolder, false, bind.totalDiscountPrice);

        CurrencySymbolStyler.apply(appConfig, bind.totalDiscountCurrencySymbol);
        bind.totalDiscountCurrencySymbol.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.totalDiscountPrice.setText(AppUtil.formatPrice(appConfig, totalDiscount));

        // The discount row is hidden when no item was discounted (sum 0) and also when the sum is
        // negative, which happens if priceOff exceeds price.
        if (totalDiscount <= 0) bind.totalDiscountRow.setVisibility(View.GONE);

        // Shipping cost
        bind.shippingTotalIcon.setIcon(AppUtil.getIcon(appConfig.getCartShippingMiniIcon()));
        bind.shippingTotalIcon.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 3), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.shippingTotalText.setText(appTexts.getShippingCost());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.shippingTotalText);
        X1.a(appConfig, fontHolder, false, bind.shippingTotalText);

        TextColorStyler.apply(appConfig, context, isDark, 4, bind.shippingTotalPrice);
        X1.a(appConfig, fontHolder, false, bind.shippingTotalPrice);

        CurrencySymbolStyler.apply(appConfig, bind.shippingTotalCurrencySymbol);
        bind.shippingTotalCurrencySymbol.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4), android.graphics.PorterDuff.Mode.SRC_IN);

        // The shipping row is hidden when shipping is disabled for the current cart type or when
        // the activity holds no shipping choice; in both cases shippingPrice stays zero.
        if (AppUtil.isShippingDisabled(appConfig, activity.currentCartType)) {
            bind.shippingTotalRow.setVisibility(View.GONE);
        } else {
            if (activity.shippingCostObject == null) {
                bind.shippingTotalRow.setVisibility(View.GONE);
            } else {
                // shippingPrice is parsed from the final amount even when that amount is "0", so
                // free shipping adds nothing to the payable total.
                shippingPrice = AppUtil.toInt(activity.shippingCostObject.getShippingFinalCostAmount());
                if (activity.shippingCostObject.getShippingFinalCostAmount().equals("0")) {
                    // For a final amount of exactly "0" the final-cost label is displayed in place
                    // of a price, and the currency symbol is hidden because no number is shown.
                    bind.shippingTotalPrice.setText(activity.shippingCostObject.getShippingFinalCostLabel());
                    bind.shippingTotalCurrencySymbol.setVisibility(View.GONE);
                } else {
                    // Non-zero amounts are formatted from the raw string rather than from the
                    // parsed shippingPrice.
                    bind.shippingTotalPrice.setText(AppUtil.formatPrice(appConfig, activity.shippingCostObject.getShippingFinalCostAmount()));
                }
            }
        }

        // Total payment
        bind.totalPaymentIcon.setIcon(AppUtil.getIcon(appConfig.getCartTotalPaymentMiniIcon()));
        bind.totalPaymentIcon.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 3), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.totalPaymentText.setText(appTexts.getBillingAmount());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.totalPaymentText);
        X1.a(appConfig, fontHolder, true, bind.totalPaymentText);

        bind.totalPaymentPrice.setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getPriceTextColor(), 5));
        X1.a(appConfig, fontHolder, true, bind.totalPaymentPrice);

        CurrencySymbolStyler.apply(appConfig, bind.totalPaymentCurrencySymbol);
        bind.totalPaymentCurrencySymbol.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getPriceTextColor(), 5), android.graphics.PorterDuff.Mode.SRC_IN);
        // The payable amount is item totals plus shipping, for example totalPrice 330 and
        // shippingPrice 20 give 350; the same value is written to both payable labels.
        bind.totalPaymentPrice.setText(AppUtil.formatPrice(appConfig, totalPrice+shippingPrice));
        bind.totalPaymentPrice2.setText(AppUtil.formatPrice(appConfig, totalPrice+shippingPrice));


        // Deliver to section
        if (AppUtil.isShippingDisabled(appConfig, activity.currentCartType)) {
            bind.deliverToRow.setVisibility(View.GONE);
        } else {
            bind.deliverToRow.setVisibility(View.VISIBLE);
            bind.deliverToIcon.setIcon(AppUtil.getIcon(appConfig.getCartDeliverHeaderIcon()));
            bind.deliverToIcon.setColorFilter(AppUtil.parseColor(appConfig.getCartDeliverHeaderIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);
            bind.deliverToTitle.setText(appTexts.getAddressAndReceiver());
            TextColorStyler.apply(appConfig, context, isDark, 5, bind.deliverToTitle);
            X1.a(appConfig, fontHolder, true, bind.deliverToTitle);

            bind.deliverToHeader.setText(appTexts.getThisOrderWillDeliverTo());
            TextColorStyler.apply(appConfig, context, isDark, 2, bind.deliverToHeader);
            X1.a(appConfig, fontHolder, false, bind.deliverToHeader);

            // The address text has two lines: "province - city - address", then "name ( phone )",
            // with the phone digits passed through localizeDigits.
            ShippingDataObject shippingDataObject = offlineDAO.m();
            String shippingFullData = shippingDataObject.getShippingProvince()+" - "+shippingDataObject.getShippingCity()+" - "+shippingDataObject.getShippingAddress()+"\n";
            shippingFullData = shippingFullData + shippingDataObject.getShippingName()+" ( "+AppUtil.localizeDigits(appConfig, shippingDataObject.getShippingPhone()) +" )";
            bind.deliverToData.setText(shippingFullData);
            TextColorStyler.apply(appConfig, context, isDark, 4, bind.deliverToData);
            X1.a(appConfig, fontHolder, false, bind.deliverToData);
        }

        // Order note
        bind.orderNoteIcon.setIcon(AppUtil.getIcon(appConfig.getCartOrderNoteHeaderIcon()));
        bind.orderNoteIcon.setColorFilter(AppUtil.parseColor(appConfig.getCartOrderNoteHeaderIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);
        bind.orderNoteTitle.setText(appTexts.getOrderNote());
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.orderNoteTitle);
        X1.a(appConfig, fontHolder, true, bind.orderNoteTitle);

        // The coupon hint is hidden only when the coupon flag is exactly "0"; any other value
        // leaves it visible.
        if (appConfig.getIsCouponActive().equals("0")) bind.couponNote.setVisibility(View.GONE);
        bind.couponNote.setText(appTexts.getCouponCanSubmitInNextStep());
        TextColorStyler.apply(appConfig, context, isDark, 1, bind.couponNote);
        X1.a(appConfig, fontHolder, false, bind.couponNote);

        // The order-note row is shown only when the flag is exactly "1"; any other value hides it.
        if (appConfig.getCartIsOrderNoteActive().equals("1")) {
            bind.orderNoteRow.setVisibility(View.VISIBLE);
        } else {
            bind.orderNoteRow.setVisibility(View.GONE);
        }

        // The note field gets a rounded background with a 2 dp border in the resolved
        // profile-field colour and the same radius as the next card.
        GradientDrawable editTextRounded = new GradientDrawable();
        editTextRounded.setCornerRadius(Y1.a(appConfig));
        int editTextBorderWidth = AppUtil.dpToPx(2);
        int editTextBorderColor = AppUtil.resolveColor(appConfig, context, isDark, appConfig.getEditProfileFieldsBgColor(), 3);
        editTextRounded.setStroke(editTextBorderWidth, editTextBorderColor);

        ir.tapsell.plus.O.c(appConfig, fontHolder, false, bind.orderNoteEt);
        bind.orderNoteEt.setTextColor(AppUtil.resolveTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
        bind.orderNoteEt.setBackground(editTextRounded);
        bind.orderNoteEt.setHint(appTexts.getEnterOrderNotesHere());
        bind.orderNoteEt.setHintTextColor(AppUtil.resolveTextColor(activity, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1));


        X1.a(appConfig, fontHolder, false, bind.totalPaymentHeader);
        bind.totalPaymentHeader.setTextColor(AppUtil.resolveTextColor(activity, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        bind.totalPaymentHeader.setText(appTexts.getBillingAmount()+":");

        X1.a(appConfig, fontHolder, true, bind.totalPaymentPrice2);
        bind.totalPaymentPrice2.setTextColor(AppUtil.resolveTextColor(activity, isDark, appConfig.getPriceTextColor(), 5));

        CurrencySymbolStyler.apply(appConfig, bind.totalPaymentCurrencySymbol2);
        bind.totalPaymentCurrencySymbol2.setColorFilter(AppUtil.resolveTextColor(activity, isDark, appConfig.getPriceTextColor(), 5), android.graphics.PorterDuff.Mode.SRC_IN);

        // Submit the order
        bind.gotoNextCard.setOnClickListener(new CartVerifyHolder(CartVerifyFragment.this) {
            @Override
            public final void a() {
                AppUtil.hideKeyboard(getCartActivity(CartVerifyFragment.this));
                // The note is read at click time, so whatever the user typed up to the tap is what
                // gets sent.
                String orderNote = bind.orderNoteEt.getText().toString();
                // The shipping note is empty when there is no shipping choice, when the original
                // and final cost labels match, or when both the original label and amount are
                // empty; otherwise it is a fixed sentence embedding the original and final amounts
                // and labels.
                ShippingCostObject shippingCostObject = getCartActivity(CartVerifyFragment.this).shippingCostObject;
                // Note describing how the shipping cost changed, if it did
                String shippingCostNote = shippingCostObject == null
                        || shippingCostObject.getShippingCostLabel().equals(shippingCostObject.getShippingFinalCostLabel())
                        || (shippingCostObject.getShippingCostLabel().equals("") && shippingCostObject.getShippingCostAmount().equals(""))
                        ? ""
                        : "\u0647\u0632\u06cc\u0646\u0647 \u0627\u0631\u0633\u0627\u0644 \u0628\u0627 \u0634\u0631\u0637 \u062d\u062f\u0627\u0642\u0644 \u0633\u0628\u062f \u0628\u0631\u0627\u06cc \u0627\u0631\u0633\u0627\u0644 \u0631\u0627\u06cc\u06af\u0627\u0646 \u0627\u0632 ("
                        + shippingCostObject.getShippingCostAmount() + ") " + shippingCostObject.getShippingCostLabel()
                        + " \u0628\u0647 (" + shippingCostObject.getShippingFinalCostAmount() + ") "
                        + shippingCostObject.getShippingFinalCostLabel()
                        + " \u062a\u063a\u06cc\u06cc\u0631 \u06cc\u0627\u0641\u062a.";

                // The loading indicator replaces the button text, the overlay is shown and back
                // presses are disabled before the request is sent, so the user cannot leave or tap
                // again while it is pending.
                bind.gotoNextLoading.setVisibility(View.VISIBLE);
                bind.gotoNextText.setVisibility(View.GONE);
                bind.overlay.setVisibility(View.VISIBLE);
                getCartActivity(CartVerifyFragment.this).disableBackPress = true;

                OnlineDAO dao = getOnlineDAO(CartVerifyFragment.this);
                String userId = getOfflineDAO(CartVerifyFragment.this).getUserId();
                ShippingDataObject shippingData = getOfflineDAO(CartVerifyFragment.this).m();
                ShippingCostObject selectedShipping = getCartActivity(CartVerifyFragment.this).shippingCostObject;
                // The callback is built from this listener, so it can reach the same views and
                // fragment state when the reply arrives.
                CartVerifyCallback callback = new CartVerifyCallback(this);

                String shippingCode;
                String shippingTitle;
                String shippingFinalCostAmount;
                // Without a shipping choice, the method code, title and cost are sent as empty
                // strings.
                if (selectedShipping != null) {
                    shippingCode = selectedShipping.getShippingCode();
                    shippingTitle = selectedShipping.getShippingTitle();
                    shippingFinalCostAmount = selectedShipping.getShippingFinalCostAmount();
                } else {
                    shippingFinalCostAmount = "";
                    shippingCode = "";
                    shippingTitle = "";
                }

                String shippingName = "";
                String shippingProvince;
                String shippingCity;
                String shippingAddress;
                String shippingPhone;
                String shippingPostalCode;
                // Without stored shipping data, every address field is sent as an empty string.
                if (shippingData != null) {
                    shippingName = shippingData.getShippingName();
                    shippingProvince = shippingData.getShippingProvince();
                    shippingCity = shippingData.getShippingCity();
                    shippingAddress = shippingData.getShippingAddress();
                    shippingPhone = shippingData.getShippingPhone();
                    shippingPostalCode = shippingData.getShippingPostalCode();
                } else {
                    shippingPostalCode = "";
                    shippingProvince = "";
                    shippingCity = "";
                    shippingAddress = "";
                    shippingPhone = "";
                }

                HashMap map = U1.a("packagename", "com.example.app", "user_id", userId);
                // Address, phone, postal code, note and shipping-method fields are put under fixed
                // snake_case keys that the server request expects.
                map.put("shipping_name", shippingName);
                map.put("shipping_province", shippingProvince);
                map.put("shipping_city", shippingCity);
                map.put("shipping_address", shippingAddress);
                map.put("shipping_phone", shippingPhone);
                map.put("shipping_postal_code", shippingPostalCode);
                map.put("order_note", orderNote);
                map.put("shipping_method_code", shippingCode);
                map.put("shipping_method_title", shippingTitle);
                map.put("shipping_method_cost", shippingFinalCostAmount);
                map.put("shipping_method_notes", shippingCostNote);
                // The request names the module "Order" and the action "submit" and carries the
                // DAO's engine key along with the map.
                MajorRequestJson json = new MajorRequestJson(dao.engineKey, "Order", "submit", map);
                // The call is enqueued asynchronously; the response goes to
                // CartFragmentResponseHandler together with the DAO and the callback, and this
                // method returns at once.
                dao.apiService.sendRequest(json).enqueue(new CartFragmentResponseHandler(dao, callback));
            }
        });
    }


    /**
     * These static accessors let the listener, callback and handler classes reach this fragment's
     * private fields; each one returns or sets the field directly.
     */
    static public void setStringParser(CartVerifyFragment frag, NativeStringParser stringParser) {
        frag.stringParser = stringParser;
    }
    static public AppConfig getAppConfig3(CartVerifyFragment frag) {
        return frag.appConfig;
    }
    static public Context getAppContext(CartVerifyFragment frag) {
        return frag.context;
    }
    static public OnlineDAO getOnlineDAO(CartVerifyFragment frag) {
        return frag.onlineDAO;
    }
    static public OfflineDAO getOfflineDAO(CartVerifyFragment frag) {
        return frag.offlineDAO;
    }
    static public CartActivity getCartActivity(CartVerifyFragment frag) {
        return frag.activity;
    }
    /**
     * True only while the fragment is added, attached, not being removed and still has a view, so
     * code that runs after an asynchronous reply can check it before touching bind.
     */
    public boolean isFragmentSafe() {
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null;
    }
    //endregion
}

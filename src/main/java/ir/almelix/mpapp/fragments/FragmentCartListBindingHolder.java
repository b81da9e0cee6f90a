/*
 * Drives the cart screen's first step from construction to hand-off. The constructor inflates the
 * layout, reads the stored config and styles the views with the spinner showing. start() then
 * checks the login and builds OnlineDAO, whose completion runs loadCart(). Every cart answer lands
 * in showCart(), which rebuilds all rows and writes items, total and cart type onto CartActivity.
 * Quantity taps go through increase() or decrease() to change(), which always ends by calling
 * loadCart() again, so the screen is redrawn from the server's cart rather than patched in place.
 * next() reads only what showCart() left on the activity.
 */
package ir.almelix.mpapp.fragments;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.databinding.FragmentCartListBinding;
import ir.almelix.mpapp.databinding.ItemCartBinding;
import ir.almelix.mpapp.dataproviders.CartListResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.cart.CartShippingFragment;
import ir.almelix.mpapp.fragments.cart.CartVerifyFragment;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.U1;

import java.util.HashMap;
import java.util.List;

/**
 * The view side of CartListFragment, the cart's first step: it loads the user's cart, lists its
 * items with their prices and the total (each item's quantity goes up and down within its limits,
 * and an item is removed once the user confirms it), and moves on to address and shipping, or
 * straight to the order verify step when nothing in the cart is shipped. The cart kept on CartActivity is what the
 * next steps read.
 */
public final class FragmentCartListBindingHolder {
    public final CartListFragment fragment;
    public final CartActivity activity;
    public final Context context;
    public final FragmentCartListBinding bind;
    public final RootConfig rootConfig;
    public final AppConfig appConfig;
    public final AppText appTexts;
    public final OfflineDAO offlineDAO;
    public final FontHolder fontHolder;
    public final boolean isDark;
    /**
     * Not final because start() assigns it. loadCart() and change() read its engineKey and
     * apiService, so neither may run before start() has built it and its completion callback has
     * fired.
     */
    public OnlineDAO onlineDAO;

    public FragmentCartListBindingHolder(CartListFragment fragment, LayoutInflater inflater, ViewGroup container) {
        this.fragment = fragment;
        // The cast throws ClassCastException if the fragment is hosted by anything but
        // CartActivity, whose cartItems, totalPrice and currentCartType fields this class writes.
        this.activity = (CartActivity) fragment.requireActivity();
        this.context = activity;
        this.bind = FragmentCartListBinding.inflate(inflater, container, false);
        this.offlineDAO = new OfflineDAO(context);
        this.rootConfig = offlineDAO.getRootConfig();
        this.appConfig = rootConfig.getAppConfig();
        this.appTexts = rootConfig.getAppText();
        this.fontHolder = new FontHolder(context);
        this.isDark = new PrefManager(context).isDarkTheme();
        activity.currentState = "cart";
        style();
    }

    private void style() {
        // The same themed colour is computed again in showCart() for each row, so the rows match
        // these labels.
        int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
        for (TextView view : new TextView[]{bind.totalPaymentText, bind.totalPaymentPrice, bind.emptyCartText, bind.emptyCartButton}) {
            view.setTextColor(textColor);
            FontStyler.apply(appConfig, fontHolder, false, view);
        }
        // These two labels were already styled with the flag false in the loop above; these later
        // calls with true are applied last.
        FontStyler.apply(appConfig, fontHolder, true, bind.totalPaymentText);
        FontStyler.apply(appConfig, fontHolder, true, bind.totalPaymentPrice);
        bind.totalPaymentText.setText(appTexts.getCartTotal());
        bind.emptyCartText.setText(appTexts.getCartIsEmpty() + "\n" + appTexts.getCartIsEmptyNotes());
        bind.emptyCartButton.setText(appTexts.getCartIsEmptyButtonText());
        // Leaving an empty cart closes CartActivity itself rather than going back one fragment.
        bind.emptyCartButton.setOnClickListener(v -> activity.finish());

        GradientDrawable button = new GradientDrawable();
        // The card radius comes from config as text: toInt turns it into a dp count and dpToPx
        // into pixels, so "12" becomes 12 dp scaled by the screen density.
        button.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        button.setColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        bind.gotoNextCard.setBackground(button);
        bind.gotoNextText.setText(appTexts.getConfirmAndContinue());
        FontStyler.apply(appConfig, fontHolder, true, bind.gotoNextText);
        FontApplier.applyButtonTextColor(appConfig, bind.gotoNextText);
        // This listener exists before any cart is loaded, which is why next() checks for an empty
        // cart first.
        bind.gotoNextCard.setOnClickListener(v -> next());

        // Start in the loading state; only showCart() or showEmpty() ever hide the spinner.
        bind.scrollview.setVisibility(View.GONE);
        bind.loading.setVisibility(View.VISIBLE);
    }

    /** Starts loading the cart once the online DAO is ready. */
    public void start() {
        // A guest never reaches the server. The empty view replaces the spinner, and onlineDAO
        // stays null.
        if (!offlineDAO.isLoggedIn()) {
            showEmpty();
            return;
        }
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The cart can only be fetched once OnlineDAO reports ready, since the request
                // needs its engineKey and apiService.
                loadCart();
            }

            @Override
            public void onError(String message) {
                AppUtil.showToast(context, message);
                showEmpty();
            }
        });
    }

    /** Asks the server for the user's cart; the data is a JSON list of CartItem. */
    void loadCart() {
        // Only the user id is sent; the lines come from the server's answer.
        HashMap params = U1.a("user_id", offlineDAO.getUserId());
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Order", "get_cart", params);
        onlineDAO.apiService.sendRequest(json).enqueue(new CartListResponseHandler(onlineDAO, new OnlineDAO.ResponseCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                // The answer can arrive after the user has left. Touching bind then would update
                // views of a detached fragment, so the answer is dropped.
                if (activity.isDestroyed() || !fragment.isAdded()) {
                    return;
                }
                // showCart() treats a null or empty list here as an empty cart.
                showCart(CartItem.fromJsonArray(response.getData()));
            }

            @Override
            public void onError2(SimpleError error) {
                if (activity.isDestroyed() || !fragment.isAdded()) {
                    return;
                }
                AppUtil.showMessage(appConfig, activity, bind.root, error.getErrorMessage());
                // A load failure switches to the empty view, so the next button is hidden and no
                // stale rows stay visible.
                showEmpty();
            }
        }));
    }

    private void showEmpty() {
        bind.loading.setVisibility(View.GONE);
        bind.scrollview.setVisibility(View.GONE);
        bind.gotoNextCard.setVisibility(View.GONE);
        bind.emptyCartView.setVisibility(View.VISIBLE);
    }

    /** The unit price a cart line is charged: its discounted price when it has one. */
    static int unitPrice(CartItem item) {
        // A null or blank discount counts as none, and so does "0". A line with price "15000" and
        // priceOff "12000" costs 12000, while priceOff "0" falls back to 15000.
        String off = item.getPriceOff() == null ? "" : item.getPriceOff().trim();
        if (!off.isEmpty() && !off.equals("0")) {
            return AppUtil.toInt(off);
        }
        // A null price reads as "0", so such a line adds nothing to the total.
        return AppUtil.toInt(item.getPrice() == null ? "0" : item.getPrice().trim());
    }

    /** Lists the cart and keeps it, its total and its type on CartActivity for the next steps. */
    void showCart(List<CartItem> items) {
        bind.loading.setVisibility(View.GONE);
        // Clearing the activity's cart as well keeps next() from going on with lines from an
        // earlier load.
        if (items == null || items.isEmpty()) {
            activity.cartItems = null;
            activity.totalPrice = 0;
            showEmpty();
            return;
        }
        bind.emptyCartView.setVisibility(View.GONE);
        bind.scrollview.setVisibility(View.VISIBLE);
        bind.gotoNextCard.setVisibility(View.VISIBLE);
        // Rows are rebuilt from scratch on every load. This also clears any row that change() left
        // showing its quantity spinner.
        bind.cartItemsRoot.removeAllViews();
        int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
        int total = 0;
        boolean physical = false;
        boolean virtual = false;
        for (CartItem item : items) {
            // The line total is the unit price times the quantity, e.g. 3 × 12000 = 36000.
            int price = unitPrice(item) * item.getQuantity();
            total += price;
            // Each line counts as physical or virtual by its type, so one of each makes the cart
            // "combine" below.
            if (AppUtil.isShippingDisabled(appConfig, item.getType())) {
                virtual = true;
            } else {
                physical = true;
            }
            ItemCartBinding row = ItemCartBinding.inflate(LayoutInflater.from(context), bind.cartItemsRoot, false);
            // The variant name, when present, goes on its own line under the product name.
            String variable = item.getVariableName() == null || item.getVariableName().isEmpty() ? "" : "\n" + item.getVariableName();
            // The row reads: name, optional variant, then quantity × unit price = line price, e.g.
            // 2 × 12000 = 24000 after formatting.
            row.productName.setText(item.getProductName() + variable + "\n" + AppUtil.formatNumber(appConfig, item.getQuantity())
                    + " × " + AppUtil.formatPrice(appConfig, unitPrice(item)) + " = " + AppUtil.formatPrice(appConfig, price));
            row.quantityText.setText(AppUtil.formatNumber(appConfig, item.getQuantity()));
            for (TextView view : new TextView[]{row.productName, row.increaseQuantity, row.quantityText, row.decreaseQuantity}) {
                view.setTextColor(textColor);
                FontStyler.apply(appConfig, fontHolder, false, view);
            }
            // Each listener captures its own row and item, so a tap changes that line only.
            row.increaseQuantity.setOnClickListener(v -> increase(row, item));
            row.decreaseQuantity.setOnClickListener(v -> decrease(row, item));
            bind.cartItemsRoot.addView(row.getRoot());
        }
        bind.totalPaymentPrice.setText(AppUtil.formatPrice(appConfig, total));
        // Written only after the loop, so the activity never holds a partly summed total.
        activity.cartItems = items;
        activity.totalPrice = total;
        // A cart of only virtual items skips address and shipping.
        activity.currentCartType = physical && virtual ? "combine" : physical ? "physical" : "virtual";
    }

    /**
     * One more piece of the line, sent as the product page adds one, within the stock and the
     * per-user limit that the item carries (a limit of 0 for the user is none).
     */
    void increase(ItemCartBinding row, CartItem item) {
        // The stock check comes first. With a max quantity of 5 and a quantity of 5, the stock
        // message shows even if the per-user limit is also reached.
        if (item.getQuantity() >= item.getMaxQuantity()) {
            AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getThereIsNoMoreItemsInStock());
        } else if (item.getMaxQuantityForUser() > 0 && item.getQuantity() >= item.getMaxQuantityForUser()) {
            AppUtil.showMessage(appConfig, activity, bind.root, String.format(appTexts.getEveryUserCanAddMaxXItemsToCart(), item.getMaxQuantityForUser()));
        } else {
            change(row, "add_item_to_cart", item, false);
        }
    }

    /** One piece less; the last piece takes the whole line, once the user confirms it. */
    void decrease(ItemCartBinding row, CartItem item) {
        // Above one piece, a single piece is removed without a dialog; at exactly one, the dialog
        // below asks first.
        if (item.getQuantity() > 1) {
            change(row, "remove_item_from_cart", item, false);
            return;
        }
        new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showCustomDialog(true, appTexts.getDelete(), appTexts.getAreUSureToRemoveThisFromCart(),
                appTexts.getYes(), appTexts.getCancel(), "", new AppDialogs.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNeutral() {
                    }

                    @Override
                    public void onOk() {
                        // Only this path sets all to true, marking a removal of the whole line.
                        change(row, "remove_item_from_cart", item, true);
                    }
                });
    }

    /**
     * Sends Order.add_item_to_cart or Order.remove_item_from_cart for the line, then reloads the
     * cart; a refusal shows its message.
     */
    void change(ItemCartBinding row, String fun, CartItem item, boolean all) {
        // The quantity gives way to a spinner while the request runs. Nothing here swaps it back,
        // because loadCart() rebuilds every row.
        row.quantityText.setVisibility(View.GONE);
        row.loadingQuantity.setVisibility(View.VISIBLE);
        HashMap params = U1.a("user_id", offlineDAO.getUserId(), "product_id", item.getProductId());
        params.put("variable_id", item.getVariableId());
        if (all) {
            params.put("all", "1");
        }
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Order", fun, params);
        onlineDAO.apiService.sendRequest(json).enqueue(new CartListResponseHandler(onlineDAO, new OnlineDAO.ResponseCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (activity.isDestroyed() || !fragment.isAdded()) {
                    return;
                }
                // A delivered answer can still carry a refusal code. Any code other than 200 shows
                // the server's fa text, and the cart is reloaded anyway.
                if (response.getCode().intValue() != 200) {
                    AppUtil.showMessage(appConfig, activity, bind.root, response.getFa());
                }
                loadCart();
            }

            @Override
            public void onError2(SimpleError error) {
                if (activity.isDestroyed() || !fragment.isAdded()) {
                    return;
                }
                AppUtil.showMessage(appConfig, activity, bind.root, error.getErrorMessage());
                // The cart is reloaded after a failure too, so the row shows the server-side
                // quantity again.
                loadCart();
            }
        }));
    }

    /** Goes on to address and shipping, or to the verify step when the cart is not shipped. */
    void next() {
        // Guards the listener set in style(), which can fire before a cart is loaded or after
        // showCart() cleared it.
        if (activity.cartItems == null || activity.cartItems.isEmpty()) {
            return;
        }
        // The cart type that showCart() computed picks the next step.
        if (AppUtil.isShippingDisabled(appConfig, activity.currentCartType)) {
            CartActivity.loadNewFragmentAndHidePrev(appConfig, activity, new CartVerifyFragment(), "CartVerifyFragment");
        } else {
            CartActivity.loadNewFragmentAndHidePrev(appConfig, activity, new CartShippingFragment(), "CartShippingFragment");
        }
    }
}

/*
 * Runs the shop against the test backend with a logged-in user. It fills the cart through backend
 * calls or the product screen, walks the cart's fragments and opens the gateway. It then checks
 * both the screens and the stored carts, orders, purchases and users. Helpers build calls and
 * intents from key and value pairs, read backend rows by list and position, and find cart steps by
 * fragment tag. Product 11 costs 150,000 with three in stock; product 9 is a shirt with variants.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.fragments.cart.CartVerifyFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shop: product page, cart steps, the gateway screen, the orders and a return request. */
public class ShopTest extends BackendTest {
    /**
     * Set before each test and sent as user_id in every direct backend call, so the screens of the
     * logged-in user see the same cart.
     */
    String key;
    /**
     * Kept so a test can pause and resume the gateway, as happens when it hands off to the bank
     * page and comes back.
     */
    ActivityController<GatewayActivity> gatewayScreen;

    /** Sara logs in; her key is saved as LoginCallback saves the login answer. */
    @Before
    public void logInSara() {
        key = logIn();
    }

    static JsonObject params(String... pairs) {
        JsonObject params = new JsonObject();
        // Pairs run key, value, key, value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            params.addProperty(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /** Puts the product in Sara's cart that many times and submits the order (shipped by that method); its id. */
    String order(String productId, int times, String shipping) {
        for (int i = 0; i < times; i++) {
            // The tests send variable_id 0 where no variant is picked.
            backend.call("Order", "add_item_to_cart", params("user_id", key, "product_id", productId, "variable_id", "0"));
        }
        // Submits with a fixed demo address and the given shipping method code, and returns the
        // response's data field, which the tests use as the order id.
        return JsonParser.parseString(backend.call("Order", "submit", params("user_id", key, "shipping_name", "Sara Demo", "shipping_phone", "09120000001",
                "shipping_province", "Tehran", "shipping_city", "Tehran", "shipping_address", "12 Demo Street",
                "shipping_method_code", shipping)).body).getAsJsonObject().get("data").getAsString();
    }

    JsonObject state(String list, int index) {
        // Reads one row of a backend list by position; index 0 is the only row these tests create.
        return backend.state().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static View step(CartActivity cart, String tag) {
        // The cart screen's steps are fragments tagged by class name; the result is null until
        // that step is added and has a view.
        Fragment fragment = cart.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing the given text, ignoring case, and the
        // last match is the one used.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(found.size() - 1);
        // Compound buttons such as radio buttons handle clicks without a listener being set, so
        // the climb stops at them too.
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The gateway screen for the order, opened as OrderActivity opens it, once its bill is shown. */
    GatewayActivity gateway(String orderId) throws InterruptedException {
        // Built with a controller rather than open, so gatewayScreen can be paused and resumed
        // later; the extras are the ones OrderActivity sends.
        gatewayScreen = Robolectric.buildActivity(GatewayActivity.class, intent(GatewayActivity.class, "purchase_type", "order", "type_id", orderId)).setup();
        GatewayActivity gateway = gatewayScreen.get();
        // The bill is ready once the next card is visible.
        waitUntil(() -> gateway.bind.gotoNextCard.getVisibility() == View.VISIBLE);
        return gateway;
    }

    void coupon(GatewayActivity gateway, String code) throws InterruptedException {
        gateway.bind.couponEt.setText(code);
        gateway.bind.couponSubmit.performClick();
        // The submit button shows again once the coupon request is done, whether the coupon was
        // accepted or refused.
        waitUntil(() -> gateway.bind.couponSubmit.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aProductAddedToTheCartShowsWithItsPrice() throws Exception {
        // Product 9 shows 250,000 until Red is picked, which changes it to 220,000.
        PhysicalProductActivity product = open(PhysicalProductActivity.class, intent(PhysicalProductActivity.class, "post_id", "9"));
        waitUntil(() -> product.bind.title.getText().length() > 0);
        assertTrue(texts(product.bind.priceLayoutBackground).contains("250,000"));
        click(product.bind.variablesRoot, "Red");
        assertTrue(texts(product.bind.priceLayoutBackground).contains("220,000"));
        // Each buy waits for the loading view to go away before the next click, so the two adds do
        // not overlap.
        for (int i = 0; i < 2; i++) {
            product.bind.buyBtnCard.performClick();
            waitUntil(() -> product.bind.buyBtnLoading.getVisibility() != View.VISIBLE);
        }
        assertEquals("2", product.bind.actionbarCartBubble.getText().toString());
        JsonObject line = state("carts", 0).getAsJsonArray("items").get(0).getAsJsonObject();
        // Red is variable 4, and the two buys merge into one line with a quantity of 2.
        assertEquals(4, line.get("variable_id").getAsInt());
        assertEquals(2, line.get("quantity").getAsInt());

        product.bind.actionbarCart.performClick();
        CartActivity cart = open(CartActivity.class, next(product));
        waitUntil(() -> step(cart, "CartListFragment") != null && texts(step(cart, "CartListFragment")).contains("T-shirt"));
        String shown = texts(step(cart, "CartListFragment"));
        // 2 × 220,000 = 440,000, both as the line amount and as the cart total.
        assertTrue(shown, shown.contains("Classic cotton T-shirt\nRed / M\n2 × 220,000 = 440,000\n+\n2\n−\nCart total\n440,000"));
    }

    @Test
    public void theCartRefusesMoreThanTheStock() throws Exception {
        // Three units already in the cart use up the stock, so the fourth buy is refused with a
        // stock message and nothing changes.
        for (int i = 0; i < 3; i++) {
            backend.call("Order", "add_item_to_cart", params("user_id", key, "product_id", "11", "variable_id", "0"));
        }
        PhysicalProductActivity product = open(PhysicalProductActivity.class, intent(PhysicalProductActivity.class, "post_id", "11"));
        waitUntil(() -> product.bind.title.getText().length() > 0);
        product.bind.buyBtnCard.performClick();
        waitUntil(() -> texts(product.getWindow().getDecorView()).contains("Only 3 of this option are left."));
        assertEquals("3", product.bind.actionbarCartBubble.getText().toString());
        assertEquals(3, state("carts", 0).getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    /** The cart screen with Sara's cart, once it shows that text. */
    CartActivity cart(String shows) throws InterruptedException {
        CartActivity cart = open(CartActivity.class, intent(CartActivity.class));
        waitUntil(() -> step(cart, "CartListFragment") != null && texts(step(cart, "CartListFragment")).contains(shows));
        return cart;
    }

    int inCart(int line) {
        return state("carts", 0).getAsJsonArray("items").get(line).getAsJsonObject().get("quantity").getAsInt();
    }

    @Test
    public void upAndDownChangeTheQuantityAndTheTotal() throws Exception {
        // One unit at 150,000. Up makes 2 and 300,000, down goes back to 1 and 150,000, and the
        // backend quantity follows each step.
        backend.call("Order", "add_item_to_cart", params("user_id", key, "product_id", "11", "variable_id", "0"));
        View list = step(cart("150,000"), "CartListFragment");
        TextView total = list.findViewById(R.id.total_payment_price);
        list.findViewById(R.id.increase_quantity).performClick();
        waitUntil(() -> total.getText().toString().equals("300,000"));
        assertEquals("2", ((TextView) list.findViewById(R.id.quantity_text)).getText().toString());
        assertEquals(2, inCart(0));
        list.findViewById(R.id.decrease_quantity).performClick();
        waitUntil(() -> total.getText().toString().equals("150,000"));
        assertEquals("1", ((TextView) list.findViewById(R.id.quantity_text)).getText().toString());
        assertEquals(1, inCart(0));
    }

    @Test
    public void upAtTheItemsStockOrTheProductsLimitIsRefused() throws Exception {
        for (int i = 0; i < 3; i++) {
            backend.call("Order", "add_item_to_cart", params("user_id", key, "product_id", "11", "variable_id", "0"));
        }
        CartActivity cart = cart("450,000");
        // Three units of product 11 reach its stock, so up is refused.
        step(cart, "CartListFragment").findViewById(R.id.increase_quantity).performClick();
        waitUntil(() -> texts(cart.getWindow().getDecorView()).contains("There is no more items in stock"));
        assertEquals(3, inCart(0));

        // Empties the cart in place, then adds three of variant 4 and two of variant 2: five of
        // product 9 in all, on two lines.
        backend.state().getAsJsonArray("carts").get(0).getAsJsonObject().add("items", new JsonArray());
        for (String variant : new String[]{"4", "4", "4", "2", "2"}) {
            backend.call("Order", "add_item_to_cart", params("user_id", key, "product_id", "9", "variable_id", variant));
        }
        CartActivity shirts = cart("T-shirt");
        step(shirts, "CartListFragment").findViewById(R.id.increase_quantity).performClick();
        waitUntil(() -> texts(shirts.getWindow().getDecorView()).contains("You can buy at most 5 of this product."));
        assertEquals(3, inCart(0));
    }

    @Test
    public void removingAnItemAfterTheConfirmEmptiesItsLine() throws Exception {
        backend.call("Order", "add_item_to_cart", params("user_id", key, "product_id", "11", "variable_id", "0"));
        CartActivity cart = cart("150,000");
        // Down at quantity 1 asks whether to remove the line; Yes removes it and shows the empty
        // cart view.
        step(cart, "CartListFragment").findViewById(R.id.decrease_quantity).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        waitUntil(() -> step(cart, "CartListFragment").findViewById(R.id.empty_cart_view).getVisibility() == View.VISIBLE);
        assertEquals(0, state("carts", 0).getAsJsonArray("items").size());
    }

    @Test
    public void theTotalFollowsTheShippingMethodAndAValidCoupon() throws Exception {
        for (int i = 0; i < 2; i++) {
            backend.call("Order", "add_item_to_cart", params("user_id", key, "product_id", "11", "variable_id", "0"));
        }
        CartActivity cart = open(CartActivity.class, intent(CartActivity.class));
        // Two units make 300,000.
        waitUntil(() -> step(cart, "CartListFragment") != null && texts(step(cart, "CartListFragment")).contains("300,000"));
        step(cart, "CartListFragment").findViewById(R.id.goto_next_card).performClick();
        waitUntil(() -> step(cart, "CartShippingFragment") != null && texts(step(cart, "CartShippingFragment")).contains("City courier"));
        View shipping = step(cart, "CartShippingFragment");
        // The address saved for another receiver: the user's stored name is the one typed, the card number kept.
        shipping.findViewById(R.id.address_changes_btn).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ((TextView) address.findViewById(R.id.edittext_name)).setText("Reza Karimi");
        address.findViewById(R.id.save_card).performClick();
        waitUntil(() -> !address.isShowing());
        assertEquals("Reza Karimi", state("users", 0).get("name").getAsString());
        assertEquals("", state("users", 0).get("credit_card_number").getAsString());
        ((ViewGroup) shipping.findViewById(R.id.shipping_methods_root)).getChildAt(1).performClick();
        // Method row 1, clicked just above, is stored as pay_at_des_courier and adds nothing: the
        // verify total stays 300,000.
        shipping.findViewById(R.id.goto_next_card).performClick();
        waitUntil(() -> step(cart, "CartVerifyFragment") != null);
        View verify = step(cart, "CartVerifyFragment");
        assertEquals("300,000", ((TextView) verify.findViewById(R.id.total_payment_price)).getText().toString());
        // The submit button is wired at once, but sends only once the screen's OnlineDAO has its engine key.
        CartVerifyFragment verifying = (CartVerifyFragment) cart.getSupportFragmentManager().findFragmentByTag("CartVerifyFragment");
        waitUntil(() -> !CartVerifyFragment.getOnlineDAO(verifying).engineKey.isEmpty());
        // Submitting starts OrderActivity and stores the order; the order screen then starts the
        // gateway.
        verify.findViewById(R.id.goto_next_card).performClick();

        OrderActivity order = open(OrderActivity.class, next(cart));
        assertEquals(300000, state("orders", 0).get("total_amount").getAsInt());
        assertEquals("pay_at_des_courier", state("orders", 0).get("shipping_method_code").getAsString());
        GatewayActivity gateway = open(GatewayActivity.class, next(order));
        waitUntil(() -> gateway.bind.gotoNextCard.getVisibility() == View.VISIBLE);
        // WELCOME10 takes 10%: 30,000 off 300,000 leaves 270,000 to pay, and the discount is
        // recorded on the purchase.
        assertEquals("300,000", gateway.bind.finalAmountPrice.getText().toString());
        coupon(gateway, "WELCOME10");
        assertEquals("270,000", gateway.bind.finalAmountPrice.getText().toString());
        assertEquals(30000, state("purchases", 0).get("coupon_discount").getAsInt());
    }

    @Test
    public void anInvalidOrUsedUpCouponIsRefused() throws Exception {
        GatewayActivity gateway = gateway(order("11", 1, "pay_at_des_courier"));
        // An unknown code, and a code whose used_count is set to 100, are each refused with their
        // own message; the amount stays 150,000 and no coupon code is stored.
        coupon(gateway, "NOPE");
        assertTrue(texts(gateway.getWindow().getDecorView()).contains("This coupon is not valid."));
        state("coupons", 0).addProperty("used_count", 100);
        coupon(gateway, "WELCOME10");
        assertTrue(texts(gateway.getWindow().getDecorView()).contains("This coupon has been used up."));
        assertEquals("150,000", gateway.bind.finalAmountPrice.getText().toString());
        assertFalse(state("purchases", 0).has("coupon_code"));
    }

    @Test
    public void payingCreatesAnOrderThatTheOrdersListShows() throws Exception {
        GatewayActivity gateway = gateway(order("11", 1, "pay_at_des_courier"));
        // The wallet pays the whole 150,000. The gateway finishes with RESULT_OK, the order moves
        // to checking and the balance drops to 0.
        click(gateway.bind.gatewayRoot, "Wallet");
        gateway.bind.gotoNextCard.performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm payment");
        waitUntil(gateway::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).getResultCode());
        assertEquals("checking", state("orders", 0).get("status").getAsString());
        assertEquals(0, state("users", 0).get("wallet_balance").getAsInt());

        // The orders list then shows the order by its number and status.
        OrdersListActivity list = open(OrdersListActivity.class, intent(OrdersListActivity.class));
        waitUntil(() -> texts(list.bind.recyclerView).contains("Order 1"));
        assertTrue(texts(list.bind.recyclerView).contains("Order checking"));
    }

    @Test
    public void aShortWalletIsRefusedAndTheGatewayPaysOnlyWhatTheBankConfirms() throws Exception {
        // With post shipping the order comes to 195,000, more than the 150,000 in the wallet. The
        // payment is refused, the wallet link shows and the balance is left as it was.
        GatewayActivity gateway = gateway(order("11", 1, "post"));
        click(gateway.bind.gatewayRoot, "Wallet");
        gateway.bind.gotoNextCard.performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm payment");
        waitUntil(() -> gateway.bind.gotoWallet.getVisibility() == View.VISIBLE);
        assertEquals(150000, state("users", 0).get("wallet_balance").getAsInt());

        // The bank option starts a page whose URL carries the full amount. Pausing and resuming
        // the gateway stands for coming back from that page, and the order is then waiting rather
        // than paid.
        click(gateway.bind.gatewayRoot, "demo_bank");
        gateway.bind.gotoNextCard.performClick();
        Intent bank = next(gateway);
        assertTrue(bank.getDataString(), bank.getDataString().endsWith("?amount=195000"));
        gatewayScreen.pause().resume();
        waitUntil(() -> gateway.bind.gotoNextLoading.getVisibility() != View.VISIBLE);
        assertEquals("waiting", state("orders", 0).get("status").getAsString());
    }

    @Test
    public void aReturnRequestIsStored() throws Exception {
        String id = order("11", 1, "post");
        // The order is marked finished first, and the return request link is then expected to
        // show.
        state("orders", 0).addProperty("status", "finished");
        OrderActivity order = open(OrderActivity.class, intent(OrderActivity.class, "order_id", id));
        waitUntil(() -> order.bind.returnReqOrderText.getVisibility() == View.VISIBLE);
        order.bind.returnReqOrderText.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.reason)).setText("It arrived dented");
        // The first ok sends the reason and the second confirms the dialog that follows; the
        // status then changes and the reason is stored on the order.
        ask.findViewById(R.id.ok_btn_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text).performClick();
        waitUntil(() -> order.bind.statusData.getText().toString().equals("Order return request by user"));
        assertEquals("It arrived dented", state("orders", 0).getAsJsonObject("return_request").get("reason").getAsString());
    }
}

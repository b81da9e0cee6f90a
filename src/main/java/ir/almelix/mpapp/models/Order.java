/*
 * Models a shop order (ids, product and cart data, status, shipping details, shipping method and a
 * list of notes) and converts it to and from JSON with Gson. fromJson and fromJsonArray parse,
 * while toJson and toJsonArray write back the same @SerializedName keys, so their output can be
 * parsed again. No setters exist, so values come only from Gson's reflective fill; absent keys
 * leave ints at 0 and strings or the notes list null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class Order {
    @SerializedName("id")
    private int id;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("purchase_id")
    private int purchaseId;
    /**
     * Product ids arrive as one string, not a list; splitting them is left to callers.
     */
    @SerializedName("purchased_product_ids")
    private String purchasedProductIds;
    /**
     * Cart contents stay a raw string and are not decoded here.
     */
    @SerializedName("cart_data")
    private String cartData;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;
    /**
     * Every shipping field, including postal code and phone numbers, is a string, so a value sent
     * as a JSON string keeps its leading zeros and separators.
     */
    @SerializedName("shipping_name")
    private String shippingName;
    @SerializedName("shipping_tel")
    private String shippingTel;
    @SerializedName("shipping_phone")
    private String shippingPhone;
    @SerializedName("shipping_city")
    private String shippingCity;
    @SerializedName("shipping_province")
    private String shippingProvince;
    @SerializedName("shipping_address")
    private String shippingAddress;
    @SerializedName("shipping_postal_code")
    private String shippingPostalCode;
    @SerializedName("order_note")
    private String orderNote;
    @SerializedName("post_tracking")
    private String postTracking;
    @SerializedName("shipping_method_code")
    private String shippingMethodCode;
    @SerializedName("shipping_method_title")
    private String shippingMethodTitle;
    /**
     * The cost is a string, not a number; any arithmetic on it needs parsing first.
     */
    @SerializedName("shipping_method_cost")
    private String shippingMethodCost;
    @SerializedName("shipping_method_notes")
    private String shippingMethodNotes;
    /**
     * Gson parses this into OrderNotesItem objects; it is null rather than empty when the key is
     * absent.
     */
    @SerializedName("order_notes")
    private List<OrderNotesItem> orderNotes;

    /**
     * Delegates to FontApplier.fromJson; the cast throws ClassCastException if that call returns
     * another type.
     */
    public static Order fromJson(String json) {
        return (Order) FontApplier.fromJson(json, Order.class);
    }

    /**
     * The anonymous TypeToken subclass keeps List<Order> at runtime, so Gson creates Order
     * elements, not maps.
     */
    public static List<Order> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Order>>() {
        }.getType());
    }

    /**
     * A fresh default Gson omits null fields, so unset values are dropped from the array output.
     */
    public static String toJsonArray(List<Order> orders) {
        return new Gson().toJson(orders);
    }

    public int getAppId() {
        return appId;
    }

    public String getCartData() {
        return cartData;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public List<OrderNotesItem> getOrderNotes() {
        return orderNotes;
    }

    public String getPostTracking() {
        return postTracking;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public String getPurchasedProductIds() {
        return purchasedProductIds;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public String getShippingMethodCode() {
        return shippingMethodCode;
    }

    public String getShippingMethodCost() {
        return shippingMethodCost;
    }

    public String getShippingMethodNotes() {
        return shippingMethodNotes;
    }

    public String getShippingMethodTitle() {
        return shippingMethodTitle;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public String getShippingPostalCode() {
        return shippingPostalCode;
    }

    public String getShippingProvince() {
        return shippingProvince;
    }

    public String getShippingTel() {
        return shippingTel;
    }

    public String getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Uses the same default Gson serialization as toJsonArray, for a single order.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}

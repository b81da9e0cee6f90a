/*
 * Holds a shipping receiver and address as six String fields, each tied by @SerializedName to a
 * snake_case JSON key; setters fill it and toJson writes it out under those keys, so Gson can read
 * the same string back into this class.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The receiver and address that the cart ships an order to, kept in the local store as JSON.
 */
public class ShippingDataObject {
    /**
     * Renaming any SerializedName key breaks reading JSON written with the old key, because Gson
     * would leave that field null.
     */
    @SerializedName("shipping_name")
    private String shippingName;
    @SerializedName("shipping_phone")
    private String shippingPhone;
    @SerializedName("shipping_province")
    private String shippingProvince;
    @SerializedName("shipping_city")
    private String shippingCity;
    @SerializedName("shipping_address")
    private String shippingAddress;
    @SerializedName("shipping_postal_code")
    private String shippingPostalCode;

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public void setShippingPhone(String shippingPhone) {
        this.shippingPhone = shippingPhone;
    }

    public String getShippingProvince() {
        return shippingProvince;
    }

    public void setShippingProvince(String shippingProvince) {
        this.shippingProvince = shippingProvince;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public void setShippingCity(String shippingCity) {
        this.shippingCity = shippingCity;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getShippingPostalCode() {
        return shippingPostalCode;
    }

    public void setShippingPostalCode(String shippingPostalCode) {
        this.shippingPostalCode = shippingPostalCode;
    }

    /**
     * A new Gson per call uses default settings, so null fields are left out of the output rather
     * than written as null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}

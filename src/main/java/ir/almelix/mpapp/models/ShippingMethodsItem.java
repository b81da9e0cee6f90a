/*
 * Describes one shipping method as read-only strings taken from JSON, such as name, code, price
 * and a free-shipping minimum; RootConfig's "shipping_methods" list holds these.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class ShippingMethodsItem{

	@SerializedName("description")
	private String description;

	/**
	 * Held as a String, like price, so comparing it with an order total needs a numeric parse
	 * first, and that step must handle a null or non-numeric value.
	 */
	@SerializedName("free_shipping_minimum")
	private String freeShippingMinimum;

	@SerializedName("logo")
	private String logo;

	@SerializedName("method_code")
	private String methodCode;

	@SerializedName("name")
	private String name;

	@SerializedName("payment_way")
	private String paymentWay;

	@SerializedName("price")
	private String price;

	@SerializedName("visible_for")
	private String visibleFor;

	public String getDescription(){
		return description;
	}

	public String getFreeShippingMinimum(){
		return freeShippingMinimum;
	}

	public String getLogo(){
		return logo;
	}

	public String getMethodCode(){
		return methodCode;
	}

	public String getName(){
		return name;
	}

	public String getPaymentWay(){
		return paymentWay;
	}

	public String getPrice(){
		return price;
	}

	public String getVisibleFor(){
		return visibleFor;
	}
}

package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Read-only shipping option; it has no setters and no JSON helpers, so it is filled only by
 * whatever parses its parent.
 */
public class ShippingMethodsItem{

	@fG("description")
	private String description;

	/**
	 * Threshold and price are strings and must be parsed before comparing.
	 */
	@fG("free_shipping_minimum")
	private String freeShippingMinimum;

	@fG("logo")
	private String logo;

	@fG("method_code")
	private String methodCode;

	@fG("name")
	private String name;

	@fG("payment_way")
	private String paymentWay;

	@fG("price")
	private String price;

	@fG("visible_for")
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

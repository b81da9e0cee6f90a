/*
 * Describes one subscription plan offered in the config, with name, pricing, duration, icon and
 * intent fields, and an sku. The numbers and flags are ints, so Gson puts 0 in any that the JSON
 * omits.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class SubscribesItem{

	/**
	 * active and extendable are ints rather than booleans. A JSON true or false here fails the
	 * parse, and a missing key reads as 0.
	 */
	@SerializedName("active")
	private int active;

	@SerializedName("app_id")
	private int appId;

	@SerializedName("description")
	private String description;

	/**
	 * duration and durationHour are separate fields, and nothing here derives one from the other,
	 * so callers must read both.
	 */
	@SerializedName("duration")
	private int duration;

	@SerializedName("duration_hour")
	private int durationHour;

	@SerializedName("extendable")
	private int extendable;

	@SerializedName("icon_code")
	private String iconCode;

	@SerializedName("icon_color")
	private String iconColor;

	@SerializedName("id")
	private int id;

	@SerializedName("intent_button_text")
	private String intentButtonText;

	@SerializedName("intent_data")
	private String intentData;

	@SerializedName("intent_type")
	private String intentType;

	@SerializedName("name")
	private String name;

	@SerializedName("pos")
	private int pos;

	/**
	 * price and priceOff are independent ints, and no discounted total is computed in this class.
	 */
	@SerializedName("price")
	private int price;

	@SerializedName("price_off")
	private int priceOff;

	@SerializedName("sku")
	private String sku;

	public int getActive(){
		return active;
	}

	public int getAppId(){
		return appId;
	}

	public String getDescription(){
		return description;
	}

	public int getDuration(){
		return duration;
	}

	public int getDurationHour(){
		return durationHour;
	}

	public int getExtendable(){
		return extendable;
	}

	public String getIconCode(){
		return iconCode;
	}

	public String getIconColor(){
		return iconColor;
	}

	public int getId(){
		return id;
	}

	public String getIntentButtonText(){
		return intentButtonText;
	}

	public String getIntentData(){
		return intentData;
	}

	public String getIntentType(){
		return intentType;
	}

	public String getName(){
		return name;
	}

	public int getPos(){
		return pos;
	}

	public int getPrice(){
		return price;
	}

	public int getPriceOff(){
		return priceOff;
	}

	public String getSku(){
		return sku;
	}
}

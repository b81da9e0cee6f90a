package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Subscription plan; numeric flags and amounts are primitive ints, so missing keys read as 0.
 */
public class SubscribesItem{

	/**
	 * active and extendable are int flags, not booleans; callers compare them numerically.
	 */
	@fG("active")
	private int active;

	@fG("app_id")
	private int appId;

	@fG("description")
	private String description;

	/**
	 * duration and duration_hour are separate values; nothing here converts between them.
	 */
	@fG("duration")
	private int duration;

	@fG("duration_hour")
	private int durationHour;

	@fG("extendable")
	private int extendable;

	@fG("icon_code")
	private String iconCode;

	@fG("icon_color")
	private String iconColor;

	@fG("id")
	private int id;

	@fG("intent_button_text")
	private String intentButtonText;

	@fG("intent_data")
	private String intentData;

	@fG("intent_type")
	private String intentType;

	@fG("name")
	private String name;

	@fG("pos")
	private int pos;

	/**
	 * price and price_off are held apart; working out a discounted amount is left to callers.
	 */
	@fG("price")
	private int price;

	@fG("price_off")
	private int priceOff;

	@fG("sku")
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

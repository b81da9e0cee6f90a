package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Every field is an int or a String, and only getters exist, so an instance is read-only once
 * built. An int field left unset stays 0, which can't be told apart from a sent 0.
 */
public class AccountItemsItem {

	@fG("app_id")
	private int appId;

	@fG("bubble_color")
	private String bubbleColor;

	@fG("bubble_text_color")
	private String bubbleTextColor;

	@fG("icon_code")
	private String iconCode;

	@fG("icon_color")
	private String iconColor;

	@fG("id")
	private int id;

	@fG("intent_data")
	private String intentData;

	@fG("intent_type")
	private String intentType;

	@fG("pos")
	private int pos;

	@fG("text")
	private String text;

	/**
	 * Returns the primitive, so this is never null.
	 */
	public int getAppId(){
		return appId;
	}

	public String getBubbleColor(){
		return bubbleColor;
	}

	public String getBubbleTextColor(){
		return bubbleTextColor;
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

	public String getIntentData(){
		return intentData;
	}

	public String getIntentType(){
		return intentType;
	}

	public int getPos(){
		return pos;
	}

	public String getText(){
		return text;
	}
}

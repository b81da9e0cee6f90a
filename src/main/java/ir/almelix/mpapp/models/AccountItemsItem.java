/*
 * Holds one item decoded from JSON by Gson, where each SerializedName key maps a snake_case JSON
 * field onto a private field. There are only getters, so other code cannot change the values once
 * the item is decoded. A missing int key leaves 0 and a missing string key leaves null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class AccountItemsItem {

	@SerializedName("app_id")
	private int appId;

	@SerializedName("bubble_color")
	private String bubbleColor;

	@SerializedName("bubble_text_color")
	private String bubbleTextColor;

	@SerializedName("icon_code")
	private String iconCode;

	@SerializedName("icon_color")
	private String iconColor;

	@SerializedName("id")
	private int id;

	@SerializedName("intent_data")
	private String intentData;

	@SerializedName("intent_type")
	private String intentType;

	/**
	 * pos is stored as received; nothing in this class sorts items by it.
	 */
	@SerializedName("pos")
	private int pos;

	@SerializedName("text")
	private String text;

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

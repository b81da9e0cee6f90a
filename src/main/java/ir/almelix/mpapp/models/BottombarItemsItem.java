/*
 * Holds one item decoded from JSON by Gson through its SerializedName keys and exposes it
 * read-only through getters. A missing int key reads as 0 and a missing string key reads as null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class BottombarItemsItem {

	@SerializedName("app_id")
	private int appId;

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

	@SerializedName("pos")
	private int pos;

	@SerializedName("text")
	private String text;

	/**
	 * textColor stays the raw JSON string with no parsing or check, so a malformed value only
	 * shows up where it is used.
	 */
	@SerializedName("text_color")
	private String textColor;

	public int getAppId(){
		return appId;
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

	public String getTextColor(){
		return textColor;
	}
}

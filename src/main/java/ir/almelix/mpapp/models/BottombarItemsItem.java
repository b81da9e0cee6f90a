package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Read-only like AccountItemsItem. The int fields default to 0 when never assigned, so 0 can't be
 * told apart from an explicit zero.
 */
public class BottombarItemsItem {

	@fG("app_id")
	private int appId;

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

	@fG("text_color")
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

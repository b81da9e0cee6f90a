/*
 * Holds the whole configuration returned as one JSON document, with each top-level key mapped by
 * @SerializedName onto a field, often of a nested model type. There are no setters, so callers
 * only read it after fromJson. fromJson goes through FontApplier and casts the result, while
 * toJson writes with a fresh Gson. Null fields are left out of that output, but the int
 * forceLogout is always written.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class RootConfig{

	@SerializedName("account_items")
	private List<AccountItemsItem> accountItems;

	@SerializedName("app_config")
	private AppConfig appConfig;

	@SerializedName("app_text")
	private AppText appText;

	@SerializedName("bottombar_items")
	private List<BottombarItemsItem> bottombarItems;

	@SerializedName("bubble_object")
	private BubbleObject bubbleObject;

	@SerializedName("categories")
	private List<CategoriesItem> categories;

	@SerializedName("color_map")
	private List<ColorMapItem> colorMap;

	@SerializedName("donates")
	private List<DonatesItem> donates;

	/**
	 * An int, so a config without "force_logout" parses to 0 and cannot be told apart from an
	 * explicit 0.
	 */
	@SerializedName("force_logout")
	private int forceLogout;

	@SerializedName("gateways")
	private List<GatewaysItem> gateways;

	@SerializedName("gateways_map")
	private List<GatewaysMapItem> gatewaysMap;

	@SerializedName("homepage_android")
	private String homepageAndroid;

	@SerializedName("homepage_items")
	private List<HomepageItemsItem> homepageItems;

	@SerializedName("intro_items")
	private List<IntroItemsItem> introItems;

	/**
	 * The elements have no model type, so Gson fills them with its generic forms: objects become
	 * maps, arrays become lists and numbers become Double, so an id of 3 reads back as 3.0.
	 */
	@SerializedName("luckywheel_items")
	private List<Object> luckywheelItems;

	@SerializedName("messages")
	private List<MessagesItem> messages;

	@SerializedName("navdrawer_items")
	private List<NavdrawerItemsItem> navdrawerItems;

	/**
	 * Typed as String, not a list. If the JSON holds an array or object under "purchases", Gson
	 * throws and the whole RootConfig parse fails, not only this field. The same holds for
	 * "subscribe_orders".
	 */
	@SerializedName("purchases")
	private String purchases;

	@SerializedName("shipping_methods")
	private List<ShippingMethodsItem> shippingMethods;

	@SerializedName("subscribe_orders")
	private String subscribeOrders;

	@SerializedName("subscribes")
	private List<SubscribesItem> subscribes;

	@SerializedName("user_object")
	private UserObject userObject;

	@SerializedName("user_show_name")
	private String userShowName;

	@SerializedName("variable_map")
	private List<VariableMapItem> variableMap;

	@SerializedName("wallet")
	private List<WalletItem> wallet;

	public List<AccountItemsItem> getAccountItems(){
		return accountItems;
	}

	public AppConfig getAppConfig(){
		return appConfig;
	}

	public AppText getAppText(){
		return appText;
	}

	public List<BottombarItemsItem> getBottombarItems(){
		return bottombarItems;
	}

	public BubbleObject getBubbleObject(){
		return bubbleObject;
	}

	public List<CategoriesItem> getCategories(){
		return categories;
	}

	public List<ColorMapItem> getColorMap(){
		return colorMap;
	}

	public List<DonatesItem> getDonates(){
		return donates;
	}

	public int getForceLogout(){
		return forceLogout;
	}

	public List<GatewaysItem> getGateways(){
		return gateways;
	}

	public List<GatewaysMapItem> getGatewaysMap(){
		return gatewaysMap;
	}

	public String getHomepageAndroid(){
		return homepageAndroid;
	}

	public List<HomepageItemsItem> getHomepageItems(){
		return homepageItems;
	}

	public List<IntroItemsItem> getIntroItems(){
		return introItems;
	}

	public List<Object> getLuckywheelItems(){
		return luckywheelItems;
	}

	public List<MessagesItem> getMessages(){
		return messages;
	}

	public List<NavdrawerItemsItem> getNavdrawerItems(){
		return navdrawerItems;
	}

	public String getPurchases(){
		return purchases;
	}

	public List<ShippingMethodsItem> getShippingMethods(){
		return shippingMethods;
	}

	public String getSubscribeOrders(){
		return subscribeOrders;
	}

	public List<SubscribesItem> getSubscribes(){
		return subscribes;
	}

	public UserObject getUserObject(){
		return userObject;
	}

	public String getUserShowName(){
		return userShowName;
	}

	public List<VariableMapItem> getVariableMap(){
		return variableMap;
	}

	public List<WalletItem> getWallet(){
		return wallet;
	}
	/**
	 * Creates a new Gson on every call, so no serializer state is shared between calls; the output
	 * reflects the nested objects as they are at call time.
	 */
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	/**
	 * The cast assumes FontApplier.fromJson returns a RootConfig for this class argument; any
	 * other type throws ClassCastException here.
	 */
	public static RootConfig fromJson(String jsonString) {
		 return (RootConfig) FontApplier.fromJson(jsonString, RootConfig.class);
	}

}

package ir.almelix.mpapp.models;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.util.List;

/**
 * Top-level app configuration parsed from one JSON object; each field maps to the key in its
 * annotation.
 */
public class RootConfig{

	@fG("account_items")
	private List<AccountItemsItem> accountItems;

	@fG("app_config")
	private AppConfig appConfig;

	@fG("app_text")
	private AppText appText;

	@fG("bottombar_items")
	private List<BottombarItemsItem> bottombarItems;

	@fG("bubble_object")
	private BubbleObject bubbleObject;

	@fG("categories")
	private List<CategoriesItem> categories;

	@fG("color_map")
	private List<ColorMapItem> colorMap;

	@fG("donates")
	private List<DonatesItem> donates;

	/**
	 * Primitive int, so an absent force_logout reads as 0 rather than null.
	 */
	@fG("force_logout")
	private int forceLogout;

	@fG("gateways")
	private List<GatewaysItem> gateways;

	@fG("gateways_map")
	private List<GatewaysMapItem> gatewaysMap;

	@fG("homepage_android")
	private String homepageAndroid;

	@fG("homepage_items")
	private List<HomepageItemsItem> homepageItems;

	@fG("intro_items")
	private List<IntroItemsItem> introItems;

	/**
	 * Elements are untyped Object, so Gson yields maps, lists, strings, numbers or booleans
	 * instead of model instances.
	 */
	@fG("luckywheel_items")
	private List<Object> luckywheelItems;

	@fG("messages")
	private List<MessagesItem> messages;

	@fG("navdrawer_items")
	private List<NavdrawerItemsItem> navdrawerItems;

	/**
	 * Unlike the list-typed fields, purchases and subscribe_orders are kept as plain strings, so
	 * any nested data needs a separate parse by the caller.
	 */
	@fG("purchases")
	private String purchases;

	@fG("shipping_methods")
	private List<ShippingMethodsItem> shippingMethods;

	@fG("subscribe_orders")
	private String subscribeOrders;

	@fG("subscribes")
	private List<SubscribesItem> subscribes;

	@fG("user_object")
	private UserObject userObject;

	@fG("user_show_name")
	private String userShowName;

	@fG("variable_map")
	private List<VariableMapItem> variableMap;

	@fG("wallet")
	private List<WalletItem> wallet;

	/**
	 * Getters return the held references; list fields are null when their key was missing from the
	 * JSON.
	 */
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
	 * Serializes with a default Gson, which omits null fields from the output.
	 */
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	public static RootConfig fromJson(String jsonString) {
		 return (RootConfig) q7.a(jsonString, RootConfig.class);
	}

}

/*
 * Maps one entry of RootConfig's "wallet" list, with sku, title and price as Strings, and int ids
 * that default to 0 when missing.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class WalletItem{

	@SerializedName("app_id")
	private int appId;

	@SerializedName("id")
	private int id;

	@SerializedName("price")
	private String price;

	@SerializedName("sku")
	private String sku;

	@SerializedName("title")
	private String title;

	public int getAppId(){
		return appId;
	}

	public int getId(){
		return id;
	}

	public String getPrice(){
		return price;
	}

	public String getSku(){
		return sku;
	}

	public String getTitle(){
		return title;
	}
}

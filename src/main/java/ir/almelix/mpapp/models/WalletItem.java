package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Wallet product entry; price is a string, unlike the int prices in SubscribesItem.
 */
public class WalletItem{

	@fG("app_id")
	private int appId;

	@fG("id")
	private int id;

	@fG("price")
	private String price;

	@fG("sku")
	private String sku;

	@fG("title")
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

/*
 * Models one subscription order record, with every field, including ids and dates, kept as a
 * String. Single objects parse through FontApplier.fromJson, arrays parse through Gson with a
 * TypeToken, and toJson writes back with a fresh Gson.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class SubscribeOrderItem{

	@SerializedName("app_id")
	private String appId;

	@SerializedName("date")
	private String date;

	@SerializedName("date_updated")
	private String dateUpdated;

	@SerializedName("expire_date")
	private String expireDate;

	/**
	 * Ids are strings here while SubscribesItem uses an int id, so matching subscribeId against
	 * SubscribesItem.getId() needs a conversion.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("purchase_id")
	private String purchaseId;

	@SerializedName("status")
	private String status;

	@SerializedName("subscribe_id")
	private String subscribeId;

	@SerializedName("user_id")
	private String userId;

	public String getAppId(){
		return appId;
	}

	public String getDate(){
		return date;
	}

	public String getDateUpdated(){
		return dateUpdated;
	}

	/**
	 * Dates are plain strings that are never parsed, so comparing or sorting by expireDate depends
	 * on the format the JSON supplies.
	 */
	public String getExpireDate(){
		return expireDate;
	}

	public String getId(){
		return id;
	}

	public String getPurchaseId(){
		return purchaseId;
	}

	public String getStatus(){
		return status;
	}

	public String getSubscribeId(){
		return subscribeId;
	}

	public String getUserId(){
		return userId;
	}
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	public static SubscribeOrderItem fromJson(String jsonString) {
		 return (SubscribeOrderItem) FontApplier.fromJson(jsonString, SubscribeOrderItem.class);
	}
    public static List<SubscribeOrderItem> fromJsonArray(String jsonString) {
		Gson gson = new Gson();
        Type listType = new TypeToken<List<SubscribeOrderItem>>(){}.getType();
        return gson.fromJson(jsonString, listType);
	}

}

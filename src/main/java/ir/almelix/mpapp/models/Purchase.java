/*
 * Holds one purchase record, either mapped from snake_case JSON keys or built directly with the
 * full constructor or the setters. Every field is a boxed Integer or a String, so values missing
 * from the input stay null rather than 0. The class is Serializable, so instances can also pass
 * through Java serialization as well as JSON.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class Purchase implements Serializable {
	/**
	 * Fixed so that serialized forms stay readable after the class is recompiled. Changing it
	 * makes previously serialized Purchase objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 845079848182922418L;

	/**
	 * Boxed types let an absent key stay null. Unboxing getId() or any other Integer getter into
	 * an int throws NullPointerException in that case.
	 */
	@SerializedName("id")
	private Integer id;
	@SerializedName("user_id")
	private Integer userId;
	@SerializedName("purchase_type")
	private String purchaseType;
	@SerializedName("type_id")
	private Integer typeId;
	@SerializedName("title")
	private String title;
	/**
	 * The amount is text, not a number, so callers must parse it themselves before any arithmetic.
	 */
	@SerializedName("amount")
	private String amount;
	@SerializedName("status")
	private String status;
	@SerializedName("tracking_code")
	private String trackingCode;
	@SerializedName("gateway")
	private String gateway;
	@SerializedName("authority")
	private String authority;
	@SerializedName("date")
	private String date;
	@SerializedName("expire")
	private String expire;

	/**
	 * Leaves every field null. Gson uses this no-argument constructor when it builds instances.
	 */
	public Purchase() {
	}

	public static Purchase fromJson(String jsonString) {
		return (Purchase) FontApplier.fromJson(jsonString,Purchase.class);
	}

	/**
	 * The TypeToken keeps Purchase as the list element type at run time. Malformed JSON makes Gson
	 * throw JsonSyntaxException, and null input returns null.
	 */
	public static List<Purchase> fromJsonArray(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken< List <Purchase> >(){}.getType();
		return gson.fromJson(jsonString, listType);
	}

	public String getAmount() {
		return amount;
	}

	public String getAuthority() {
		return authority;
	}

	public String getDate() {
		return date;
	}

	public String getExpire() {
		return expire;
	}

	public String getGateway() {
		return gateway;
	}

	public Integer getId() {
		return id;
	}

	public String getPurchaseType() {
		return purchaseType;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getTrackingCode() {
		return trackingCode;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPurchaseType(String purchaseType) {
		this.purchaseType = purchaseType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrackingCode(String trackingCode) {
		this.trackingCode = trackingCode;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	/**
	 * Assigns each argument exactly as given with no checks, so nulls pass straight through.
	 * Arguments follow the field order, with typeId between purchaseType and title.
	 */
	public Purchase(Integer id, Integer userId, String purchaseType, Integer typeId, String title, String amount, String status, String trackingCode, String gateway, String authority, String date, String expire) {
		this.id = id;
		this.userId = userId;
		this.purchaseType = purchaseType;
		this.typeId = typeId;
		this.title = title;
		this.amount = amount;
		this.status = status;
		this.trackingCode = trackingCode;
		this.gateway = gateway;
		this.authority = authority;
		this.date = date;
		this.expire = expire;
	}

}

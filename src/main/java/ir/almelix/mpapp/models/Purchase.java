package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Boxed Integer fields stay null when their keys are absent, unlike the int fields of the other
 * models, so unboxing them can throw.
 */
public class Purchase implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes;
	 * changing it breaks reading of earlier streams.
	 */
	private static final long serialVersionUID = 845079848182922418L;

	@fG("id")
	private Integer id;
	@fG("user_id")
	private Integer userId;
	@fG("purchase_type")
	private String purchaseType;
	@fG("type_id")
	private Integer typeId;
	@fG("title")
	private String title;
	@fG("amount")
	private String amount;
	@fG("status")
	private String status;
	@fG("tracking_code")
	private String trackingCode;
	@fG("gateway")
	private String gateway;
	@fG("authority")
	private String authority;
	@fG("date")
	private String date;
	@fG("expire")
	private String expire;

	/**
	 * A public no-arg constructor lets Gson and callers create an empty instance to fill through
	 * the setters.
	 */
	public Purchase() {
	}

	public static Purchase fromJson(String jsonString) {
		return (Purchase) q7.a(jsonString,Purchase.class);
	}

	/**
	 * Returns null, not an empty list, for an empty string or JSON null.
	 */
	public static List<Purchase> fromJsonArray(String jsonString) {
		Gson gson = new Gson();
		// The TypeToken subclass keeps List<Purchase> past erasure so elements become Purchase
		// objects.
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
	 * Arguments are stored as given, with no null or format checks; amount and the dates stay
	 * strings.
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

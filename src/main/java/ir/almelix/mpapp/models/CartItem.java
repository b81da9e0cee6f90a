/*
 * Holds one cart line decoded from JSON, including a nested list of VariableDetailListItem that
 * Gson decodes recursively. Unlike the read-only models, every field has a setter, so a line can
 * be edited and re-encoded with toJson under the same keys. Lists go out through toJsonArray and
 * come back through fromJsonArray, so the two round-trip. Prices are kept as strings.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class CartItem{

	/**
	 * maxQuantity and maxQuantityForUser are stored independently, and nothing here checks
	 * quantity against either, so setQuantity accepts any int.
	 */
	@SerializedName("max_quantity")
	private int maxQuantity;

	@SerializedName("max_quantity_for_user")
	private int maxQuantityForUser;

	/**
	 * price and priceOff are strings, so any arithmetic needs parsing where they are used; for
	 * example "12000" stays text here.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("price_off")
	private String priceOff;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("product_image")
	private String productImage;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("quantity")
	private int quantity;

	@SerializedName("type")
	private String type;

	@SerializedName("variable_detail_list")
	private List<VariableDetailListItem> variableDetailList;

	@SerializedName("variable_id")
	private String variableId;

	@SerializedName("variable_name")
	private String variableName;

	@SerializedName("variables")
	private String variables;

	public static CartItem fromJson(String jsonString) {
		return ((CartItem) FontApplier.fromJson(jsonString, CartItem.class));
	}
	/**
	 * The anonymous TypeToken subclass keeps the List<CartItem> element type past erasure; without
	 * it Gson would fill the list with LinkedTreeMap objects. Input "[]" gives an empty list.
	 */
	public static List<CartItem> fromJsonArray(String jsonString) {
		return (new Gson().fromJson(jsonString, new TypeToken<List<CartItem>>() {}.getType()));
	}
	/**
	 * The list is written with the same SerializedName keys, so its output can be fed straight
	 * back into fromJsonArray.
	 */
	public static String toJsonArray(List<CartItem> data) {
		return (new Gson().toJson(data));
	}

	public int getMaxQuantity(){
		return maxQuantity;
	}

	public int getMaxQuantityForUser(){
		return maxQuantityForUser;
	}

	public String getPrice(){
		return price;
	}

	public String getPriceOff(){
		return priceOff;
	}

	public String getProductId(){
		return productId;
	}

	public String getProductImage(){
		return productImage;
	}

	public String getProductName(){
		return productName;
	}

	public int getQuantity(){
		return quantity;
	}

	public String getType(){
		return type;
	}

	public List<VariableDetailListItem> getVariableDetailList() {
		return variableDetailList;
	}

	public String getVariableId(){
		return variableId;
	}

	public String getVariableName(){
		return variableName;
	}

	public String getVariables(){
		return variables;
	}

	public void setMaxQuantity(int maxQuantity) {
		this.maxQuantity = maxQuantity;
	}
	public void setMaxQuantityForUser(int maxQuantityForUser) {
		this.maxQuantityForUser = maxQuantityForUser;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPriceOff(String priceOff) {
		this.priceOff = priceOff;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVariableDetailList(List<VariableDetailListItem> variableDetailList) {
		this.variableDetailList = variableDetailList;
	}
	public void setVariableId(String variableId) {
		this.variableId = variableId;
	}
	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}
	public void setVariables(String variables) {
		this.variables = variables;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}

}

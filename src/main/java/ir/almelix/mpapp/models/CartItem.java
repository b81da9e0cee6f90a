package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.util.List;

/**
 * Prices are Strings, so any arithmetic needs parsing by the caller. Quantities are ints that
 * default to 0.
 */
public class CartItem{

	@fG("max_quantity")
	private int maxQuantity;

	@fG("max_quantity_for_user")
	private int maxQuantityForUser;

	@fG("price")
	private String price;

	@fG("price_off")
	private String priceOff;

	@fG("product_id")
	private String productId;

	@fG("product_image")
	private String productImage;

	@fG("product_name")
	private String productName;

	@fG("quantity")
	private int quantity;

	@fG("type")
	private String type;

	@fG("variable_detail_list")
	private List<VariableDetailListItem> variableDetailList;

	@fG("variable_id")
	private String variableId;

	@fG("variable_name")
	private String variableName;

	@fG("variables")
	private String variables;

	public static CartItem fromJson(String jsonString) {
		return ((CartItem) q7.a(jsonString, CartItem.class));
	}
	/**
	 * The anonymous TypeToken subclass keeps the List<CartItem> element type past erasure. Without
	 * it, Gson would yield raw maps. Gson returns null for empty input.
	 */
	public static List<CartItem> fromJsonArray(String jsonString) {
		return (new Gson().fromJson(jsonString, new TypeToken<List<CartItem>>() {}.getType()));
	}
	/**
	 * The output of this method can be read back by fromJsonArray, since both use a default Gson.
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
		// Returns the stored list itself, so changes made through it change this item.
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
	/**
	 * No check against maxQuantity or maxQuantityForUser is made here. Callers must enforce those
	 * limits.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Stores the reference as given. Later changes to that list show up here.
	 */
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

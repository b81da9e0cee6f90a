/*
 * Carries one shipping option's cost data: a code, a title, and a base cost and a final cost, each
 * given as an amount and a label. Every field is a String with a getter and a setter, so amounts
 * arrive unparsed and any arithmetic needs an explicit conversion by the caller.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class ShippingCostObject{

	@SerializedName("shipping_code")
	private String shippingCode;

	/**
	 * The amount and its label are stored side by side, and setting one does not update the other,
	 * so a caller changing the cost must set both. The final cost pair works the same way.
	 */
	@SerializedName("shipping_cost_amount")
	private String shippingCostAmount;

	@SerializedName("shipping_cost_label")
	private String shippingCostLabel;

	@SerializedName("shipping_final_cost_amount")
	private String shippingFinalCostAmount;

	@SerializedName("shipping_final_cost_label")
	private String shippingFinalCostLabel;

	@SerializedName("shipping_title")
	private String shippingTitle;

	public String getShippingCode(){
		return shippingCode;
	}

	public String getShippingCostAmount(){
		return shippingCostAmount;
	}

	public String getShippingCostLabel(){
		return shippingCostLabel;
	}

	public String getShippingFinalCostAmount(){
		return shippingFinalCostAmount;
	}

	public String getShippingFinalCostLabel(){
		return shippingFinalCostLabel;
	}

	public String getShippingTitle(){
		return shippingTitle;
	}

	public void setShippingCode(String shippingCode){
		this.shippingCode=shippingCode;
	}

	public void setShippingCostAmount(String shippingCostAmount){
		this.shippingCostAmount=shippingCostAmount;
	}

	public void setShippingCostLabel(String shippingCostLabel){
		this.shippingCostLabel=shippingCostLabel;
	}

	public void setShippingFinalCostAmount(String shippingFinalCostAmount){
		this.shippingFinalCostAmount=shippingFinalCostAmount;
	}

	public void setShippingFinalCostLabel(String shippingFinalCostLabel){
		this.shippingFinalCostLabel=shippingFinalCostLabel;
	}

	public void setShippingTitle(String shippingTitle){
		this.shippingTitle=shippingTitle;
	}
}

/*
 * Maps one entry of the config's "variable_map": an id, a variable string, display text for it and
 * an icon, all read-only after parsing.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

public class VariableMapItem{

	@SerializedName("icon")
	private String icon;

	@SerializedName("id")
	private int id;

	@SerializedName("variable")
	private String variable;

	@SerializedName("variable_text")
	private String variableText;

	public String getIcon(){
		return icon;
	}

	public int getId(){
		return id;
	}

	public String getVariable(){
		return variable;
	}

	public String getVariableText(){
		return variableText;
	}
	/**
	 * The output always holds "id", even when it is 0, while null strings such as icon are dropped
	 * from the JSON.
	 */
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	/**
	 * Parsing goes through FontApplier.fromJson, while toJson uses Gson directly.
	 */
	public static VariableMapItem fromJson(String jsonString) {
		 return (VariableMapItem) FontApplier.fromJson(jsonString, VariableMapItem.class);
	}

}

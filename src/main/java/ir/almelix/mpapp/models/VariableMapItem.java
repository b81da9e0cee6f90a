package ir.almelix.mpapp.models;

import com.google.gson.Gson;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

/**
 * Maps a variable key to display text and an icon.
 */
public class VariableMapItem{

	@fG("icon")
	private String icon;

	@fG("id")
	private int id;

	@fG("variable")
	private String variable;

	@fG("variable_text")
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
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	/**
	 * Parsing goes through q7.a, while toJson uses Gson directly.
	 */
	public static VariableMapItem fromJson(String jsonString) {
		 return (VariableMapItem) q7.a(jsonString, VariableMapItem.class);
	}

}

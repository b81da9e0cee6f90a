/*
 * Holds a colour code, its name and a data string from JSON, all as unparsed strings with getters
 * only.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class ColorMapItem{

	@SerializedName("color_code")
	private String colorCode;

	@SerializedName("color_name")
	private String colorName;

	@SerializedName("data")
	private String data;

	public String getColorCode(){
		return colorCode;
	}

	public String getColorName(){
		return colorName;
	}

	public String getData(){
		return data;
	}
}

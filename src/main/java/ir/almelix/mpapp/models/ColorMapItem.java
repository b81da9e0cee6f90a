package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Read-only holder. All three fields stay null when never set.
 */
public class ColorMapItem{

	@fG("color_code")
	private String colorCode;

	@fG("color_name")
	private String colorName;

	@fG("data")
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

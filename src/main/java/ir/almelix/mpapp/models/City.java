/*
 * Holds one city decoded from JSON with its id, name and province id; lists round-trip through
 * fromJsonArray and toJsonArray.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class City{

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	/**
	 * provinceId is a plain int, so a missing province_id key gives 0 rather than an error.
	 */
	@SerializedName("province_id")
	private int provinceId;

	public static City fromJson(String jsonString) {
		return ((City) FontApplier.fromJson(jsonString, City.class));
	}
	public static List<City> fromJsonArray(String jsonString) {
		return (new Gson().fromJson(jsonString, new TypeToken<List<City>>() {}.getType()));
	}
	public static String toJsonArray(List<City> data) {
		return (new Gson().toJson(data));
	}
	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public int getProvinceId(){
		return provinceId;
	}
}

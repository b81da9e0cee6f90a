/*
 * Wraps a response made of an integer code, two strings under the keys "fa" and "en", and a data
 * payload kept as an undecoded string. An instance is read through fromJson and written back
 * through toJson with the same keys.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.io.Serializable;

public class Bs5Response implements Serializable{

	/**
	 * Java serialization compares this value when reading an instance back; changing it makes
	 * previously written instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2872971625597466879L;

	@SerializedName("code")
	private Integer code;
	@SerializedName("fa")
	private String fa;
	@SerializedName("en")
	private String en;
	@SerializedName("data")
	private String data;

	public Bs5Response() {
	}

	public Bs5Response(Integer code, String fa, String en, String data) {
		super();
		this.code = code;
		this.fa = fa;
		this.en = en;
		this.data = data;
	}

	/**
	 * Parsing is delegated to FontApplier.fromJson and the result is cast, so a result of another
	 * type raises ClassCastException.
	 */
	public static Bs5Response fromJson(String jsonString) {
		return ((Bs5Response) FontApplier.fromJson(jsonString, Bs5Response.class));
	}

	public Integer getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public String getEn() {
		return en;
	}

	public String getFa() {
		return fa;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public void setFa(String fa) {
		this.fa = fa;
	}

	/**
	 * A fresh default Gson leaves out null fields, e.g. an instance with only code 200 set encodes
	 * as {"code":200}.
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}

}

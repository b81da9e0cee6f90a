/*
 * Holds one entry keyed by q_num, together with its intent type, intent data, button text and a
 * list of DescAnswerItem values. One object is parsed through FontApplier.fromJson and lists
 * through Gson with a TypeToken, as in the other models.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.almelix.mpapp.models.quizitems.DescAnswerItem;
import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class QuizDescAnswerModel {
	@SerializedName("q_num")
	private Integer qNum;
	@SerializedName("intent_type")
	private String intentType;
	@SerializedName("intent_data")
	private String intentData;
	@SerializedName("btn_text")
	private String btnText;
	/**
	 * Gson reads the declared List<DescAnswerItem> type from the field itself, so the nested array
	 * is filled with DescAnswerItem objects without a TypeToken. The field is null when the key is
	 * absent.
	 */
	@SerializedName("desc_answer")
	private List<DescAnswerItem> descAnswer;

	public static QuizDescAnswerModel fromJson(String jsonString) {
		return (QuizDescAnswerModel) FontApplier.fromJson(jsonString, QuizDescAnswerModel.class);
	}

	public static List<QuizDescAnswerModel> fromJsonArray(String jsonString) {
		Gson gson = new Gson();
		Type listType = new TypeToken<List<QuizDescAnswerModel>>() {
		}.getType();
		return gson.fromJson(jsonString, listType);
	}

	public String getBtnText() {
		return btnText;
	}

	/**
	 * Returns the stored list itself, so any edits by the caller change this model.
	 */
	public List<DescAnswerItem> getDescAnswer() {
		return descAnswer;
	}

	public String getIntentData() {
		return intentData;
	}

	public String getIntentType() {
		return intentType;
	}

	public Integer getQNum() {
		return qNum;
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}

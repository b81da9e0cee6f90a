package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.almelix.mpapp.models.quizitems.DescAnswerItem;
import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.lang.reflect.Type;
import java.util.List;

/**
 * qNum is a boxed Integer and descAnswer a list; both are null when their keys are absent.
 */
public class QuizDescAnswerModel {
	@fG("q_num")
	private Integer qNum;
	@fG("intent_type")
	private String intentType;
	@fG("intent_data")
	private String intentData;
	@fG("btn_text")
	private String btnText;
	@fG("desc_answer")
	private List<DescAnswerItem> descAnswer;

	public static QuizDescAnswerModel fromJson(String jsonString) {
		return (QuizDescAnswerModel) q7.a(jsonString, QuizDescAnswerModel.class);
	}

	/**
	 * The TypeToken keeps the element type so the nested DescAnswerItem lists are also typed.
	 */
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
	 * Returns the held list itself, so changes made by the caller alter this model.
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

/*
 * Maps one quiz question to and from JSON: question text, optional image and voice strings, a
 * number, and a list of OptionsItem answers. A single object is read through FontApplier.fromJson,
 * an array is read through Gson directly, and output is always written with Gson.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.almelix.mpapp.models.quizitems.OptionsItem;
import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class QuizQuestionModel{

	@SerializedName("img")
	private String img;

	@SerializedName("options")
	private List<OptionsItem> options;

	/**
	 * Boxed, so a missing "q_num" stays null rather than 0, and unboxing getQNum() into an int
	 * would then throw.
	 */
	@SerializedName("q_num")
	private Integer qNum;

	@SerializedName("question")
	private String question;

	@SerializedName("voice")
	private String voice;

	public String getImg(){
		return img;
	}

	public List<OptionsItem> getOptions(){
		return options;
	}

	public Integer getQNum(){
		return qNum;
	}

	public String getQuestion(){
		return question;
	}

	public String getVoice(){
		return voice;
	}
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	public static QuizQuestionModel fromJson(String jsonString) {
		 return (QuizQuestionModel) FontApplier.fromJson(jsonString, QuizQuestionModel.class);
	}
    public static List<QuizQuestionModel> fromJsonArray(String jsonString) {
		Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<QuizQuestionModel> at runtime; without it
        // Gson would build generic maps instead of model objects.
        Type listType = new TypeToken<List<QuizQuestionModel>>(){}.getType();
        return gson.fromJson(jsonString, listType);
	}

}

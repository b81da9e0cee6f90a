/*
 * Holds a pair of text values mapped from the keys grade and until. One object is parsed through
 * FontApplier.fromJson, a list through Gson with a TypeToken, and toJson writes one object back.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class QuizCustomGrade {
	@SerializedName("grade")
    private String grade;
	/**
	 * The until value is kept as text, so comparing it as a number needs a parse by the caller.
	 */
	@SerializedName("until")
    private String until;

	public static QuizCustomGrade fromJson(String jsonString) {
        return (QuizCustomGrade) FontApplier.fromJson(jsonString, QuizCustomGrade.class);
    }

    public static List<QuizCustomGrade> fromJsonArray(String jsonString) {
        Gson gson = new Gson();
        Type listType = new TypeToken< List <QuizCustomGrade> >(){}.getType();
        return gson.fromJson(jsonString, listType);
    }

	public String getGrade() {
		return grade;
	}
	public String getUntil() {
		return until;
	}

	public String toJson() {
		Gson gson = new Gson();
        return gson.toJson(this);
	}
}

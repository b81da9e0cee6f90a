/*
 * Holds two boxed integers mapped from the JSON keys q and a. Helpers parse one object or a list
 * and write a list back, and the values can be changed after parsing through the setters.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class QuizKeyModel {
    @SerializedName("q")
    private Integer Q;
    @SerializedName("a")
    private Integer A;

    public static QuizKeyModel fromJson(String jsonString) {
        return (QuizKeyModel) FontApplier.fromJson(jsonString, QuizKeyModel.class);
    }

    public static List<QuizKeyModel> fromJsonArray(String jsonString) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<QuizKeyModel>>() {
        }.getType();
        return gson.fromJson(jsonString, listType);
    }

    public static String toJsonArray(List<QuizKeyModel> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public Integer getA() {
        return A;
    }

    public Integer getQ() {
        return Q;
    }

    /**
     * Takes an int that is autoboxed, so a value set here is never null, while a key missing from
     * parsed input leaves null.
     */
    public void setA(int a) {
        A = a;
    }

    public void setQ(int q) {
        Q = q;
    }
}

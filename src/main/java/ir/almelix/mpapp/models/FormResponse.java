/*
 * Describes one answered form field (title, type, a list of response values and a conditional
 * operator) and converts lists of them to and from JSON with Gson. Unlike the other models it has
 * setters, so instances can be built in code and written out with toJsonArray.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class FormResponse<T> {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("response")
    private List<T> response;
    @SerializedName("conditional_operator")
    private String conditionalOperator;

    /**
     * The raw FormResponse type gives Gson no element type for response, so its items come back as
     * plain JSON values (strings, Double numbers, maps or lists), not as any particular T.
     */
    public static List<FormResponse> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<FormResponse>>() {
        }.getType());
    }

    public static FormResponse fromJson(String json) {
        // Delegates to FontApplier.fromJson; the cast fails with ClassCastException on any other
        // result type.
        return (FormResponse) FontApplier.fromJson(json, FormResponse.class);
    }

    public static String toJsonArray(List<FormResponse> formResponses) {
        return new Gson().toJson(formResponses);
    }

    public String getConditionalOperator() {
        return conditionalOperator;
    }

    public List<T> getResponse() {
        return response;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setConditionalOperator(String conditionalOperator) {
        this.conditionalOperator = conditionalOperator;
    }

    public void setResponse(List<T> response) {
        this.response = response;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

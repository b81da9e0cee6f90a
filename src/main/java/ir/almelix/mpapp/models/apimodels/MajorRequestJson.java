/*
 * Holds one request body of four values, a key, a model, a function name and a free-form parameter
 * map, as Gson-mapped fields that callers fill through the setters or the four-argument
 * constructor.
 */
package ir.almelix.mpapp.models.apimodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MajorRequestJson implements Serializable{
    private static final long serialVersionUID = 3608571040350222757L;

    @SerializedName("key")
    private String key;

    @SerializedName("model")
    private String model;

    @SerializedName("fun")
    private String fun;

    /**
     * A raw Map, so if Gson reads this object the values arrive as Gson's default types; for
     * example {"page":2} yields 2.0 as a Double rather than an Integer.
     */
    @SerializedName("parameters")
    private Map parameters;

    public MajorRequestJson() {
    }

    public String getFun() {
        return fun;
    }

    public String getKey() {
        return key;
    }

    public String getModel() {
        return model;
    }

    public Map getParameters() {
        return parameters;
    }

    public void setFun(String fun) {
        this.fun = fun;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public MajorRequestJson(String key, String model, String fun, Map parameters) {
        this.key = key;
        this.model = model;
        this.fun = fun;
        this.parameters = parameters;

    }
}

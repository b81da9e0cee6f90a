/*
 * Holds one province entry with an int id, a name and a slug, mapped from the keys id, name and
 * slug. Single objects are parsed through FontApplier.fromJson, lists through Gson with a
 * TypeToken, and toJson and toJsonArray write the same keys back.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class Province {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    

    /**
     * Parsing is delegated to FontApplier.fromJson; the cast is needed because its result is not typed as
     * Province.
     */
    public static Province fromJson(String jsonString) {
        return (Province) FontApplier.fromJson(jsonString,Province.class);
    }

    /**
     * The TypeToken subclass keeps List<Province> at run time so the elements come back as
     * Province objects. Null input gives null.
     */
    public static List<Province> fromJsonArray(String jsonString) {
        Gson gson = new Gson();
        Type listType = new TypeToken< List <Province> >(){}.getType();
        return gson.fromJson(jsonString, listType);
    }

    public static String toJsonArray(List<Province> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
    

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    
	
	public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
	
}

/*
 * Maps a support ticket with subject, department, status, priority and owner ids. Tickets are
 * parsed one at a time through FontApplier.fromJson or as a list through Gson.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class Ticket{

	@SerializedName("date")
	private String date;

	@SerializedName("department")
	private String department;

	@SerializedName("id")
	private int id;

	@SerializedName("priority")
	private int priority;

	@SerializedName("status")
	private String status;

	@SerializedName("subject")
	private String subject;

	@SerializedName("user_id")
	private int userId;

	public String getDate(){
		return date;
	}

	public String getDepartment(){
		return department;
	}

	public int getId(){
		return id;
	}

	public int getPriority(){
		return priority;
	}

	public String getStatus(){
		return status;
	}

	public String getSubject(){
		return subject;
	}

	public int getUserId(){
		return userId;
	}
	/**
	 * Gson writes primitives even when they are unset but omits null strings. For example, a
	 * Ticket with only id 7 gives an object with "id":7, "priority":0 and "user_id":0 and no
	 * string keys.
	 */
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	public static Ticket fromJson(String jsonString) {
		 return (Ticket) FontApplier.fromJson(jsonString, Ticket.class);
	}
    /**
     * The TypeToken keeps the List element type at runtime, so Gson builds Ticket objects rather
     * than maps.
     */
    public static List<Ticket> fromJsonArray(String jsonString) {
		Gson gson = new Gson();
        Type listType = new TypeToken<List<Ticket>>(){}.getType();
        return gson.fromJson(jsonString, listType);
	}

}

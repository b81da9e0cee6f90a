/*
 * Maps one reply within a ticket, linked by ticketId, with text, a date, an attachment string and
 * a rule label. It uses the same FontApplier/Gson parsing pair as Ticket.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class TicketReply{

	@SerializedName("attachment")
	private String attachment;

	@SerializedName("date")
	private String date;

	@SerializedName("id")
	private int id;

	@SerializedName("rule_label")
	private String ruleLabel;

	@SerializedName("text")
	private String text;

	/**
	 * A plain int, so a reply whose JSON lacks "ticket_id" gets 0 rather than null and appears to
	 * belong to ticket 0.
	 */
	@SerializedName("ticket_id")
	private int ticketId;

	@SerializedName("user_id")
	private int userId;

	public String getAttachment(){
		return attachment;
	}

	public String getDate(){
		return date;
	}

	public int getId(){
		return id;
	}

	public String getRuleLabel(){
		return ruleLabel;
	}

	public String getText(){
		return text;
	}

	public int getTicketId(){
		return ticketId;
	}

	public int getUserId(){
		return userId;
	}
	public String toJson() {
      Gson gson = new Gson();
		String tmp=gson.toJson(this);
		return tmp;
	 }

	public static TicketReply fromJson(String jsonString) {
		 return (TicketReply) FontApplier.fromJson(jsonString, TicketReply.class);
	}
    /**
     * Returns whatever Gson yields, so the JSON literal null gives null instead of an empty list;
     * callers that iterate the result should check it first.
     */
    public static List<TicketReply> fromJsonArray(String jsonString) {
		Gson gson = new Gson();
        Type listType = new TypeToken<List<TicketReply>>(){}.getType();
        return gson.fromJson(jsonString, listType);
	}

}

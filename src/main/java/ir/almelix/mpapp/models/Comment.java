/*
 * Holds one comment record with ids, display name, text, reply link, confirmed value and date.
 * Every numeric field is a boxed Integer, so absent keys read as null rather than 0. An instance
 * can be built by the full constructor or decoded from JSON, then edited through setters,
 * re-encoded with toJson, or written by Java serialization.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {

	/**
	 * Java serialization compares this value when reading back; changing it makes earlier written
	 * comments fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2747655222384781676L;
	@SerializedName("id")
	private Integer id;
	@SerializedName("post_id")
	private Integer postId;
	@SerializedName("user_id")
	private Integer userId;
	@SerializedName("show_name")
	private String showName;
	@SerializedName("comment_text")
	private String commentText;
	/**
	 * This is boxed so it can be null when the key is absent, and nothing here checks that it
	 * matches an existing comment id.
	 */
	@SerializedName("reply_of_comment_id")
	private Integer replyOfCommentId;
	/**
	 * confirmed is an Integer rather than a boolean, so it is null, 0 or whatever number the JSON
	 * sends.
	 */
	@SerializedName("confirmed")
	private Integer confirmed;
	@SerializedName("date")
	private String date;

	public Comment() {
	}

	public Comment(Integer id, Integer postId, Integer userId, String showName, String commentText, Integer replyOfCommentId, Integer confirmed, String date) {
		super();
		this.id = id;
		this.postId = postId;
		this.userId = userId;
		this.showName = showName;
		this.commentText = commentText;
		this.replyOfCommentId = replyOfCommentId;
		this.confirmed = confirmed;
		this.date = date;
	}
	
	public static Comment fromJson(String jsonString) {
		return ((Comment) FontApplier.fromJson(jsonString, Comment.class));
	}
	/**
	 * The anonymous TypeToken subclass keeps the List<Comment> element type past erasure, so Gson
	 * builds Comment objects and not maps.
	 */
	public static List<Comment> fromJsonArray(String jsonString) {
		return (new Gson().fromJson(jsonString, new TypeToken<List<Comment>>() {
		}.getType()));
	}
	public String getCommentText() {
		return commentText;
	}

	public Integer getConfirmed() {
		return confirmed;
	}

	public String getDate() {
		return date;
	}

	public Integer getId() {
		return id;
	}

	public Integer getPostId() {
		return postId;
	}

	public Integer getReplyOfCommentId() {
		return replyOfCommentId;
	}

	public String getShowName() {
		return showName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public void setConfirmed(Integer confirmed) {
		this.confirmed = confirmed;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPostId(Integer postId) {
		this.postId = postId;
	}

	public void setReplyOfCommentId(Integer replyOfCommentId) {
		this.replyOfCommentId = replyOfCommentId;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * A fresh default Gson leaves out null fields, so new Comment() encodes as {}.
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}
	


}

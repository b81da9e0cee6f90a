/*
 * Represents one session record with an id, a user, a status, device details and a date. It can be
 * read from a single JSON object or from an array, and written back with Gson. Unlike most models
 * here it has setters and a full constructor. It implements Serializable, so it can also pass
 * through Java serialization.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

	public class Session implements Serializable {
		/**
		 * Fixed so that serialized Session data stays readable after the class is recompiled;
		 * changing it makes older serialized instances fail with InvalidClassException.
		 */
		private static final long serialVersionUID = -4741920295454877421L;

		/**
		 * These boxed Integer fields stay null when their key is missing, so callers must
		 * null-check before unboxing.
		 */
		@SerializedName("id")
		private Integer id;

		@SerializedName("user_id")
		private Integer userId;

		@SerializedName("status")
		private Integer status;

		@SerializedName("device_name")
		private String deviceName;

		@SerializedName("device_id")
		private String deviceId;

		@SerializedName("date")
		private String date;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		public String getDeviceName() {
			return deviceName;
		}

		public void setDeviceName(String deviceName) {
			this.deviceName = deviceName;
		}

		/**
		 * The parameters use snake_case names but are assigned straight to the camelCase fields,
		 * in the order the fields are declared.
		 */
		public Session(Integer id, Integer user_id, Integer status, String device_name, String device_id, String date) {
			super();
			this.id = id;
			this.userId = user_id;
			this.status = status;
			this.deviceName = device_name;
			this.deviceId = device_id;
			this.date = date ;

		}
		/**
		 * Leaves every field null until setters or Gson fill them.
		 */
		public Session() {

		}
		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public Integer getUserId() {
			return userId;
		}

		public void setUserId(Integer userId) {
			this.userId = userId;
		}

		public Integer getStatus() {
			return status;
		}

		public void setStatus(Integer status) {
			this.status = status;
		}

		public static  Session fromJson(String jsonString) {
			 return (Session) FontApplier.fromJson(jsonString, Session.class);
		}
		public static List<Session> fromJsonArray(String jsonString) {
			Gson gson = new Gson();
            Type listType = new TypeToken<List<Session>>(){}.getType();
            return gson.fromJson(jsonString, listType);
		}

		public  String toJson() {
	      Gson gson = new Gson();
			String tmp=gson.toJson(this);
			return tmp;
		 }

	}

/*
 * Holds a user's profile as parsed from JSON: identity, contact details, address, verification
 * flags, an OTP counter and a wallet balance. Every field has both a getter and a setter, so code
 * can edit a parsed instance in place. Unlike several other models there is no toJson or fromJson
 * here; it is filled as part of a larger object, such as RootConfig's "user_object". Flags and
 * counters are ints, which Gson sets to 0 when a key is missing.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class UserObject{

	@SerializedName("address")
	private String address;

	@SerializedName("app_id")
	private int appId;

	/**
	 * birthdayEn and birthdayFa are two separate strings, and setting one does not change the
	 * other, so an edit must update both to keep them consistent.
	 */
	@SerializedName("birthday_en")
	private String birthdayEn;

	@SerializedName("birthday_fa")
	private String birthdayFa;

	@SerializedName("city")
	private String city;

	/**
	 * Held exactly as received; this class applies no formatting to it.
	 */
	@SerializedName("credit_card_number")
	private String creditCardNumber;

	@SerializedName("date")
	private String date;

	/**
	 * email and emailTemp, like phone and phoneTemp, are independent fields. Nothing here moves a
	 * value from one to the other, so that step belongs to the caller.
	 */
	@SerializedName("email")
	private String email;

	@SerializedName("email_temp")
	private String emailTemp;

	/**
	 * The flags emailVerify, phoneVerify, isAccountCompleted, isAdmin and isBlocked are ints, not
	 * booleans. A JSON true or false fails the parse, and callers must compare against numbers.
	 */
	@SerializedName("email_verify")
	private int emailVerify;

	@SerializedName("gender")
	private String gender;

	@SerializedName("id")
	private int id;

	@SerializedName("is_account_completed")
	private int isAccountCompleted;

	@SerializedName("is_admin")
	private int isAdmin;

	@SerializedName("is_blocked")
	private int isBlocked;

	@SerializedName("job")
	private String job;

	@SerializedName("melli_code")
	private String melliCode;

	@SerializedName("name")
	private String name;

	/**
	 * Each is kept as one string rather than a list, so splitting it into separate entries is left
	 * to the caller.
	 */
	@SerializedName("old_emails")
	private String oldEmails;

	@SerializedName("old_phones")
	private String oldPhones;

	/**
	 * An int with no bounds check; setOtpCounter accepts any value, including negatives.
	 */
	@SerializedName("otp_counter")
	private int otpCounter;

	@SerializedName("otp_date")
	private String otpDate;

	@SerializedName("phone")
	private String phone;

	@SerializedName("phone_temp")
	private String phoneTemp;

	@SerializedName("phone_verify")
	private int phoneVerify;

	@SerializedName("postal_code")
	private String postalCode;

	@SerializedName("province")
	private String province;

	@SerializedName("status")
	private String status;

	@SerializedName("username")
	private String username;

	/**
	 * An int, so a balance above 2147483647 or one with a fractional part such as 1.5 cannot be
	 * read into it, and Gson fails the whole parse.
	 */
	@SerializedName("wallet_balance")
	private int walletBalance;

	public String getAddress(){
		return address;
	}

	public int getAppId(){
		return appId;
	}

	public String getBirthdayEn(){
		return birthdayEn;
	}

	public String getBirthdayFa(){
		return birthdayFa;
	}

	public String getCity(){
		return city;
	}

	public String getCreditCardNumber(){
		return creditCardNumber;
	}

	public String getDate(){
		return date;
	}

	public String getEmail(){
		return email;
	}

	public String getEmailTemp(){
		return emailTemp;
	}

	public int getEmailVerify(){
		return emailVerify;
	}

	public String getGender(){
		return gender;
	}

	public int getId(){
		return id;
	}

	public int getIsAccountCompleted(){
		return isAccountCompleted;
	}

	public int getIsAdmin(){
		return isAdmin;
	}

	public int getIsBlocked(){
		return isBlocked;
	}

	public String getJob(){
		return job;
	}

	public String getMelliCode(){
		return melliCode;
	}

	public String getName(){
		return name;
	}

	public String getOldEmails(){
		return oldEmails;
	}

	public String getOldPhones(){
		return oldPhones;
	}

	public int getOtpCounter(){
		return otpCounter;
	}

	public String getOtpDate(){
		return otpDate;
	}

	public String getPhone(){
		return phone;
	}

	public String getPhoneTemp(){
		return phoneTemp;
	}

	public int getPhoneVerify(){
		return phoneVerify;
	}

	public String getPostalCode(){
		return postalCode;
	}

	public String getProvince(){
		return province;
	}

	public String getStatus(){
		return status;
	}

	public String getUsername(){
		return username;
	}

	public int getWalletBalance(){
		return walletBalance;
	}

	/**
	 * The setters assign directly with no validation, so null strings and any int value are stored
	 * as given.
	 */
	public void setAddress(String address){
		this.address=address;
	}

	public void setAppId(int appId){
		this.appId=appId;
	}

	public void setBirthdayEn(String birthdayEn){
		this.birthdayEn=birthdayEn;
	}

	public void setBirthdayFa(String birthdayFa){
		this.birthdayFa=birthdayFa;
	}

	public void setCity(String city){
		this.city=city;
	}

	public void setCreditCardNumber(String creditCardNumber){
		this.creditCardNumber=creditCardNumber;
	}

	public void setDate(String date){
		this.date=date;
	}

	public void setEmail(String email){
		this.email=email;
	}

	public void setEmailTemp(String emailTemp){
		this.emailTemp=emailTemp;
	}

	public void setEmailVerify(int emailVerify){
		this.emailVerify=emailVerify;
	}

	public void setGender(String gender){
		this.gender=gender;
	}

	public void setId(int id){
		this.id=id;
	}

	public void setIsAccountCompleted(int isAccountCompleted){
		this.isAccountCompleted=isAccountCompleted;
	}

	public void setIsAdmin(int isAdmin){
		this.isAdmin=isAdmin;
	}

	public void setIsBlocked(int isBlocked){
		this.isBlocked=isBlocked;
	}

	public void setJob(String job){
		this.job=job;
	}

	public void setMelliCode(String melliCode){
		this.melliCode=melliCode;
	}

	public void setName(String name){
		this.name=name;
	}

	public void setOldEmails(String oldEmails){
		this.oldEmails=oldEmails;
	}

	public void setOldPhones(String oldPhones){
		this.oldPhones=oldPhones;
	}

	public void setOtpCounter(int otpCounter){
		this.otpCounter=otpCounter;
	}

	public void setOtpDate(String otpDate){
		this.otpDate=otpDate;
	}

	public void setPhone(String phone){
		this.phone=phone;
	}

	public void setPhoneTemp(String phoneTemp){
		this.phoneTemp=phoneTemp;
	}

	public void setPhoneVerify(int phoneVerify){
		this.phoneVerify=phoneVerify;
	}

	public void setPostalCode(String postalCode){
		this.postalCode=postalCode;
	}

	public void setProvince(String province){
		this.province=province;
	}

	public void setStatus(String status){
		this.status=status;
	}

	public void setUsername(String username){
		this.username=username;
	}

	public void setWalletBalance(int walletBalance){
		this.walletBalance=walletBalance;
	}
}

/*
 * Holds one category's display and content settings decoded from JSON: colours and texts as raw
 * strings, and sizes, margins and option flags as ints. Every field has a getter and a setter, so
 * an object can be decoded, edited and re-encoded with toJson under the same JSON keys. Single
 * objects are decoded through FontApplier.fromJson, and lists through a plain Gson with a Guava
 * TypeToken. A missing int key reads as 0, while a missing string key, or a missing pos, reads as
 * null.
 */
package ir.almelix.mpapp.models;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class CategoriesItem{

	/**
	 * The actionbar colour and icon values are stored exactly as the JSON gives them; this class
	 * parses no colour or icon code.
	 */
	@SerializedName("actionbar_color")
	private String actionbarColor;

	@SerializedName("actionbar_icon_code")
	private String actionbarIconCode;

	/**
	 * actionbarIconIntentData and actionbarIconIntentType arrive under separate keys and nothing
	 * ties them together, so changing one through its setter leaves the other as it was.
	 */
	@SerializedName("actionbar_icon_intent_data")
	private String actionbarIconIntentData;

	@SerializedName("actionbar_icon_intent_type")
	private String actionbarIconIntentType;

	/**
	 * appId, like the other int fields, defaults to 0 when its key is missing, so a 0 may mean
	 * either an explicit zero or no value sent.
	 */
	@SerializedName("app_id")
	private int appId;

	@SerializedName("arrow_color")
	private String arrowColor;

	@SerializedName("background_color")
	private String backgroundColor;

	@SerializedName("background_img")
	private String backgroundImg;

	@SerializedName("box_background_color")
	private String boxBackgroundColor;

	/**
	 * Corner radii, margins and heights are plain ints with no unit or range check here; a
	 * negative value from the JSON is kept as it is.
	 */
	@SerializedName("box_corner_radius")
	private int boxCornerRadius;

	@SerializedName("box_margin")
	private int boxMargin;

	/**
	 * customOrderByuser is an int paired with the string customOrderOptions, and the options text
	 * is not parsed here.
	 */
	@SerializedName("custom_order_byuser")
	private int customOrderByuser;

	@SerializedName("custom_order_options")
	private String customOrderOptions;

	/**
	 * data is an undecoded string, so any structure inside it needs a parse of its own.
	 */
	@SerializedName("data")
	private String data;

	/**
	 * date and dateUpdated stay strings, so no format or time zone is applied, and comparing them
	 * compares characters, not instants.
	 */
	@SerializedName("date")
	private String date;

	@SerializedName("date_updated")
	private String dateUpdated;

	@SerializedName("desc_text_color")
	private String descTextColor;

	@SerializedName("description_max_lines")
	private int descriptionMaxLines;

	/**
	 * Each setting with a _mobile twin (grid width, list image height, subcat boxed image height)
	 * is kept as two separate fields, and nothing in this class chooses between them.
	 */
	@SerializedName("grid_width")
	private int gridWidth;

	@SerializedName("grid_width_mobile")
	private int gridWidthMobile;

	@SerializedName("header_banner")
	private String headerBanner;

	@SerializedName("id")
	private int id;

	@SerializedName("image")
	private String image;

	@SerializedName("image_margin")
	private int imageMargin;

	/**
	 * imageRatio is a string, not a number, so using it as a ratio needs parsing where it is used.
	 */
	@SerializedName("image_ratio")
	private String imageRatio;

	@SerializedName("img_corner_radius")
	private int imgCornerRadius;

	@SerializedName("list_img_height")
	private int listImgHeight;

	@SerializedName("list_img_height_mobile")
	private int listImgHeightMobile;

	/**
	 * listType is a raw int code with no enum or bounds check.
	 */
	@SerializedName("list_type")
	private int listType;

	/**
	 * parentId is an int, so a category sent without a parent_id key reads as 0.
	 */
	@SerializedName("parent_id")
	private int parentId;

	/**
	 * pos is the only boxed Integer among the numeric fields, so it reads as null when absent, and
	 * assigning getPos() to an int then throws NullPointerException.
	 */
	@SerializedName("pos")
	private Integer pos;

	@SerializedName("primary_link")
	private String primaryLink;

	/**
	 * primaryLink and primaryLinkFullUrl are both stored as received; neither is derived from the
	 * other here.
	 */
	@SerializedName("primary_link_full_url")
	private String primaryLinkFullUrl;

	@SerializedName("primary_link_type")
	private int primaryLinkType;

	@SerializedName("quick_add_to_cart")
	private int quickAddToCart;

	@SerializedName("seo_description")
	private String seoDescription;

	@SerializedName("seo_title")
	private String seoTitle;

	/**
	 * The show_ options are ints rather than booleans, so any number from the JSON is kept exactly
	 * and callers decide which values count as on.
	 */
	@SerializedName("show_dates")
	private int showDates;

	@SerializedName("show_likes")
	private int showLikes;

	@SerializedName("show_mixed_posts")
	private int showMixedPosts;

	@SerializedName("show_postviews")
	private int showPostviews;

	@SerializedName("show_price")
	private int showPrice;

	@SerializedName("show_sub_posts")
	private int showSubPosts;

	@SerializedName("subcat_boxed_img_height")
	private int subcatBoxedImgHeight;

	@SerializedName("subcat_boxed_img_height_mobile")
	private int subcatBoxedImgHeightMobile;

	@SerializedName("subcats_with_posts_display_mode")
	private String subcatsWithPostsDisplayMode;

	/**
	 * subitemsOrder and subcatsWithPostsDisplayMode are free strings with no check against allowed
	 * values.
	 */
	@SerializedName("subitems_order")
	private String subitemsOrder;

	@SerializedName("summary")
	private String summary;

	@SerializedName("title")
	private String title;

	/**
	 * titleMaxLines and descriptionMaxLines are stored apart from the title and summary texts;
	 * nothing here shortens either text.
	 */
	@SerializedName("title_max_lines")
	private int titleMaxLines;

	@SerializedName("title_text_color")
	private String titleTextColor;

	@SerializedName("view_like_date_text_color")
	private String viewLikeDateTextColor;

	@SerializedName("visible_in_list")
	private int visibleInList;

	@SerializedName("where_to_show_data")
	private String whereToShowData;

	/**
	 * Decoding is delegated to FontApplier.fromJson and the result is cast, so a result of another
	 * type raises ClassCastException.
	 */
	public static CategoriesItem fromJson(String jsonString) {
		return ((CategoriesItem) FontApplier.fromJson(jsonString, CategoriesItem.class));
	}
	public static List<CategoriesItem> fromJsonArray(String jsonString) {
		// This TypeToken comes from Guava's reflect package rather than Gson's, but its getType
		// still yields a java.lang.reflect.Type that Gson accepts. That type carries the
		// List<CategoriesItem> element type past erasure, so the elements come back as
		// CategoriesItem objects.
		return new Gson().fromJson(jsonString, new TypeToken<List<CategoriesItem>>() {}.getType());
	}

	public String getActionbarColor(){
		return actionbarColor;
	}

	public String getActionbarIconCode(){
		return actionbarIconCode;
	}

	public String getActionbarIconIntentData(){
		return actionbarIconIntentData;
	}

	public String getActionbarIconIntentType(){
		return actionbarIconIntentType;
	}

	public int getAppId(){
		return appId;
	}

	public String getArrowColor(){
		return arrowColor;
	}

	public String getBackgroundColor(){
		return backgroundColor;
	}

	public String getBackgroundImg(){
		return backgroundImg;
	}

	public String getBoxBackgroundColor(){
		return boxBackgroundColor;
	}

	public int getBoxCornerRadius(){
		return boxCornerRadius;
	}

	public int getBoxMargin(){
		return boxMargin;
	}

	public int getCustomOrderByuser(){
		return customOrderByuser;
	}

	public String getCustomOrderOptions(){
		return customOrderOptions;
	}

	public String getData(){
		return data;
	}

	public String getDate(){
		return date;
	}

	public String getDateUpdated(){
		return dateUpdated;
	}

	public String getDescTextColor(){
		return descTextColor;
	}

	public int getDescriptionMaxLines(){
		return descriptionMaxLines;
	}

	public int getGridWidth(){
		return gridWidth;
	}

	public int getGridWidthMobile(){
		return gridWidthMobile;
	}

	public String getHeaderBanner(){
		return headerBanner;
	}

	public int getId(){
		return id;
	}

	public String getImage(){
		return image;
	}

	public int getImageMargin(){
		return imageMargin;
	}

	public String getImageRatio(){
		return imageRatio;
	}

	public int getImgCornerRadius(){
		return imgCornerRadius;
	}

	public int getListImgHeight(){
		return listImgHeight;
	}

	public int getListImgHeightMobile(){
		return listImgHeightMobile;
	}

	public int getListType(){
		return listType;
	}

	public int getParentId(){
		return parentId;
	}

	/**
	 * The boxed value is returned as is, so null passes straight through to callers.
	 */
	public Integer getPos() {
		return pos;
	}

	public String getPrimaryLink(){
		return primaryLink;
	}

	public String getPrimaryLinkFullUrl(){
		return primaryLinkFullUrl;
	}

	public int getPrimaryLinkType(){
		return primaryLinkType;
	}

	public int getQuickAddToCart(){
		return quickAddToCart;
	}

	public String getSeoDescription(){
		return seoDescription;
	}

	public String getSeoTitle(){
		return seoTitle;
	}

	public int getShowDates(){
		return showDates;
	}

	public int getShowLikes(){
		return showLikes;
	}

	public int getShowMixedPosts(){
		return showMixedPosts;
	}

	public int getShowPostviews(){
		return showPostviews;
	}

	public int getShowPrice(){
		return showPrice;
	}

	public int getShowSubPosts(){
		return showSubPosts;
	}

	public int getSubcatBoxedImgHeight(){
		return subcatBoxedImgHeight;
	}

	public int getSubcatBoxedImgHeightMobile(){
		return subcatBoxedImgHeightMobile;
	}

	public String getSubcatsWithPostsDisplayMode(){
		return subcatsWithPostsDisplayMode;
	}

	public String getSubitemsOrder(){
		return subitemsOrder;
	}

	public String getSummary(){
		return summary;
	}

	public String getTitle(){
		return title;
	}

	public int getTitleMaxLines(){
		return titleMaxLines;
	}

	public String getTitleTextColor(){
		return titleTextColor;
	}

	public String getViewLikeDateTextColor(){
		return viewLikeDateTextColor;
	}

	public int getVisibleInList(){
		return visibleInList;
	}

	public String getWhereToShowData(){
		return whereToShowData;
	}

	/**
	 * Setters store values without any check, so toJson reflects whatever was last set.
	 */
	public void setActionbarColor(String actionbarColor) {
		this.actionbarColor = actionbarColor;
	}
	public void setActionbarIconCode(String actionbarIconCode) {
		this.actionbarIconCode = actionbarIconCode;
	}
	public void setActionbarIconIntentData(String actionbarIconIntentData) {
		this.actionbarIconIntentData = actionbarIconIntentData;
	}
	public void setActionbarIconIntentType(String actionbarIconIntentType) {
		this.actionbarIconIntentType = actionbarIconIntentType;
	}
	public void setAppId(int appId) {
		this.appId = appId;
	}
	public void setArrowColor(String arrowColor) {
		this.arrowColor = arrowColor;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}
	public void setBoxBackgroundColor(String boxBackgroundColor) {
		this.boxBackgroundColor = boxBackgroundColor;
	}
	public void setBoxCornerRadius(int boxCornerRadius) {
		this.boxCornerRadius = boxCornerRadius;
	}
	public void setBoxMargin(int boxMargin) {
		this.boxMargin = boxMargin;
	}
	public void setCustomOrderByuser(int customOrderByuser) {
		this.customOrderByuser = customOrderByuser;
	}
	public void setCustomOrderOptions(String customOrderOptions) {
		this.customOrderOptions = customOrderOptions;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDateUpdated(String dateUpdated) {
		this.dateUpdated = dateUpdated;
	}
	public void setDescTextColor(String descTextColor) {
		this.descTextColor = descTextColor;
	}
	public void setDescriptionMaxLines(int descriptionMaxLines) {
		this.descriptionMaxLines = descriptionMaxLines;
	}
	public void setGridWidth(int gridWidth) {
		this.gridWidth = gridWidth;
	}
	public void setGridWidthMobile(int gridWidthMobile) {
		this.gridWidthMobile = gridWidthMobile;
	}
	public void setHeaderBanner(String headerBanner) {
		this.headerBanner = headerBanner;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setImageMargin(int imageMargin) {
		this.imageMargin = imageMargin;
	}
	public void setImageRatio(String imageRatio) {
		this.imageRatio = imageRatio;
	}
	public void setImgCornerRadius(int imgCornerRadius) {
		this.imgCornerRadius = imgCornerRadius;
	}
	public void setListImgHeight(int listImgHeight) {
		this.listImgHeight = listImgHeight;
	}
	public void setListImgHeightMobile(int listImgHeightMobile) {
		this.listImgHeightMobile = listImgHeightMobile;
	}
	public void setListType(int listType) {
		this.listType = listType;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	/**
	 * The int argument autoboxes into the Integer field, so this setter cannot put pos back to
	 * null.
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}
	public void setPrimaryLink(String primaryLink) {
		this.primaryLink = primaryLink;
	}
	public void setPrimaryLinkFullUrl(String primaryLinkFullUrl) {
		this.primaryLinkFullUrl = primaryLinkFullUrl;
	}
	public void setPrimaryLinkType(int primaryLinkType) {
		this.primaryLinkType = primaryLinkType;
	}
	public void setQuickAddToCart(int quickAddToCart) {
		this.quickAddToCart = quickAddToCart;
	}
	public void setSeoDescription(String seoDescription) {
		this.seoDescription = seoDescription;
	}
	public void setSeoTitle(String seoTitle) {
		this.seoTitle = seoTitle;
	}
	public void setShowDates(int showDates) {
		this.showDates = showDates;
	}
	public void setShowLikes(int showLikes) {
		this.showLikes = showLikes;
	}
	public void setShowMixedPosts(int showMixedPosts) {
		this.showMixedPosts = showMixedPosts;
	}
	public void setShowPostviews(int showPostviews) {
		this.showPostviews = showPostviews;
	}
	public void setShowPrice(int showPrice) {
		this.showPrice = showPrice;
	}
	public void setShowSubPosts(int showSubPosts) {
		this.showSubPosts = showSubPosts;
	}
	public void setSubcatBoxedImgHeight(int subcatBoxedImgHeight) {
		this.subcatBoxedImgHeight = subcatBoxedImgHeight;
	}
	public void setSubcatBoxedImgHeightMobile(int subcatBoxedImgHeightMobile) {
		this.subcatBoxedImgHeightMobile = subcatBoxedImgHeightMobile;
	}
	public void setSubcatsWithPostsDisplayMode(String subcatsWithPostsDisplayMode) {
		this.subcatsWithPostsDisplayMode = subcatsWithPostsDisplayMode;
	}
	public void setSubitemsOrder(String subitemsOrder) {
		this.subitemsOrder = subitemsOrder;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTitleMaxLines(int titleMaxLines) {
		this.titleMaxLines = titleMaxLines;
	}
	public void setTitleTextColor(String titleTextColor) {
		this.titleTextColor = titleTextColor;
	}
	public void setViewLikeDateTextColor(String viewLikeDateTextColor) {
		this.viewLikeDateTextColor = viewLikeDateTextColor;
	}
	public void setVisibleInList(int visibleInList) {
		this.visibleInList = visibleInList;
	}
	public void setWhereToShowData(String whereToShowData) {
		this.whereToShowData = whereToShowData;
	}
	/**
	 * A fresh default Gson leaves out null strings and a null pos, but always writes every int
	 * field, including zeros; e.g. an object decoded from {} still encodes with "id":0 and
	 * "list_type":0.
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}

}

/*
 * Holds one post record decoded from JSON and writes it back out, with each field bound to a
 * snake_case key through @SerializedName. A single object is built by passing the text and
 * Post.class to FontApplier.fromJson. Lists are read and written with a fresh Gson and a TypeToken
 * for List<Post>. After parsing, the object is read through getters. Only the cart item count and
 * the favourite value have setters, and toJson writes those changes out together with everything
 * else.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.lang.reflect.Type;
import java.util.List;

public class Post {
    @SerializedName("app_id")
    private int appId;
    @SerializedName("background")
    private String background;
    @SerializedName("background_color")
    private String backgroundColor;
    /**
     * Read from the key comments. The separate comments_count key fills commentsCount, and nothing
     * in this class keeps the two in step.
     */
    @SerializedName("comments")
    private int comments;
    /**
     * Kept as the raw string of the data key. No part of it is parsed here, and the same holds for
     * data_preview.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("date")
    private String date;
    @SerializedName("date_updated")
    private String dateUpdated;
    @SerializedName("icon")
    private String icon;
    /**
     * A primitive int, so when Gson meets an absent or null id key the field stays 0. An id of 0
     * cannot be told apart from a missing one.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_opener_only")
    private int intentOpenerOnly;
    /**
     * Typed String, unlike the int values around it, so whatever the server sends is kept as text
     * and must be compared as a string.
     */
    @SerializedName("password_protected")
    private String passwordProtected;
    @SerializedName("pos")
    private int pos;
    /**
     * Parsed as an int. A JSON number with a fraction or outside the int range makes Gson throw
     * JsonSyntaxException instead of rounding or clamping; the same applies to price_off.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("price_off")
    private int priceOff;
    @SerializedName("published")
    private int published;
    /**
     * The average stays text while raters_count below is an int, so any arithmetic on it needs a
     * parse by the caller.
     */
    @SerializedName("rate_average")
    private String rateAverage;
    /**
     * Exposed through getRatesCount, whose name differs from the field, so search for that getter
     * when tracing uses of raters_count.
     */
    @SerializedName("raters_count")
    private int ratersCount;
    /**
     * Three category ids are read, but titles exist only for the second and third (cat2_title,
     * cat3_title). This class has no title for cat_id.
     */
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("cat_id2")
    private int catId2;
    @SerializedName("cat_id3")
    private int catId3;
    @SerializedName("cat2_title")
    private String cat2Title;
    @SerializedName("cat3_title")
    private String cat3Title;
    @SerializedName("single_buy")
    private int singleBuy;
    @SerializedName("only_for_logedin_users")
    private int onlyForLogedinUsers;
    /**
     * Held as one string. This class does not split it into separate ids.
     */
    @SerializedName("subscribe_ids")
    private String subscribeIds;
    @SerializedName("type")
    private String type;
    @SerializedName("summary")
    private String summary;
    /**
     * One of only two fields with a setter, so it can change after parsing and the new value is
     * what toJson writes.
     */
    @SerializedName("is_user_fav")
    private int isUserFav;
    @SerializedName("user_has_bought_this_virtual_product")
    private int userHasBoughtThisVirtualProduct;
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("hide_like_view_dates")
    private int hideLikeViewDates;
    @SerializedName("like_counter")
    private int likeCounter;
    @SerializedName("view_counter")
    private int viewCounter;
    @SerializedName("title")
    private String title;
    @SerializedName("data_preview")
    private String dataPreview;
    @SerializedName("hide_option_menu")
    private int hideOptionMenu;
    @SerializedName("show_image_as_header")
    private int showImageAsHeader;
    @SerializedName("open_with_interstitial_ad")
    private int openWithInterstitialAd;
    @SerializedName("openwith_rewarded_ad")
    private int openwithRewardedAd;
    @SerializedName("show_find_in_page_by_default")
    private int showFindInPageByDefault;
    /**
     * Also settable after parsing through setCartItemsCount, and serialized with its current
     * value.
     */
    @SerializedName("cart_items_count")
    private int cartItemsCount;
    @SerializedName("pp_type")
    private String ppType;
    /**
     * The pp_ values that look list-like (pp_gallery, pp_crosssell_ids, pp_variables_list,
     * pp_variables_map, pp_spec_table) are all plain strings. None of them is decoded in this
     * class.
     */
    @SerializedName("pp_gallery")
    private String ppGallery;
    @SerializedName("pp_is_amazing_discount")
    private int ppIsAmazingDiscount;
    /**
     * The deadline stays text; no date parsing or time-zone handling happens here.
     */
    @SerializedName("pp_amazing_discount_deadline")
    private String ppAmazingDiscountDeadline;
    @SerializedName("pp_show_similar")
    private int ppShowSimilar;
    @SerializedName("pp_crosssell_ids")
    private String ppCrosssellIds;
    @SerializedName("pp_spec_table")
    private String ppSpecTable;
    @SerializedName("pp_barcode")
    private String ppBarcode;
    @SerializedName("pp_guarantee")
    private String ppGuarantee;
    @SerializedName("pp_variables_list")
    private String ppVariablesList;
    @SerializedName("pp_variables_map")
    private String ppVariablesMap;
    @SerializedName("pp_quantity_limit_for_every_user")
    private int ppQuantityLimitForEveryUser;
    @SerializedName("pp_virtual_intent_data")
    private String ppVirtualIntentData;
    @SerializedName("pp_virtual_intent_type")
    private String ppVirtualIntentType;
    @SerializedName("pp_virtual_intent_btn_text")
    private String ppVirtualIntentBtnText;
    @SerializedName("pp_virtual_intent_btn_icon")
    private String ppVirtualIntentBtnIcon;
    @SerializedName("pp_user_can_buy_again")
    private int ppUserCanBuyAgain;
    @SerializedName("label_text")
    private String labelText;
    @SerializedName("label_bg_color")
    private String labelBgColor;
    @SerializedName("label_txt_color")
    private String labelTxtColor;
    @SerializedName("depend_on_quiz")
    private int dependOnQuiz;
    /**
     * Typed String while depend_on_quiz above is an int, so the two use different comparisons.
     * Quiz carries the same three depend fields under the same keys.
     */
    @SerializedName("is_depended_quiz_passed")
    private String isDependedQuizPassed;
    /**
     * The only field of a class type. Gson fills it from a nested JSON object using
     * DependedQuizData's own field mappings, and leaves it null when the key is absent or null.
     */
    @SerializedName("depended_quiz_data")
    private DependedQuizData dependedQuizData;
    @SerializedName("is_under_construction")
    private int isUnderConstruction;
    @SerializedName("sku")
    private String sku;

    /**
     * Parsing is delegated to FontApplier.fromJson; the cast is needed because its result is not typed as Post.
     */
    public static Post fromJson(String jsonString) {
        return (Post) FontApplier.fromJson(jsonString, Post.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type Post at run time. Passing List.class
     * instead would make Gson fill the list with maps. Gson returns null for null or empty input,
     * and throws JsonSyntaxException for malformed JSON or a top-level value that is not an array.
     */
    public static List<Post> fromJsonArray(String jsonString) {
        // A new Gson with default settings is built on every call, so no shared configuration or
        // state carries between calls.
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Post>>() {
        }.getType();
        return gson.fromJson(jsonString, listType);
    }

    /**
     * Each Post is written under its annotated keys. By Gson's defaults, null string fields are
     * left out, int fields are always written, and a null list produces the text null.
     */
    public static String toJsonArray(List<Post> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public int getAppId() {
        return appId;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getComments() {
        return comments;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIntentData() {
        return intentData;
    }

    public int getIntentOpenerOnly() {
        return intentOpenerOnly;
    }

    public String getPasswordProtected() {
        return passwordProtected;
    }

    public int getPos() {
        return pos;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceOff() {
        return priceOff;
    }

    public int getPublished() {
        return published;
    }

    public String getRateAverage() {
        return rateAverage;
    }

    /**
     * Returns ratersCount, the raters_count value, even though the getter name says rates.
     */
    public int getRatesCount() {
        return ratersCount;
    }

    public int getCatId() {
        return catId;
    }

    public int getCatId2() {
        return catId2;
    }

    public int getCatId3() {
        return catId3;
    }

    public String getCat2Title() {
        return cat2Title;
    }

    public String getCat3Title() {
        return cat3Title;
    }

    public int getSingleBuy() {
        return singleBuy;
    }

    public int getOnlyForLogedinUsers() {
        return onlyForLogedinUsers;
    }

    public String getSubscribeIds() {
        return subscribeIds;
    }

    public String getType() {
        return type;
    }

    public String getSummary() {
        return summary;
    }

    public int getIsUserFav() {
        return isUserFav;
    }

    public int getUserHasBoughtThisVirtualProduct() {
        return userHasBoughtThisVirtualProduct;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getHideLikeViewDates() {
        return hideLikeViewDates;
    }

    public int getLikeCounter() {
        return likeCounter;
    }

    public int getViewCounter() {
        return viewCounter;
    }

    public String getTitle() {
        return title;
    }

    public String getDataPreview() {
        return dataPreview;
    }

    public int getHideOptionMenu() {
        return hideOptionMenu;
    }

    public int getShowImageAsHeader() {
        return showImageAsHeader;
    }

    public int getOpenWithInterstitialAd() {
        return openWithInterstitialAd;
    }

    public int getOpenwithRewardedAd() {
        return openwithRewardedAd;
    }

    public int getShowFindInPageByDefault() {
        return showFindInPageByDefault;
    }

    public int getCartItemsCount() {
        return cartItemsCount;
    }

    public String getPpType() {
        return ppType;
    }

    public String getPpGallery() {
        return ppGallery;
    }

    public int getPpIsAmazingDiscount() {
        return ppIsAmazingDiscount;
    }

    public String getPpAmazingDiscountDeadline() {
        return ppAmazingDiscountDeadline;
    }

    public int getPpShowSimilar() {
        return ppShowSimilar;
    }

    public String getPpCrosssellIds() {
        return ppCrosssellIds;
    }

    public String getPpSpecTable() {
        return ppSpecTable;
    }

    public String getPpBarcode() {
        return ppBarcode;
    }

    public String getPpGuarantee() {
        return ppGuarantee;
    }

    public String getPpVariablesList() {
        return ppVariablesList;
    }

    public String getPpVariablesMap() {
        return ppVariablesMap;
    }

    public int getPpQuantityLimitForEveryUser() {
        return ppQuantityLimitForEveryUser;
    }

    public String getPpVirtualIntentData() {
        return ppVirtualIntentData;
    }

    public String getPpVirtualIntentType() {
        return ppVirtualIntentType;
    }

    public String getPpVirtualIntentBtnText() {
        return ppVirtualIntentBtnText;
    }

    public String getPpVirtualIntentBtnIcon() {
        return ppVirtualIntentBtnIcon;
    }

    public int getPpUserCanBuyAgain() {
        return ppUserCanBuyAgain;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getLabelBgColor() {
        return labelBgColor;
    }

    public String getLabelTxtColor() {
        return labelTxtColor;
    }

    public int getDependOnQuiz() {
        return dependOnQuiz;
    }

    public String getIsDependedQuizPassed() {
        return isDependedQuizPassed;
    }

    /**
     * Returns the stored nested object itself, not a copy, so any change made through it appears
     * in later toJson output.
     */
    public DependedQuizData getDependedQuizData() {
        return dependedQuizData;
    }

    public int getIsUnderConstruction() {
        return isUnderConstruction;
    }

    public String getSku() {
        return sku;
    }

    /**
     * No range check: any int, including a negative one, is stored and later written by toJson.
     */
    public void setCartItemsCount(int cartItemsCount) {
        this.cartItemsCount = cartItemsCount;
    }

    /**
     * Stores the value as given with no check, so values other than 0 and 1 are accepted and
     * serialized.
     */
    public void setIsUserFav(int isUserFav) {
        this.isUserFav = isUserFav;
    }

    /**
     * Serializes the current state, including values changed through the two setters, under the
     * same keys used for parsing, so Gson can read the output back into a Post.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

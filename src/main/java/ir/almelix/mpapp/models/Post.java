package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.fG;
import ir.tapsell.plus.q7;

import java.lang.reflect.Type;
import java.util.List;

public class Post {
    @fG("app_id")
    private int appId;
    @fG("background")
    private String background;
    @fG("background_color")
    private String backgroundColor;
    @fG("comments")
    private int comments;
    @fG("data")
    private String data;
    @fG("date")
    private String date;
    @fG("date_updated")
    private String dateUpdated;
    @fG("icon")
    private String icon;
    @fG("id")
    private int id;
    @fG("image")
    private String image;
    @fG("intent_type")
    private String intentType;
    @fG("intent_data")
    private String intentData;
    @fG("intent_opener_only")
    private int intentOpenerOnly;
    @fG("password_protected")
    private String passwordProtected;
    @fG("pos")
    private int pos;
    @fG("price")
    private int price;
    @fG("price_off")
    private int priceOff;
    @fG("published")
    private int published;
    @fG("rate_average")
    private String rateAverage;
    @fG("raters_count")
    private int ratersCount;
    @fG("cat_id")
    private int catId;
    @fG("cat_id2")
    private int catId2;
    @fG("cat_id3")
    private int catId3;
    @fG("cat2_title")
    private String cat2Title;
    @fG("cat3_title")
    private String cat3Title;
    @fG("single_buy")
    private int singleBuy;
    @fG("only_for_logedin_users")
    private int onlyForLogedinUsers;
    @fG("subscribe_ids")
    private String subscribeIds;
    @fG("type")
    private String type;
    @fG("summary")
    private String summary;
    @fG("is_user_fav")
    private int isUserFav;
    @fG("user_has_bought_this_virtual_product")
    private int userHasBoughtThisVirtualProduct;
    @fG("comments_count")
    private int commentsCount;
    @fG("hide_like_view_dates")
    private int hideLikeViewDates;
    @fG("like_counter")
    private int likeCounter;
    @fG("view_counter")
    private int viewCounter;
    @fG("title")
    private String title;
    @fG("data_preview")
    private String dataPreview;
    @fG("hide_option_menu")
    private int hideOptionMenu;
    @fG("show_image_as_header")
    private int showImageAsHeader;
    @fG("open_with_interstitial_ad")
    private int openWithInterstitialAd;
    @fG("openwith_rewarded_ad")
    private int openwithRewardedAd;
    @fG("show_find_in_page_by_default")
    private int showFindInPageByDefault;
    @fG("cart_items_count")
    private int cartItemsCount;
    @fG("pp_type")
    private String ppType;
    @fG("pp_gallery")
    private String ppGallery;
    @fG("pp_is_amazing_discount")
    private int ppIsAmazingDiscount;
    @fG("pp_amazing_discount_deadline")
    private String ppAmazingDiscountDeadline;
    @fG("pp_show_similar")
    private int ppShowSimilar;
    @fG("pp_crosssell_ids")
    private String ppCrosssellIds;
    @fG("pp_spec_table")
    private String ppSpecTable;
    @fG("pp_barcode")
    private String ppBarcode;
    @fG("pp_guarantee")
    private String ppGuarantee;
    @fG("pp_variables_list")
    private String ppVariablesList;
    @fG("pp_variables_map")
    private String ppVariablesMap;
    @fG("pp_quantity_limit_for_every_user")
    private int ppQuantityLimitForEveryUser;
    @fG("pp_virtual_intent_data")
    private String ppVirtualIntentData;
    @fG("pp_virtual_intent_type")
    private String ppVirtualIntentType;
    @fG("pp_virtual_intent_btn_text")
    private String ppVirtualIntentBtnText;
    @fG("pp_virtual_intent_btn_icon")
    private String ppVirtualIntentBtnIcon;
    @fG("pp_user_can_buy_again")
    private int ppUserCanBuyAgain;
    @fG("label_text")
    private String labelText;
    @fG("label_bg_color")
    private String labelBgColor;
    @fG("label_txt_color")
    private String labelTxtColor;
    @fG("depend_on_quiz")
    private int dependOnQuiz;
    @fG("is_depended_quiz_passed")
    private String isDependedQuizPassed;
    @fG("depended_quiz_data")
    private DependedQuizData dependedQuizData;
    @fG("is_under_construction")
    private int isUnderConstruction;
    @fG("sku")
    private String sku;

    /**
     * Parsing is delegated to q7.a; the cast is needed because its result is not typed as Post.
     */
    public static Post fromJson(String jsonString) {
        return (Post) q7.a(jsonString, Post.class);
    }

    /**
     * Returns null for an empty string or the JSON literal null rather than an empty list, so
     * callers must check before iterating.
     */
    public static List<Post> fromJsonArray(String jsonString) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type List<Post> past erasure; with
        // List.class Gson would build untyped maps instead of Post objects.
        Type listType = new TypeToken<List<Post>>() {
        }.getType();
        return gson.fromJson(jsonString, listType);
    }

    /**
     * Uses a plain Gson, so output keys follow Gson's own naming of the fields, not necessarily
     * the keys named in the annotations.
     */
    public static String toJsonArray(List<Post> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * Int fields read as 0 when the key is absent, so a missing flag and an explicit 0 cannot be
     * told apart.
     */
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
     * Reads ratersCount despite the shorter getter name.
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
     * Null when the key is absent; check before use even if dependOnQuiz is nonzero.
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
     * Only this field and isUserFav can be changed after parsing, so the cart count and favourite
     * state can be updated locally without fetching the post again.
     */
    public void setCartItemsCount(int cartItemsCount) {
        this.cartItemsCount = cartItemsCount;
    }

    public void setIsUserFav(int isUserFav) {
        this.isUserFav = isUserFav;
    }

    /**
     * A new Gson is built on each call, so this is not meant for tight loops over many posts.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

/*
 * Holds the app-wide settings that Gson reads from JSON into private String fields, one per key,
 * with a getter per field and no setter, so nothing in this class changes a value after Gson has
 * filled it. A key that is missing or JSON null leaves its field null, and keys this class does
 * not name are skipped. A JSON number or boolean is turned into its text, so 12 becomes "12" and
 * true becomes "true". Every getter returns its field unchanged, so each caller has to parse
 * numbers, flags and colours and handle null itself.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The app's settings in the root config (app_config): colours, texts, switches and limits, each
 * kept as the string the backend sends, under the snake_case key in its annotation.
 */
public class AppConfig {
    /**
     * Fields follow the ASCII order of their keys. Keeping that order when adding a key makes a
     * repeated key easy to spot, and a repeated key matters: Gson throws IllegalArgumentException
     * when it builds its adapter for a class that declares two fields with the same serialized
     * name.
     */
    @SerializedName("account_background_color")
    private String accountBackgroundColor;
    @SerializedName("account_header_image")
    private String accountHeaderImage;
    /**
     * Like every field here, this stays null until Gson assigns it by reflection. The field is
     * private and has no setter, so only Gson or code inside this class can write it.
     */
    @SerializedName("action_bar_color")
    private String actionBarColor;
    /**
     * The numbered action bar options come in triads of icon code, intent data and intent type.
     * option2 and option3 sort ahead of action_bar_option_active because '2' (0x32) and '3' (0x33)
     * are below '_' (0x5F). Each key maps on its own, so one member of a triad can be set while
     * its partners stay null.
     */
    @SerializedName("action_bar_option2_icon_code")
    private String actionBarOption2IconCode;
    @SerializedName("action_bar_option2_intent_data")
    private String actionBarOption2IntentData;
    @SerializedName("action_bar_option2_intent_type")
    private String actionBarOption2IntentType;
    @SerializedName("action_bar_option3_icon_code")
    private String actionBarOption3IconCode;
    @SerializedName("action_bar_option3_intent_data")
    private String actionBarOption3IntentData;
    @SerializedName("action_bar_option3_intent_type")
    private String actionBarOption3IntentType;
    /**
     * This is the switch for the unnumbered option, and its triad follows. The value is text, so
     * "literal".equals(getActionBarOptionActive()) stays false on a null field, while
     * getActionBarOptionActive().equals(...) would throw NullPointerException.
     */
    @SerializedName("action_bar_option_active")
    private String actionBarOptionActive;
    @SerializedName("action_bar_option_icon_code")
    private String actionBarOptionIconCode;
    @SerializedName("action_bar_option_intent_data")
    private String actionBarOptionIntentData;
    @SerializedName("action_bar_option_intent_type")
    private String actionBarOptionIntentType;
    /**
     * Kept as text like every switch in this class. A JSON true arrives as "true" through Gson's
     * String adapter and a JSON 1 arrives as "1", so the two spellings do not compare equal.
     */
    @SerializedName("add_to_favorite_posts")
    private String addToFavoritePosts;
    /**
     * The already_bought_this_product background and button colours come from two keys. Either one
     * can be null without the other.
     */
    @SerializedName("already_bought_this_product_background_color")
    private String alreadyBoughtThisProductBackgroundColor;
    @SerializedName("already_bought_this_product_button_color")
    private String alreadyBoughtThisProductButtonColor;
    /**
     * The amazing_discount colours come in a plain variant and a _dark variant. If the JSON sends
     * only amazing_discount_text_color, the _dark field stays null rather than taking the plain
     * value.
     */
    @SerializedName("amazing_discount_box_background_color")
    private String amazingDiscountBoxBackgroundColor;
    @SerializedName("amazing_discount_box_background_color_dark")
    private String amazingDiscountBoxBackgroundColorDark;
    @SerializedName("amazing_discount_icon_code")
    private String amazingDiscountIconCode;
    @SerializedName("amazing_discount_text_color")
    private String amazingDiscountTextColor;
    @SerializedName("amazing_discount_text_color_dark")
    private String amazingDiscountTextColorDark;
    /**
     * The two app_calendar_ values are separate strings, and nothing here checks them against a
     * known set.
     */
    @SerializedName("app_calendar_show_month_type")
    private String appCalendarShowMonthType;
    @SerializedName("app_calendar_type")
    private String appCalendarType;
    /**
     * app_debug_mode is kept exactly as sent, with no trimming or case change, so a comparison has
     * to match the backend's text exactly.
     */
    @SerializedName("app_debug_mode")
    private String appDebugMode;
    /**
     * The app_environment_ colours are each the raw string under their key. Nothing here checks
     * that the text is a valid colour, so callers receive whatever the backend sent, including
     * null.
     */
    @SerializedName("app_environment_active_color")
    private String appEnvironmentActiveColor;
    @SerializedName("app_environment_background_of_dialogs")
    private String appEnvironmentBackgroundOfDialogs;
    @SerializedName("app_environment_background_of_texts_color")
    private String appEnvironmentBackgroundOfTextsColor;
    @SerializedName("app_environment_boxes_background_color")
    private String appEnvironmentBoxesBackgroundColor;
    /**
     * app_environment_card_radius is a size sent as text. Integer.parseInt turns "8" into 8 but
     * throws NumberFormatException on "8.5" or on null, so the caller has to choose a fallback.
     */
    @SerializedName("app_environment_card_radius")
    private String appEnvironmentCardRadius;
    @SerializedName("app_environment_clickable_texts_color")
    private String appEnvironmentClickableTextsColor;
    @SerializedName("app_environment_comment_boxes_background_color")
    private String appEnvironmentCommentBoxesBackgroundColor;
    @SerializedName("app_environment_header_texts_color")
    private String appEnvironmentHeaderTextsColor;
    @SerializedName("app_environment_inactive_color")
    private String appEnvironmentInactiveColor;
    @SerializedName("app_environment_main_background_color")
    private String appEnvironmentMainBackgroundColor;
    @SerializedName("app_environment_search_box_et_background_color")
    private String appEnvironmentSearchBoxEtBackgroundColor;
    @SerializedName("app_environment_text_color")
    private String appEnvironmentTextColor;
    @SerializedName("app_environment_tickets_admin_reply_box_color")
    private String appEnvironmentTicketsAdminReplyBoxColor;
    @SerializedName("app_environment_tickets_box_color")
    private String appEnvironmentTicketsBoxColor;
    @SerializedName("app_environment_tickets_user_reply_box_color")
    private String appEnvironmentTicketsUserReplyBoxColor;
    @SerializedName("app_environment_transparent_text_color")
    private String appEnvironmentTransparentTextColor;
    @SerializedName("app_environment_unpaid_color")
    private String appEnvironmentUnpaidColor;
    /**
     * app_exit_type sits here only because of key order and does not depend on the neighbouring
     * keys.
     */
    @SerializedName("app_exit_type")
    private String appExitType;
    /**
     * The plain and selected indicator colours are separate keys, so a caller that needs both
     * states has to handle each being null.
     */
    @SerializedName("app_indicator_color")
    private String appIndicatorColor;
    @SerializedName("app_indicator_selected_color")
    private String appIndicatorSelectedColor;
    /**
     * The app_intro_ group holds switches, colours and an image value. The image is a string like
     * the rest and reaches the caller in whatever form the backend used.
     */
    @SerializedName("app_intro_active")
    private String appIntroActive;
    @SerializedName("app_intro_active_enter_btn_on_end")
    private String appIntroActiveEnterBtnOnEnd;
    @SerializedName("app_intro_enter_btn_color")
    private String appIntroEnterBtnColor;
    @SerializedName("app_intro_fullscreen_image")
    private String appIntroFullscreenImage;
    @SerializedName("app_intro_navigation_color")
    private String appIntroNavigationColor;
    @SerializedName("app_intro_text_color")
    private String appIntroTextColor;
    @SerializedName("app_intro_user_can_skip")
    private String appIntroUserCanSkip;
    /**
     * app_layouts_direction is free text. The allowed values are decided wherever the getter is
     * read, not in this class.
     */
    @SerializedName("app_layouts_direction")
    private String appLayoutsDirection;
    /**
     * app_on_button_text_color and app_required_star_color are plain colour strings with no
     * default, so an absent key yields null.
     */
    @SerializedName("app_on_button_text_color")
    private String appOnButtonTextColor;
    @SerializedName("app_required_star_color")
    private String appRequiredStarColor;
    /**
     * app_start_with_dark_theme and user_can_change_dark_theme further down are separate keys that
     * Gson sets independently. Any rule tying them together has to live in the code that reads
     * them.
     */
    @SerializedName("app_start_with_dark_theme")
    private String appStartWithDarkTheme;
    /**
     * app_turbo_load_in_home is a switch held as text.
     */
    @SerializedName("app_turbo_load_in_home")
    private String appTurboLoadInHome;
    /**
     * The app_under_construct_ styling keys are grouped here, while the switch
     * is_app_under_construction and the key under_construction_icon_code sort elsewhere.
     * app_under_construct_icon_code and under_construction_icon_code are different keys and fill
     * different fields.
     */
    @SerializedName("app_under_construct_background_color")
    private String appUnderConstructBackgroundColor;
    @SerializedName("app_under_construct_icon_background_color")
    private String appUnderConstructIconBackgroundColor;
    @SerializedName("app_under_construct_icon_code")
    private String appUnderConstructIconCode;
    @SerializedName("app_under_construct_icon_color")
    private String appUnderConstructIconColor;
    @SerializedName("app_under_construct_show_login_btn")
    private String appUnderConstructShowLoginBtn;
    @SerializedName("app_under_construct_text_color")
    private String appUnderConstructTextColor;
    /**
     * ask_user_before_account_exit is a switch held as text. An object or array under this key, or
     * under any key here, makes Gson throw JsonSyntaxException, which fails the whole object and
     * not just this field.
     */
    @SerializedName("ask_user_before_account_exit")
    private String askUserBeforeAccountExit;
    /**
     * The audio keys mix a colour, switches and a jump position.
     * audio_player_skips_option_jump_to_pos is a number sent as text, so it must be parsed before
     * any arithmetic: in Java "15" + 5 gives "155", not 20.
     */
    @SerializedName("audio_emphasis_color")
    private String audioEmphasisColor;
    @SerializedName("audio_player_auto_play_next_audio_on_finish")
    private String audioPlayerAutoPlayNextAudioOnFinish;
    @SerializedName("audio_player_skips_option")
    private String audioPlayerSkipsOption;
    @SerializedName("audio_player_skips_option_jump_to_pos")
    private String audioPlayerSkipsOptionJumpToPos;
    /**
     * back_arrow_icon_code, like every *_icon_code and *_icon key, is passed through as the exact
     * string the backend sent.
     */
    @SerializedName("back_arrow_icon_code")
    private String backArrowIconCode;
    /**
     * The bottombar_ keys cover the bar and its big centre option. The centre option's switch and
     * colours are separate from bottombar_active, so they can be set while the bar switch is null.
     */
    @SerializedName("bottombar_active")
    private String bottombarActive;
    @SerializedName("bottombar_background_color")
    private String bottombarBackgroundColor;
    @SerializedName("bottombar_big_center_option_active")
    private String bottombarBigCenterOptionActive;
    @SerializedName("bottombar_big_center_option_background_color")
    private String bottombarBigCenterOptionBackgroundColor;
    @SerializedName("bottombar_big_center_option_text_and_icon_color")
    private String bottombarBigCenterOptionTextAndIconColor;
    /**
     * The breadcrumb_ styling keys are here. category_breadcrumb_active sorts under category_ by
     * key order.
     */
    @SerializedName("breadcrumb_background_color")
    private String breadcrumbBackgroundColor;
    @SerializedName("breadcrumb_icon_code")
    private String breadcrumbIconCode;
    @SerializedName("breadcrumb_icon_color")
    private String breadcrumbIconColor;
    @SerializedName("breadcrumb_text_color")
    private String breadcrumbTextColor;
    /**
     * The bubble_color_ and bubble_text_color_ keys each name one place (action bar, bottom bar,
     * nav drawer), and each place has its own field.
     */
    @SerializedName("bubble_color_action_bar")
    private String bubbleColorActionBar;
    @SerializedName("bubble_color_bottom_bar")
    private String bubbleColorBottomBar;
    @SerializedName("bubble_color_nav_drawer")
    private String bubbleColorNavDrawer;
    /**
     * The bubble_size_in_ values are sizes kept as text, one per place, and each needs parsing
     * before use. Integer.parseInt(" 12") throws because of the space, so trimming is up to the
     * caller.
     */
    @SerializedName("bubble_size_in_account")
    private String bubbleSizeInAccount;
    @SerializedName("bubble_size_in_action_bar")
    private String bubbleSizeInActionBar;
    @SerializedName("bubble_size_in_bottom_bar")
    private String bubbleSizeInBottomBar;
    @SerializedName("bubble_size_in_navigation_drawer")
    private String bubbleSizeInNavigationDrawer;
    @SerializedName("bubble_text_color_action_bar")
    private String bubbleTextColorActionBar;
    @SerializedName("bubble_text_color_bottom_bar")
    private String bubbleTextColorBottomBar;
    @SerializedName("bubble_text_color_nav_drawer")
    private String bubbleTextColorNavDrawer;
    /**
     * buy_btn_color and buy_btn_icon are independent keys.
     */
    @SerializedName("buy_btn_color")
    private String buyBtnColor;
    @SerializedName("buy_btn_icon")
    private String buyBtnIcon;
    /**
     * Most cart_ keys pair a header icon with an _icon_color, and three mini icons have no colour
     * key. cart_is_order_note_active is the one switch in the group.
     */
    @SerializedName("cart_deliver_header_icon")
    private String cartDeliverHeaderIcon;
    @SerializedName("cart_deliver_header_icon_color")
    private String cartDeliverHeaderIconColor;
    @SerializedName("cart_is_order_note_active")
    private String cartIsOrderNoteActive;
    @SerializedName("cart_no_address_header_icon")
    private String cartNoAddressHeaderIcon;
    @SerializedName("cart_no_address_header_icon_color")
    private String cartNoAddressHeaderIconColor;
    @SerializedName("cart_no_shipping_method_header_icon")
    private String cartNoShippingMethodHeaderIcon;
    @SerializedName("cart_no_shipping_method_header_icon_color")
    private String cartNoShippingMethodHeaderIconColor;
    @SerializedName("cart_order_note_header_icon")
    private String cartOrderNoteHeaderIcon;
    @SerializedName("cart_order_note_header_icon_color")
    private String cartOrderNoteHeaderIconColor;
    @SerializedName("cart_shipping_header_icon")
    private String cartShippingHeaderIcon;
    @SerializedName("cart_shipping_header_icon_color")
    private String cartShippingHeaderIconColor;
    @SerializedName("cart_shipping_method_header_icon")
    private String cartShippingMethodHeaderIcon;
    @SerializedName("cart_shipping_mini_icon")
    private String cartShippingMiniIcon;
    @SerializedName("cart_summery_header_icon")
    private String cartSummeryHeaderIcon;
    @SerializedName("cart_summery_header_icon_color")
    private String cartSummeryHeaderIconColor;
    @SerializedName("cart_total_discount_mini_icon")
    private String cartTotalDiscountMiniIcon;
    @SerializedName("cart_total_payment_mini_icon")
    private String cartTotalPaymentMiniIcon;
    @SerializedName("cart_total_price_mini_icon")
    private String cartTotalPriceMiniIcon;
    /**
     * category_background_color and category_background_image are separate keys, so a JSON that
     * sends only one leaves the other null.
     */
    @SerializedName("category_background_color")
    private String categoryBackgroundColor;
    @SerializedName("category_background_image")
    private String categoryBackgroundImage;
    /**
     * category_breadcrumb_active is a switch held as text, apart from the breadcrumb_ styling keys
     * above.
     */
    @SerializedName("category_breadcrumb_active")
    private String categoryBreadcrumbActive;
    /**
     * The changelog, current version, last supported version, rate app, list app and update button
     * keys each come in four variants, suffixed _bazaar, _googleplay, _myket and _private. Gson
     * fills all four independently, and this class has no method that picks one, so the caller
     * selects the suffix it needs.
     */
    @SerializedName("changelog_bazaar")
    private String changelogBazaar;
    @SerializedName("changelog_googleplay")
    private String changelogGoogleplay;
    @SerializedName("changelog_myket")
    private String changelogMyket;
    @SerializedName("changelog_private")
    private String changelogPrivate;
    /**
     * close_account_activity_after_login is a switch held as text.
     */
    @SerializedName("close_account_activity_after_login")
    private String closeAccountActivityAfterLogin;
    /**
     * close_ticket_button_color sits here by key order only. The ticket_status_color_ and
     * tickets_attachment_ keys are further down.
     */
    @SerializedName("close_ticket_button_color")
    private String closeTicketButtonColor;
    /**
     * comment_allowed_for_guest is a switch, and comment_icon_code beside it is an icon value.
     * They map from separate keys.
     */
    @SerializedName("comment_allowed_for_guest")
    private String commentAllowedForGuest;
    @SerializedName("comment_icon_code")
    private String commentIconCode;
    /**
     * create_new_ticket_icon_code is an icon value passed through unchanged.
     */
    @SerializedName("create_new_ticket_icon_code")
    private String createNewTicketIconCode;
    /**
     * The current_version_code_ values are text, so they must be parsed before comparing.
     * "9".compareTo("10") is positive because '9' sorts after '1', while 9 < 10 as numbers. The
     * same applies when comparing against the last_supported_version_ values.
     */
    @SerializedName("current_version_code_bazaar")
    private String currentVersionCodeBazaar;
    @SerializedName("current_version_code_googleplay")
    private String currentVersionCodeGoogleplay;
    @SerializedName("current_version_code_myket")
    private String currentVersionCodeMyket;
    @SerializedName("current_version_code_private")
    private String currentVersionCodePrivate;
    /**
     * The current_version_name_ values are text kept beside the codes, and nothing here links a
     * name to its code.
     */
    @SerializedName("current_version_name_bazaar")
    private String currentVersionNameBazaar;
    @SerializedName("current_version_name_googleplay")
    private String currentVersionNameGoogleplay;
    @SerializedName("current_version_name_myket")
    private String currentVersionNameMyket;
    @SerializedName("current_version_name_private")
    private String currentVersionNamePrivate;
    /**
     * dark_theme_main_actionbar_background_color is one colour string, separate from
     * action_bar_color.
     */
    @SerializedName("dark_theme_main_actionbar_background_color")
    private String darkThemeMainActionbarBackgroundColor;
    /**
     * default_post_list_images_aspect_ratio is a single string. This class does not split or
     * divide it, so parsing it and handling a malformed value are up to the caller.
     */
    @SerializedName("default_post_list_images_aspect_ratio")
    private String defaultPostListImagesAspectRatio;
    /**
     * The dialog_ keys hold icons, colours, a corner radius and dialog_type. Only
     * dialog_corner_radius is a size as text that needs parsing, and the rest pass through as
     * strings.
     */
    @SerializedName("dialog_close_icon_code")
    private String dialogCloseIconCode;
    @SerializedName("dialog_close_icon_color")
    private String dialogCloseIconColor;
    @SerializedName("dialog_corner_radius")
    private String dialogCornerRadius;
    @SerializedName("dialog_header_color")
    private String dialogHeaderColor;
    @SerializedName("dialog_icon_code")
    private String dialogIconCode;
    @SerializedName("dialog_icon_color")
    private String dialogIconColor;
    @SerializedName("dialog_negative_btn_color")
    private String dialogNegativeBtnColor;
    @SerializedName("dialog_neutral_btn_color")
    private String dialogNeutralBtnColor;
    @SerializedName("dialog_positive_btn_color")
    private String dialogPositiveBtnColor;
    @SerializedName("dialog_text_color")
    private String dialogTextColor;
    @SerializedName("dialog_type")
    private String dialogType;
    /**
     * disable_app_signup here and force_signup further down are separate switches. Both can arrive
     * set at once, and this class does not reconcile them.
     */
    @SerializedName("disable_app_signup")
    private String disableAppSignup;
    /**
     * discount_percent_bg_color and discount_percent_txt_color form a background and text pair,
     * and each is null on its own when its key is absent.
     */
    @SerializedName("discount_percent_bg_color")
    private String discountPercentBgColor;
    @SerializedName("discount_percent_txt_color")
    private String discountPercentTxtColor;
    /**
     * divider_in_navigation_drawer sorts here, apart from the navigation_drawer_ keys, because its
     * key starts with divider.
     */
    @SerializedName("divider_in_navigation_drawer")
    private String dividerInNavigationDrawer;
    /**
     * donate_icon is an icon value kept as text.
     */
    @SerializedName("donate_icon")
    private String donateIcon;
    /**
     * The edit_profile_ keys are colours for fields, hints, text, header, locked fields and the
     * save button, plus edit_profile_postal_code_field_intensity, which is kept as sent. None of
     * them is checked here.
     */
    @SerializedName("edit_profile_fields_bg_color")
    private String editProfileFieldsBgColor;
    @SerializedName("edit_profile_fields_hint_color")
    private String editProfileFieldsHintColor;
    @SerializedName("edit_profile_fields_text_color")
    private String editProfileFieldsTextColor;
    @SerializedName("edit_profile_header_text_color")
    private String editProfileHeaderTextColor;
    @SerializedName("edit_profile_locked_fields_bg_color")
    private String editProfileLockedFieldsBgColor;
    @SerializedName("edit_profile_postal_code_field_intensity")
    private String editProfilePostalCodeFieldIntensity;
    @SerializedName("edit_profile_save_btn_color")
    private String editProfileSaveBtnColor;
    @SerializedName("edit_profile_save_btn_text_color")
    private String editProfileSaveBtnTextColor;
    /**
     * The expired_subscribe_ keys give a background and text colour pair.
     */
    @SerializedName("expired_subscribe_background_color")
    private String expiredSubscribeBackgroundColor;
    @SerializedName("expired_subscribe_text_color")
    private String expiredSubscribeTextColor;
    /**
     * find_in_page_search_box_background_color and find_in_pages differ in page versus pages. Each
     * annotation must match the backend's exact key, or its field stays null.
     */
    @SerializedName("find_in_page_search_box_background_color")
    private String findInPageSearchBoxBackgroundColor;
    @SerializedName("find_in_pages")
    private String findInPages;
    /**
     * The floating_settings_ keys are three colours, for the background, the icons and the text.
     */
    @SerializedName("floating_settings_background_color")
    private String floatingSettingsBackgroundColor;
    @SerializedName("floating_settings_icons_color")
    private String floatingSettingsIconsColor;
    @SerializedName("floating_settings_text_color")
    private String floatingSettingsTextColor;
    /**
     * The font_ keys include six per-font *_active switches, the default font with its size and
     * line spacing, and three switches on what the user may change. Size and line spacing are
     * numbers as text, and a value like "1.2" parses with Float.parseFloat but throws with
     * Integer.parseInt.
     */
    @SerializedName("font_dana_active")
    private String fontDanaActive;
    @SerializedName("font_default")
    private String fontDefault;
    @SerializedName("font_default_line_spacing")
    private String fontDefaultLineSpacing;
    @SerializedName("font_default_size")
    private String fontDefaultSize;
    @SerializedName("font_of_app_environment")
    private String fontOfAppEnvironment;
    @SerializedName("font_sahel_active")
    private String fontSahelActive;
    @SerializedName("font_sans_active")
    private String fontSansActive;
    @SerializedName("font_shabnam_active")
    private String fontShabnamActive;
    @SerializedName("font_user_can_change_font_and_size")
    private String fontUserCanChangeFontAndSize;
    @SerializedName("font_user_can_change_font_and_size_in_quick_settings")
    private String fontUserCanChangeFontAndSizeInQuickSettings;
    @SerializedName("font_user_can_change_font_line_spacing")
    private String fontUserCanChangeFontLineSpacing;
    @SerializedName("font_vazir_active")
    private String fontVazirActive;
    @SerializedName("font_yekan_active")
    private String fontYekanActive;
    /**
     * force_signup is a switch held as text.
     */
    @SerializedName("force_signup")
    private String forceSignup;
    /**
     * form_successfully_submitted_icon is an icon value.
     */
    @SerializedName("form_successfully_submitted_icon")
    private String formSuccessfullySubmittedIcon;
    /**
     * fully_kill_app_when_exit is a switch, separate from app_exit_type above.
     */
    @SerializedName("fully_kill_app_when_exit")
    private String fullyKillAppWhenExit;
    /**
     * The gallery_activity_ keys hold a grid width as text, an action bar switch and two icon
     * values. The width must be parsed, and because "0" parses without error, any lower bound is
     * the caller's to enforce.
     */
    @SerializedName("gallery_activity_grid_width")
    private String galleryActivityGridWidth;
    @SerializedName("gallery_activity_hiding_actionbar")
    private String galleryActivityHidingActionbar;
    @SerializedName("gallery_activity_save_icon")
    private String galleryActivitySaveIcon;
    @SerializedName("gallery_activity_share_icon")
    private String galleryActivityShareIcon;
    /**
     * The home_ keys hold a background colour, a background image and two switches, each mapped
     * from its own key.
     */
    @SerializedName("home_background_color")
    private String homeBackgroundColor;
    @SerializedName("home_background_image")
    private String homeBackgroundImage;
    @SerializedName("home_fullscreen")
    private String homeFullscreen;
    @SerializedName("home_swipe_to_refresh")
    private String homeSwipeToRefresh;
    /**
     * image_caching is a switch held as text.
     */
    @SerializedName("image_caching")
    private String imageCaching;
    /**
     * The inlist_ keys style list rows: box, category arrow, date, description, counters, title,
     * and two pro tag sets (plain and _available), each set with a background, an icon code and an
     * icon colour.
     */
    @SerializedName("inlist_box_background_color")
    private String inlistBoxBackgroundColor;
    @SerializedName("inlist_category_arrow_active")
    private String inlistCategoryArrowActive;
    @SerializedName("inlist_category_arrow_color")
    private String inlistCategoryArrowColor;
    @SerializedName("inlist_category_arrow_icon_code")
    private String inlistCategoryArrowIconCode;
    @SerializedName("inlist_date_color")
    private String inlistDateColor;
    @SerializedName("inlist_desc_text_color")
    private String inlistDescTextColor;
    /**
     * inlist_description_max_line and inlist_title_max_lines differ in line versus lines. Each is
     * a count as text, so "3" must become 3 through Integer.parseInt, and since "-1" parses too,
     * range checks fall to the caller.
     */
    @SerializedName("inlist_description_max_line")
    private String inlistDescriptionMaxLine;
    @SerializedName("inlist_like_counter_color")
    private String inlistLikeCounterColor;
    @SerializedName("inlist_pro_tag_available_background_color")
    private String inlistProTagAvailableBackgroundColor;
    @SerializedName("inlist_pro_tag_available_icon_code")
    private String inlistProTagAvailableIconCode;
    @SerializedName("inlist_pro_tag_available_icon_color")
    private String inlistProTagAvailableIconColor;
    @SerializedName("inlist_pro_tag_background_color")
    private String inlistProTagBackgroundColor;
    @SerializedName("inlist_pro_tag_icon_code")
    private String inlistProTagIconCode;
    @SerializedName("inlist_pro_tag_icon_color")
    private String inlistProTagIconColor;
    @SerializedName("inlist_title_max_lines")
    private String inlistTitleMaxLines;
    @SerializedName("inlist_title_text_color")
    private String inlistTitleTextColor;
    @SerializedName("inlist_view_counter_color")
    private String inlistViewCounterColor;
    /**
     * The internal_downloader_ keys hold an icon, a save location string and two switches. The
     * save location is passed through exactly as sent, with no path checks here.
     */
    @SerializedName("internal_downloader_icon_code")
    private String internalDownloaderIconCode;
    @SerializedName("internal_downloader_save_location")
    private String internalDownloaderSaveLocation;
    @SerializedName("internal_downloader_show_link")
    private String internalDownloaderShowLink;
    @SerializedName("internal_downloader_show_open_folder_button")
    private String internalDownloaderShowOpenFolderButton;
    /**
     * is_app_under_construction and is_coupon_active keep the is prefix in their field names,
     * which gives the getters getIsAppUnderConstruction and getIsCouponActive. Both getters return
     * text, not boolean.
     */
    @SerializedName("is_app_under_construction")
    private String isAppUnderConstruction;
    @SerializedName("is_coupon_active")
    private String isCouponActive;
    /**
     * jump_to_bottom_top is a single key. The jump_to_next_ keys after it hold a colour, a card
     * radius as text, next and previous icons, jump_to_next_previous and a text colour.
     */
    @SerializedName("jump_to_bottom_top")
    private String jumpToBottomTop;
    @SerializedName("jump_to_next_background_color")
    private String jumpToNextBackgroundColor;
    @SerializedName("jump_to_next_card_radius")
    private String jumpToNextCardRadius;
    @SerializedName("jump_to_next_next_ic")
    private String jumpToNextNextIc;
    @SerializedName("jump_to_next_prev_ic")
    private String jumpToNextPrevIc;
    @SerializedName("jump_to_next_previous")
    private String jumpToNextPrevious;
    @SerializedName("jump_to_next_text_color")
    private String jumpToNextTextColor;
    /**
     * The last_supported_version_ values come per store suffix and, like the version codes,
     * compare correctly only after parsing. As text, "12".compareTo("9") is negative even though
     * 12 is the larger number.
     */
    @SerializedName("last_supported_version_bazaar")
    private String lastSupportedVersionBazaar;
    @SerializedName("last_supported_version_googleplay")
    private String lastSupportedVersionGoogleplay;
    @SerializedName("last_supported_version_myket")
    private String lastSupportedVersionMyket;
    @SerializedName("last_supported_version_private")
    private String lastSupportedVersionPrivate;
    /**
     * light_action_bar is a switch held as text.
     */
    @SerializedName("light_action_bar")
    private String lightActionBar;
    /**
     * like_counter_icon_color and like_icon_color are separate keys, and the inlist_ and pp_ like
     * keys are separate again.
     */
    @SerializedName("like_counter_icon_color")
    private String likeCounterIconColor;
    @SerializedName("like_icon_color")
    private String likeIconColor;
    /**
     * The line_posts_ keys hold two corner radii and an image margin as text, each of which needs
     * parsing. They also hold four show switches, for dates, likes, views and price.
     */
    @SerializedName("line_posts_box_corner_radius")
    private String linePostsBoxCornerRadius;
    @SerializedName("line_posts_img_corner_radius")
    private String linePostsImgCornerRadius;
    @SerializedName("line_posts_img_margin")
    private String linePostsImgMargin;
    @SerializedName("line_posts_show_dates")
    private String linePostsShowDates;
    @SerializedName("line_posts_show_likes")
    private String linePostsShowLikes;
    @SerializedName("line_posts_show_post_views")
    private String linePostsShowPostViews;
    @SerializedName("line_posts_show_price")
    private String linePostsShowPrice;
    /**
     * The list_page_amazing_discount_ keys and the list_page_other_types_ keys below carry the
     * same eleven settings for two kinds of list page, each mapped on its own. A JSON that fills
     * only one set leaves the other set all null.
     */
    @SerializedName("list_page_amazing_discount_box_margin")
    private String listPageAmazingDiscountBoxMargin;
    @SerializedName("list_page_amazing_discount_box_radius")
    private String listPageAmazingDiscountBoxRadius;
    @SerializedName("list_page_amazing_discount_grid_width")
    private String listPageAmazingDiscountGridWidth;
    @SerializedName("list_page_amazing_discount_image_margin")
    private String listPageAmazingDiscountImageMargin;
    @SerializedName("list_page_amazing_discount_img_radius")
    private String listPageAmazingDiscountImgRadius;
    /**
     * list_page_amazing_discount_list_image_height is a number as text, like the margins, radii
     * and grid width in this group. Integer.parseInt("120") gives 120, and null throws
     * NumberFormatException.
     */
    @SerializedName("list_page_amazing_discount_list_image_height")
    private String listPageAmazingDiscountListImageHeight;
    /**
     * list_page_amazing_discount_list_type is free text, and the layout each value selects is
     * decided outside this class.
     */
    @SerializedName("list_page_amazing_discount_list_type")
    private String listPageAmazingDiscountListType;
    @SerializedName("list_page_amazing_discount_page_background_color")
    private String listPageAmazingDiscountPageBackgroundColor;
    @SerializedName("list_page_amazing_discount_show_dates")
    private String listPageAmazingDiscountShowDates;
    @SerializedName("list_page_amazing_discount_show_likes")
    private String listPageAmazingDiscountShowLikes;
    @SerializedName("list_page_amazing_discount_show_post_views")
    private String listPageAmazingDiscountShowPostViews;
    /**
     * The list_page_other_types_ fields mirror the amazing discount ones key for key. A change to
     * one set's keys does not carry over to the other set.
     */
    @SerializedName("list_page_other_types_box_margin")
    private String listPageOtherTypesBoxMargin;
    @SerializedName("list_page_other_types_box_radius")
    private String listPageOtherTypesBoxRadius;
    @SerializedName("list_page_other_types_grid_width")
    private String listPageOtherTypesGridWidth;
    @SerializedName("list_page_other_types_image_margin")
    private String listPageOtherTypesImageMargin;
    @SerializedName("list_page_other_types_img_radius")
    private String listPageOtherTypesImgRadius;
    @SerializedName("list_page_other_types_list_image_height")
    private String listPageOtherTypesListImageHeight;
    @SerializedName("list_page_other_types_list_type")
    private String listPageOtherTypesListType;
    @SerializedName("list_page_other_types_page_background_color")
    private String listPageOtherTypesPageBackgroundColor;
    @SerializedName("list_page_other_types_show_dates")
    private String listPageOtherTypesShowDates;
    @SerializedName("list_page_other_types_show_likes")
    private String listPageOtherTypesShowLikes;
    @SerializedName("list_page_other_types_show_post_views")
    private String listPageOtherTypesShowPostViews;
    /**
     * The listappintentdata_ and listappintenttype_ keys give, per store suffix, a data string and
     * a type string that belong together. Each is its own key, so one can be present while its
     * partner is null.
     */
    @SerializedName("listappintentdata_bazaar")
    private String listappintentdataBazaar;
    @SerializedName("listappintentdata_googleplay")
    private String listappintentdataGoogleplay;
    @SerializedName("listappintentdata_myket")
    private String listappintentdataMyket;
    @SerializedName("listappintentdata_private")
    private String listappintentdataPrivate;
    @SerializedName("listappintenttype_bazaar")
    private String listappintenttypeBazaar;
    @SerializedName("listappintenttype_googleplay")
    private String listappintenttypeGoogleplay;
    @SerializedName("listappintenttype_myket")
    private String listappintenttypeMyket;
    @SerializedName("listappintenttype_private")
    private String listappintenttypePrivate;
    /**
     * lists_and_grids_divider is a switch held as text.
     */
    @SerializedName("lists_and_grids_divider")
    private String listsAndGridsDivider;
    /**
     * The loading_ keys hold a colour, loading_model and a view background colour. loading_model
     * is free text passed through unchanged.
     */
    @SerializedName("loading_color")
    private String loadingColor;
    @SerializedName("loading_model")
    private String loadingModel;
    @SerializedName("loading_view_background_color")
    private String loadingViewBackgroundColor;
    /**
     * low_focus_button_color and low_focus_button_text_color form a colour pair.
     */
    @SerializedName("low_focus_button_color")
    private String lowFocusButtonColor;
    @SerializedName("low_focus_button_text_color")
    private String lowFocusButtonTextColor;
    /**
     * main_app_elements_color is a single colour string.
     */
    @SerializedName("main_app_elements_color")
    private String mainAppElementsColor;
    /**
     * The main_menu_header_ keys hold a gravity switch and two logo images, a plain one and one
     * with the _black suffix, each from its own key.
     */
    @SerializedName("main_menu_header_center_gravity")
    private String mainMenuHeaderCenterGravity;
    @SerializedName("main_menu_header_logo_img")
    private String mainMenuHeaderLogoImg;
    @SerializedName("main_menu_header_logo_img_black")
    private String mainMenuHeaderLogoImgBlack;
    /**
     * The navigation_drawer_ keys cover the drawer switch, colours, header image, item arrow and
     * divider, the account info switch and the night mode switch with its day and night icons.
     * navigation_drawer_icon_code and navigation_drawer_icons_color look alike but map to
     * different fields.
     */
    @SerializedName("navigation_drawer_active")
    private String navigationDrawerActive;
    @SerializedName("navigation_drawer_background_color")
    private String navigationDrawerBackgroundColor;
    @SerializedName("navigation_drawer_header_image")
    private String navigationDrawerHeaderImage;
    @SerializedName("navigation_drawer_icon_code")
    private String navigationDrawerIconCode;
    @SerializedName("navigation_drawer_icons_color")
    private String navigationDrawerIconsColor;
    @SerializedName("navigation_drawer_items_arrow")
    private String navigationDrawerItemsArrow;
    @SerializedName("navigation_drawer_items_arrow_color")
    private String navigationDrawerItemsArrowColor;
    @SerializedName("navigation_drawer_items_divider_color")
    private String navigationDrawerItemsDividerColor;
    @SerializedName("navigation_drawer_show_user_account_info")
    private String navigationDrawerShowUserAccountInfo;
    @SerializedName("navigation_drawer_switch_night_mode_active")
    private String navigationDrawerSwitchNightModeActive;
    @SerializedName("navigation_drawer_switch_night_mode_dayic")
    private String navigationDrawerSwitchNightModeDayic;
    @SerializedName("navigation_drawer_switch_night_mode_nightic")
    private String navigationDrawerSwitchNightModeNightic;
    /**
     * navigationbar_light_mode has no underscore after navigationbar, so it sorts after all
     * navigation_drawer_ keys because '_' (0x5F) is below 'b' (0x62).
     */
    @SerializedName("navigationbar_light_mode")
    private String navigationbarLightMode;
    /**
     * new_message_bubble_color is separate from the bubble_color_ keys above.
     */
    @SerializedName("new_message_bubble_color")
    private String newMessageBubbleColor;
    /**
     * The next_question_ keys, like the previous_question_ keys further down, hold a background
     * colour and an icon code.
     */
    @SerializedName("next_question_background_color")
    private String nextQuestionBackgroundColor;
    @SerializedName("next_question_icon_code")
    private String nextQuestionIconCode;
    /**
     * no_main_menu_action_bar is a switch held as text.
     */
    @SerializedName("no_main_menu_action_bar")
    private String noMainMenuActionBar;
    /**
     * The nothing_found_ keys hold a background colour, an icon code, an icon colour and a text
     * colour.
     */
    @SerializedName("nothing_found_background_color")
    private String nothingFoundBackgroundColor;
    @SerializedName("nothing_found_icon_code")
    private String nothingFoundIconCode;
    @SerializedName("nothing_found_icon_color")
    private String nothingFoundIconColor;
    @SerializedName("nothing_found_text_color")
    private String nothingFoundTextColor;
    /**
     * notificationbar_light_mode is a switch with the same shape as navigationbar_light_mode, but
     * it comes from its own key.
     */
    @SerializedName("notificationbar_light_mode")
    private String notificationbarLightMode;
    /**
     * notify_user_for_vpn_connection is a switch held as text.
     */
    @SerializedName("notify_user_for_vpn_connection")
    private String notifyUserForVpnConnection;
    /**
     * orientation_limit is free text, and this class defines no allowed values.
     */
    @SerializedName("orientation_limit")
    private String orientationLimit;
    /**
     * otp_expire_time_mins is a count of minutes as text. Converting "5" to milliseconds gives 5 ×
     * 60 × 1000 = 300000, and int arithmetic overflows above 35791 minutes, since 35792 × 60000
     * passes 2147483647.
     */
    @SerializedName("otp_expire_time_mins")
    private String otpExpireTimeMins;
    /**
     * password_min_length is a count as text, so "8" parses to 8. The field may be null, so a
     * caller comparing a password's length() with it has to decide what applies when the key is
     * missing.
     */
    @SerializedName("password_min_length")
    private String passwordMinLength;
    /**
     * play_audios_on_background is a switch held as text.
     */
    @SerializedName("play_audios_on_background")
    private String playAudiosOnBackground;
    /**
     * post_padding and post_page_items_vertical_spacing are sizes as text and need parsing before
     * use.
     */
    @SerializedName("post_padding")
    private String postPadding;
    @SerializedName("post_page_items_vertical_spacing")
    private String postPageItemsVerticalSpacing;
    /**
     * The pp_ keys style the product page, covering cart, category box, comments, free shipping,
     * guarantees, likes, numbered icons, rates, specs and variable items. Every one is a plain
     * string from its own key.
     */
    @SerializedName("pp_add_to_cart_icon_code")
    private String ppAddToCartIconCode;
    @SerializedName("pp_cart_bubble_color")
    private String ppCartBubbleColor;
    @SerializedName("pp_cart_bubble_txt_color")
    private String ppCartBubbleTxtColor;
    @SerializedName("pp_cart_icon_code")
    private String ppCartIconCode;
    @SerializedName("pp_cat_box_bg_color")
    private String ppCatBoxBgColor;
    @SerializedName("pp_cat_box_txt_color")
    private String ppCatBoxTxtColor;
    @SerializedName("pp_comments_ic_code")
    private String ppCommentsIcCode;
    @SerializedName("pp_comments_ic_color")
    private String ppCommentsIcColor;
    @SerializedName("pp_free_shipping_bg_color")
    private String ppFreeShippingBgColor;
    /**
     * pp_free_shipping_data_colors is plural but is still one string, and this class does not
     * split it.
     */
    @SerializedName("pp_free_shipping_data_colors")
    private String ppFreeShippingDataColors;
    @SerializedName("pp_free_shipping_icon_code")
    private String ppFreeShippingIconCode;
    @SerializedName("pp_guarantee_bg_color")
    private String ppGuaranteeBgColor;
    @SerializedName("pp_guarantee_icon_code")
    private String ppGuaranteeIconCode;
    @SerializedName("pp_guarantee_icon_color")
    private String ppGuaranteeIconColor;
    @SerializedName("pp_guarantee_txt_color")
    private String ppGuaranteeTxtColor;
    @SerializedName("pp_like_fill_color")
    private String ppLikeFillColor;
    @SerializedName("pp_like_fill_icon_code")
    private String ppLikeFillIconCode;
    @SerializedName("pp_like_icon_code")
    private String ppLikeIconCode;
    /**
     * pp_m_i1_icon to pp_m_i6_icon are six separate keys that share pp_m_i_color, which sorts
     * after them because '_' is above the digits. There is no array or loop over them, so a
     * seventh icon would need its own field, annotation and getter.
     */
    @SerializedName("pp_m_i1_icon")
    private String ppMI1Icon;
    @SerializedName("pp_m_i2_icon")
    private String ppMI2Icon;
    @SerializedName("pp_m_i3_icon")
    private String ppMI3Icon;
    @SerializedName("pp_m_i4_icon")
    private String ppMI4Icon;
    @SerializedName("pp_m_i5_icon")
    private String ppMI5Icon;
    @SerializedName("pp_m_i6_icon")
    private String ppMI6Icon;
    @SerializedName("pp_m_i_color")
    private String ppMIColor;
    @SerializedName("pp_page_background_color")
    private String ppPageBackgroundColor;
    @SerializedName("pp_rates_ic_code")
    private String ppRatesIcCode;
    @SerializedName("pp_rates_ic_color")
    private String ppRatesIcColor;
    /**
     * The second and third guarantee keys repeat the first guarantee's icon code, icon colour and
     * text colour, but they have no _bg_color counterpart to pp_guarantee_bg_color.
     */
    @SerializedName("pp_second_guarantee_icon_code")
    private String ppSecondGuaranteeIconCode;
    @SerializedName("pp_second_guarantee_icon_color")
    private String ppSecondGuaranteeIconColor;
    @SerializedName("pp_second_guarantee_txt_color")
    private String ppSecondGuaranteeTxtColor;
    @SerializedName("pp_specs_icon_code")
    private String ppSpecsIconCode;
    @SerializedName("pp_third_guarantee_icon_code")
    private String ppThirdGuaranteeIconCode;
    @SerializedName("pp_third_guarantee_icon_color")
    private String ppThirdGuaranteeIconColor;
    @SerializedName("pp_third_guarantee_txt_color")
    private String ppThirdGuaranteeTxtColor;
    /**
     * pp_variable_item_not_selected_color and pp_variable_item_selected_color form a two-state
     * colour pair.
     */
    @SerializedName("pp_variable_item_not_selected_color")
    private String ppVariableItemNotSelectedColor;
    @SerializedName("pp_variable_item_selected_color")
    private String ppVariableItemSelectedColor;
    /**
     * preview_warning_card_background_color is a single colour string.
     */
    @SerializedName("preview_warning_card_background_color")
    private String previewWarningCardBackgroundColor;
    @SerializedName("previous_question_background_color")
    private String previousQuestionBackgroundColor;
    @SerializedName("previous_question_icon_code")
    private String previousQuestionIconCode;
    /**
     * price_old_text_color and price_text_color are separate colour keys.
     */
    @SerializedName("price_old_text_color")
    private String priceOldTextColor;
    @SerializedName("price_text_color")
    private String priceTextColor;
    /**
     * The priority_ colours are hight, low and middle. hight is spelt that way in the key and must
     * stay so, or Gson leaves the field null.
     */
    @SerializedName("priority_hight_color")
    private String priorityHightColor;
    @SerializedName("priority_low_color")
    private String priorityLowColor;
    @SerializedName("priority_middle_color")
    private String priorityMiddleColor;
    /**
     * The pro_post_warning_ keys hold a background and a text colour, separate from the
     * inlist_pro_tag_ keys.
     */
    @SerializedName("pro_post_warning_background_color")
    private String proPostWarningBackgroundColor;
    @SerializedName("pro_post_warning_text_color")
    private String proPostWarningTextColor;
    /**
     * The quiz_ keys style the quiz screens: activity backgrounds, progress bar, audio box,
     * celebration, answer checkboxes, option states, pager counter, question list and result
     * chart.
     */
    @SerializedName("quiz_activity_image_zoom_background_color")
    private String quizActivityImageZoomBackgroundColor;
    @SerializedName("quiz_activity_quiz_hosting_background_color")
    private String quizActivityQuizHostingBackgroundColor;
    @SerializedName("quiz_activity_results_background_color")
    private String quizActivityResultsBackgroundColor;
    @SerializedName("quiz_activity_voice_main_color")
    private String quizActivityVoiceMainColor;
    @SerializedName("quiz_answered_progressbar_color")
    private String quizAnsweredProgressbarColor;
    @SerializedName("quiz_audio_box_background_color")
    private String quizAudioBoxBackgroundColor;
    /**
     * The quiz_celebrate_ keys hold a switch, an icon code and colour, an image icon URL string, a
     * minimum percent and a type. The URL is kept as sent and is not checked here.
     */
    @SerializedName("quiz_celebrate_active")
    private String quizCelebrateActive;
    @SerializedName("quiz_celebrate_icon_code")
    private String quizCelebrateIconCode;
    @SerializedName("quiz_celebrate_icon_color")
    private String quizCelebrateIconColor;
    @SerializedName("quiz_celebrate_img_icon_url")
    private String quizCelebrateImgIconUrl;
    /**
     * quiz_celebrate_min_great_result_percent is a percentage as text. With 7 right out of 10, 7 *
     * 100 / 10 gives 70 in int arithmetic, while 7 / 10 * 100 gives 0 because the division runs
     * first.
     */
    @SerializedName("quiz_celebrate_min_great_result_percent")
    private String quizCelebrateMinGreatResultPercent;
    @SerializedName("quiz_celebrate_type")
    private String quizCelebrateType;
    @SerializedName("quiz_correct_answer_checkbox_color")
    private String quizCorrectAnswerCheckboxColor;
    /**
     * The quiz_option_ keys give four separate backgrounds, for correct, normal, selected and
     * wrong options.
     */
    @SerializedName("quiz_option_correct_background_color")
    private String quizOptionCorrectBackgroundColor;
    @SerializedName("quiz_option_normal_background_color")
    private String quizOptionNormalBackgroundColor;
    @SerializedName("quiz_option_selected_background_color")
    private String quizOptionSelectedBackgroundColor;
    @SerializedName("quiz_option_wrong_background_color")
    private String quizOptionWrongBackgroundColor;
    @SerializedName("quiz_pager_counter_background_color")
    private String quizPagerCounterBackgroundColor;
    @SerializedName("quiz_questions_list_divider")
    private String quizQuestionsListDivider;
    @SerializedName("quiz_questions_list_number_background")
    private String quizQuestionsListNumberBackground;
    /**
     * quiz_show_result_chart is a switch, and quiz_show_result_chart_color is a colour from its
     * own key.
     */
    @SerializedName("quiz_show_result_chart")
    private String quizShowResultChart;
    @SerializedName("quiz_show_result_chart_color")
    private String quizShowResultChartColor;
    @SerializedName("quiz_wrong_answer_checkbox_color")
    private String quizWrongAnswerCheckboxColor;
    /**
     * The rateappintentdata_ and rateappintenttype_ keys are per-store data and type pairs, shaped
     * like the listappintent keys above.
     */
    @SerializedName("rateappintentdata_bazaar")
    private String rateappintentdataBazaar;
    @SerializedName("rateappintentdata_googleplay")
    private String rateappintentdataGoogleplay;
    @SerializedName("rateappintentdata_myket")
    private String rateappintentdataMyket;
    @SerializedName("rateappintentdata_private")
    private String rateappintentdataPrivate;
    @SerializedName("rateappintenttype_bazaar")
    private String rateappintenttypeBazaar;
    @SerializedName("rateappintenttype_googleplay")
    private String rateappintenttypeGoogleplay;
    @SerializedName("rateappintenttype_myket")
    private String rateappintenttypeMyket;
    @SerializedName("rateappintenttype_private")
    private String rateappintenttypePrivate;
    /**
     * save_audio_player_seekbar and save_video_on_cache_folder are switches held as text.
     */
    @SerializedName("save_audio_player_seekbar")
    private String saveAudioPlayerSeekbar;
    @SerializedName("save_video_on_cache_folder")
    private String saveVideoOnCacheFolder;
    /**
     * scroll_to_hide_actionbar_in_posts is a switch held as text.
     */
    @SerializedName("scroll_to_hide_actionbar_in_posts")
    private String scrollToHideActionbarInPosts;
    /**
     * The search_activity_ keys hold radii, margins, a list image height, icons, a highlight
     * colour and four show switches. The radii, margins and height are numbers as text and need
     * parsing.
     */
    @SerializedName("search_activity_box_corner_radius")
    private String searchActivityBoxCornerRadius;
    @SerializedName("search_activity_box_margin")
    private String searchActivityBoxMargin;
    @SerializedName("search_activity_clear_text_icon")
    private String searchActivityClearTextIcon;
    @SerializedName("search_activity_go_icon")
    private String searchActivityGoIcon;
    @SerializedName("search_activity_highlight_color")
    private String searchActivityHighlightColor;
    @SerializedName("search_activity_icon")
    private String searchActivityIcon;
    @SerializedName("search_activity_img_corner_radius")
    private String searchActivityImgCornerRadius;
    @SerializedName("search_activity_img_margin")
    private String searchActivityImgMargin;
    @SerializedName("search_activity_list_img_height")
    private String searchActivityListImgHeight;
    @SerializedName("search_activity_show_dates")
    private String searchActivityShowDates;
    @SerializedName("search_activity_show_likes")
    private String searchActivityShowLikes;
    @SerializedName("search_activity_show_post_views")
    private String searchActivityShowPostViews;
    @SerializedName("search_activity_show_price")
    private String searchActivityShowPrice;
    /**
     * search_box_btn_go_color and the search_label_ pair are colours, and
     * search_switch_between_titles_contents is a switch. All of them are kept as text.
     */
    @SerializedName("search_box_btn_go_color")
    private String searchBoxBtnGoColor;
    @SerializedName("search_label_bg_color")
    private String searchLabelBgColor;
    @SerializedName("search_label_txt_color")
    private String searchLabelTxtColor;
    @SerializedName("search_switch_between_titles_contents")
    private String searchSwitchBetweenTitlesContents;
    /**
     * send_new_comments_icon_code is an icon value passed through unchanged.
     */
    @SerializedName("send_new_comments_icon_code")
    private String sendNewCommentsIconCode;
    /**
     * share_posts and the show_*_of_post keys are switches for a single post, separate from the
     * inlist_, line_posts_ and search_activity_ show switches.
     */
    @SerializedName("share_posts")
    private String sharePosts;
    @SerializedName("show_date_of_post")
    private String showDateOfPost;
    @SerializedName("show_last_update_of_post")
    private String showLastUpdateOfPost;
    @SerializedName("show_likes_of_post")
    private String showLikesOfPost;
    /**
     * show_post_sheet_image_on_content and show_store_products_barcodes are switches held as text.
     */
    @SerializedName("show_post_sheet_image_on_content")
    private String showPostSheetImageOnContent;
    @SerializedName("show_store_products_barcodes")
    private String showStoreProductsBarcodes;
    /**
     * show_update_dialog_every_x_time is a number as text, and this class neither parses it nor
     * checks it for zero.
     */
    @SerializedName("show_update_dialog_every_x_time")
    private String showUpdateDialogEveryXTime;
    @SerializedName("show_views_of_post")
    private String showViewsOfPost;
    /**
     * signup_phone_or_email is free text, and this class defines no allowed values for it.
     */
    @SerializedName("signup_phone_or_email")
    private String signupPhoneOrEmail;
    /**
     * The spinner_ keys hold a header switch, a minimum item count as text and a search box
     * background. The count needs parsing, for example "10" to 10.
     */
    @SerializedName("spinner_header_active")
    private String spinnerHeaderActive;
    @SerializedName("spinner_minimum_items_count_to_show_search_box")
    private String spinnerMinimumItemsCountToShowSearchBox;
    @SerializedName("spinner_search_box_background")
    private String spinnerSearchBoxBackground;
    /**
     * The splash_ keys hold a switch, colours, an image, a mode and a transition type, duration
     * and wait time. The duration and wait time are numbers as text that must be parsed, and this
     * class gives no unit for either.
     */
    @SerializedName("splash_active")
    private String splashActive;
    @SerializedName("splash_app_name_text_color")
    private String splashAppNameTextColor;
    @SerializedName("splash_screen_color")
    private String splashScreenColor;
    @SerializedName("splash_screen_img")
    private String splashScreenImg;
    @SerializedName("splash_screen_mode")
    private String splashScreenMode;
    @SerializedName("splash_text_color")
    private String splashTextColor;
    @SerializedName("splash_transition_duration")
    private String splashTransitionDuration;
    @SerializedName("splash_transition_type")
    private String splashTransitionType;
    @SerializedName("splash_wait_time")
    private String splashWaitTime;
    /**
     * sticky_audio is a switch held as text.
     */
    @SerializedName("sticky_audio")
    private String stickyAudio;
    /**
     * store_location_city and store_location_province are plain text values.
     */
    @SerializedName("store_location_city")
    private String storeLocationCity;
    @SerializedName("store_location_province")
    private String storeLocationProvince;
    /**
     * The tapsell_ keys hold three ad-type switches and four key strings. Each key string goes to
     * the caller exactly as the backend sent it, unchecked and untrimmed.
     */
    @SerializedName("tapsell_banner_ads_active")
    private String tapsellBannerAdsActive;
    @SerializedName("tapsell_banner_key")
    private String tapsellBannerKey;
    @SerializedName("tapsell_interstitial_ads_active")
    private String tapsellInterstitialAdsActive;
    @SerializedName("tapsell_interstitial_key")
    private String tapsellInterstitialKey;
    @SerializedName("tapsell_key")
    private String tapsellKey;
    @SerializedName("tapsell_rewarded_ads_active")
    private String tapsellRewardedAdsActive;
    @SerializedName("tapsell_rewarded_key")
    private String tapsellRewardedKey;
    /**
     * The ticket_status_color_ keys give one colour per status: answered, closed, useranswered,
     * waiting and working.
     */
    @SerializedName("ticket_status_color_answered")
    private String ticketStatusColorAnswered;
    @SerializedName("ticket_status_color_closed")
    private String ticketStatusColorClosed;
    @SerializedName("ticket_status_color_useranswered")
    private String ticketStatusColorUseranswered;
    @SerializedName("ticket_status_color_waiting")
    private String ticketStatusColorWaiting;
    @SerializedName("ticket_status_color_working")
    private String ticketStatusColorWorking;
    /**
     * The tickets_attachment_ keys hold a switch, a formats string and a maximum size as text. The
     * formats string is not split here, and the size must be parsed, with no unit stated in this
     * class.
     */
    @SerializedName("tickets_attachment_enable")
    private String ticketsAttachmentEnable;
    @SerializedName("tickets_attachment_formats")
    private String ticketsAttachmentFormats;
    @SerializedName("tickets_attachment_max_size")
    private String ticketsAttachmentMaxSize;
    /**
     * under_construction_icon_code is distinct from app_under_construct_icon_code above, and each
     * maps from its own key.
     */
    @SerializedName("under_construction_icon_code")
    private String underConstructionIconCode;
    /**
     * The update_button_intent_data_ and update_button_intent_type_ keys are per-store data and
     * type pairs, one key each.
     */
    @SerializedName("update_button_intent_data_bazaar")
    private String updateButtonIntentDataBazaar;
    @SerializedName("update_button_intent_data_googleplay")
    private String updateButtonIntentDataGoogleplay;
    @SerializedName("update_button_intent_data_myket")
    private String updateButtonIntentDataMyket;
    @SerializedName("update_button_intent_data_private")
    private String updateButtonIntentDataPrivate;
    @SerializedName("update_button_intent_type_bazaar")
    private String updateButtonIntentTypeBazaar;
    @SerializedName("update_button_intent_type_googleplay")
    private String updateButtonIntentTypeGoogleplay;
    @SerializedName("update_button_intent_type_myket")
    private String updateButtonIntentTypeMyket;
    @SerializedName("update_button_intent_type_private")
    private String updateButtonIntentTypePrivate;
    /**
     * The update_dialog_ pair gives an icon code and its colour, and update_force_text_color is a
     * separate colour.
     */
    @SerializedName("update_dialog_icon_code")
    private String updateDialogIconCode;
    @SerializedName("update_dialog_icon_color")
    private String updateDialogIconColor;
    @SerializedName("update_force_text_color")
    private String updateForceTextColor;
    /**
     * The user_account_page_ keys hold a box corner radius, header colour, height, icon, image and
     * text colour, plus item arrow and divider settings. The radius and header height are sizes as
     * text and need parsing.
     */
    @SerializedName("user_account_page_box_corner_radius")
    private String userAccountPageBoxCornerRadius;
    @SerializedName("user_account_page_header_color")
    private String userAccountPageHeaderColor;
    @SerializedName("user_account_page_header_height")
    private String userAccountPageHeaderHeight;
    @SerializedName("user_account_page_header_icon")
    private String userAccountPageHeaderIcon;
    @SerializedName("user_account_page_header_icon_color")
    private String userAccountPageHeaderIconColor;
    @SerializedName("user_account_page_header_image")
    private String userAccountPageHeaderImage;
    @SerializedName("user_account_page_header_text_color")
    private String userAccountPageHeaderTextColor;
    @SerializedName("user_account_page_items_arrow")
    private String userAccountPageItemsArrow;
    @SerializedName("user_account_page_items_arrow_color")
    private String userAccountPageItemsArrowColor;
    @SerializedName("user_account_page_items_divider")
    private String userAccountPageItemsDivider;
    @SerializedName("user_account_page_items_divider_color")
    private String userAccountPageItemsDividerColor;
    /**
     * user_can_change_dark_theme is a switch held as text.
     */
    @SerializedName("user_can_change_dark_theme")
    private String userCanChangeDarkTheme;
    /**
     * view_counter_icon_color is separate from inlist_view_counter_color.
     */
    @SerializedName("view_counter_icon_color")
    private String viewCounterIconColor;
    /**
     * The wallet_ keys hold a switch and two icons, a header icon and a plain one.
     */
    @SerializedName("wallet_active")
    private String walletActive;
    @SerializedName("wallet_header_icon")
    private String walletHeaderIcon;
    @SerializedName("wallet_icon")
    private String walletIcon;
    /**
     * webview_options_actionbar is the last key in order. A new key that sorts after it goes below
     * this field, and its getter goes after getWebviewOptionsActionbar.
     */
    @SerializedName("webview_options_actionbar")
    private String webviewOptionsActionbar;

    /**
     * Each getter returns its field as Gson left it, with no default, copy, trim or parse.
     * Repeated calls return the same String reference, and a missing key gives null every time.
     */
    public String getAccountBackgroundColor() {
        return accountBackgroundColor;
    }

    public String getAccountHeaderImage() {
        return accountHeaderImage;
    }

    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getActionBarOption2IconCode() {
        return actionBarOption2IconCode;
    }

    public String getActionBarOption2IntentData() {
        return actionBarOption2IntentData;
    }

    public String getActionBarOption2IntentType() {
        return actionBarOption2IntentType;
    }

    public String getActionBarOption3IconCode() {
        return actionBarOption3IconCode;
    }

    public String getActionBarOption3IntentData() {
        return actionBarOption3IntentData;
    }

    public String getActionBarOption3IntentType() {
        return actionBarOption3IntentType;
    }

    public String getActionBarOptionActive() {
        return actionBarOptionActive;
    }

    public String getActionBarOptionIconCode() {
        return actionBarOptionIconCode;
    }

    public String getActionBarOptionIntentData() {
        return actionBarOptionIntentData;
    }

    public String getActionBarOptionIntentType() {
        return actionBarOptionIntentType;
    }

    public String getAddToFavoritePosts() {
        return addToFavoritePosts;
    }

    public String getAlreadyBoughtThisProductBackgroundColor() {
        return alreadyBoughtThisProductBackgroundColor;
    }

    public String getAlreadyBoughtThisProductButtonColor() {
        return alreadyBoughtThisProductButtonColor;
    }

    public String getAmazingDiscountBoxBackgroundColor() {
        return amazingDiscountBoxBackgroundColor;
    }

    public String getAmazingDiscountBoxBackgroundColorDark() {
        return amazingDiscountBoxBackgroundColorDark;
    }

    public String getAmazingDiscountIconCode() {
        return amazingDiscountIconCode;
    }

    public String getAmazingDiscountTextColor() {
        return amazingDiscountTextColor;
    }

    public String getAmazingDiscountTextColorDark() {
        return amazingDiscountTextColorDark;
    }

    public String getAppCalendarShowMonthType() {
        return appCalendarShowMonthType;
    }

    public String getAppCalendarType() {
        return appCalendarType;
    }

    public String getAppDebugMode() {
        return appDebugMode;
    }

    public String getAppEnvironmentActiveColor() {
        return appEnvironmentActiveColor;
    }

    public String getAppEnvironmentBackgroundOfDialogs() {
        return appEnvironmentBackgroundOfDialogs;
    }

    public String getAppEnvironmentBackgroundOfTextsColor() {
        return appEnvironmentBackgroundOfTextsColor;
    }

    public String getAppEnvironmentBoxesBackgroundColor() {
        return appEnvironmentBoxesBackgroundColor;
    }

    public String getAppEnvironmentCardRadius() {
        return appEnvironmentCardRadius;
    }

    public String getAppEnvironmentClickableTextsColor() {
        return appEnvironmentClickableTextsColor;
    }

    public String getAppEnvironmentCommentBoxesBackgroundColor() {
        return appEnvironmentCommentBoxesBackgroundColor;
    }

    public String getAppEnvironmentHeaderTextsColor() {
        return appEnvironmentHeaderTextsColor;
    }

    public String getAppEnvironmentInactiveColor() {
        return appEnvironmentInactiveColor;
    }

    public String getAppEnvironmentMainBackgroundColor() {
        return appEnvironmentMainBackgroundColor;
    }

    public String getAppEnvironmentSearchBoxEtBackgroundColor() {
        return appEnvironmentSearchBoxEtBackgroundColor;
    }

    public String getAppEnvironmentTextColor() {
        return appEnvironmentTextColor;
    }

    public String getAppEnvironmentTicketsAdminReplyBoxColor() {
        return appEnvironmentTicketsAdminReplyBoxColor;
    }

    public String getAppEnvironmentTicketsBoxColor() {
        return appEnvironmentTicketsBoxColor;
    }

    public String getAppEnvironmentTicketsUserReplyBoxColor() {
        return appEnvironmentTicketsUserReplyBoxColor;
    }

    public String getAppEnvironmentTransparentTextColor() {
        return appEnvironmentTransparentTextColor;
    }

    public String getAppEnvironmentUnpaidColor() {
        return appEnvironmentUnpaidColor;
    }

    public String getAppExitType() {
        return appExitType;
    }

    public String getAppIndicatorColor() {
        return appIndicatorColor;
    }

    public String getAppIndicatorSelectedColor() {
        return appIndicatorSelectedColor;
    }

    public String getAppIntroActive() {
        return appIntroActive;
    }

    public String getAppIntroActiveEnterBtnOnEnd() {
        return appIntroActiveEnterBtnOnEnd;
    }

    public String getAppIntroEnterBtnColor() {
        return appIntroEnterBtnColor;
    }

    public String getAppIntroFullscreenImage() {
        return appIntroFullscreenImage;
    }

    public String getAppIntroNavigationColor() {
        return appIntroNavigationColor;
    }

    public String getAppIntroTextColor() {
        return appIntroTextColor;
    }

    public String getAppIntroUserCanSkip() {
        return appIntroUserCanSkip;
    }

    public String getAppLayoutsDirection() {
        return appLayoutsDirection;
    }

    public String getAppOnButtonTextColor() {
        return appOnButtonTextColor;
    }

    public String getAppRequiredStarColor() {
        return appRequiredStarColor;
    }

    public String getAppStartWithDarkTheme() {
        return appStartWithDarkTheme;
    }

    public String getAppTurboLoadInHome() {
        return appTurboLoadInHome;
    }

    public String getAppUnderConstructBackgroundColor() {
        return appUnderConstructBackgroundColor;
    }

    public String getAppUnderConstructIconBackgroundColor() {
        return appUnderConstructIconBackgroundColor;
    }

    public String getAppUnderConstructIconCode() {
        return appUnderConstructIconCode;
    }

    public String getAppUnderConstructIconColor() {
        return appUnderConstructIconColor;
    }

    public String getAppUnderConstructShowLoginBtn() {
        return appUnderConstructShowLoginBtn;
    }

    public String getAppUnderConstructTextColor() {
        return appUnderConstructTextColor;
    }

    public String getAskUserBeforeAccountExit() {
        return askUserBeforeAccountExit;
    }

    public String getAudioEmphasisColor() {
        return audioEmphasisColor;
    }

    public String getAudioPlayerAutoPlayNextAudioOnFinish() {
        return audioPlayerAutoPlayNextAudioOnFinish;
    }

    public String getAudioPlayerSkipsOption() {
        return audioPlayerSkipsOption;
    }

    public String getAudioPlayerSkipsOptionJumpToPos() {
        return audioPlayerSkipsOptionJumpToPos;
    }

    public String getBackArrowIconCode() {
        return backArrowIconCode;
    }

    public String getBottombarActive() {
        return bottombarActive;
    }

    public String getBottombarBackgroundColor() {
        return bottombarBackgroundColor;
    }

    public String getBottombarBigCenterOptionActive() {
        return bottombarBigCenterOptionActive;
    }

    public String getBottombarBigCenterOptionBackgroundColor() {
        return bottombarBigCenterOptionBackgroundColor;
    }

    public String getBottombarBigCenterOptionTextAndIconColor() {
        return bottombarBigCenterOptionTextAndIconColor;
    }

    public String getBreadcrumbBackgroundColor() {
        return breadcrumbBackgroundColor;
    }

    public String getBreadcrumbIconCode() {
        return breadcrumbIconCode;
    }

    public String getBreadcrumbIconColor() {
        return breadcrumbIconColor;
    }

    public String getBreadcrumbTextColor() {
        return breadcrumbTextColor;
    }

    public String getBubbleColorActionBar() {
        return bubbleColorActionBar;
    }

    public String getBubbleColorBottomBar() {
        return bubbleColorBottomBar;
    }

    public String getBubbleColorNavDrawer() {
        return bubbleColorNavDrawer;
    }

    public String getBubbleSizeInAccount() {
        return bubbleSizeInAccount;
    }

    public String getBubbleSizeInActionBar() {
        return bubbleSizeInActionBar;
    }

    public String getBubbleSizeInBottomBar() {
        return bubbleSizeInBottomBar;
    }

    public String getBubbleSizeInNavigationDrawer() {
        return bubbleSizeInNavigationDrawer;
    }

    public String getBubbleTextColorActionBar() {
        return bubbleTextColorActionBar;
    }

    public String getBubbleTextColorBottomBar() {
        return bubbleTextColorBottomBar;
    }

    public String getBubbleTextColorNavDrawer() {
        return bubbleTextColorNavDrawer;
    }

    public String getBuyBtnColor() {
        return buyBtnColor;
    }

    public String getBuyBtnIcon() {
        return buyBtnIcon;
    }

    public String getCartDeliverHeaderIcon() {
        return cartDeliverHeaderIcon;
    }

    public String getCartDeliverHeaderIconColor() {
        return cartDeliverHeaderIconColor;
    }

    public String getCartIsOrderNoteActive() {
        return cartIsOrderNoteActive;
    }

    public String getCartNoAddressHeaderIcon() {
        return cartNoAddressHeaderIcon;
    }

    public String getCartNoAddressHeaderIconColor() {
        return cartNoAddressHeaderIconColor;
    }

    public String getCartNoShippingMethodHeaderIcon() {
        return cartNoShippingMethodHeaderIcon;
    }

    public String getCartNoShippingMethodHeaderIconColor() {
        return cartNoShippingMethodHeaderIconColor;
    }

    public String getCartOrderNoteHeaderIcon() {
        return cartOrderNoteHeaderIcon;
    }

    public String getCartOrderNoteHeaderIconColor() {
        return cartOrderNoteHeaderIconColor;
    }

    public String getCartShippingHeaderIcon() {
        return cartShippingHeaderIcon;
    }

    public String getCartShippingHeaderIconColor() {
        return cartShippingHeaderIconColor;
    }

    public String getCartShippingMethodHeaderIcon() {
        return cartShippingMethodHeaderIcon;
    }

    public String getCartShippingMiniIcon() {
        return cartShippingMiniIcon;
    }

    public String getCartSummeryHeaderIcon() {
        return cartSummeryHeaderIcon;
    }

    public String getCartSummeryHeaderIconColor() {
        return cartSummeryHeaderIconColor;
    }

    public String getCartTotalDiscountMiniIcon() {
        return cartTotalDiscountMiniIcon;
    }

    public String getCartTotalPaymentMiniIcon() {
        return cartTotalPaymentMiniIcon;
    }

    public String getCartTotalPriceMiniIcon() {
        return cartTotalPriceMiniIcon;
    }

    public String getCategoryBackgroundColor() {
        return categoryBackgroundColor;
    }

    public String getCategoryBackgroundImage() {
        return categoryBackgroundImage;
    }

    public String getCategoryBreadcrumbActive() {
        return categoryBreadcrumbActive;
    }

    /**
     * The four changelog getters each return one store variant. No getter takes a store name and
     * picks among them.
     */
    public String getChangelogBazaar() {
        return changelogBazaar;
    }

    public String getChangelogGoogleplay() {
        return changelogGoogleplay;
    }

    public String getChangelogMyket() {
        return changelogMyket;
    }

    public String getChangelogPrivate() {
        return changelogPrivate;
    }

    public String getCloseAccountActivityAfterLogin() {
        return closeAccountActivityAfterLogin;
    }

    public String getCloseTicketButtonColor() {
        return closeTicketButtonColor;
    }

    public String getCommentAllowedForGuest() {
        return commentAllowedForGuest;
    }

    public String getCommentIconCode() {
        return commentIconCode;
    }

    public String getCreateNewTicketIconCode() {
        return createNewTicketIconCode;
    }

    /**
     * Each of these four returns one store's code, so picking the running store's value is the
     * caller's job. A null from the chosen getter means that store's key was absent.
     */
    public String getCurrentVersionCodeBazaar() {
        return currentVersionCodeBazaar;
    }

    public String getCurrentVersionCodeGoogleplay() {
        return currentVersionCodeGoogleplay;
    }

    public String getCurrentVersionCodeMyket() {
        return currentVersionCodeMyket;
    }

    public String getCurrentVersionCodePrivate() {
        return currentVersionCodePrivate;
    }

    public String getCurrentVersionNameBazaar() {
        return currentVersionNameBazaar;
    }

    public String getCurrentVersionNameGoogleplay() {
        return currentVersionNameGoogleplay;
    }

    public String getCurrentVersionNameMyket() {
        return currentVersionNameMyket;
    }

    public String getCurrentVersionNamePrivate() {
        return currentVersionNamePrivate;
    }

    public String getDarkThemeMainActionbarBackgroundColor() {
        return darkThemeMainActionbarBackgroundColor;
    }

    public String getDefaultPostListImagesAspectRatio() {
        return defaultPostListImagesAspectRatio;
    }

    public String getDialogCloseIconCode() {
        return dialogCloseIconCode;
    }

    public String getDialogCloseIconColor() {
        return dialogCloseIconColor;
    }

    public String getDialogCornerRadius() {
        return dialogCornerRadius;
    }

    public String getDialogHeaderColor() {
        return dialogHeaderColor;
    }

    public String getDialogIconCode() {
        return dialogIconCode;
    }

    public String getDialogIconColor() {
        return dialogIconColor;
    }

    public String getDialogNegativeBtnColor() {
        return dialogNegativeBtnColor;
    }

    public String getDialogNeutralBtnColor() {
        return dialogNeutralBtnColor;
    }

    public String getDialogPositiveBtnColor() {
        return dialogPositiveBtnColor;
    }

    public String getDialogTextColor() {
        return dialogTextColor;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getDisableAppSignup() {
        return disableAppSignup;
    }

    public String getDiscountPercentBgColor() {
        return discountPercentBgColor;
    }

    public String getDiscountPercentTxtColor() {
        return discountPercentTxtColor;
    }

    public String getDividerInNavigationDrawer() {
        return dividerInNavigationDrawer;
    }

    public String getDonateIcon() {
        return donateIcon;
    }

    public String getEditProfileFieldsBgColor() {
        return editProfileFieldsBgColor;
    }

    public String getEditProfileFieldsHintColor() {
        return editProfileFieldsHintColor;
    }

    public String getEditProfileFieldsTextColor() {
        return editProfileFieldsTextColor;
    }

    public String getEditProfileHeaderTextColor() {
        return editProfileHeaderTextColor;
    }

    public String getEditProfileLockedFieldsBgColor() {
        return editProfileLockedFieldsBgColor;
    }

    public String getEditProfilePostalCodeFieldIntensity() {
        return editProfilePostalCodeFieldIntensity;
    }

    public String getEditProfileSaveBtnColor() {
        return editProfileSaveBtnColor;
    }

    public String getEditProfileSaveBtnTextColor() {
        return editProfileSaveBtnTextColor;
    }

    public String getExpiredSubscribeBackgroundColor() {
        return expiredSubscribeBackgroundColor;
    }

    public String getExpiredSubscribeTextColor() {
        return expiredSubscribeTextColor;
    }

    public String getFindInPageSearchBoxBackgroundColor() {
        return findInPageSearchBoxBackgroundColor;
    }

    public String getFindInPages() {
        return findInPages;
    }

    public String getFloatingSettingsBackgroundColor() {
        return floatingSettingsBackgroundColor;
    }

    public String getFloatingSettingsIconsColor() {
        return floatingSettingsIconsColor;
    }

    public String getFloatingSettingsTextColor() {
        return floatingSettingsTextColor;
    }

    public String getFontDanaActive() {
        return fontDanaActive;
    }

    public String getFontDefault() {
        return fontDefault;
    }

    public String getFontDefaultLineSpacing() {
        return fontDefaultLineSpacing;
    }

    public String getFontDefaultSize() {
        return fontDefaultSize;
    }

    public String getFontOfAppEnvironment() {
        return fontOfAppEnvironment;
    }

    public String getFontSahelActive() {
        return fontSahelActive;
    }

    public String getFontSansActive() {
        return fontSansActive;
    }

    public String getFontShabnamActive() {
        return fontShabnamActive;
    }

    public String getFontUserCanChangeFontAndSize() {
        return fontUserCanChangeFontAndSize;
    }

    public String getFontUserCanChangeFontAndSizeInQuickSettings() {
        return fontUserCanChangeFontAndSizeInQuickSettings;
    }

    public String getFontUserCanChangeFontLineSpacing() {
        return fontUserCanChangeFontLineSpacing;
    }

    public String getFontVazirActive() {
        return fontVazirActive;
    }

    public String getFontYekanActive() {
        return fontYekanActive;
    }

    public String getForceSignup() {
        return forceSignup;
    }

    public String getFormSuccessfullySubmittedIcon() {
        return formSuccessfullySubmittedIcon;
    }

    public String getFullyKillAppWhenExit() {
        return fullyKillAppWhenExit;
    }

    public String getGalleryActivityGridWidth() {
        return galleryActivityGridWidth;
    }

    public String getGalleryActivityHidingActionbar() {
        return galleryActivityHidingActionbar;
    }

    public String getGalleryActivitySaveIcon() {
        return galleryActivitySaveIcon;
    }

    public String getGalleryActivityShareIcon() {
        return galleryActivityShareIcon;
    }

    public String getHomeBackgroundColor() {
        return homeBackgroundColor;
    }

    public String getHomeBackgroundImage() {
        return homeBackgroundImage;
    }

    public String getHomeFullscreen() {
        return homeFullscreen;
    }

    public String getHomeSwipeToRefresh() {
        return homeSwipeToRefresh;
    }

    public String getImageCaching() {
        return imageCaching;
    }

    public String getInlistBoxBackgroundColor() {
        return inlistBoxBackgroundColor;
    }

    public String getInlistCategoryArrowActive() {
        return inlistCategoryArrowActive;
    }

    public String getInlistCategoryArrowColor() {
        return inlistCategoryArrowColor;
    }

    public String getInlistCategoryArrowIconCode() {
        return inlistCategoryArrowIconCode;
    }

    public String getInlistDateColor() {
        return inlistDateColor;
    }

    public String getInlistDescTextColor() {
        return inlistDescTextColor;
    }

    public String getInlistDescriptionMaxLine() {
        return inlistDescriptionMaxLine;
    }

    public String getInlistLikeCounterColor() {
        return inlistLikeCounterColor;
    }

    public String getInlistProTagAvailableBackgroundColor() {
        return inlistProTagAvailableBackgroundColor;
    }

    public String getInlistProTagAvailableIconCode() {
        return inlistProTagAvailableIconCode;
    }

    public String getInlistProTagAvailableIconColor() {
        return inlistProTagAvailableIconColor;
    }

    public String getInlistProTagBackgroundColor() {
        return inlistProTagBackgroundColor;
    }

    public String getInlistProTagIconCode() {
        return inlistProTagIconCode;
    }

    public String getInlistProTagIconColor() {
        return inlistProTagIconColor;
    }

    public String getInlistTitleMaxLines() {
        return inlistTitleMaxLines;
    }

    public String getInlistTitleTextColor() {
        return inlistTitleTextColor;
    }

    public String getInlistViewCounterColor() {
        return inlistViewCounterColor;
    }

    public String getInternalDownloaderIconCode() {
        return internalDownloaderIconCode;
    }

    public String getInternalDownloaderSaveLocation() {
        return internalDownloaderSaveLocation;
    }

    public String getInternalDownloaderShowLink() {
        return internalDownloaderShowLink;
    }

    public String getInternalDownloaderShowOpenFolderButton() {
        return internalDownloaderShowOpenFolderButton;
    }

    /**
     * Despite the is prefix, this getter returns a String, so it cannot be used in an if condition
     * without a comparison.
     */
    public String getIsAppUnderConstruction() {
        return isAppUnderConstruction;
    }

    public String getIsCouponActive() {
        return isCouponActive;
    }

    public String getJumpToBottomTop() {
        return jumpToBottomTop;
    }

    public String getJumpToNextBackgroundColor() {
        return jumpToNextBackgroundColor;
    }

    public String getJumpToNextCardRadius() {
        return jumpToNextCardRadius;
    }

    public String getJumpToNextNextIc() {
        return jumpToNextNextIc;
    }

    public String getJumpToNextPrevIc() {
        return jumpToNextPrevIc;
    }

    public String getJumpToNextPrevious() {
        return jumpToNextPrevious;
    }

    public String getJumpToNextTextColor() {
        return jumpToNextTextColor;
    }

    public String getLastSupportedVersionBazaar() {
        return lastSupportedVersionBazaar;
    }

    public String getLastSupportedVersionGoogleplay() {
        return lastSupportedVersionGoogleplay;
    }

    public String getLastSupportedVersionMyket() {
        return lastSupportedVersionMyket;
    }

    public String getLastSupportedVersionPrivate() {
        return lastSupportedVersionPrivate;
    }

    public String getLightActionBar() {
        return lightActionBar;
    }

    public String getLikeCounterIconColor() {
        return likeCounterIconColor;
    }

    public String getLikeIconColor() {
        return likeIconColor;
    }

    public String getLinePostsBoxCornerRadius() {
        return linePostsBoxCornerRadius;
    }

    public String getLinePostsImgCornerRadius() {
        return linePostsImgCornerRadius;
    }

    public String getLinePostsImgMargin() {
        return linePostsImgMargin;
    }

    public String getLinePostsShowDates() {
        return linePostsShowDates;
    }

    public String getLinePostsShowLikes() {
        return linePostsShowLikes;
    }

    public String getLinePostsShowPostViews() {
        return linePostsShowPostViews;
    }

    public String getLinePostsShowPrice() {
        return linePostsShowPrice;
    }

    public String getListPageAmazingDiscountBoxMargin() {
        return listPageAmazingDiscountBoxMargin;
    }

    public String getListPageAmazingDiscountBoxRadius() {
        return listPageAmazingDiscountBoxRadius;
    }

    public String getListPageAmazingDiscountGridWidth() {
        return listPageAmazingDiscountGridWidth;
    }

    public String getListPageAmazingDiscountImageMargin() {
        return listPageAmazingDiscountImageMargin;
    }

    public String getListPageAmazingDiscountImgRadius() {
        return listPageAmazingDiscountImgRadius;
    }

    public String getListPageAmazingDiscountListImageHeight() {
        return listPageAmazingDiscountListImageHeight;
    }

    public String getListPageAmazingDiscountListType() {
        return listPageAmazingDiscountListType;
    }

    public String getListPageAmazingDiscountPageBackgroundColor() {
        return listPageAmazingDiscountPageBackgroundColor;
    }

    public String getListPageAmazingDiscountShowDates() {
        return listPageAmazingDiscountShowDates;
    }

    public String getListPageAmazingDiscountShowLikes() {
        return listPageAmazingDiscountShowLikes;
    }

    public String getListPageAmazingDiscountShowPostViews() {
        return listPageAmazingDiscountShowPostViews;
    }

    public String getListPageOtherTypesBoxMargin() {
        return listPageOtherTypesBoxMargin;
    }

    public String getListPageOtherTypesBoxRadius() {
        return listPageOtherTypesBoxRadius;
    }

    public String getListPageOtherTypesGridWidth() {
        return listPageOtherTypesGridWidth;
    }

    public String getListPageOtherTypesImageMargin() {
        return listPageOtherTypesImageMargin;
    }

    public String getListPageOtherTypesImgRadius() {
        return listPageOtherTypesImgRadius;
    }

    public String getListPageOtherTypesListImageHeight() {
        return listPageOtherTypesListImageHeight;
    }

    public String getListPageOtherTypesListType() {
        return listPageOtherTypesListType;
    }

    public String getListPageOtherTypesPageBackgroundColor() {
        return listPageOtherTypesPageBackgroundColor;
    }

    public String getListPageOtherTypesShowDates() {
        return listPageOtherTypesShowDates;
    }

    public String getListPageOtherTypesShowLikes() {
        return listPageOtherTypesShowLikes;
    }

    public String getListPageOtherTypesShowPostViews() {
        return listPageOtherTypesShowPostViews;
    }

    /**
     * The list app intent getters return data and type through separate calls, so a caller that
     * uses one should also check its partner for null.
     */
    public String getListappintentdataBazaar() {
        return listappintentdataBazaar;
    }

    public String getListappintentdataGoogleplay() {
        return listappintentdataGoogleplay;
    }

    public String getListappintentdataMyket() {
        return listappintentdataMyket;
    }

    public String getListappintentdataPrivate() {
        return listappintentdataPrivate;
    }

    public String getListappintenttypeBazaar() {
        return listappintenttypeBazaar;
    }

    public String getListappintenttypeGoogleplay() {
        return listappintenttypeGoogleplay;
    }

    public String getListappintenttypeMyket() {
        return listappintenttypeMyket;
    }

    public String getListappintenttypePrivate() {
        return listappintenttypePrivate;
    }

    public String getListsAndGridsDivider() {
        return listsAndGridsDivider;
    }

    public String getLoadingColor() {
        return loadingColor;
    }

    public String getLoadingModel() {
        return loadingModel;
    }

    public String getLoadingViewBackgroundColor() {
        return loadingViewBackgroundColor;
    }

    public String getLowFocusButtonColor() {
        return lowFocusButtonColor;
    }

    public String getLowFocusButtonTextColor() {
        return lowFocusButtonTextColor;
    }

    public String getMainAppElementsColor() {
        return mainAppElementsColor;
    }

    public String getMainMenuHeaderCenterGravity() {
        return mainMenuHeaderCenterGravity;
    }

    public String getMainMenuHeaderLogoImg() {
        return mainMenuHeaderLogoImg;
    }

    public String getMainMenuHeaderLogoImgBlack() {
        return mainMenuHeaderLogoImgBlack;
    }

    public String getNavigationDrawerActive() {
        return navigationDrawerActive;
    }

    public String getNavigationDrawerBackgroundColor() {
        return navigationDrawerBackgroundColor;
    }

    public String getNavigationDrawerHeaderImage() {
        return navigationDrawerHeaderImage;
    }

    public String getNavigationDrawerIconCode() {
        return navigationDrawerIconCode;
    }

    public String getNavigationDrawerIconsColor() {
        return navigationDrawerIconsColor;
    }

    public String getNavigationDrawerItemsArrow() {
        return navigationDrawerItemsArrow;
    }

    public String getNavigationDrawerItemsArrowColor() {
        return navigationDrawerItemsArrowColor;
    }

    public String getNavigationDrawerItemsDividerColor() {
        return navigationDrawerItemsDividerColor;
    }

    public String getNavigationDrawerShowUserAccountInfo() {
        return navigationDrawerShowUserAccountInfo;
    }

    public String getNavigationDrawerSwitchNightModeActive() {
        return navigationDrawerSwitchNightModeActive;
    }

    public String getNavigationDrawerSwitchNightModeDayic() {
        return navigationDrawerSwitchNightModeDayic;
    }

    public String getNavigationDrawerSwitchNightModeNightic() {
        return navigationDrawerSwitchNightModeNightic;
    }

    public String getNavigationbarLightMode() {
        return navigationbarLightMode;
    }

    public String getNewMessageBubbleColor() {
        return newMessageBubbleColor;
    }

    public String getNextQuestionBackgroundColor() {
        return nextQuestionBackgroundColor;
    }

    public String getNextQuestionIconCode() {
        return nextQuestionIconCode;
    }

    public String getNoMainMenuActionBar() {
        return noMainMenuActionBar;
    }

    public String getNothingFoundBackgroundColor() {
        return nothingFoundBackgroundColor;
    }

    public String getNothingFoundIconCode() {
        return nothingFoundIconCode;
    }

    public String getNothingFoundIconColor() {
        return nothingFoundIconColor;
    }

    public String getNothingFoundTextColor() {
        return nothingFoundTextColor;
    }

    public String getNotificationbarLightMode() {
        return notificationbarLightMode;
    }

    public String getNotifyUserForVpnConnection() {
        return notifyUserForVpnConnection;
    }

    public String getOrientationLimit() {
        return orientationLimit;
    }

    /**
     * Returns the minutes as text. 35791 is the largest whole count whose milliseconds still fit
     * in an int.
     */
    public String getOtpExpireTimeMins() {
        return otpExpireTimeMins;
    }

    public String getPasswordMinLength() {
        return passwordMinLength;
    }

    public String getPlayAudiosOnBackground() {
        return playAudiosOnBackground;
    }

    public String getPostPadding() {
        return postPadding;
    }

    public String getPostPageItemsVerticalSpacing() {
        return postPageItemsVerticalSpacing;
    }

    public String getPpAddToCartIconCode() {
        return ppAddToCartIconCode;
    }

    public String getPpCartBubbleColor() {
        return ppCartBubbleColor;
    }

    public String getPpCartBubbleTxtColor() {
        return ppCartBubbleTxtColor;
    }

    public String getPpCartIconCode() {
        return ppCartIconCode;
    }

    public String getPpCatBoxBgColor() {
        return ppCatBoxBgColor;
    }

    public String getPpCatBoxTxtColor() {
        return ppCatBoxTxtColor;
    }

    public String getPpCommentsIcCode() {
        return ppCommentsIcCode;
    }

    public String getPpCommentsIcColor() {
        return ppCommentsIcColor;
    }

    public String getPpFreeShippingBgColor() {
        return ppFreeShippingBgColor;
    }

    public String getPpFreeShippingDataColors() {
        return ppFreeShippingDataColors;
    }

    public String getPpFreeShippingIconCode() {
        return ppFreeShippingIconCode;
    }

    public String getPpGuaranteeBgColor() {
        return ppGuaranteeBgColor;
    }

    public String getPpGuaranteeIconCode() {
        return ppGuaranteeIconCode;
    }

    public String getPpGuaranteeIconColor() {
        return ppGuaranteeIconColor;
    }

    public String getPpGuaranteeTxtColor() {
        return ppGuaranteeTxtColor;
    }

    public String getPpLikeFillColor() {
        return ppLikeFillColor;
    }

    public String getPpLikeFillIconCode() {
        return ppLikeFillIconCode;
    }

    public String getPpLikeIconCode() {
        return ppLikeIconCode;
    }

    /**
     * The six pp_m_i getters are separate methods with no index parameter.
     */
    public String getPpMI1Icon() {
        return ppMI1Icon;
    }

    public String getPpMI2Icon() {
        return ppMI2Icon;
    }

    public String getPpMI3Icon() {
        return ppMI3Icon;
    }

    public String getPpMI4Icon() {
        return ppMI4Icon;
    }

    public String getPpMI5Icon() {
        return ppMI5Icon;
    }

    public String getPpMI6Icon() {
        return ppMI6Icon;
    }

    public String getPpMIColor() {
        return ppMIColor;
    }

    public String getPpPageBackgroundColor() {
        return ppPageBackgroundColor;
    }

    public String getPpRatesIcCode() {
        return ppRatesIcCode;
    }

    public String getPpRatesIcColor() {
        return ppRatesIcColor;
    }

    public String getPpSecondGuaranteeIconCode() {
        return ppSecondGuaranteeIconCode;
    }

    public String getPpSecondGuaranteeIconColor() {
        return ppSecondGuaranteeIconColor;
    }

    public String getPpSecondGuaranteeTxtColor() {
        return ppSecondGuaranteeTxtColor;
    }

    public String getPpSpecsIconCode() {
        return ppSpecsIconCode;
    }

    public String getPpThirdGuaranteeIconCode() {
        return ppThirdGuaranteeIconCode;
    }

    public String getPpThirdGuaranteeIconColor() {
        return ppThirdGuaranteeIconColor;
    }

    public String getPpThirdGuaranteeTxtColor() {
        return ppThirdGuaranteeTxtColor;
    }

    public String getPpVariableItemNotSelectedColor() {
        return ppVariableItemNotSelectedColor;
    }

    public String getPpVariableItemSelectedColor() {
        return ppVariableItemSelectedColor;
    }

    public String getPreviewWarningCardBackgroundColor() {
        return previewWarningCardBackgroundColor;
    }

    public String getPreviousQuestionBackgroundColor() {
        return previousQuestionBackgroundColor;
    }

    public String getPreviousQuestionIconCode() {
        return previousQuestionIconCode;
    }

    public String getPriceOldTextColor() {
        return priceOldTextColor;
    }

    public String getPriceTextColor() {
        return priceTextColor;
    }

    public String getPriorityHightColor() {
        return priorityHightColor;
    }

    public String getPriorityLowColor() {
        return priorityLowColor;
    }

    public String getPriorityMiddleColor() {
        return priorityMiddleColor;
    }

    public String getProPostWarningBackgroundColor() {
        return proPostWarningBackgroundColor;
    }

    public String getProPostWarningTextColor() {
        return proPostWarningTextColor;
    }

    public String getQuizActivityImageZoomBackgroundColor() {
        return quizActivityImageZoomBackgroundColor;
    }

    public String getQuizActivityQuizHostingBackgroundColor() {
        return quizActivityQuizHostingBackgroundColor;
    }

    public String getQuizActivityResultsBackgroundColor() {
        return quizActivityResultsBackgroundColor;
    }

    public String getQuizActivityVoiceMainColor() {
        return quizActivityVoiceMainColor;
    }

    public String getQuizAnsweredProgressbarColor() {
        return quizAnsweredProgressbarColor;
    }

    public String getQuizAudioBoxBackgroundColor() {
        return quizAudioBoxBackgroundColor;
    }

    public String getQuizCelebrateActive() {
        return quizCelebrateActive;
    }

    public String getQuizCelebrateIconCode() {
        return quizCelebrateIconCode;
    }

    public String getQuizCelebrateIconColor() {
        return quizCelebrateIconColor;
    }

    public String getQuizCelebrateImgIconUrl() {
        return quizCelebrateImgIconUrl;
    }

    public String getQuizCelebrateMinGreatResultPercent() {
        return quizCelebrateMinGreatResultPercent;
    }

    public String getQuizCelebrateType() {
        return quizCelebrateType;
    }

    public String getQuizCorrectAnswerCheckboxColor() {
        return quizCorrectAnswerCheckboxColor;
    }

    public String getQuizOptionCorrectBackgroundColor() {
        return quizOptionCorrectBackgroundColor;
    }

    public String getQuizOptionNormalBackgroundColor() {
        return quizOptionNormalBackgroundColor;
    }

    public String getQuizOptionSelectedBackgroundColor() {
        return quizOptionSelectedBackgroundColor;
    }

    public String getQuizOptionWrongBackgroundColor() {
        return quizOptionWrongBackgroundColor;
    }

    public String getQuizPagerCounterBackgroundColor() {
        return quizPagerCounterBackgroundColor;
    }

    public String getQuizQuestionsListDivider() {
        return quizQuestionsListDivider;
    }

    public String getQuizQuestionsListNumberBackground() {
        return quizQuestionsListNumberBackground;
    }

    public String getQuizShowResultChart() {
        return quizShowResultChart;
    }

    public String getQuizShowResultChartColor() {
        return quizShowResultChartColor;
    }

    public String getQuizWrongAnswerCheckboxColor() {
        return quizWrongAnswerCheckboxColor;
    }

    /**
     * The rate app getters mirror the list app ones, with one data getter and one type getter per
     * store suffix.
     */
    public String getRateappintentdataBazaar() {
        return rateappintentdataBazaar;
    }

    public String getRateappintentdataGoogleplay() {
        return rateappintentdataGoogleplay;
    }

    public String getRateappintentdataMyket() {
        return rateappintentdataMyket;
    }

    public String getRateappintentdataPrivate() {
        return rateappintentdataPrivate;
    }

    public String getRateappintenttypeBazaar() {
        return rateappintenttypeBazaar;
    }

    public String getRateappintenttypeGoogleplay() {
        return rateappintenttypeGoogleplay;
    }

    public String getRateappintenttypeMyket() {
        return rateappintenttypeMyket;
    }

    public String getRateappintenttypePrivate() {
        return rateappintenttypePrivate;
    }

    public String getSaveAudioPlayerSeekbar() {
        return saveAudioPlayerSeekbar;
    }

    public String getSaveVideoOnCacheFolder() {
        return saveVideoOnCacheFolder;
    }

    public String getScrollToHideActionbarInPosts() {
        return scrollToHideActionbarInPosts;
    }

    public String getSearchActivityBoxCornerRadius() {
        return searchActivityBoxCornerRadius;
    }

    public String getSearchActivityBoxMargin() {
        return searchActivityBoxMargin;
    }

    public String getSearchActivityClearTextIcon() {
        return searchActivityClearTextIcon;
    }

    public String getSearchActivityGoIcon() {
        return searchActivityGoIcon;
    }

    public String getSearchActivityHighlightColor() {
        return searchActivityHighlightColor;
    }

    public String getSearchActivityIcon() {
        return searchActivityIcon;
    }

    public String getSearchActivityImgCornerRadius() {
        return searchActivityImgCornerRadius;
    }

    public String getSearchActivityImgMargin() {
        return searchActivityImgMargin;
    }

    public String getSearchActivityListImgHeight() {
        return searchActivityListImgHeight;
    }

    public String getSearchActivityShowDates() {
        return searchActivityShowDates;
    }

    public String getSearchActivityShowLikes() {
        return searchActivityShowLikes;
    }

    public String getSearchActivityShowPostViews() {
        return searchActivityShowPostViews;
    }

    public String getSearchActivityShowPrice() {
        return searchActivityShowPrice;
    }

    public String getSearchBoxBtnGoColor() {
        return searchBoxBtnGoColor;
    }

    public String getSearchLabelBgColor() {
        return searchLabelBgColor;
    }

    public String getSearchLabelTxtColor() {
        return searchLabelTxtColor;
    }

    public String getSearchSwitchBetweenTitlesContents() {
        return searchSwitchBetweenTitlesContents;
    }

    public String getSendNewCommentsIconCode() {
        return sendNewCommentsIconCode;
    }

    public String getSharePosts() {
        return sharePosts;
    }

    public String getShowDateOfPost() {
        return showDateOfPost;
    }

    public String getShowLastUpdateOfPost() {
        return showLastUpdateOfPost;
    }

    public String getShowLikesOfPost() {
        return showLikesOfPost;
    }

    public String getShowPostSheetImageOnContent() {
        return showPostSheetImageOnContent;
    }

    public String getShowStoreProductsBarcodes() {
        return showStoreProductsBarcodes;
    }

    public String getShowUpdateDialogEveryXTime() {
        return showUpdateDialogEveryXTime;
    }

    public String getShowViewsOfPost() {
        return showViewsOfPost;
    }

    public String getSignupPhoneOrEmail() {
        return signupPhoneOrEmail;
    }

    public String getSpinnerHeaderActive() {
        return spinnerHeaderActive;
    }

    public String getSpinnerMinimumItemsCountToShowSearchBox() {
        return spinnerMinimumItemsCountToShowSearchBox;
    }

    public String getSpinnerSearchBoxBackground() {
        return spinnerSearchBoxBackground;
    }

    public String getSplashActive() {
        return splashActive;
    }

    public String getSplashAppNameTextColor() {
        return splashAppNameTextColor;
    }

    public String getSplashScreenColor() {
        return splashScreenColor;
    }

    public String getSplashScreenImg() {
        return splashScreenImg;
    }

    public String getSplashScreenMode() {
        return splashScreenMode;
    }

    public String getSplashTextColor() {
        return splashTextColor;
    }

    public String getSplashTransitionDuration() {
        return splashTransitionDuration;
    }

    public String getSplashTransitionType() {
        return splashTransitionType;
    }

    public String getSplashWaitTime() {
        return splashWaitTime;
    }

    public String getStickyAudio() {
        return stickyAudio;
    }

    public String getStoreLocationCity() {
        return storeLocationCity;
    }

    public String getStoreLocationProvince() {
        return storeLocationProvince;
    }

    public String getTapsellBannerAdsActive() {
        return tapsellBannerAdsActive;
    }

    /**
     * The key getters return the raw strings, and this class neither alters nor logs any of them.
     */
    public String getTapsellBannerKey() {
        return tapsellBannerKey;
    }

    public String getTapsellInterstitialAdsActive() {
        return tapsellInterstitialAdsActive;
    }

    public String getTapsellInterstitialKey() {
        return tapsellInterstitialKey;
    }

    public String getTapsellKey() {
        return tapsellKey;
    }

    public String getTapsellRewardedAdsActive() {
        return tapsellRewardedAdsActive;
    }

    public String getTapsellRewardedKey() {
        return tapsellRewardedKey;
    }

    public String getTicketStatusColorAnswered() {
        return ticketStatusColorAnswered;
    }

    public String getTicketStatusColorClosed() {
        return ticketStatusColorClosed;
    }

    public String getTicketStatusColorUseranswered() {
        return ticketStatusColorUseranswered;
    }

    public String getTicketStatusColorWaiting() {
        return ticketStatusColorWaiting;
    }

    public String getTicketStatusColorWorking() {
        return ticketStatusColorWorking;
    }

    public String getTicketsAttachmentEnable() {
        return ticketsAttachmentEnable;
    }

    public String getTicketsAttachmentFormats() {
        return ticketsAttachmentFormats;
    }

    public String getTicketsAttachmentMaxSize() {
        return ticketsAttachmentMaxSize;
    }

    public String getUnderConstructionIconCode() {
        return underConstructionIconCode;
    }

    /**
     * For each store, the update button data and type come from separate calls.
     */
    public String getUpdateButtonIntentDataBazaar() {
        return updateButtonIntentDataBazaar;
    }

    public String getUpdateButtonIntentDataGoogleplay() {
        return updateButtonIntentDataGoogleplay;
    }

    public String getUpdateButtonIntentDataMyket() {
        return updateButtonIntentDataMyket;
    }

    public String getUpdateButtonIntentDataPrivate() {
        return updateButtonIntentDataPrivate;
    }

    public String getUpdateButtonIntentTypeBazaar() {
        return updateButtonIntentTypeBazaar;
    }

    public String getUpdateButtonIntentTypeGoogleplay() {
        return updateButtonIntentTypeGoogleplay;
    }

    public String getUpdateButtonIntentTypeMyket() {
        return updateButtonIntentTypeMyket;
    }

    public String getUpdateButtonIntentTypePrivate() {
        return updateButtonIntentTypePrivate;
    }

    public String getUpdateDialogIconCode() {
        return updateDialogIconCode;
    }

    public String getUpdateDialogIconColor() {
        return updateDialogIconColor;
    }

    public String getUpdateForceTextColor() {
        return updateForceTextColor;
    }

    public String getUserAccountPageBoxCornerRadius() {
        return userAccountPageBoxCornerRadius;
    }

    public String getUserAccountPageHeaderColor() {
        return userAccountPageHeaderColor;
    }

    public String getUserAccountPageHeaderHeight() {
        return userAccountPageHeaderHeight;
    }

    public String getUserAccountPageHeaderIcon() {
        return userAccountPageHeaderIcon;
    }

    public String getUserAccountPageHeaderIconColor() {
        return userAccountPageHeaderIconColor;
    }

    public String getUserAccountPageHeaderImage() {
        return userAccountPageHeaderImage;
    }

    public String getUserAccountPageHeaderTextColor() {
        return userAccountPageHeaderTextColor;
    }

    public String getUserAccountPageItemsArrow() {
        return userAccountPageItemsArrow;
    }

    public String getUserAccountPageItemsArrowColor() {
        return userAccountPageItemsArrowColor;
    }

    public String getUserAccountPageItemsDivider() {
        return userAccountPageItemsDivider;
    }

    public String getUserAccountPageItemsDividerColor() {
        return userAccountPageItemsDividerColor;
    }

    public String getUserCanChangeDarkTheme() {
        return userCanChangeDarkTheme;
    }

    public String getViewCounterIconColor() {
        return viewCounterIconColor;
    }

    public String getWalletActive() {
        return walletActive;
    }

    public String getWalletHeaderIcon() {
        return walletHeaderIcon;
    }

    public String getWalletIcon() {
        return walletIcon;
    }

    /**
     * This last getter matches the last field. Getter order follows field order, so a new getter
     * goes at the matching place.
     */
    public String getWebviewOptionsActionbar() {
        return webviewOptionsActionbar;
    }
}

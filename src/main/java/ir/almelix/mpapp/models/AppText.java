/*
 * Holds the app's interface texts, which arrive as one JSON object, as one String per key; Gson
 * fills the fields by reflection and the getters read them back. Gson creates the instance through
 * the implicit no-argument constructor. It then walks the input object and writes each private
 * field whose SerializedName string equals a key. Keys with no matching field are skipped, and
 * fields whose key never appears stay null. No setter, constructor or other method writes these
 * fields, so each getter returns exactly what the parser stored, or null, and any code that
 * displays a text needs its own fallback for an absent key.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the compiler adds a public no-argument one, and Gson uses it to
 * create instances. If a constructor with parameters were added without a no-argument one, Gson
 * would build instances without running any constructor, and field initializers would be skipped.
 * The class offers no lookup by a key string chosen at runtime: each text is reached only through
 * its own named getter, so a new text needs a new annotated field and a new getter.
 */
public class AppText {

    /**
     * Each field pairs a SerializedName string with a camel-case Java name. The two are kept apart on
     * purpose, so renaming a field leaves its annotation string untouched. Change the string only
     * together with whatever supplies the value under that string.
     */
    @SerializedName("account")
    private String account;
    /**
     * Each field here is filled by Gson's built-in String adapter. A JSON string is stored as is,
     * a number keeps its literal text and a boolean becomes true or false as text, so {"active":
     * 1} stores "1". A JSON object or array under a key makes the whole parse fail with a
     * JsonSyntaxException, and an explicit null stores null, the same as an absent key.
     */
    @SerializedName("active")
    private String active;
    /**
     * Key matching is exact and case-sensitive, and no alternate names are declared, so input keys
     * such as Add_Address_And_Receiver or add-address-and-receiver are ignored and this field
     * stays null. Because the annotation names the key, any FieldNamingPolicy set on the Gson
     * instance does not change the key these fields are read from.
     */
    @SerializedName("add_address_and_receiver")
    private String addAddressAndReceiver;
    @SerializedName("add_email")
    private String addEmail;
    @SerializedName("add_phone")
    private String addPhone;
    @SerializedName("add_to_cart")
    private String addToCart;
    /**
     * add_to_cart and add_to_cart_is_disabled are two unrelated keys to the parser; having the
     * first filled says nothing about the second, and neither is derived from the other inside
     * this class.
     */
    @SerializedName("add_to_cart_is_disabled")
    private String addToCartIsDisabled;
    @SerializedName("add_to_favorite")
    private String addToFavorite;
    @SerializedName("add_to_favorites_done")
    private String addToFavoritesDone;
    @SerializedName("added_cost")
    private String addedCost;
    @SerializedName("address_and_receiver")
    private String addressAndReceiver;
    @SerializedName("address_and_shipping")
    private String addressAndShipping;
    @SerializedName("address_has_no_changes")
    private String addressHasNoChanges;
    @SerializedName("address_submitted_successfully")
    private String addressSubmittedSuccessfully;
    @SerializedName("admin_note")
    private String adminNote;
    @SerializedName("after_finish_you_cant_edit_answers_are_you_sure_to_finish_quiz")
    private String afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    @SerializedName("all_amazing_discounts")
    private String allAmazingDiscounts;
    @SerializedName("all_amazing_discounts_with_no_time_limit")
    private String allAmazingDiscountsWithNoTimeLimit;
    @SerializedName("all_amazing_discounts_with_time_limit")
    private String allAmazingDiscountsWithTimeLimit;
    @SerializedName("all_categories")
    private String allCategories;
    /**
     * This key and item_is_removed_due_to_unavailability further down are parsed independently, so
     * a JSON that supplies only one of them leaves the other getter returning null.
     */
    @SerializedName("all_order_items_are_removed_due_to_unavailability")
    private String allOrderItemsAreRemovedDueToUnavailability;
    @SerializedName("all_posts_attached_to")
    private String allPostsAttachedTo;
    @SerializedName("all_single_products_purchased")
    private String allSingleProductsPurchased;
    @SerializedName("all_virtual_products_purchased")
    private String allVirtualProductsPurchased;
    @SerializedName("already_have_account")
    private String alreadyHaveAccount;
    @SerializedName("amazing_discount")
    private String amazingDiscount;
    @SerializedName("amount_of_wallet_balance")
    private String amountOfWalletBalance;
    @SerializedName("amount_with_coupon")
    private String amountWithCoupon;
    @SerializedName("amount_with_discount")
    private String amountWithDiscount;
    @SerializedName("amount_with_discount_and_coupon")
    private String amountWithDiscountAndCoupon;
    /**
     * The class does no formatting on any text. Whatever the received value contains, including
     * anything standing for the x in the key's name, it is stored and returned character for
     * character, with no substitution, trimming or escaping.
     */
    @SerializedName("amount_x_is_decreased_from_your_billing")
    private String amountXIsDecreasedFromYourBilling;
    @SerializedName("answered")
    private String answered;
    @SerializedName("app_cant_be_run_on_emulator_devices")
    private String appCantBeRunOnEmulatorDevices;
    @SerializedName("app_cant_be_run_on_rooted_devices")
    private String appCantBeRunOnRootedDevices;
    @SerializedName("app_exist")
    private String appExist;
    @SerializedName("app_exit_dialog_desc")
    private String appExitDialogDesc;
    @SerializedName("app_exit_dialog_title")
    private String appExitDialogTitle;
    @SerializedName("app_exit_double_tap")
    private String appExitDoubleTap;
    @SerializedName("app_is_under_construction")
    private String appIsUnderConstruction;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("are_u_sure_to_remove_this_from_cart")
    private String areUSureToRemoveThisFromCart;
    @SerializedName("are_you_going_to_next_question")
    private String areYouGoingToNextQuestion;
    @SerializedName("are_you_leaving_otp_verify")
    private String areYouLeavingOtpVerify;
    @SerializedName("are_you_leaving_quiz")
    private String areYouLeavingQuiz;
    @SerializedName("are_you_sure")
    private String areYouSure;
    @SerializedName("are_you_sure_to_delete_this_session")
    private String areYouSureToDeleteThisSession;
    @SerializedName("are_you_sure_to_finish_quiz")
    private String areYouSureToFinishQuiz;
    @SerializedName("are_you_sure_to_logout_of_account")
    private String areYouSureToLogoutOfAccount;
    @SerializedName("are_you_sure_to_submit_return_req_with_below_explain")
    private String areYouSureToSubmitReturnReqWithBelowExplain;
    @SerializedName("are_you_sure_u_want_to_pay_this_bill_by_wallet")
    private String areYouSureUWantToPayThisBillByWallet;
    @SerializedName("are_you_sure_you_want_to_close_this_ticket")
    private String areYouSureYouWantToCloseThisTicket;
    @SerializedName("are_you_sure_you_want_to_delete_coupon")
    private String areYouSureYouWantToDeleteCoupon;
    @SerializedName("are_you_sure_you_want_to_start_the_quiz")
    private String areYouSureYouWantToStartTheQuiz;
    @SerializedName("attachment_download")
    private String attachmentDownload;
    @SerializedName("attachment_file")
    private String attachmentFile;
    @SerializedName("audio")
    private String audio;
    @SerializedName("auto_redirect_to_form_order_management")
    private String autoRedirectToFormOrderManagement;
    @SerializedName("auto_redirect_to_payment_page")
    private String autoRedirectToPaymentPage;
    @SerializedName("billing")
    private String billing;
    @SerializedName("billing_amount")
    private String billingAmount;
    /**
     * The seven bubble_text_ keys each map to their own field. bubble_text_cart_item and
     * bubble_text_cart_items are separate entries, so supplying the singular form leaves the
     * plural getter null, and the reverse. The class holds no count and so never chooses between
     * them.
     */
    @SerializedName("bubble_text_active_session")
    private String bubbleTextActiveSession;
    @SerializedName("bubble_text_active_subscribe")
    private String bubbleTextActiveSubscribe;
    @SerializedName("bubble_text_cart_item")
    private String bubbleTextCartItem;
    @SerializedName("bubble_text_cart_items")
    private String bubbleTextCartItems;
    @SerializedName("bubble_text_new_message")
    private String bubbleTextNewMessage;
    @SerializedName("bubble_text_open_ticket")
    private String bubbleTextOpenTicket;
    @SerializedName("bubble_text_working_order")
    private String bubbleTextWorkingOrder;
    @SerializedName("buy_btn_text")
    private String buyBtnText;
    @SerializedName("buy_singlepost")
    private String buySinglepost;
    @SerializedName("buy_subscribe")
    private String buySubscribe;
    @SerializedName("caching_error")
    private String cachingError;
    @SerializedName("cancel")
    private String cancel;
    @SerializedName("cancel_download")
    private String cancelDownload;
    @SerializedName("cancel_download_warning_for_android11plus")
    private String cancelDownloadWarningForAndroid11plus;
    @SerializedName("cancel_payment_will_remove_coupon_note")
    private String cancelPaymentWillRemoveCouponNote;
    @SerializedName("cancel_reply")
    private String cancelReply;
    @SerializedName("cancel_the_payment")
    private String cancelThePayment;
    @SerializedName("cancel_the_payment_desc")
    private String cancelThePaymentDesc;
    @SerializedName("cangrulations")
    private String cangrulations;
    @SerializedName("cant_play_error")
    private String cantPlayError;
    @SerializedName("cart")
    private String cart;
    @SerializedName("cart_is_empty")
    private String cartIsEmpty;
    @SerializedName("cart_is_empty_button_text")
    private String cartIsEmptyButtonText;
    @SerializedName("cart_is_empty_notes")
    private String cartIsEmptyNotes;
    @SerializedName("cart_total")
    private String cartTotal;
    @SerializedName("categories")
    private String categories;
    @SerializedName("category")
    private String category;
    /**
     * The breadcrumb and header texts for the category root come from two different keys; neither
     * one falls back to the other when it is absent.
     */
    @SerializedName("category_root_breadcrumb_text")
    private String categoryRootBreadcrumbText;
    @SerializedName("category_root_header_text")
    private String categoryRootHeaderText;
    @SerializedName("change_address_and_receiver")
    private String changeAddressAndReceiver;
    @SerializedName("change_coupon")
    private String changeCoupon;
    @SerializedName("change_email")
    private String changeEmail;
    @SerializedName("change_phone")
    private String changePhone;
    @SerializedName("checking")
    private String checking;
    @SerializedName("checking_payment_failed")
    private String checkingPaymentFailed;
    @SerializedName("city")
    private String city;
    @SerializedName("close_ticket")
    private String closeTicket;
    @SerializedName("closed")
    private String closed;
    @SerializedName("comment")
    private String comment;
    @SerializedName("comments")
    private String comments;
    @SerializedName("comments_of")
    private String commentsOf;
    @SerializedName("comments_says")
    private String commentsSays;
    @SerializedName("comments_see_all")
    private String commentsSeeAll;
    @SerializedName("confirm_and_continue")
    private String confirmAndContinue;
    @SerializedName("confirm_and_return")
    private String confirmAndReturn;
    @SerializedName("confirm_atdes")
    private String confirmAtdes;
    @SerializedName("confirm_atdes_explain")
    private String confirmAtdesExplain;
    @SerializedName("confirm_order")
    private String confirmOrder;
    @SerializedName("confirm_order_and_submit_billing")
    private String confirmOrderAndSubmitBilling;
    @SerializedName("confirm_order_changes")
    private String confirmOrderChanges;
    @SerializedName("confirm_payment")
    private String confirmPayment;
    @SerializedName("connecting_to_market_gateway")
    private String connectingToMarketGateway;
    @SerializedName("contact_us")
    private String contactUs;
    @SerializedName("contact_us_note")
    private String contactUsNote;
    @SerializedName("continue_payment")
    private String continuePayment;
    @SerializedName("copy")
    private String copy;
    @SerializedName("copy_done")
    private String copyDone;
    @SerializedName("copy_link")
    private String copyLink;
    @SerializedName("copy_to_clipboard_successful")
    private String copyToClipboardSuccessful;
    @SerializedName("correct_answer")
    private String correctAnswer;
    @SerializedName("correct_password")
    private String correctPassword;
    @SerializedName("coupon")
    private String coupon;
    @SerializedName("coupon_can_submit_in_next_step")
    private String couponCanSubmitInNextStep;
    @SerializedName("coupon_cant_be_empty")
    private String couponCantBeEmpty;
    @SerializedName("coupon_successfully_submitted")
    private String couponSuccessfullySubmitted;
    @SerializedName("create_new_ticket")
    private String createNewTicket;
    @SerializedName("create_ticket")
    private String createTicket;
    @SerializedName("creating_payment_bill")
    private String creatingPaymentBill;
    @SerializedName("credit_card_number")
    private String creditCardNumber;
    @SerializedName("currency")
    private String currency;
    @SerializedName("current_name")
    private String currentName;
    @SerializedName("dark_theme")
    private String darkTheme;
    @SerializedName("dark_theme_by_os")
    private String darkThemeByOs;
    @SerializedName("dark_theme_is_controlling_by_os_you_cant_change_it")
    private String darkThemeIsControllingByOsYouCantChangeIt;
    @SerializedName("data_wont_save_if_leave_this_page")
    private String dataWontSaveIfLeaveThisPage;
    @SerializedName("dear_welcome")
    private String dearWelcome;
    /**
     * delete is not a reserved word in Java, so this key, unlike new and return further down, can
     * keep a field of the same name.
     */
    @SerializedName("delete")
    private String delete;
    @SerializedName("delete_coupon")
    private String deleteCoupon;
    @SerializedName("depended_quiz")
    private String dependedQuiz;
    @SerializedName("descriptive_answer")
    private String descriptiveAnswer;
    @SerializedName("descriptive_answers")
    private String descriptiveAnswers;
    @SerializedName("device_limit_exceed")
    private String deviceLimitExceed;
    @SerializedName("discount")
    private String discount;
    @SerializedName("donate")
    private String donate;
    @SerializedName("dont_close_this_page_until_get_response")
    private String dontCloseThisPageUntilGetResponse;
    @SerializedName("dont_have_account")
    private String dontHaveAccount;
    @SerializedName("download_complete")
    private String downloadComplete;
    @SerializedName("download_error_please_try_again")
    private String downloadErrorPleaseTryAgain;
    @SerializedName("download_file")
    private String downloadFile;
    @SerializedName("download_paused_to_resume_click_on_resume")
    private String downloadPausedToResumeClickOnResume;
    @SerializedName("download_product")
    private String downloadProduct;
    @SerializedName("downloading")
    private String downloading;
    @SerializedName("duplicate_email")
    private String duplicateEmail;
    @SerializedName("duplicate_phone")
    private String duplicatePhone;
    @SerializedName("edit_explain")
    private String editExplain;
    @SerializedName("edit_info")
    private String editInfo;
    @SerializedName("edit_profile")
    private String editProfile;
    @SerializedName("email")
    private String email;
    @SerializedName("email_added_successfully")
    private String emailAddedSuccessfully;
    @SerializedName("email_address_is_not_valid")
    private String emailAddressIsNotValid;
    @SerializedName("email_cant_be_empty")
    private String emailCantBeEmpty;
    @SerializedName("email_changed_successfully")
    private String emailChangedSuccessfully;
    @SerializedName("email_is_not_inserted")
    private String emailIsNotInserted;
    @SerializedName("email_is_not_verified")
    private String emailIsNotVerified;
    @SerializedName("email_is_verified")
    private String emailIsVerified;
    @SerializedName("email_is_wrong")
    private String emailIsWrong;
    @SerializedName("email_or_phone")
    private String emailOrPhone;
    @SerializedName("email_verified_successfully")
    private String emailVerifiedSuccessfully;
    @SerializedName("enter")
    private String enter;
    @SerializedName("enter_address_first")
    private String enterAddressFirst;
    /**
     * enter_at_least_3_chars and please_enter_atleast_3_chars are distinct keys with distinct
     * fields. The digit is only part of each key's name, and nothing here counts characters or
     * checks a minimum.
     */
    @SerializedName("enter_at_least_3_chars")
    private String enterAtLeast3Chars;
    @SerializedName("enter_coupon")
    private String enterCoupon;
    @SerializedName("enter_order_notes_here")
    private String enterOrderNotesHere;
    @SerializedName("enter_otp_and_your_new_password")
    private String enterOtpAndYourNewPassword;
    @SerializedName("enter_otp_in_box")
    private String enterOtpInBox;
    @SerializedName("enter_text_to_search")
    private String enterTextToSearch;
    @SerializedName("enter_to_app")
    private String enterToApp;
    @SerializedName("entered_input_is_wrong")
    private String enteredInputIsWrong;
    @SerializedName("error")
    private String error;
    @SerializedName("error_cant_execute_file")
    private String errorCantExecuteFile;
    @SerializedName("error_cant_load_image")
    private String errorCantLoadImage;
    /**
     * error_file_is_malformed and malformed_error are stored separately; a JSON that carries only
     * one of them leaves the other getter returning null.
     */
    @SerializedName("error_file_is_malformed")
    private String errorFileIsMalformed;
    @SerializedName("error_format_is_not_supported")
    private String errorFormatIsNotSupported;
    @SerializedName("error_in_receive_wallet_balance")
    private String errorInReceiveWalletBalance;
    /**
     * error_io_error here and io_error further down are two keys and two fields, with no link
     * between them in the parser or the getters.
     */
    @SerializedName("error_io_error")
    private String errorIoError;
    @SerializedName("error_no_internet")
    private String errorNoInternet;
    @SerializedName("error_server_or_internet_down")
    private String errorServerOrInternetDown;
    @SerializedName("error_server_response_unsuccessful")
    private String errorServerResponseUnsuccessful;
    /**
     * The 500 belongs to the key text only, since this class reads no response codes.
     * error_server_response_unsuccessful just above is a separate key and is not used as a
     * fallback when this one is missing.
     */
    @SerializedName("error_server_response_unsuccessful_500")
    private String errorServerResponseUnsuccessful500;
    /**
     * error_timeout_error and timeout_error are independent; filling one does not fill the other.
     */
    @SerializedName("error_timeout_error")
    private String errorTimeoutError;
    /**
     * error_unknown and unknown_error are distinct keys with distinct fields, so code reading one
     * of them gets null whenever the JSON supplies only the other.
     */
    @SerializedName("error_unknown")
    private String errorUnknown;
    @SerializedName("error_while_connecting_to_market_gateway")
    private String errorWhileConnectingToMarketGateway;
    @SerializedName("error_wrong_json_type")
    private String errorWrongJsonType;
    @SerializedName("error_wrong_response_body")
    private String errorWrongResponseBody;
    /**
     * No maximum item count is stored or checked here; only the message text under this key is
     * held.
     */
    @SerializedName("every_user_can_add_max_x_items_to_cart")
    private String everyUserCanAddMaxXItemsToCart;
    /**
     * The key is matched letter for letter, digits included, so the supplier must send it exactly
     * as written in this annotation; changing it on one side only leaves the field null without
     * any error.
     */
    @SerializedName("every_x_inccorect_answer_will_remove_1_correct")
    private String everyXInccorectAnswerWillRemove1Correct;
    @SerializedName("exit")
    private String exit;
    @SerializedName("exit_quiz")
    private String exitQuiz;
    @SerializedName("expire")
    private String expire;
    @SerializedName("expired")
    private String expired;
    @SerializedName("factor_id")
    private String factorId;
    @SerializedName("factor_submit_date")
    private String factorSubmitDate;
    @SerializedName("failure")
    private String failure;
    @SerializedName("favorites")
    private String favorites;
    @SerializedName("fields_cant_be_empty")
    private String fieldsCantBeEmpty;
    @SerializedName("file_format")
    private String fileFormat;
    @SerializedName("file_format_is_not_allowed")
    private String fileFormatIsNotAllowed;
    @SerializedName("final_factor_amount")
    private String finalFactorAmount;
    @SerializedName("final_payment_amount")
    private String finalPaymentAmount;
    @SerializedName("find_in_page")
    private String findInPage;
    @SerializedName("finish_quiz")
    private String finishQuiz;
    @SerializedName("finish_the_exam")
    private String finishTheExam;
    @SerializedName("finishing_quiz_failed")
    private String finishingQuizFailed;
    @SerializedName("finishing_quiz_with_submit_data")
    private String finishingQuizWithSubmitData;
    /**
     * Each font label has its own key and field, with no shared list or enum behind them. Adding a
     * label means one more annotated field and one more getter, and the class cannot enumerate the
     * font keys it holds.
     */
    @SerializedName("font_dana")
    private String fontDana;
    @SerializedName("font_line_spacing")
    private String fontLineSpacing;
    @SerializedName("font_sahel")
    private String fontSahel;
    @SerializedName("font_sans")
    private String fontSans;
    @SerializedName("font_shabnam")
    private String fontShabnam;
    @SerializedName("font_vazir")
    private String fontVazir;
    @SerializedName("font_yekan")
    private String fontYekan;
    /**
     * Gson reflects over every non-static, non-transient field, and all fields here are plain
     * instance fields, so each one takes part in parsing; none is excluded.
     */
    @SerializedName("force_login_note")
    private String forceLoginNote;
    @SerializedName("force_logout_happened")
    private String forceLogoutHappened;
    @SerializedName("forget_password")
    private String forgetPassword;
    @SerializedName("form")
    private String form;
    @SerializedName("form_is_currently_disabled")
    private String formIsCurrentlyDisabled;
    @SerializedName("form_is_empty")
    private String formIsEmpty;
    @SerializedName("form_is_not_active")
    private String formIsNotActive;
    @SerializedName("form_is_not_active_desc")
    private String formIsNotActiveDesc;
    @SerializedName("form_need_login_desc")
    private String formNeedLoginDesc;
    @SerializedName("form_order")
    private String formOrder;
    @SerializedName("form_order_canceled")
    private String formOrderCanceled;
    @SerializedName("form_order_checking")
    private String formOrderChecking;
    @SerializedName("form_order_final_payment_amount")
    private String formOrderFinalPaymentAmount;
    @SerializedName("form_order_finished")
    private String formOrderFinished;
    @SerializedName("form_order_has_paid")
    private String formOrderHasPaid;
    @SerializedName("form_order_logs")
    private String formOrderLogs;
    @SerializedName("form_order_need_changes")
    private String formOrderNeedChanges;
    @SerializedName("form_order_need_resubmit")
    private String formOrderNeedResubmit;
    @SerializedName("form_order_need_resubmit_note")
    private String formOrderNeedResubmitNote;
    @SerializedName("form_order_not_exist")
    private String formOrderNotExist;
    @SerializedName("form_order_number")
    private String formOrderNumber;
    @SerializedName("form_order_receiving")
    private String formOrderReceiving;
    @SerializedName("form_order_refunded")
    private String formOrderRefunded;
    @SerializedName("form_order_reply_text")
    private String formOrderReplyText;
    @SerializedName("form_order_resubmit")
    private String formOrderResubmit;
    @SerializedName("form_order_status")
    private String formOrderStatus;
    @SerializedName("form_order_submission_successful")
    private String formOrderSubmissionSuccessful;
    @SerializedName("form_order_submit_reply")
    private String formOrderSubmitReply;
    @SerializedName("form_order_submit_reply_btn")
    private String formOrderSubmitReplyBtn;
    @SerializedName("form_order_submitted")
    private String formOrderSubmitted;
    @SerializedName("form_order_waiting")
    private String formOrderWaiting;
    @SerializedName("form_order_working")
    private String formOrderWorking;
    @SerializedName("form_resubmission_response_submitted")
    private String formResubmissionResponseSubmitted;
    @SerializedName("form_resubmission_successful")
    private String formResubmissionSuccessful;
    @SerializedName("form_submission_successful")
    private String formSubmissionSuccessful;
    @SerializedName("free")
    private String free;
    @SerializedName("free_shipping")
    private String freeShipping;
    @SerializedName("free_shipping_for_more_x_carts")
    private String freeShippingForMoreXCarts;
    @SerializedName("gallery_is_empty")
    private String galleryIsEmpty;
    @SerializedName("gateway_is_offline_and_you_cant_purchase")
    private String gatewayIsOfflineAndYouCantPurchase;
    @SerializedName("gateway_settings_is_not_correct")
    private String gatewaySettingsIsNotCorrect;
    @SerializedName("go_to_bottom")
    private String goToBottom;
    @SerializedName("go_to_top")
    private String goToTop;
    @SerializedName("goto_depended_quiz")
    private String gotoDependedQuiz;
    @SerializedName("goto_next")
    private String gotoNext;
    @SerializedName("goto_permissions_settings")
    private String gotoPermissionsSettings;
    @SerializedName("guest_user_welcome")
    private String guestUserWelcome;
    @SerializedName("high")
    private String high;
    /**
     * The field iAgreedTo gets the getter getIAgreedTo. Gson ignores getter names entirely, so
     * this capitalisation has no effect on parsing, but the java.beans Introspector keeps a name
     * whose first two letters are upper case as it is and reports the property as IAgreedTo.
     */
    @SerializedName("i_agreed_to")
    private String iAgreedTo;
    @SerializedName("if_you_already_purchased_any_subscribe_please_login")
    private String ifYouAlreadyPurchasedAnySubscribePleaseLogin;
    @SerializedName("if_you_already_purchased_this_single_post_please_login")
    private String ifYouAlreadyPurchasedThisSinglePostPleaseLogin;
    @SerializedName("image")
    private String image;
    /**
     * in is not a reserved word in Java, so the field can carry the same name as its key.
     */
    @SerializedName("in")
    private String in;
    @SerializedName("in_reply")
    private String inReply;
    @SerializedName("in_stock")
    private String inStock;
    @SerializedName("incase_you_have_not_redirect_to_form_order_note")
    private String incaseYouHaveNotRedirectToFormOrderNote;
    @SerializedName("incorrect_answer")
    private String incorrectAnswer;
    @SerializedName("increase_balance")
    private String increaseBalance;
    @SerializedName("increase_wallet_balance")
    private String increaseWalletBalance;
    @SerializedName("io_error")
    private String ioError;
    @SerializedName("is_required")
    private String isRequired;
    @SerializedName("item_is_removed_due_to_unavailability")
    private String itemIsRemovedDueToUnavailability;
    @SerializedName("item_not_found")
    private String itemNotFound;
    /**
     * The price-increase, price-reduction and quantity-change texts are returned exactly as
     * received; no amounts or quantities are stored or combined with them here.
     */
    @SerializedName("item_price_is_increased_by_x")
    private String itemPriceIsIncreasedByX;
    @SerializedName("item_price_is_reduced_by_x")
    private String itemPriceIsReducedByX;
    @SerializedName("item_quantity_is_decreased_from_x_to_y")
    private String itemQuantityIsDecreasedFromXToY;
    @SerializedName("item_specs_is_updated")
    private String itemSpecsIsUpdated;
    /**
     * new is a reserved word in Java and cannot name a field, so the key new is bound to newText
     * through this annotation. Its getter is getJsonMemberNew, which follows neither the key nor
     * the field name.
     */
    @SerializedName("new")
    private String newText;
    /**
     * return cannot name a field for the same reason, so it is bound to returnText, with the
     * getter getJsonMemberReturn.
     */
    @SerializedName("return")
    private String returnText;
    @SerializedName("jump_to_next_next")
    private String jumpToNextNext;
    @SerializedName("jump_to_next_prev")
    private String jumpToNextPrev;
    @SerializedName("jump_to_next_question")
    private String jumpToNextQuestion;
    @SerializedName("jump_to_previous_question")
    private String jumpToPreviousQuestion;
    @SerializedName("keep_light_on")
    private String keepLightOn;
    @SerializedName("key_compared_with_your_last_answer")
    private String keyComparedWithYourLastAnswer;
    @SerializedName("label_intent_opener")
    private String labelIntentOpener;
    /**
     * The label_ keys, product variants included, are separate fields; the class holds no type
     * code and does not pick a label for any item.
     */
    @SerializedName("label_page")
    private String labelPage;
    @SerializedName("label_post")
    private String labelPost;
    @SerializedName("label_product")
    private String labelProduct;
    @SerializedName("label_product_digital")
    private String labelProductDigital;
    @SerializedName("label_product_service")
    private String labelProductService;
    @SerializedName("label_product_virtual")
    private String labelProductVirtual;
    @SerializedName("last_update_at")
    private String lastUpdateAt;
    @SerializedName("link_has_been_copied")
    private String linkHasBeenCopied;
    @SerializedName("loading")
    private String loading;
    @SerializedName("loading_poll")
    private String loadingPoll;
    @SerializedName("logedin_devices_sessions")
    private String logedinDevicesSessions;
    @SerializedName("logging_out_please_wait")
    private String loggingOutPleaseWait;
    @SerializedName("login")
    private String login;
    @SerializedName("login_or_signup")
    private String loginOrSignup;
    @SerializedName("login_to_submit_comments")
    private String loginToSubmitComments;
    @SerializedName("login_to_submit_ticket")
    private String loginToSubmitTicket;
    @SerializedName("logout")
    private String logout;
    @SerializedName("low")
    private String low;
    @SerializedName("main_menu_header_logo_text")
    private String mainMenuHeaderLogoText;
    /**
     * malformed_error is independent of error_file_is_malformed above, and nothing in the getters
     * falls back from one to the other.
     */
    @SerializedName("malformed_error")
    private String malformedError;
    @SerializedName("max_device_to_login")
    private String maxDeviceToLogin;
    /**
     * The class enforces no search length. The 100 exists only in the key and field names, so this
     * text stays unchanged if a limit changes elsewhere, unless the key itself is renamed on both
     * sides.
     */
    @SerializedName("max_string_to_search_100_chars")
    private String maxStringToSearch100Chars;
    @SerializedName("maybe_later")
    private String maybeLater;
    @SerializedName("melli_code")
    private String melliCode;
    @SerializedName("message_is_too_short")
    private String messageIsTooShort;
    @SerializedName("message_text")
    private String messageText;
    @SerializedName("messages")
    private String messages;
    @SerializedName("middle")
    private String middle;
    @SerializedName("minimum_grade_to_pass_the_exam")
    private String minimumGradeToPassTheExam;
    @SerializedName("minutes")
    private String minutes;
    @SerializedName("months")
    private String months;
    @SerializedName("move_to_caching")
    private String moveToCaching;
    /**
     * This text comes back unchanged; no multiplication or filling of values happens in this
     * class.
     */
    @SerializedName("multiply_x_in_x_is")
    private String multiplyXInXIs;
    /**
     * No character count is checked here; the class only keeps the text received under this key.
     */
    @SerializedName("must_be_at_least_x_characters")
    private String mustBeAtLeastXCharacters;
    @SerializedName("name")
    private String name;
    @SerializedName("name_cant_be_empty")
    private String nameCantBeEmpty;
    @SerializedName("navigation_drawer_header_text")
    private String navigationDrawerHeaderText;
    @SerializedName("need_to_login_to_buy_product")
    private String needToLoginToBuyProduct;
    @SerializedName("new_amount_to_pay")
    private String newAmountToPay;
    @SerializedName("new_email")
    private String newEmail;
    @SerializedName("new_email_desc")
    private String newEmailDesc;
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("new_phone")
    private String newPhone;
    @SerializedName("new_phone_desc")
    private String newPhoneDesc;
    @SerializedName("new_selected_name")
    private String newSelectedName;
    @SerializedName("newer_on_top")
    private String newerOnTop;
    @SerializedName("next")
    private String next;
    @SerializedName("next_post")
    private String nextPost;
    @SerializedName("no_address_submitted")
    private String noAddressSubmitted;
    @SerializedName("no_comments_submitted")
    private String noCommentsSubmitted;
    @SerializedName("no_descriptive_answer_defined_for_this_question")
    private String noDescriptiveAnswerDefinedForThisQuestion;
    @SerializedName("no_donate_has_found")
    private String noDonateHasFound;
    @SerializedName("no_file_is_uploaded")
    private String noFileIsUploaded;
    @SerializedName("no_gateway_found_for_this_payment_method")
    private String noGatewayFoundForThisPaymentMethod;
    @SerializedName("no_gateway_is_selected")
    private String noGatewayIsSelected;
    @SerializedName("no_gateway_selected_for_this_payment_method")
    private String noGatewaySelectedForThisPaymentMethod;
    @SerializedName("no_item_found")
    private String noItemFound;
    @SerializedName("no_message_found")
    private String noMessageFound;
    @SerializedName("no_name_gallery")
    private String noNameGallery;
    @SerializedName("no_order_yet_submitted")
    private String noOrderYetSubmitted;
    @SerializedName("no_payment_method")
    private String noPaymentMethod;
    @SerializedName("no_purchase_has_found")
    private String noPurchaseHasFound;
    @SerializedName("no_subscribe_has_found")
    private String noSubscribeHasFound;
    /**
     * no_ticket_has_founded and there_is_no_ticket are two unrelated keys to the parser, each with
     * its own field.
     */
    @SerializedName("no_ticket_has_founded")
    private String noTicketHasFounded;
    @SerializedName("not_paid")
    private String notPaid;
    @SerializedName("nothing_found")
    private String nothingFound;
    @SerializedName("nothing_found_for_your_search")
    private String nothingFoundForYourSearch;
    @SerializedName("number")
    private String number;
    @SerializedName("ok")
    private String ok;
    @SerializedName("only_admins_can_open_app")
    private String onlyAdminsCanOpenApp;
    @SerializedName("only_show_in_stock_products")
    private String onlyShowInStockProducts;
    @SerializedName("open_file")
    private String openFile;
    @SerializedName("open_folder")
    private String openFolder;
    @SerializedName("open_in_chrome")
    private String openInChrome;
    /**
     * For most of the order_ states the JSON has a title key and a separate _desc key, and each is
     * parsed on its own. A JSON that supplies only the title leaves the matching _desc getter
     * returning null. order_has_changed_desc has no title key among these fields.
     */
    @SerializedName("order")
    private String order;
    @SerializedName("order_cancel_request_submitted")
    private String orderCancelRequestSubmitted;
    @SerializedName("order_canceled")
    private String orderCanceled;
    @SerializedName("order_canceled_byuser")
    private String orderCanceledByuser;
    @SerializedName("order_canceled_byuser_desc")
    private String orderCanceledByuserDesc;
    @SerializedName("order_canceled_desc")
    private String orderCanceledDesc;
    @SerializedName("order_checking")
    private String orderChecking;
    @SerializedName("order_checking_desc")
    private String orderCheckingDesc;
    @SerializedName("order_finished")
    private String orderFinished;
    @SerializedName("order_finished_desc")
    private String orderFinishedDesc;
    @SerializedName("order_has_changed_desc")
    private String orderHasChangedDesc;
    @SerializedName("order_has_paid")
    private String orderHasPaid;
    @SerializedName("order_has_submitted")
    private String orderHasSubmitted;
    @SerializedName("order_items")
    private String orderItems;
    @SerializedName("order_not_found")
    private String orderNotFound;
    @SerializedName("order_note")
    private String orderNote;
    @SerializedName("order_notes")
    private String orderNotes;
    @SerializedName("order_refunded")
    private String orderRefunded;
    @SerializedName("order_refunded_desc")
    private String orderRefundedDesc;
    @SerializedName("order_return_req_byuser")
    private String orderReturnReqByuser;
    @SerializedName("order_return_req_byuser_desc")
    private String orderReturnReqByuserDesc;
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("order_submit_date")
    private String orderSubmitDate;
    @SerializedName("order_summary")
    private String orderSummary;
    @SerializedName("order_total")
    private String orderTotal;
    @SerializedName("order_user_note")
    private String orderUserNote;
    @SerializedName("order_waiting")
    private String orderWaiting;
    @SerializedName("order_waiting_desc")
    private String orderWaitingDesc;
    @SerializedName("order_waiting_for_payment")
    private String orderWaitingForPayment;
    @SerializedName("order_working")
    private String orderWorking;
    @SerializedName("order_working_desc")
    private String orderWorkingDesc;
    @SerializedName("orders")
    private String orders;
    @SerializedName("otp_cant_be_empty")
    private String otpCantBeEmpty;
    /**
     * The 4 is part of the key only; no length check on any input happens in this class.
     */
    @SerializedName("otp_cant_be_less_than_4_letter")
    private String otpCantBeLessThan4Letter;
    @SerializedName("out_of_stock")
    private String outOfStock;
    @SerializedName("page_is_under_construction_note")
    private String pageIsUnderConstructionNote;
    @SerializedName("paid")
    private String paid;
    @SerializedName("pass_depended_quiz_first_before_start_this_post")
    private String passDependedQuizFirstBeforeStartThisPost;
    @SerializedName("pass_depended_quiz_first_before_start_this_quiz")
    private String passDependedQuizFirstBeforeStartThisQuiz;
    @SerializedName("password")
    private String password;
    @SerializedName("password_cant_be_empty")
    private String passwordCantBeEmpty;
    @SerializedName("password_cant_contains_non_latin_chars")
    private String passwordCantContainsNonLatinChars;
    /**
     * No password length is known or checked here; this field holds just the message text sent
     * under this key.
     */
    @SerializedName("password_must_be_at_least_n_chars")
    private String passwordMustBeAtLeastNChars;
    @SerializedName("password_protected")
    private String passwordProtected;
    @SerializedName("password_successfully_changed")
    private String passwordSuccessfullyChanged;
    @SerializedName("pause_download")
    private String pauseDownload;
    @SerializedName("pay_and_charge")
    private String payAndCharge;
    @SerializedName("pay_at_des")
    private String payAtDes;
    @SerializedName("pay_donate")
    private String payDonate;
    @SerializedName("pay_now")
    private String payNow;
    /**
     * This key is matched exactly as spelled in the annotation, so the JSON supplier must use the
     * same spelling for the value to arrive.
     */
    @SerializedName("pay_with_bank_trasnfer")
    private String payWithBankTrasnfer;
    @SerializedName("payable")
    private String payable;
    @SerializedName("payment")
    private String payment;
    @SerializedName("payment_data_saved")
    private String paymentDataSaved;
    @SerializedName("payment_data_saving_failed")
    private String paymentDataSavingFailed;
    @SerializedName("payment_finished_with_failure")
    private String paymentFinishedWithFailure;
    @SerializedName("payment_finished_with_user_canceled")
    private String paymentFinishedWithUserCanceled;
    @SerializedName("payment_form_order_with_number")
    private String paymentFormOrderWithNumber;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("payment_order_with_number")
    private String paymentOrderWithNumber;
    @SerializedName("payment_successfully_done")
    private String paymentSuccessfullyDone;
    @SerializedName("pdf_loading")
    private String pdfLoading;
    @SerializedName("permission_denied_please_do_active_from_settings")
    private String permissionDeniedPleaseDoActiveFromSettings;
    @SerializedName("permission_denied_please_grant_permission")
    private String permissionDeniedPleaseGrantPermission;
    @SerializedName("phone")
    private String phone;
    @SerializedName("phone_added_successfully")
    private String phoneAddedSuccessfully;
    @SerializedName("phone_cant_be_empty")
    private String phoneCantBeEmpty;
    @SerializedName("phone_changed_successfully")
    private String phoneChangedSuccessfully;
    @SerializedName("phone_is_not_inserted")
    private String phoneIsNotInserted;
    @SerializedName("phone_is_not_verified")
    private String phoneIsNotVerified;
    @SerializedName("phone_is_verified")
    private String phoneIsVerified;
    @SerializedName("phone_is_wrong")
    private String phoneIsWrong;
    @SerializedName("phone_start_with_zero")
    private String phoneStartWithZero;
    @SerializedName("phone_verified_successfully")
    private String phoneVerifiedSuccessfully;
    @SerializedName("please_check_if_bazaar_in_not_installed")
    private String pleaseCheckIfBazaarInNotInstalled;
    @SerializedName("please_check_if_myket_in_not_installed")
    private String pleaseCheckIfMyketInNotInstalled;
    @SerializedName("please_enter_address")
    private String pleaseEnterAddress;
    @SerializedName("please_enter_atleast_3_chars")
    private String pleaseEnterAtleast3Chars;
    @SerializedName("please_enter_captcha")
    private String pleaseEnterCaptcha;
    @SerializedName("please_enter_explain_field")
    private String pleaseEnterExplainField;
    @SerializedName("please_enter_reply_text")
    private String pleaseEnterReplyText;
    @SerializedName("please_enter_reply_text_and_upload_file")
    private String pleaseEnterReplyTextAndUploadFile;
    @SerializedName("please_fill_atleast_one_input_of_transfer_proves")
    private String pleaseFillAtleastOneInputOfTransferProves;
    @SerializedName("please_fill_inputs_below")
    private String pleaseFillInputsBelow;
    @SerializedName("please_fill_the_required_inputs")
    private String pleaseFillTheRequiredInputs;
    @SerializedName("please_install_cafebazaar_app")
    private String pleaseInstallCafebazaarApp;
    @SerializedName("please_install_myket_app")
    private String pleaseInstallMyketApp;
    @SerializedName("please_login_to_purchase")
    private String pleaseLoginToPurchase;
    @SerializedName("please_login_to_take_the_exam")
    private String pleaseLoginToTakeTheExam;
    @SerializedName("please_remove_at_least_one_login_session")
    private String pleaseRemoveAtLeastOneLoginSession;
    @SerializedName("please_retry")
    private String pleaseRetry;
    @SerializedName("please_select_province_first")
    private String pleaseSelectProvinceFirst;
    @SerializedName("please_select_shipping_method")
    private String pleaseSelectShippingMethod;
    @SerializedName("please_transfer_money_to_card_explain")
    private String pleaseTransferMoneyToCardExplain;
    @SerializedName("please_upload_file")
    private String pleaseUploadFile;
    @SerializedName("please_wait")
    private String pleaseWait;
    @SerializedName("please_watch_full_ad_to_open_post")
    private String pleaseWatchFullAdToOpenPost;
    @SerializedName("poll")
    private String poll;
    @SerializedName("poll_has_ended")
    private String pollHasEnded;
    @SerializedName("poll_is_active")
    private String pollIsActive;
    @SerializedName("post_is_empty")
    private String postIsEmpty;
    @SerializedName("post_is_not_in_correct_format_to_render")
    private String postIsNotInCorrectFormatToRender;
    @SerializedName("post_is_under_construction")
    private String postIsUnderConstruction;
    @SerializedName("post_need_login")
    private String postNeedLogin;
    @SerializedName("post_need_login_note")
    private String postNeedLoginNote;
    /**
     * The 404 is part of the key name; no status code is read or compared anywhere in this class.
     */
    @SerializedName("post_not_found_404_error")
    private String postNotFound404Error;
    @SerializedName("post_tracking_code")
    private String postTrackingCode;
    @SerializedName("post_tracking_code_copied")
    private String postTrackingCodeCopied;
    @SerializedName("postal_address")
    private String postalAddress;
    @SerializedName("postal_code")
    private String postalCode;
    /**
     * pp_mini_info1 to pp_mini_info6 are six separate keys mapped one to one onto six fields, not
     * an array. A seventh entry in the JSON under a new key would be ignored until a field and
     * getter are added for it.
     */
    @SerializedName("pp_mini_info1")
    private String ppMiniInfo1;
    @SerializedName("pp_mini_info2")
    private String ppMiniInfo2;
    @SerializedName("pp_mini_info3")
    private String ppMiniInfo3;
    @SerializedName("pp_mini_info4")
    private String ppMiniInfo4;
    @SerializedName("pp_mini_info5")
    private String ppMiniInfo5;
    @SerializedName("pp_mini_info6")
    private String ppMiniInfo6;
    @SerializedName("pp_second_guarantee_txt")
    private String ppSecondGuaranteeTxt;
    @SerializedName("pp_third_guarantee_txt")
    private String ppThirdGuaranteeTxt;
    @SerializedName("preview_of_post")
    private String previewOfPost;
    @SerializedName("previous_post")
    private String previousPost;
    @SerializedName("priority")
    private String priority;
    @SerializedName("product_barcode")
    private String productBarcode;
    @SerializedName("product_buyer")
    private String productBuyer;
    @SerializedName("product_favorites")
    private String productFavorites;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_is_under_construction")
    private String productIsUnderConstruction;
    @SerializedName("product_link_has_been_copied")
    private String productLinkHasBeenCopied;
    @SerializedName("province")
    private String province;
    @SerializedName("purchase")
    private String purchase;
    @SerializedName("question_count")
    private String questionCount;
    @SerializedName("question_duration")
    private String questionDuration;
    @SerializedName("quiz_custom_numbering")
    private String quizCustomNumbering;
    @SerializedName("quiz_explain")
    private String quizExplain;
    @SerializedName("quiz_failed")
    private String quizFailed;
    @SerializedName("quiz_is_not_active")
    private String quizIsNotActive;
    @SerializedName("quiz_key_compare_table")
    private String quizKeyCompareTable;
    @SerializedName("quiz_passed")
    private String quizPassed;
    @SerializedName("quiz_results_are_not_available_yet")
    private String quizResultsAreNotAvailableYet;
    @SerializedName("quiz_start_btn")
    private String quizStartBtn;
    @SerializedName("quiz_time_up")
    private String quizTimeUp;
    @SerializedName("read_details_and_buy_subscribe")
    private String readDetailsAndBuySubscribe;
    @SerializedName("receiver")
    private String receiver;
    @SerializedName("receiver_phone")
    private String receiverPhone;
    @SerializedName("redirect_done")
    private String redirectDone;
    @SerializedName("refresh")
    private String refresh;
    @SerializedName("register")
    private String register;
    @SerializedName("remember_password_for_this_post")
    private String rememberPasswordForThisPost;
    @SerializedName("remove_from_favorite")
    private String removeFromFavorite;
    @SerializedName("remove_from_favorites_done")
    private String removeFromFavoritesDone;
    @SerializedName("remove_session")
    private String removeSession;
    @SerializedName("reply")
    private String reply;
    @SerializedName("request_cancel_the_order")
    private String requestCancelTheOrder;
    @SerializedName("request_cancel_the_order_desc")
    private String requestCancelTheOrderDesc;
    @SerializedName("request_return_the_order")
    private String requestReturnTheOrder;
    @SerializedName("resend_form")
    private String resendForm;
    @SerializedName("resend_form_for_ordering_number")
    private String resendFormForOrderingNumber;
    @SerializedName("resend_otp")
    private String resendOtp;
    @SerializedName("resend_otp_in")
    private String resendOtpIn;
    @SerializedName("resume_download")
    private String resumeDownload;
    @SerializedName("retry")
    private String retry;
    /**
     * These two return_is_not_possible keys differ only by the not-answered wording; they are
     * independent fields, and the class does not choose between them.
     */
    @SerializedName("return_is_not_possible_and_you_not_answered_yet_are_you_going_to_next_question")
    private String returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    @SerializedName("return_is_not_possible_are_you_going_to_next_question")
    private String returnIsNotPossibleAreYouGoingToNextQuestion;
    @SerializedName("return_request_explain")
    private String returnRequestExplain;
    @SerializedName("return_to_homepage")
    private String returnToHomepage;
    @SerializedName("return_to_track_form_order")
    private String returnToTrackFormOrder;
    @SerializedName("review")
    private String review;
    @SerializedName("rules_and_condition")
    private String rulesAndCondition;
    @SerializedName("save")
    private String save;
    @SerializedName("save_address")
    private String saveAddress;
    @SerializedName("save_and_resubmit_form")
    private String saveAndResubmitForm;
    @SerializedName("save_to_gallery")
    private String saveToGallery;
    @SerializedName("saved_at")
    private String savedAt;
    @SerializedName("saving_payment_data")
    private String savingPaymentData;
    @SerializedName("search")
    private String search;
    @SerializedName("search_everywhere")
    private String searchEverywhere;
    @SerializedName("search_in")
    private String searchIn;
    @SerializedName("search_in_contents")
    private String searchInContents;
    @SerializedName("search_in_items")
    private String searchInItems;
    @SerializedName("search_in_titles")
    private String searchInTitles;
    @SerializedName("search_list_header_things_founded_in_cats")
    private String searchListHeaderThingsFoundedInCats;
    @SerializedName("search_list_header_things_founded_in_posts")
    private String searchListHeaderThingsFoundedInPosts;
    @SerializedName("search_result_by_cat_not_found")
    private String searchResultByCatNotFound;
    @SerializedName("search_result_by_post_not_found")
    private String searchResultByPostNotFound;
    @SerializedName("secondary_cat_title")
    private String secondaryCatTitle;
    @SerializedName("security_answer")
    private String securityAnswer;
    @SerializedName("security_question")
    private String securityQuestion;
    @SerializedName("see_payment_log")
    private String seePaymentLog;
    @SerializedName("see_results")
    private String seeResults;
    @SerializedName("select_an_option")
    private String selectAnOption;
    @SerializedName("select_file")
    private String selectFile;
    @SerializedName("select_font")
    private String selectFont;
    @SerializedName("select_session")
    private String selectSession;
    @SerializedName("selected_gateway_is_not_supported_in_this_version")
    private String selectedGatewayIsNotSupportedInThisVersion;
    @SerializedName("send_comment")
    private String sendComment;
    @SerializedName("send_first_comment")
    private String sendFirstComment;
    @SerializedName("send_message")
    private String sendMessage;
    @SerializedName("send_new_comment")
    private String sendNewComment;
    @SerializedName("send_new_comment_in_reply")
    private String sendNewCommentInReply;
    @SerializedName("send_new_reply_to_reopen_ticket")
    private String sendNewReplyToReopenTicket;
    @SerializedName("send_new_ticket_reply")
    private String sendNewTicketReply;
    @SerializedName("send_otp")
    private String sendOtp;
    @SerializedName("send_reply")
    private String sendReply;
    @SerializedName("sending_otp")
    private String sendingOtp;
    @SerializedName("server_error")
    private String serverError;
    /**
     * session_no_limit and unlimited further down are separate keys, so neither getter stands in
     * for the other when its key is absent.
     */
    @SerializedName("session_no_limit")
    private String sessionNoLimit;
    @SerializedName("settings")
    private String settings;
    @SerializedName("share")
    private String share;
    @SerializedName("shipping_cost")
    private String shippingCost;
    @SerializedName("shipping_method")
    private String shippingMethod;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad")
    private String showPostIsPossibleAfterWatchRewardedAd;
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad_or_buy_a_subscribe")
    private String showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe;
    @SerializedName("show_quiz_answer_key")
    private String showQuizAnswerKey;
    @SerializedName("show_quiz_descriptive_answers")
    private String showQuizDescriptiveAnswers;
    @SerializedName("show_quiz_results")
    private String showQuizResults;
    @SerializedName("show_result")
    private String showResult;
    @SerializedName("signup_done_after_admin_verify_you_can_login")
    private String signupDoneAfterAdminVerifyYouCanLogin;
    @SerializedName("skip")
    private String skip;
    @SerializedName("sort_by_most_cheap")
    private String sortByMostCheap;
    @SerializedName("sort_by_most_expensive")
    private String sortByMostExpensive;
    @SerializedName("sort_by_most_sale")
    private String sortByMostSale;
    @SerializedName("sort_by_newer")
    private String sortByNewer;
    @SerializedName("sorting")
    private String sorting;
    @SerializedName("specification")
    private String specification;
    /**
     * splash_loading_text is its own key and does not fall back to loading or pdf_loading when
     * missing.
     */
    @SerializedName("splash_loading_text")
    private String splashLoadingText;
    @SerializedName("start")
    private String start;
    @SerializedName("starting_quiz")
    private String startingQuiz;
    @SerializedName("starting_quiz_failed")
    private String startingQuizFailed;
    @SerializedName("status")
    private String status;
    @SerializedName("subject")
    private String subject;
    @SerializedName("submit")
    private String submit;
    @SerializedName("submit_and_enter")
    private String submitAndEnter;
    @SerializedName("submit_changes")
    private String submitChanges;
    @SerializedName("submit_new_address")
    private String submitNewAddress;
    @SerializedName("submit_new_password")
    private String submitNewPassword;
    @SerializedName("submit_new_ticket")
    private String submitNewTicket;
    @SerializedName("submit_otp")
    private String submitOtp;
    @SerializedName("submit_request")
    private String submitRequest;
    @SerializedName("submit_return_request")
    private String submitReturnRequest;
    @SerializedName("submit_return_request_desc")
    private String submitReturnRequestDesc;
    @SerializedName("submitting_request")
    private String submittingRequest;
    @SerializedName("subscribe_is_not_extendable")
    private String subscribeIsNotExtendable;
    @SerializedName("subscribe_purchase_or_extension")
    private String subscribePurchaseOrExtension;
    @SerializedName("subscribes")
    private String subscribes;
    @SerializedName("success")
    private String success;
    @SerializedName("successful_login")
    private String successfulLogin;
    @SerializedName("super_simple_dialog_confirm_text")
    private String superSimpleDialogConfirmText;
    @SerializedName("system_note")
    private String systemNote;
    @SerializedName("tertiary_cat_title")
    private String tertiaryCatTitle;
    @SerializedName("text_copied_to_clipboard")
    private String textCopiedToClipboard;
    @SerializedName("text_size")
    private String textSize;
    @SerializedName("thank_you_for_your_shopping")
    private String thankYouForYourShopping;
    @SerializedName("thank_you_for_your_support")
    private String thankYouForYourSupport;
    @SerializedName("the_order_not_found")
    private String theOrderNotFound;
    @SerializedName("the_requested_count_is_not_available")
    private String theRequestedCountIsNotAvailable;
    @SerializedName("the_uploaded_file_size_is_more_than_limit")
    private String theUploadedFileSizeIsMoreThanLimit;
    @SerializedName("there_is_no_active_session")
    private String thereIsNoActiveSession;
    @SerializedName("there_is_no_activity_to_handle_intent")
    private String thereIsNoActivityToHandleIntent;
    @SerializedName("there_is_no_more_items_in_stock")
    private String thereIsNoMoreItemsInStock;
    @SerializedName("there_is_no_shipping_method_for_this_address")
    private String thereIsNoShippingMethodForThisAddress;
    @SerializedName("there_is_no_ticket")
    private String thereIsNoTicket;
    @SerializedName("this_order_will_deliver_to")
    private String thisOrderWillDeliverTo;
    @SerializedName("this_post_is_available_for_active_subscribers")
    private String thisPostIsAvailableForActiveSubscribers;
    @SerializedName("this_post_is_only_for_subscribed_users")
    private String thisPostIsOnlyForSubscribedUsers;
    @SerializedName("this_post_is_password_protected_enter_pass")
    private String thisPostIsPasswordProtectedEnterPass;
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("ticket_is_not_exist")
    private String ticketIsNotExist;
    @SerializedName("ticket_number")
    private String ticketNumber;
    @SerializedName("ticket_reply_text")
    private String ticketReplyText;
    @SerializedName("ticket_text")
    private String ticketText;
    @SerializedName("tickets")
    private String tickets;
    /**
     * timeout_error is parsed independently of error_timeout_error above.
     */
    @SerializedName("timeout_error")
    private String timeoutError;
    @SerializedName("today")
    private String today;
    @SerializedName("total_cart_amount")
    private String totalCartAmount;
    @SerializedName("total_cart_discount")
    private String totalCartDiscount;
    @SerializedName("track_form_order")
    private String trackFormOrder;
    @SerializedName("track_in_post_website")
    private String trackInPostWebsite;
    @SerializedName("tracking_code")
    private String trackingCode;
    /**
     * Both transfer_ keys are matched exactly as spelled in their annotations; a key sent with
     * different letters does not match and leaves the field null.
     */
    @SerializedName("transfer_trancking_code_and_description")
    private String transferTranckingCodeAndDescription;
    @SerializedName("transfer_trancking_code_img")
    private String transferTranckingCodeImg;
    @SerializedName("transfering")
    private String transfering;
    @SerializedName("transferring_to_gateway")
    private String transferringToGateway;
    @SerializedName("try_again")
    private String tryAgain;
    @SerializedName("unanswered_question")
    private String unansweredQuestion;
    @SerializedName("under_construction")
    private String underConstruction;
    /**
     * unknown_error is parsed independently of error_unknown above.
     */
    @SerializedName("unknown_error")
    private String unknownError;
    @SerializedName("unlimited")
    private String unlimited;
    @SerializedName("unsupported_field")
    private String unsupportedField;
    @SerializedName("unsupported_format")
    private String unsupportedFormat;
    /**
     * The update_ keys hold texts only; no version numbers or a force flag are stored here, so
     * nothing in this class decides between the force and normal descriptions.
     */
    @SerializedName("update_button")
    private String updateButton;
    @SerializedName("update_description_force_text")
    private String updateDescriptionForceText;
    @SerializedName("update_description_normal_text")
    private String updateDescriptionNormalText;
    @SerializedName("update_header_text")
    private String updateHeaderText;
    @SerializedName("update_new")
    private String updateNew;
    @SerializedName("update_old")
    private String updateOld;
    @SerializedName("upload_attachment_file")
    private String uploadAttachmentFile;
    @SerializedName("upload_file")
    private String uploadFile;
    @SerializedName("upload_image")
    private String uploadImage;
    @SerializedName("user")
    private String user;
    @SerializedName("user_answered")
    private String userAnswered;
    @SerializedName("user_not_found_please_register_first")
    private String userNotFoundPleaseRegisterFirst;
    @SerializedName("username")
    private String username;
    @SerializedName("username_cant_be_empty")
    private String usernameCantBeEmpty;
    @SerializedName("verify_email")
    private String verifyEmail;
    @SerializedName("verify_phone")
    private String verifyPhone;
    @SerializedName("vote")
    private String vote;
    @SerializedName("vpn_warning")
    private String vpnWarning;
    @SerializedName("waiting")
    private String waiting;
    @SerializedName("wallet")
    private String wallet;
    @SerializedName("wallet_balance")
    private String walletBalance;
    @SerializedName("wallet_balance_is_not_enough")
    private String walletBalanceIsNotEnough;
    @SerializedName("wallet_balance_not_received")
    private String walletBalanceNotReceived;
    @SerializedName("warning")
    private String warning;
    @SerializedName("watch_ad")
    private String watchAd;
    @SerializedName("watch_ad_and_show_post")
    private String watchAdAndShowPost;
    @SerializedName("with_button_below_you_will_redirect_to_gateway")
    private String withButtonBelowYouWillRedirectToGateway;
    @SerializedName("with_plus_button_create_first_ticket")
    private String withPlusButtonCreateFirstTicket;
    @SerializedName("working")
    private String working;
    @SerializedName("wrong_captcha")
    private String wrongCaptcha;
    @SerializedName("wrong_password")
    private String wrongPassword;
    /**
     * The getter for xOfYQuestionsAnswered is getXOfYQuestionsAnswered. Gson does not look at it,
     * and bean introspection reports the property as XOfYQuestionsAnswered because the first two
     * letters are upper case.
     */
    @SerializedName("x_of_y_questions_answered")
    private String xOfYQuestionsAnswered;
    @SerializedName("years")
    private String years;
    @SerializedName("yes")
    private String yes;
    @SerializedName("yes_cancel_it")
    private String yesCancelIt;
    /**
     * The several already-purchased keys in this group each fill their own field; none is derived
     * from another, and which one is shown is not decided in this class.
     */
    @SerializedName("you_already_purchased_this_item_and_you_cant_buy_again")
    private String youAlreadyPurchasedThisItemAndYouCantBuyAgain;
    @SerializedName("you_already_purchased_this_product")
    private String youAlreadyPurchasedThisProduct;
    @SerializedName("you_already_purchased_this_subscribe_and_its_not_expired")
    private String youAlreadyPurchasedThisSubscribeAndItsNotExpired;
    @SerializedName("you_already_taken_this_quiz")
    private String youAlreadyTakenThisQuiz;
    @SerializedName("you_already_taken_this_quiz_n_times")
    private String youAlreadyTakenThisQuizNTimes;
    @SerializedName("you_are_in_preview")
    private String youAreInPreview;
    @SerializedName("you_are_not_logged_in_yet")
    private String youAreNotLoggedInYet;
    @SerializedName("you_can_access_this_post_by_having_above_subscribe")
    private String youCanAccessThisPostByHavingAboveSubscribe;
    @SerializedName("you_can_access_this_post_by_having_one_of_above_subscribes")
    private String youCanAccessThisPostByHavingOneOfAboveSubscribes;
    @SerializedName("you_cant_buy_more_items")
    private String youCantBuyMoreItems;
    @SerializedName("you_cant_buy_this_number_of_items")
    private String youCantBuyThisNumberOfItems;
    /**
     * you_cant_delete_current_device_session and you_cant_delete_your_current_device_session are
     * two keys with two fields. Supplying one leaves the other's getter returning null.
     */
    @SerializedName("you_cant_delete_current_device_session")
    private String youCantDeleteCurrentDeviceSession;
    @SerializedName("you_cant_delete_your_current_device_session")
    private String youCantDeleteYourCurrentDeviceSession;
    @SerializedName("you_cant_retake_the_exam")
    private String youCantRetakeTheExam;
    @SerializedName("you_cant_signup_without_agree_with_rules")
    private String youCantSignupWithoutAgreeWithRules;
    @SerializedName("you_denid_storage_permission_with_dont_ask_again_please_grant_permission_from_settings")
    private String youDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings;
    @SerializedName("you_did_not_answered_x_questions_are_you_sure_finishing_exam")
    private String youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    @SerializedName("you_got_a_great_results")
    private String youGotAGreatResults;
    @SerializedName("you_has_already_purchased_this_item")
    private String youHasAlreadyPurchasedThisItem;
    @SerializedName("you_have_access_to_this_as_an_admin")
    private String youHaveAccessToThisAsAnAdmin;
    @SerializedName("you_have_no_active_subscribe")
    private String youHaveNoActiveSubscribe;
    @SerializedName("you_have_purchased_this_product")
    private String youHavePurchasedThisProduct;
    @SerializedName("you_logged_in_successfully")
    private String youLoggedInSuccessfully;
    @SerializedName("you_logged_out_successfully")
    private String youLoggedOutSuccessfully;
    @SerializedName("you_need_buy_subscribe_to_access_this_post")
    private String youNeedBuySubscribeToAccessThisPost;
    @SerializedName("you_need_login_to_access_this")
    private String youNeedLoginToAccessThis;
    @SerializedName("you_need_login_to_vote")
    private String youNeedLoginToVote;
    @SerializedName("you_registered_successfully")
    private String youRegisteredSuccessfully;
    @SerializedName("your_active_sessions")
    private String yourActiveSessions;
    @SerializedName("your_answer_status")
    private String yourAnswerStatus;
    @SerializedName("your_best_result")
    private String yourBestResult;
    @SerializedName("your_comment_text")
    private String yourCommentText;
    @SerializedName("your_devices_logedin")
    private String yourDevicesLogedin;
    @SerializedName("your_favorites_list_is_empty")
    private String yourFavoritesListIsEmpty;
    @SerializedName("your_form_orders")
    private String yourFormOrders;
    @SerializedName("your_payments_list")
    private String yourPaymentsList;
    @SerializedName("your_purchase_history")
    private String yourPurchaseHistory;
    @SerializedName("your_quiz_status")
    private String yourQuizStatus;
    @SerializedName("your_score")
    private String yourScore;
    @SerializedName("your_scores_chart")
    private String yourScoresChart;
    @SerializedName("your_subscribe_has_expired")
    private String yourSubscribeHasExpired;
    /**
     * Gson does not depend on field order, so a new key can go anywhere, but every SerializedName
     * string must stay unique. Gson rejects a class in which two fields declare the same JSON name
     * with an IllegalArgumentException when it builds the adapter. If one input object repeats a
     * key, the later value overwrites the earlier one in the field.
     */
    @SerializedName("your_subscribes")
    private String yourSubscribes;

    /**
     * Each getter returns its field as stored, with no default, copy or conversion. null means the
     * key was absent or explicitly null in the parsed JSON, or that the instance was created
     * directly and never parsed.
     */
    public String getAccount() {
        return account;
    }

    public String getActive() {
        return active;
    }

    public String getAddAddressAndReceiver() {
        return addAddressAndReceiver;
    }

    public String getAddEmail() {
        return addEmail;
    }

    public String getAddPhone() {
        return addPhone;
    }

    public String getAddToCart() {
        return addToCart;
    }

    public String getAddToCartIsDisabled() {
        return addToCartIsDisabled;
    }

    public String getAddToFavorite() {
        return addToFavorite;
    }

    public String getAddToFavoritesDone() {
        return addToFavoritesDone;
    }

    public String getAddedCost() {
        return addedCost;
    }

    public String getAddressAndReceiver() {
        return addressAndReceiver;
    }

    public String getAddressAndShipping() {
        return addressAndShipping;
    }

    public String getAddressHasNoChanges() {
        return addressHasNoChanges;
    }

    public String getAddressSubmittedSuccessfully() {
        return addressSubmittedSuccessfully;
    }

    public String getAdminNote() {
        return adminNote;
    }

    public String getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz() {
        return afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    }

    public String getAllAmazingDiscounts() {
        return allAmazingDiscounts;
    }

    public String getAllAmazingDiscountsWithNoTimeLimit() {
        return allAmazingDiscountsWithNoTimeLimit;
    }

    public String getAllAmazingDiscountsWithTimeLimit() {
        return allAmazingDiscountsWithTimeLimit;
    }

    public String getAllCategories() {
        return allCategories;
    }

    public String getAllOrderItemsAreRemovedDueToUnavailability() {
        return allOrderItemsAreRemovedDueToUnavailability;
    }

    public String getAllPostsAttachedTo() {
        return allPostsAttachedTo;
    }

    public String getAllSingleProductsPurchased() {
        return allSingleProductsPurchased;
    }

    public String getAllVirtualProductsPurchased() {
        return allVirtualProductsPurchased;
    }

    public String getAlreadyHaveAccount() {
        return alreadyHaveAccount;
    }

    public String getAmazingDiscount() {
        return amazingDiscount;
    }

    public String getAmountOfWalletBalance() {
        return amountOfWalletBalance;
    }

    public String getAmountWithCoupon() {
        return amountWithCoupon;
    }

    public String getAmountWithDiscount() {
        return amountWithDiscount;
    }

    public String getAmountWithDiscountAndCoupon() {
        return amountWithDiscountAndCoupon;
    }

    /**
     * Returns the received text as is; nothing replaces the x or inserts an amount before it is
     * returned.
     */
    public String getAmountXIsDecreasedFromYourBilling() {
        return amountXIsDecreasedFromYourBilling;
    }

    public String getAnswered() {
        return answered;
    }

    public String getAppCantBeRunOnEmulatorDevices() {
        return appCantBeRunOnEmulatorDevices;
    }

    public String getAppCantBeRunOnRootedDevices() {
        return appCantBeRunOnRootedDevices;
    }

    public String getAppExist() {
        return appExist;
    }

    public String getAppExitDialogDesc() {
        return appExitDialogDesc;
    }

    public String getAppExitDialogTitle() {
        return appExitDialogTitle;
    }

    public String getAppExitDoubleTap() {
        return appExitDoubleTap;
    }

    public String getAppIsUnderConstruction() {
        return appIsUnderConstruction;
    }

    public String getAppName() {
        return appName;
    }

    public String getAreUSureToRemoveThisFromCart() {
        return areUSureToRemoveThisFromCart;
    }

    public String getAreYouGoingToNextQuestion() {
        return areYouGoingToNextQuestion;
    }

    public String getAreYouLeavingOtpVerify() {
        return areYouLeavingOtpVerify;
    }

    public String getAreYouLeavingQuiz() {
        return areYouLeavingQuiz;
    }

    /**
     * Returns only the are_you_sure text; the longer are_you_sure_ keys are separate fields and
     * are not consulted when this one is null.
     */
    public String getAreYouSure() {
        return areYouSure;
    }

    public String getAreYouSureToDeleteThisSession() {
        return areYouSureToDeleteThisSession;
    }

    public String getAreYouSureToFinishQuiz() {
        return areYouSureToFinishQuiz;
    }

    public String getAreYouSureToLogoutOfAccount() {
        return areYouSureToLogoutOfAccount;
    }

    public String getAreYouSureToSubmitReturnReqWithBelowExplain() {
        return areYouSureToSubmitReturnReqWithBelowExplain;
    }

    public String getAreYouSureUWantToPayThisBillByWallet() {
        return areYouSureUWantToPayThisBillByWallet;
    }

    public String getAreYouSureYouWantToCloseThisTicket() {
        return areYouSureYouWantToCloseThisTicket;
    }

    public String getAreYouSureYouWantToDeleteCoupon() {
        return areYouSureYouWantToDeleteCoupon;
    }

    public String getAreYouSureYouWantToStartTheQuiz() {
        return areYouSureYouWantToStartTheQuiz;
    }

    public String getAttachmentDownload() {
        return attachmentDownload;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public String getAudio() {
        return audio;
    }

    public String getAutoRedirectToFormOrderManagement() {
        return autoRedirectToFormOrderManagement;
    }

    public String getAutoRedirectToPaymentPage() {
        return autoRedirectToPaymentPage;
    }

    public String getBilling() {
        return billing;
    }

    public String getBillingAmount() {
        return billingAmount;
    }

    public String getBubbleTextActiveSession() {
        return bubbleTextActiveSession;
    }

    public String getBubbleTextActiveSubscribe() {
        return bubbleTextActiveSubscribe;
    }

    /**
     * The singular cart-item text only; getBubbleTextCartItems reads a different field, and
     * neither method looks at the other.
     */
    public String getBubbleTextCartItem() {
        return bubbleTextCartItem;
    }

    public String getBubbleTextCartItems() {
        return bubbleTextCartItems;
    }

    public String getBubbleTextNewMessage() {
        return bubbleTextNewMessage;
    }

    public String getBubbleTextOpenTicket() {
        return bubbleTextOpenTicket;
    }

    public String getBubbleTextWorkingOrder() {
        return bubbleTextWorkingOrder;
    }

    public String getBuyBtnText() {
        return buyBtnText;
    }

    public String getBuySinglepost() {
        return buySinglepost;
    }

    public String getBuySubscribe() {
        return buySubscribe;
    }

    public String getCachingError() {
        return cachingError;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCancelDownload() {
        return cancelDownload;
    }

    public String getCancelDownloadWarningForAndroid11plus() {
        return cancelDownloadWarningForAndroid11plus;
    }

    public String getCancelPaymentWillRemoveCouponNote() {
        return cancelPaymentWillRemoveCouponNote;
    }

    public String getCancelReply() {
        return cancelReply;
    }

    public String getCancelThePayment() {
        return cancelThePayment;
    }

    public String getCancelThePaymentDesc() {
        return cancelThePaymentDesc;
    }

    public String getCangrulations() {
        return cangrulations;
    }

    public String getCantPlayError() {
        return cantPlayError;
    }

    public String getCart() {
        return cart;
    }

    public String getCartIsEmpty() {
        return cartIsEmpty;
    }

    public String getCartIsEmptyButtonText() {
        return cartIsEmptyButtonText;
    }

    public String getCartIsEmptyNotes() {
        return cartIsEmptyNotes;
    }

    public String getCartTotal() {
        return cartTotal;
    }

    public String getCategories() {
        return categories;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryRootBreadcrumbText() {
        return categoryRootBreadcrumbText;
    }

    public String getCategoryRootHeaderText() {
        return categoryRootHeaderText;
    }

    public String getChangeAddressAndReceiver() {
        return changeAddressAndReceiver;
    }

    public String getChangeCoupon() {
        return changeCoupon;
    }

    public String getChangeEmail() {
        return changeEmail;
    }

    public String getChangePhone() {
        return changePhone;
    }

    public String getChecking() {
        return checking;
    }

    public String getCheckingPaymentFailed() {
        return checkingPaymentFailed;
    }

    public String getCity() {
        return city;
    }

    public String getCloseTicket() {
        return closeTicket;
    }

    public String getClosed() {
        return closed;
    }

    public String getComment() {
        return comment;
    }

    public String getComments() {
        return comments;
    }

    public String getCommentsOf() {
        return commentsOf;
    }

    public String getCommentsSays() {
        return commentsSays;
    }

    public String getCommentsSeeAll() {
        return commentsSeeAll;
    }

    public String getConfirmAndContinue() {
        return confirmAndContinue;
    }

    public String getConfirmAndReturn() {
        return confirmAndReturn;
    }

    public String getConfirmAtdes() {
        return confirmAtdes;
    }

    public String getConfirmAtdesExplain() {
        return confirmAtdesExplain;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public String getConfirmOrderAndSubmitBilling() {
        return confirmOrderAndSubmitBilling;
    }

    public String getConfirmOrderChanges() {
        return confirmOrderChanges;
    }

    public String getConfirmPayment() {
        return confirmPayment;
    }

    public String getConnectingToMarketGateway() {
        return connectingToMarketGateway;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getContactUsNote() {
        return contactUsNote;
    }

    public String getContinuePayment() {
        return continuePayment;
    }

    public String getCopy() {
        return copy;
    }

    public String getCopyDone() {
        return copyDone;
    }

    public String getCopyLink() {
        return copyLink;
    }

    public String getCopyToClipboardSuccessful() {
        return copyToClipboardSuccessful;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getCorrectPassword() {
        return correctPassword;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponCanSubmitInNextStep() {
        return couponCanSubmitInNextStep;
    }

    public String getCouponCantBeEmpty() {
        return couponCantBeEmpty;
    }

    public String getCouponSuccessfullySubmitted() {
        return couponSuccessfullySubmitted;
    }

    public String getCreateNewTicket() {
        return createNewTicket;
    }

    public String getCreateTicket() {
        return createTicket;
    }

    public String getCreatingPaymentBill() {
        return creatingPaymentBill;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrentName() {
        return currentName;
    }

    public String getDarkTheme() {
        return darkTheme;
    }

    public String getDarkThemeByOs() {
        return darkThemeByOs;
    }

    public String getDarkThemeIsControllingByOsYouCantChangeIt() {
        return darkThemeIsControllingByOsYouCantChangeIt;
    }

    public String getDataWontSaveIfLeaveThisPage() {
        return dataWontSaveIfLeaveThisPage;
    }

    public String getDearWelcome() {
        return dearWelcome;
    }

    /**
     * Returns the text stored under the key delete; the getter shares its name with the field
     * because delete, unlike new or return, is a legal Java identifier.
     */
    public String getDelete() {
        return delete;
    }

    public String getDeleteCoupon() {
        return deleteCoupon;
    }

    public String getDependedQuiz() {
        return dependedQuiz;
    }

    public String getDescriptiveAnswer() {
        return descriptiveAnswer;
    }

    public String getDescriptiveAnswers() {
        return descriptiveAnswers;
    }

    public String getDeviceLimitExceed() {
        return deviceLimitExceed;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDonate() {
        return donate;
    }

    public String getDontCloseThisPageUntilGetResponse() {
        return dontCloseThisPageUntilGetResponse;
    }

    public String getDontHaveAccount() {
        return dontHaveAccount;
    }

    public String getDownloadComplete() {
        return downloadComplete;
    }

    public String getDownloadErrorPleaseTryAgain() {
        return downloadErrorPleaseTryAgain;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public String getDownloadPausedToResumeClickOnResume() {
        return downloadPausedToResumeClickOnResume;
    }

    public String getDownloadProduct() {
        return downloadProduct;
    }

    public String getDownloading() {
        return downloading;
    }

    public String getDuplicateEmail() {
        return duplicateEmail;
    }

    public String getDuplicatePhone() {
        return duplicatePhone;
    }

    public String getEditExplain() {
        return editExplain;
    }

    public String getEditInfo() {
        return editInfo;
    }

    public String getEditProfile() {
        return editProfile;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailAddedSuccessfully() {
        return emailAddedSuccessfully;
    }

    public String getEmailAddressIsNotValid() {
        return emailAddressIsNotValid;
    }

    public String getEmailCantBeEmpty() {
        return emailCantBeEmpty;
    }

    public String getEmailChangedSuccessfully() {
        return emailChangedSuccessfully;
    }

    public String getEmailIsNotInserted() {
        return emailIsNotInserted;
    }

    public String getEmailIsNotVerified() {
        return emailIsNotVerified;
    }

    public String getEmailIsVerified() {
        return emailIsVerified;
    }

    public String getEmailIsWrong() {
        return emailIsWrong;
    }

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public String getEmailVerifiedSuccessfully() {
        return emailVerifiedSuccessfully;
    }

    public String getEnter() {
        return enter;
    }

    public String getEnterAddressFirst() {
        return enterAddressFirst;
    }

    public String getEnterAtLeast3Chars() {
        return enterAtLeast3Chars;
    }

    public String getEnterCoupon() {
        return enterCoupon;
    }

    public String getEnterOrderNotesHere() {
        return enterOrderNotesHere;
    }

    public String getEnterOtpAndYourNewPassword() {
        return enterOtpAndYourNewPassword;
    }

    public String getEnterOtpInBox() {
        return enterOtpInBox;
    }

    public String getEnterTextToSearch() {
        return enterTextToSearch;
    }

    public String getEnterToApp() {
        return enterToApp;
    }

    public String getEnteredInputIsWrong() {
        return enteredInputIsWrong;
    }

    /**
     * Returns only the text under the key error; none of the more specific error_ fields is used
     * when this one is null.
     */
    public String getError() {
        return error;
    }

    public String getErrorCantExecuteFile() {
        return errorCantExecuteFile;
    }

    public String getErrorCantLoadImage() {
        return errorCantLoadImage;
    }

    public String getErrorFileIsMalformed() {
        return errorFileIsMalformed;
    }

    public String getErrorFormatIsNotSupported() {
        return errorFormatIsNotSupported;
    }

    public String getErrorInReceiveWalletBalance() {
        return errorInReceiveWalletBalance;
    }

    /**
     * Reads errorIoError alone; getIoError further down reads a separate field from a separate
     * key.
     */
    public String getErrorIoError() {
        return errorIoError;
    }

    public String getErrorNoInternet() {
        return errorNoInternet;
    }

    public String getErrorServerOrInternetDown() {
        return errorServerOrInternetDown;
    }

    public String getErrorServerResponseUnsuccessful() {
        return errorServerResponseUnsuccessful;
    }

    /**
     * Returns the text for the 500 case alone, with no fallback to
     * getErrorServerResponseUnsuccessful when this key was missing from the JSON.
     */
    public String getErrorServerResponseUnsuccessful500() {
        return errorServerResponseUnsuccessful500;
    }

    public String getErrorTimeoutError() {
        return errorTimeoutError;
    }

    /**
     * Reads errorUnknown only; getUnknownError returns a different field, filled from the key
     * unknown_error.
     */
    public String getErrorUnknown() {
        return errorUnknown;
    }

    public String getErrorWhileConnectingToMarketGateway() {
        return errorWhileConnectingToMarketGateway;
    }

    public String getErrorWrongJsonType() {
        return errorWrongJsonType;
    }

    public String getErrorWrongResponseBody() {
        return errorWrongResponseBody;
    }

    public String getEveryUserCanAddMaxXItemsToCart() {
        return everyUserCanAddMaxXItemsToCart;
    }

    public String getEveryXInccorectAnswerWillRemove1Correct() {
        return everyXInccorectAnswerWillRemove1Correct;
    }

    public String getExit() {
        return exit;
    }

    public String getExitQuiz() {
        return exitQuiz;
    }

    public String getExpire() {
        return expire;
    }

    public String getExpired() {
        return expired;
    }

    public String getFactorId() {
        return factorId;
    }

    public String getFactorSubmitDate() {
        return factorSubmitDate;
    }

    public String getFailure() {
        return failure;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getFieldsCantBeEmpty() {
        return fieldsCantBeEmpty;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileFormatIsNotAllowed() {
        return fileFormatIsNotAllowed;
    }

    public String getFinalFactorAmount() {
        return finalFactorAmount;
    }

    public String getFinalPaymentAmount() {
        return finalPaymentAmount;
    }

    public String getFindInPage() {
        return findInPage;
    }

    public String getFinishQuiz() {
        return finishQuiz;
    }

    public String getFinishTheExam() {
        return finishTheExam;
    }

    public String getFinishingQuizFailed() {
        return finishingQuizFailed;
    }

    public String getFinishingQuizWithSubmitData() {
        return finishingQuizWithSubmitData;
    }

    /**
     * Each font getter returns one fixed field; no method takes a font name and looks up a label.
     */
    public String getFontDana() {
        return fontDana;
    }

    public String getFontLineSpacing() {
        return fontLineSpacing;
    }

    public String getFontSahel() {
        return fontSahel;
    }

    public String getFontSans() {
        return fontSans;
    }

    public String getFontShabnam() {
        return fontShabnam;
    }

    public String getFontVazir() {
        return fontVazir;
    }

    public String getFontYekan() {
        return fontYekan;
    }

    public String getForceLoginNote() {
        return forceLoginNote;
    }

    public String getForceLogoutHappened() {
        return forceLogoutHappened;
    }

    public String getForgetPassword() {
        return forgetPassword;
    }

    public String getForm() {
        return form;
    }

    public String getFormIsCurrentlyDisabled() {
        return formIsCurrentlyDisabled;
    }

    public String getFormIsEmpty() {
        return formIsEmpty;
    }

    public String getFormIsNotActive() {
        return formIsNotActive;
    }

    public String getFormIsNotActiveDesc() {
        return formIsNotActiveDesc;
    }

    public String getFormNeedLoginDesc() {
        return formNeedLoginDesc;
    }

    public String getFormOrder() {
        return formOrder;
    }

    public String getFormOrderCanceled() {
        return formOrderCanceled;
    }

    public String getFormOrderChecking() {
        return formOrderChecking;
    }

    public String getFormOrderFinalPaymentAmount() {
        return formOrderFinalPaymentAmount;
    }

    public String getFormOrderFinished() {
        return formOrderFinished;
    }

    public String getFormOrderHasPaid() {
        return formOrderHasPaid;
    }

    public String getFormOrderLogs() {
        return formOrderLogs;
    }

    public String getFormOrderNeedChanges() {
        return formOrderNeedChanges;
    }

    public String getFormOrderNeedResubmit() {
        return formOrderNeedResubmit;
    }

    public String getFormOrderNeedResubmitNote() {
        return formOrderNeedResubmitNote;
    }

    public String getFormOrderNotExist() {
        return formOrderNotExist;
    }

    public String getFormOrderNumber() {
        return formOrderNumber;
    }

    public String getFormOrderReceiving() {
        return formOrderReceiving;
    }

    public String getFormOrderRefunded() {
        return formOrderRefunded;
    }

    public String getFormOrderReplyText() {
        return formOrderReplyText;
    }

    public String getFormOrderResubmit() {
        return formOrderResubmit;
    }

    public String getFormOrderStatus() {
        return formOrderStatus;
    }

    public String getFormOrderSubmissionSuccessful() {
        return formOrderSubmissionSuccessful;
    }

    public String getFormOrderSubmitReply() {
        return formOrderSubmitReply;
    }

    public String getFormOrderSubmitReplyBtn() {
        return formOrderSubmitReplyBtn;
    }

    public String getFormOrderSubmitted() {
        return formOrderSubmitted;
    }

    public String getFormOrderWaiting() {
        return formOrderWaiting;
    }

    public String getFormOrderWorking() {
        return formOrderWorking;
    }

    public String getFormResubmissionResponseSubmitted() {
        return formResubmissionResponseSubmitted;
    }

    public String getFormResubmissionSuccessful() {
        return formResubmissionSuccessful;
    }

    public String getFormSubmissionSuccessful() {
        return formSubmissionSuccessful;
    }

    public String getFree() {
        return free;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public String getFreeShippingForMoreXCarts() {
        return freeShippingForMoreXCarts;
    }

    public String getGalleryIsEmpty() {
        return galleryIsEmpty;
    }

    public String getGatewayIsOfflineAndYouCantPurchase() {
        return gatewayIsOfflineAndYouCantPurchase;
    }

    public String getGatewaySettingsIsNotCorrect() {
        return gatewaySettingsIsNotCorrect;
    }

    public String getGoToBottom() {
        return goToBottom;
    }

    public String getGoToTop() {
        return goToTop;
    }

    public String getGotoDependedQuiz() {
        return gotoDependedQuiz;
    }

    public String getGotoNext() {
        return gotoNext;
    }

    public String getGotoPermissionsSettings() {
        return gotoPermissionsSettings;
    }

    public String getGuestUserWelcome() {
        return guestUserWelcome;
    }

    public String getHigh() {
        return high;
    }

    /**
     * The getter name starts with IA because the field is iAgreedTo; parsing is unaffected, since
     * Gson binds the field by its annotation string.
     */
    public String getIAgreedTo() {
        return iAgreedTo;
    }

    public String getIfYouAlreadyPurchasedAnySubscribePleaseLogin() {
        return ifYouAlreadyPurchasedAnySubscribePleaseLogin;
    }

    public String getIfYouAlreadyPurchasedThisSinglePostPleaseLogin() {
        return ifYouAlreadyPurchasedThisSinglePostPleaseLogin;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the text stored under the key in; no keyword workaround is needed for this key,
     * unlike the two getJsonMember methods below.
     */
    public String getIn() {
        return in;
    }

    public String getInReply() {
        return inReply;
    }

    public String getInStock() {
        return inStock;
    }

    public String getIncaseYouHaveNotRedirectToFormOrderNote() {
        return incaseYouHaveNotRedirectToFormOrderNote;
    }

    public String getIncorrectAnswer() {
        return incorrectAnswer;
    }

    public String getIncreaseBalance() {
        return increaseBalance;
    }

    public String getIncreaseWalletBalance() {
        return increaseWalletBalance;
    }

    /**
     * Reads ioError, filled only from the key io_error and unrelated to getErrorIoError.
     */
    public String getIoError() {
        return ioError;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getItemIsRemovedDueToUnavailability() {
        return itemIsRemovedDueToUnavailability;
    }

    public String getItemNotFound() {
        return itemNotFound;
    }

    public String getItemPriceIsIncreasedByX() {
        return itemPriceIsIncreasedByX;
    }

    public String getItemPriceIsReducedByX() {
        return itemPriceIsReducedByX;
    }

    public String getItemQuantityIsDecreasedFromXToY() {
        return itemQuantityIsDecreasedFromXToY;
    }

    public String getItemSpecsIsUpdated() {
        return itemSpecsIsUpdated;
    }

    /**
     * Returns newText, which holds the value of the JSON key new. Search for this getter by its
     * own name, since it matches neither the key nor the field.
     */
    public String getJsonMemberNew() {
        return newText;
    }

    /**
     * Returns returnText, filled from the JSON key return. The field and getter names avoid the
     * reserved word, and the annotation alone carries the real key.
     */
    public String getJsonMemberReturn() {
        return returnText;
    }

    public String getJumpToNextNext() {
        return jumpToNextNext;
    }

    public String getJumpToNextPrev() {
        return jumpToNextPrev;
    }

    public String getJumpToNextQuestion() {
        return jumpToNextQuestion;
    }

    public String getJumpToPreviousQuestion() {
        return jumpToPreviousQuestion;
    }

    public String getKeepLightOn() {
        return keepLightOn;
    }

    public String getKeyComparedWithYourLastAnswer() {
        return keyComparedWithYourLastAnswer;
    }

    public String getLabelIntentOpener() {
        return labelIntentOpener;
    }

    public String getLabelPage() {
        return labelPage;
    }

    public String getLabelPost() {
        return labelPost;
    }

    public String getLabelProduct() {
        return labelProduct;
    }

    public String getLabelProductDigital() {
        return labelProductDigital;
    }

    public String getLabelProductService() {
        return labelProductService;
    }

    public String getLabelProductVirtual() {
        return labelProductVirtual;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    public String getLinkHasBeenCopied() {
        return linkHasBeenCopied;
    }

    public String getLoading() {
        return loading;
    }

    public String getLoadingPoll() {
        return loadingPoll;
    }

    public String getLogedinDevicesSessions() {
        return logedinDevicesSessions;
    }

    public String getLoggingOutPleaseWait() {
        return loggingOutPleaseWait;
    }

    public String getLogin() {
        return login;
    }

    public String getLoginOrSignup() {
        return loginOrSignup;
    }

    public String getLoginToSubmitComments() {
        return loginToSubmitComments;
    }

    public String getLoginToSubmitTicket() {
        return loginToSubmitTicket;
    }

    public String getLogout() {
        return logout;
    }

    public String getLow() {
        return low;
    }

    public String getMainMenuHeaderLogoText() {
        return mainMenuHeaderLogoText;
    }

    public String getMalformedError() {
        return malformedError;
    }

    public String getMaxDeviceToLogin() {
        return maxDeviceToLogin;
    }

    /**
     * Returns the message only; no maximum length is exposed as a number by this class.
     */
    public String getMaxStringToSearch100Chars() {
        return maxStringToSearch100Chars;
    }

    public String getMaybeLater() {
        return maybeLater;
    }

    public String getMelliCode() {
        return melliCode;
    }

    public String getMessageIsTooShort() {
        return messageIsTooShort;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessages() {
        return messages;
    }

    public String getMiddle() {
        return middle;
    }

    public String getMinimumGradeToPassTheExam() {
        return minimumGradeToPassTheExam;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getMonths() {
        return months;
    }

    public String getMoveToCaching() {
        return moveToCaching;
    }

    public String getMultiplyXInXIs() {
        return multiplyXInXIs;
    }

    public String getMustBeAtLeastXCharacters() {
        return mustBeAtLeastXCharacters;
    }

    public String getName() {
        return name;
    }

    public String getNameCantBeEmpty() {
        return nameCantBeEmpty;
    }

    public String getNavigationDrawerHeaderText() {
        return navigationDrawerHeaderText;
    }

    public String getNeedToLoginToBuyProduct() {
        return needToLoginToBuyProduct;
    }

    public String getNewAmountToPay() {
        return newAmountToPay;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getNewEmailDesc() {
        return newEmailDesc;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public String getNewPhoneDesc() {
        return newPhoneDesc;
    }

    public String getNewSelectedName() {
        return newSelectedName;
    }

    public String getNewerOnTop() {
        return newerOnTop;
    }

    public String getNext() {
        return next;
    }

    public String getNextPost() {
        return nextPost;
    }

    public String getNoAddressSubmitted() {
        return noAddressSubmitted;
    }

    public String getNoCommentsSubmitted() {
        return noCommentsSubmitted;
    }

    public String getNoDescriptiveAnswerDefinedForThisQuestion() {
        return noDescriptiveAnswerDefinedForThisQuestion;
    }

    public String getNoDonateHasFound() {
        return noDonateHasFound;
    }

    public String getNoFileIsUploaded() {
        return noFileIsUploaded;
    }

    public String getNoGatewayFoundForThisPaymentMethod() {
        return noGatewayFoundForThisPaymentMethod;
    }

    public String getNoGatewayIsSelected() {
        return noGatewayIsSelected;
    }

    public String getNoGatewaySelectedForThisPaymentMethod() {
        return noGatewaySelectedForThisPaymentMethod;
    }

    public String getNoItemFound() {
        return noItemFound;
    }

    public String getNoMessageFound() {
        return noMessageFound;
    }

    public String getNoNameGallery() {
        return noNameGallery;
    }

    public String getNoOrderYetSubmitted() {
        return noOrderYetSubmitted;
    }

    public String getNoPaymentMethod() {
        return noPaymentMethod;
    }

    public String getNoPurchaseHasFound() {
        return noPurchaseHasFound;
    }

    public String getNoSubscribeHasFound() {
        return noSubscribeHasFound;
    }

    public String getNoTicketHasFounded() {
        return noTicketHasFounded;
    }

    public String getNotPaid() {
        return notPaid;
    }

    public String getNothingFound() {
        return nothingFound;
    }

    public String getNothingFoundForYourSearch() {
        return nothingFoundForYourSearch;
    }

    public String getNumber() {
        return number;
    }

    public String getOk() {
        return ok;
    }

    public String getOnlyAdminsCanOpenApp() {
        return onlyAdminsCanOpenApp;
    }

    public String getOnlyShowInStockProducts() {
        return onlyShowInStockProducts;
    }

    public String getOpenFile() {
        return openFile;
    }

    public String getOpenFolder() {
        return openFolder;
    }

    public String getOpenInChrome() {
        return openInChrome;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderCancelRequestSubmitted() {
        return orderCancelRequestSubmitted;
    }

    public String getOrderCanceled() {
        return orderCanceled;
    }

    /**
     * Returns only the title of this order state; the description comes from
     * getOrderCanceledByuserDesc, a separate field that may be null on its own.
     */
    public String getOrderCanceledByuser() {
        return orderCanceledByuser;
    }

    public String getOrderCanceledByuserDesc() {
        return orderCanceledByuserDesc;
    }

    public String getOrderCanceledDesc() {
        return orderCanceledDesc;
    }

    public String getOrderChecking() {
        return orderChecking;
    }

    public String getOrderCheckingDesc() {
        return orderCheckingDesc;
    }

    public String getOrderFinished() {
        return orderFinished;
    }

    public String getOrderFinishedDesc() {
        return orderFinishedDesc;
    }

    public String getOrderHasChangedDesc() {
        return orderHasChangedDesc;
    }

    public String getOrderHasPaid() {
        return orderHasPaid;
    }

    public String getOrderHasSubmitted() {
        return orderHasSubmitted;
    }

    public String getOrderItems() {
        return orderItems;
    }

    public String getOrderNotFound() {
        return orderNotFound;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public String getOrderRefunded() {
        return orderRefunded;
    }

    public String getOrderRefundedDesc() {
        return orderRefundedDesc;
    }

    public String getOrderReturnReqByuser() {
        return orderReturnReqByuser;
    }

    public String getOrderReturnReqByuserDesc() {
        return orderReturnReqByuserDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderSubmitDate() {
        return orderSubmitDate;
    }

    public String getOrderSummary() {
        return orderSummary;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getOrderUserNote() {
        return orderUserNote;
    }

    public String getOrderWaiting() {
        return orderWaiting;
    }

    public String getOrderWaitingDesc() {
        return orderWaitingDesc;
    }

    public String getOrderWaitingForPayment() {
        return orderWaitingForPayment;
    }

    public String getOrderWorking() {
        return orderWorking;
    }

    public String getOrderWorkingDesc() {
        return orderWorkingDesc;
    }

    public String getOrders() {
        return orders;
    }

    public String getOtpCantBeEmpty() {
        return otpCantBeEmpty;
    }

    public String getOtpCantBeLessThan4Letter() {
        return otpCantBeLessThan4Letter;
    }

    public String getOutOfStock() {
        return outOfStock;
    }

    public String getPageIsUnderConstructionNote() {
        return pageIsUnderConstructionNote;
    }

    public String getPaid() {
        return paid;
    }

    public String getPassDependedQuizFirstBeforeStartThisPost() {
        return passDependedQuizFirstBeforeStartThisPost;
    }

    public String getPassDependedQuizFirstBeforeStartThisQuiz() {
        return passDependedQuizFirstBeforeStartThisQuiz;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordCantBeEmpty() {
        return passwordCantBeEmpty;
    }

    public String getPasswordCantContainsNonLatinChars() {
        return passwordCantContainsNonLatinChars;
    }

    /**
     * Returns the unchanged text; no minimum value for the password length is stored anywhere in
     * this class.
     */
    public String getPasswordMustBeAtLeastNChars() {
        return passwordMustBeAtLeastNChars;
    }

    public String getPasswordProtected() {
        return passwordProtected;
    }

    public String getPasswordSuccessfullyChanged() {
        return passwordSuccessfullyChanged;
    }

    public String getPauseDownload() {
        return pauseDownload;
    }

    public String getPayAndCharge() {
        return payAndCharge;
    }

    public String getPayAtDes() {
        return payAtDes;
    }

    public String getPayDonate() {
        return payDonate;
    }

    public String getPayNow() {
        return payNow;
    }

    public String getPayWithBankTrasnfer() {
        return payWithBankTrasnfer;
    }

    public String getPayable() {
        return payable;
    }

    public String getPayment() {
        return payment;
    }

    public String getPaymentDataSaved() {
        return paymentDataSaved;
    }

    public String getPaymentDataSavingFailed() {
        return paymentDataSavingFailed;
    }

    public String getPaymentFinishedWithFailure() {
        return paymentFinishedWithFailure;
    }

    public String getPaymentFinishedWithUserCanceled() {
        return paymentFinishedWithUserCanceled;
    }

    public String getPaymentFormOrderWithNumber() {
        return paymentFormOrderWithNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentOrderWithNumber() {
        return paymentOrderWithNumber;
    }

    public String getPaymentSuccessfullyDone() {
        return paymentSuccessfullyDone;
    }

    public String getPdfLoading() {
        return pdfLoading;
    }

    public String getPermissionDeniedPleaseDoActiveFromSettings() {
        return permissionDeniedPleaseDoActiveFromSettings;
    }

    public String getPermissionDeniedPleaseGrantPermission() {
        return permissionDeniedPleaseGrantPermission;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneAddedSuccessfully() {
        return phoneAddedSuccessfully;
    }

    public String getPhoneCantBeEmpty() {
        return phoneCantBeEmpty;
    }

    public String getPhoneChangedSuccessfully() {
        return phoneChangedSuccessfully;
    }

    public String getPhoneIsNotInserted() {
        return phoneIsNotInserted;
    }

    public String getPhoneIsNotVerified() {
        return phoneIsNotVerified;
    }

    public String getPhoneIsVerified() {
        return phoneIsVerified;
    }

    public String getPhoneIsWrong() {
        return phoneIsWrong;
    }

    public String getPhoneStartWithZero() {
        return phoneStartWithZero;
    }

    public String getPhoneVerifiedSuccessfully() {
        return phoneVerifiedSuccessfully;
    }

    public String getPleaseCheckIfBazaarInNotInstalled() {
        return pleaseCheckIfBazaarInNotInstalled;
    }

    public String getPleaseCheckIfMyketInNotInstalled() {
        return pleaseCheckIfMyketInNotInstalled;
    }

    public String getPleaseEnterAddress() {
        return pleaseEnterAddress;
    }

    public String getPleaseEnterAtleast3Chars() {
        return pleaseEnterAtleast3Chars;
    }

    public String getPleaseEnterCaptcha() {
        return pleaseEnterCaptcha;
    }

    public String getPleaseEnterExplainField() {
        return pleaseEnterExplainField;
    }

    public String getPleaseEnterReplyText() {
        return pleaseEnterReplyText;
    }

    public String getPleaseEnterReplyTextAndUploadFile() {
        return pleaseEnterReplyTextAndUploadFile;
    }

    public String getPleaseFillAtleastOneInputOfTransferProves() {
        return pleaseFillAtleastOneInputOfTransferProves;
    }

    public String getPleaseFillInputsBelow() {
        return pleaseFillInputsBelow;
    }

    public String getPleaseFillTheRequiredInputs() {
        return pleaseFillTheRequiredInputs;
    }

    public String getPleaseInstallCafebazaarApp() {
        return pleaseInstallCafebazaarApp;
    }

    public String getPleaseInstallMyketApp() {
        return pleaseInstallMyketApp;
    }

    public String getPleaseLoginToPurchase() {
        return pleaseLoginToPurchase;
    }

    public String getPleaseLoginToTakeTheExam() {
        return pleaseLoginToTakeTheExam;
    }

    public String getPleaseRemoveAtLeastOneLoginSession() {
        return pleaseRemoveAtLeastOneLoginSession;
    }

    public String getPleaseRetry() {
        return pleaseRetry;
    }

    public String getPleaseSelectProvinceFirst() {
        return pleaseSelectProvinceFirst;
    }

    public String getPleaseSelectShippingMethod() {
        return pleaseSelectShippingMethod;
    }

    public String getPleaseTransferMoneyToCardExplain() {
        return pleaseTransferMoneyToCardExplain;
    }

    public String getPleaseUploadFile() {
        return pleaseUploadFile;
    }

    public String getPleaseWait() {
        return pleaseWait;
    }

    public String getPleaseWatchFullAdToOpenPost() {
        return pleaseWatchFullAdToOpenPost;
    }

    public String getPoll() {
        return poll;
    }

    public String getPollHasEnded() {
        return pollHasEnded;
    }

    public String getPollIsActive() {
        return pollIsActive;
    }

    public String getPostIsEmpty() {
        return postIsEmpty;
    }

    public String getPostIsNotInCorrectFormatToRender() {
        return postIsNotInCorrectFormatToRender;
    }

    public String getPostIsUnderConstruction() {
        return postIsUnderConstruction;
    }

    public String getPostNeedLogin() {
        return postNeedLogin;
    }

    public String getPostNeedLoginNote() {
        return postNeedLoginNote;
    }

    public String getPostNotFound404Error() {
        return postNotFound404Error;
    }

    public String getPostTrackingCode() {
        return postTrackingCode;
    }

    public String getPostTrackingCodeCopied() {
        return postTrackingCodeCopied;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * The six pp_mini_info getters have no indexed form, so a caller wanting entry k must call the
     * matching numbered method itself.
     */
    public String getPpMiniInfo1() {
        return ppMiniInfo1;
    }

    public String getPpMiniInfo2() {
        return ppMiniInfo2;
    }

    public String getPpMiniInfo3() {
        return ppMiniInfo3;
    }

    public String getPpMiniInfo4() {
        return ppMiniInfo4;
    }

    public String getPpMiniInfo5() {
        return ppMiniInfo5;
    }

    public String getPpMiniInfo6() {
        return ppMiniInfo6;
    }

    public String getPpSecondGuaranteeTxt() {
        return ppSecondGuaranteeTxt;
    }

    public String getPpThirdGuaranteeTxt() {
        return ppThirdGuaranteeTxt;
    }

    public String getPreviewOfPost() {
        return previewOfPost;
    }

    public String getPreviousPost() {
        return previousPost;
    }

    public String getPriority() {
        return priority;
    }

    public String getProductBarcode() {
        return productBarcode;
    }

    public String getProductBuyer() {
        return productBuyer;
    }

    public String getProductFavorites() {
        return productFavorites;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIsUnderConstruction() {
        return productIsUnderConstruction;
    }

    public String getProductLinkHasBeenCopied() {
        return productLinkHasBeenCopied;
    }

    public String getProvince() {
        return province;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getQuestionDuration() {
        return questionDuration;
    }

    public String getQuizCustomNumbering() {
        return quizCustomNumbering;
    }

    public String getQuizExplain() {
        return quizExplain;
    }

    public String getQuizFailed() {
        return quizFailed;
    }

    public String getQuizIsNotActive() {
        return quizIsNotActive;
    }

    public String getQuizKeyCompareTable() {
        return quizKeyCompareTable;
    }

    public String getQuizPassed() {
        return quizPassed;
    }

    public String getQuizResultsAreNotAvailableYet() {
        return quizResultsAreNotAvailableYet;
    }

    public String getQuizStartBtn() {
        return quizStartBtn;
    }

    public String getQuizTimeUp() {
        return quizTimeUp;
    }

    public String getReadDetailsAndBuySubscribe() {
        return readDetailsAndBuySubscribe;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getRedirectDone() {
        return redirectDone;
    }

    public String getRefresh() {
        return refresh;
    }

    public String getRegister() {
        return register;
    }

    public String getRememberPasswordForThisPost() {
        return rememberPasswordForThisPost;
    }

    public String getRemoveFromFavorite() {
        return removeFromFavorite;
    }

    public String getRemoveFromFavoritesDone() {
        return removeFromFavoritesDone;
    }

    public String getRemoveSession() {
        return removeSession;
    }

    public String getReply() {
        return reply;
    }

    public String getRequestCancelTheOrder() {
        return requestCancelTheOrder;
    }

    public String getRequestCancelTheOrderDesc() {
        return requestCancelTheOrderDesc;
    }

    public String getRequestReturnTheOrder() {
        return requestReturnTheOrder;
    }

    public String getResendForm() {
        return resendForm;
    }

    public String getResendFormForOrderingNumber() {
        return resendFormForOrderingNumber;
    }

    public String getResendOtp() {
        return resendOtp;
    }

    public String getResendOtpIn() {
        return resendOtpIn;
    }

    public String getResumeDownload() {
        return resumeDownload;
    }

    /**
     * Returns the retry text alone; getTryAgain and getPleaseRetry read other fields, and none
     * falls back to another.
     */
    public String getRetry() {
        return retry;
    }

    public String getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion() {
        return returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    }

    public String getReturnIsNotPossibleAreYouGoingToNextQuestion() {
        return returnIsNotPossibleAreYouGoingToNextQuestion;
    }

    public String getReturnRequestExplain() {
        return returnRequestExplain;
    }

    public String getReturnToHomepage() {
        return returnToHomepage;
    }

    public String getReturnToTrackFormOrder() {
        return returnToTrackFormOrder;
    }

    public String getReview() {
        return review;
    }

    public String getRulesAndCondition() {
        return rulesAndCondition;
    }

    public String getSave() {
        return save;
    }

    public String getSaveAddress() {
        return saveAddress;
    }

    public String getSaveAndResubmitForm() {
        return saveAndResubmitForm;
    }

    public String getSaveToGallery() {
        return saveToGallery;
    }

    public String getSavedAt() {
        return savedAt;
    }

    public String getSavingPaymentData() {
        return savingPaymentData;
    }

    public String getSearch() {
        return search;
    }

    public String getSearchEverywhere() {
        return searchEverywhere;
    }

    public String getSearchIn() {
        return searchIn;
    }

    public String getSearchInContents() {
        return searchInContents;
    }

    public String getSearchInItems() {
        return searchInItems;
    }

    public String getSearchInTitles() {
        return searchInTitles;
    }

    public String getSearchListHeaderThingsFoundedInCats() {
        return searchListHeaderThingsFoundedInCats;
    }

    public String getSearchListHeaderThingsFoundedInPosts() {
        return searchListHeaderThingsFoundedInPosts;
    }

    public String getSearchResultByCatNotFound() {
        return searchResultByCatNotFound;
    }

    public String getSearchResultByPostNotFound() {
        return searchResultByPostNotFound;
    }

    public String getSecondaryCatTitle() {
        return secondaryCatTitle;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public String getSeePaymentLog() {
        return seePaymentLog;
    }

    public String getSeeResults() {
        return seeResults;
    }

    public String getSelectAnOption() {
        return selectAnOption;
    }

    public String getSelectFile() {
        return selectFile;
    }

    public String getSelectFont() {
        return selectFont;
    }

    public String getSelectSession() {
        return selectSession;
    }

    public String getSelectedGatewayIsNotSupportedInThisVersion() {
        return selectedGatewayIsNotSupportedInThisVersion;
    }

    public String getSendComment() {
        return sendComment;
    }

    public String getSendFirstComment() {
        return sendFirstComment;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public String getSendNewComment() {
        return sendNewComment;
    }

    public String getSendNewCommentInReply() {
        return sendNewCommentInReply;
    }

    public String getSendNewReplyToReopenTicket() {
        return sendNewReplyToReopenTicket;
    }

    public String getSendNewTicketReply() {
        return sendNewTicketReply;
    }

    public String getSendOtp() {
        return sendOtp;
    }

    public String getSendReply() {
        return sendReply;
    }

    public String getSendingOtp() {
        return sendingOtp;
    }

    public String getServerError() {
        return serverError;
    }

    public String getSessionNoLimit() {
        return sessionNoLimit;
    }

    public String getSettings() {
        return settings;
    }

    public String getShare() {
        return share;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowPostIsPossibleAfterWatchRewardedAd() {
        return showPostIsPossibleAfterWatchRewardedAd;
    }

    public String getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe() {
        return showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe;
    }

    public String getShowQuizAnswerKey() {
        return showQuizAnswerKey;
    }

    public String getShowQuizDescriptiveAnswers() {
        return showQuizDescriptiveAnswers;
    }

    public String getShowQuizResults() {
        return showQuizResults;
    }

    public String getShowResult() {
        return showResult;
    }

    public String getSignupDoneAfterAdminVerifyYouCanLogin() {
        return signupDoneAfterAdminVerifyYouCanLogin;
    }

    public String getSkip() {
        return skip;
    }

    public String getSortByMostCheap() {
        return sortByMostCheap;
    }

    public String getSortByMostExpensive() {
        return sortByMostExpensive;
    }

    public String getSortByMostSale() {
        return sortByMostSale;
    }

    public String getSortByNewer() {
        return sortByNewer;
    }

    public String getSorting() {
        return sorting;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSplashLoadingText() {
        return splashLoadingText;
    }

    public String getStart() {
        return start;
    }

    public String getStartingQuiz() {
        return startingQuiz;
    }

    public String getStartingQuizFailed() {
        return startingQuizFailed;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubmit() {
        return submit;
    }

    public String getSubmitAndEnter() {
        return submitAndEnter;
    }

    public String getSubmitChanges() {
        return submitChanges;
    }

    public String getSubmitNewAddress() {
        return submitNewAddress;
    }

    public String getSubmitNewPassword() {
        return submitNewPassword;
    }

    public String getSubmitNewTicket() {
        return submitNewTicket;
    }

    public String getSubmitOtp() {
        return submitOtp;
    }

    public String getSubmitRequest() {
        return submitRequest;
    }

    public String getSubmitReturnRequest() {
        return submitReturnRequest;
    }

    public String getSubmitReturnRequestDesc() {
        return submitReturnRequestDesc;
    }

    public String getSubmittingRequest() {
        return submittingRequest;
    }

    public String getSubscribeIsNotExtendable() {
        return subscribeIsNotExtendable;
    }

    public String getSubscribePurchaseOrExtension() {
        return subscribePurchaseOrExtension;
    }

    public String getSubscribes() {
        return subscribes;
    }

    public String getSuccess() {
        return success;
    }

    public String getSuccessfulLogin() {
        return successfulLogin;
    }

    public String getSuperSimpleDialogConfirmText() {
        return superSimpleDialogConfirmText;
    }

    public String getSystemNote() {
        return systemNote;
    }

    public String getTertiaryCatTitle() {
        return tertiaryCatTitle;
    }

    public String getTextCopiedToClipboard() {
        return textCopiedToClipboard;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getThankYouForYourShopping() {
        return thankYouForYourShopping;
    }

    public String getThankYouForYourSupport() {
        return thankYouForYourSupport;
    }

    public String getTheOrderNotFound() {
        return theOrderNotFound;
    }

    public String getTheRequestedCountIsNotAvailable() {
        return theRequestedCountIsNotAvailable;
    }

    public String getTheUploadedFileSizeIsMoreThanLimit() {
        return theUploadedFileSizeIsMoreThanLimit;
    }

    public String getThereIsNoActiveSession() {
        return thereIsNoActiveSession;
    }

    public String getThereIsNoActivityToHandleIntent() {
        return thereIsNoActivityToHandleIntent;
    }

    public String getThereIsNoMoreItemsInStock() {
        return thereIsNoMoreItemsInStock;
    }

    public String getThereIsNoShippingMethodForThisAddress() {
        return thereIsNoShippingMethodForThisAddress;
    }

    public String getThereIsNoTicket() {
        return thereIsNoTicket;
    }

    public String getThisOrderWillDeliverTo() {
        return thisOrderWillDeliverTo;
    }

    public String getThisPostIsAvailableForActiveSubscribers() {
        return thisPostIsAvailableForActiveSubscribers;
    }

    public String getThisPostIsOnlyForSubscribedUsers() {
        return thisPostIsOnlyForSubscribedUsers;
    }

    public String getThisPostIsPasswordProtectedEnterPass() {
        return thisPostIsPasswordProtectedEnterPass;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTicketIsNotExist() {
        return ticketIsNotExist;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTicketReplyText() {
        return ticketReplyText;
    }

    public String getTicketText() {
        return ticketText;
    }

    public String getTickets() {
        return tickets;
    }

    public String getTimeoutError() {
        return timeoutError;
    }

    public String getToday() {
        return today;
    }

    public String getTotalCartAmount() {
        return totalCartAmount;
    }

    public String getTotalCartDiscount() {
        return totalCartDiscount;
    }

    public String getTrackFormOrder() {
        return trackFormOrder;
    }

    public String getTrackInPostWebsite() {
        return trackInPostWebsite;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getTransferTranckingCodeAndDescription() {
        return transferTranckingCodeAndDescription;
    }

    public String getTransferTranckingCodeImg() {
        return transferTranckingCodeImg;
    }

    public String getTransfering() {
        return transfering;
    }

    public String getTransferringToGateway() {
        return transferringToGateway;
    }

    public String getTryAgain() {
        return tryAgain;
    }

    public String getUnansweredQuestion() {
        return unansweredQuestion;
    }

    public String getUnderConstruction() {
        return underConstruction;
    }

    /**
     * Reads unknownError only, independent of getErrorUnknown.
     */
    public String getUnknownError() {
        return unknownError;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public String getUnsupportedField() {
        return unsupportedField;
    }

    public String getUnsupportedFormat() {
        return unsupportedFormat;
    }

    public String getUpdateButton() {
        return updateButton;
    }

    public String getUpdateDescriptionForceText() {
        return updateDescriptionForceText;
    }

    public String getUpdateDescriptionNormalText() {
        return updateDescriptionNormalText;
    }

    public String getUpdateHeaderText() {
        return updateHeaderText;
    }

    public String getUpdateNew() {
        return updateNew;
    }

    public String getUpdateOld() {
        return updateOld;
    }

    public String getUploadAttachmentFile() {
        return uploadAttachmentFile;
    }

    public String getUploadFile() {
        return uploadFile;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    public String getUser() {
        return user;
    }

    public String getUserAnswered() {
        return userAnswered;
    }

    public String getUserNotFoundPleaseRegisterFirst() {
        return userNotFoundPleaseRegisterFirst;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernameCantBeEmpty() {
        return usernameCantBeEmpty;
    }

    public String getVerifyEmail() {
        return verifyEmail;
    }

    public String getVerifyPhone() {
        return verifyPhone;
    }

    public String getVote() {
        return vote;
    }

    public String getVpnWarning() {
        return vpnWarning;
    }

    public String getWaiting() {
        return waiting;
    }

    public String getWallet() {
        return wallet;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getWalletBalanceIsNotEnough() {
        return walletBalanceIsNotEnough;
    }

    public String getWalletBalanceNotReceived() {
        return walletBalanceNotReceived;
    }

    public String getWarning() {
        return warning;
    }

    public String getWatchAd() {
        return watchAd;
    }

    public String getWatchAdAndShowPost() {
        return watchAdAndShowPost;
    }

    public String getWithButtonBelowYouWillRedirectToGateway() {
        return withButtonBelowYouWillRedirectToGateway;
    }

    public String getWithPlusButtonCreateFirstTicket() {
        return withPlusButtonCreateFirstTicket;
    }

    public String getWorking() {
        return working;
    }

    public String getWrongCaptcha() {
        return wrongCaptcha;
    }

    public String getWrongPassword() {
        return wrongPassword;
    }

    /**
     * Returns xOfYQuestionsAnswered as received, with no counts filled in; the method name starts
     * with XOf because of the field's lower-case x.
     */
    public String getXOfYQuestionsAnswered() {
        return xOfYQuestionsAnswered;
    }

    public String getYears() {
        return years;
    }

    public String getYes() {
        return yes;
    }

    public String getYesCancelIt() {
        return yesCancelIt;
    }

    public String getYouAlreadyPurchasedThisItemAndYouCantBuyAgain() {
        return youAlreadyPurchasedThisItemAndYouCantBuyAgain;
    }

    public String getYouAlreadyPurchasedThisProduct() {
        return youAlreadyPurchasedThisProduct;
    }

    public String getYouAlreadyPurchasedThisSubscribeAndItsNotExpired() {
        return youAlreadyPurchasedThisSubscribeAndItsNotExpired;
    }

    public String getYouAlreadyTakenThisQuiz() {
        return youAlreadyTakenThisQuiz;
    }

    public String getYouAlreadyTakenThisQuizNTimes() {
        return youAlreadyTakenThisQuizNTimes;
    }

    public String getYouAreInPreview() {
        return youAreInPreview;
    }

    public String getYouAreNotLoggedInYet() {
        return youAreNotLoggedInYet;
    }

    public String getYouCanAccessThisPostByHavingAboveSubscribe() {
        return youCanAccessThisPostByHavingAboveSubscribe;
    }

    public String getYouCanAccessThisPostByHavingOneOfAboveSubscribes() {
        return youCanAccessThisPostByHavingOneOfAboveSubscribes;
    }

    public String getYouCantBuyMoreItems() {
        return youCantBuyMoreItems;
    }

    public String getYouCantBuyThisNumberOfItems() {
        return youCantBuyThisNumberOfItems;
    }

    /**
     * This getter and getYouCantDeleteYourCurrentDeviceSession below read two different fields.
     * Either may be null while the other holds text.
     */
    public String getYouCantDeleteCurrentDeviceSession() {
        return youCantDeleteCurrentDeviceSession;
    }

    public String getYouCantDeleteYourCurrentDeviceSession() {
        return youCantDeleteYourCurrentDeviceSession;
    }

    public String getYouCantRetakeTheExam() {
        return youCantRetakeTheExam;
    }

    public String getYouCantSignupWithoutAgreeWithRules() {
        return youCantSignupWithoutAgreeWithRules;
    }

    public String getYouDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings() {
        return youDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings;
    }

    public String getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam() {
        return youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    }

    public String getYouGotAGreatResults() {
        return youGotAGreatResults;
    }

    public String getYouHasAlreadyPurchasedThisItem() {
        return youHasAlreadyPurchasedThisItem;
    }

    public String getYouHaveAccessToThisAsAnAdmin() {
        return youHaveAccessToThisAsAnAdmin;
    }

    public String getYouHaveNoActiveSubscribe() {
        return youHaveNoActiveSubscribe;
    }

    public String getYouHavePurchasedThisProduct() {
        return youHavePurchasedThisProduct;
    }

    public String getYouLoggedInSuccessfully() {
        return youLoggedInSuccessfully;
    }

    public String getYouLoggedOutSuccessfully() {
        return youLoggedOutSuccessfully;
    }

    public String getYouNeedBuySubscribeToAccessThisPost() {
        return youNeedBuySubscribeToAccessThisPost;
    }

    public String getYouNeedLoginToAccessThis() {
        return youNeedLoginToAccessThis;
    }

    public String getYouNeedLoginToVote() {
        return youNeedLoginToVote;
    }

    public String getYouRegisteredSuccessfully() {
        return youRegisteredSuccessfully;
    }

    public String getYourActiveSessions() {
        return yourActiveSessions;
    }

    public String getYourAnswerStatus() {
        return yourAnswerStatus;
    }

    public String getYourBestResult() {
        return yourBestResult;
    }

    public String getYourCommentText() {
        return yourCommentText;
    }

    public String getYourDevicesLogedin() {
        return yourDevicesLogedin;
    }

    public String getYourFavoritesListIsEmpty() {
        return yourFavoritesListIsEmpty;
    }

    public String getYourFormOrders() {
        return yourFormOrders;
    }

    public String getYourPaymentsList() {
        return yourPaymentsList;
    }

    public String getYourPurchaseHistory() {
        return yourPurchaseHistory;
    }

    public String getYourQuizStatus() {
        return yourQuizStatus;
    }

    public String getYourScore() {
        return yourScore;
    }

    public String getYourScoresChart() {
        return yourScoresChart;
    }

    public String getYourSubscribeHasExpired() {
        return yourSubscribeHasExpired;
    }

    /**
     * Like every getter here, returns null when the parsed JSON lacked the key your_subscribes,
     * and also on an instance created with new AppText() and never parsed, since only Gson's
     * reflection writes these fields.
     */
    public String getYourSubscribes() {
        return yourSubscribes;
    }

}

package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Holds one nullable String per text entry and exposes each through a plain getter. No code in
 * this class assigns any field: there is no constructor body, setter or initializer, so every
 * getter returns null until the fields are filled from outside the class. Callers that show these
 * texts must handle null.
 */
public class AppText {

    /**
     * Each field pairs an fG string with a camel-case Java name. The two are kept apart on
     * purpose, so renaming a field leaves its annotation string untouched. Change the string only
     * together with whatever supplies the value under that string.
     */
    @fG("account")
    private String account;
    @fG("active")
    private String active;
    @fG("add_address_and_receiver")
    private String addAddressAndReceiver;
    @fG("add_email")
    private String addEmail;
    @fG("add_phone")
    private String addPhone;
    @fG("add_to_cart")
    private String addToCart;
    @fG("add_to_cart_is_disabled")
    private String addToCartIsDisabled;
    @fG("add_to_favorite")
    private String addToFavorite;
    @fG("add_to_favorites_done")
    private String addToFavoritesDone;
    @fG("added_cost")
    private String addedCost;
    @fG("address_and_receiver")
    private String addressAndReceiver;
    @fG("address_and_shipping")
    private String addressAndShipping;
    @fG("address_has_no_changes")
    private String addressHasNoChanges;
    @fG("address_submitted_successfully")
    private String addressSubmittedSuccessfully;
    @fG("admin_note")
    private String adminNote;
    @fG("after_finish_you_cant_edit_answers_are_you_sure_to_finish_quiz")
    private String afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    @fG("all_amazing_discounts")
    private String allAmazingDiscounts;
    @fG("all_amazing_discounts_with_no_time_limit")
    private String allAmazingDiscountsWithNoTimeLimit;
    @fG("all_amazing_discounts_with_time_limit")
    private String allAmazingDiscountsWithTimeLimit;
    @fG("all_categories")
    private String allCategories;
    @fG("all_order_items_are_removed_due_to_unavailability")
    private String allOrderItemsAreRemovedDueToUnavailability;
    @fG("all_posts_attached_to")
    private String allPostsAttachedTo;
    @fG("all_single_products_purchased")
    private String allSingleProductsPurchased;
    @fG("all_virtual_products_purchased")
    private String allVirtualProductsPurchased;
    @fG("already_have_account")
    private String alreadyHaveAccount;
    @fG("amazing_discount")
    private String amazingDiscount;
    @fG("amount_of_wallet_balance")
    private String amountOfWalletBalance;
    @fG("amount_with_coupon")
    private String amountWithCoupon;
    @fG("amount_with_discount")
    private String amountWithDiscount;
    @fG("amount_with_discount_and_coupon")
    private String amountWithDiscountAndCoupon;
    @fG("amount_x_is_decreased_from_your_billing")
    private String amountXIsDecreasedFromYourBilling;
    @fG("answered")
    private String answered;
    @fG("app_cant_be_run_on_emulator_devices")
    private String appCantBeRunOnEmulatorDevices;
    @fG("app_cant_be_run_on_rooted_devices")
    private String appCantBeRunOnRootedDevices;
    @fG("app_exist")
    private String appExist;
    @fG("app_exit_dialog_desc")
    private String appExitDialogDesc;
    @fG("app_exit_dialog_title")
    private String appExitDialogTitle;
    @fG("app_exit_double_tap")
    private String appExitDoubleTap;
    @fG("app_is_under_construction")
    private String appIsUnderConstruction;
    @fG("app_name")
    private String appName;
    @fG("are_u_sure_to_remove_this_from_cart")
    private String areUSureToRemoveThisFromCart;
    @fG("are_you_going_to_next_question")
    private String areYouGoingToNextQuestion;
    @fG("are_you_leaving_otp_verify")
    private String areYouLeavingOtpVerify;
    @fG("are_you_leaving_quiz")
    private String areYouLeavingQuiz;
    @fG("are_you_sure")
    private String areYouSure;
    @fG("are_you_sure_to_delete_this_session")
    private String areYouSureToDeleteThisSession;
    @fG("are_you_sure_to_finish_quiz")
    private String areYouSureToFinishQuiz;
    @fG("are_you_sure_to_logout_of_account")
    private String areYouSureToLogoutOfAccount;
    @fG("are_you_sure_to_submit_return_req_with_below_explain")
    private String areYouSureToSubmitReturnReqWithBelowExplain;
    @fG("are_you_sure_u_want_to_pay_this_bill_by_wallet")
    private String areYouSureUWantToPayThisBillByWallet;
    @fG("are_you_sure_you_want_to_close_this_ticket")
    private String areYouSureYouWantToCloseThisTicket;
    @fG("are_you_sure_you_want_to_delete_coupon")
    private String areYouSureYouWantToDeleteCoupon;
    @fG("are_you_sure_you_want_to_start_the_quiz")
    private String areYouSureYouWantToStartTheQuiz;
    @fG("attachment_download")
    private String attachmentDownload;
    @fG("attachment_file")
    private String attachmentFile;
    @fG("audio")
    private String audio;
    @fG("auto_redirect_to_form_order_management")
    private String autoRedirectToFormOrderManagement;
    @fG("auto_redirect_to_payment_page")
    private String autoRedirectToPaymentPage;
    @fG("billing")
    private String billing;
    @fG("billing_amount")
    private String billingAmount;
    @fG("bubble_text_active_session")
    private String bubbleTextActiveSession;
    @fG("bubble_text_active_subscribe")
    private String bubbleTextActiveSubscribe;
    /**
     * This field and the next differ only in singular and plural. Their strings are distinct, so
     * both must stay, each with its own getter.
     */
    @fG("bubble_text_cart_item")
    private String bubbleTextCartItem;
    @fG("bubble_text_cart_items")
    private String bubbleTextCartItems;
    @fG("bubble_text_new_message")
    private String bubbleTextNewMessage;
    @fG("bubble_text_open_ticket")
    private String bubbleTextOpenTicket;
    @fG("bubble_text_working_order")
    private String bubbleTextWorkingOrder;
    @fG("buy_btn_text")
    private String buyBtnText;
    @fG("buy_singlepost")
    private String buySinglepost;
    @fG("buy_subscribe")
    private String buySubscribe;
    @fG("caching_error")
    private String cachingError;
    @fG("cancel")
    private String cancel;
    @fG("cancel_download")
    private String cancelDownload;
    @fG("cancel_download_warning_for_android11plus")
    private String cancelDownloadWarningForAndroid11plus;
    @fG("cancel_payment_will_remove_coupon_note")
    private String cancelPaymentWillRemoveCouponNote;
    @fG("cancel_reply")
    private String cancelReply;
    @fG("cancel_the_payment")
    private String cancelThePayment;
    @fG("cancel_the_payment_desc")
    private String cancelThePaymentDesc;
    @fG("cangrulations")
    private String cangrulations;
    @fG("cant_play_error")
    private String cantPlayError;
    @fG("cart")
    private String cart;
    @fG("cart_is_empty")
    private String cartIsEmpty;
    @fG("cart_is_empty_button_text")
    private String cartIsEmptyButtonText;
    @fG("cart_is_empty_notes")
    private String cartIsEmptyNotes;
    @fG("cart_total")
    private String cartTotal;
    @fG("categories")
    private String categories;
    @fG("category")
    private String category;
    @fG("category_root_breadcrumb_text")
    private String categoryRootBreadcrumbText;
    @fG("category_root_header_text")
    private String categoryRootHeaderText;
    @fG("change_address_and_receiver")
    private String changeAddressAndReceiver;
    @fG("change_coupon")
    private String changeCoupon;
    @fG("change_email")
    private String changeEmail;
    @fG("change_phone")
    private String changePhone;
    @fG("checking")
    private String checking;
    @fG("checking_payment_failed")
    private String checkingPaymentFailed;
    @fG("city")
    private String city;
    @fG("close_ticket")
    private String closeTicket;
    @fG("closed")
    private String closed;
    @fG("comment")
    private String comment;
    @fG("comments")
    private String comments;
    @fG("comments_of")
    private String commentsOf;
    @fG("comments_says")
    private String commentsSays;
    @fG("comments_see_all")
    private String commentsSeeAll;
    @fG("confirm_and_continue")
    private String confirmAndContinue;
    @fG("confirm_and_return")
    private String confirmAndReturn;
    @fG("confirm_atdes")
    private String confirmAtdes;
    @fG("confirm_atdes_explain")
    private String confirmAtdesExplain;
    @fG("confirm_order")
    private String confirmOrder;
    @fG("confirm_order_and_submit_billing")
    private String confirmOrderAndSubmitBilling;
    @fG("confirm_order_changes")
    private String confirmOrderChanges;
    @fG("confirm_payment")
    private String confirmPayment;
    @fG("connecting_to_market_gateway")
    private String connectingToMarketGateway;
    @fG("contact_us")
    private String contactUs;
    @fG("contact_us_note")
    private String contactUsNote;
    @fG("continue_payment")
    private String continuePayment;
    @fG("copy")
    private String copy;
    @fG("copy_done")
    private String copyDone;
    @fG("copy_link")
    private String copyLink;
    @fG("copy_to_clipboard_successful")
    private String copyToClipboardSuccessful;
    @fG("correct_answer")
    private String correctAnswer;
    @fG("correct_password")
    private String correctPassword;
    @fG("coupon")
    private String coupon;
    @fG("coupon_can_submit_in_next_step")
    private String couponCanSubmitInNextStep;
    @fG("coupon_cant_be_empty")
    private String couponCantBeEmpty;
    @fG("coupon_successfully_submitted")
    private String couponSuccessfullySubmitted;
    @fG("create_new_ticket")
    private String createNewTicket;
    @fG("create_ticket")
    private String createTicket;
    @fG("creating_payment_bill")
    private String creatingPaymentBill;
    @fG("credit_card_number")
    private String creditCardNumber;
    @fG("currency")
    private String currency;
    @fG("current_name")
    private String currentName;
    @fG("dark_theme")
    private String darkTheme;
    @fG("dark_theme_by_os")
    private String darkThemeByOs;
    @fG("dark_theme_is_controlling_by_os_you_cant_change_it")
    private String darkThemeIsControllingByOsYouCantChangeIt;
    @fG("data_wont_save_if_leave_this_page")
    private String dataWontSaveIfLeaveThisPage;
    @fG("dear_welcome")
    private String dearWelcome;
    @fG("delete")
    private String delete;
    @fG("delete_coupon")
    private String deleteCoupon;
    @fG("depended_quiz")
    private String dependedQuiz;
    @fG("descriptive_answer")
    private String descriptiveAnswer;
    @fG("descriptive_answers")
    private String descriptiveAnswers;
    @fG("device_limit_exceed")
    private String deviceLimitExceed;
    @fG("discount")
    private String discount;
    @fG("donate")
    private String donate;
    @fG("dont_close_this_page_until_get_response")
    private String dontCloseThisPageUntilGetResponse;
    @fG("dont_have_account")
    private String dontHaveAccount;
    @fG("download_complete")
    private String downloadComplete;
    @fG("download_error_please_try_again")
    private String downloadErrorPleaseTryAgain;
    @fG("download_file")
    private String downloadFile;
    @fG("download_paused_to_resume_click_on_resume")
    private String downloadPausedToResumeClickOnResume;
    @fG("download_product")
    private String downloadProduct;
    @fG("downloading")
    private String downloading;
    @fG("duplicate_email")
    private String duplicateEmail;
    @fG("duplicate_phone")
    private String duplicatePhone;
    @fG("edit_explain")
    private String editExplain;
    @fG("edit_info")
    private String editInfo;
    @fG("edit_profile")
    private String editProfile;
    @fG("email")
    private String email;
    @fG("email_added_successfully")
    private String emailAddedSuccessfully;
    @fG("email_address_is_not_valid")
    private String emailAddressIsNotValid;
    @fG("email_cant_be_empty")
    private String emailCantBeEmpty;
    @fG("email_changed_successfully")
    private String emailChangedSuccessfully;
    @fG("email_is_not_inserted")
    private String emailIsNotInserted;
    @fG("email_is_not_verified")
    private String emailIsNotVerified;
    @fG("email_is_verified")
    private String emailIsVerified;
    @fG("email_is_wrong")
    private String emailIsWrong;
    @fG("email_or_phone")
    private String emailOrPhone;
    @fG("email_verified_successfully")
    private String emailVerifiedSuccessfully;
    @fG("enter")
    private String enter;
    @fG("enter_address_first")
    private String enterAddressFirst;
    @fG("enter_at_least_3_chars")
    private String enterAtLeast3Chars;
    @fG("enter_coupon")
    private String enterCoupon;
    @fG("enter_order_notes_here")
    private String enterOrderNotesHere;
    @fG("enter_otp_and_your_new_password")
    private String enterOtpAndYourNewPassword;
    @fG("enter_otp_in_box")
    private String enterOtpInBox;
    @fG("enter_text_to_search")
    private String enterTextToSearch;
    @fG("enter_to_app")
    private String enterToApp;
    @fG("entered_input_is_wrong")
    private String enteredInputIsWrong;
    @fG("error")
    private String error;
    @fG("error_cant_execute_file")
    private String errorCantExecuteFile;
    @fG("error_cant_load_image")
    private String errorCantLoadImage;
    @fG("error_file_is_malformed")
    private String errorFileIsMalformed;
    @fG("error_format_is_not_supported")
    private String errorFormatIsNotSupported;
    @fG("error_in_receive_wallet_balance")
    private String errorInReceiveWalletBalance;
    @fG("error_io_error")
    private String errorIoError;
    @fG("error_no_internet")
    private String errorNoInternet;
    @fG("error_server_or_internet_down")
    private String errorServerOrInternetDown;
    @fG("error_server_response_unsuccessful")
    private String errorServerResponseUnsuccessful;
    @fG("error_server_response_unsuccessful_500")
    private String errorServerResponseUnsuccessful500;
    @fG("error_timeout_error")
    private String errorTimeoutError;
    @fG("error_unknown")
    private String errorUnknown;
    @fG("error_while_connecting_to_market_gateway")
    private String errorWhileConnectingToMarketGateway;
    @fG("error_wrong_json_type")
    private String errorWrongJsonType;
    @fG("error_wrong_response_body")
    private String errorWrongResponseBody;
    @fG("every_user_can_add_max_x_items_to_cart")
    private String everyUserCanAddMaxXItemsToCart;
    @fG("every_x_inccorect_answer_will_remove_1_correct")
    private String everyXInccorectAnswerWillRemove1Correct;
    @fG("exit")
    private String exit;
    @fG("exit_quiz")
    private String exitQuiz;
    @fG("expire")
    private String expire;
    @fG("expired")
    private String expired;
    @fG("factor_id")
    private String factorId;
    @fG("factor_submit_date")
    private String factorSubmitDate;
    @fG("failure")
    private String failure;
    @fG("favorites")
    private String favorites;
    @fG("fields_cant_be_empty")
    private String fieldsCantBeEmpty;
    @fG("file_format")
    private String fileFormat;
    @fG("file_format_is_not_allowed")
    private String fileFormatIsNotAllowed;
    @fG("final_factor_amount")
    private String finalFactorAmount;
    @fG("final_payment_amount")
    private String finalPaymentAmount;
    @fG("find_in_page")
    private String findInPage;
    @fG("finish_quiz")
    private String finishQuiz;
    @fG("finish_the_exam")
    private String finishTheExam;
    @fG("finishing_quiz_failed")
    private String finishingQuizFailed;
    @fG("finishing_quiz_with_submit_data")
    private String finishingQuizWithSubmitData;
    @fG("font_dana")
    private String fontDana;
    @fG("font_line_spacing")
    private String fontLineSpacing;
    @fG("font_sahel")
    private String fontSahel;
    @fG("font_sans")
    private String fontSans;
    @fG("font_shabnam")
    private String fontShabnam;
    @fG("font_vazir")
    private String fontVazir;
    @fG("font_yekan")
    private String fontYekan;
    @fG("force_login_note")
    private String forceLoginNote;
    @fG("force_logout_happened")
    private String forceLogoutHappened;
    @fG("forget_password")
    private String forgetPassword;
    @fG("form")
    private String form;
    @fG("form_is_currently_disabled")
    private String formIsCurrentlyDisabled;
    @fG("form_is_empty")
    private String formIsEmpty;
    @fG("form_is_not_active")
    private String formIsNotActive;
    @fG("form_is_not_active_desc")
    private String formIsNotActiveDesc;
    @fG("form_need_login_desc")
    private String formNeedLoginDesc;
    @fG("form_order")
    private String formOrder;
    @fG("form_order_canceled")
    private String formOrderCanceled;
    @fG("form_order_checking")
    private String formOrderChecking;
    @fG("form_order_final_payment_amount")
    private String formOrderFinalPaymentAmount;
    @fG("form_order_finished")
    private String formOrderFinished;
    @fG("form_order_has_paid")
    private String formOrderHasPaid;
    @fG("form_order_logs")
    private String formOrderLogs;
    @fG("form_order_need_changes")
    private String formOrderNeedChanges;
    @fG("form_order_need_resubmit")
    private String formOrderNeedResubmit;
    @fG("form_order_need_resubmit_note")
    private String formOrderNeedResubmitNote;
    @fG("form_order_not_exist")
    private String formOrderNotExist;
    @fG("form_order_number")
    private String formOrderNumber;
    @fG("form_order_receiving")
    private String formOrderReceiving;
    @fG("form_order_refunded")
    private String formOrderRefunded;
    @fG("form_order_reply_text")
    private String formOrderReplyText;
    @fG("form_order_resubmit")
    private String formOrderResubmit;
    @fG("form_order_status")
    private String formOrderStatus;
    @fG("form_order_submission_successful")
    private String formOrderSubmissionSuccessful;
    @fG("form_order_submit_reply")
    private String formOrderSubmitReply;
    @fG("form_order_submit_reply_btn")
    private String formOrderSubmitReplyBtn;
    @fG("form_order_submitted")
    private String formOrderSubmitted;
    @fG("form_order_waiting")
    private String formOrderWaiting;
    @fG("form_order_working")
    private String formOrderWorking;
    @fG("form_resubmission_response_submitted")
    private String formResubmissionResponseSubmitted;
    @fG("form_resubmission_successful")
    private String formResubmissionSuccessful;
    @fG("form_submission_successful")
    private String formSubmissionSuccessful;
    @fG("free")
    private String free;
    @fG("free_shipping")
    private String freeShipping;
    @fG("free_shipping_for_more_x_carts")
    private String freeShippingForMoreXCarts;
    @fG("gallery_is_empty")
    private String galleryIsEmpty;
    @fG("gateway_is_offline_and_you_cant_purchase")
    private String gatewayIsOfflineAndYouCantPurchase;
    @fG("gateway_settings_is_not_correct")
    private String gatewaySettingsIsNotCorrect;
    @fG("go_to_bottom")
    private String goToBottom;
    @fG("go_to_top")
    private String goToTop;
    @fG("goto_depended_quiz")
    private String gotoDependedQuiz;
    @fG("goto_next")
    private String gotoNext;
    @fG("goto_permissions_settings")
    private String gotoPermissionsSettings;
    @fG("guest_user_welcome")
    private String guestUserWelcome;
    @fG("high")
    private String high;
    @fG("i_agreed_to")
    private String iAgreedTo;
    @fG("if_you_already_purchased_any_subscribe_please_login")
    private String ifYouAlreadyPurchasedAnySubscribePleaseLogin;
    @fG("if_you_already_purchased_this_single_post_please_login")
    private String ifYouAlreadyPurchasedThisSinglePostPleaseLogin;
    @fG("image")
    private String image;
    @fG("in")
    private String in;
    @fG("in_reply")
    private String inReply;
    @fG("in_stock")
    private String inStock;
    @fG("incase_you_have_not_redirect_to_form_order_note")
    private String incaseYouHaveNotRedirectToFormOrderNote;
    @fG("incorrect_answer")
    private String incorrectAnswer;
    @fG("increase_balance")
    private String increaseBalance;
    @fG("increase_wallet_balance")
    private String increaseWalletBalance;
    @fG("io_error")
    private String ioError;
    @fG("is_required")
    private String isRequired;
    @fG("item_is_removed_due_to_unavailability")
    private String itemIsRemovedDueToUnavailability;
    @fG("item_not_found")
    private String itemNotFound;
    @fG("item_price_is_increased_by_x")
    private String itemPriceIsIncreasedByX;
    @fG("item_price_is_reduced_by_x")
    private String itemPriceIsReducedByX;
    @fG("item_quantity_is_decreased_from_x_to_y")
    private String itemQuantityIsDecreasedFromXToY;
    @fG("item_specs_is_updated")
    private String itemSpecsIsUpdated;
    /**
     * The annotation string here is a Java keyword, which cannot be a field name, so the field is
     * called newText instead. Its getter is getJsonMemberNew, not getNewText.
     */
    @fG("new")
    private String newText;
    /**
     * The annotation string here is a Java keyword as well, so the field is called returnText. Its
     * getter is getJsonMemberReturn, which does not follow the field name.
     */
    @fG("return")
    private String returnText;
    @fG("jump_to_next_next")
    private String jumpToNextNext;
    @fG("jump_to_next_prev")
    private String jumpToNextPrev;
    @fG("jump_to_next_question")
    private String jumpToNextQuestion;
    @fG("jump_to_previous_question")
    private String jumpToPreviousQuestion;
    @fG("keep_light_on")
    private String keepLightOn;
    @fG("key_compared_with_your_last_answer")
    private String keyComparedWithYourLastAnswer;
    @fG("label_intent_opener")
    private String labelIntentOpener;
    @fG("label_page")
    private String labelPage;
    @fG("label_post")
    private String labelPost;
    @fG("label_product")
    private String labelProduct;
    @fG("label_product_digital")
    private String labelProductDigital;
    @fG("label_product_service")
    private String labelProductService;
    @fG("label_product_virtual")
    private String labelProductVirtual;
    @fG("last_update_at")
    private String lastUpdateAt;
    @fG("link_has_been_copied")
    private String linkHasBeenCopied;
    @fG("loading")
    private String loading;
    @fG("loading_poll")
    private String loadingPoll;
    @fG("logedin_devices_sessions")
    private String logedinDevicesSessions;
    @fG("logging_out_please_wait")
    private String loggingOutPleaseWait;
    @fG("login")
    private String login;
    @fG("login_or_signup")
    private String loginOrSignup;
    @fG("login_to_submit_comments")
    private String loginToSubmitComments;
    @fG("login_to_submit_ticket")
    private String loginToSubmitTicket;
    @fG("logout")
    private String logout;
    @fG("low")
    private String low;
    @fG("main_menu_header_logo_text")
    private String mainMenuHeaderLogoText;
    @fG("malformed_error")
    private String malformedError;
    @fG("max_device_to_login")
    private String maxDeviceToLogin;
    @fG("max_string_to_search_100_chars")
    private String maxStringToSearch100Chars;
    @fG("maybe_later")
    private String maybeLater;
    @fG("melli_code")
    private String melliCode;
    @fG("message_is_too_short")
    private String messageIsTooShort;
    @fG("message_text")
    private String messageText;
    @fG("messages")
    private String messages;
    @fG("middle")
    private String middle;
    @fG("minimum_grade_to_pass_the_exam")
    private String minimumGradeToPassTheExam;
    @fG("minutes")
    private String minutes;
    @fG("months")
    private String months;
    @fG("move_to_caching")
    private String moveToCaching;
    @fG("multiply_x_in_x_is")
    private String multiplyXInXIs;
    @fG("must_be_at_least_x_characters")
    private String mustBeAtLeastXCharacters;
    @fG("name")
    private String name;
    @fG("name_cant_be_empty")
    private String nameCantBeEmpty;
    @fG("navigation_drawer_header_text")
    private String navigationDrawerHeaderText;
    @fG("need_to_login_to_buy_product")
    private String needToLoginToBuyProduct;
    @fG("new_amount_to_pay")
    private String newAmountToPay;
    @fG("new_email")
    private String newEmail;
    @fG("new_email_desc")
    private String newEmailDesc;
    @fG("new_password")
    private String newPassword;
    @fG("new_phone")
    private String newPhone;
    @fG("new_phone_desc")
    private String newPhoneDesc;
    @fG("new_selected_name")
    private String newSelectedName;
    @fG("newer_on_top")
    private String newerOnTop;
    @fG("next")
    private String next;
    @fG("next_post")
    private String nextPost;
    @fG("no_address_submitted")
    private String noAddressSubmitted;
    @fG("no_comments_submitted")
    private String noCommentsSubmitted;
    @fG("no_descriptive_answer_defined_for_this_question")
    private String noDescriptiveAnswerDefinedForThisQuestion;
    @fG("no_donate_has_found")
    private String noDonateHasFound;
    @fG("no_file_is_uploaded")
    private String noFileIsUploaded;
    @fG("no_gateway_found_for_this_payment_method")
    private String noGatewayFoundForThisPaymentMethod;
    @fG("no_gateway_is_selected")
    private String noGatewayIsSelected;
    @fG("no_gateway_selected_for_this_payment_method")
    private String noGatewaySelectedForThisPaymentMethod;
    @fG("no_item_found")
    private String noItemFound;
    @fG("no_message_found")
    private String noMessageFound;
    @fG("no_name_gallery")
    private String noNameGallery;
    @fG("no_order_yet_submitted")
    private String noOrderYetSubmitted;
    @fG("no_payment_method")
    private String noPaymentMethod;
    @fG("no_purchase_has_found")
    private String noPurchaseHasFound;
    @fG("no_subscribe_has_found")
    private String noSubscribeHasFound;
    @fG("no_ticket_has_founded")
    private String noTicketHasFounded;
    @fG("not_paid")
    private String notPaid;
    @fG("nothing_found")
    private String nothingFound;
    @fG("nothing_found_for_your_search")
    private String nothingFoundForYourSearch;
    @fG("number")
    private String number;
    @fG("ok")
    private String ok;
    @fG("only_admins_can_open_app")
    private String onlyAdminsCanOpenApp;
    @fG("only_show_in_stock_products")
    private String onlyShowInStockProducts;
    @fG("open_file")
    private String openFile;
    @fG("open_folder")
    private String openFolder;
    @fG("open_in_chrome")
    private String openInChrome;
    @fG("order")
    private String order;
    @fG("order_cancel_request_submitted")
    private String orderCancelRequestSubmitted;
    @fG("order_canceled")
    private String orderCanceled;
    @fG("order_canceled_byuser")
    private String orderCanceledByuser;
    @fG("order_canceled_byuser_desc")
    private String orderCanceledByuserDesc;
    @fG("order_canceled_desc")
    private String orderCanceledDesc;
    @fG("order_checking")
    private String orderChecking;
    @fG("order_checking_desc")
    private String orderCheckingDesc;
    @fG("order_finished")
    private String orderFinished;
    @fG("order_finished_desc")
    private String orderFinishedDesc;
    @fG("order_has_changed_desc")
    private String orderHasChangedDesc;
    @fG("order_has_paid")
    private String orderHasPaid;
    @fG("order_has_submitted")
    private String orderHasSubmitted;
    @fG("order_items")
    private String orderItems;
    @fG("order_not_found")
    private String orderNotFound;
    @fG("order_note")
    private String orderNote;
    @fG("order_notes")
    private String orderNotes;
    @fG("order_refunded")
    private String orderRefunded;
    @fG("order_refunded_desc")
    private String orderRefundedDesc;
    @fG("order_return_req_byuser")
    private String orderReturnReqByuser;
    @fG("order_return_req_byuser_desc")
    private String orderReturnReqByuserDesc;
    @fG("order_status")
    private String orderStatus;
    @fG("order_submit_date")
    private String orderSubmitDate;
    @fG("order_summary")
    private String orderSummary;
    @fG("order_total")
    private String orderTotal;
    @fG("order_user_note")
    private String orderUserNote;
    @fG("order_waiting")
    private String orderWaiting;
    @fG("order_waiting_desc")
    private String orderWaitingDesc;
    @fG("order_waiting_for_payment")
    private String orderWaitingForPayment;
    @fG("order_working")
    private String orderWorking;
    @fG("order_working_desc")
    private String orderWorkingDesc;
    @fG("orders")
    private String orders;
    @fG("otp_cant_be_empty")
    private String otpCantBeEmpty;
    @fG("otp_cant_be_less_than_4_letter")
    private String otpCantBeLessThan4Letter;
    @fG("out_of_stock")
    private String outOfStock;
    @fG("page_is_under_construction_note")
    private String pageIsUnderConstructionNote;
    @fG("paid")
    private String paid;
    @fG("pass_depended_quiz_first_before_start_this_post")
    private String passDependedQuizFirstBeforeStartThisPost;
    @fG("pass_depended_quiz_first_before_start_this_quiz")
    private String passDependedQuizFirstBeforeStartThisQuiz;
    @fG("password")
    private String password;
    @fG("password_cant_be_empty")
    private String passwordCantBeEmpty;
    @fG("password_cant_contains_non_latin_chars")
    private String passwordCantContainsNonLatinChars;
    @fG("password_must_be_at_least_n_chars")
    private String passwordMustBeAtLeastNChars;
    @fG("password_protected")
    private String passwordProtected;
    @fG("password_successfully_changed")
    private String passwordSuccessfullyChanged;
    @fG("pause_download")
    private String pauseDownload;
    @fG("pay_and_charge")
    private String payAndCharge;
    @fG("pay_at_des")
    private String payAtDes;
    @fG("pay_donate")
    private String payDonate;
    @fG("pay_now")
    private String payNow;
    @fG("pay_with_bank_trasnfer")
    private String payWithBankTrasnfer;
    @fG("payable")
    private String payable;
    @fG("payment")
    private String payment;
    @fG("payment_data_saved")
    private String paymentDataSaved;
    @fG("payment_data_saving_failed")
    private String paymentDataSavingFailed;
    @fG("payment_finished_with_failure")
    private String paymentFinishedWithFailure;
    @fG("payment_finished_with_user_canceled")
    private String paymentFinishedWithUserCanceled;
    @fG("payment_form_order_with_number")
    private String paymentFormOrderWithNumber;
    @fG("payment_method")
    private String paymentMethod;
    @fG("payment_order_with_number")
    private String paymentOrderWithNumber;
    @fG("payment_successfully_done")
    private String paymentSuccessfullyDone;
    @fG("pdf_loading")
    private String pdfLoading;
    @fG("permission_denied_please_do_active_from_settings")
    private String permissionDeniedPleaseDoActiveFromSettings;
    @fG("permission_denied_please_grant_permission")
    private String permissionDeniedPleaseGrantPermission;
    @fG("phone")
    private String phone;
    @fG("phone_added_successfully")
    private String phoneAddedSuccessfully;
    @fG("phone_cant_be_empty")
    private String phoneCantBeEmpty;
    @fG("phone_changed_successfully")
    private String phoneChangedSuccessfully;
    @fG("phone_is_not_inserted")
    private String phoneIsNotInserted;
    @fG("phone_is_not_verified")
    private String phoneIsNotVerified;
    @fG("phone_is_verified")
    private String phoneIsVerified;
    @fG("phone_is_wrong")
    private String phoneIsWrong;
    @fG("phone_start_with_zero")
    private String phoneStartWithZero;
    @fG("phone_verified_successfully")
    private String phoneVerifiedSuccessfully;
    @fG("please_check_if_bazaar_in_not_installed")
    private String pleaseCheckIfBazaarInNotInstalled;
    @fG("please_check_if_myket_in_not_installed")
    private String pleaseCheckIfMyketInNotInstalled;
    @fG("please_enter_address")
    private String pleaseEnterAddress;
    @fG("please_enter_atleast_3_chars")
    private String pleaseEnterAtleast3Chars;
    @fG("please_enter_captcha")
    private String pleaseEnterCaptcha;
    @fG("please_enter_explain_field")
    private String pleaseEnterExplainField;
    @fG("please_enter_reply_text")
    private String pleaseEnterReplyText;
    @fG("please_enter_reply_text_and_upload_file")
    private String pleaseEnterReplyTextAndUploadFile;
    @fG("please_fill_atleast_one_input_of_transfer_proves")
    private String pleaseFillAtleastOneInputOfTransferProves;
    @fG("please_fill_inputs_below")
    private String pleaseFillInputsBelow;
    @fG("please_fill_the_required_inputs")
    private String pleaseFillTheRequiredInputs;
    @fG("please_install_cafebazaar_app")
    private String pleaseInstallCafebazaarApp;
    @fG("please_install_myket_app")
    private String pleaseInstallMyketApp;
    @fG("please_login_to_purchase")
    private String pleaseLoginToPurchase;
    @fG("please_login_to_take_the_exam")
    private String pleaseLoginToTakeTheExam;
    @fG("please_remove_at_least_one_login_session")
    private String pleaseRemoveAtLeastOneLoginSession;
    @fG("please_retry")
    private String pleaseRetry;
    @fG("please_select_province_first")
    private String pleaseSelectProvinceFirst;
    @fG("please_select_shipping_method")
    private String pleaseSelectShippingMethod;
    @fG("please_transfer_money_to_card_explain")
    private String pleaseTransferMoneyToCardExplain;
    @fG("please_upload_file")
    private String pleaseUploadFile;
    @fG("please_wait")
    private String pleaseWait;
    @fG("please_watch_full_ad_to_open_post")
    private String pleaseWatchFullAdToOpenPost;
    @fG("poll")
    private String poll;
    @fG("poll_has_ended")
    private String pollHasEnded;
    @fG("poll_is_active")
    private String pollIsActive;
    @fG("post_is_empty")
    private String postIsEmpty;
    @fG("post_is_not_in_correct_format_to_render")
    private String postIsNotInCorrectFormatToRender;
    @fG("post_is_under_construction")
    private String postIsUnderConstruction;
    @fG("post_need_login")
    private String postNeedLogin;
    @fG("post_need_login_note")
    private String postNeedLoginNote;
    @fG("post_not_found_404_error")
    private String postNotFound404Error;
    @fG("post_tracking_code")
    private String postTrackingCode;
    @fG("post_tracking_code_copied")
    private String postTrackingCodeCopied;
    @fG("postal_address")
    private String postalAddress;
    @fG("postal_code")
    private String postalCode;
    @fG("pp_mini_info1")
    private String ppMiniInfo1;
    @fG("pp_mini_info2")
    private String ppMiniInfo2;
    @fG("pp_mini_info3")
    private String ppMiniInfo3;
    @fG("pp_mini_info4")
    private String ppMiniInfo4;
    @fG("pp_mini_info5")
    private String ppMiniInfo5;
    @fG("pp_mini_info6")
    private String ppMiniInfo6;
    @fG("pp_second_guarantee_txt")
    private String ppSecondGuaranteeTxt;
    @fG("pp_third_guarantee_txt")
    private String ppThirdGuaranteeTxt;
    @fG("preview_of_post")
    private String previewOfPost;
    @fG("previous_post")
    private String previousPost;
    @fG("priority")
    private String priority;
    @fG("product_barcode")
    private String productBarcode;
    @fG("product_buyer")
    private String productBuyer;
    @fG("product_favorites")
    private String productFavorites;
    @fG("product_id")
    private String productId;
    @fG("product_is_under_construction")
    private String productIsUnderConstruction;
    @fG("product_link_has_been_copied")
    private String productLinkHasBeenCopied;
    @fG("province")
    private String province;
    @fG("purchase")
    private String purchase;
    @fG("question_count")
    private String questionCount;
    @fG("question_duration")
    private String questionDuration;
    @fG("quiz_custom_numbering")
    private String quizCustomNumbering;
    @fG("quiz_explain")
    private String quizExplain;
    @fG("quiz_failed")
    private String quizFailed;
    @fG("quiz_is_not_active")
    private String quizIsNotActive;
    @fG("quiz_key_compare_table")
    private String quizKeyCompareTable;
    @fG("quiz_passed")
    private String quizPassed;
    @fG("quiz_results_are_not_available_yet")
    private String quizResultsAreNotAvailableYet;
    @fG("quiz_start_btn")
    private String quizStartBtn;
    @fG("quiz_time_up")
    private String quizTimeUp;
    @fG("read_details_and_buy_subscribe")
    private String readDetailsAndBuySubscribe;
    @fG("receiver")
    private String receiver;
    @fG("receiver_phone")
    private String receiverPhone;
    @fG("redirect_done")
    private String redirectDone;
    @fG("refresh")
    private String refresh;
    @fG("register")
    private String register;
    @fG("remember_password_for_this_post")
    private String rememberPasswordForThisPost;
    @fG("remove_from_favorite")
    private String removeFromFavorite;
    @fG("remove_from_favorites_done")
    private String removeFromFavoritesDone;
    @fG("remove_session")
    private String removeSession;
    @fG("reply")
    private String reply;
    @fG("request_cancel_the_order")
    private String requestCancelTheOrder;
    @fG("request_cancel_the_order_desc")
    private String requestCancelTheOrderDesc;
    @fG("request_return_the_order")
    private String requestReturnTheOrder;
    @fG("resend_form")
    private String resendForm;
    @fG("resend_form_for_ordering_number")
    private String resendFormForOrderingNumber;
    @fG("resend_otp")
    private String resendOtp;
    @fG("resend_otp_in")
    private String resendOtpIn;
    @fG("resume_download")
    private String resumeDownload;
    @fG("retry")
    private String retry;
    @fG("return_is_not_possible_and_you_not_answered_yet_are_you_going_to_next_question")
    private String returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    @fG("return_is_not_possible_are_you_going_to_next_question")
    private String returnIsNotPossibleAreYouGoingToNextQuestion;
    @fG("return_request_explain")
    private String returnRequestExplain;
    @fG("return_to_homepage")
    private String returnToHomepage;
    @fG("return_to_track_form_order")
    private String returnToTrackFormOrder;
    @fG("review")
    private String review;
    @fG("rules_and_condition")
    private String rulesAndCondition;
    @fG("save")
    private String save;
    @fG("save_address")
    private String saveAddress;
    @fG("save_and_resubmit_form")
    private String saveAndResubmitForm;
    @fG("save_to_gallery")
    private String saveToGallery;
    @fG("saved_at")
    private String savedAt;
    @fG("saving_payment_data")
    private String savingPaymentData;
    @fG("search")
    private String search;
    @fG("search_everywhere")
    private String searchEverywhere;
    @fG("search_in")
    private String searchIn;
    @fG("search_in_contents")
    private String searchInContents;
    @fG("search_in_items")
    private String searchInItems;
    @fG("search_in_titles")
    private String searchInTitles;
    @fG("search_list_header_things_founded_in_cats")
    private String searchListHeaderThingsFoundedInCats;
    @fG("search_list_header_things_founded_in_posts")
    private String searchListHeaderThingsFoundedInPosts;
    @fG("search_result_by_cat_not_found")
    private String searchResultByCatNotFound;
    @fG("search_result_by_post_not_found")
    private String searchResultByPostNotFound;
    @fG("secondary_cat_title")
    private String secondaryCatTitle;
    @fG("security_answer")
    private String securityAnswer;
    @fG("security_question")
    private String securityQuestion;
    @fG("see_payment_log")
    private String seePaymentLog;
    @fG("see_results")
    private String seeResults;
    @fG("select_an_option")
    private String selectAnOption;
    @fG("select_file")
    private String selectFile;
    @fG("select_font")
    private String selectFont;
    @fG("select_session")
    private String selectSession;
    @fG("selected_gateway_is_not_supported_in_this_version")
    private String selectedGatewayIsNotSupportedInThisVersion;
    @fG("send_comment")
    private String sendComment;
    @fG("send_first_comment")
    private String sendFirstComment;
    @fG("send_message")
    private String sendMessage;
    @fG("send_new_comment")
    private String sendNewComment;
    @fG("send_new_comment_in_reply")
    private String sendNewCommentInReply;
    @fG("send_new_reply_to_reopen_ticket")
    private String sendNewReplyToReopenTicket;
    @fG("send_new_ticket_reply")
    private String sendNewTicketReply;
    @fG("send_otp")
    private String sendOtp;
    @fG("send_reply")
    private String sendReply;
    @fG("sending_otp")
    private String sendingOtp;
    @fG("server_error")
    private String serverError;
    @fG("session_no_limit")
    private String sessionNoLimit;
    @fG("settings")
    private String settings;
    @fG("share")
    private String share;
    @fG("shipping_cost")
    private String shippingCost;
    @fG("shipping_method")
    private String shippingMethod;
    @fG("show_name")
    private String showName;
    @fG("show_post_is_possible_after_watch_rewarded_ad")
    private String showPostIsPossibleAfterWatchRewardedAd;
    @fG("show_post_is_possible_after_watch_rewarded_ad_or_buy_a_subscribe")
    private String showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe;
    @fG("show_quiz_answer_key")
    private String showQuizAnswerKey;
    @fG("show_quiz_descriptive_answers")
    private String showQuizDescriptiveAnswers;
    @fG("show_quiz_results")
    private String showQuizResults;
    @fG("show_result")
    private String showResult;
    @fG("signup_done_after_admin_verify_you_can_login")
    private String signupDoneAfterAdminVerifyYouCanLogin;
    @fG("skip")
    private String skip;
    @fG("sort_by_most_cheap")
    private String sortByMostCheap;
    @fG("sort_by_most_expensive")
    private String sortByMostExpensive;
    @fG("sort_by_most_sale")
    private String sortByMostSale;
    @fG("sort_by_newer")
    private String sortByNewer;
    @fG("sorting")
    private String sorting;
    @fG("specification")
    private String specification;
    @fG("splash_loading_text")
    private String splashLoadingText;
    @fG("start")
    private String start;
    @fG("starting_quiz")
    private String startingQuiz;
    @fG("starting_quiz_failed")
    private String startingQuizFailed;
    @fG("status")
    private String status;
    @fG("subject")
    private String subject;
    @fG("submit")
    private String submit;
    @fG("submit_and_enter")
    private String submitAndEnter;
    @fG("submit_changes")
    private String submitChanges;
    @fG("submit_new_address")
    private String submitNewAddress;
    @fG("submit_new_password")
    private String submitNewPassword;
    @fG("submit_new_ticket")
    private String submitNewTicket;
    @fG("submit_otp")
    private String submitOtp;
    @fG("submit_request")
    private String submitRequest;
    @fG("submit_return_request")
    private String submitReturnRequest;
    @fG("submit_return_request_desc")
    private String submitReturnRequestDesc;
    @fG("submitting_request")
    private String submittingRequest;
    @fG("subscribe_is_not_extendable")
    private String subscribeIsNotExtendable;
    @fG("subscribe_purchase_or_extension")
    private String subscribePurchaseOrExtension;
    @fG("subscribes")
    private String subscribes;
    @fG("success")
    private String success;
    @fG("successful_login")
    private String successfulLogin;
    @fG("super_simple_dialog_confirm_text")
    private String superSimpleDialogConfirmText;
    @fG("system_note")
    private String systemNote;
    @fG("tertiary_cat_title")
    private String tertiaryCatTitle;
    @fG("text_copied_to_clipboard")
    private String textCopiedToClipboard;
    @fG("text_size")
    private String textSize;
    @fG("thank_you_for_your_shopping")
    private String thankYouForYourShopping;
    @fG("thank_you_for_your_support")
    private String thankYouForYourSupport;
    @fG("the_order_not_found")
    private String theOrderNotFound;
    @fG("the_requested_count_is_not_available")
    private String theRequestedCountIsNotAvailable;
    @fG("the_uploaded_file_size_is_more_than_limit")
    private String theUploadedFileSizeIsMoreThanLimit;
    @fG("there_is_no_active_session")
    private String thereIsNoActiveSession;
    @fG("there_is_no_activity_to_handle_intent")
    private String thereIsNoActivityToHandleIntent;
    @fG("there_is_no_more_items_in_stock")
    private String thereIsNoMoreItemsInStock;
    @fG("there_is_no_shipping_method_for_this_address")
    private String thereIsNoShippingMethodForThisAddress;
    @fG("there_is_no_ticket")
    private String thereIsNoTicket;
    @fG("this_order_will_deliver_to")
    private String thisOrderWillDeliverTo;
    @fG("this_post_is_available_for_active_subscribers")
    private String thisPostIsAvailableForActiveSubscribers;
    @fG("this_post_is_only_for_subscribed_users")
    private String thisPostIsOnlyForSubscribedUsers;
    @fG("this_post_is_password_protected_enter_pass")
    private String thisPostIsPasswordProtectedEnterPass;
    @fG("ticket")
    private String ticket;
    @fG("ticket_is_not_exist")
    private String ticketIsNotExist;
    @fG("ticket_number")
    private String ticketNumber;
    @fG("ticket_reply_text")
    private String ticketReplyText;
    @fG("ticket_text")
    private String ticketText;
    @fG("tickets")
    private String tickets;
    @fG("timeout_error")
    private String timeoutError;
    @fG("today")
    private String today;
    @fG("total_cart_amount")
    private String totalCartAmount;
    @fG("total_cart_discount")
    private String totalCartDiscount;
    @fG("track_form_order")
    private String trackFormOrder;
    @fG("track_in_post_website")
    private String trackInPostWebsite;
    @fG("tracking_code")
    private String trackingCode;
    @fG("transfer_trancking_code_and_description")
    private String transferTranckingCodeAndDescription;
    @fG("transfer_trancking_code_img")
    private String transferTranckingCodeImg;
    @fG("transfering")
    private String transfering;
    @fG("transferring_to_gateway")
    private String transferringToGateway;
    @fG("try_again")
    private String tryAgain;
    @fG("unanswered_question")
    private String unansweredQuestion;
    @fG("under_construction")
    private String underConstruction;
    @fG("unknown_error")
    private String unknownError;
    @fG("unlimited")
    private String unlimited;
    @fG("unsupported_field")
    private String unsupportedField;
    @fG("unsupported_format")
    private String unsupportedFormat;
    @fG("update_button")
    private String updateButton;
    @fG("update_description_force_text")
    private String updateDescriptionForceText;
    @fG("update_description_normal_text")
    private String updateDescriptionNormalText;
    @fG("update_header_text")
    private String updateHeaderText;
    @fG("update_new")
    private String updateNew;
    @fG("update_old")
    private String updateOld;
    @fG("upload_attachment_file")
    private String uploadAttachmentFile;
    @fG("upload_file")
    private String uploadFile;
    @fG("upload_image")
    private String uploadImage;
    @fG("user")
    private String user;
    @fG("user_answered")
    private String userAnswered;
    @fG("user_not_found_please_register_first")
    private String userNotFoundPleaseRegisterFirst;
    @fG("username")
    private String username;
    @fG("username_cant_be_empty")
    private String usernameCantBeEmpty;
    @fG("verify_email")
    private String verifyEmail;
    @fG("verify_phone")
    private String verifyPhone;
    @fG("vote")
    private String vote;
    @fG("vpn_warning")
    private String vpnWarning;
    @fG("waiting")
    private String waiting;
    @fG("wallet")
    private String wallet;
    @fG("wallet_balance")
    private String walletBalance;
    @fG("wallet_balance_is_not_enough")
    private String walletBalanceIsNotEnough;
    @fG("wallet_balance_not_received")
    private String walletBalanceNotReceived;
    @fG("warning")
    private String warning;
    @fG("watch_ad")
    private String watchAd;
    @fG("watch_ad_and_show_post")
    private String watchAdAndShowPost;
    @fG("with_button_below_you_will_redirect_to_gateway")
    private String withButtonBelowYouWillRedirectToGateway;
    @fG("with_plus_button_create_first_ticket")
    private String withPlusButtonCreateFirstTicket;
    @fG("working")
    private String working;
    @fG("wrong_captcha")
    private String wrongCaptcha;
    @fG("wrong_password")
    private String wrongPassword;
    @fG("x_of_y_questions_answered")
    private String xOfYQuestionsAnswered;
    @fG("years")
    private String years;
    @fG("yes")
    private String yes;
    @fG("yes_cancel_it")
    private String yesCancelIt;
    @fG("you_already_purchased_this_item_and_you_cant_buy_again")
    private String youAlreadyPurchasedThisItemAndYouCantBuyAgain;
    @fG("you_already_purchased_this_product")
    private String youAlreadyPurchasedThisProduct;
    @fG("you_already_purchased_this_subscribe_and_its_not_expired")
    private String youAlreadyPurchasedThisSubscribeAndItsNotExpired;
    @fG("you_already_taken_this_quiz")
    private String youAlreadyTakenThisQuiz;
    @fG("you_already_taken_this_quiz_n_times")
    private String youAlreadyTakenThisQuizNTimes;
    @fG("you_are_in_preview")
    private String youAreInPreview;
    @fG("you_are_not_logged_in_yet")
    private String youAreNotLoggedInYet;
    @fG("you_can_access_this_post_by_having_above_subscribe")
    private String youCanAccessThisPostByHavingAboveSubscribe;
    @fG("you_can_access_this_post_by_having_one_of_above_subscribes")
    private String youCanAccessThisPostByHavingOneOfAboveSubscribes;
    @fG("you_cant_buy_more_items")
    private String youCantBuyMoreItems;
    @fG("you_cant_buy_this_number_of_items")
    private String youCantBuyThisNumberOfItems;
    /**
     * This entry and the next have near-identical names but different strings. Merging them would
     * leave one of the two getters without a value.
     */
    @fG("you_cant_delete_current_device_session")
    private String youCantDeleteCurrentDeviceSession;
    @fG("you_cant_delete_your_current_device_session")
    private String youCantDeleteYourCurrentDeviceSession;
    @fG("you_cant_retake_the_exam")
    private String youCantRetakeTheExam;
    @fG("you_cant_signup_without_agree_with_rules")
    private String youCantSignupWithoutAgreeWithRules;
    @fG("you_denid_storage_permission_with_dont_ask_again_please_grant_permission_from_settings")
    private String youDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings;
    @fG("you_did_not_answered_x_questions_are_you_sure_finishing_exam")
    private String youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    @fG("you_got_a_great_results")
    private String youGotAGreatResults;
    @fG("you_has_already_purchased_this_item")
    private String youHasAlreadyPurchasedThisItem;
    @fG("you_have_access_to_this_as_an_admin")
    private String youHaveAccessToThisAsAnAdmin;
    @fG("you_have_no_active_subscribe")
    private String youHaveNoActiveSubscribe;
    @fG("you_have_purchased_this_product")
    private String youHavePurchasedThisProduct;
    @fG("you_logged_in_successfully")
    private String youLoggedInSuccessfully;
    @fG("you_logged_out_successfully")
    private String youLoggedOutSuccessfully;
    @fG("you_need_buy_subscribe_to_access_this_post")
    private String youNeedBuySubscribeToAccessThisPost;
    @fG("you_need_login_to_access_this")
    private String youNeedLoginToAccessThis;
    @fG("you_need_login_to_vote")
    private String youNeedLoginToVote;
    @fG("you_registered_successfully")
    private String youRegisteredSuccessfully;
    @fG("your_active_sessions")
    private String yourActiveSessions;
    @fG("your_answer_status")
    private String yourAnswerStatus;
    @fG("your_best_result")
    private String yourBestResult;
    @fG("your_comment_text")
    private String yourCommentText;
    @fG("your_devices_logedin")
    private String yourDevicesLogedin;
    @fG("your_favorites_list_is_empty")
    private String yourFavoritesListIsEmpty;
    @fG("your_form_orders")
    private String yourFormOrders;
    @fG("your_payments_list")
    private String yourPaymentsList;
    @fG("your_purchase_history")
    private String yourPurchaseHistory;
    @fG("your_quiz_status")
    private String yourQuizStatus;
    @fG("your_score")
    private String yourScore;
    @fG("your_scores_chart")
    private String yourScoresChart;
    @fG("your_subscribe_has_expired")
    private String yourSubscribeHasExpired;
    @fG("your_subscribes")
    private String yourSubscribes;

    /**
     * Every getter below returns its field directly, with no fallback. A missing entry surfaces to
     * the caller as null, not as an empty string.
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

    public String getErrorServerResponseUnsuccessful500() {
        return errorServerResponseUnsuccessful500;
    }

    public String getErrorTimeoutError() {
        return errorTimeoutError;
    }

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
     * The getter name follows the annotation string "new" rather than the field name newText.
     * Callers look it up by this name, so renaming it breaks them.
     */
    public String getJsonMemberNew() {
        return newText;
    }

    /**
     * The getter name follows the annotation string "return" rather than the field name
     * returnText. Callers look it up by this name, so renaming it breaks them.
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

    public String getYourSubscribes() {
        return yourSubscribes;
    }

}

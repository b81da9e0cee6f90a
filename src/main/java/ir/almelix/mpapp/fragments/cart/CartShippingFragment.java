/*
 * Runs the address-and-shipping step of the cart. It styles the screen from the cached root config
 * and shows a loading state. Once the online data layer reports ready, it requests a fresh root
 * config; on failure it keeps the cached one. The receiver address comes from local storage or
 * from the config's user object, is copied back into local storage when needed, and is matched
 * against the store location to filter the config's shipping methods. Picking a method stores a
 * cost object on the hosting CartActivity. The continue button opens the verify step only when
 * both an address and a method are set.
 */
package ir.almelix.mpapp.fragments.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.databinding.DialogAlmelixEditShippingDataBinding;
import ir.almelix.mpapp.databinding.FragmentCartShippingBinding;
import ir.almelix.mpapp.databinding.ItemShippingMethodBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.ProvinceSelectListener;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Province;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.ShippingMethodsItem;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.UserObject;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.O;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.DialogDirection;
import ir.tapsell.plus.LoadingStyler;
import ir.almelix.mpapp.activities.DismissDialogListener;
import ir.tapsell.plus.DialogDismissListener;
import ir.tapsell.plus.BaseAction;
import ir.almelix.mpapp.libraries.ShippingSaveClickListener;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.CardStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the shipping step. Its state lives in the fields below and in the hosting
 * CartActivity (currentState, shippingCostObject, totalPrice), which later cart steps share.
 */
public class CartShippingFragment extends Fragment {

    /**
     * Set in onCreateView. Every method that touches views goes through it, so none of them may
     * run before the view exists.
     */
    FragmentCartShippingBinding bind;
    private AppText appTexts;
    private AppConfig appConfig;
    private PrefManager sharedPrefDAO;
    private LayoutInflater inflater;
    private OfflineDAO offlineDAO;
    /**
     * Not read or written anywhere in this class.
     */
    boolean isAddressEmp=false;
    /**
     * Set to true only when a complete address is shown. Nothing in this class sets it back to
     * false. It gates the continue button and picks the edit dialog's title and save text.
     */
    boolean isAddressEntered=false;
    /**
     * Toggled by the shipping rows and by the automatic selection in showShippingMethods. The
     * continue button reads it.
     */
    boolean isShippingMethodSelected =false;
    /**
     * Starts as the cached config and is replaced when a fresh config arrives. Address checks and
     * shipping-method filtering read this field, not appConfig or appTexts.
     */
    private RootConfig rootConfig;
    /**
     * The host cast to CartActivity, kept to write its currentState and shippingCostObject and to
     * read totalPrice.
     */
    private CartActivity activity;
    private FontHolder fontHolder;
    private boolean isDark;
    private Context context;
    /**
     * Stays null until OnlineDAO's onComplete runs. It is handed to the save listener of the
     * address dialog.
     */
    private NativeStringParser stringParser;
    private OnlineDAO onlineDAO;


    public void newInstance() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
   // The cast throws ClassCastException if this fragment is hosted by any activity other than
   // CartActivity.
   activity = (CartActivity) getActivity();
        context=getActivity();
        offlineDAO =new OfflineDAO(activity);
        sharedPrefDAO=new PrefManager(context);
        fontHolder = new FontHolder(context);
        // Kept so showShippingMethods can inflate one row per method outside onCreateView.
        inflater = activity.getLayoutInflater();
        // appConfig and appTexts are taken from this cached copy and are not reassigned later. The
        // refresh in requestToGetNewRootConfig replaces only rootConfig. Styling and texts
        // therefore keep these values, while the user object and shipping methods come from the
        // newer config.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts=rootConfig.getAppText();

        // The value from g() is passed as the isDark argument to every color and image helper in
        // this class.
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        bind = FragmentCartShippingBinding.inflate(inflater, container, false);

        // Written on every view creation, so the host sees "shipping" again when this view is
        // rebuilt.
        activity.currentState = "shipping";

        activity.setActionBarHeaderText(appTexts.getAddressAndShipping());

        // Styling runs first. ShowLoading then overrides some of the same views (texts and
        // visibility) to show the loading state.
        SetLoadingBackgroundAndModel();

        ShowLoading();

        // Data loading starts only inside onComplete. Until the online layer finishes and the
        // config request returns, the address box keeps the loading state that ShowLoading set.
        // onError only shows a toast; no later step runs from it.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // Built here because it needs the ready onlineDAO. It must exist before the
                // address dialog's save listener is created.
                stringParser =new NativeStringParser(activity, onlineDAO);
                 // Chained after the parser so every later step can rely on stringParser and
                 // onlineDAO being set.
                 requestToGetNewRootConfig();
            }

            @Override
            public void onError(String err) {
                ToastHelper.show("Error: ",err,context);
            }
        });


        return bind.getRoot();
    }

    /**
     * Asks the server for the current config for the stored user id. Success and error both end in
     * HandleShowAndSetDefaultAddress, so the screen always leaves the loading state through the
     * same path.
     */
    private void requestToGetNewRootConfig() {
        onlineDAO.getAppConfig(offlineDAO.getUserId(),
                new OnlineDAO.ConfigCallback() {
                    @Override
                    public void onSuccess(RootConfig rootConfigNew) {
                        // The new config is saved and assigned before the address step, so the
                        // address checks and the shipping filter read its user object and methods.
                        // On error the cached rootConfig from onCreate stays in use.
                        offlineDAO.saveRootConfig(rootConfigNew);
                        rootConfig=rootConfigNew;
                        HandleShowAndSetDefaultAddress();
                    }

                    @Override
                    public void onError3(SimpleError simpleError) {
                        HandleShowAndSetDefaultAddress();
                    }
                });
    }

    /**
     * Applies colors, fonts, icons and labels to the static parts of the screen, then installs the
     * continue button's listener. It reads only appConfig, appTexts and fontHolder, so it can run
     * before any network result.
     */
    private void SetLoadingBackgroundAndModel() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, "#ffffff", 4));
        bind.totalLayoutBackground.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, "#ffffff", 4));

        bind.shippingHeaderIcon.setIcon(AppUtil.getIcon(appConfig.getCartShippingHeaderIcon()));
        bind.shippingHeaderIcon.setColorFilter(AppUtil.parseColor(appConfig.getCartShippingHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        bind.shippingHeader.setText(appTexts.getAddressAndReceiver());
        TextColorStyler.apply(appConfig,context,isDark,5,bind.shippingHeader);
        X1.a(appConfig, fontHolder,true, bind.shippingHeader);

        X1.a(appConfig, fontHolder,false, bind.infoAddressText);
        TextColorStyler.apply(appConfig,context,isDark,4,bind.infoAddressText);
        bind.infoAddressLoading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.infoAddressLoading);
        bind.infoAddressIcon.setIcon(AppUtil.getIcon(appConfig.getCartNoAddressHeaderIcon()));
        bind.infoAddressIcon.setColorFilter(AppUtil.parseColor(appConfig.getCartNoAddressHeaderIconColor()), PorterDuff.Mode.SRC_IN);


        X1.a(appConfig, fontHolder,false, bind.provinceTitle);
        TextColorStyler.apply(appConfig,context,isDark,3,bind.provinceTitle);
        // Each row label gets a trailing ": " here, so the texts in appTexts are expected without
        // one.
        bind.provinceTitle.setText(appTexts.getProvince()+": ");
        X1.a(appConfig, fontHolder,false, bind.cityTitle);
        TextColorStyler.apply(appConfig,context,isDark,3,bind.cityTitle);
        bind.cityTitle.setText(appTexts.getCity()+": ");
        X1.a(appConfig, fontHolder,false, bind.addressTitle);
        TextColorStyler.apply(appConfig,context,isDark,3,bind.addressTitle);
        bind.addressTitle.setText(appTexts.getPostalAddress()+": ");
        X1.a(appConfig, fontHolder,false, bind.provinceData);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.provinceData);
        X1.a(appConfig, fontHolder,false, bind.cityData);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.cityData);
        X1.a(appConfig, fontHolder,false, bind.addressData);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.addressData);

        X1.a(appConfig, fontHolder,false, bind.receiverTitle);
        TextColorStyler.apply(appConfig,context,isDark,3,bind.receiverTitle);
        bind.receiverTitle.setText(appTexts.getReceiver()+": ");
        X1.a(appConfig, fontHolder,false, bind.phoneTitle);
        TextColorStyler.apply(appConfig,context,isDark,3,bind.phoneTitle);
        bind.phoneTitle.setText(appTexts.getReceiverPhone()+": ");
        X1.a(appConfig, fontHolder,true, bind.receiverData);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.receiverData);
        X1.a(appConfig, fontHolder,false, bind.phoneData);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.phoneData);

        X1.a(appConfig, fontHolder,false, bind.postalCodeTitle);
        TextColorStyler.apply(appConfig,context,isDark,3,bind.postalCodeTitle);
        bind.postalCodeTitle.setText(appTexts.getPostalCode()+": ");
        X1.a(appConfig, fontHolder,false, bind.postalCodeData);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.postalCodeData);


        CardStyler.style(appConfig, bind.gotoNextCard);
        bind.gotoNextCard.setRadius(Y1.a(appConfig));
        X1.a(appConfig, fontHolder, true , bind.gotoNextText);
        FontApplier.applyButtonTextColor(appConfig, bind.gotoNextText);
        bind.gotoNextText.setText(appTexts.getConfirmAndContinue());

        CardStyler.style(appConfig, bind.addressChangesBtn);
        bind.addressChangesBtn.setRadius(AppUtil.parseRadius(appConfig.getAppEnvironmentCardRadius()));
        FontApplier.applyButtonTextColor(appConfig, bind.addressChangesBtnText);
        X1.a(appConfig, fontHolder,true,bind.addressChangesBtnText);

        // The postal-code intensity key "0" hides the postal row on this screen. The same key also
        // decides the postal field in the edit dialog ("0" removes it, "2" marks it required).
        if (appConfig.getEditProfilePostalCodeFieldIntensity().equals("0")){
            bind.postalCodeTitle.setVisibility(View.GONE);
            bind.postalCodeData.setVisibility(View.GONE);
        }


        bind.shippingMethodIcon.setIcon(AppUtil.getIcon(appConfig.getCartShippingMethodHeaderIcon()));
        bind.shippingMethodIcon.setColorFilter(AppUtil.parseColor(appConfig.getCartNoAddressHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        bind.shippingMethod.setText(appTexts.getShippingMethod());
        TextColorStyler.apply(appConfig,context,isDark,5,bind.shippingMethod);
        X1.a(appConfig, fontHolder,true, bind.shippingMethod);

        bind.infoShippingMethodIcon.setIcon(AppUtil.getIcon(appConfig.getCartNoShippingMethodHeaderIcon()));
        bind.infoShippingMethodIcon.setColorFilter(AppUtil.parseColor(appConfig.getCartNoShippingMethodHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        TextColorStyler.apply(appConfig,context,isDark,5,bind.infoShippingMethodText);
        X1.a(appConfig, fontHolder,false, bind.infoShippingMethodText);

        // Continue button. It proceeds to CartVerifyFragment only when both flags are true;
        // otherwise it shows the missing requirement.
        bind.divider.setVisibility(View.VISIBLE);
        bind.gotoNextCard.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                // Example: no address and no method selected gives both prompts joined by a
                // newline. With an address but no method, only the select-method prompt is shown.
                if (isAddressEntered&&isShippingMethodSelected){
                    CartVerifyFragment cartVerifyFragment=new CartVerifyFragment();
                    // Adds the verify fragment through the activity's helper, which hides this one
                    // rather than removing it. That is why showShippingMethods can restore a
                    // previous selection.
                    CartActivity.loadNewFragmentAndHidePrev(appConfig, activity, cartVerifyFragment, "CartVerifyFragment");
                }else if (!isAddressEntered&&!isShippingMethodSelected){
                    AppUtil.showMessage(appConfig, activity, bind.root,appTexts.getPleaseEnterAddress()+"\n"+appTexts.getPleaseSelectShippingMethod());
                }else if (!isAddressEntered){
                    AppUtil.showMessage(appConfig, activity, bind.root,appTexts.getPleaseEnterAddress());
                }
                else if (!isShippingMethodSelected){
                    AppUtil.showMessage(appConfig, activity, bind.root,appTexts.getPleaseSelectShippingMethod());
                }


            }
        });

    }

    /**
     * Leaves the loading state, decides which stored address to show, copies it into local storage
     * when it came only from the config, and installs the edit-dialog listener. When a complete
     * address exists, it continues into showShippingMethods.
     */
    private void HandleShowAndSetDefaultAddress() {
        // Animates the visibility changes made in the rest of this method.
        TransitionManager.beginDelayedTransition(bind.root);
        bind.infoAddressLoading.setVisibility(View.GONE);
        bind.infoAddressBox.setVisibility(View.GONE);
        bind.addressChangesBtn.setVisibility(View.VISIBLE);

        // Each check re-reads its source on every call. The local-storage copy wins over the
        // config's user object when both are complete.
        if (isAddressExistInDataBase()||isAddressExistInRootConfig()){
            bind.addressChangesBtnText.setText(appTexts.getChangeAddressAndReceiver());
            bind.addressBox.setVisibility(View.VISIBLE);
            bind.infoAddressBox.setVisibility(View.GONE);

            // Only the locally stored address is complete, so it is shown and the config is
            // ignored.
            if (isAddressExistInDataBase() && !isAddressExistInRootConfig()) {
                ShippingDataObject shippingObject = offlineDAO.m();
                bind.receiverData.setText(shippingObject.getShippingName());
                bind.provinceData.setText(shippingObject.getShippingProvince());
                bind.cityData.setText(shippingObject.getShippingCity());
                bind.addressData.setText(shippingObject.getShippingAddress());
                bind.phoneData.setText(shippingObject.getShippingPhone());
                bind.postalCodeData.setText(shippingObject.getShippingPostalCode());
            }
            // Only the config's user object is complete. It is shown and then written to local
            // storage, so the next call takes the local path.
            if (!isAddressExistInDataBase()&& isAddressExistInRootConfig()) {
                UserObject shippingObject = rootConfig.getUserObject();
                bind.receiverData.setText(shippingObject.getName());
                bind.provinceData.setText(shippingObject.getProvince());
                bind.cityData.setText(shippingObject.getCity());
                bind.addressData.setText(shippingObject.getAddress());
                bind.phoneData.setText(shippingObject.getPhone());
                bind.postalCodeData.setText(shippingObject.getPostalCode());
                updateDataBaseOfflineAddressObjectByUserObject(shippingObject);
            }
            // Both are complete. The local copy is shown, keeping edits made on this device over
            // the server's values.
            if (isAddressExistInDataBase() && isAddressExistInRootConfig()) {
                ShippingDataObject shippingObject = offlineDAO.m();
                bind.receiverData.setText(shippingObject.getShippingName());
                bind.provinceData.setText(shippingObject.getShippingProvince());
                bind.cityData.setText(shippingObject.getShippingCity());
                bind.addressData.setText(shippingObject.getShippingAddress());
                bind.phoneData.setText(shippingObject.getShippingPhone());
                bind.postalCodeData.setText(shippingObject.getShippingPostalCode());
            }
            // Shipping methods are built only after a complete address is shown, because their
            // filtering compares the address with the store location.
            isAddressEntered=true;
            showShippingMethods();
        }else {
            // No complete address. The shipping section shows the "enter address first" text that
            // ShowLoading placed there.
            bind.infoShippingMethod.setVisibility(View.VISIBLE);
            bind.infoAddressBox.setVisibility(View.VISIBLE);
            bind.infoAddressText.setText(appTexts.getNoAddressSubmitted());
            bind.infoAddressIcon.setVisibility(View.VISIBLE);
            bind.infoAddressText.setVisibility(View.VISIBLE);
            bind.addressChangesBtnText.setText(appTexts.getAddAddressAndReceiver());
            bind.addressBox.setVisibility(View.GONE);

            // The stored shipping object is overwritten here, either with six empty strings or
            // with the incomplete user object.
            UserObject userObject = rootConfig.getUserObject();
            if (userObject==null){
                updateDataBaseOfflineAddressObjectByCustomData(
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            }else {
                updateDataBaseOfflineAddressObjectByUserObject(userObject);
            }
        }

        // Registered on every call, replacing the previous listener. The button label was set just
        // above to "add" or "change" to match the address state.
        bind.addressChangesBtn.setOnClickListener(new CartShippingHolder(CartShippingFragment.this) {
            @Override
            public void a() {

                // AppDialogs carries the dialog's state (field values, province and city lists,
                // theme, fonts), which the helper listeners wired below read and update.
                AppDialogs dialogs = new AppDialogs(bind.root, activity, rootConfig, offlineDAO);
                ShippingDataObject currentObject = offlineDAO.m();
                dialogs.cartItem = new CartShippingCallback(this);

                RootConfig dialogRootConfig = dialogs.rootConfig;
                AppConfig dialogConfig = dialogRootConfig.getAppConfig();
                AppText dialogText = dialogRootConfig.getAppText();
                dialogRootConfig.getUserObject();
                AppCompatActivity dialogActivity = dialogs.activity;
                // The dialog is built only when a stored shipping object exists; otherwise just a
                // short toast appears.
                if (currentObject != null) {
                    // Prefill values come from the locally stored object, not from the config,
                    // matching the precedence used when showing the address.
                    dialogs.name = currentObject.getShippingName();
                    dialogs.phone = currentObject.getShippingPhone();
                    dialogs.province = currentObject.getShippingProvince();
                    dialogs.city = currentObject.getShippingCity();
                    dialogs.address = currentObject.getShippingAddress();
                    dialogs.postalCode = currentObject.getShippingPostalCode();

                    String dialogType = dialogConfig.getDialogType();
                    boolean isDarkDialog = dialogs.darkTheme;
                    int dialogTheme = AppUtil.getDialogTheme(dialogType, isDarkDialog);
                    DialogAlmelixEditShippingDataBinding binding = DialogAlmelixEditShippingDataBinding.inflate(dialogActivity.getLayoutInflater());
                    Dialog dialog;
                    // A dialogType of "bottom" gives a bottom sheet. Any other value gives a plain
                    // dialog stretched to full width with wrapped height.
                    if (dialogType.equals("bottom")) {
                        dialog = new BottomSheetDialog(dialogActivity, dialogTheme);
                    } else {
                        dialog = new Dialog(dialogActivity, dialogTheme);
                    }
                    dialog.setContentView(binding.getRoot());
                    dialog.setCancelable(true);
                    // Keeps the keyboard hidden when the dialog opens, even though it contains
                    // text fields.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    if (!dialogType.equals("bottom")) {
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    FontHolder dialogFontHolder = dialogs.fontHelper;
                    binding.title.setTypeface(dialogFontHolder.getTypeface(dialogConfig.getFontOfAppEnvironment(), true));
                    binding.title.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getAppEnvironmentHeaderTextsColor(), 5));
                    // Title and save text follow isAddressEntered as it is at the moment the
                    // dialog is built.
                    if (isAddressEntered) {
                        binding.title.setText(dialogText.getChangeAddressAndReceiver());
                    } else {
                        binding.title.setText(dialogText.getAddAddressAndReceiver());
                    }
                    // The title's visibility depends on the specification text being blank, not on
                    // the title text itself.
                    if (dialogText.getSpecification().trim().equals("")) {
                        binding.title.setVisibility(View.GONE);
                    }
                    // A blank close-icon code hides the button. The icon, tint and listener are
                    // still set afterwards.
                    if (dialogConfig.getDialogCloseIconCode().trim().equals("")) {
                        binding.close.setVisibility(View.GONE);
                    }
                    binding.close.setIcon(AppUtil.getIcon(dialogConfig.getDialogCloseIconCode()));
                    binding.close.setColorFilter(AppUtil.parseColor(dialogConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                    binding.close.setOnClickListener(new DismissDialogListener(dialog));
                    dialog.setOnDismissListener(new DialogDismissListener(dialogs));
                    binding.dialogBackground.setBackground(AppUtil.getDialogBackground(dialogConfig, dialogActivity, isDarkDialog));

                    // Province, city and address stars are forced visible. The name and phone
                    // stars are only tinted below, so their visibility stays as the layout defines
                    // it.
                    binding.requiredStarProvince.setVisibility(View.VISIBLE);
                    binding.requiredStarCity.setVisibility(View.VISIBLE);
                    binding.requiredStarAddress.setVisibility(View.VISIBLE);
                    // Intensity "0" removes the whole postal row and "2" shows its required star.
                    // Any other value leaves the star at the layout default.
                    if (dialogConfig.getEditProfilePostalCodeFieldIntensity().equals("0")) {
                        binding.rootPostalCode.setVisibility(View.GONE);
                    } else if (dialogConfig.getEditProfilePostalCodeFieldIntensity().equals("2")) {
                        binding.requiredStarPostalCode.setVisibility(View.VISIBLE);
                    }

                    binding.saveCard.setCardBackgroundColor(AppUtil.parseColor(dialogConfig.getEditProfileSaveBtnColor()));
                    binding.saveCard.setRadius(Y1.a(dialogConfig));
                    X1.a(dialogConfig, dialogFontHolder, false, binding.saveText);
                    binding.saveText.setTextColor(AppUtil.parseColor(dialogConfig.getEditProfileSaveBtnTextColor()));
                    if (isAddressEntered) {
                        binding.saveText.setText(dialogText.getSubmitChanges());
                    } else {
                        binding.saveText.setText(dialogText.getSubmitNewAddress());
                    }
                    binding.saveLoading.setIndicatorColor(AppUtil.parseColor(dialogConfig.getEditProfileSaveBtnTextColor()));
                    binding.saveLoading.setIndicator(dialogConfig.getLoadingModel());
                    binding.saveLoading.setVisibility(View.GONE);

                    X1.a(dialogConfig, dialogFontHolder, false, binding.titleName);
                    X1.a(dialogConfig, dialogFontHolder, false, binding.titlePhone);
                    X1.a(dialogConfig, dialogFontHolder, false, binding.titleProvince);
                    X1.a(dialogConfig, dialogFontHolder, false, binding.titleCity);
                    X1.a(dialogConfig, dialogFontHolder, false, binding.titleAddress);
                    X1.a(dialogConfig, dialogFontHolder, false, binding.titlePostalCode);
                    binding.titleName.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileHeaderTextColor(), 5));
                    binding.titlePhone.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileHeaderTextColor(), 5));
                    binding.titleProvince.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileHeaderTextColor(), 5));
                    binding.titleCity.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileHeaderTextColor(), 5));
                    binding.titleAddress.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileHeaderTextColor(), 5));
                    binding.titlePostalCode.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileHeaderTextColor(), 5));
                    binding.titleName.setText(dialogText.getName());
                    binding.titlePhone.setText(dialogText.getPhone());
                    binding.titleProvince.setText(dialogText.getProvince());
                    binding.titleCity.setText(dialogText.getCity());
                    binding.titleAddress.setText(dialogText.getPostalAddress());
                    binding.titlePostalCode.setText(dialogText.getPostalCode());

                    // fieldDrawable is one instance shared by the name, postal-code and phone
                    // fields and both spinners, so any later change to it shows on all five views.
                    // The address field gets its own copy.
                    GradientDrawable fieldDrawable = new GradientDrawable();
                    fieldDrawable.setCornerRadius(Y1.a(dialogConfig));
                    fieldDrawable.setStroke(AppUtil.dpToPx(2),
                            AppUtil.resolveColor(dialogConfig, dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsBgColor(), 3));
                    GradientDrawable addressDrawable = new GradientDrawable();
                    addressDrawable.setCornerRadius(Y1.a(dialogConfig));
                    addressDrawable.setStroke(AppUtil.dpToPx(2),
                            AppUtil.resolveColor(dialogConfig, dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsBgColor(), 3));
                    GradientDrawable lockedFieldDrawable = new GradientDrawable();
                    lockedFieldDrawable.setCornerRadius(Y1.a(dialogConfig));
                    lockedFieldDrawable.setColor(AppUtil.resolveColor(dialogConfig, dialogActivity, isDarkDialog, dialogConfig.getEditProfileLockedFieldsBgColor(), 4));
                    binding.edittextName.setBackground(fieldDrawable);
                    binding.edittextAddress.setBackground(addressDrawable);
                    binding.edittextPostalCode.setBackground(fieldDrawable);
                    binding.edittextPhone.setBackground(fieldDrawable);
                    O.c(dialogConfig, dialogFontHolder, false, binding.edittextName);
                    O.c(dialogConfig, dialogFontHolder, false, binding.edittextAddress);
                    O.c(dialogConfig, dialogFontHolder, false, binding.edittextPostalCode);
                    O.c(dialogConfig, dialogFontHolder, false, binding.edittextPhone);

                    binding.spinnerProvince.setBackground(fieldDrawable);
                    binding.spinnerProvince.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsTextColor(), 4));
                    binding.spinnerProvince.setNotSelectedItemTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog,
                            dialogConfig.getEditProfileFieldsHintColor(), 1));
                    binding.spinnerProvince.setSelectedItemTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog,
                            dialogConfig.getEditProfileFieldsTextColor(), 5));
                    binding.spinnerProvince.setTypeface(dialogFontHolder.getTypeface(dialogConfig.getFontOfAppEnvironment(), false));
                    binding.spinnerCity.setBackground(fieldDrawable);
                    binding.spinnerCity.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsTextColor(), 4));
                    binding.spinnerCity.setNotSelectedItemTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog,
                            dialogConfig.getEditProfileFieldsHintColor(), 1));
                    binding.spinnerCity.setTypeface(dialogFontHolder.getTypeface(dialogConfig.getFontOfAppEnvironment(), false));

                    binding.edittextName.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsTextColor(), 4));
                    binding.edittextAddress.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsTextColor(), 4));
                    binding.edittextPostalCode.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsTextColor(), 4));
                    binding.edittextPhone.setTextColor(AppUtil.getThemedColor(dialogActivity, isDarkDialog, dialogConfig.getEditProfileFieldsTextColor(), 4));
                    binding.requiredStarName.setColorFilter(AppUtil.parseColor(dialogConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
                    binding.requiredStarProvince.setColorFilter(AppUtil.parseColor(dialogConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
                    binding.requiredStarCity.setColorFilter(AppUtil.parseColor(dialogConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
                    binding.requiredStarAddress.setColorFilter(AppUtil.parseColor(dialogConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
                    binding.requiredStarPostalCode.setColorFilter(AppUtil.parseColor(dialogConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
                    binding.requiredStarPhone.setColorFilter(AppUtil.parseColor(dialogConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);

                    binding.edittextName.setText(dialogs.name);
                    binding.edittextPhone.setText(dialogs.phone);

                    // Province names are read from the bundled provinces.json and added to the
                    // dialog's list before the province spinner is set up with it.
                    List<Province> provinces = Province.fromJsonArray(AppUtil.readAssetFile(dialogActivity, "provinces.json"));
                    for (Province province : provinces) {
                        dialogs.provinceNames.add(province.getName());
                    }
                    binding.spinnerProvince.setup(dialogs.tapsell, dialogs.rootConfig, binding.dialogBackground, dialogs.activity,
                            dialogs.provinceNames, dialogText.getProvince(), "", dialogs.darkTheme);

                    // Preload the cities of the already selected province
                    if (!dialogs.province.trim().equals("")) {
                        // Rebuilds the city list for the stored province. Example: if
                        // getProvinceId returns 7, only cities whose getProvinceId() is 7 are
                        // kept. The list is cleared first, so only that province's cities appear.
                        int provinceId = AppDialogs.getProvinceId(dialogs.province, provinces);
                        dialogs.cityNames.clear();
                        dialogs.cities = City.fromJsonArray(AppUtil.readAssetFile(dialogActivity, "cities.json"));
                        for (int i = 0; i < dialogs.cities.size(); i++) {
                            if (dialogs.cities.get(i).getProvinceId() == provinceId) {
                                dialogs.cityNames.add(dialogs.cities.get(i).getName());
                            }
                        }
                        // Shows the stored province as the spinner's current text without a user
                        // selection.
                        binding.spinnerProvince.setHardCodedStringData(dialogs.province);
                    }
                    // Set up after the city list is filled so the stored province's cities are
                    // available right away. With no province, the list stays as it was and the
                    // empty-list message tells the user to pick a province first.
                    binding.spinnerCity.setup(dialogs.tapsell, dialogs.rootConfig, binding.dialogBackground, dialogs.activity,
                            dialogs.cityNames, dialogText.getCity(), "", dialogs.darkTheme);
                    binding.spinnerCity.setMessageWhenListIsEmpty(dialogText.getPleaseSelectProvinceFirst());
                    if (!dialogs.city.trim().equals("")) {
                        binding.spinnerCity.setHardCodedStringData(dialogs.city);
                    }
                    // Given the parsed provinces and the dialog binding, so a new province choice
                    // can update the city spinner.
                    binding.spinnerProvince.setOnSpinnerItemSelect(new ProvinceSelectListener(dialogs, provinces, binding));
                    binding.edittextAddress.setText(dialogs.address);
                    binding.edittextPostalCode.setText(dialogs.postalCode);
                    // isAddressEntered is passed by value, so the listener sees the state from
                    // when the dialog opened. stringParser and onlineDAO are the instances created
                    // in onCreateView.
                    binding.saveCard.setOnClickListener(new ShippingSaveClickListener(dialogs, binding, dialogConfig, dialog, dialogText,
                            isAddressEntered, stringParser, onlineDAO));
                    if (dialog.getWindow() != null) {
                        // "rtl" maps to direction code 1 and any other value to 0.
                        if (dialogConfig.getAppLayoutsDirection().equals("rtl")) {
                            DialogDirection.apply(dialog, 1);
                        } else {
                            DialogDirection.apply(dialog, 0);
                        }
                    }
                    dialog.show();
                } else {
                    AppUtil.showToast(dialogActivity, "shippingObject is Null");
                }
            }
        });
    }


    /**
     * An address counts as present only when a stored object exists and its name, province, city,
     * address and phone are all non-empty. The postal code is not checked. A null field would
     * throw NullPointerException from equals instead of counting as missing.
     */
    private boolean isAddressExistInDataBase() {

        ShippingDataObject shippingObject = offlineDAO.m();
        boolean isExist =false;
        if (shippingObject==null){
            isExist = false;
        }else {
            if (
                    shippingObject.getShippingName().equals("") ||
                            shippingObject.getShippingProvince().equals("") ||
                            shippingObject.getShippingCity().equals("") ||
                            shippingObject.getShippingAddress().equals("") ||
                            shippingObject.getShippingPhone().equals("")
            ){
                isExist = false;
            }else {
                isExist = true;
            }
        }

        return isExist;
    }
    /**
     * Same completeness rule as the local check, applied to the current rootConfig's user object.
     * A null user object counts as missing.
     */
    private boolean isAddressExistInRootConfig() {

        UserObject userObject = rootConfig.getUserObject();
        boolean isExist =false;
        if (userObject==null){
            isExist = false;
        }else {
            if (
                    userObject.getName().equals("") ||
                            userObject.getProvince().equals("") ||
                            userObject.getCity().equals("") ||
                            userObject.getAddress().equals("") ||
                            userObject.getPhone().equals("")
            ){
                isExist = false;
            }else {
                isExist = true;
            }
        }

        return isExist;
    }
    /**
     * Copies all six address fields from the user object, postal code included, into a
     * ShippingDataObject and hands its JSON to offlineDAO.r.
     */
    private void updateDataBaseOfflineAddressObjectByUserObject(UserObject userObject) {

        ShippingDataObject  shippingObject =new ShippingDataObject();

        shippingObject.setShippingName(
                userObject.getName());
        shippingObject.setShippingProvince(
                userObject.getProvince());
        shippingObject.setShippingCity(
                userObject.getCity());
        shippingObject.setShippingAddress(
                userObject.getAddress());
        shippingObject.setShippingPhone(
                userObject.getPhone());
        shippingObject.setShippingPostalCode(
                userObject.getPostalCode());

        offlineDAO.r(shippingObject.toJson());
    }

    /**
     * Same storage path as above, built from explicit values. Its only caller passes six empty
     * strings.
     */
    private void updateDataBaseOfflineAddressObjectByCustomData(
            String shippingName,
            String shippingProvince,
            String shippingCity,
            String shippingAddress,
            String shippingPhone,
            String shippingPostalCode
    ) {

        ShippingDataObject  shippingObject =new ShippingDataObject();

        shippingObject.setShippingName(
                shippingName);
        shippingObject.setShippingProvince(
                shippingProvince);
        shippingObject.setShippingCity(
                shippingCity);
        shippingObject.setShippingAddress(
                shippingAddress);
        shippingObject.setShippingPhone(
                shippingPhone);
        shippingObject.setShippingPostalCode(
                shippingPostalCode);

        offlineDAO.r(shippingObject.toJson());

    }

    /**
     * Puts the address box into its spinner state and hides the shipping info and edit button,
     * which stay hidden until HandleShowAndSetDefaultAddress runs.
     */
    private void ShowLoading() {
        bind.infoAddressLoading.setVisibility(View.VISIBLE);
        bind.infoAddressIcon.setVisibility(View.GONE);
        bind.infoAddressText.setText(appTexts.getLoading());
        bind.infoAddressBox.setVisibility(View.VISIBLE);
        bind.addressBox.setVisibility(View.GONE);
        // The text is set now but shown only later, when no complete address is found.
        bind.infoShippingMethodText.setText(appTexts.getEnterAddressFirst());
        bind.infoShippingMethod.setVisibility(View.GONE);
        bind.addressChangesBtn.setVisibility(View.GONE);
    }


    /**
     * Filters the current config's shipping methods by visibleFor against the stored address,
     * builds one checkbox row per method, and ensures one method is selected when any are
     * available.
     */
    private void showShippingMethods() {

        // The local rootConfig and appConfig shadow the fields. The store location is read from
        // the latest config, while row styling uses this.appConfig.
        RootConfig rootConfig=this.rootConfig;
        ShippingDataObject shippingDataObject = offlineDAO.m();
        AppConfig appConfig = rootConfig.getAppConfig();
        List<ShippingMethodsItem> shippingMethodsItems = rootConfig.getShippingMethods();
        List<ShippingMethodsItem> filteredShippingMethods = new ArrayList<>();
        // A missing list is treated like an empty one, so the no-method message is shown.
        if (shippingMethodsItems == null) {
            filteredShippingMethods = null;
        } else {
            for (int i=0;i<shippingMethodsItems.size();i++){
                ShippingMethodsItem item = shippingMethodsItems.get(i);
                // "none" is never listed and "all" always is. "local" is listed only when both
                // province and city equal the store location; "nonlocal" or "non_local" only when
                // they do not. Any other value is dropped. Example: store in province P, city C;
                // an address in P but city D lists only all and nonlocal methods.
                if (item.getVisibleFor().equals("none")) {
                    continue;
                }

                if (item.getVisibleFor().equals("all")) {
                    filteredShippingMethods.add(item);
                    continue;
                }

                // Reaches the stored shipping object only for methods that are neither "none" nor
                // "all".
                boolean isLocalAddress =
                        shippingDataObject.getShippingProvince().equals(appConfig.getStoreLocationProvince())
                                && shippingDataObject.getShippingCity().equals(appConfig.getStoreLocationCity());

                if (isLocalAddress) {
                    if (item.getVisibleFor().equals("local")) {
                        filteredShippingMethods.add(item);
                    }
                } else {
                    if (item.getVisibleFor().equals("nonlocal") || item.getVisibleFor().equals("non_local")) {
                        filteredShippingMethods.add(item);
                    }
                }
            }
        }

        if (filteredShippingMethods!=null && filteredShippingMethods.size()>0) {
            bind.infoShippingMethod.setVisibility(View.GONE);
            bind.shippingMethodsRoot.setVisibility(View.VISIBLE);

            // Clears earlier rows so running this again, through runShowShippingMethods, does not
            // duplicate them.
            bind.shippingMethodsRoot.removeAllViews();

            // Checkbox i belongs to filteredShippingMethods.get(i); the selection logic below
            // relies on that matching order.
            ArrayList<AppCompatCheckBox> checkBoxes=new ArrayList<>();
            for (int i = 0; i < filteredShippingMethods.size(); i++) {
                ShippingMethodsItem item = filteredShippingMethods.get(i);
                ItemShippingMethodBinding binding=ItemShippingMethodBinding.inflate(inflater);

                // Copied into a local variable because the listener needs a fixed value of the
                // loop counter.
                int index=i;
                binding.root.setOnClickListener(new BaseAction() {
                    @Override
                    public void a() {
                        // Tapping the checked row deselects it and clears the activity's cost.
                        // Tapping another row unchecks all rows first, so at most one is checked,
                        // then stores the cost computed from this method and the cart's
                        // totalPrice.
                        if (checkBoxes.get(index).isChecked()) {
                            checkBoxes.get(index).setChecked(false);
                            isShippingMethodSelected =false;
                            activity.shippingCostObject=null;
                        } else {
                            AppUtil.uncheckAll(checkBoxes);
                            checkBoxes.get(index).setChecked(true);
                            isShippingMethodSelected =true;
                            activity.shippingCostObject = AppUtil.getShippingCostObject(item, activity.totalPrice,appTexts);
                        }
                    }
                });

                // An empty logo string hides the image. Otherwise the logo is loaded, using the
                // dark-mode flag.
                if (item.getLogo().equals("")) {
                    binding.shippingLogo.setVisibility(View.GONE);
                }else{
                    binding.shippingLogo.setVisibility(View.VISIBLE);
                    AppUtil.loadImage(activity, item.getLogo(), binding.shippingLogo, this.appConfig, isDark);
                }
                checkBoxes.add(binding.checkbox);
                CompoundButtonCompat.setButtonTintList(binding.checkbox, ColorStateList.valueOf(AppUtil.parseColor(this.appConfig.getMainAppElementsColor())));

                TextColorStyler.apply(this.appConfig,context,isDark,5,binding.shippingTitle);
                X1.a(this.appConfig, fontHolder,true, binding.shippingTitle);
                TextColorStyler.apply(this.appConfig,context,isDark,2,binding.shippingDescription);
                X1.a(this.appConfig, fontHolder,false, binding.shippingDescription);


                binding.price.setTextColor((AppUtil.getThemedColor(context,isDark,this.appConfig.getPriceTextColor(),5)));
                X1.a(this.appConfig, fontHolder,false, binding.price);
                CurrencySymbolStyler.apply(this.appConfig, binding.currencySymbol);
                binding.currencySymbol.setColorFilter((AppUtil.getThemedColor(context,isDark,this.appConfig.getPriceTextColor(),5)), PorterDuff.Mode.SRC_IN);
                binding.priceOld.setTextColor((AppUtil.getThemedColor(context,isDark,this.appConfig.getPriceOldTextColor(),3)));
                X1.a(this.appConfig, fontHolder,false, binding.priceOld);
                CurrencySymbolStyler.apply(this.appConfig, binding.currencySymbolOld);
                binding.currencySymbolOld.setColorFilter((AppUtil.getThemedColor(context,isDark,this.appConfig.getPriceOldTextColor(),3)), PorterDuff.Mode.SRC_IN);


                // Runs after the price views are styled because it only decides texts and
                // visibility.
                HandleShippingPriceByShippingObj(binding,item);


                binding.shippingTitle.setText(item.getName());
                binding.shippingDescription.setText(item.getDescription());
                bind.shippingMethodsRoot.addView(binding.getRoot());
            }

            // Restores an earlier choice by matching the method code against the stored cost
            // object. The return keeps that object unchanged and skips the default below.
            if(activity.shippingCostObject!=null){
                for (int i=0;i<filteredShippingMethods.size();i++){
                    if (filteredShippingMethods.get(i).getMethodCode().equals(activity.shippingCostObject.getShippingCode())){
                        checkBoxes.get(i).setChecked(true);
                        isShippingMethodSelected =true;
                        return;
                    }
                }
            }

            // With no earlier match, the first row is checked and its cost stored, so the continue
            // button works without a tap.
            if (filteredShippingMethods.size()>0){
                checkBoxes.get(0).setChecked(true);
                isShippingMethodSelected =true;
                activity.shippingCostObject = AppUtil.getShippingCostObject(filteredShippingMethods.get(0), activity.totalPrice,appTexts);
            }




        }else {
            // No method fits this address, so the rows are hidden and the no-method text is shown.
            bind.shippingMethodsRoot.setVisibility(View.GONE);
            bind.infoShippingMethod.setVisibility(View.VISIBLE);
            bind.infoShippingMethodText.setText(appTexts.getThereIsNoShippingMethodForThisAddress());
            bind.infoShippingMethodIcon.setVisibility(View.VISIBLE);
            bind.infoShippingMethodText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a row's price views in two passes. The first follows the computed cost object. The
     * second follows the item's own price and free-shipping minimum, and always sets the final
     * price text and the old-price visibility. Neither pass shows currencySymbol again once it has
     * been hidden.
     */
    private void HandleShippingPriceByShippingObj(ItemShippingMethodBinding binding, ShippingMethodsItem item) {

        ShippingCostObject shippingFinalData=AppUtil.getShippingCostObject(item,activity.totalPrice,appTexts);

        // No discount amount or label: only the final price is shown. A final amount of "0" shows
        // its label in place of a number and hides the currency symbol.
        if ( shippingFinalData.getShippingCostAmount().equals("") && shippingFinalData.getShippingCostLabel().equals("")){
            binding.priceOldLayout.setVisibility(View.GONE);
            if (shippingFinalData.getShippingFinalCostAmount().equals("0")){
                binding.price.setText(shippingFinalData.getShippingFinalCostLabel());
                binding.currencySymbol.setVisibility(View.GONE);
            }
            else {
                binding.price.setText(AppUtil.formatPrice(appConfig,item.getPrice()));
            }

        }else {
            // A discounted amount or label exists: the original appears struck through beside the
            // final price. Either value is shown as its label instead of a number when its amount
            // is "0".
            binding.priceOldLayout.setVisibility(View.VISIBLE);
            binding.priceOld.setPaintFlags(binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (shippingFinalData.getShippingCostAmount().equals("0")){
                binding.currencySymbolOld.setVisibility(View.GONE);
                binding.priceOld.setText(shippingFinalData.getShippingCostLabel());
            }  else{
                binding.priceOld.setText(AppUtil.formatPrice(appConfig,shippingFinalData.getShippingCostAmount()));
            }
            if(shippingFinalData.getShippingFinalCostAmount().equals("0")){
                binding.currencySymbol.setVisibility(View.GONE);
                binding.price.setText(shippingFinalData.getShippingFinalCostLabel());
            }
            else
                binding.price.setText(AppUtil.formatPrice(appConfig,shippingFinalData.getShippingFinalCostAmount()));
        }

        // A method with an empty or "0" price is free, unless its code contains "pay_at_des" or
        // its payment way is "atdes". Those methods are labelled as payable at destination.
        if (item.getPrice().equals("")||item.getPrice().equals("0")){

            if (item.getMethodCode().contains("pay_at_des") || item.getPaymentWay().equals("atdes")){
                // With no free-shipping minimum, the pay-at-destination label stays as is.
                if (item.getFreeShippingMinimum().equals("")||item.getFreeShippingMinimum().equals("0")){
                    binding.priceOldLayout.setVisibility(View.GONE);
                    binding.price.setText(appTexts.getPayAtDes());
                    binding.currencySymbol.setVisibility(View.GONE);
                }else {
                    // Example: minimum "500000" and totalPrice 600000 makes shipping free, with
                    // the pay-at-destination label struck through as the old price. With
                    // totalPrice 400000 only that label is shown. The threshold is inclusive.
                    if (AppUtil.toInt(item.getFreeShippingMinimum())<=activity.totalPrice){

                        binding.priceOldLayout.setVisibility(View.VISIBLE);
                        binding.priceOld.setPaintFlags(binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.price.setText(appTexts.getFree());
                        binding.currencySymbol.setVisibility(View.GONE);
                        binding.priceOld.setText(appTexts.getPayAtDes());
                        binding.currencySymbolOld.setVisibility(View.GONE);

                    }else {
                        binding.priceOldLayout.setVisibility(View.GONE);
                        binding.price.setText(appTexts.getPayAtDes());
                        binding.currencySymbol.setVisibility(View.GONE);
                    }
                }
            }else {
                binding.price.setText(appTexts.getFree());
                binding.currencySymbol.setVisibility(View.GONE);
                binding.priceOldLayout.setVisibility(View.GONE);


            }
        }else {
            // A priced method with no minimum shows its formatted price and no old price.
            if (item.getFreeShippingMinimum().equals("")||item.getFreeShippingMinimum().equals("0")){
                binding.priceOldLayout.setVisibility(View.GONE);
                binding.price.setText(
                        AppUtil.formatPrice(appConfig,item.getPrice())
                );
            }else {

                // Same inclusive threshold. Example: price "30000", minimum "500000", totalPrice
                // 500000 shows the free label with the formatted 30000 struck through and its
                // currency symbol shown.
                if (AppUtil.toInt(item.getFreeShippingMinimum())<=activity.totalPrice){

                    binding.priceOldLayout.setVisibility(View.VISIBLE);
                    binding.price.setText(appTexts.getFree());
                    binding.currencySymbol.setVisibility(View.GONE);
                    binding.priceOld.setText(
                            AppUtil.formatPrice(appConfig,item.getPrice())
                    );
                    binding.priceOld.setPaintFlags(binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.currencySymbolOld.setVisibility(View.VISIBLE);
                }
                else {

                    binding.priceOldLayout.setVisibility(View.GONE);
                    binding.price.setText(
                            AppUtil.formatPrice(appConfig,item.getPrice())
                    );
                }


            }
        }
    }




    /**
     * Static accessors let the address dialog's callback reach private fields and steps of a
     * given fragment instance.
     */
    static public AppConfig getAppConfigOf(CartShippingFragment frag) {
        return frag.appConfig;
    }
    static public CartActivity getActivityOf(CartShippingFragment frag) {
        return frag.activity;
    }
    static public AppText getAppTextsOf(CartShippingFragment frag) {
        return frag.appTexts;
    }
    /**
     * Rebuilds the shipping rows from this fragment's current rootConfig and stored address,
     * keeping a selection whose method code is still listed.
     */
    static public void runShowShippingMethods(CartShippingFragment frag) {
        frag.showShippingMethods();
    }
}

/*
 * Builds a screen that lists purchasable subscribes from the locally stored root config, styled by
 * that config and the saved theme choice. onCreate first settles the dark or light theme in
 * preferences, then styles the system bars, window flags, orientation and layout direction,
 * inflates the layout and reads an optional id filter from the launching intent. Listing waits
 * until the online data source reports completion, because the string parser that order parsing
 * needs is only built then. Each card's buy button opens the payment gateway for a result, and
 * that result is handed to a shared utility.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivitySubscribesBinding;
import ir.almelix.mpapp.databinding.ItemSubscribeForPurchaseBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.tapsell.plus.LayoutDirectionHelper;
import ir.tapsell.plus.CurrencySymbolStyler;
import ir.tapsell.plus.NavBarStyler;
import ir.tapsell.plus.StatusBarStyler;
import ir.tapsell.plus.TextColorStyler;
import ir.tapsell.plus.NavBarLegacyStyler;
import ir.tapsell.plus.SecureFlagHelper;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.CornerRadius;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class SubscribesActivity extends AppCompatActivity {

    ActivitySubscribesBinding bind;

    AppCompatActivity activity;
    Context context;
    OnlineDAO onlineDAO;
    RootConfig rootConfig;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    OfflineDAO offlineDAO;
    AppConfig appConfig;
    AppText appTexts;
    NativeStringParser stringParser;
    boolean isDark;
    LayoutInflater inflater;

    /**
     * Ids accepted from the intent filter. Only GetSubIdsFromIntent fills this list, and it is
     * consulted only while ids is non-empty.
     */
    List<Integer> subIds=new ArrayList<>();
    /**
     * Cleaned copy of the intent's ids extra. An empty value means no filter, so every active
     * subscribe is listed; otherwise the text only serves as the flag that a filter is present.
     */
    String ids;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Purchases started from this screen use request code 2611, and their outcome is passed
        // with the preferences to the shared handler.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        context=this;

        // The local store and preferences are created first because the root config, texts and
        // theme state below are all read from them.
        offlineDAO=new OfflineDAO(context);
        sharedPrefDAO=new PrefManager(context);
        fontHolder=new FontHolder(context);

        // The root config read from the local store drives every color, text and the subscribe
        // list on this screen.
        rootConfig=offlineDAO.getRootConfig();
        appConfig=rootConfig.getAppConfig();
        appTexts=rootConfig.getAppText();
        inflater=activity.getLayoutInflater();

        PrefManager themePrefs = new PrefManager(activity);
        String darkChangedByUser = themePrefs.getString("DarkThemeChangedByUser");

        // Until the user picks a theme, the starting theme follows the app config
        if (darkChangedByUser.equals("") || darkChangedByUser.equals("0")) {

            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();

            // The depend_on_device values follow the system night mode on Android 10 and later and
            // mark the theme as OS driven. Below that version, but_yes falls back to dark and
            // but_no to light; for example, depend_on_device_but_no on Android 9 stores
            // DarkThemeByOS and DarkTheme as "0".
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    themePrefs.enableDarkThemeByOS();
                    // The night_mode string resource decides the result: when it reads "night" the
                    // dark theme is switched on, and any other value stores DarkTheme as "0".
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) themePrefs.enableDarkTheme();
                    else themePrefs.putString("DarkTheme", "0");

                } else {

                    themePrefs.putString("DarkThemeByOS", "0");
                    themePrefs.enableDarkTheme();
                }

            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    themePrefs.enableDarkThemeByOS();
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) themePrefs.enableDarkTheme();
                    else themePrefs.putString("DarkTheme", "0");

                } else {

                    themePrefs.putString("DarkThemeByOS", "0");
                    themePrefs.putString("DarkTheme", "0");
                }

            } else if (appStartWithDarkTheme.equals("yes")) {

                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.enableDarkTheme();

            } else {

                // Any other config value, including an unrecognised one, starts in the light theme
                // and stops following the OS.
                themePrefs.putString("DarkThemeByOS", "0");
                themePrefs.putString("DarkTheme", "0");
            }
        }

        // Read after the block above so that a first launch sees the value just written; the OS
        // check below may still replace it.
        isDark=sharedPrefDAO.isDarkTheme();

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // When following the OS, the system night mode decides the theme on Android 10+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            String darkThemeByOS = defaultPrefs.getString("DarkThemeByOS", "");

            // This check runs on every creation, not only on the first one, so a device switched
            // to night mode later still flips the stored theme. Both "" and "0" mean the theme is
            // not following the OS.
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {

                if (activity.getResources().getString(R.string.night_mode).equals("night")) {

                    PrefManager.putString(defaultPrefs, "DarkTheme", "1");
                    isDark = true;

                } else {

                    PrefManager.putString(defaultPrefs, "DarkTheme", "0");
                    isDark = false;
                }
            }
        }

        PrefManager windowPrefs = new PrefManager(activity);
        Window w = activity.getWindow();
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(w, w.getDecorView());

        // The preferences are read again here, so the value stored by the OS check is seen. Dark
        // theme wins; otherwise a light-mode config of "1" gives a white bar with dark icons, and
        // any other value uses the configured color.
        if (windowPrefs.isDarkTheme()) StatusBarStyler.applyDarkTheme(wic, false, appConfig, w);
        else if (appConfig.getNotificationbarLightMode().equals("1")) {

            wic.setAppearanceLightStatusBars(true);
            w.setStatusBarColor(Color.WHITE);

        } else StatusBarStyler.applyConfigColor(wic, false, appConfig, w);

        // From Android 8.1 the navigation bar is styled through the insets controller. Older
        // versions only get a bar color, and a light-mode config there maps to a fixed light grey
        // instead of white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            if (windowPrefs.isDarkTheme()) NavBarStyler.applyDarkTheme(wic, false, appConfig, w);

            else if (appConfig.getNavigationbarLightMode().equals("1")) {

                wic.setAppearanceLightNavigationBars(true);
                w.setNavigationBarColor(Color.WHITE);

            } else NavBarStyler.applyConfigColor(wic, false, appConfig, w);

        } else {

            if (windowPrefs.isDarkTheme()) NavBarLegacyStyler.applyDarkTheme(appConfig, w);

            else if (appConfig.getNavigationbarLightMode().equals("1"))
                w.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            else NavBarLegacyStyler.applyConfigColor(appConfig, w);
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. Both flags are
        // set or cleared explicitly on every creation, so each one always matches the current
        // config and preference.
        if (SecureFlagHelper.isEnabled(appConfig, "1")) w.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (windowPrefs.isKeepScreenOn()) w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Missing or unknown orientation values fall through to the same full-user rotation as
        // "full_user".
        switch (this.appConfig.getOrientationLimit()){

            case "full_user":{

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);

            } break;

            case "full_sensor":{

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            } break;

            case "portrait":{

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } break;

            case "landscape": {

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            } break;

            default:{

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);

            }
            break;
        }


        // Only the exact value "rtl" gives right-to-left layouts; every other value, including
        // "RTL", gives left-to-right.
        if(appConfig.getAppLayoutsDirection().equals("rtl")){

            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);

        }else{

            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        AppUtil.applyActivitySettings(sharedPrefDAO, activity);
        // The binding is inflated after the window and direction setup above. It must exist before
        // the action bar, the colors and the id filter, because all of them touch bind.
        bind= ActivitySubscribesBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        CreateActionBar();
        ColorsAndBackgroundsHandler();

        // Must run after setContentView, because a wrong filter shows its message on bind.root.
        GetSubIdsFromIntent();

        // Subscribes are listed only in onComplete. On error a toast is shown, the list is never
        // built and the loading indicator stays visible.
        onlineDAO=new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {

                // Created before listing because ListSubscribes passes it to the order parser.
                stringParser=new NativeStringParser(activity, onlineDAO);

                reloadSubscribes(SubscribesActivity.this);
            }

            @Override
            public void onError(String errorText) {

                ToastHelper.show("Error: ",errorText, context);
            }
        });
    }

    private void ColorsAndBackgroundsHandler() {

        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 5));

        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);

        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNoSubscribeHasFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 2));
        FontStyler.apply(appConfig, fontHolder, false, bind.nothingFoundText);

        // The empty-state views start hidden; ListSubscribes shows them only when the config holds
        // no subscribes at all.
        bind.nothingFoundView.setVisibility(View.GONE);
        bind.nothingFoundIcon.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
    }

    private void CreateActionBar() {

        bind.actionbarTitle.setText(appTexts.getSubscribePurchaseOrExtension());

        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);

        // The back icon simply finishes this activity and sets no result.
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {

                finish();
            }
        });
    }



    /**
     * Fills subIds from the "ids" extra, which may be a single number or a comma list, optionally
     * in brackets and with quoted items. Example: "[\"3\",7,]" loses the leading bracket, then the
     * trailing bracket, then the trailing comma, leaving "\"3\",7"; the quotes are then removed
     * and subIds becomes [3, 7]. A blank value or "0" means no filter.
     */
    private void GetSubIdsFromIntent() {

         Intent intent=getIntent();
         ids="";

         boolean isWrongFilter=false;

         if(intent.hasExtra("ids")){

             ids=intent.getStringExtra("ids");

             if(ids.trim().equals("")||ids.trim().equals("0")){

                 ids="";

             }else{

                 // At most one bracket and one comma are stripped from each end, in this order. So
                 // "[,5,]" becomes "5", but "[[5]]" keeps an inner bracket and fails the numeric
                 // check.
                 if(ids.contains(",")||ids.contains("[")){

                     ids=ids.trim();

                     if(ids.startsWith("[")){

                         ids=ids.substring(1, ids.length());
                     }

                     if(ids.endsWith("]")){

                         ids=ids.substring(0, ids.length()-1);
                     }

                     if(ids.startsWith(",")){

                         ids=ids.substring(1, ids.length());
                     }

                     if(ids.endsWith(",")){

                         ids=ids.substring(0, ids.length()-1);
                     }

                     String[] id1=ids.split(",");

                     for (int i=0; i<id1.length; i++){

                         String text=id1[i];

                         if(text.contains("\"")){

                             // Quotes are removed anywhere in the item, not only at its ends.
                             text=text.replaceAll("\"", "");
                         }

                         // An item that fails the numeric check is skipped but marks the whole
                         // filter as wrong; valid ids added before it stay in subIds.
                         if(AppUtil.isNumeric(text)){

                             subIds.add(AppUtil.toIntOrDefault(0, text));

                         }else{

                             isWrongFilter=true;
                         }

                     }

                 }else {

                     if(AppUtil.isNumeric(ids)){

                         subIds.add(AppUtil.toIntOrDefault(0, ids));

                     }else{

                         isWrongFilter=true;
                     }
                 }

                 // A wrong filter shows a message and clears ids, so every active subscribe is
                 // listed even if subIds holds some ids. For example, "4,x" adds 4, then fails on
                 // x, and the listing ignores the 4.
                 if(isWrongFilter){

                     AppUtil.showMessage(appConfig, activity, bind.root, "Wrong ID filter for subscribes");

                     ids="";
                 }

             }

         }

     }


   /**
    * Adds one card per active subscribe that passes the id filter to subscribesRoot, in config
    * order. It is called from the online-data completion callback and does not clear
    * subscribesRoot first.
    */
   private void ListSubscribes() {

       bind.loading.setVisibility(View.GONE);

       List<SubscribesItem> subscribesItemList=rootConfig.getSubscribes();

       // An empty list shows the empty state. A non-empty list whose items are all inactive or
       // filtered out shows an empty container instead.
       if(subscribesItemList.size()<1){

           bind.nothingFoundView.setVisibility(View.VISIBLE);
           bind.nothingFoundIcon.setVisibility(View.VISIBLE);
           bind.nothingFoundText.setVisibility(View.VISIBLE);

           bind.subscribesRoot.setVisibility(View.GONE);

       }else{

           bind.subscribesRoot.setVisibility(View.VISIBLE);

           String subscribeOrders=rootConfig.getSubscribeOrders();

           // Orders are parsed once per listing, and every card shares them for its dimming check
           // and its buy-button check.
           List<SubscribeOrderItem> orderItems= AppUtil.parseSubscribeOrders(stringParser, subscribeOrders) ;

           for (int i=0; i<subscribesItemList.size(); i++){

                SubscribesItem item=subscribesItemList.get(i);

                if(item.getActive()==1){

                    // A subscribe is listed when it is active (1) and either no filter was given
                    // or its id is in subIds.
                    if(ids.equals("")||subIds.contains(item.getId())){

                        ItemSubscribeForPurchaseBinding itemBind=ItemSubscribeForPurchaseBinding.inflate(inflater);
                        itemBind.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                        itemBind.card.setRadius(CornerRadius.fromConfig(this.appConfig));

                        FontStyler.apply(appConfig, fontHolder, false, itemBind.description);
                        FontStyler.apply(appConfig, fontHolder, true, itemBind.durationText);
                        FontApplier.applyButtonTextColor(appConfig, itemBind.durationText);
                        itemBind.durationIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

                        TextColorStyler.apply(appConfig, context, isDark, 2, itemBind.description);
                        FontStyler.apply(appConfig, fontHolder, true, itemBind.intentButton);
                        itemBind.intentButton.setTextColor(AppUtil.getThemedColor(context, isDark,appConfig.getLowFocusButtonTextColor(), 5));

                        itemBind.intentButton.setText(item.getIntentButtonText());

                        GradientDrawable discountBg=new GradientDrawable();
                        discountBg.setCornerRadius(CornerRadius.fromConfig(this.appConfig));
                        discountBg.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));

                        itemBind.discount.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
                        itemBind.discount.setBackground(discountBg);

                        // The OR keeps the existing paint flags and adds strike-through to the old
                        // price.
                        itemBind.priceOld.setPaintFlags(itemBind.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        FontStyler.apply(appConfig, fontHolder, true, itemBind.price);
                        FontStyler.apply(appConfig, fontHolder, false, itemBind.priceOld);
                        FontStyler.apply(appConfig, fontHolder, true, itemBind.discount);
                        itemBind.priceOld.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getPriceOldTextColor(), 2));
                        itemBind.price.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getPriceTextColor(), 5));

                        CurrencySymbolStyler.apply(appConfig, itemBind.currencySymbol);
                        itemBind.currencySymbol.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getPriceTextColor(), 5), PorterDuff.Mode.SRC_IN);

                        // Human-readable duration: 24 hours a day, 730 hours a month, 8760 hours a year
                        String duration;
                        int hours=item.getDurationHour();

                        // Starts as the plain hour count, and each later check that matches
                        // overwrites it, so the largest fitting unit wins. Example: 10 hours stays
                        // "10" with the hour suffix.
                        duration=hours+" "+"ساعته";

                        if(hours==0){

                            duration=appTexts.getUnlimited();

                        }else {

                            int hours_day_remanider=hours%24;

                            // Whole days under a month: 48 hours gives 2 with the day suffix.
                            if (hours_day_remanider==0 && hours<730){

                                duration=hours/24+" "+"روزه";
                            }

                            // Days plus hours: 50 hours gives 2 days and 2 hours. Exactly 24 hours
                            // is handled above as 1 day.
                            if(hours_day_remanider!=0 && hours <730 && hours>24){

                                duration=(int)Math.floor(hours/24)+" "+"روز و "+hours_day_remanider+" "+"ساعته";
                            }

                            int hours_month_remanider=hours%730;

                            // Whole months under a year: 730 hours gives 1 with the month suffix,
                            // and 1460 gives 2.
                            if (hours_month_remanider==0 && hours<8760){

                                duration=hours/730+" "+"ماهه";
                            }

                            // Months plus days, with the leftover hours divided by 24 in integer
                            // arithmetic before rounding. For example, 1000 hours gives 1 month
                            // and 270/24 = 11 days.
                            if(hours_month_remanider!=0 && hours <8760 && hours>730){

                                duration=(int)Math.floor(hours/730)+" "+"ماه و "+Math.round(hours_month_remanider/24)+" "+"روزه";
                            }

                            int hours_year_remanider=hours%8760;

                            // Any multiple of 8760 gives whole years; for example, 17520 hours
                            // gives 2.
                            if (hours_year_remanider==0){

                                duration=hours/8760+" "+"ساله";
                            }

                            if(hours_year_remanider!=0 && hours>8760){

                                // Past a year, the leftover is shown in days when it is under a
                                // month and in months otherwise. For example, 9000 hours gives 1
                                // year and 240/24 = 10 days, and 10000 hours gives 1 year and
                                // 1240/730 = 1 month.
                                if(hours_year_remanider<730){

                                    duration=(int)Math.floor(hours/8760)+" "+"سال و "+Math.round(hours_year_remanider/24)+" "+"روزه";

                                }else{

                                    duration=(int)Math.floor(hours/8760)+" "+"سال و "+Math.round(hours_year_remanider/730)+" "+"ماهه";
                                }

                            }
                        }

                        itemBind.durationText.setText(AppUtil.formatNumber(appConfig,duration));

                        // The intent button appears only when its text is non-blank. Its click
                        // runs this subscribe's own intent type and data through the action
                        // router.
                        if(!item.getIntentButtonText().trim().equals("")){

                            itemBind.intentButton.setVisibility(View.VISIBLE);
                            itemBind.intentButton.setOnClickListener(new BaseAction() {
                                @Override
                                public void a() {

                                    new ActionRouter(bind.root, activity, rootConfig, offlineDAO).runAction(item.getIntentType(), item.getIntentData() );

                                }
                            });

                        }else{

                            itemBind.intentButton.setVisibility(View.GONE);
                        }

                        GradientDrawable intentBtnBg=new GradientDrawable();
                        intentBtnBg.setCornerRadius(CornerRadius.fromConfig(this.appConfig));
                        intentBtnBg.setColor(AppUtil.parseColor(appConfig.getLowFocusButtonColor()));
                        itemBind.intentButton.setBackground(intentBtnBg);

                        GradientDrawable durationViewBg=new GradientDrawable();
                        durationViewBg.setCornerRadius(CornerRadius.fromConfig(this.appConfig));
                        FontApplier.applyButtonColor(appConfig, durationViewBg);
                        itemBind.durationView.setBackground(durationViewBg);

                        // When the discounted price is above zero, the old price is struck through
                        // beside the new one and the percent badge is shown. Otherwise only the
                        // plain price shows, and a price of 0 shows the free text with the
                        // currency symbol hidden.
                        if(item.getPriceOff()>0){

                            itemBind.price.setVisibility(View.VISIBLE);
                            itemBind.priceOld.setVisibility(View.VISIBLE);
                            itemBind.priceOld.setText(AppUtil.formatPrice(appConfig,item.getPrice()));
                            itemBind.price.setText(AppUtil.formatPrice(appConfig,item.getPriceOff()));
                            itemBind.priceOld.setVisibility(View.VISIBLE);

                            int discount=AppUtil.discountPercent(item.getPrice(), item.getPriceOff());

                            itemBind.discount.setText(AppUtil.formatNumber(appConfig,String.valueOf(discount))+"%");
                            itemBind.discount.setVisibility(View.VISIBLE);

                        }else{

                            itemBind.price.setVisibility(View.VISIBLE);
                            itemBind.priceOld.setVisibility(View.GONE);
                            itemBind.discount.setVisibility(View.GONE);

                            if(item.getPrice()==0){

                                itemBind.price.setText(appTexts.getFree());
                                itemBind.currencySymbol.setVisibility(View.GONE);

                            }else{

                                itemBind.price.setText(AppUtil.formatPrice(appConfig,item.getPrice()));
                            }
                        }

                        itemBind.buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                        itemBind.buyBtnCard.setRadius(CornerRadius.fromConfig(this.appConfig));

                        itemBind.buyBtnIcon.setIcon(AppUtil.getIcon(appConfig.getBuyBtnIcon()));
                        itemBind.buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                        FontStyler.apply(appConfig, fontHolder, true, itemBind.buyBtnText);
                        itemBind.buyBtnText.setText(appTexts.getBuySubscribe());
                        FontApplier.applyButtonTextColor(appConfig, itemBind.buyBtnText);

                        itemBind.description.setText(item.getDescription());

                        if(!item.getIconCode().trim().equals("")){

                            itemBind.icon.setVisibility(View.VISIBLE);
                            itemBind.icon.setIcon(AppUtil.getIcon(item.getIconCode()));
                            itemBind.icon.setColorFilter(AppUtil.parseColor(item.getIconColor()), PorterDuff.Mode.SRC_IN);

                        }else{

                            itemBind.icon.setVisibility(View.GONE);
                        }

                        FontStyler.apply(appConfig, fontHolder, false, itemBind.title);
                        TextColorStyler.apply(appConfig, context, isDark, 5, itemBind.title);
                        itemBind.title.setText(item.getName());

                        // A non-extendable subscribe that was already ordered gets a dimmed buy button
                        if(item.getExtendable()==0){

                            int subscribeID=item.getId();

                            boolean ext=false;

                            for (int j=0; j<orderItems.size(); j++){

                                SubscribeOrderItem orderItem=orderItems.get(j);

                                String orderSubscribeID=orderItem.getSubscribeId();

                                // Each order's subscribe id is parsed as an int, so order ids must
                                // be numeric text. The first match ends the search.
                                if(subscribeID==Integer.parseInt(orderSubscribeID)){

                                    ext=true;

                                    break;
                                }

                            }

                            if(ext){

                                // The 0.6 alpha only dims the button; it stays clickable, and the
                                // click handler below blocks the purchase.
                                itemBind.buyBtnCard.setAlpha(0.6f);

                            }
                        }

                        // index equals i, so get(index) below returns the same subscribe that was
                        // captured as item.
                        final int index=i;
                        itemBind.buyBtnCard.setOnClickListener(new BaseAction() {
                               @Override
                               public void a() {

                                   SubscribesItem subscribesItem=item;

                                   // Repeats the order check when the button is clicked. It shows
                                   // the not-extendable message and returns before any payment
                                   // screen opens.
                                   if(subscribesItem.getExtendable()==0){

                                       int subscribeID=subscribesItem.getId();

                                       for (int j=0; j<orderItems.size(); j++){

                                           SubscribeOrderItem orderItem=orderItems.get(j);

                                           String orderSubscribeID=orderItem.getSubscribeId();

                                           if(subscribeID==Integer.parseInt(orderSubscribeID)){

                                               AppUtil.showMessage(appConfig, activity, bind.root, appTexts.getSubscribeIsNotExtendable());

                                               return;
                                           }

                                       }

                                   }

                                   SubscribesItem currentItem=subscribesItemList.get(index);

                                   String subscribeId = String.valueOf(currentItem.getId());
                                   // The gateway receives the purchase type "subscribe" and the
                                   // subscribe id as text. Request code 2611 routes its result
                                   // back to onActivityResult.
                                   Intent intent2PayActivity = new Intent(activity, GatewayActivity.class);
                                   intent2PayActivity.putExtra("purchase_type","subscribe");
                                   intent2PayActivity.putExtra("type_id",subscribeId);
                                   int defaultFlag = App.DEFAULT_FLAG;
                                   startActivityForResult(intent2PayActivity,2611);

                               }
                           });

                            bind.subscribesRoot.addView(itemBind.getRoot());

                        }

                    }

                }


       }

       }

   /**
    * Static entry used by the completion callback to run the listing on the given activity.
    */
   public static void reloadSubscribes(SubscribesActivity b){

        b.ListSubscribes();
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the local store opened in onCreate; the null check covers a destroy that happens
        // before the store was created.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}

/*
 * Turns a pair of strings, an action type code and its data, into one UI effect. The effect is one
 * of three kinds: opening an external app or store page by URI, usually with a web fallback;
 * opening one of the app's own screens with the data as an intent extra; or showing a dialog,
 * snackbar or toast. runAction trims the type and switches on it, and the helpers openUrl,
 * openFavorites and openPostList serve several codes. Types 13 and 14 read another type and data
 * pair from the app config and feed it back into runAction. The constructor fixes the activity,
 * root view and configs that every later call uses.
 */
package ir.almelix.mpapp.libraries;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.activities.ActiveSubscribesActivity;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.activities.CommentsActivity;
import ir.almelix.mpapp.activities.ContactUsActivity;
import ir.almelix.mpapp.activities.DonateActivity;
import ir.almelix.mpapp.activities.DownloadDialogActivity;
import ir.almelix.mpapp.activities.EditProfileActivity;
import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.activities.FormOrdersListActivity;
import ir.almelix.mpapp.activities.GalleryActivity;
import ir.almelix.mpapp.activities.IntroActivity;
import ir.almelix.mpapp.activities.LogOutDialogActivity;
import ir.almelix.mpapp.activities.MessagesActivity;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.activities.PDFViewActivity;
import ir.almelix.mpapp.activities.PhysicalProductActivity;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.activities.SettingsActivity;
import ir.almelix.mpapp.activities.SubscribesActivity;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.activities.VideoAparatStreamActivity;
import ir.almelix.mpapp.activities.VideoStreamActivity;
import ir.almelix.mpapp.activities.WalletActivity;
import ir.almelix.mpapp.activities.WebViewActivity;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.nO;

import java.util.List;

/**
 * One instance is bound to one screen's activity and root view; other classes build one on demand
 * just to run a single action string, as LoginPromptCallback does.
 */
public final class ActionRouter {
    public final AppCompatActivity activity;
    public final AppConfig appConfig;
    /**
     * Passed to every snackbar call and every AppDialogs built here.
     */
    public final ViewGroup rootView;
    public final RootConfig rootConfig;
    public final OfflineDAO service;
    /**
     * The constructor sets this to the same object as activity, so launching through either name
     * reaches the same activity; what differs between cases is only whether startActivity or
     * startActivityForResult is used.
     */
    public final AppCompatActivity resultActivity;
    /**
     * Compared field by field in cases 13 and 14 to pick which config pair to run; each router
     * makes its own instance.
     */
    public final nO marketTypes;

    public ActionRouter(ViewGroup rootView, AppCompatActivity activity, RootConfig rootConfig, OfflineDAO service) {
        this.activity = activity;
        this.resultActivity = activity;
        this.rootView = rootView;
        this.service = service;
        this.rootConfig = rootConfig;
        marketTypes = new nO();
        // appConfig is read from the service's root config, not from the rootConfig argument,
        // which is only passed on to AppDialogs; snackbars and cases 13, 14, 17 and 117 therefore
        // follow the service's copy.
        appConfig = service.getRootConfig().getAppConfig();
    }

    /**
     * The type argument must be non-null because it is trimmed first; the data is used as each
     * case needs, and callers with nothing to pass give an empty string, as LoginPromptCallback
     * does with case 105.
     */
    public final void runAction(String a, String c) {
        // Trimming lets a whitespace-only type fall into the blank case and a padded code such as
        // " 1 " match case "1".
        a = a.trim();
        switch (a) {
            case "0":
            case "":
                // Action type is 0 or blank: nothing to do
                break;

            case "1":
                // Open Url with browser
                openUrl(c);
                break;

            case "2":
                //View app on Bazaar
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://details?id=" + c));
                    // Pinning the package makes the intent resolve only inside the Bazaar app;
                    // when it is not installed startActivity throws ActivityNotFoundException,
                    // which the catch turns into the web page instead.
                    intent.setPackage("com.farsitel.bazaar");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    openUrl("https://cafebazaar.ir/app/" + c);
                }
                break;

            case "3":
                //View app on Myket
                String link = "myket://details?id=" + c;
                try {
                    Intent marketIntent = new Intent();
                    marketIntent.setAction(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(link));
                    // No package is set, so any app registered for the myket scheme may take the
                    // intent; the web page opens only when none can.
                    activity.startActivity(marketIntent);
                } catch (Exception e) {
                    openUrl("https://myket.ir/app/" + c);
                }
                break;

            case "4":
                //View app on Google Play
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + c));
                boolean marketFound = false;
                //find all applications able to handle our rateIntent
                final List<ResolveInfo> otherApps = activity.getPackageManager().queryIntentActivities(rateIntent, 0);
                for (ResolveInfo otherApp : otherApps) {
                    //look for Google Play application
                    if (otherApp.activityInfo.applicationInfo.packageName
                            .equals("com.android.vending")) {
                        ActivityInfo otherAppActivity = otherApp.activityInfo;
                        ComponentName componentName = new ComponentName(
                                otherAppActivity.applicationInfo.packageName,
                                otherAppActivity.name
                        );
                        // The component set below makes only that activity start; NEW_TASK puts it
                        // in its own task, and CLEAR_TOP removes activities above an existing
                        // instance of it there.
                        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        rateIntent.setComponent(componentName);
                        activity.startActivity(rateIntent);
                        marketFound = true;
                        // Stops at the first match; marketFound then suppresses the web fallback
                        // below.
                        break;
                    }
                }
                //if GP not present on device, open web browser
                if (!marketFound) {
                    openUrl("https://play.google.com/store/apps/details?id=" + c);
                }
                break;

            case "5":
                //View all publisher's apps on Bazaar
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=" + c));
                    // Same package pinning and web fallback as case 2, with the collection URI
                    // listing one developer's apps.
                    intent.setPackage("com.farsitel.bazaar");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    openUrl("https://cafebazaar.ir/developer/" + c);
                }
                break;

            case "6":
                //View all publisher's apps on Myket
                String myketUrl = "myket://developer/" + c;
                try {
                    Intent myketIntent = new Intent();
                    myketIntent.setAction(Intent.ACTION_VIEW);
                    myketIntent.setData(Uri.parse(myketUrl));
                    // Unpinned like case 3, using the developer URI, so any handler of the scheme
                    // may open it.
                    activity.startActivity(myketIntent);
                } catch (Exception e) {
                    openUrl("https://myket.ir/app/" + c);
                }
                break;

            case "7":
                //View all publisher's apps on Play Store
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=pub:" + c));
                    // No package is set, so any app handling the market scheme may run the
                    // publisher search; only when none exists does the web search open.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    openUrl("http://play.google.com/store/search?q=pub:" + c);
                }
                break;

            case "8":
                //Open Telegram Channel/Profile
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse("tg://resolve?domain=" + c));
                telegramIntent.setPackage("org.telegram.messenger");
                try {
                    // Only ActivityNotFoundException is caught, which is what startActivity throws
                    // when the pinned Telegram package is missing; the fallback opens the web link
                    // with no package, so a browser can handle it.
                    activity.startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    final Intent t2Intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + c));
                    activity.startActivity(t2Intent);
                }
                break;

            case "9":
                //Open Instagram Page
                Uri uri = Uri.parse("http://instagram.com/_u/" + c);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                // Resolution is checked in advance instead of catching: MATCH_DEFAULT_ONLY keeps
                // only activities accepting CATEGORY_DEFAULT, which implicit startActivity calls
                // require, so a non-empty list means the Instagram app can open the profile;
                // otherwise the plain web link is used.
                if (activity.getPackageManager().queryIntentActivities(likeIng, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    activity.startActivity(likeIng);
                } else {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + c)));
                }
                break;

            case "10":
                //Open WhatsApp Chat With Number
                String url = "https://api.whatsapp.com/send?phone=" + c;
                PackageManager pm = activity.getPackageManager();
                Intent sendIntent = new Intent("android.intent.action.VIEW");
                sendIntent.setData(Uri.parse(url));
                // The action string equals Intent.ACTION_VIEW and no package is set, so whichever
                // app the device links to the WhatsApp web address, the app itself or a browser,
                // handles the chat URL.
                resultActivity.startActivity(sendIntent);
                break;

            case "11":
                //Send Email
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows matching apps to email clients; EXTRA_EMAIL
                // takes a String array, hence the one-element array, and subject and body start
                // empty.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{c.trim()});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    // createChooser makes the user pick a client; if nothing can handle the intent
                    // the catch shows a snackbar instead of crashing.
                    resultActivity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } catch (android.content.ActivityNotFoundException ex) {
                    AppUtil.showSnackbar(appConfig, resultActivity, rootView, "No email clients installed.");
                }
                break;

            case "12":
                //Make Call To Number
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still presses call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + c.trim()));
                    resultActivity.startActivity(callIntent);
                } catch (Exception e) {
                    AppUtil.showSnackbar(appConfig, resultActivity, rootView, "Can't make call on this device : \n" + c);
                }
                break;

            case "13":
                //RATE APP MAIN
                if (marketTypes.a.equals(marketTypes.b)) {
                    runAction(appConfig.getRateappintenttypeBazaar(), appConfig.getRateappintentdataBazaar());

                } else if (marketTypes.a.equals(marketTypes.c)) {
                    runAction(appConfig.getRateappintenttypeMyket(), appConfig.getRateappintentdataMyket());

                } else if (marketTypes.a.equals(marketTypes.d)) {
                    runAction(appConfig.getRateappintenttypeGoogleplay(), appConfig.getRateappintentdataGoogleplay());

                } else if (marketTypes.a.equals(marketTypes.e)) {
                    runAction(appConfig.getRateappintenttypePrivate(), appConfig.getRateappintentdataPrivate());
                } else {
                    AppUtil.showSnackbar(appConfig, resultActivity, rootView, "Target market not supported\n" + marketTypes.a);
                }
                break;

            case "14":
                //GET MORE APPS MAIN
                if (marketTypes.a.equals(marketTypes.b)) {
                    runAction(appConfig.getListappintenttypeBazaar(), appConfig.getListappintentdataBazaar());

                } else if (marketTypes.a.equals(marketTypes.c)) {
                    runAction(appConfig.getListappintenttypeMyket(), appConfig.getListappintentdataMyket());

                } else if (marketTypes.a.equals(marketTypes.d)) {
                    runAction(appConfig.getListappintenttypeGoogleplay(), appConfig.getListappintentdataGoogleplay());

                } else if (marketTypes.a.equals(marketTypes.e)) {
                    runAction(appConfig.getListappintenttypePrivate(), appConfig.getListappintentdataPrivate());
                } else {
                    AppUtil.showSnackbar(appConfig, resultActivity, rootView, "Target market not supported\n" + marketTypes.a);
                }
                break;

            case "15":
                //Open GEO Location
                try {
                    // A geo URI at coordinates 0,0 with a q parameter asks a maps app to search
                    // for the query text instead of showing fixed coordinates.
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + c);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    activity.startActivity(mapIntent);
                } catch (Exception e) {
                    AppUtil.showSnackbar(appConfig, resultActivity, rootView, "No Application Found to Open : \ngeo:0,0?q=" + c);
                }
                break;

            case "16":
                //Open User Custom Intent
                try {
                    Intent customIntent = new Intent();
                    customIntent.setAction(Intent.ACTION_VIEW);
                    // The data is parsed as the whole URI with no scheme added, so its own scheme
                    // decides which app opens it.
                    customIntent.setData(Uri.parse(c));

                    activity.startActivity(customIntent);
                } catch (Exception e) {
                    AppUtil.showSnackbar(appConfig, resultActivity, rootView, "No Application Found to Open : \n" + c);
                }
                break;

            case "17":
                //APP EXIT MAIN
                final AppText appText = service.getRootConfig().getAppText();

                // Exit type "2" first shows a confirm dialog whose buttons are handled by an
                // AppExitListener holding this router; any other value exits at once, and
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                if (appConfig.getAppExitType().equals("2")) {
                    AppDialogs dialogs = new AppDialogs(rootView, resultActivity, rootConfig, service);
                    dialogs.showCustomDialog(true, appText.getAppExitDialogTitle(), appText.getAppExitDialogDesc(), appText.getExit(), appText.getCancel(), "", new AppExitListener(this));
                } else {
                    resultActivity.finishAffinity();
                }
                break;

            case "18":
                //ADD COMMENT ON BAZAAR
                try {
                    // Differs from case 2 only in using ACTION_EDIT on the same details URI; the
                    // package pinning and web fallback are the same.
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(Uri.parse("bazaar://details?id=" + c));
                    intent.setPackage("com.farsitel.bazaar");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    openUrl("https://cafebazaar.ir/app/" + c);
                }
                break;

            case "19":
                //ADD COMMENT ON MYKET
                String myketLink = "myket://comment?id=" + c;
                try {
                    Intent marketIntent = new Intent();
                    marketIntent.setAction(Intent.ACTION_VIEW);
                    // Same unpinned flow and web fallback as case 3, with the comment URI.
                    marketIntent.setData(Uri.parse(myketLink));
                    activity.startActivity(marketIntent);
                } catch (Exception e) {
                    openUrl("https://myket.ir/app/" + c);
                }
                break;

            case "20":
                //VIEW APP ON PLAY STORE
                final Uri urix = Uri.parse("market://details?id=" + c);
                final Intent intent = new Intent(Intent.ACTION_VIEW, urix);
                try {
                    // Unlike case 4 no package or component is set, so any store handling the
                    // market scheme may open it, and a missing handler is caught here instead of
                    // being checked in advance.
                    activity.startActivity(intent);
                } catch (final Exception e) {
                    openUrl("https://play.google.com/store/apps/details?id=" + c);
                }
                break;

            case "100":
                // Open Category | cat_id : id
                Intent intentCat = new Intent(activity, CategoriesActivity.class);
                intentCat.putExtra("cat_id", c);
                // Every launch in this switch that expects a result uses request code 2611, so the
                // activity's onActivityResult cannot tell by the code alone which screen returned.
                resultActivity.startActivityForResult(intentCat, 2611);
                break;

            case "101":
                // Open Favorite
                openFavorites(false);
                break;


            case "102":
                // Open Ticketing
                Intent intentTicketing = new Intent(activity, TicketsActivity.class);
                resultActivity.startActivityForResult(intentTicketing, 2611);
                break;

            case "103":
                // Open Search | cat_id : id
                Intent intentSearch = new Intent(activity, SearchActivity.class);
                intentSearch.putExtra("cat_id", c);
                resultActivity.startActivityForResult(intentSearch, 2611);
                break;

            case "104":
                // Open Subscribes | ids
                Intent intentSubscribes = new Intent(activity, SubscribesActivity.class);
                intentSubscribes.putExtra("ids", c);
                resultActivity.startActivityForResult(intentSubscribes, 2611);
                break;

            case "105":
                // Open Account | force_login
                Intent intentAccount = new Intent(activity, AccountActivity.class);
                // The data is forwarded as a string extra, possibly empty, as when
                // LoginPromptCallback runs this code with no data.
                intentAccount.putExtra("force_login", c);
                resultActivity.startActivityForResult(intentAccount, 2611);
                break;

            case "106":
                // Open Purchase History
                Intent intentPH = new Intent(activity, PurchaseHistoryActivity.class);
                // Started without a result, as are 107, 108, 110 to 114, 119 and 132, so these
                // screens report nothing back through request code 2611.
                activity.startActivity(intentPH);
                break;

            case "107":
                // Open Donate Activity
                Intent intentDonate = new Intent(activity, DonateActivity.class);
                activity.startActivity(intentDonate);
                break;

            case "108":
                // Open Contact Us Activity
                Intent intentCU = new Intent(activity, ContactUsActivity.class);
                activity.startActivity(intentCU);
                break;

            case "109":
                //Show notify Dialog
                AppDialogs dialogs = new AppDialogs(rootView, resultActivity, rootConfig, service);
                // The data becomes the message of a simple dialog with an empty title; each call
                // builds its own AppDialogs.
                dialogs.showSimpleDialog("", c, true);
                break;

            case "110":
                //open |Gallery Activity|
                Intent intentGal = new Intent(activity, GalleryActivity.class);
                intentGal.putExtra("data", c);
                activity.startActivity(intentGal);
                break;

            case "111":
                //open |PDF View|
                Intent intentPdf = new Intent(activity, PDFViewActivity.class);
                intentPdf.putExtra("url", c);
                activity.startActivity(intentPdf);
                break;

            case "112":
                //open |Web View|
                Intent intentWebview = new Intent(activity, WebViewActivity.class);
                intentWebview.putExtra("url", c);
                activity.startActivity(intentWebview);
                break;

            case "113":
                //open |Video Stream|
                Intent intentVS = new Intent(activity, VideoStreamActivity.class);
                intentVS.putExtra("url", c);
                activity.startActivity(intentVS);
                break;

            case "114":
                //open |Aparat Video Stream|
                Intent intentAparat = new Intent(activity, VideoAparatStreamActivity.class);
                intentAparat.putExtra("url", c);
                activity.startActivity(intentAparat);
                break;

            case "115":
                // Open Post Single Post
                Intent intentPost = new Intent(activity, PostActivity.class);
                intentPost.putExtra("post_id", c);
                resultActivity.startActivityForResult(intentPost, 2611);
                break;

            case "116":
                // Open Settings Activity
                Intent intentSettings = new Intent(activity, SettingsActivity.class);
                resultActivity.startActivityForResult(intentSettings, 2611);
                break;

            case "117":
                // Open Dialog For Account Exit (logOut)
                if (appConfig.getAskUserBeforeAccountExit().trim().equals("1")) {

                    final AppText txt = service.getRootConfig().getAppText();

                    AppDialogs dialog = new AppDialogs(rootView, resultActivity, rootConfig, service);
                    dialog.showCustomDialog(true, txt.getLogout(), txt.getAreYouSureToLogoutOfAccount(), txt.getYes(), txt.getCancel(), "", new LogoutListener(this));

                } else {
                    // Open Dialog Activity For Account Exit (logOut)
                    Intent intentLogOutDialog = new Intent(activity, LogOutDialogActivity.class);
                    resultActivity.startActivityForResult(intentLogOutDialog, 2611);
                }
                break;

            case "118":
                // Active Sessions
                Intent intentActiveSessions = new Intent(activity, ActiveSessionsActivity.class);
                resultActivity.startActivityForResult(intentActiveSessions, 2611);
                break;

            case "119":
                // Comments
                Intent intentCommentsActivity = new Intent(activity, CommentsActivity.class);
                intentCommentsActivity.putExtra("post_id", c);
                activity.startActivity(intentCommentsActivity);
                break;

            case "120":
                // DownLoad Dialog Activity
                Intent intentDownloadDialog = new Intent(activity, DownloadDialogActivity.class);
                intentDownloadDialog.putExtra("url", c);
                resultActivity.startActivityForResult(intentDownloadDialog, 2611);
                break;

            case "121":
                // Messages
                Intent intentMessagesActivity = new Intent(activity, MessagesActivity.class);
                resultActivity.startActivityForResult(intentMessagesActivity, 2611);
                break;

            case "122":
                //Copy Text To Clipboard
                ClipboardManager clipboard = (ClipboardManager) resultActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("mobileapp.example", c);
                // getSystemService may return null, so the manager and the clip are both checked;
                // the success toast appears only after the clip is set, and nothing happens
                // otherwise.
                if (clipboard != null && clip != null) {
                    clipboard.setPrimaryClip(clip);

                    AppText appTextClip = service.getRootConfig().getAppText();
                    AppUtil.showToast(resultActivity, appTextClip.getCopyToClipboardSuccessful());
                }
                break;

            case "123":
                // Show Snackbar : c = text of snack message
                AppUtil.showSnackbar(appConfig, resultActivity, rootView, c);
                // The snackbar needs the root view and config, while the toast in case 124 needs
                // only the activity.
                break;

            case "124":
                // Show Toast : c = text of toast message
                AppUtil.showToast(activity, c);
                break;

            case "125":
                // Open IntroActivity | Blank
                Intent intentIntro = new Intent(activity, IntroActivity.class);
                resultActivity.startActivityForResult(intentIntro, 2611);
                break;

            case "126":
                // Open QuizActivity |  quiz_id : id
                Intent intentQuiz = new Intent(activity, QuizActivity.class);
                intentQuiz.putExtra("quiz_id", c);
                resultActivity.startActivityForResult(intentQuiz, 2611);
                break;

            case "127":
                // Open  OrdersListActivity | Blank
                Intent intentOL = new Intent(activity, OrdersListActivity.class);
                resultActivity.startActivityForResult(intentOL, 2611);
                break;

            case "128":
                // Open  CartActivity | Blank
                Intent intentCart = new Intent(activity, CartActivity.class);
                resultActivity.startActivityForResult(intentCart, 2611);
                break;

            case "129":
                Intent intentAsu = new Intent(activity, ActiveSubscribesActivity.class);
                // Takes no data, so the data argument is ignored; the same holds for case 130.
                resultActivity.startActivityForResult(intentAsu, 2611);
                break;

            case "130":
                Intent intentEditProfile = new Intent(activity, EditProfileActivity.class);
                resultActivity.startActivityForResult(intentEditProfile, 2611);
                break;

            case "131":
                Intent intent131 = new Intent(activity, PhysicalProductActivity.class);
                intent131.putExtra("post_id", c);
                // The data becomes post_id as in case 115, but the screen opened is
                // PhysicalProductActivity.
                resultActivity.startActivityForResult(intent131, 2611);
                break;

            case "132":
                Intent intentWallet = new Intent(activity, WalletActivity.class);
                // Wallet opens without a result, unlike the other account screens above.
                activity.startActivity(intentWallet);
                break;


            case "133":
                // Open favorite products
                openFavorites(true);
                break;

            case "134":
                // Open post list of the given type
                openPostList(c);
                break;

            case "135":
                // Open /list_purchased_virtual_products
                openPostList("list_purchased_virtual_products");
                break;

            case "136":
                // Open /list_purchased_single_post
                openPostList("list_purchased_single_post");
                break;

            case "137":
                // Like openPostList but with a fixed type plus the data as sub_id, so it builds
                // its own intent.
                Intent intentPostListBySubscribe = new Intent(activity, PostListByTypeActivity.class);
                intentPostListBySubscribe.putExtra("type", "list_by_subscribe");
                intentPostListBySubscribe.putExtra("sub_id", c);
                resultActivity.startActivityForResult(intentPostListBySubscribe, 2611);
                break;

            case "138":
                // Open Form | form_id
                Intent intentForm = new Intent(activity, PostActivity.class);
                intentForm.putExtra("for_direct_form_present", "1");
                // Opens the same PostActivity as case 115, but with the "1" flag extra and form_id
                // in place of post_id; case 139 does the same for polls.
                intentForm.putExtra("form_id", c);
                resultActivity.startActivityForResult(intentForm, 2611);
                break;


            case "139":
                // Open Poll | poll_id
                Intent intentPoll = new Intent(activity, PostActivity.class);
                intentPoll.putExtra("for_direct_poll_present", "1");
                intentPoll.putExtra("poll_id", c);
                resultActivity.startActivityForResult(intentPoll, 2611);
                break;

            case "140":
                //open Chrome Custom Tabs
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                // Default builder options; unlike openUrl, the data is parsed as given with no
                // scheme added.
                customTabsIntent.launchUrl(activity, Uri.parse(c));
                break;

            case "141":
                //open Form Orders List
                Intent intentFormOrderList = new Intent(activity, FormOrdersListActivity.class);
                resultActivity.startActivityForResult(intentFormOrderList, 2611);
                break;



            default:
                // Unknown codes are reported with the trimmed type in a snackbar instead of
                // throwing.
                AppUtil.showSnackbar(appConfig, resultActivity, rootView, "Intent Is Not Supported | Type: " + a);
                break;
        }
    }

    /**
     * Only true adds the for_products extra; false leaves it absent rather than setting "0", so
     * case 101 opens the screen with no extra and case 133 with it.
     */
    public final void openFavorites(boolean products) {
        Intent intentFavorites = new Intent(activity, FavoriteActivity.class);
        if (products) {
            intentFavorites.putExtra("for_products", "1");
        }
        resultActivity.startActivityForResult(intentFavorites, 2611);
    }

    /**
     * Shared by case 134, which passes the type from the data, and cases 135 and 136, which pass
     * fixed types; the type is the only extra.
     */
    public final void openPostList(String type) {
        Intent intentPostListByUsedFor = new Intent(activity, PostListByTypeActivity.class);
        intentPostListByUsedFor.putExtra("type", type);
        resultActivity.startActivityForResult(intentPostListByUsedFor, 2611);
    }

    public final void openUrl(String c) {
        String url = c.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        activity.startActivity(browserIntent);
    }


}

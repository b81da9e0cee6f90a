/*
 * Builds a screen of the user's running subscriptions, in code, on top of a bound root layout.
 * onCreate styles the screen and creates its views. A user who is not logged in sees only a login
 * hint. For a logged-in user an OnlineDAO is set up, and on completion a NativeStringParser is
 * made and ShowActiveSubscribes parses the stored orders, keeps those marked active with time left
 * and adds one card per order. A single message line shows the loading, error and empty states and
 * is hidden once rows appear.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.databinding.AccountItemSubscribeBinding;
import ir.almelix.mpapp.databinding.ActivityActiveSubscribesBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.LayoutDirectionHelper;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's active subscriptions (action "129"): each active order from the config's encrypted
 * subscribe orders, shown with its subscription's name and expiry date. The orders are read once
 * the string parser is ready, which needs the online DAO's keys.
 */
public class ActiveSubscribesActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    /**
     * Opened in onCreate and closed in onDestroy; source of the config and the login state.
     */
    OfflineDAO offlineDAO;
    /**
     * Stays null for a user who is not logged in, as no request is made then.
     */
    OnlineDAO onlineDAO;
    /**
     * Made only after onlineDAO completes, since it is built from that DAO; ShowActiveSubscribes
     * needs it to read the orders.
     */
    NativeStringParser stringParser;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    boolean isDark;
    ActivityActiveSubscribesBinding bind;
    /**
     * Holds the order cards, inside the scroll view that CreateViews adds.
     */
    LinearLayout list;
    TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.isDarkTheme();

        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            LayoutDirectionHelper.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }
        AppUtil.applyActivitySettings(sharedPrefDAO, activity);
        bind = ActivityActiveSubscribesBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // CreateViews must run before showMessage, which writes to the messageView it creates.
        CreateViews();

        // Only a logged-in user has subscription orders.
        if (!offlineDAO.isLoggedIn()) {
            showMessage(appTexts.getIfYouAlreadyPurchasedAnySubscribePleaseLogin());
            return;
        }
        showMessage(appTexts.getLoading());
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The parser is created before ShowActiveSubscribes, which reads the orders
                // through it.
                stringParser = new NativeStringParser(activity, onlineDAO);
                ShowActiveSubscribes();
            }

            @Override
            public void onError(String errorText) {
                // Setup may fail after the screen is gone; the message is then dropped.
                if (!activity.isDestroyed()) {
                    showMessage(errorText);
                }
            }
        });
    }

    /** The title, the message line and the list the rows go into, all inside the screen's root. */
    private void CreateViews() {
        LinearLayout root = bind.getRoot();
        root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 1));
        // One 16 dp padding, converted to pixels, is shared by the title, the message and the
        // list.
        int padding = AppUtil.dpToPx(16);

        TextView title = new TextView(context);
        title.setText(appTexts.getYourSubscribes());
        title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        title.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentHeaderTextsColor(), 5));
        title.setTextSize(18);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        messageView = new TextView(context);
        messageView.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        messageView.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        root.addView(messageView);

        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, 0, padding, padding);
        scroll.addView(list);
        // Height 0 with weight 1 makes the scroll view take whatever height the title and message
        // leave.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private void showMessage(String message) {
        messageView.setText(message);
        // Also shows the line again after ShowActiveSubscribes has hidden it.
        messageView.setVisibility(View.VISIBLE);
    }

    /** One row per active order; an order whose expiry has passed is left out. */
    private void ShowActiveSubscribes() {
        // The DAO callback may fire after the activity is destroyed; no views are touched then.
        if (activity.isDestroyed()) {
            return;
        }
        List<SubscribeOrderItem> orders = AppUtil.parseSubscribeOrders(stringParser, rootConfig.getSubscribeOrders());
        List<SubscribeOrderItem> active = new ArrayList<>();
        for (SubscribeOrderItem order : orders) {
            // Status is trimmed and compared case-sensitively, so " active " counts but "Active"
            // and null do not.
            boolean statusActive = order.getStatus() != null && order.getStatus().trim().equals("active");
            // The order is kept only when AppUtil.getRemainingTime of its expiry date is above
            // zero; zero or less drops it even when marked active.
            if (statusActive && AppUtil.getRemainingTime(order.getExpireDate()) > 0) {
                active.add(order);
            }
        }
        // Old cards are cleared before drawing, so a repeated call does not stack them.
        list.removeAllViews();
        if (active.isEmpty()) {
            // With nothing left, the message line says so and no card is added.
            showMessage(appTexts.getYouHaveNoActiveSubscribe());
            return;
        }
        // At least one card follows, so the message line is hidden.
        messageView.setVisibility(View.GONE);
        for (SubscribeOrderItem order : active) {
            AccountItemSubscribeBinding row = AccountItemSubscribeBinding.inflate(getLayoutInflater(), list, false);
            // Each card is the row layout's root with a name and an expiry TextView added in code,
            // 12 dp padding and an 8 dp gap below.
            LinearLayout card = row.getRoot();
            int padding = AppUtil.dpToPx(12);
            card.setPadding(padding, padding, padding, padding);
            card.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));

            TextView name = new TextView(context);
            name.setText(subscribeName(order.getSubscribeId()));
            name.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            name.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5));
            card.addView(name);

            TextView expire = new TextView(context);
            // The expiry line is the Expire label, a space, and the date as AppUtil.formatDate
            // renders it for this config.
            expire.setText(appTexts.getExpire() + " " + AppUtil.formatDate(appConfig, order.getExpireDate()));
            expire.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            expire.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
            card.addView(expire);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = AppUtil.dpToPx(8);
            list.addView(card, params);
        }
    }

    /** The name of the subscription the order is for, or its id when the config no longer lists it. */
    private String subscribeName(String subscribeId) {
        // A null id becomes an empty string, and the id is trimmed before matching.
        String id = subscribeId == null ? "" : subscribeId.trim();
        if (rootConfig.getSubscribes() != null) {
            for (SubscribesItem item : rootConfig.getSubscribes()) {
                // Item ids are compared as text, so order id "12 " matches item 12; the first
                // match wins.
                if (String.valueOf(item.getId()).equals(id)) {
                    return item.getName();
                }
            }
        }
        // With no list or no match, the trimmed id itself becomes the label.
        return id;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The DAO opened in onCreate is closed with the activity.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}

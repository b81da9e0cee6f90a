/*
 * Shows the logged-in user's orders in a list. onCreate themes the screen from the cached root
 * config, then either shows the login message or creates an OnlineDAO whose completion runs
 * loadOrders. loadOrders posts the "Order"/"get_list_orders" request, refills the orders list and
 * installs a new adapter whose click callback reads that same list by position. Errors, an empty
 * answer and a missing login all end in showEmpty. A return from an opened order (request code
 * 2611) runs loadOrders again.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.adapters.OrdersAdapter;
import ir.almelix.mpapp.databinding.ActivityOrdersListBinding;
import ir.almelix.mpapp.dataproviders.Bs5ResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.FontStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.U1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's shop orders, newest as the server sends them; a tap opens the order.
 */
public class OrdersListActivity extends AppCompatActivity {
    AppCompatActivity activity;
    Context context;
    ActivityOrdersListBinding bind;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    boolean isDark;
    /**
     * The field is final, so its identity never changes: loadOrders clears and refills it in
     * place, and every adapter and OrderClickCallback is handed this one list.
     */
    final List<Order> orders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        isDark = sharedPrefDAO.isDarkTheme();

        bind = ActivityOrdersListBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Any direction value other than "rtl" gives left-to-right.
        bind.root.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        int textColor = AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5);
        bind.title.setTextColor(textColor);
        bind.title.setText(appTexts.getYourPurchaseHistory());
        FontStyler.apply(appConfig, fontHolder, true, bind.title);
        bind.nothingFoundText.setTextColor(textColor);
        FontStyler.apply(appConfig, fontHolder, false, bind.nothingFoundText);
        bind.backIcon.setOnClickListener(v -> finish());
        bind.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Without a login no OnlineDAO is created and onlineDAO stays null, which is why
        // onActivityResult checks it before reloading.
        if (!offlineDAO.isLoggedIn()) {
            showEmpty(appTexts.getYouNeedLoginToAccessThis());
            return;
        }
        // loadOrders reads onlineDAO's engineKey and apiService, so the first load waits for
        // onComplete; onError puts its message in the empty state instead.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                loadOrders();
            }

            @Override
            public void onError(String message) {
                showEmpty(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so any return from the order screen reloads, even a plain
        // back press.
        if (requestCode == 2611 && onlineDAO != null) {
            loadOrders();
        }
    }

    /**
     * Hides both the spinner and the list, so it is the one end state for no login, request errors
     * and an empty order list.
     */
    private void showEmpty(String message) {
        bind.loading.setVisibility(View.GONE);
        bind.recyclerView.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.VISIBLE);
        bind.nothingFoundText.setText(message);
    }

    /** Asks the server for the user's orders; the data is a JSON list of Order. */
    void loadOrders() {
        // The list keeps its previous rows and visibility until the answer arrives; only the
        // spinner and the message change here.
        bind.loading.setVisibility(View.VISIBLE);
        bind.nothingFoundText.setVisibility(View.GONE);
        HashMap params = U1.a("user_id", offlineDAO.getUserId());
        MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Order", "get_list_orders", params);
        onlineDAO.apiService.sendRequest(json).enqueue(new Bs5ResponseHandler(onlineDAO, new OnlineDAO.ResponseCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                // The answer can arrive after the screen closed, when the views belong to a dead
                // activity.
                if (isDestroyed()) {
                    return;
                }
                List<Order> list = Order.fromJsonArray(response.getData());
                // Cleared before refilling so a reload never doubles the rows; a null parse result
                // leaves the list empty, which then shows the no-purchase message.
                orders.clear();
                if (list != null) {
                    orders.addAll(list);
                }
                if (orders.isEmpty()) {
                    showEmpty(appTexts.getNoPurchaseHasFound());
                    return;
                }
                bind.loading.setVisibility(View.GONE);
                bind.recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built on each successful load, so the rows always match the
                // refilled list.
                OrdersAdapter adapter = new OrdersAdapter(orders, rootConfig, fontHolder, activity, isDark);
                adapter.setClickCallBack(new OrderClickCallback(OrdersListActivity.this));
                bind.recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError2(SimpleError error) {
                // Same guard as onSuccess; a live screen shows the server's error text in place of
                // the list.
                if (!isDestroyed()) {
                    showEmpty(error.getErrorMessage());
                }
            }
        }));
    }
}

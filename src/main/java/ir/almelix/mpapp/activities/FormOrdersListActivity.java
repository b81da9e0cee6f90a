/*
 * Shows the logged-in user's form orders in a RecyclerView. onCreate sets the layout direction,
 * theme and views. A guest then gets the login dialog; otherwise an OnlineDAO is built, and its
 * ready callback starts GetFormOrders. The answer goes to ShowFormOrders or showError, which leave
 * the list, the nothing-found text or an error dialog on screen. Tapping an order opens
 * FormOrderActivity under request code 112, and a RESULT_OK result fetches the list again.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;


import ir.almelix.mpapp.adapters.FormOrdersAdapter;
import ir.almelix.mpapp.databinding.ActivityFormOrdersListBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.LayoutDirectionHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.X1;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's form orders (action "141"), newest as the server sends them; a tap opens the order in
 * FormOrderActivity. The list is requested with Form/get_form_orders once the online DAO is ready,
 * and requested again when an opened order reports a change.
 */
public class FormOrdersListActivity extends AppCompatActivity {

    AppCompatActivity activity;
    Context context;
    OfflineDAO offlineDAO;
    /**
     * Stays null for a guest, because it is only built after the login check. onActivityResult
     * tests it before reloading.
     */
    OnlineDAO onlineDAO;
    PrefManager sharedPrefDAO;
    FontHolder fontHolder;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    /**
     * Read once in onCreate and passed to every color helper and to the adapter.
     */
    boolean isDark;
    ActivityFormOrdersListBinding bind;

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
        bind = ActivityFormOrdersListBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        CreateActionBar();
        ColorsAndBackgroundsHandler();

        // Form orders belong to a user; a guest is asked to log in, and cancel leaves the screen.
        if (!offlineDAO.isLoggedIn()) {
            bind.loading.setVisibility(View.GONE);
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showLoginDialog(appTexts.getYouNeedLoginToAccessThis(), true);
            return;
        }
        // GetFormOrders reads engineKey and apiService from this DAO. That is why the first
        // request starts from the completion callback and not right after construction.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                GetFormOrders();
            }

            @Override
            public void onError(String errorText) {
                // The callback can arrive after the user has left. Views of a destroyed activity
                // are then left alone.
                if (!activity.isDestroyed()) {
                    showMessage(errorText);
                }
            }
        });
    }

    private void CreateActionBar() {
        bind.actionbarTitle.setText(appTexts.getYourFormOrders());
        AppUtil.styleActionBar(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                finish();
            }
        });
    }

    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, bind.loading);
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        X1.a(appConfig, fontHolder, false, bind.nothingFoundText);
    }

    /**
     * Shared by the empty-list, no-orders and DAO-error paths. It hides the spinner and the list
     * and puts the text in their place.
     */
    private void showMessage(String message) {
        bind.loading.setVisibility(View.GONE);
        bind.recyclerview.setVisibility(View.GONE);
        bind.nothingFoundText.setText(message);
        bind.nothingFoundText.setVisibility(View.VISIBLE);
    }

    /** Requests the user's form orders; a body that is no order list counts as an error. */
    void GetFormOrders() {
        // On a reload the spinner comes back and any earlier message is hidden. The old list stays
        // visible until the answer replaces it.
        bind.loading.setVisibility(View.VISIBLE);
        bind.nothingFoundText.setVisibility(View.GONE);
        HashMap params = U1.a("packagename", "majoris.demos.boutique", "user_id", offlineDAO.getUserId());
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Form", "get_form_orders", params);
        onlineDAO.apiService.sendRequest(requestJson).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A successful answer must parse as an order list. If parsing throws or returns
                // null, the factory's generic a() error is shown.
                if (response.isSuccessful()) {
                    List<FormOrder> orders;
                    try {
                        // string() reads the whole body in one go, so it is read only once here.
                        orders = FormOrder.fromJsonArray(response.body().string());
                    } catch (Exception e) {
                        orders = null;
                    }
                    if (orders == null) {
                        showError(onlineDAO.errorFactory.a());
                    } else {
                        ShowFormOrders(orders);
                    }
                } else {
                    int code = response.code();
                    // Status codes from 500 to 598 get the factory's e() error, and the error body
                    // is not read for them.
                    if (code >= 500 && code < 599) {
                        showError(onlineDAO.errorFactory.e());
                        return;
                    }
                    Bs5Response error;
                    try {
                        // Any other failed answer may carry a Bs5Response in its error body. Its
                        // code and getFa text then become the SimpleError.
                        error = Bs5Response.fromJson(response.errorBody().string());
                    } catch (Exception e) {
                        error = null;
                    }
                    // If the body can't be read or has no code, the HTTP status goes to the
                    // factory. Example: a 404 with a non-JSON body shows errorFactory.d(404).
                    if (error == null || error.getCode() == null) {
                        showError(onlineDAO.errorFactory.d(code));
                    } else {
                        showError(new SimpleError(error.getCode(), error.getFa()));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A call that got no HTTP answer at all is shown as the factory's b() error.
                showError(onlineDAO.errorFactory.b());
            }
        });
    }

    /** Code 26404 means the user has no form orders yet; any other error is shown in a dialog. */
    private void showError(SimpleError error) {
        // The async answer always ends here or in ShowFormOrders, so both check for a destroyed
        // screen.
        if (activity.isDestroyed()) {
            return;
        }
        // 26404 replaces the list area with the server's own message, the same way an empty list
        // is shown, instead of opening a dialog.
        if (error.getErrorCode() == 26404) {
            showMessage(error.getErrorMessage());
        } else {
            bind.loading.setVisibility(View.GONE);
            new AppDialogs(bind.root, activity, rootConfig, offlineDAO).showSimpleDialog(appTexts.getError(), error.getErrorMessage(), true);
        }
    }

    private void ShowFormOrders(final List<FormOrder> orders) {
        if (activity.isDestroyed()) {
            return;
        }
        // An empty array is a valid answer and shows the nothing-found text rather than an empty
        // list.
        if (orders.isEmpty()) {
            showMessage(appTexts.getNothingFound());
            return;
        }
        bind.loading.setVisibility(View.GONE);
        bind.nothingFoundText.setVisibility(View.GONE);
        bind.recyclerview.setVisibility(View.VISIBLE);
        // A new adapter is made on every load, so a reload after an order changed replaces the
        // whole list.
        FormOrdersAdapter adapter = new FormOrdersAdapter(orders, rootConfig, fontHolder, activity, isDark);
        adapter.setClickCallBack(new FormOrdersAdapter.OrderClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, FormOrderActivity.class);
                // orders is the list this adapter was built from, so position points at the same
                // item the adapter shows. The id is passed as a string extra.
                intent.putExtra("form_order_id", String.valueOf(orders.get(position).getId()));
                // Code 112 reloads the list when the order screen reports RESULT_OK.
                startActivityForResult(intent, 112);
            }
        });
        bind.recyclerview.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onlineDAO is null when the screen never got past the login check, so there is no request
        // to repeat.
        if (requestCode == 112 && resultCode == RESULT_OK && onlineDAO != null) {
            GetFormOrders();
        }
        // Runs for every request code, after any list reload, so other results still reach the
        // shared handler.
        AppUtil.handleActivityResult(requestCode, resultCode, sharedPrefDAO, activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // offlineDAO is set at the start of onCreate. This check only covers a destroy that comes
        // before that point.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}

/*
 * Runs a one-shot startup flow. onCreate reads the deep-link extras, wires the retry button and
 * calls LoadRootConfig, which first builds an OnlineDAO and requests the root config only from
 * that DAO's completion callback. On success the config is cached and passed to GoOn, which starts
 * the next screens and finishes this activity. A failure at either step lands in ShowError, whose
 * retry button reruns LoadRootConfig from the start. The OfflineDAO opened in onCreate is shared
 * by every step and closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.databinding.ActivityStarterBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PrefManager;

/**
 * Opens when no usable root config is cached: fetches the root config from the backend, caches
 * it, then goes on to the home, with the intro on top of it when the config has intro items that
 * the user hasn't watched yet. The deep-link extras go along to the home. A failed fetch shows its
 * error and a retry.
 */
public class StarterActivity extends AppCompatActivity {
    ActivityStarterBinding bind;
    Context context;
    OfflineDAO offlineDAO;
    PrefManager sharedPrefDAO;
    OnlineDAO onlineDAO;

    /**
     * An empty string means no deep link was supplied, and GoOn tests intentType against it.
     */
    private String intentType = "";
    private String intentData = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        if (intent.hasExtra("intent_type")) {
            // intent_data is read only alongside intent_type; without intent_type both stay empty
            // strings.
            intentType = intent.getStringExtra("intent_type");
            intentData = intent.getStringExtra("intent_data");
        }
        bind = ActivityStarterBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // Opened once and reused by every retry; closed in onDestroy.
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new PrefManager(this);
        // Retry reruns the whole load, including the creation of a new OnlineDAO.
        bind.retry.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                LoadRootConfig();
            }
        });
        LoadRootConfig();
    }

    /**
     * The texts and settings of a cached config, when there is one, word the errors; on a first
     * run there are none yet, and an error shows its code.
     */
    private void LoadRootConfig() {
        // Resets the views to the loading state, which matters on a retry after ShowError has
        // revealed the error views.
        bind.loading.setVisibility(View.VISIBLE);
        bind.errorText.setVisibility(View.GONE);
        bind.retry.setVisibility(View.GONE);
        RootConfig cached = offlineDAO.getRootConfig();
        // Without a cached config, OnlineDAO receives an empty AppText and a null AppConfig.
        AppText appTexts = cached != null && cached.getAppText() != null ? cached.getAppText() : new AppText();
        AppConfig appConfig = cached != null ? cached.getAppConfig() : null;
        // Each attempt replaces the onlineDAO field with a new instance, and the config request is
        // issued only from its onComplete callback.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // A logged-out user sends an empty user id.
                String userId = offlineDAO.isLoggedIn() ? offlineDAO.getUserId() : "";
                onlineDAO.getAppConfig(userId, new OnlineDAO.ConfigCallback() {
                    @Override
                    public void onSuccess(RootConfig rootConfig) {
                        // The reply can arrive after the activity is destroyed; the config is then
                        // neither cached nor acted on.
                        if (isDestroyed()) {
                            return;
                        }
                        // Saved before GoOn, so later reads of offlineDAO.getRootConfig see this
                        // config.
                        offlineDAO.saveRootConfig(rootConfig);
                        GoOn(rootConfig);
                    }

                    @Override
                    public void onError3(SimpleError error) {
                        // A null message falls back to the code, so for example code 500 shows
                        // "Error 500".
                        String message = error.getErrorMessage();
                        ShowError(message == null ? "Error " + error.getErrorCode() : message);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                // The OnlineDAO setup itself failed: its text is shown as is, and no config
                // request was made.
                ShowError(errorMessage);
            }
        });
    }

    private void ShowError(String message) {
        // Both failure paths arrive asynchronously, so the views are left untouched once the
        // activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        bind.loading.setVisibility(View.GONE);
        bind.errorText.setText(message);
        bind.errorText.setVisibility(View.VISIBLE);
        bind.retry.setVisibility(View.VISIBLE);
    }

    /**
     * MainActivity takes the deep link under the "scheme_" keys, as SplashScreen hands it on.
     */
    private void GoOn(RootConfig rootConfig) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // The deep-link extras are forwarded only when intent_type was given.
        if (!intentType.equals("")) {
            mainIntent.putExtra("scheme_intent_type", intentType);
            mainIntent.putExtra("scheme_intent_data", intentData);
        }
        AppConfig appConfig = rootConfig.getAppConfig();
        // All four conditions must hold: a config exists, the intro flag equals "1" after trimming
        // (a null flag counts as empty), the intro list is non-empty, and no IsUserWatchedIntro
        // value is stored. For example " 1 " passes, while "0" or a missing flag does not.
        boolean showIntro = appConfig != null
                && "1".equals(appConfig.getAppIntroActive() == null ? "" : appConfig.getAppIntroActive().trim())
                && rootConfig.getIntroItems() != null && !rootConfig.getIntroItems().isEmpty()
                && sharedPrefDAO.getString("IsUserWatchedIntro").equals("");
        if (showIntro) {
            // startActivities stacks IntroActivity above MainActivity, so leaving the intro
            // returns to the home screen.
            startActivities(new Intent[]{mainIntent, new Intent(context, IntroActivity.class)});
        } else {
            startActivity(mainIntent);
        }
        // The starter removes itself in both cases, so Back never returns to it.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // offlineDAO is null only if onCreate did not reach the line that creates it.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }
}

/*
 * Routes the launch to StarterActivity or MainActivity and finishes itself, passing on optional
 * intent_type and intent_data extras. MainActivity is chosen only when the cached config, its
 * AppConfig and its subscribe orders all exist, turbo load is "1" and AppUtil.shouldOpenStarter
 * returns false; every other case goes to StarterActivity.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;

public class SplashScreen extends AppCompatActivity {

    Context context;
    AppCompatActivity activity;
    RootConfig mainRootConfig;
    OfflineDAO offlineDAO;

    private String intentType = "";
    private String intentData = "";

    /**
     * Each field stays an empty string when its extra is absent.
     */
    private void getIntentExtra() {
        Intent mainIntent = getIntent();
        if (mainIntent.hasExtra("intent_type")) {
            intentType = mainIntent.getStringExtra("intent_type");
        }
        if (mainIntent.hasExtra("intent_data")) {
            intentData = mainIntent.getStringExtra("intent_data");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentExtra();
        context = this;
        activity = this;
        offlineDAO = new OfflineDAO(this);
        mainRootConfig = offlineDAO.getRootConfig();
        // A missing cached config, AppConfig or subscribe orders skips the turbo check and falls
        // to StarterActivity.
        if (mainRootConfig != null &&
                mainRootConfig.getAppConfig() != null &&
                mainRootConfig.getSubscribeOrders() != null
        ) {
            String appTurbo = mainRootConfig.getAppConfig().getAppTurboLoadInHome();
            if (appTurbo.equals("1")) {
                // Even with turbo load on, this check can still send the user to StarterActivity.
                boolean starter = AppUtil.shouldOpenStarter(offlineDAO);
                if (starter) {
                    Intent mainIntent = new Intent(context, StarterActivity.class);
                    if (!intentType.equals("")) {
                        mainIntent.putExtra("intent_type", intentType);
                        mainIntent.putExtra("intent_data", intentData);
                    }
                    startActivity(mainIntent);
                    finish();
                } else {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // MainActivity receives the same two values under the scheme_intent_type and
                    // scheme_intent_data keys, not under the original names.
                    if (!intentType.equals("")) {
                        mainIntent.putExtra("scheme_intent_type", intentType);
                        mainIntent.putExtra("scheme_intent_data", intentData);
                    }
                    startActivity(mainIntent);
                    finish();
                }
            } else {
                Intent mainIntent = new Intent(context, StarterActivity.class);
                // Extras are forwarded only when intentType is non-empty; intentData is then
                // passed even if it is empty.
                if (!intentType.equals("")) {
                    mainIntent.putExtra("intent_type", intentType);
                    mainIntent.putExtra("intent_data", intentData);
                }
                startActivity(mainIntent);
                finish();
            }

        } else {
            Intent mainIntent = new Intent(context, StarterActivity.class);
            if (!intentType.equals("")) {
                mainIntent.putExtra("intent_type", intentType);
                mainIntent.putExtra("intent_data", intentData);
            }
            startActivity(mainIntent);
            finish();
        }
    }
}

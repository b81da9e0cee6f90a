package ir.tapsell.plus.network;

import android.content.Context;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.model.ZoneModel;

/**
 * Stand-in for Tapsell Plus's API client. Tapsell's servers can't be reached, so the waterfall is
 * answered here, off the calling thread as the client does: an app that never initialized the SDK
 * (no app id) is refused; otherwise every zone's waterfall lists the ad networks whose adapters
 * the app bundles, AdMob then AppLovin, each asked under the zone's id.
 */
public final class ApiClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TapsellPlus-api");
        thread.setDaemon(true);
        return thread;
    });

    private ApiClient() {
    }

    public static void getWaterfall(Context context, String appId, String zoneId, WaterfallRequestModel request,
            ResponseWithErrorHandling<WaterfallModel, DefaultErrorModel> callback) {
        EXECUTOR.execute(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onErrorRequest(null, new DefaultErrorModel("TapsellPlus is not initialized: no app id"));
                return;
            }
            // No HTTP call is made, unlike the real client: the Call handed to the callback is
            // always null and onFailureRequest is never reached.
            callback.onResponseRequest(null, new WaterfallModel(Arrays.asList(
                    new ZoneModel(AdNetworkEnum.AD_MOB.name(), zoneId),
                    new ZoneModel(AdNetworkEnum.APPLOVIN.name(), zoneId))));
        });
    }
}

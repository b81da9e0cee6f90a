/*
 * Runs per-zone ad waterfalls, where a waterfall is an ordered list of ad networks tried in turn.
 * requestAd reads the zone's request state from the ZoneStateManager singleton and either answers
 * at once, warns, or loads a waterfall from cache or server. chooseAdNetworkToRequest2 then tries
 * networks until one is ready or the list runs out. showAd walks a separate show sequence and
 * moves on after each network error. Listener callbacks mostly go through ThreadPoster, and static
 * forward methods give outside code access to private steps.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.Gson;

import ir.tapsell.plus.adNetworks.general.nativeAdType.GeneralNativeAdModel;
import ir.tapsell.plus.model.AdMobNativeAdModel;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.TapsellPlusNativeAdModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.ApiClient;
import ir.tapsell.plus.network.ResponseWithErrorHandling;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public class ShowLauncher {


    // Error messages reported by each ad network, collected per zone while its waterfall runs.
    private final Map<String, Map<AdNetworkEnum, String>> networkErrorsByZone = new HashMap<>();

    /**
     * Maps a zone local id to its zone id through ZoneStateManager.
     */
    private String resolveZoneId(String zoneLocalId) {
        return ZoneStateManager.getInstance().getZoneId(zoneLocalId);
    }

    /**
     * The state is set to FINISHED before the error task is posted, so a requestAd arriving
     * meanwhile starts a new waterfall instead of hitting the IN_REQUEST warning.
     */
    private void failRequest(AdRequestParameters requestParameters, String errorMessage) {
        markFinished(requestParameters.getZoneLocalId());
        ThreadPoster.post(new RequestTask(requestParameters, errorMessage, 4));
    }

    private void postShowRewarded(final ShowParameter showParameter) {
        ThreadPoster.post(() -> sendShowRewarded(showParameter));
    }

    private static void sendShowRewarded(ShowParameter showParameter) {
        showParameter.getAdShowListener().onRewarded(
                new TapsellPlusAdModel(showParameter.getZoneLocalId(), showParameter.getZoneId()));
    }

    /**
     * A ShowFinishTask is posted, then destroyNonBannerAd2 releases the ad; it acts only for
     * rewarded video and interstitial types.
     */
    private void finishShowAd(final ShowParameter showParameter) {
        ThreadPoster.post(new ShowFinishTask(showParameter, 3));
        destroyNonBannerAd2(showParameter.getZoneLocalId(), showParameter.getAdType());
    }

    private void markFinished(String zoneLocalId) {
        setZoneRequestState(zoneLocalId, RequestStateEnum.FINISHED);
    }

    private void markDelivered(String zoneLocalId) {
        setZoneRequestState(zoneLocalId, RequestStateEnum.DELIVERED);
    }

    private void markInRequest(String zoneLocalId) {
        setZoneRequestState(zoneLocalId, RequestStateEnum.IN_REQUEST);
    }

    private void markReady(String zoneLocalId) {
        setZoneRequestState(zoneLocalId, RequestStateEnum.IS_READY);
    }

    /**
     * Despite its name, this is called from onAdError. It records the error in ZoneStateManager
     * and asks for the next network; the chain ends when getNextRequestZoneModel returns null.
     */
    public void onNetworkSuccess(final AdRequestParameters requestParameters, final Activity activity, final AdErrorEvent error) {
        recordZoneError(requestParameters.getZoneLocalId(), error);
        chooseAdNetworkToRequest2(activity, requestParameters);
    }

    /**
     * Hands a single network's ZoneModel to TapsellPlusManager. The callback decides the next
     * step: ready ends the waterfall, and an error moves on to the next network.
     */
    private void requestAdFromNetwork(final Activity activity, ZoneModel zoneModel, final AdRequestParameters requestParameters) {
        TapsellPlusManager.getInstance().requestAd(activity.getApplication(), activity,
                requestParameters, zoneModel, new ManagerCallback() {
            @Override
            public void onAdReady(AdNetworkEnum adNetworkEnum, String networkZoneId, String nativeZoneId) {
                super.onAdReady(adNetworkEnum, networkZoneId, nativeZoneId);
                // The callback's third argument is used as the zone local id. The zone is marked
                // ready and mapped before the response is posted, and deliverAdResponse then moves
                // it on to DELIVERED.
                prepareZone(activity, nativeZoneId, networkZoneId);
                dispatchRequestResponse(requestParameters);
                networkErrorsByZone.remove(requestParameters.getZoneId());
            }

            @Override
            public void onAdError(AdErrorEvent error) {
                // The per-zone map is created on the first error. A second error from the same
                // network overwrites that network's earlier message.
                Map<AdNetworkEnum, String> lastErrors = networkErrorsByZone.get(requestParameters.getZoneId());
                if (lastErrors != null)
                    lastErrors.put(error.getAdNetwork(), error.getErrorMessage());
                else {
                    Map<AdNetworkEnum, String> errors = new HashMap<>();
                    errors.put(error.getAdNetwork(), error.getErrorMessage());
                    networkErrorsByZone.put(requestParameters.getZoneId(), errors);
                }

                onNetworkSuccess(requestParameters, activity, error);
            }

            @Override
            public void onAdResponse(AdNetworkEnum adNetworkEnum, String networkZoneId, String zoneLocalId) {
                super.onAdResponse(adNetworkEnum, networkZoneId, zoneLocalId);
                // networkZoneId is forwarded as the message argument of postRequestFailure.
                postRequestFailure(requestParameters, networkZoneId);
            }
        });
    }

    private static void sendRequestError(AdRequestParameters requestParameters, String errorMessage) {
        requestParameters.getAdRequestCallback().error(errorMessage);
    }

    /**
     * Runs the request callback directly on the calling thread, whereas failRequest posts a task
     * through ThreadPoster.
     */
    public static void notifyRequestError(AdRequestParameters requestParameters, String errorMessage) {
        sendRequestError(requestParameters, errorMessage);
    }

    /**
     * The zone is marked IS_READY and mapped to the network zone id, then a native preload is
     * started for it.
     */
    public void prepareZone(Context context, String zoneLocalId, String networkZoneId) {
        markReadyAndMap(zoneLocalId, networkZoneId);
        preloadNativeZone(context, zoneLocalId);
    }

    private void markReadyAndMap(String zoneLocalId, String networkZoneId) {
        markReady(zoneLocalId);
        setZoneMapping(zoneLocalId, networkZoneId);
    }

    /**
     * The state is set to DELIVERED before the callback runs. A later requestAd for this zone then
     * answers again at once instead of rerunning the waterfall.
     */
    private void deliverAdResponse(AdRequestParameters requestParameters) {
        markDelivered(requestParameters.getZoneLocalId());
        TapsellPlusAdModel response =
                new TapsellPlusAdModel(
                        requestParameters.getZoneLocalId(),
                        requestParameters.getZoneId());
        requestParameters.getAdRequestCallback().response(response);
    }

    /**
     * Same as deliverAdResponse but builds an AdMobNativeAdModel carrying the template id, and
     * leaves the request state untouched.
     */
    private static void sendAdMobResponse(AdRequestParameters adRequestParameters, String adTemplateId) {
        AdMobNativeAdModel response =
                new AdMobNativeAdModel(
                        adRequestParameters.getZoneLocalId(),
                        adRequestParameters.getZoneId(),
                        adTemplateId);
        adRequestParameters.getAdRequestCallback().response(response);
    }

    public static void notifyRequestResponse(AdRequestParameters requestParameters, String adTemplateId) {
        sendAdMobResponse(requestParameters, adTemplateId);
    }

    /**
     * Shows the ad of the ZoneModel currently stored in showParameter. An error stores the event
     * and calls runWaterfallForShowAd2 again, which advances to the next network.
     */
    private void showAdFromNetwork(final Activity activity, final ShowParameter showParameter) {

        TapsellPlusManager.getInstance().showAd(activity.getApplication(), showParameter.getZoneModel().getName(),
                activity, showParameter, showParameter.getZoneModel().getZoneId(), showParameter.getAdType(),
                new ShowCallback() {
                    @Override
                    public void onError(AdErrorEvent error) {
                        DebugLogger.log(false, "WaterfallManager", "onError");
                        storeZoneError(showParameter.getZoneLocalId(), error);
                        runWaterfallForShowAd2(activity, showParameter);
                    }

                    @Override
                    public void onOpened(AdInfo adInfo) {
                        // Records which network zone was shown. Passing true to
                        // finishShowWithStatus also starts a preload.
                        setZoneAdNetwork(showParameter.getZoneLocalId(), showParameter.getZoneModel().getZoneId());
                        finishShowWithStatus(activity, showParameter, true);
                    }

                    @Override
                    public void onClosed(AdInfo adInfo) {
                        // Closing passes false, so the zone is marked FINISHED but no preload
                        // starts.
                        setZoneAdNetwork(showParameter.getZoneLocalId(), showParameter.getZoneModel().getZoneId());
                        finishShowWithStatus(activity, showParameter, false);
                    }

                    @Override
                    public void onAllAdRequestsFinished(AdInfo adInfo) {
                        finishShowAd(showParameter);
                    }

                    @Override
                    public void onRewarded(AdInfo adInfo) {
                        postShowRewarded(showParameter);
                    }

                    @Override
                    public void onNativeAdOpened(AdInfo adInfo) {
                        // Unlike onOpened, the native path calls the listener directly rather than
                        // through ThreadPoster.
                        setZoneAdNetwork(showParameter.getZoneLocalId(), showParameter.getZoneModel().getZoneId());
                        notifyNativeShowOpened(activity, showParameter, (GeneralNativeAdModel) adInfo);
                    }
                });
    }


    /**
     * getZoneTrackers returns a LinkedHashMap, which keeps the insertion order of the trackers.
     * They are passed with the resolved zone id to a new NativeZonePreloader.
     */
    private void preloadNativeZone(Context activity, String zoneLocalId) {
        LinkedHashMap<String, ZoneModelTracker> networkTrackers = ZoneStateManager.getInstance().getZoneTrackers(zoneLocalId);
        new NativeZonePreloader().preloadNative(activity, resolveZoneId(zoneLocalId), networkTrackers);
    }

    /**
     * Same inputs as preloadNativeZone but uses ZonePreloader. It runs after a show fails, opens,
     * or a native ad opens.
     */
    public void preloadZone(Context activity, String zoneLocalId) {
        LinkedHashMap<String, ZoneModelTracker> networkTrackers = ZoneStateManager.getInstance().getZoneTrackers(zoneLocalId);
        new ZonePreloader().preload(activity, resolveZoneId(zoneLocalId), networkTrackers);
    }

    private void storeZoneError(String zoneLocalId, AdErrorEvent error) {
        ZoneStateManager.getInstance().addShowError(zoneLocalId, error);
    }

    /**
     * Records the shown network zone (setShownZoneId) on open, close and native open.
     */
    private void setZoneAdNetwork(String zoneLocalId, String networkZoneId) {
        ZoneStateManager.getInstance().setShownZoneId(zoneLocalId, networkZoneId);
    }

    private void setZoneMapping(String zoneLocalId, String networkZoneId) {
        // Records the ready network zone (setReadyZoneId) once a request succeeds.
        ZoneStateManager.getInstance().setReadyZoneId(zoneLocalId, networkZoneId);
    }

    private void setZoneLocalIdMapping(String zoneLocalId, String networkZoneId) {
        // Records the network zone currently being shown (setShowingZoneId).
        ZoneStateManager.getInstance().setShowingZoneId(zoneLocalId, networkZoneId);
    }

    private void setZoneIdMapping(String zoneLocalId, String networkZoneId) {
        // Records the network zone currently being requested (setRequestedZoneId).
        ZoneStateManager.getInstance().setRequestedZoneId(zoneLocalId, networkZoneId);
    }

    private void setZoneRequestState(String zoneLocalId, RequestStateEnum stateEnum) {
        ZoneStateManager.getInstance().setRequestState(zoneLocalId, stateEnum);
    }

    private void recordZoneError(String zoneLocalId, AdErrorEvent error) {
        ZoneStateManager.getInstance().addRequestError(zoneLocalId, error);
    }


    /**
     * deliverAdResponse is posted, so both the state change to DELIVERED and the callback run
     * through ThreadPoster.
     */
    private void dispatchRequestResponse(final AdRequestParameters requestParameters) {
        ThreadPoster.post(() -> deliverAdResponse(requestParameters));
    }

    private void postRequestFailure(final AdRequestParameters requestParameters, final String errorMessage) {
        ThreadPoster.post(new RequestErrorTask(requestParameters, errorMessage, 2));
    }

    /**
     * The zone is marked FINISHED and a preload is started before the ShowErrorTask is posted.
     */
    private void notifyShowFailure(Context activity, final ShowParameter showParameter, final String errorMessage) {
        markFinished(showParameter.getZoneLocalId());
        preloadZone(activity, showParameter.getZoneLocalId());
        ThreadPoster.post(new ShowErrorTask(showParameter, errorMessage, 1));
    }

    private static void sendShowError(ShowParameter showParameter, String errorMessage) {
        TapsellPlusErrorModel tapsellPlusErrorModel =
                new TapsellPlusErrorModel(
                        showParameter.getZoneLocalId(),
                        showParameter.getZoneId(),
                        errorMessage);
        showParameter.getAdShowListener().onError(tapsellPlusErrorModel);
    }

    public static void notifyShowError(ShowParameter showParameter, String errorMessage) {
        sendShowError(showParameter, errorMessage);
    }

    private static void sendShowOpened(ShowParameter showParameter) {
        TapsellPlusAdModel tapsellPlusAdModel =
                new TapsellPlusAdModel(
                        showParameter.getZoneLocalId(),
                        showParameter.getZoneId());
        showParameter.getAdShowListener().onOpened(tapsellPlusAdModel);
    }

    public static void notifyShowOpened(ShowParameter showParameter) {
        sendShowOpened(showParameter);
    }

    /**
     * Marks the zone FINISHED and preloads it, then calls onOpened on the listener on the current
     * thread.
     */
    private void notifyNativeShowOpened(Context context, ShowParameter showParameter, GeneralNativeAdModel generalNativeAdModel) {
        markFinished(showParameter.getZoneLocalId());
        preloadZone(context, showParameter.getZoneLocalId());
        TapsellPlusNativeAdModel tapsellPlusAdModel =
                new TapsellPlusNativeAdModel(
                        showParameter.getZoneLocalId(),
                        showParameter.getZoneId(),
                        generalNativeAdModel);
        showParameter.getAdShowListener().onOpened(tapsellPlusAdModel);
    }

    /**
     * true marks FINISHED, preloads and posts ShowStatusTask with 1; false marks FINISHED and
     * posts 0 without preloading.
     */
    private void finishShowWithStatus(Context context, final ShowParameter showParameter, boolean isOpened) {
        markFinished(showParameter.getZoneLocalId());
        if (isOpened)
            preloadZone(context, showParameter.getZoneLocalId());
        ThreadPoster.post(new ShowStatusTask(showParameter, isOpened ? 1 : 0));
    }

    private static void sendShowClosed(ShowParameter showParameter) {
        TapsellPlusAdModel tapsellPlusAdModel =
                new TapsellPlusAdModel(
                        showParameter.getZoneLocalId(),
                        showParameter.getZoneId());
        showParameter.getAdShowListener().onClosed(tapsellPlusAdModel);
    }

    public static void notifyShowClosed(ShowParameter showParameter) {
        sendShowClosed(showParameter);
    }

    private void logWaterfallFailed(String errorMessage) {
        DebugLogger.logError("WaterfallManager", "onWaterfallFailed: " + errorMessage);
    }

    /**
     * The waterfall is stored as a Gson JSON string keyed by zone id; getWaterfallFromCache2
     * parses it back.
     */
    private void cacheWaterfall(String zoneId, WaterfallModel waterfallModel) {
        DebugLogger.log(false, "WaterfallManager", "onWaterfallResponse() Called.");
        WaterfallCache.getInstance().putWaterfall(zoneId, new Gson().toJson(waterfallModel));
    }

    /**
     * Any exception while reading or parsing yields null, which runWaterfall2 treats as a cache
     * miss.
     */
    private WaterfallModel getWaterfallFromCache2(String zoneId) {
        DebugLogger.log(false, "WaterfallManager", "getWaterfallFromCache() Called.");
        try {
            String waterfallJson = WaterfallCache.getInstance().getWaterfall(zoneId);
            Gson gson = new Gson();
            return gson.fromJson(waterfallJson, WaterfallModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    private WaterfallRequestModel buildWaterfallRequest(Context context, AdRequestParameters requestParameters) {
        WaterfallRequestModel waterfallRequestModel =
                new WaterfallRequestModel(
                        DeviceInfoProvider.getInstance().getDeviceInfo(),
                        SettingsProvider.getInstance().getSdkVersion(),
                        SettingsProvider.getInstance().getAppVersion(),
                        SettingsProvider.getInstance().getPackageName(),
                        SettingsProvider.getInstance().getDeviceDetails().getModel(),
                        SettingsProvider.getInstance().getDeviceDetails().getManufacturer(),
                        ContextInfoProvider.getInstance().getInfo(context));
        // Only standard banner requests carry a size, taken from the banner type through
        // AdSizeMapper.
        if (requestParameters instanceof StandardBannerAdRequestParameters) {
            waterfallRequestModel.setSize(AdSizeMapper.toSize(
                    ((StandardBannerAdRequestParameters) requestParameters).getBannerType()));
        }
        return waterfallRequestModel;
    }

    /**
     * The anonymous callback overrides nothing, so the only effect of a successful fetch is the
     * cacheWaterfall call inside getWaterfallFromServer2.
     */
    private void fetchWaterfallFromServer2(Context context, AdRequestParameters requestParameters) {
        DebugLogger.log(false, "WaterfallManager", "fetchWaterfallFromServer() Called.");
        getWaterfallFromServer2(context, requestParameters, new WaterfallCallback() {
        });
    }

    /**
     * On success the waterfall is cached before the callback fires, so a callback that rereads the
     * cache finds it. Both error paths log the reason and forward it; a Throwable's message may be
     * null.
     */
    private void getWaterfallFromServer2(Context context,
                                         final AdRequestParameters requestParameters,
                                         final WaterfallCallback waterfallCallback) {
        DebugLogger.log(false, "WaterfallManager", "getWaterfallFromServer() Called.");
        WaterfallRequestModel waterfallRequestModel = buildWaterfallRequest(context, requestParameters);
        ApiClient.getWaterfall(context, SettingsProvider.getInstance().getAppId(), requestParameters.getZoneId(),
                waterfallRequestModel,
                new ResponseWithErrorHandling<WaterfallModel, DefaultErrorModel>() {
                    @Override
                    public void onResponseRequest(Call call, WaterfallModel version) {
                        cacheWaterfall(requestParameters.getZoneId(), version);
                        waterfallCallback.onWaterfallReceived();
                    }

                    @Override
                    public void onErrorRequest(Call call, DefaultErrorModel error) {
                        logWaterfallFailed(error.getName());
                        waterfallCallback.onWaterfallError(error.getName());
                    }

                    @Override
                    public void onFailureRequest(Call call, Throwable t) {
                        logWaterfallFailed(t.getMessage());
                        waterfallCallback.onWaterfallError(t.getMessage());
                    }
                });
    }

    /**
     * The zone is set to IN_REQUEST before the first network is tried, so a repeated requestAd
     * only logs a warning until the zone is ready or finished.
     */
    private void storeWaterfallAndRequest(Activity activity, AdRequestParameters requestParameters, WaterfallModel waterfallModel) {
        ZoneStateManager.getInstance().setWaterfall(requestParameters.getZoneId(),
                requestParameters.getZoneLocalId(), waterfallModel);
        markInRequest(requestParameters.getZoneLocalId());
        chooseAdNetworkToRequest2(activity, requestParameters);
    }


    private void chooseAdNetworkToRequest2(final Activity activity, final AdRequestParameters requestParameters) {
        DebugLogger.log(false, "WaterfallManager", "chooseAdNetworkToRequest() Called.");
        // A null model means every network in the request sequence has been tried.
        ZoneModel zoneModel = ZoneStateManager.getInstance().getNextRequestZoneModel(requestParameters.getZoneLocalId());
        if (zoneModel != null) {
            setZoneIdMapping(requestParameters.getZoneLocalId(), zoneModel.getZoneId());
            requestAdFromNetwork(activity, zoneModel, requestParameters);
        } else {
            preloadNativeZone(activity, requestParameters.getZoneLocalId());
            String sErrorMessage = "All Ad Networks Returned Error!";
            // In debug mode the collected errors are appended as JSON, for example "All Ad
            // Networks Returned Error! - {...}". Serialisation exceptions are swallowed, and the
            // base message is kept.
            if (DebugLogger.debugMode) {
                try {
                    Map<AdNetworkEnum, String> zoneErrorMap = networkErrorsByZone.get(requestParameters.getZoneId());
                    String errors = new Gson().toJson(zoneErrorMap);
                    if (errors != null && !errors.isEmpty())
                        sErrorMessage += " - " + errors;
                } catch (Exception ignore) {

                }
            }
            failRequest(requestParameters, sErrorMessage);
            // The error map is cleared after failRequest, so the next waterfall for this zone
            // starts with an empty error record.
            networkErrorsByZone.remove(requestParameters.getZoneId());
        }
    }

    private void runWaterfall2(final Activity activity, final AdRequestParameters requestParameters) {
        DebugLogger.log(false, "WaterfallManager", "runWaterfall() Called.");
        // On a cache hit a refresh is fetched in the background while the cached copy is used at
        // once. On a miss the server reply is cached and this method runs again, which then takes
        // the cache-hit path.
        WaterfallModel waterfallModel = getWaterfallFromCache2(requestParameters.getZoneId());
        if (waterfallModel != null) {
            fetchWaterfallFromServer2(activity, requestParameters);
            storeWaterfallAndRequest(activity, requestParameters, waterfallModel);
        } else {
            getWaterfallFromServer2(activity, requestParameters, new WaterfallCallback() {
                @Override
                public void onWaterfallReceived() {
                    // The activity may have been destroyed while the waterfall was loading, and a
                    // destroyed activity fails the request instead.
                    if (ActivityUtils.isDestroyed(activity)) {
                        failRequest(requestParameters, "Get Waterfall Takes So Long, and Activity is Dead!");
                    } else {
                        runWaterfall2(activity, requestParameters);
                    }
                }

                @Override
                public void onWaterfallError(String error) {
                    ErrorReporter.getInstance().report(activity, StringUtils.concat("No Waterfall in Cache and Waterfall API has Error: ", error), LogLevel.ERROR);
                    failRequest(requestParameters, "No Waterfall in Cache and Waterfall API has Error: " + error);
                }
            });
        }
    }

    public void requestAd(Activity activity, AdRequestParameters requestParameters) {
        DebugLogger.log(false, "WaterfallManager", "request() Called.");
        RequestStateEnum state = ZoneStateManager.getInstance().getRequestState(requestParameters.getZoneLocalId());
        // IS_READY and DELIVERED answer at once, and FINISHED, UNKNOWN and SEND_REQUEST start a
        // waterfall. IN_REQUEST only warns, so the earlier request's callbacks are the only
        // answer.
        switch (state) {
            case IS_READY:
            case DELIVERED:
                dispatchRequestResponse(requestParameters);
                break;
            case FINISHED:
            case UNKNOWN:
            case SEND_REQUEST:
                runWaterfall2(activity, requestParameters);
                break;
            case IN_REQUEST:
                DebugLogger.logWarning("WaterfallManager", "Previous Request is Still Trying ...");
                break;
        }
    }

    private void runWaterfallForShowAd2(final Activity context, final ShowParameter showParameter) {
        DebugLogger.log(false, "WaterfallManager", "runWaterfallForShowAd() Called.");
        ZoneModel zoneModel = ZoneStateManager.getInstance().getNextShowZoneModel(showParameter.getZoneLocalId());
        String networkZoneId = ZoneStateManager.getInstance().getCurrentZoneId(showParameter.getZoneLocalId());
        // The current zone id is stored before branching, so the final error listener also
        // receives it when the sequence is exhausted.
        showParameter.setZoneId(networkZoneId);
        if (zoneModel != null) {
            setZoneLocalIdMapping(showParameter.getZoneLocalId(), zoneModel.getZoneId());
            showParameter.setZoneModel(zoneModel);
            showAdFromNetwork(context, showParameter);
        } else {
            notifyShowFailure(context, showParameter,"All Ad Networks Returned Error!");
        }
    }

    public void showAd(Activity activity, ShowParameter showParameter) {
        DebugLogger.log(false, "WaterfallManager", "show() Called.");
        runWaterfallForShowAd2(activity, showParameter);
    }

    public void destroyNativeBanner2(String zoneIdOrLocalZoneId) {
        DebugLogger.log(false, "WaterfallManager", "destroyNativeBanner() Called.");
        // Nothing is destroyed when no active zone model exists. The model's name is passed with
        // the id to TapsellPlusManager.
        ZoneModel zoneModel = ZoneStateManager.getInstance().getActiveZoneModel(zoneIdOrLocalZoneId);
        if (zoneModel != null) {
            TapsellPlusManager.getInstance().destroyNativeBanner(zoneIdOrLocalZoneId, zoneModel.getName());
        }
    }

    public void destroyStandardBanner2(String zoneIdOrLocalZoneId, ViewGroup viewGroup) {
        DebugLogger.log(false, "WaterfallManager", "destroyStandardBanner() Called.");
        ZoneModel zoneModel = ZoneStateManager.getInstance().getActiveZoneModel(zoneIdOrLocalZoneId);
        if (zoneModel != null) {
            TapsellPlusManager.getInstance().destroyStandardBanner(zoneIdOrLocalZoneId, zoneModel.getName(), viewGroup);
        }
    }

    private void destroyNonBannerAd2(String zoneIdOrLocalZoneId, AdTypeEnum adType) {
        DebugLogger.log(false, "WaterfallManager", "destroyNonBannerAd() Called.");
        // Only REWARDED_VIDEO and INTERSTITIAL ads are destroyed here; banner ads go through the
        // two banner destroy methods.
        if (adType.equals(AdTypeEnum.REWARDED_VIDEO) || adType.equals(AdTypeEnum.INTERSTITIAL)) {
            ZoneModel zoneModel = ZoneStateManager.getInstance().getActiveZoneModel(zoneIdOrLocalZoneId);
            if (zoneModel != null) {
                TapsellPlusManager.getInstance().destroyAd(zoneIdOrLocalZoneId, zoneModel.getName());
            }
        }
    }

    /**
     * Returns the live error map itself, so changes made through it affect this instance. The
     * static methods below forward to the private steps of the given instance.
     */
    public static Map getNetworkErrorsByZone(ShowLauncher showLauncher) {
        return showLauncher.networkErrorsByZone;
    }

    public static void forwardRequestFailure(ShowLauncher showLauncher, AdRequestParameters requestParameters, String errorMessage) {
        showLauncher.failRequest(requestParameters, errorMessage);
    }

    public static void forwardRunWaterfall(ShowLauncher showLauncher, Activity activity, AdRequestParameters requestParameters) {
        showLauncher.runWaterfall2(activity, requestParameters);
    }

    public static void forwardRunWaterfallForShow(ShowLauncher showLauncher, Activity activity, ShowParameter showParameter) {
        showLauncher.runWaterfallForShowAd2(activity, showParameter);
    }

    public static void forwardPostShowRewarded(ShowLauncher showLauncher, ShowParameter showParameter) {
        showLauncher.postShowRewarded(showParameter);
    }

    public static void forwardNativeShowOpened(ShowLauncher showLauncher, Context context, ShowParameter showParameter, GeneralNativeAdModel generalNativeAdModel) {
        showLauncher.notifyNativeShowOpened(context, showParameter, generalNativeAdModel);
    }

    public static void forwardFinishShow(ShowLauncher showLauncher, Context context, ShowParameter showParameter, boolean isOpened) {
        showLauncher.finishShowWithStatus(context, showParameter, isOpened);
    }

    public static void forwardDispatchRequestResponse(ShowLauncher showLauncher, AdRequestParameters requestParameters) {
        showLauncher.dispatchRequestResponse(requestParameters);
    }

    public static void forwardPostRequestFailure(ShowLauncher showLauncher, AdRequestParameters requestParameters, String errorMessage) {
        showLauncher.postRequestFailure(requestParameters, errorMessage);
    }

    public static void forwardFinishShowAd(ShowLauncher showLauncher, ShowParameter showParameter) {
        showLauncher.finishShowAd(showParameter);
    }

    public static void forwardLogWaterfallFailed(ShowLauncher showLauncher, String errorMessage) {
        showLauncher.logWaterfallFailed(errorMessage);
    }

    public static void forwardSetZoneAdNetwork(ShowLauncher showLauncher, String zoneLocalId, String networkZoneId) {
        showLauncher.setZoneAdNetwork(zoneLocalId, networkZoneId);
    }

    public static void forwardCacheWaterfall(ShowLauncher showLauncher, String zoneId, WaterfallModel waterfallModel) {
        showLauncher.cacheWaterfall(zoneId, waterfallModel);
    }

    public static void forwardStoreZoneError(ShowLauncher showLauncher, String zoneLocalId, AdErrorEvent error) {
        showLauncher.storeZoneError(zoneLocalId, error);
    }
}

package ir.tapsell.plus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.model.show.ShowParameter;

/**
 * Stand-in for Tapsell Plus's ad network manager: asks one network of the waterfall (through the
 * app's bundled adapters, AdMob's and AppLovin's banner and interstitial) for a zone's ad and
 * shows the one that loaded. A network with no adapter for the ad type fails at once, so the
 * waterfall goes on to the next.
 */
public final class TapsellPlusManager {
    private static TapsellPlusManager instance;

    private final ShowLauncher showLauncher = new ShowLauncher();
    private final AdRequest adMobRequest = new AdRequest.Builder().build();
    private final Map<String, Object> adapters = new HashMap<>();
    private final Map<String, AdNetworkLoadedEvent> loadedAds = new HashMap<>();
    private final Map<String, NetworkCallback> callbacks = new HashMap<>();

    private TapsellPlusManager() {
    }

    public static synchronized TapsellPlusManager getInstance() {
        if (instance == null) instance = new TapsellPlusManager();
        return instance;
    }

    /** The waterfall that runs every request and show. */
    public ShowLauncher getShowLauncher() {
        return showLauncher;
    }

    /** Keeps the app's key (its id at the waterfall API) and tells the listener the SDK is up. */
    public void initialize(Context context, String appId, TapsellPlusInitListener listener) {
        SettingsProvider.getInstance().init(context, appId);
        if (listener != null) ThreadPoster.post(() -> notifyInitListener(listener));
    }

    public static void notifyInitListener(TapsellPlusInitListener listener) {
        // Always reports success, and only once, for TAPSELL, without starting any ad network; the
        // SDK reports each network it initializes and calls onInitializeFailed for a network that
        // fails.
        listener.onInitializeSuccess(AdNetworks.TAPSELL);
    }

    /** The manager's end of one network request: load outcomes go to the waterfall, show outcomes to the show. */
    private static final class NetworkCallback implements AdShowCallback {
        final TapsellPlusManager manager;
        final String zoneLocalId;
        final AdNetworkEnum network;
        final String networkZoneId;
        final ManagerCallback requestCallback;
        ShowCallback showCallback;

        NetworkCallback(TapsellPlusManager manager, String zoneLocalId, AdNetworkEnum network, String networkZoneId,
                ManagerCallback requestCallback) {
            this.manager = manager;
            this.zoneLocalId = zoneLocalId;
            this.network = network;
            this.networkZoneId = networkZoneId;
            this.requestCallback = requestCallback;
        }

        @Override
        public void onAdLoaded(AdNetworkLoadedEvent ad) {
            synchronized (manager) {
                manager.loadedAds.put(zoneLocalId, ad);
            }
            requestCallback.onAdReady(network, networkZoneId, zoneLocalId);
        }

        @Override
        public void onRequestFailed(AdErrorEvent error) {
            requestCallback.onAdError(error);
        }

        @Override
        public void onAdRefreshed(AdInfo info) {
            DebugLogger.log(false, "TapsellPlusManager", "refreshed " + network);
        }

        @Override
        public void onAdOpened(AdInfo info) {
            if (showCallback != null) showCallback.onOpened(info);
        }

        @Override
        public void onAdClosed(AdInfo info) {
            if (showCallback != null) showCallback.onClosed(info);
        }

        @Override
        public void onRewarded(AdInfo info) {
            if (showCallback != null) showCallback.onRewarded(info);
        }

        @Override
        public void onShowFailed(AdErrorEvent error) {
            if (showCallback != null) showCallback.onError(error);
        }
    }

    private static Object newAdapter(AdNetworkEnum network, AdTypeEnum adType, AdRequest adMobRequest) {
        if (network == AdNetworkEnum.AD_MOB && adType == AdTypeEnum.STANDARD_BANNER)
            return new AdMobBannerAdNetwork(adMobRequest);
        if (network == AdNetworkEnum.AD_MOB && adType == AdTypeEnum.INTERSTITIAL)
            return new AdMobInterstitial(adMobRequest);
        if (network == AdNetworkEnum.APPLOVIN && adType == AdTypeEnum.STANDARD_BANNER)
            return new AppLovinStandardBannerAdapter();
        if (network == AdNetworkEnum.APPLOVIN && adType == AdTypeEnum.INTERSTITIAL)
            return new AppLovinInterstitialAdapter();
        // No adapter here serves rewarded video, so a rewarded request fails at every network of
        // its waterfall and ends in the error path, whereas the SDK loads rewarded ads through the
        // networks it supports, AdMob among them.
        return null;
    }

    public void requestAd(Application application, Activity activity, AdRequestParameters requestParameters,
            ZoneModel zoneModel, ManagerCallback callback) {
        AdNetworkEnum network = AdNetworkEnum.fromName(zoneModel.getName());
        String zoneLocalId = requestParameters.getZoneLocalId();
        Object adapter = newAdapter(network, requestParameters.getAdType(), adMobRequest);
        if (adapter == null) {
            callback.onAdError(new AdErrorEvent(zoneModel.getZoneId(), network,
                    requestParameters.getAdType() + " is not supported by " + zoneModel.getName()));
            return;
        }
        NetworkCallback networkCallback = new NetworkCallback(this, zoneLocalId, network, zoneModel.getZoneId(), callback);
        synchronized (this) {
            adapters.put(zoneLocalId, adapter);
            callbacks.put(zoneLocalId, networkCallback);
            loadedAds.remove(zoneLocalId);
        }
        if (adapter instanceof BaseAdNetwork) {
            ((BaseAdNetwork) adapter).requestStandardBannerAd(new StandardBannerAdRequestParams(activity,
                    zoneModel.getZoneId(), ((StandardBannerAdRequestParameters) requestParameters).getBannerType()),
                    networkCallback);
        } else {
            ((AdNetworkBase) adapter).loadAd(new GeneralAdRequestParams(activity, zoneModel.getZoneId()), networkCallback);
        }
    }

    public void showAd(Application application, String adNetworkName, Activity activity, ShowParameter showParameter,
            String networkZoneId, AdTypeEnum adType, ShowCallback callback) {
        String zoneLocalId = showParameter.getZoneLocalId();
        Object adapter;
        AdNetworkLoadedEvent ad;
        NetworkCallback networkCallback;
        synchronized (this) {
            adapter = adapters.get(zoneLocalId);
            ad = loadedAds.get(zoneLocalId);
            networkCallback = callbacks.get(zoneLocalId);
        }
        if (adapter == null || ad == null || networkCallback == null) {
            callback.onError(new AdErrorEvent(networkZoneId, AdNetworkEnum.fromName(adNetworkName), "No Ad is Ready to Show!"));
            return;
        }
        networkCallback.showCallback = callback;
        if (adapter instanceof BaseAdNetwork) {
            ((BaseAdNetwork) adapter).showStandardBannerAd(
                    new AdNetworkStandardShowParams(activity, networkZoneId, ad, showParameter.getAdContainer()));
        } else {
            ((AdNetworkBase) adapter).showAd(new AdNetworkShowParams(activity, networkZoneId, ad));
        }
    }

    public void destroyStandardBanner(String zoneIdOrLocalZoneId, String adNetworkName, ViewGroup adContainer) {
        String zoneLocalId = localId(zoneIdOrLocalZoneId);
        Object adapter;
        AdNetworkLoadedEvent ad;
        synchronized (this) {
            adapter = adapters.remove(zoneLocalId);
            ad = loadedAds.remove(zoneLocalId);
            callbacks.remove(zoneLocalId);
        }
        if (adapter instanceof BaseAdNetwork && ad != null)
            ((BaseAdNetwork) adapter).destroyStandardBannerAd(ad, adContainer);
    }

    public void destroyNativeBanner(String zoneIdOrLocalZoneId, String adNetworkName) {
        destroyAd(zoneIdOrLocalZoneId, adNetworkName);
    }

    public synchronized void destroyAd(String zoneIdOrLocalZoneId, String adNetworkName) {
        String zoneLocalId = localId(zoneIdOrLocalZoneId);
        adapters.remove(zoneLocalId);
        loadedAds.remove(zoneLocalId);
        callbacks.remove(zoneLocalId);
    }

    private static String localId(String zoneIdOrLocalZoneId) {
        String zoneId = ZoneStateManager.getInstance().getZoneId(zoneIdOrLocalZoneId);
        return zoneId == null ? zoneIdOrLocalZoneId : ZoneStateManager.getInstance().getZoneLocalId(zoneId);
    }
}

/*
 * Checks that ads never block the app when no ad network serves one. The test switches Tapsell
 * banner and rewarded ads on in the backend's root config and marks one post as gated by a
 * rewarded ad, then caches the config. It opens the home and waits for the ad SDK's init log. It
 * routes to the post and accepts the watch dialog, then expects the post to load anyway. Last it
 * checks that the banner waterfall's failure leaves the ad container visible, empty and the screen
 * still open.
 */
package ir.almelix.mpapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.tapsell.plus.OfflineDAO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends BackendTest {
    /**
     * True when any log line that Robolectric captured under the tag contains the text. The test
     * waits on these logs because the SDK's outcomes show nowhere else.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void withNoAdServedTheHomeAndAnAdGatedPostGoOn() throws Exception {
        // These edits change only the backend's state, so they must come before cacheConfig() for
        // the app to see them.
        JsonObject appConfig = backend.state().getAsJsonObject("root_config").getAsJsonObject("app_config");
        appConfig.addProperty("tapsell_banner_ads_active", "1");
        appConfig.addProperty("tapsell_banner_key", "banner-zone");
        appConfig.addProperty("tapsell_rewarded_ads_active", "1");
        appConfig.addProperty("tapsell_rewarded_key", "rewarded-zone");
        backend.state().getAsJsonArray("posts").get(7).getAsJsonObject().addProperty("openwith_rewarded_ad", 1);
        cacheConfig();

        // The home initialises Tapsell Plus with the key it decrypts.
        MainActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Init runs asynchronously, so the test polls the captured logs instead of asserting at
        // once.
        waitUntil(() -> logged("onInitializeSuccess", "TAPSELL"));

        // The post asks to watch a rewarded ad first; no network serves one, so the post loads.
        OfflineDAO offlineDAO = new OfflineDAO(home);
        // The router starts its Intent from the home, and next(home) picks that Intent up to open
        // the post screen.
        new ActionRouter(home.findViewById(android.R.id.content), home, offlineDAO.getRootConfig(), offlineDAO)
                .runAction("115", "8");
        PostActivity post = open(PostActivity.class, next(home));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog watch = ShadowDialog.getLatestDialog();
        // Accepting the dialog asks for a rewarded ad; with none served, the post's text appearing
        // is the proof the gate let it through.
        watch.findViewById(R.id.ok_btn_text).performClick();
        waitUntil(() -> texts(post.findViewById(android.R.id.content)).contains("Weekly roundup"));

        // Then the banner is asked for through the waterfall: AdMob and AppLovin have no fill.
        ViewGroup adContainer = post.findViewById(R.id.ad_container);
        // The AdMob banner's failure log marks the end of the waterfall attempt, so the
        // container's state can be checked after it.
        waitUntil(() -> logged("TapsellPlus.AdMobStandardBanner", "onAdFailedToLoad 3"));
        // No fill leaves the container visible but with no child views, and the post is not
        // closed.
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(0, adContainer.getChildCount());
        assertFalse(post.isFinishing());
    }
}

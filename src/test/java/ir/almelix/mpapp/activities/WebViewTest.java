/*
 * Opens WebViewActivity through an action route from a post and checks that a main-frame load
 * error replaces the page with the bundled error page. openPage waits until the web view's shadow
 * reports the requested URL as last loaded. The test then hands the client a failure itself and
 * reads the next loaded URL.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;

/** WebViewActivity, opened by ActionRouter's 112: a page the web view can't reach. */
public class WebViewTest extends MediaTest {

    WebViewActivity openPage(String url) throws Exception {
        // The route starts from an opened post, and the URL travels as the action's data.
        WebViewActivity web = open(WebViewActivity.class, route(openPost(), "112", url));
        // Waiting keeps the checks from running before the activity has issued its load.
        runUntil(() -> url.equals(shadowOf(web.bind.webView).getLastLoadedUrl()));
        return web;
    }

    @Test
    public void aPageThatCannotBeReachedShowsTheErrorPage() throws Exception {
        // The URL names a missing file on the test backend, and the failure itself is delivered
        // below.
        String url = backend.url() + "files/missing.html";
        WebViewActivity web = openPage(url);
        WebViewClient client = shadowOf(web.bind.webView).getWebViewClient();
        // The activity's own client is called directly with a GET request marked as the main frame
        // and a connect error, the case that must swap in the error page.
        client.onReceivedError(web.bind.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "connection refused"; }
        });
        assertEquals("file:///android_asset/webview_error.html", shadowOf(web.bind.webView).getLastLoadedUrl());
    }
}

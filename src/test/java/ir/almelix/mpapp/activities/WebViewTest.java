package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import ir.almelix.mpapp.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** WebViewActivity, opened by ActionRouter's 112, with its quick menu. */
public class WebViewTest extends MediaTest {

    WebViewActivity openPage(String url) throws Exception {
        WebViewActivity web = open(WebViewActivity.class, route(openPost(), "112", url));
        runUntil(() -> url.equals(shadowOf(web.bind.webView).getLastLoadedUrl()));
        return web;
    }

    static Dialog quickMenu(WebViewActivity web) {
        web.bind.actionbarOption.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePageLoadsAndTheQuickMenuCopiesRefreshesAndOpensTheBrowser() throws Exception {
        String url = backend.url() + "files/welcome.html";
        WebViewActivity web = openPage(url);
        assertEquals(View.VISIBLE, web.bind.webView.getVisibility());
        assertEquals(url, web.bind.addressTv.getText().toString());

        Dialog menu = quickMenu(web);
        assertEquals("Copy link", ((android.widget.TextView) menu.findViewById(R.id.copy_tv)).getText().toString());
        menu.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(menu.isShowing());

        quickMenu(web).findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(web.bind.webView).getReloadInvocations());

        quickMenu(web).findViewById(R.id.open_chrome).performClick();
        Intent browser = next(web);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void aPageThatCannotBeReachedShowsTheErrorPage() throws Exception {
        String url = backend.url() + "files/missing.html";
        WebViewActivity web = openPage(url);
        WebViewClient client = shadowOf(web.bind.webView).getWebViewClient();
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

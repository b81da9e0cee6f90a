/*
 * Drives each media screen through Robolectric against the stub backend. Every test caches the
 * backend config, opens the screen with an intent from SupportTest.route that carries an action
 * code and its data, then waits for the screen's background work to finish. It then checks the
 * views, the files the screen saved and the intents it started. Expected labels come from texts(),
 * which reads the same cached AppText the screens use. The PDF and cached-video tests open a
 * screen twice to check what the first visit kept.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.AppText;
import ir.tapsell.plus.OfflineDAO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The media screens: download dialog, web view, PDF view, gallery and video streams. */
public class MediaScreensTest extends BackendTest {

    /**
     * Reads the labels from the offline store's root config, so it only holds values after
     * cacheConfig() has stored one.
     */
    AppText texts() {
        return new OfflineDAO(RuntimeEnvironment.getApplication()).getRootConfig().getAppText();
    }

    @Test
    public void aServedFileDownloadsWithItsProgress() throws Exception {
        // The download screen reads its save folder from the cached app config, and the saved file
        // is found through that folder below.
        cacheConfig();
        DownloadDialogActivity dialog = open(DownloadDialogActivity.class,
                SupportTest.route("120", backend.url() + "files/handbook.pdf"));
        // The open-file card appears only when the download has finished, so it is the signal to
        // stop waiting before the final title, percent and bar are read.
        waitUntil(() -> dialog.bind.openFileCard.getVisibility() == View.VISIBLE);
        assertEquals(texts().getDownloadComplete(), dialog.bind.title.getText().toString());
        assertEquals("100%", dialog.bind.percent.getText().toString());
        assertEquals(100, dialog.bind.downloadProgress.getProgress());
        // Only the unit suffix of the size text is checked.
        assertTrue(dialog.bind.size.getText().toString().endsWith("MB"));
        // The file lands in the app's external Downloads folder, inside the configured save
        // location with its spaces trimmed, under the served file's name. A byte-for-byte match
        // with the stub shows the whole file arrived.
        File saved = new File(dialog.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                dialog.appConfig.getInternalDownloaderSaveLocation().trim() + "/handbook.pdf");
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/backend/files/handbook.pdf")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMissingFileShowsTheDownloadError() throws Exception {
        cacheConfig();
        DownloadDialogActivity dialog = open(DownloadDialogActivity.class,
                SupportTest.route("120", backend.url() + "files/missing.pdf"));
        // A missing file fails on the backend, and the retry card marks the screen's error state.
        // The detail text carries the server's message and the open-file card stays hidden.
        waitUntil(() -> dialog.bind.retryCard.getVisibility() == View.VISIBLE);
        assertEquals(texts().getDownloadErrorPleaseTryAgain(), dialog.bind.status.getText().toString());
        assertTrue(dialog.bind.errorDetails.getText().toString().contains("No such file"));
        assertEquals(View.GONE, dialog.bind.openFileCard.getVisibility());
    }

    @Test
    public void theWebViewLoadsItsUrlAndItsQuickMenuActs() throws Exception {
        cacheConfig();
        String url = backend.url() + "files/gallery-1.png";
        WebViewActivity web = open(WebViewActivity.class, SupportTest.route("112", url));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen's wait before loading
        // The shadow records loads instead of rendering them, so the loaded URL is read from it.
        // The address bar is filled only after the page-finished callbacks are fired by hand.
        ShadowWebView page = shadowOf(web.bind.webView);
        assertEquals(url, page.getLastLoadedUrl());
        page.performSuccessfulPageLoadClientCallbacks();
        assertEquals(url, web.bind.addressTv.getText().toString());
        assertEquals(View.VISIBLE, web.bind.webView.getVisibility());

        assertShown(web.bind.actionbarOption, web.bind.actionbarExit);
        // Each tap on the options icon opens a new menu dialog, so the menu is reopened before
        // each item below and getLatestDialog() picks the newest one.
        web.bind.actionbarOption.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Idling lets the dialog finish filling its icons and labels before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(menu.findViewById(R.id.refresh_ic), menu.findViewById(R.id.copy_ic), menu.findViewById(R.id.open_chrome_ic));
        String shown = texts(menu.findViewById(R.id.root_dialog));
        assertTrue(shown.contains(texts().getRefresh()) && shown.contains(texts().getCopyLink()) && shown.contains(texts().getOpenInChrome()));
        // Copy link puts the page URL on the system clipboard as the first item of the primary
        // clip.
        menu.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        web.bind.actionbarOption.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.refresh).performClick();
        // The refresh item calls reload() on the web view exactly once.
        assertEquals(1, page.getReloadInvocations());
        web.bind.actionbarOption.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_chrome).performClick();
        // The browser item starts an ACTION_VIEW intent with the page URL as its data.
        Intent browser = next(web);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        web.bind.actionbarExit.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void rawHtmlShowsAsItIsWithoutTheAddressBar() throws Exception {
        cacheConfig();
        String html = "<p>Open daily, 9 to 5</p>";
        // When the routed data is markup instead of a URL, the screen loads it as data with a base
        // URL and hides the whole action bar, address included.
        WebViewActivity web = open(WebViewActivity.class, SupportTest.route("112", html));
        assertEquals(html, shadowOf(web.bind.webView).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, web.bind.actionbar.getVisibility());
    }

    @Test
    public void aServedPdfShowsItsPagesAndTheLastPageReadIsKept() throws Exception {
        cacheConfig();
        String url = backend.url() + "files/handbook.pdf";
        PDFViewActivity pdf = open(PDFViewActivity.class, SupportTest.route("111", url));
        // The control bar appears only after the PDF has been fetched and rendered into its two
        // pages.
        waitUntil(() -> pdf.bind.controlBar.getVisibility() == View.VISIBLE);
        // The page text counts from one, while the pager index counts from zero: index 0 shows "1
        // / 2".
        assertEquals("1 / 2", pdf.bind.pageNumText.getText().toString());
        assertEquals(2, pdf.bind.pdfViewPager.getAdapter().getCount());
        waitUntil(() -> pdf.bind.pdfViewPager.getChildCount() > 0); // the pager lays its pages out
        // Each page is an ImageView holding a rendered bitmap, so a non-null drawable on the first
        // child shows that rendering happened.
        assertNotNull(((ImageView) pdf.bind.pdfViewPager.getChildAt(0)).getDrawable());
        assertShown(pdf.bind.upArrow, pdf.bind.downArrow);
        pdf.bind.downArrow.performClick();
        assertEquals("2 / 2", pdf.bind.pageNumText.getText().toString());
        pdf.bind.upArrow.performClick();
        assertEquals("1 / 2", pdf.bind.pageNumText.getText().toString());
        pdf.bind.upArrow.performClick(); // up from the first page goes round to the last
        assertEquals("2 / 2", pdf.bind.pageNumText.getText().toString());
        // The page last shown is kept when the screen closes. Reopening the same URL starts at
        // pager index 1, shown as "2 / 2", instead of the first page.
        pdf.finish();

        PDFViewActivity again = open(PDFViewActivity.class, SupportTest.route("111", url));
        assertEquals(1, again.bind.pdfViewPager.getCurrentItem());
        assertEquals("2 / 2", again.bind.pageNumText.getText().toString());
    }

    @Test
    public void aMissingPdfShowsItsErrorAndRetry() throws Exception {
        cacheConfig();
        PDFViewActivity pdf = open(PDFViewActivity.class, SupportTest.route("111", backend.url() + "files/missing.pdf"));
        // The PDF error state shows the retry view with the server's message and hides the pager
        // entirely.
        waitUntil(() -> pdf.bind.retry.getVisibility() == View.VISIBLE);
        assertTrue(pdf.bind.errorText.getText().toString().contains("No such file"));
        assertEquals(View.GONE, pdf.bind.pdfViewPager.getVisibility());
    }

    @Test
    public void theGalleryShowsTheServedImagesAndSharesOne() throws Exception {
        cacheConfig();
        String files = backend.url() + "files/";
        // The gallery data is JSON: a title for the action bar, save set to 1 and the image URLs
        // in order.
        GalleryActivity gallery = open(GalleryActivity.class, SupportTest.route("110", "{\"title\":\"A tour in pictures\",\"save\":1,"
                + "\"data\":[\"" + files + "gallery-1.png\",\"" + files + "gallery-2.png\",\"" + files + "gallery-3.png\"]}"));
        assertEquals("A tour in pictures", gallery.bind.actionbarTitle.getText().toString());
        // Waiting for the third child's drawable, and not just three children, means every image
        // has loaded before one is tapped.
        waitUntil(() -> gallery.bind.recyclerview.getChildCount() == 3
                && ((ImageView) gallery.bind.recyclerview.getChildAt(2).findViewById(R.id.image)).getDrawable() != null);
        // Tapping the second image opens the full-screen viewer on that position: pager index 1 of
        // 3.
        gallery.bind.recyclerview.getChildAt(1).findViewById(R.id.image).performClick();

        GalleryShowActivity show = open(GalleryShowActivity.class, next(gallery));
        assertEquals(1, show.bind.pager.getCurrentItem());
        assertEquals(3, show.bind.pager.getAdapter().getCount());
        show.bind.shareLayout.performClick();
        Intent chooser = next(show);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        android.net.Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(show.getContentResolver().openInputStream(image).readAllBytes().length > 0);
        assertTrue(show.bind.shareLayout.isEnabled());

        // Save passes the current image's URL, gallery-2.png at index 1, on to the download
        // dialog.
        show.bind.saveLayout.performClick();
        Intent save = next(show);
        assertEquals(DownloadDialogActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(files + "gallery-2.png", save.getStringExtra("url"));
    }

    @Test
    public void aGalleryWithBadDataShowsItIsEmpty() throws Exception {
        cacheConfig();
        // Plain text instead of the gallery JSON leaves the gallery empty. The nothing-found label
        // shows the config's empty-gallery text and the list is hidden.
        GalleryActivity gallery = open(GalleryActivity.class, SupportTest.route("110", "gallery-1.png"));
        assertEquals(View.VISIBLE, gallery.bind.nothingFoundText.getVisibility());
        assertEquals(texts().getGalleryIsEmpty(), gallery.bind.nothingFoundText.getText().toString());
        assertEquals(View.GONE, gallery.bind.recyclerview.getVisibility());
    }

    @Test
    public void theVideoStreamPlaysTheServedVideo() throws Exception {
        cacheConfig();
        String url = backend.url() + "files/tour.mp4";
        VideoStreamActivity video = open(VideoStreamActivity.class, SupportTest.route("113", url));
        // With the default config, the player's media item is the served URL itself, unlike the
        // cached case at the end of this class.
        assertEquals(url, video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        waitUntil(() -> { // the player's clock runs on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return video.player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY;
        });
        // A positive duration shows the stream was parsed, and play-when-ready shows that playback
        // starts by itself.
        assertTrue(video.player.getDuration() > 0);
        assertTrue(video.player.getPlayWhenReady());
        video.bind.playerView.performClick(); // a tap on the video shows its controls
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(video.findViewById(R.id.my_fullscreen));
        // The fullscreen button works by forcing landscape orientation on the activity.
        video.findViewById(R.id.my_fullscreen).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
    }

    @Test
    public void theAparatStreamShowsItsEmbeddedPlayer() throws Exception {
        cacheConfig();
        String embed = "<iframe src=\"" + backend.url() + "files/tour.mp4\" allowfullscreen=\"true\"></iframe>";
        VideoAparatStreamActivity aparat = open(VideoAparatStreamActivity.class, SupportTest.route("114", embed));
        // The embed markup is loaded as data without a base URL, so the check reads
        // getLastLoadData and not the base-URL variant used for raw HTML.
        assertEquals(embed, shadowOf(aparat.bind.webView).getLastLoadData().data);
        aparat.bind.fullscreenIcon.performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, aparat.getRequestedOrientation());
    }

    @Test
    public void aCachedVideoPlaysFromItsFileThroughTheProxyOnce() throws Exception {
        // Turning on save_video_on_cache_folder in the backend state before caching the config
        // sends playback through the app's local proxy.
        backend.state().getAsJsonObject("root_config").getAsJsonObject("app_config").addProperty("save_video_on_cache_folder", "1");
        cacheConfig();
        String url = backend.url() + "files/tour.mp4";
        VideoStreamActivity first = open(VideoStreamActivity.class, SupportTest.route("113", url));
        ir.tapsell.plus.rp proxy = ((ir.almelix.mpapp.App) first.getApplication()).proxyServer;
        // The first play goes through the proxy's loopback address and port. The proxy also writes
        // the video into its cache folder under a name derived from the URL.
        assertTrue(first.player.getCurrentMediaItem().localConfiguration.uri.toString().startsWith("http://127.0.0.1:" + proxy.e + "/"));
        File cached = new File(proxy.f.a, ir.tapsell.plus.km.a(url));
        // The cache file grows while the proxy streams, so a length equal to the stub's means the
        // whole video was stored.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return cached.length() == new File("stubs/backend/files/tour.mp4").length();
        });
        first.finish();

        VideoStreamActivity again = open(VideoStreamActivity.class, SupportTest.route("113", url));
        // The second open finds the complete file and plays it straight from a file URI, bypassing
        // the proxy.
        assertEquals(android.net.Uri.fromFile(cached), again.player.getCurrentMediaItem().localConfiguration.uri);
    }
}

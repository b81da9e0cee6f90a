package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.models.AppText;
import ir.tapsell.plus.OfflineDAO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The media screens: download dialog, web view, PDF view, gallery and video streams. */
public class MediaScreensTest extends BackendTest {

    AppText texts() {
        return new OfflineDAO(RuntimeEnvironment.getApplication()).getRootConfig().getAppText();
    }

    @Test
    public void aServedFileDownloadsWithItsProgress() throws Exception {
        cacheConfig();
        DownloadDialogActivity dialog = open(DownloadDialogActivity.class,
                SupportTest.route("120", backend.url() + "files/handbook.pdf"));
        waitUntil(() -> dialog.bind.openFileCard.getVisibility() == View.VISIBLE);
        assertEquals(texts().getDownloadComplete(), dialog.bind.title.getText().toString());
        assertEquals("100%", dialog.bind.percent.getText().toString());
        assertEquals(100, dialog.bind.downloadProgress.getProgress());
        assertTrue(dialog.bind.size.getText().toString().endsWith("MB"));
        File saved = new File(dialog.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                dialog.appConfig.getInternalDownloaderSaveLocation().trim() + "/handbook.pdf");
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/backend/files/handbook.pdf")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMissingFileShowsTheDownloadError() throws Exception {
        cacheConfig();
        DownloadDialogActivity dialog = open(DownloadDialogActivity.class,
                SupportTest.route("120", backend.url() + "files/missing.pdf"));
        waitUntil(() -> dialog.bind.retryCard.getVisibility() == View.VISIBLE);
        assertEquals(texts().getDownloadErrorPleaseTryAgain(), dialog.bind.status.getText().toString());
        assertTrue(dialog.bind.errorDetails.getText().toString().contains("No such file"));
        assertEquals(View.GONE, dialog.bind.openFileCard.getVisibility());
    }
}

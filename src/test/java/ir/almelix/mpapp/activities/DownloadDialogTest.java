package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** DownloadDialogActivity, opened by ActionRouter's 120 (the handbook post's download button). */
public class DownloadDialogTest extends MediaTest {

    @Test
    public void theServedFileDownloadsWithItsProgress() throws Exception {
        String url = row(6, "button").get("intent_data").getAsString();
        DownloadDialogActivity dialog = open(DownloadDialogActivity.class, route(openPost(), "120", url));
        assertEquals(url, dialog.bind.urlTv.getText().toString());
        waitUntil(() -> dialog.bind.title.getText().toString().equals("Download complete"));
        assertEquals("100%", dialog.bind.percent.getText().toString());
        assertEquals(100, dialog.bind.downloadProgress.getProgress());
        assertEquals(View.VISIBLE, dialog.bind.size.getVisibility());
        assertTrue(dialog.bind.size.getText().toString().endsWith("MB"));
        assertEquals(View.VISIBLE, dialog.bind.openFileCard.getVisibility());
        File saved = new File(dialog.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MPApp/handbook.pdf");
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/backend/files/handbook.pdf")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMissingFileShowsTheDownloadErrorAndRetry() throws Exception {
        DownloadDialogActivity dialog = open(DownloadDialogActivity.class,
                route(openPost(), "120", backend.url() + "files/missing.pdf"));
        waitUntil(() -> dialog.bind.errorDetails.getVisibility() == View.VISIBLE);
        assertEquals("Download error please try again", dialog.bind.status.getText().toString());
        assertTrue(dialog.bind.errorDetails.getText().toString().endsWith("Download error please try again"));
        assertEquals(View.VISIBLE, dialog.bind.retryCard.getVisibility());
        assertEquals(View.GONE, dialog.bind.openFileCard.getVisibility());
    }
}

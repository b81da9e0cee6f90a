package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;

/** PDFViewActivity, opened by ActionRouter's 111 with the served handbook. */
public class PdfViewTest extends MediaTest {

    @Test
    public void theServedPdfDownloadsAndShowsItsPages() throws Exception {
        Intent intent = route(openPost(), "111", row(6, "button").get("intent_data").getAsString());
        PDFViewActivity pdf = open(PDFViewActivity.class, intent);
        waitUntil(() -> pdf.bind.pdfViewPager.getVisibility() == View.VISIBLE && pdf.bind.controlBar.getVisibility() == View.VISIBLE);
        assertEquals(2, pdf.pdfAdapter.getCount());
        assertEquals("1 / 2", pdf.bind.pageNumText.getText().toString());
        pdf.bind.downArrow.performClick();
        assertEquals("2 / 2", pdf.bind.pageNumText.getText().toString());
        assertTrue(new File(pdf.getFilesDir(), "pdf/" + pdf.fileName).exists());

        // The kept copy opens at once on the next visit.
        PDFViewActivity again = open(PDFViewActivity.class, intent);
        assertEquals(View.VISIBLE, again.bind.pdfViewPager.getVisibility());
        assertEquals(2, again.pdfAdapter.getCount());
    }

    @Test
    public void aMissingPdfShowsTheErrorAndRetry() throws Exception {
        PDFViewActivity pdf = open(PDFViewActivity.class, route(openPost(), "111", backend.url() + "files/missing.pdf"));
        waitUntil(() -> pdf.bind.errorText.getVisibility() == View.VISIBLE);
        assertTrue(pdf.bind.errorText.getText().toString().endsWith("Download error please try again"));
        assertEquals(View.VISIBLE, pdf.bind.retry.getVisibility());
        assertEquals(View.GONE, pdf.bind.pdfViewPager.getVisibility());
    }
}

package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.R;

import java.io.File;

import org.junit.Test;

/** GalleryActivity, opened from a post's image row (ActionRouter 110), and GalleryShowActivity. */
public class GalleryTest extends MediaTest {

    @Test
    public void theGalleryOpensTheTappedImageAndSharesIt() throws Exception {
        PostActivity post = openPost();
        post.bind.postContainer.findViewById(R.id.card1).performClick();
        GalleryActivity gallery = open(GalleryActivity.class, next(post));
        assertEquals("A tour in pictures", gallery.bind.actionbarTitle.getText().toString());
        assertEquals(3, gallery.bind.recyclerview.getAdapter().getItemCount());
        runUntil(() -> gallery.bind.recyclerview.findViewHolderForAdapterPosition(1) != null);
        gallery.bind.recyclerview.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.image).performClick();

        Intent toShow = next(gallery);
        assertEquals(1, toShow.getIntExtra("pos", 0));
        GalleryShowActivity show = open(GalleryShowActivity.class, toShow);
        assertEquals(1, show.bind.pager.getCurrentItem());
        assertEquals(3, show.adapter.getCount());
        assertEquals(View.VISIBLE, show.bind.toolbar.getVisibility());

        show.bind.shareLayout.performClick();
        Intent chooser = next(show);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("majoris.demos.boutique.provider", image.getAuthority());
        File[] written = show.getCacheDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, written.length);
        assertTrue(written[0].length() > 0);
        assertTrue(show.bind.shareLayout.isEnabled());

        // Save hands the image on to the download dialog (ActionRouter's 120).
        show.bind.saveLayout.performClick();
        Intent save = next(show);
        assertEquals(DownloadDialogActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(backend.url() + "files/gallery-2.png", save.getStringExtra("url"));
    }

    @Test
    public void galleryDataThatIsNoJsonShowsTheEmptyGallery() throws Exception {
        PostActivity post = openPost();
        GalleryActivity gallery = open(GalleryActivity.class, route(post, "110", "1"));
        waitUntil(() -> texts(gallery.getWindow().getDecorView()).contains("Wrong JSON data"));
        assertEquals(View.VISIBLE, gallery.bind.nothingFoundView.getVisibility());
        assertEquals("Gallery is empty", gallery.bind.nothingFoundText.getText().toString());
        assertEquals(View.GONE, gallery.bind.recyclerview.getVisibility());
    }
}

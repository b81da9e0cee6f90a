package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the pdfviewpager library's adapter, which the registry doesn't serve: opens the
 * PDF file at a path with PdfBox-Android (the registry's PDF renderer for Android; the platform's
 * PdfRenderer has no native renderer under Robolectric) and shows each page as a bitmap in an
 * ImageView, one page per pager item. A file that cannot be opened gives an adapter with no pages.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private PDDocument document;
    private PDFRenderer renderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            PDFBoxResourceLoader.init(context.getApplicationContext());
            document = PDDocument.load(new File(pdfPath));
            renderer = new PDFRenderer(document);
        } catch (IOException | SecurityException | NullPointerException e) {
            close();
        }
    }

    @Override
    public int getCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        Bitmap bitmap = renderPage(position);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Closes the document; the adapter has no pages afterwards. */
    public void close() {
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
                // The document is released either way.
            }
            document = null;
        }
    }

    /**
     * Renders the page at the screen's width (height kept in the page's proportion) on white.
     * One document renders one page at a time, hence the lock.
     */
    private Bitmap renderPage(int position) {
        if (renderer == null || position < 0 || position >= getCount()) return null;
        synchronized (this) {
            try {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                float pageWidth = Math.max(1f, document.getPage(position).getMediaBox().getWidth());
                return renderer.renderImage(position, Math.max(1, metrics.widthPixels) / pageWidth);
            } catch (IOException | IllegalStateException | IllegalArgumentException e) {
                return null;
            }
        }
    }
}

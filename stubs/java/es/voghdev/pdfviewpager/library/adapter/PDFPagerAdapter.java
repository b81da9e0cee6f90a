package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the pdfviewpager library's adapter, which the registry doesn't serve: opens the
 * PDF file at a path with android.graphics.pdf.PdfRenderer and shows each page as a bitmap in an
 * ImageView, one page per pager item. A file that cannot be opened gives an adapter with no pages.
 * Where the platform has no PDF engine (Robolectric's PdfRenderer can't open a file), the pages
 * are counted from the file's page objects and shown as blank pages of their media box's shape.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    /** The pages' media boxes (width, height) read from the file, when PdfRenderer can't open it. */
    private final List<float[]> pageBoxes = new ArrayList<>();

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            descriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | SecurityException | NullPointerException e) {
            close();
        } catch (LinkageError | RuntimeException noEngine) {
            close();
            readPageBoxes(pdfPath);
        }
    }

    /** Each page object's media box ("/Type /Page ... /MediaBox [x0 y0 x1 y1]") of an uncompressed file. */
    private void readPageBoxes(String pdfPath) {
        try {
            String text = new String(Files.readAllBytes(new File(pdfPath).toPath()), StandardCharsets.ISO_8859_1);
            Matcher page = Pattern.compile("/Type\\s*/Page(?![s\\w])[^>]*?/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(text);
            while (page.find()) {
                pageBoxes.add(new float[]{Float.parseFloat(page.group(3)) - Float.parseFloat(page.group(1)),
                        Float.parseFloat(page.group(4)) - Float.parseFloat(page.group(2))});
            }
        } catch (IOException | NumberFormatException e) {
            pageBoxes.clear();
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? pageBoxes.size() : renderer.getPageCount();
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

    /** Closes the renderer and the file; the adapter has no pages afterwards. */
    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // The descriptor is released either way.
            }
            descriptor = null;
        }
    }

    /**
     * Renders the page at the screen's width (height kept in the page's proportion) on white.
     * PdfRenderer allows one open page at a time, hence the lock.
     */
    private Bitmap renderPage(int position) {
        if (renderer == null && position >= 0 && position < pageBoxes.size()) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = Math.max(1, metrics.widthPixels);
            float[] box = pageBoxes.get(position);
            Bitmap blank = Bitmap.createBitmap(width, Math.max(1, (int) (width * box[1] / Math.max(1f, box[0]))), Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            return blank;
        }
        if (renderer == null || position < 0 || position >= renderer.getPageCount()) return null;
        synchronized (this) {
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int width = Math.max(1, metrics.widthPixels);
                int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (IllegalStateException | IllegalArgumentException e) {
                return null;
            }
        }
    }
}

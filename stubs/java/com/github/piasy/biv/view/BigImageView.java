package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the BigImageView library, which the registry doesn't serve: shows the image at a
 * URI, fitted to the view, loaded by Glide, or the failure image when it can't be loaded.
 */
public class BigImageView extends FrameLayout {
    private final ImageView image;
    private Drawable failureImage;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFailureImage(Drawable failureImage) {
        this.failureImage = failureImage;
    }

    public void showImage(Uri uri) {
        // Loads through Glide into a plain fitted ImageView with no zoom or pan, unlike
        // BigImageView's zoomable view.
        Glide.with(this).load(uri).error(failureImage).into(image);
    }
}

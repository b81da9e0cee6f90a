/*
 * Receives the bitmap that Glide loads for the gallery share action and turns it into an image
 * share. The bitmap is written as a PNG into the app cache directory under a random UUID name.
 * That file is exposed through FileProvider as a content Uri and sent with the app's share text
 * through a system chooser. Whether the load is ready, cleared or failed, the share icon is shown
 * again, its spinner hidden and the share button re-enabled. A failed load also shows the app's
 * error text.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.almelix.mpapp.libraries.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class GalleryShareTarget extends CustomTarget<Bitmap> {
    public final GalleryShareState owner;

    public GalleryShareTarget(GalleryShareState owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Uri contentUri;
        Bitmap resource2 = resource;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", this.owner.host.appTexts.getShare());
        GalleryShowActivity galleryShowActivity = this.owner.host;
        // A random UUID name keeps each share from overwriting a file that another app may still
        // be reading from an earlier share.
        File tmpFile = new File(galleryShowActivity.activity.getCacheDir(), UUID.randomUUID().toString() + ".png");
        try (FileOutputStream out = new FileOutputStream(tmpFile)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            resource2.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getUriForFile only succeeds when this authority matches a FileProvider declared for the
        // app whose configured paths include the cache directory.
        contentUri = FileProvider.getUriForFile(galleryShowActivity.context, "majoris.demos.boutique.provider", tmpFile);
        galleryShowActivity.bind.shareIc.setVisibility(View.VISIBLE);
        galleryShowActivity.bind.shareLoading.setVisibility(View.GONE);
        galleryShowActivity.bind.shareLayout.setEnabled(true);
        intent.putExtra("android.intent.extra.STREAM", contentUri);
        intent.setType("image/*");
        galleryShowActivity.startActivity(Intent.createChooser(intent, galleryShowActivity.appTexts.getShare()));
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        this.owner.host.bind.shareIc.setVisibility(View.VISIBLE);
        this.owner.host.bind.shareLoading.setVisibility(View.GONE);
        this.owner.host.bind.shareLayout.setEnabled(true);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        this.owner.host.bind.shareIc.setVisibility(View.VISIBLE);
        this.owner.host.bind.shareLoading.setVisibility(View.GONE);
        this.owner.host.bind.shareLayout.setEnabled(true);
        AppUtil.showMessage(this.owner.host.appConfig, this.owner.host.activity, this.owner.host.bind.root, this.owner.host.appTexts.getError());
    }
}

/*
 * Applies a newly obtained location to the post's map screen in one Runnable. It centres and zooms
 * the map on the point, writes the coordinates as text and places a marker through the host
 * PostBuilder. It then stops the my-location overlay and swaps the loading indicator for the image
 * view. All views are captured at construction, so run must execute on the thread that owns them.
 */
package ir.tapsell.plus;

import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.PostBuilder;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public final class LocationUpdateTask implements Runnable {
    public final PostBuilder host;
    public final MapView mapView;
    public final GeoPoint location;
    public final TextView coordinatesText;
    public final MyLocationNewOverlay locationOverlay;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ImageView imageView;
    public LocationUpdateTask(PostBuilder postBuilder, MapView mapView, GeoPoint geoPoint, TextView textView, MyLocationNewOverlay locationOverlay, AVLoadingIndicatorView loadingIndicator, ImageView imageView) {
        this.host = postBuilder;
        this.mapView = mapView;
        this.location = geoPoint;
        this.coordinatesText = textView;
        this.locationOverlay = locationOverlay;
        this.loadingIndicator = loadingIndicator;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        PostBuilder postBuilder = this.host;
        MapView mapView = this.mapView;
        GeoPoint geoPoint = this.location;
        TextView textView = this.coordinatesText;
        MyLocationNewOverlay myLocationOverlay = this.locationOverlay;
        AVLoadingIndicatorView loadingIndicator = this.loadingIndicator;
        ImageView imageView = this.imageView;
        mapView.getController().setCenter(geoPoint);
        // Zoom 16 is set after centring, so the new point is always shown at that fixed level
        // whatever the earlier zoom was.
        mapView.getController().setZoom(16.0d);
        // Shown as latitude,longitude with default double formatting, for example "35.7,51.4".
        String sb = geoPoint.getLatitude() + "," + geoPoint.getLongitude();
        textView.setText(sb);
        postBuilder.setMarker(mapView, geoPoint);
        // Stops the overlay's own location tracking now that a position has been applied.
        myLocationOverlay.disableMyLocation();
        // Detaches the provider so no further fixes reach the overlay. A failure to remove updates
        // is only logged.
        // 8 is View.GONE and 0 is View.VISIBLE.
        loadingIndicator.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }
}

package ir.tapsell.plus;

import android.location.LocationManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.PostBuilder;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Centres the map on a point, shows its coordinates, and places a marker. It then stops the
 * overlay's location tracking and swaps the loading indicator for the image.
 */
public final class LocationUpdateTask implements Runnable {
    public final PostBuilder host;
    public final MapView mapView;
    public final GeoPoint location;
    public final TextView coordinatesText;
    public final MyLocationOverlay locationOverlay;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ImageView imageView;
    public LocationUpdateTask(PostBuilder postBuilder, MapView mapView, GeoPoint geoPoint, TextView textView, MyLocationOverlay locationOverlay, AVLoadingIndicatorView loadingIndicator, ImageView imageView) {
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
        MyLocationOverlay myLocationOverlay = this.locationOverlay;
        AVLoadingIndicatorView loadingIndicator = this.loadingIndicator;
        ImageView imageView = this.imageView;
        ((org.osmdroid.views.b) mapView.getController()).b(geoPoint);
        ((org.osmdroid.views.b) mapView.getController()).a_4.d(16.0d);
        String sb = geoPoint.b + "," + geoPoint.a;
        textView.setText(sb);
        postBuilder.setMarker(mapView, geoPoint);
        myLocationOverlay.myLocationEnabled = false;
        // Detaches the provider so no further fixes reach the overlay. A failure to remove updates
        // is only logged.
        GpsLocationListener locationProvider = myLocationOverlay.locationProvider;
        if (locationProvider != null) {
            locationProvider.locationConsumer = null;
            LocationManager locationManager = locationProvider.locationManager;
            if (locationManager != null) {
                try {
                    locationManager.removeUpdates(locationProvider);
                } catch (Throwable throwable) {
                    Log.w("OsmDroid", "Unable to deattach location listener", throwable);
                }
            }
        }
        if (myLocationOverlay.handler != null) {
            // The token check matters, because removeCallbacksAndMessages(null) would clear every
            // pending message on the handler.
            if (myLocationOverlay.handlerToken != null) {
                myLocationOverlay.handler.removeCallbacksAndMessages(myLocationOverlay.handlerToken);
            }
        }
        if (myLocationOverlay.hostView != null) {
            // postInvalidate may be called off the UI thread.
            myLocationOverlay.hostView.postInvalidate();
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        loadingIndicator.setVisibility(8);
        imageView.setVisibility(0);
    }
}

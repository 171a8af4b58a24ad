// Stand-in for Google Maps (com.google.android.gms.maps), whose renderer needs Google Play services,
// which no machine here has: makes camera moves. A bounds move picks the largest zoom at
// which the bounds, in Web Mercator (256 px world at zoom 0), fit the given size less the padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double dx = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double dy = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        double zx = log2(Math.max(width - 2 * padding, 1) / (256 * dx));
        double zy = log2(Math.max(height - 2 * padding, 1) / (256 * dy));
        float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zx, zy)));
        return new CameraUpdate(bounds.getCenter(), zoom);
    }

    // 0 at the top of the world map, 1 at the bottom
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}

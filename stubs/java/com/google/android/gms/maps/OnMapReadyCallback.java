// Stand-in for Google Maps (com.google.android.gms.maps), whose renderer needs Google Play services,
// which no machine here has: told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Plain stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had
// here): called with the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

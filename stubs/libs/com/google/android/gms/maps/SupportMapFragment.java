// Plain stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had
// here): a support-library fragment showing a plain MapView and handing out its GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    /**
     * Calls back on the main looper with this fragment's map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }
}

// Plain stand-in for Google Maps (a renderer backed by Google Play services, which cannot be had
// here): where the camera is asked to go: a target with an optional zoom, or bounds with padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The centre of the view: the target, or the centre of the bounds.
     */
    public LatLng getTarget() {
        return target != null ? target : bounds.getCenter();
    }

    /**
     * The zoom asked for, or NaN when the update keeps the zoom or fits bounds.
     */
    public float getZoom() {
        return zoom;
    }

    /**
     * The bounds to fit, or null.
     */
    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}

/*
 * Stand-in for play-services-maps' CameraPosition (play-services-maps' support-Fragment flavour is
 * not served here): the point the map is centred on and its zoom level.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

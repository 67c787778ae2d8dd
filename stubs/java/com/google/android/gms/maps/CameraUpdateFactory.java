/*
 * Stand-in for play-services-maps' CameraUpdateFactory (play-services-maps' support-Fragment
 * flavour is not served here). Only the moves the app makes.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, 0f);
    }

    /** One zoom level closer, keeping the centre. */
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, 1f);
    }
}

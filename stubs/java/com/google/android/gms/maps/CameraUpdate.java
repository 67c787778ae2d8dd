/*
 * Stand-in for play-services-maps' CameraUpdate (play-services-maps' support-Fragment flavour is
 * not served here): a camera move, made by CameraUpdateFactory and applied by GoogleMap.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** The new centre, or null to keep the current one. */
    private final LatLng target;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoomBy) {
        this.target = target;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target != null ? target : position.target, position.zoom + zoomBy);
    }
}

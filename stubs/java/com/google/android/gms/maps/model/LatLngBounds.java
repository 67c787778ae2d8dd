/*
 * Stand-in for play-services-maps' LatLngBounds (play-services-maps' support-Fragment flavour is
 * not served here): the south-west and north-east corners of an area.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}

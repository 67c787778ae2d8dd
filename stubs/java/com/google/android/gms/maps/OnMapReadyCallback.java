/*
 * Stand-in for play-services-maps' OnMapReadyCallback (play-services-maps' support-Fragment flavour
 * is not served here).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

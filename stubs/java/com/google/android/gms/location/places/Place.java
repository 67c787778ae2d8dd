/*
 * Stand-in for play-services-places' Place (play-services-places is not served here): a place
 * picked from the predictions; the app reads its position.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    LatLng getLatLng();
}

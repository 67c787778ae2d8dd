/*
 * Stand-in for play-services-places' PlaceBuffer (play-services-places is not served here): the
 * places found by getPlaceById and the status of the lookup.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class PlaceBuffer extends ResultBuffer<Place> {

    PlaceBuffer(Status status, List<Place> places) {
        super(status, places);
    }
}

/*
 * Stand-in for io.nlopez.smartlocation (SmartLocation library, not served by any registry here):
 * only the members the grovo SDK calls.
 */
package io.nlopez.smartlocation;

import android.location.Location;

/** Receives the location fix. */
public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}

/*
 * Stand-in for io.nlopez.smartlocation (SmartLocation library, not served by any registry here):
 * only the members the grovo SDK calls.
 */
package io.nlopez.smartlocation.location.config;

/** Accuracy presets of a location request. */
public final class LocationParams {
    public static final LocationParams NAVIGATION = new LocationParams(true);
    public static final LocationParams BEST_EFFORT = new LocationParams(false);

    private final boolean fine;

    private LocationParams(boolean fine) {
        this.fine = fine;
    }

    public boolean isFine() {
        return fine;
    }
}

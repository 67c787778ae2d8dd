/*
 * Stand-in for play-services-maps' UiSettings (play-services-maps' support-Fragment flavour is not
 * served here). The stand-in map draws no controls; the setting is only kept.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}

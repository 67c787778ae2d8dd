/*
 * Stand-in for Fabric (io.fabric.sdk:fabric, part of the Crashlytics SDK), which no registry here
 * serves. Its only kit, the Crashlytics stand-in, logs to android.util.Log and needs no set-up, so
 * Fabric counts as initialised from the start.
 */
package io.fabric.sdk.android;

public class Fabric {

    public static boolean isInitialized() {
        return true;
    }
}

/*
 * Stand-in for Fotoapparat's CameraConfiguration (Fotoapparat is not served by any registry
 * here). The app only asks for the standard one, and the stand-in camera has nothing to configure.
 */
package io.fotoapparat.configuration;

public final class CameraConfiguration {
    private static final CameraConfiguration STANDARD = new CameraConfiguration();

    private CameraConfiguration() {
    }

    public static CameraConfiguration standard() {
        return STANDARD;
    }
}

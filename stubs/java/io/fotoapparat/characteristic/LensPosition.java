/*
 * Stand-in for Fotoapparat's LensPosition (Fotoapparat is not served by any registry here): which
 * way the camera faces.
 */
package io.fotoapparat.characteristic;

public enum LensPosition {
    Back,
    Front
}

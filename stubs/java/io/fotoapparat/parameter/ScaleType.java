/*
 * Stand-in for Fotoapparat's ScaleType (Fotoapparat is not served by any registry here): how the
 * preview fills its view.
 */
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}

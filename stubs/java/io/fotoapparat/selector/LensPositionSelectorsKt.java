/*
 * Stand-in for Fotoapparat's lens selectors (Fotoapparat is not served by any registry here). The
 * stand-in camera has both lenses, so a selector is just the lens it picks.
 */
package io.fotoapparat.selector;

import io.fotoapparat.characteristic.LensPosition;

public final class LensPositionSelectorsKt {

    private LensPositionSelectorsKt() {
    }

    public static LensPosition back() {
        return LensPosition.Back;
    }

    public static LensPosition front() {
        return LensPosition.Front;
    }
}

/*
 * Stand-in for Fotoapparat's resolution transformers (Fotoapparat is not served by any registry
 * here).
 */
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;

public final class ResolutionTransformersKt {

    private ResolutionTransformersKt() {
    }

    /** Multiplies each side by scaleFactor, e.g. 0.25 turns 4000x3000 into 1000x750. */
    public static ResolutionTransformer scaled(final float scaleFactor) {
        return input -> new Resolution((int) (input.width * scaleFactor),
                (int) (input.height * scaleFactor));
    }
}

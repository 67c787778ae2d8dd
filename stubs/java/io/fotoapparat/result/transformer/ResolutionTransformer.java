/*
 * Stand-in for Fotoapparat's resolution transformer (Fotoapparat is not served by any registry
 * here): gives the size a photo's bitmap is decoded at.
 */
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;

public interface ResolutionTransformer {

    Resolution transform(Resolution input);
}

/*
 * Stand-in for Fotoapparat's FocusView (Fotoapparat is not served by any registry here): the
 * layer over the preview where tap-to-focus is drawn. The stand-in camera has no focus, so it stays
 * empty and transparent.
 */
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FocusView extends FrameLayout {

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

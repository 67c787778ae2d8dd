/*
 * Stand-in for Fotoapparat's CameraView (Fotoapparat is not served by any registry here). No
 * camera preview is drawn: the view is a dark panel of the size the layout gives it.
 */
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
    }
}

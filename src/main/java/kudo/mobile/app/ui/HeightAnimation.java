/*
 * Animation that resizes a view's layout height from startHeight to targetHeight, writing the new
 * height into the layout params and requesting layout on every frame.
 */
package kudo.mobile.app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {

    View view;
    final int targetHeight;
    int startHeight;

    public HeightAnimation(final View view, final int targetHeight, final int startHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        // Linear interpolation truncated to int, e.g. 100 to 300 at time 0.25 gives 150.
        final int newHeight = (int) (startHeight + (targetHeight - startHeight) *
            interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(final int width, final int height, final int parentWidth,
                           final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the animation framework that the view's bounds change.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

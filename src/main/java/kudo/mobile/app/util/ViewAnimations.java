/*
 * Animates a view's height open or shut over 300 ms by rewriting its layout height on each
 * animation frame. expand measures the target height first, while collapse starts from the last
 * measured height.
 */
package kudo.mobile.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import kudo.mobile.app.common.util.DoubleUtils;

public final class ViewAnimations {

    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Height is set to 0 before the view becomes visible, so the view does not flash at full
        // size on the first frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT so the view can resize
                // with later content. The float time is compared with almostEqual rather than ==.
                v.getLayoutParams().height = DoubleUtils.almostEqual(interpolatedTime, 1.0) ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Relies on an earlier measure pass; an unmeasured view reports 0 and collapses from
        // nothing.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {

            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                // On the last frame the view is hidden instead of being given height 0. Its layout
                // height stays at the last frame's value, which expand later resets to 0.
                if (DoubleUtils.almostEqual(interpolatedTime, 1.0)) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight
                            - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }
}

/*
 * Animates a view's height open or shut over 300 ms by rewriting its layout height on each
 * animation frame and requesting layout. expand grows from 0 to a caller-measured target and ends
 * at WRAP_CONTENT; collapse shrinks from the current measured height and hides the view at the
 * end.
 */
package kudo.mobile.app.driveronboarding.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import kudo.mobile.app.common.util.DoubleUtils;

public final class AnimationUtil {

  public static void expand(View v, int targetHeight) {
    v.getLayoutParams().height = 0;
    v.setVisibility(View.VISIBLE);
    Animation a =
        new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation t) {
            // At the end the height switches to WRAP_CONTENT so later content changes can still
            // resize the view; e.g. target 200 at time 0.5 gives 100.
            v.getLayoutParams().height =
                DoubleUtils.almostEqual(interpolatedTime, 1.0)
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    :(int)(targetHeight * interpolatedTime);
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

  public static void collapse(View v) {
    final int initialHeight = v.getMeasuredHeight();

    Animation a =
        new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (DoubleUtils.almostEqual(interpolatedTime, 1.0)) {
              v.setVisibility(View.GONE);
            } else {
              // E.g. initial height 200 at time 0.25 gives 200 - 50 = 150.
              v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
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

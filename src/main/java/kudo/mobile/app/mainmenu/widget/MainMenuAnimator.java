package kudo.mobile.app.mainmenu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.feature.MainMenuAnimationListeners;

public final class MainMenuAnimator {
  private Context context;

  public MainMenuAnimator(Context context) {
    this.context = context;
  }

  /**
   * Animate given {@link View} from passed <code>topMarginFrom</code> to
   * <code>topMarginTo</code>.
   *
   * @param view View to be animated.
   * @param topMarginFrom Original top margin value.
   * @param topMarginTo New top margin to be animated.
   */
  public static void animateTopMargin(final View view, int topMarginFrom, int topMarginTo) {
    // Interpolates floats over 150 ms. Each frame is truncated to int when applied, e.g. 12.8
    // becomes 12.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(topMarginFrom, topMarginTo);
    valueAnimator.setDuration(150L);
    valueAnimator.addUpdateListener(animation -> {
      float topMargin = (float) animation.getAnimatedValue();
      // Views whose layout params carry no margins are silently left unchanged.
      if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, (int) topMargin,
            marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        // Needed so the changed margin is laid out again on the next pass.
        view.requestLayout();
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate text size of a {@link TextView} from passed <code>textSizeFrom</code> to
   * <code>textSizeTo</code>.
   *
   * @param textView View to be animated.
   * @param textSizeFrom Original text size.
   * @param textSizeTo New text size to be animated.
   */
  public static void animateTextSize(TextView textView, float textSizeFrom, float textSizeTo) {
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(textSizeFrom, textSizeTo);
    valueAnimator.setDuration(150L);
    valueAnimator.addUpdateListener(animation -> {
      float textSize = (float) animation.getAnimatedValue();
      // Sizes are in raw pixels, so callers must pass pixel values, not sp.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    });
    valueAnimator.start();
  }

  /**
   * Starts after a 1000 ms delay. new Handler() binds to the calling thread's Looper, so this must
   * run on a thread that has one.
   */
  public void slideIn(final View view, final MainMenuAnimationListeners listener) {
    new Handler().postDelayed(() -> startSlideIn(listener, view), 1000L);
  }

  private void startSlideIn(MainMenuAnimationListeners listener, View view) {
    Animation slideInAnim =
        AnimationUtils.loadAnimation(context, MainMenuResources.Anim.slide_in);
    slideInAnim.setAnimationListener(listener.createShowListener());
    view.startAnimation(slideInAnim);
  }

  /**
   * Runs at once, with no delay, unlike slideIn.
   */
  public void slideOut(final View view, final MainMenuAnimationListeners listener) {
    Animation slideOutAnim =
        AnimationUtils.loadAnimation(context, MainMenuResources.Anim.slide_out);
    slideOutAnim.setAnimationListener(listener.createHideListener());
    view.startAnimation(slideOutAnim);
  }
}

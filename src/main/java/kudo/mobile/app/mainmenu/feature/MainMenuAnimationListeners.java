/*
 * Builds Animation listeners that pass only the end of an animation to one shared callback: hide
 * listeners call onHide and show listeners call onShow. Start and repeat events are ignored.
 */
package kudo.mobile.app.mainmenu.feature;

import android.view.animation.Animation;

public final class MainMenuAnimationListeners {
  private final AnimationCallback callback;

  MainMenuAnimationListeners(AnimationCallback callback) {
    this.callback = callback;
  }

  public Animation.AnimationListener createHideListener() {
    return new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      // onAnimationEnd fires once, after the whole animation including any repeats, so the
      // callback runs once per run.
      @Override public void onAnimationEnd(Animation animation) {
        callback.onHide();
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    };
  }

  public Animation.AnimationListener createShowListener() {
    return new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        callback.onShow();
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    };
  }

  interface AnimationCallback {
    void onHide();
    void onShow();
  }
}

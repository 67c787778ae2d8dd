/*
 * Gives empty start and end callbacks, so subclasses need only implement onAnimationRepeat and
 * override the rest.
 */
package kudo.mobile.app.util;

import android.view.animation.Animation;

abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        // empty
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // empty
    }
}

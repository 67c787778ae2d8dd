/*
 * Turns AppBarLayout offset callbacks into three coarse states and reports only changes of state
 * to subclasses through onStateChanged, keeping the last reported state in a field.
 */
package kudo.mobile.app.ui;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset between the two extremes triggers no callback.
     */
    private State2 state = State2.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (state != State2.EXPANDED) {
                onStateChanged(State2.EXPANDED);
            }
            state = State2.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State2.COLLAPSED) {
                onStateChanged(State2.COLLAPSED);
            }
            state = State2.COLLAPSED;
        } else {
            if (state != State2.IDLE) {
                onStateChanged(State2.IDLE);
            }
            state = State2.IDLE;
        }
    }

    public abstract void onStateChanged(State2 state);

    public enum State2 {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}

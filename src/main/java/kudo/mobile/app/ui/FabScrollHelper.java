/*
 * Static helper that reports scrolling and the end of scrolling to one registered callback. Each
 * scroll event restarts a shared 500 ms countdown and calls onScrolling; when no further event
 * arrives within that time, the countdown finishes and calls onScrollStopped. All reporting is
 * skipped unless AccountUtils.isTypeZeroOrOne() holds.
 */
package kudo.mobile.app.ui;

import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AbsListView;

import kudo.mobile.app.util.AccountUtils;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

public final class FabScrollHelper {

    /**
     * Tick interval of the scroll timer
     */
    private static final long SCROLL_DELAY           = 250L;

    /**
     * Count down time for delay
     */
    private static final long SCROLL_COUNT_DOWN_TIME = 500L;

    /**
     * One static timer shared by every caller, so scrolling in any screen restarts the same
     * countdown.
     */
    private static final CountDownTimer scrollTimer  = new CountDownTimer(SCROLL_COUNT_DOWN_TIME,
        SCROLL_DELAY) {
        @Override
        public void onTick(final long millisUntilFinished) {
            // not implemented
        }

        @Override
        public void onFinish() {
            if (listener != null && AccountUtils.isTypeZeroOrOne()) {
                listener.onScrollStopped();
            }
        }
    };

    private static ScrollFabCallback listener;

    public static void onScrolled(final int delta, final int delta2) {
        if (!AccountUtils.isTypeZeroOrOne()) {
            return;
        }

        // Equal values count as no movement and do not restart the timer.
        if (delta2 != delta) {
            scrollTimer.cancel();
            scrollTimer.start();
            if (listener != null) {
                listener.onScrolling();
            }
        }
    }

    public static void onScrollStateChanged(final int scrollState) {
        if (!AccountUtils.isTypeZeroOrOne()) {
            return;
        }

        // Any state other than idle restarts the countdown; going idle leaves the running
        // countdown to finish on its own.
        if (scrollState != SCROLL_STATE_IDLE) {
            scrollTimer.cancel();
            scrollTimer.start();
            if (listener != null) {
                listener.onScrolling();
            }
        }
    }

    /**
     * Estimates the pixels scrolled by assuming every row is as tall as the first visible child,
     * e.g. position 3, height 100 and top -40 give 340; returns 0 for an empty list.
     */
    public static int getScrollOffset(final AbsListView listView) {
        final View c = listView.getChildAt(0);
        if (null == c) {
            return 0;
        }

        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int top = c.getTop();
        final int height = c.getHeight();
        return -top + firstVisiblePosition * height;
    }

    public static void showFab(final FloatingActionButton fab) {
        if (fab.getVisibility() != View.VISIBLE) {
            fab.show();
        }
    }

    public static void hideFab(final FloatingActionButton fab) {
        if (fab.getVisibility() == View.VISIBLE) {
            fab.hide();
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored until clearListener runs.
     */
    public static void setListener(final ScrollFabCallback params) {
        if (listener == null) {
            listener = params;
        }
    }

    public static void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    public interface ScrollFabCallback {
        void onScrolling();

        void onScrollStopped();
    }
}

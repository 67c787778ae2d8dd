/*
 * Slides the second child horizontally between 0 and the first child's width.
 * onInterceptTouchEvent watches a gesture and claims it once it is clearly horizontal.
 * onTouchEvent then follows the finger within those bounds, and on up or cancel it snaps to the
 * nearer end through open or close, telling the listener. Calls to open and close from code set
 * the opened flag and move the content without notifying the listener. The listener is set only
 * from within this package.
 */
package kudo.mobile.app.ui.swipecustomlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that hides an action view behind its content. The first child is the action view (it sits
 * at the left edge), the second child the content; dragging the content to the right reveals the
 * action view, and on release the row snaps open or closed, whichever is nearer.
 */
public class SwipeCustomLayout extends FrameLayout {

    private static final long SNAP_MILLIS = 200L;

    /**
     * Told when the user's drag leaves the row open or closed.
     */
    public interface SwipeListener {
        void onOpened(SwipeCustomLayout layout);

        void onClosed(SwipeCustomLayout layout);
    }

    /**
     * Pixels the finger must move horizontally before the row takes the gesture from its children.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Content translation when the finger went down, so a drag on an open row continues from the
     * action width instead of from 0.
     */
    private float startTranslation;
    /**
     * Set once the gesture moves. Only then does up or cancel snap and notify, so a plain tap
     * leaves the row as it is.
     */
    private boolean dragging;
    private boolean opened;
    private SwipeListener swipeListener;

    public SwipeCustomLayout(Context context) {
        this(context, null);
    }

    public SwipeCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        opened = true;
        moveContent(actionWidth(), animate);
    }

    public void close(boolean animate) {
        opened = false;
        moveContent(0f, animate);
    }

    private View contentView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int actionWidth() {
        // 0 before layout or without children, so open() then snaps to 0.
        return getChildCount() > 0 ? getChildAt(0).getWidth() : 0;
    }

    private void moveContent(final float translation, boolean animate) {
        final View content = contentView();
        if (content == null) {
            return;
        }
        // Stops a running snap so that, when it ends, it cannot override the new target.
        content.animate().cancel();
        if (animate) {
            content.animate().translationX(translation).setDuration(SNAP_MILLIS).start();
        } else if (content.getWidth() == 0 && translation != 0f) {
            // Not laid out yet: the action width is known only after layout.
            post(new Runnable() {
                @Override
                public void run() {
                    if (opened) {
                        content.setTranslationX(actionWidth());
                    }
                }
            });
        } else {
            content.setTranslationX(translation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                View content = contentView();
                startTranslation = content != null ? content.getTranslationX() : 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Example with slop 8: dx 20, dy 5 claims the gesture, while dx 20, dy 30 leaves
                // it to the children and the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Keeps the parent from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = contentView();
        if (content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = content.getTranslationX();
                // Returning true on down keeps the following moves coming here when no child
                // handled the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: starting at 0 with the finger down at x 100, moving to 160 gives 60.
                // With an action width of 120, moving to 300 gives 200, which is clamped to 120.
                float translation = startTranslation + event.getX() - downX;
                content.setTranslationX(Math.max(0f, Math.min(actionWidth(), translation)));
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps open past half the action width: with a width of 120, a translation of
                    // 70 opens and 60 closes.
                    boolean open = content.getTranslationX() > actionWidth() / 2f;
                    if (open) {
                        open(true);
                        if (swipeListener != null) {
                            swipeListener.onOpened(this);
                        }
                    } else {
                        close(true);
                        if (swipeListener != null) {
                            swipeListener.onClosed(this);
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

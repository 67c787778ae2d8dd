/*
 * Passes touches and scroll checks to ViewPager unless swipeLocked is set. While it is set, all
 * three hooks report false; setCurrentItem is unaffected.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be locked; pages can still be changed from code while locked.
 */
public class SwipeControlableViewPager extends ViewPager {

  private boolean swipeLocked;

  public SwipeControlableViewPager(Context context) {
    this(context, null);
  }

  public SwipeControlableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isSwipeLocked() {
    return swipeLocked;
  }

  public void setSwipeLocked(boolean swipeLocked) {
    this.swipeLocked = swipeLocked;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return !swipeLocked && super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return !swipeLocked && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean canScrollHorizontally(int direction) {
    // While locked, views that ask whether the pager can scroll, such as an enclosing ViewPager,
    // treat it as fixed.
    return !swipeLocked && super.canScrollHorizontally(direction);
  }
}

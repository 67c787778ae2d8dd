/*
 * ViewPager whose height follows its content and that ignores touch input. Without a measure view,
 * it measures every current child at the pager's width with unbounded height and fixes its own
 * height to the tallest one. Once setMeasureView supplies a view, that view's height is used
 * instead.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DynamicHeightViewPager extends ViewPager {

  private View measureView;

  public DynamicHeightViewPager(Context context) {
    super(context);
  }

  public DynamicHeightViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (measureView == null) {
      int mode = MeasureSpec.getMode(heightMeasureSpec);
      // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT.
      // At Most means that the ViewPager is not in a ScrollView WRAP_CONTENT.

      if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
        // super has to be called in the beginning so the child views can be initialized.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        // Takes the tallest child: children measuring 120, 200 and 80 pixels give a pager height
        // of 200.
        for (int i = 0; i < getChildCount(); i++){
          View view = getChildAt(i);
          int childW = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 1f), MeasureSpec.EXACTLY);
          int childH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

          view.measure(childW, childH);
          int h = view.getMeasuredHeight();
          if (h > height){
            height = h;
          }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    measureView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    int h = measureView.getMeasuredHeight();
    // Clamps a negative measured height to 0 so the exact spec is built from a non-negative size.
    if (h <= 0) {
      h = 0;
    }
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public final void setMeasureView(View view) {
    measureView = view;
    requestLayout();
  }

  /**
   * Because the pager neither intercepts nor consumes touches, it cannot be dragged; pages change
   * only through code, while touches still reach the children.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }
}

/*
 * GridView that, once setExpanded is called, measures itself tall enough for all its rows, for use
 * inside scrolling parents.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that allows wrap_content attribute
 */
public class ExpandableGridView extends GridView {

  boolean expanded = false;

  public ExpandableGridView(Context context) {
    super(context);
  }

  public ExpandableGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (expanded) {
      // MEASURED_SIZE_MASK is the largest size a measure spec can carry, so AT_MOST with it lets
      // the grid lay out every row.
      int expandSpec =
          MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
      super.onMeasure(widthMeasureSpec, expandSpec);

      ViewGroup.LayoutParams params = getLayoutParams();
      // Needs layout params, which exist once the view has a parent.
      params.height = getMeasuredHeight();
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public final void setExpanded() {
    expanded = true;
  }
}

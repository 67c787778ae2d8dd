package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its measured width by a fixed ratio (width divided by height,
 * from the ratio attribute). A ratio of 0 or less leaves the normal measurement.
 */
public class RatioImageView extends AppCompatImageView {

  private float ratio;

  public RatioImageView(Context context) {
    this(context, null);
  }

  public RatioImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs,
        UiResources.StyleableAttributes.RatioImageView);
    ratio = a.getFloat(UiResources.StyleableAttributes.RatioImageView_ratio, 0f);
    a.recycle();
  }

  public float getRatio() {
    return ratio;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (ratio > 0f) {
      int width = getMeasuredWidth();
      setMeasuredDimension(width, Math.round(width / ratio));
    }
  }
}

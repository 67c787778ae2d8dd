package kudo.mobile.app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * ImageView that takes the width it is given and sets its height from the drawable's aspect
 * ratio, so the whole image shows without bars.
 */
public class ResizableImageView extends AppCompatImageView {

  public ResizableImageView(Context context) {
    this(context, null);
  }

  public ResizableImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable drawable = getDrawable();
    // Without a drawable of known size the normal measurement applies.
    if (drawable == null || drawable.getIntrinsicWidth() <= 0
        || drawable.getIntrinsicHeight() <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = (int) Math.ceil(
        (float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    setMeasuredDimension(width, height);
  }
}

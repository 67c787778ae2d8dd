/*
 * Button styled by the theme's AppCompat buttonStyle, with a typeface applied by TypefaceLoader
 * from the view's attributes after the superclass sets it up.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class KudoButton extends AppCompatButton {

  public KudoButton(final Context context) {
    this(context, null);
  }

  public KudoButton(final Context context, final AttributeSet attrs) {
    // Falls back to the theme's button style attribute.
    this(context, attrs, R.attr.buttonStyle);
  }

  public KudoButton(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypefaceLoader.applyTypeface(this, context, attrs);
  }
}

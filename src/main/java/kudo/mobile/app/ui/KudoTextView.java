package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * After the normal AppCompat setup, applies a typeface via TypefaceLoader using the same attrs.
 * The font type from the attributes is kept, so the style or the font type can be changed later.
 */
public class KudoTextView extends AppCompatTextView {

  private int fontType;

  public KudoTextView(final Context context) {
    this(context, null);
  }

  public KudoTextView(final Context context, final AttributeSet attrs) {
    // Uses the theme's default text view style, as a plain AppCompatTextView does.
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public KudoTextView(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray attributes = context.obtainStyledAttributes(attrs,
        UiResources.StyleableAttributes.TypefaceTextView);
    fontType = attributes.getInt(UiResources.StyleableAttributes.TypefaceTextView_fontType, 0);
    attributes.recycle();
    // Applied after super so the typeface from the attributes overrides the style.
    TypefaceLoader.applyTypeface(this, context, attrs);
  }

  /**
   * Switches to another font type, keeping the current style (bold, italic).
   */
  public void setFontType(int fontType) {
    this.fontType = fontType;
    int style = getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle();
    applyTypeface(style);
  }

  /**
   * Switches the style (one of the Typeface style constants) of the current font type.
   */
  public void setTypefaceStyle(int style) {
    applyTypeface(style);
  }

  private void applyTypeface(int style) {
    Typeface typeface = TypefaceLoader.getTypeface(getContext(), fontType, style);
    if (typeface != null) {
      setTypeface(typeface, style);
    }
  }
}

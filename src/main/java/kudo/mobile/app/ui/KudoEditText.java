/*
 * Edit text that uses the appcompat editTextStyle as its default style and, after the usual setup,
 * passes itself and its attributes to TypefaceLoader to apply a typeface.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class KudoEditText extends AppCompatEditText {
    public KudoEditText(Context context) {
        this(context, null);
    }

    public KudoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public KudoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceLoader.applyTypeface(this, context, attrs);
    }
}

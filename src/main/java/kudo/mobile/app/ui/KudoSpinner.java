/*
 * Spinner whose two constructors both use the appcompat spinnerStyle as the default style; the
 * one-argument form passes null attributes.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class KudoSpinner extends AppCompatSpinner {
    public KudoSpinner(Context context) {
        this(context, null);
    }

    public KudoSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.spinnerStyle);
    }
}

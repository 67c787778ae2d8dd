/*
 * Auto-complete text field whose filtering threshold may be zero, so suggestions can be filtered
 * from empty text, and which starts filtering as soon as it gains focus. It keeps its own
 * threshold field and overrides enoughToFilter and getThreshold to use it.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

public class ZeroAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private int threshold;

    public ZeroAutoCompleteTextView(final Context context) {
        super(context);
    }

    public ZeroAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ZeroAutoCompleteTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setThreshold(final int threshold) {
        // Negative values become 0; with 0, enoughToFilter is true even for empty text.
        this.threshold = threshold < 0 ? 0 : threshold;
    }

    public boolean enoughToFilter() {
        return this.getText().length() >= this.threshold;
    }

    public int getThreshold() {
        return this.threshold;
    }

    protected void onFocusChanged(boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && this.getAdapter() != null) {
            // Filtering on focus brings up suggestions without any typing, provided an adapter is
            // set.
            this.performFiltering(this.getText(), 0);
        }
    }

    public void setText(final CharSequence text, final boolean filter) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.setText(text, filter);
        } else {
            // On newer platforms the filter argument is not used: the text is set and then the
            // drop-down is closed.
            this.setText(text);
            this.dismissDropDown();
        }
    }
}

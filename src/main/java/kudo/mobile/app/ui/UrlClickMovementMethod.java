/*
 * Handles taps on links in a TextView by passing the URL of the tapped URLSpan to openUrl, which
 * subclasses implement. Only ACTION_UP is intercepted; every other action goes to
 * LinkMovementMethod.
 */
package kudo.mobile.app.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class UrlClickMovementMethod extends LinkMovementMethod {



    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();
        if(action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int)event.getX();
        int y = (int)event.getY();

        // Converts the touch point from view coordinates to layout coordinates by removing padding
        // and adding scroll, e.g. a tap at x=50 with 16 left padding and no scroll maps to x=34.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        URLSpan[] list= buffer.getSpans(off, off, URLSpan.class);

        if(list.length != 0) {
            openUrl(list[0].getURL());
        }
        // Every ACTION_UP is consumed, even off a link, and only the first span at the offset is
        // used.
        return true;
    }

    public abstract void openUrl(String url);

}

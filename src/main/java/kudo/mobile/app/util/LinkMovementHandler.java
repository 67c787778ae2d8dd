/*
 * Lets a TextView scroll and also opens URL links on a tap. A GestureDetector decides whether a
 * touch is a tap. A tap on a URLSpan starts an ACTION_VIEW intent for its URL, and every other
 * touch goes to ScrollingMovementMethod.
 */
package kudo.mobile.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkMovementHandler extends ScrollingMovementMethod {
  private GestureDetector gestureDetector;
  private Context context;

  public LinkMovementHandler(Context context) {
    this.context = context;
    // onSingleTapUp returns true, so the detector reports the finger lift of a tap as handled, and
    // that is the value onTouchEvent tests.
    this.gestureDetector =
        new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
          }

          @Override
          public boolean onSingleTapUp(MotionEvent e) {
            return true;
          }
        });
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer,
      MotionEvent event) {
    boolean result = gestureDetector.onTouchEvent(event);
    if (result) {
      int x = (int) event.getX();
      int y = (int) event.getY();
      // Turns view coordinates into layout coordinates by removing padding and adding scroll. For
      // example, x of 50 with left padding 10 and scroll 30 becomes 70.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();
      x += widget.getScrollX();
      y += widget.getScrollY();
      Layout layout = widget.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);
      // A zero-width range returns the spans covering the tapped character, and only the first
      // link is used.
      URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
      if (link.length == 0) {
        result = super.onTouchEvent(widget, buffer, event);
      } else {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(link[0].getURL()));
        // The tap is consumed even when no context is set or no activity can open the link.
        if (context != null) {
          try {
            context.startActivity(i);
          } catch (ActivityNotFoundException e) {
            e.getMessage();
          }
        }
        result = true;
      }
    } else {
      result = super.onTouchEvent(widget, buffer, event);
    }
    return result;
  }
}

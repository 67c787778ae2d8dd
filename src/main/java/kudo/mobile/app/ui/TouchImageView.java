/*
 * Zooms and pans the image by editing an image matrix. Every touch event goes to two detectors. A
 * pinch multiplies a running scale that is kept between 1 and 4, and scales zoomMatrix about the
 * pinch focus. A drag moves the image only while it is zoomed in, and a double tap resets
 * everything. The first pinch copies the matrix that FIT_CENTER produced and switches to MATRIX,
 * so later steps build on the fitted image. resetZoom returns the view to FIT_CENTER.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView that zooms with a pinch (between 1x and 4x), pans a zoomed image by dragging, and
 * goes back to the fitted image on a double tap.
 */
public class TouchImageView extends AppCompatImageView {

  private static final float MIN_SCALE = 1f;
  private static final float MAX_SCALE = 4f;

  private final Matrix zoomMatrix = new Matrix();
  /**
   * Zoom relative to the fitted image, as the product of all factors applied so far; kept within
   * MIN_SCALE..MAX_SCALE.
   */
  private float scale = MIN_SCALE;
  private ScaleGestureDetector scaleDetector;
  private GestureDetector gestureDetector;

  public TouchImageView(Context context) {
    this(context, null);
  }

  public TouchImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setScaleType(ScaleType.FIT_CENTER);
    scaleDetector = new ScaleGestureDetector(context,
        new ScaleGestureDetector.SimpleOnScaleGestureListener() {
          @Override public boolean onScale(ScaleGestureDetector detector) {
            float newScale = Math.max(MIN_SCALE,
                Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            // The factor actually applied after clamping: with scale 3.5 and a detector factor of
            // 1.5, newScale is min(4, 5.25) = 4 and factor is 4 / 3.5 ≈ 1.14. At either bound the
            // factor is 1, so the matrix never passes the limits.
            float factor = newScale / scale;
            scale = newScale;
            // Must run before postScale; otherwise startZoom's set(getImageMatrix()) would
            // overwrite the first scaling step.
            startZoom();
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            applyZoom();
            return true;
          }
        });
    gestureDetector = new GestureDetector(context,
        new GestureDetector.SimpleOnGestureListener() {
          @Override public boolean onDoubleTap(MotionEvent e) {
            resetZoom();
            return true;
          }

          @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
              float distanceY) {
            if (scale > MIN_SCALE) {
              // Scroll distances are the previous position minus the current one, so they are
              // negated to move the image with the finger.
              zoomMatrix.postTranslate(-distanceX, -distanceY);
              applyZoom();
            }
            return true;
          }
        });
  }

  /**
   * Shows the whole image again, fitted in the view.
   */
  public void resetZoom() {
    scale = MIN_SCALE;
    zoomMatrix.reset();
    // Leaving MATRIX makes the next pinch copy the fitted matrix again in startZoom.
    setScaleType(ScaleType.FIT_CENTER);
  }

  public float getCurrentZoom() {
    return scale;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Both detectors see every event, so a pinch and a drag or double tap can be recognised in the
    // same stream. Returning true keeps the rest of the gesture coming here.
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);
    return true;
  }

  private void startZoom() {
    // The first zoom starts from the matrix that FIT_CENTER computed.
    if (getScaleType() != ScaleType.MATRIX) {
      zoomMatrix.set(getImageMatrix());
      setScaleType(ScaleType.MATRIX);
    }
  }

  private void applyZoom() {
    setImageMatrix(zoomMatrix);
    // Redraws the view with the new matrix.
    invalidate();
  }
}

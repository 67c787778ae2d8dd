/*
 * Draws a looping loading animation: either a GIF decoded with Movie from a raw resource or, when
 * none is set, a 270-degree arc. start records the start time and triggers drawing. Each onDraw
 * picks the frame or angle from the time elapsed since then, and posts the next frame while the
 * view is playing and visible. stop only clears the flag, so the loop ends at the next draw.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF in a loop once started. The GIF comes from a raw resource given with
 * setGifResource; without one the view shows a turning arc, so a loading state is always visible.
 */
public class PlayGifView extends View {

    private static final long ARC_TURN_MILLIS = 1000L;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private Movie movie;
    private long startTime;
    private boolean playing;

    public PlayGifView(Context context) {
        this(context, null);
    }

    public PlayGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        arcPaint.setColor(0xFF0D8BD8);
    }

    /**
     * Loads the GIF from a raw resource.
     */
    public void setGifResource(int rawResId) {
        InputStream stream = getResources().openRawResource(rawResId);
        try {
            movie = Movie.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * Starts the animation from its first frame.
     */
    public void start() {
        startTime = SystemClock.uptimeMillis();
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the GIF's natural size within the parent's limits; without a GIF, normal
        // View measurement applies.
        if (movie != null) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (movie != null) {
            // A GIF reporting no duration gets 1000 ms, so the modulo never divides by zero.
            // Example: 2500 ms elapsed with a 1000 ms GIF gives frame time 500.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            movie.setTime(playing ? (int) (elapsed % duration) : 0);
            // Fits the whole GIF: a 100x100 GIF in a 200x100 view gets scale min(2, 1) = 1.
            // Math.max(1, ...) guards a zero-sized movie.
            float scale = Math.min((float) getWidth() / Math.max(1, movie.width()),
                    (float) getHeight() / Math.max(1, movie.height()));
            canvas.save();
            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            canvas.restore();
        } else {
            // Insetting by the full stroke width keeps the stroke, which straddles the bounds,
            // inside the view.
            float inset = arcPaint.getStrokeWidth();
            float size = Math.min(getWidth(), getHeight()) - 2 * inset;
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            arcBounds.set(left, top, left + size, top + size);
            // Example: 250 ms into a turn gives 360 * 250 / 1000 = 90 degrees.
            float angle = playing ? 360f * (elapsed % ARC_TURN_MILLIS) / ARC_TURN_MILLIS : 0f;
            canvas.drawArc(arcBounds, angle, 270f, false, arcPaint);
        }
        // After stop, or once hidden, the last drawn frame stays until something else invalidates
        // the view.
        if (playing && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}

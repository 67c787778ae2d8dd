package kudo.mobile.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import android.support.v4.content.ContextCompat;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.ImageLoadingListenerAdapter;
import kudo.mobile.app.common.util.ImageLoader;

/**
 * Supplies drawables for the images in Html text shown in a TextView, loading them one at a time.
 * getDrawable returns a LevelListDrawable that shows a grey placeholder at level 0, and either
 * starts the first load or queues the source. Each BitmapCallback puts its bitmap in at level 1
 * and then starts the next queued load, so pendingImages drains in order. maxLoads caps how many
 * sources are loaded at all.
 */
public final class HtmlImageGetter implements Html.ImageGetter {

    private Context context;

    private TextView textView;

    private Queue<PendingImage> pendingImages = new ConcurrentLinkedQueue<PendingImage>();

    private int maxLoads;

    private int loadCount;

    private int maxWidth;

    public HtmlImageGetter(final Context context, final TextView textView) {
        this.context = context;
        this.textView = textView;
        // -1 means there is no limit on how many sources are loaded.
        maxLoads = -1;
        loadCount = 0;
        // Screen width in pixels, used to cap an image's width before the view has been laid out.
        maxWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Creates a getter that loads only the first image.
     */
    public HtmlImageGetter(final Context context, final TextView textView,
            final byte singleImage) {
        this(context, textView);
        // Sources after the first still get a placeholder but are never loaded.
        this.maxLoads = 1;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable levelListDrawable = new LevelListDrawable();
        Drawable empty = ContextCompat.getDrawable(context, R.drawable.ic_placeholder_grey);
        levelListDrawable.addLevel(0, 0, empty);
        levelListDrawable.setBounds(0, 0,
                empty.getIntrinsicWidth(),
                empty.getIntrinsicHeight());

        // Images are loaded one after another; later ones wait in the queue
        if (maxLoads == -1 || loadCount < maxLoads) {
            // Only the first accepted source starts loading here. The rest wait for the previous
            // callback, because loadCount only ever grows.
            if (loadCount == 0) {
                ImageLoader.preloadImage(source, new BitmapCallback(levelListDrawable), context);
            } else {
                pendingImages.offer(new PendingImage(levelListDrawable, source));
            }
            loadCount++;
        }

        return levelListDrawable;
    }

    /**
     * Adds the bitmap at level 1 and scales it to the view's width while keeping its aspect ratio.
     * A null bitmap leaves the placeholder showing.
     */
    void applyBitmap(final LevelListDrawable levelListDrawable, final Bitmap bitmap) {
        if (bitmap != null) {
            // Display our bitmap
            BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
            levelListDrawable.addLevel(1, 1, d);

            int bmpWidth = d.getIntrinsicWidth();
            int bmpHeight = d.getIntrinsicHeight();

            int vWidth = textView.getWidth();

            // Before layout the view width is 0, so the smaller of the bitmap width and the screen
            // width is used. A 400x200 bitmap on a 1080-pixel screen stays 400x200, while in an
            // 800-pixel-wide view it becomes 800x400.
            if (vWidth == 0) {
                if (maxWidth > bmpWidth) {
                    vWidth = bmpWidth;
                } else {
                    vWidth = maxWidth;
                }
            }

            // Multiplying before dividing keeps integer precision.
            levelListDrawable.setBounds(0, 0, vWidth, bmpHeight * vWidth / bmpWidth);

            levelListDrawable.setLevel(1);

            // Must set this so text reflows
            CharSequence t = textView.getText();
            textView.setText(t);
        }
    }

    /**
     * Used when image count exceeds 1.
     */
    final class PendingImage {

        private LevelListDrawable drawable;

        private String url;

        private PendingImage(final LevelListDrawable drawable, final String url) {
            this.drawable = drawable;
            this.url = url;
        }
    }

    /**
     * Belongs to one placeholder. On completion it fills that placeholder and starts the next
     * pending load, so each load chains to the one after it.
     */
    private final class BitmapCallback extends ImageLoadingListenerAdapter {

        LevelListDrawable drawable;

        BitmapCallback(final LevelListDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void onLoadingComplete(final View view, final Bitmap bitmap) {
            applyBitmap(drawable, bitmap);

            // The next load starts even when this bitmap was null, so one empty result does not
            // stall the queue.
            if (!pendingImages.isEmpty()) {
                PendingImage pending = pendingImages.poll();

                ImageLoader.preloadImage(pending.url,
                        new BitmapCallback(pending.drawable),
                        context);

            }
        }
    }

}

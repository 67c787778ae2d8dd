/*
 * Loads images from a URL into an ImageView through Glide, after checking that the view's context
 * is not a finishing or destroyed activity. loadImage maps a DisplayOptions object onto Glide
 * request options. loadImageWithDefaults clears the view and loads with a shared option set that
 * skips the memory cache.
 */
package kudo.mobile.sdk.phantom.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kudo.mobile.sdk.phantom.util.image.DisplayOptions;

public final class ImageLoader {

    private static RequestOptions defaultOptions = new RequestOptions()
            .skipMemoryCache(true);

    /**
     * Load an image from URL into an ImageView.
     * @param url image URL
     * @param imageView target ImageView
     * @param options options for loading image
     */
    public static void loadImage(String url, ImageView imageView, DisplayOptions options) {
        if (isContextInvalid(imageView.getContext())) {
            return;
        }

        if (options == null) {
            // A null options argument falls back to options built with the loading indicator
            // turned off.
            options = new DisplayOptions.Builder().disableShowLoading().build();
        }
        if (options.isCacheInMemory()) {
            // The previous drawable is cleared here only when memory caching is enabled.
            imageView.setImageDrawable(null);
        }
        // The start drawable becomes the placeholder, the end drawable the fallback used for a
        // null URL, and the top drawable the error image. Any drawable that is absent is passed as
        // null.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(!options.isCacheInMemory())
                .placeholder(options.hasStartDrawable() ? options.getStartDrawable(imageView.getContext().getResources()) : null)
                .fallback(options.hasEndDrawable() ? options.getEndDrawable(imageView.getContext().getResources()) : null)
                .error(options.hasTopDrawable() ? options.getTopDrawable(imageView.getContext().getResources()) : null);
        Glide.with(imageView).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadImageWithDefaults(String url, ImageView imageView) {
        if (isContextInvalid(imageView.getContext())) {
            return;
        }
        imageView.setImageDrawable(null);
        Glide.with(imageView).load(url).apply(defaultOptions).into(imageView);
    }

    private static boolean isContextInvalid(Context context) {
        // passed context is invalid
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed() || activity.isFinishing();
            } else {
                return activity.isFinishing();
            }
        }
        return false;
    }
}

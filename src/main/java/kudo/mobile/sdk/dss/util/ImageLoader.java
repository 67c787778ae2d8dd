/*
 * Loads a remote image into an ImageView through Glide, turning DisplayOptions into Glide request
 * options. It skips the load when the view has no context or when its activity is finishing or
 * destroyed. When no options are given, it builds default ones.
 */
package kudo.mobile.sdk.dss.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import kudo.mobile.sdk.dss.util.display.DisplayOptions;

public final class ImageLoader {
  public static void load(String imageUrl, final ImageView imageView, DisplayOptions options) {
    Context context = imageView.getContext();
    boolean load = true;
    if (context == null) {
      load = false;
    } else if (context instanceof Activity) {
      Activity activity = (Activity) context;
      // Activity.isDestroyed exists only from API 17, so older devices check finishing alone.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        load = !activity.isFinishing();
      } else {
        load = !(activity.isDestroyed() || activity.isFinishing());
      }
    }

    if (!load) {
      return;
    }

    if (options == null) {
      options = new DisplayOptions.Builder().disableCacheOnDisk().build();
    }

    // With memory caching on, the previous drawable is cleared before the request starts.
    if (options.isCacheInMemory()) imageView.setImageDrawable(null);

    // Default options leave memory caching off, so skipMemoryCache is true. Each placeholder,
    // fallback and error drawable is resolved from the view's resources, or is null when unset.
    RequestOptions displayOptions = new RequestOptions()
        .skipMemoryCache(!options.isCacheInMemory())
        .placeholder(options.hasPlaceholder() ? options.getPlaceholder(imageView.getContext().getResources()) : null)
        .fallback(options.hasFallback() ? options.getFallback(imageView.getContext().getResources()) : null)
        .error(options.hasError() ? options.getError(imageView.getContext().getResources()) : (Drawable) null);

    com.bumptech.glide.Glide
        .with(imageView)
        .load(imageUrl)
        .apply(displayOptions)
        .into(imageView);
  }
}

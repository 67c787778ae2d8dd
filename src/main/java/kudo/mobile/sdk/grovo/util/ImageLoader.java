/*
 * Loads images from URLs into ImageViews with Glide, first skipping any view whose context is a
 * finishing or destroyed activity. loadImage maps DisplayOptions onto Glide request options, while
 * loadImageDefault uses a shared set that bypasses the memory cache.
 */
package kudo.mobile.sdk.grovo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import kudo.mobile.sdk.grovo.image.options.DisplayOptions;

public final class ImageLoader {
  /**
   * Shared by every loadImageDefault call; it only turns off the memory cache.
   */
  private static com.bumptech.glide.request.RequestOptions defaultOptions
      = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true);

  public static void loadImage(String url, ImageView imageView, DisplayOptions displayOptions) {
    Context context = imageView.getContext();
    if (isContextInvalid(context)) return;

    // A null options argument is replaced by a default built with disableCacheOnDisk().
    if (displayOptions == null) {
      DisplayOptions.Builder builder = new DisplayOptions.Builder()
          .disableCacheOnDisk();
      displayOptions = builder.build();
    }

    Drawable placeholder = null;
    if (displayOptions.hasPlaceholder()) {
      imageView.setImageDrawable(placeholder);
    }

    // Each drawable is loaded from resources only when its has-method returns true.
    // skipMemoryCache is set to the inverse of isCacheInMemory.
    com.bumptech.glide.request.RequestOptions requestOptions
        = new com.bumptech.glide.request.RequestOptions()
        .skipMemoryCache(!displayOptions.isCacheInMemory())
        .placeholder(!displayOptions.hasPlaceholder()
            ? null : displayOptions.getPlaceholder(imageView.getContext().getResources()))
        .fallback(!displayOptions.hasEmpty()
            ? null : displayOptions.getEmpty(imageView.getContext().getResources()))
        .error(displayOptions.hasError()
            ? displayOptions.getError(imageView.getContext().getResources()) : placeholder);

    com.bumptech.glide.Glide.with(imageView).load(url).apply(requestOptions).into(imageView);
  }

  public static void loadImageDefault(String url, ImageView imageView) {
    Context context = imageView.getContext();
    if (isContextInvalid(context)) return;

    // Clears the view first, so a previous image is not shown while the new one loads.
    imageView.setImageDrawable(null);
    com.bumptech.glide.Glide.with(imageView).load(url).apply(defaultOptions).into(imageView);
  }

  private static boolean isContextInvalid(Context context) {
    if (context == null) {
      return true;
    }

    // isDestroyed is read only on API 17 and above; older versions check isFinishing alone. Any
    // context that is not an activity counts as valid.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ? activity.isDestroyed() || activity.isFinishing()
          : activity.isFinishing();
    }
    return false;
  }
}

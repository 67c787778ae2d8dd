/*
 * Wraps Glide so that image views, or a bare context, can load images from URLs or drawable
 * resources, prefetch bitmaps, clear a view and download files. Each entry point first calls
 * isContextDestroyed and returns early, with null from downloadFile, when the context is gone.
 * Caller DisplayOptions become RequestOptions through buildRequestOptions, and loadImageDefault
 * and loadImageWithCallback use the shared defaultOptions instead. The callback variants pass the
 * decoded Bitmap or the failure to an ImageLoadingListener; the view-based ones also report the
 * start.
 */
package kudo.mobile.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageLoadingListener;

/**
 * Glide wrapper.
 *
 */
public final class ImageLoader {

  /**
   * Skips the memory cache but keeps Glide's default disk caching.
   */
  private static RequestOptions defaultOptions = new RequestOptions().skipMemoryCache(true);

  public static void loadImage(String url, ImageView container, DisplayOptions options) {
    if (isContextDestroyed(container.getContext())) return;

    RequestOptions option = buildRequestOptions(container, options);

    Glide.with(container)
        .load(url)
        .apply(option)
        .into(container);
  }

  public static void loadImageWithCallback(final String url,
      final ImageView container,
      final ImageLoadingListener listener) {
    if (isContextDestroyed(container.getContext())) return;

    // The old image is cleared before onLoadingStarted, so a recycled view doesn't show stale
    // content while the request runs.
    container.setImageDrawable(null);

    listener.onLoadingStarted(container);

    Glide.with(container)
        .asBitmap()
        .load(url)
        .apply(defaultOptions)
        .listener(new RequestListener<Bitmap>() {
          @Override public final boolean onResourceReady(Bitmap resource, Object model,
              Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            listener.onLoadingComplete(container, resource);
            // Returning false lets Glide still put the bitmap into the view, or show the error
            // placeholder on failure, after the listener has run.
            return false;
          }

          @Override public final boolean onLoadFailed(GlideException e, Object model,
              Target<Bitmap> target, boolean isFirstResource) {
            new ArrayList<>();
            if (e != null) {
              e.printStackTrace();
              e.getRootCauses();
            }
            listener.onLoadingFailed(url, container);
            return false;
          }
        })
        .into(container);
  }

  public static void loadImageWithOptionsAndCallback(final String url,
      final ImageView container,
      DisplayOptions options,
      final ImageLoadingListener listener) {
    if (isContextDestroyed(container.getContext())) return;

    RequestOptions option = buildRequestOptions(container, options);

    // Unlike loadImageWithCallback, the view is cleared here only when the options enable the
    // memory cache, which buildRequestOptions does.
    listener.onLoadingStarted(container);

    Glide.with(container)
        .asBitmap()
        .load(url)
        .apply(option)
        .listener(new RequestListener<Bitmap>() {
          @Override public final boolean onResourceReady(Bitmap resource, Object model,
              Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            listener.onLoadingComplete(container, resource);
            return false;
          }

          @Override public final boolean onLoadFailed(GlideException e, Object model,
              Target<Bitmap> target, boolean isFirstResource) {
            new ArrayList<>();
            if (e != null) {
              e.printStackTrace();
              e.getRootCauses();
            }
            listener.onLoadingFailed(url, container);
            return false;
          }
        })
        .into(container);
  }

  public static void loadImageDefault(String url, ImageView container) {
    if (isContextDestroyed(container.getContext())) return;

    container.setImageDrawable(null);

    Glide.with(container)
        .load(url)
        .apply(defaultOptions)
        .into(container);
  }

  public static void preloadImage(String url, final ImageLoadingListener listener,
      Context context) {
    if (isContextDestroyed(context)) return;

    // submit() loads into no view, so the listener receives a null container, and no
    // RequestOptions are applied, leaving Glide's defaults.
    Glide.with(context)
        .asBitmap()
        .load(url)
        .listener(new RequestListener<Bitmap>() {
          @Override public final boolean onResourceReady(Bitmap resource, Object model,
              Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            listener.onLoadingComplete(null, resource);
            return false;
          }

          @Override public final boolean onLoadFailed(GlideException e, Object model,
              Target<Bitmap> target, boolean isFirstResource) {
            new ArrayList<>();
            if (e != null) {
              e.printStackTrace();
              e.getRootCauses();
            }
            listener.onLoadingFailed(url, null);
            return false;
          }
        })
        .submit();
  }

  public static void loadResourceImage(int drawableRes, ImageView container,
      DisplayOptions options) {
    if (isContextDestroyed(container.getContext())) return;

    RequestOptions option = buildRequestOptions(container, options);

    Glide.with(container)
        .load(Integer.valueOf(drawableRes))
        .apply(option)
        .into(container);
  }

  private static RequestOptions buildRequestOptions(ImageView container, DisplayOptions options) {
    RequestOptions requestOptions;
    DisplayOptions defaultOptions;
    // Without caller options, a DisplayOptions with disk caching turned off is built; the local
    // defaultOptions here hides the static field of the same name.
    if (options == null) {
      defaultOptions = new DisplayOptions.Builder()
          .setCacheOnDisk(false)
          .build();
    } else {
      defaultOptions = options;
    }

    if (defaultOptions.isCacheInMemory()) {
      // This clears the view's current image as a side effect of building the options.
      container.setImageDrawable(null);
    }

    // A missing drawable is passed on as null, so Glide shows nothing for that state. Example:
    // memory cache on and disk cache off give skipMemoryCache(false) and DiskCacheStrategy.NONE.
    Drawable loadingDrawable =
        defaultOptions.hasLoadingDrawable() ? defaultOptions.getLoadingDrawable(
            container.getContext().getResources()) : null;
    Drawable emptyDrawable =
        defaultOptions.hasEmptyDrawable() ? defaultOptions.getEmptyDrawable(
            container.getContext().getResources()) : null;
    Drawable failDrawable = defaultOptions.hasFailDrawable() ? defaultOptions.getFailDrawable(
        container.getContext().getResources()) : null;

    // The memory flag is the negation of isCacheInMemory(), and isCacheOnDisk() picks the disk strategy.
    requestOptions = new RequestOptions().skipMemoryCache(!defaultOptions.isCacheInMemory())
        .diskCacheStrategy(defaultOptions.isCacheOnDisk()
            ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
        .placeholder(loadingDrawable)
        .fallback(emptyDrawable)
        .error(failDrawable);
    return requestOptions;
  }

  /**
   * Clear image from imageView.
   *
   * @param container imageView
   */
  public static void clearImage(ImageView container) {
    if (isContextDestroyed(container.getContext())) return;

    Glide.with(container)
        .clear(container);
  }

  public static File downloadFile(Context context, String url) {
    if (isContextDestroyed(context)) return null;

    File file = null;
    try {
      file = Glide.with(context)
          .downloadOnly()
          .load(url)
          .submit().get();
    } catch (InterruptedException e) {
      e.printStackTrace();
      // The interrupt flag is set again so that callers up the stack can still see the
      // interruption.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return file;
  }

  private static boolean isContextDestroyed(Context context) {
    if (context == null) {
      return true;
    }

    if (context instanceof Activity) {
      Activity activity = (Activity) context;

      // Activity.isDestroyed only exists from API 17, so older devices check only isFinishing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        return activity.isDestroyed() || activity.isFinishing();
      } else {
        return activity.isFinishing();
      }
    }

    // Contexts that aren't an Activity, such as the application context, always count as alive.
    return false;
  }
}

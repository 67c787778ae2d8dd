package kudo.mobile.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.load.b.q;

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

  private static com.bumptech.glide.f.h defaultOptions = new com.bumptech.glide.f.h().a(true);

  public static void loadImage(String url, ImageView container, DisplayOptions options) {
    // Requests for a null, finishing or destroyed Activity are dropped with no feedback.
    if (isContextDestroyed(container.getContext())) return;

    com.bumptech.glide.f.h option = buildRequestOptions(container, options);

    com.bumptech.glide.c_2.a(container)
        .a(url)
        .a(option)
        .a(container);
  }

  public static void loadImageWithCallback(final String url,
      final ImageView container,
      final ImageLoadingListener listener) {
    // Returning here means the listener gets no callback, not even onLoadingFailed.
    if (isContextDestroyed(container.getContext())) return;

    // The old picture is cleared first so it does not show while the new one loads.
    container.setImageDrawable(null);

    // Fires synchronously, before the request is issued.
    listener.onLoadingStarted(url, container);

    com.bumptech.glide.c_2.a(container)
        .d()
        .a(url)
        .a(defaultOptions)
        .a(new com.bumptech.glide.f.g() {
          @Override public final boolean b(Object resource) {
            // The resource is cast to Bitmap. Any other type throws ClassCastException inside this
            // callback.
            Bitmap bitmap = (Bitmap) resource;
            listener.onLoadingComplete(container, bitmap);
            return false;
          }

          @Override public final boolean a(q e) {
            new ArrayList<>();
            // The failure argument may be null. The listener is told about the failure either way.
            if (e != null) {
              e.printStackTrace();
              e.a();
            }
            listener.onLoadingFailed(container);
            return false;
          }
        })
        .a(container);
  }

  public static void loadImageWithOptionsAndCallback(final String url,
      final ImageView container,
      DisplayOptions options,
      final ImageLoadingListener listener) {
    if (isContextDestroyed(container.getContext())) return;

    // Unlike loadImageWithCallback, the old image is cleared only when the options ask for memory
    // caching; see buildRequestOptions.
    com.bumptech.glide.f.h option = buildRequestOptions(container, options);

    listener.onLoadingStarted(url, container);

    com.bumptech.glide.c_2.a(container)
        .d()
        .a(url)
        .a(option)
        .a(new com.bumptech.glide.f.g() {
          @Override public final boolean b(Object resource) {
            Bitmap bitmap = (Bitmap) resource;
            listener.onLoadingComplete(container, bitmap);
            return false;
          }

          @Override public final boolean a(q e) {
            new ArrayList<>();
            if (e != null) {
              e.printStackTrace();
              e.a();
            }
            listener.onLoadingFailed(container);
            return false;
          }
        })
        .a(container);
  }

  public static void loadImageDefault(String url, ImageView container) {
    if (isContextDestroyed(container.getContext())) return;

    container.setImageDrawable(null);

    com.bumptech.glide.c_2.a(container)
        .a(url)
        .a(defaultOptions)
        .a(container);
  }

  /**
   * No view is involved, so both listener calls pass null as the view. Only an Activity context
   * can count as destroyed.
   */
  public static void preloadImage(String url, final ImageLoadingListener listener,
      Context context) {
    if (isContextDestroyed(context)) return;

    com.bumptech.glide.c_2.b(context)
        .d()
        .a(url)
        .a(new com.bumptech.glide.f.g() {
          @Override public final boolean b(Object resource) {
            Bitmap bitmap = (Bitmap) resource;
            listener.onLoadingComplete(null, bitmap);
            return false;
          }

          @Override public final boolean a(q e) {
            new ArrayList<>();
            if (e != null) {
              e.printStackTrace();
              e.a();
            }
            listener.onLoadingFailed(null);
            return false;
          }
        })
        .a();
  }

  public static void loadResourceImage(int drawableRes, ImageView container,
      DisplayOptions options) {
    if (isContextDestroyed(container.getContext())) return;

    com.bumptech.glide.f.h option = buildRequestOptions(container, options);

    com.bumptech.glide.c_2.a(container)
        .a(Integer.valueOf(drawableRes))
        .a(option)
        .a(container);
  }

  /**
   * Null options mean disk caching off and no drawables. The container is cleared only when memory
   * caching is on. Drawables are resolved now with the container's resources, and absent ones stay
   * null.
   */
  private static com.bumptech.glide.f.h buildRequestOptions(ImageView container, DisplayOptions options) {
    com.bumptech.glide.f.h requestOptions;
    DisplayOptions defaultOptions;
    if (options == null) {
      defaultOptions = new DisplayOptions.Builder()
          .setCacheOnDisk(false)
          .build();
    } else {
      defaultOptions = options;
    }

    if (defaultOptions.isCacheInMemory()) {
      container.setImageDrawable(null);
    }

    Drawable loadingDrawable =
        defaultOptions.hasLoadingDrawable() ? defaultOptions.getLoadingDrawable(
            container.getContext().getResources()) : null;
    Drawable emptyDrawable =
        defaultOptions.hasEmptyDrawable() ? defaultOptions.getEmptyDrawable(
            container.getContext().getResources()) : null;
    Drawable failDrawable = defaultOptions.hasFailDrawable() ? defaultOptions.getFailDrawable(
        container.getContext().getResources()) : null;

    // The first flag is the negation of isCacheOnDisk(), so caching on disk passes false.
    requestOptions = new com.bumptech.glide.f.h().a(!defaultOptions.isCacheOnDisk())
        .a(loadingDrawable)
        .c(emptyDrawable)
        .b(failDrawable);
    return requestOptions;
  }

  /**
   * Clear image from imageView.
   *
   * @param container imageView
   */
  public static void clearImage(ImageView container) {
    // Skipped like the loads when the context is gone, so the view keeps its current image.
    if (isContextDestroyed(container.getContext())) return;

    com.bumptech.glide.c_2.a(container)
        .a(container);
  }

  /**
   * get() waits for the result, so the caller blocks. Returns null when the context is gone or the
   * download fails.
   */
  public static File downloadFile(Context context, String url) {
    if (isContextDestroyed(context)) return null;

    File file = null;
    try {
      file = (File) com.bumptech.glide.c_2.b(context)
          .e()
          .a(url)
          .a().get();
    } catch (InterruptedException e) {
      e.printStackTrace();
      // Catching InterruptedException clears the interrupt flag, so it is set again for callers
      // further up.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return file;
  }

  /**
   * Null counts as destroyed. A context that is not an Activity is never treated as destroyed.
   */
  private static boolean isContextDestroyed(Context context) {
    if (context == null) {
      return true;
    }

    if (context instanceof Activity) {
      Activity activity = (Activity) context;

      // Activity.isDestroyed exists only from API 17. Older versions check isFinishing alone.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        return activity.isDestroyed() || activity.isFinishing();
      } else {
        return activity.isFinishing();
      }
    }

    return false;
  }
}

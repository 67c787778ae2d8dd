/*
 * Holds immutable image display settings, built through a fluent Builder and read by the image
 * loader to choose placeholder, error and fallback images and caching. The constructor copies each
 * Builder field once, so later Builder changes to primitive and drawable fields do not reach an
 * instance already built.
 */
package kudo.mobile.sdk.dss.util.display;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import kudo.mobile.app.common.image.ImageScaleType;

public final class DisplayOptions {
  private final int placeholderRes;
  private final int errorRes;
  private final int fallbackRes;
  private final Drawable placeholder;
  private final Drawable error;
  private final Drawable fallback;
  private final boolean cacheInMemory;
  private final boolean cacheOnDisk;
  private final boolean crossFade;
  private final int scaleType;
  private final BitmapFactory.Options bitmapOptions;
  private final Transformation2 transformation;
  private final int maxSize;

  private DisplayOptions(Builder builder) {
    this.placeholderRes = builder.placeholderRes;
    this.errorRes = builder.errorRes;
    this.fallbackRes = builder.fallbackRes;
    this.placeholder = builder.placeholder;
    this.error = builder.error;
    this.fallback = builder.fallback;
    this.cacheInMemory = builder.cacheInMemory;
    this.cacheOnDisk = builder.cacheOnDisk;
    this.crossFade = builder.crossFade;
    this.scaleType = builder.scaleType;
    this.bitmapOptions = builder.bitmapOptions;
    this.maxSize = builder.maxSize;
    this.transformation = builder.transformation;
  }

  /**
   * An image counts as set when either a drawable or a nonzero resource id is present; 0 means no
   * resource.
   */
  public boolean hasPlaceholder() {
    return placeholder != null || placeholderRes != 0;
  }

  public boolean hasError() {
    return error != null || errorRes != 0;
  }

  public boolean hasFallback() {
    return fallback != null || fallbackRes != 0;
  }

  /**
   * A nonzero resource id wins over the drawable and is resolved through the given Resources on
   * each call. With neither set, it returns null.
   */
  public Drawable getPlaceholder(Resources res) {
    if (placeholderRes != 0) {
      return res.getDrawable(placeholderRes);
    } else {
      return placeholder;
    }
  }

  public Drawable getError(Resources res) {
    if (errorRes != 0) {
      return res.getDrawable(errorRes);
    } else {
      return error;
    }
  }

  public Drawable getFallback(Resources res) {
    if (fallbackRes != 0) {
      return res.getDrawable(fallbackRes);
    } else {
      return fallback;
    }
  }

  public boolean isCacheInMemory() {
    return this.cacheInMemory;
  }

  public boolean isCacheOnDisk() {
    return this.cacheOnDisk;
  }

  /**
   * Defaults turn off both caches and cross-fade and use ImageScaleType.DEFAULT; each setter
   * returns the builder for chaining.
   */
  public static final class Builder {

    private int placeholderRes = 0;
    private int errorRes = 0;
    private int fallbackRes = 0;
    private Drawable placeholder = null;
    private Drawable error = null;
    private Drawable fallback = null;
    private boolean cacheInMemory = false;
    private boolean cacheOnDisk = false;
    private boolean crossFade = false;
    private int scaleType = ImageScaleType.DEFAULT;
    /**
     * Each Builder owns a new Options object, and build passes on this same reference. A
     * preferredConfig call made after build therefore also changes instances already built.
     */
    private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
    private Transformation2 transformation;
    private int maxSize = 0;

    public Builder placeholder(Drawable placeholder) {
      this.placeholder = placeholder;
      return this;
    }

    public Builder error(Drawable error) {
      this.error = error;
      return this;
    }

    public Builder fallback(Drawable fallback) {
      this.fallback = fallback;
      return this;
    }

    /**
     * Makes the image loader use Glide's memory cache and clear the view before loading.
     */
    public Builder cacheInMemory() {
      this.cacheInMemory = true;
      return this;
    }

    /**
     * Sets disk caching to false, the value it already starts with.
     */
    public Builder disableCacheOnDisk() {
      this.cacheOnDisk = false;
      return this;
    }

    public Builder crossFade() {
      this.crossFade = true;
      return this;
    }

    public Builder scaleType(int scaleType) {
      this.scaleType = scaleType;
      return this;
    }

    public Builder preferredConfig(Bitmap.Config preferredConfig) {
      this.bitmapOptions.inPreferredConfig = preferredConfig;
      return this;
    }

    public DisplayOptions build() {
      return new DisplayOptions(this);
    }
  }
}

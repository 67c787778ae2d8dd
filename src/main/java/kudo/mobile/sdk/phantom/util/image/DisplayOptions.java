/*
 * Holds display settings for an image: optional start, top and end drawables given as a resource
 * id or a Drawable, memory caching, a loading flag, looping, a scale type, bitmap decode options,
 * a loading resource id and a RenderTag. Instances are created only through Builder, whose
 * defaults are zero ids, null drawables, false flags, ImageScaleType.DEFAULT and a fresh
 * BitmapFactory.Options. build hands the builder to the private constructor, which copies each
 * builder field into a final field. The has-methods and drawable getters treat a resource id of 0
 * as unset.
 */
package kudo.mobile.sdk.phantom.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import kudo.mobile.app.common.image.ImageScaleType;

public final class DisplayOptions {

  private final int startResId;
  private final int topResId;
  private final int endResId;
  private final Drawable startDrawable;
  private final Drawable topDrawable;
  private final Drawable endDrawable;
  private final boolean cacheInMemory;
  private final boolean showLoading;
  private final boolean shouldLoop;
  private final int scaleType;
  private final BitmapFactory.Options decodeOptions;
  private final int loadingResId;
  private final RenderTag tag;

  private DisplayOptions(Builder builder) {
    startResId = builder.startResId;
    topResId = builder.topResId;
    endResId = builder.endResId;
    startDrawable = builder.startDrawable;
    topDrawable = builder.topDrawable;
    endDrawable = builder.endDrawable;
    cacheInMemory = builder.cacheInMemory;
    showLoading = builder.showLoading;
    shouldLoop = builder.shouldLoop;
    scaleType = builder.scaleType;
    decodeOptions = builder.decodeOptions;
    loadingResId = builder.loadingResId;
    tag = builder.tag;
  }

  /**
   * True when either form is set; for example, startResId 0 with a non-null startDrawable still
   * counts.
   */
  public boolean hasStartDrawable() {
    return (startDrawable != null || startResId != 0);
  }

  public boolean hasTopDrawable() {
    return (topDrawable != null || topResId != 0);
  }

  public boolean hasEndDrawable() {
    return (endDrawable != null || endResId != 0);
  }

  // A resource id, when set, takes precedence over the drawable instance.
  public Drawable getStartDrawable(Resources res) {
    if (startResId != 0) {
      return res.getDrawable(startResId);
    } else {
      return startDrawable;
    }
  }

  /**
   * Resolves like getStartDrawable: res is used only when topResId is non-zero, otherwise
   * topDrawable is returned and may be null.
   */
  public Drawable getTopDrawable(Resources res) {
    if (topResId != 0) {
      return res.getDrawable(topResId);
    } else {
      return topDrawable;
    }
  }

  /**
   * Same rule for the end slot; res may be null only when endResId is 0, since it is not touched
   * then.
   */
  public Drawable getEndDrawable(Resources res) {
    if (endResId != 0) {
      return res.getDrawable(endResId);
    } else {
      return endDrawable;
    }
  }

  public boolean isCacheInMemory() {
    return cacheInMemory;
  }

  public boolean isShowLoading() {
    return showLoading;
  }

  public static final class Builder {

    private RenderTag tag;
    private int startResId = 0;
    private int topResId = 0;
    private int endResId = 0;
    private Drawable startDrawable = null;
    private Drawable topDrawable = null;
    private Drawable endDrawable = null;
    private boolean cacheInMemory = false;
    private boolean showLoading = false;
    private boolean shouldLoop = false;
    private int scaleType = ImageScaleType.DEFAULT;
    /**
     * Each Builder owns one Options object and build passes that same reference on, so calling
     * setPreferredConfig after build also changes options already built.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private int loadingResId = 0;

    public Builder setStartResId(int startResId) {
      this.startResId = startResId;
      return this;
    }

    public Builder setTopResId(int topResId) {
      this.topResId = topResId;
      return this;
    }

    public Builder setEndResId(int endResId) {
      this.endResId = endResId;
      return this;
    }

    public Builder setCacheInMemory(boolean cacheInMemory) {
      this.cacheInMemory = cacheInMemory;
      return this;
    }

    public Builder disableShowLoading() {
      this.showLoading = false;
      return this;
    }

    public Builder enableShouldLoop() {
      this.shouldLoop = true;
      return this;
    }

    public Builder setScaleType(int scaleType) {
      this.scaleType = scaleType;
      return this;
    }

    /**
     * Only inPreferredConfig is changed; every other decode field keeps its BitmapFactory.Options
     * default.
     */
    public Builder setPreferredConfig(Bitmap.Config preferredConfig) {
      this.decodeOptions.inPreferredConfig = preferredConfig;
      return this;
    }

    public DisplayOptions build() {
      return new DisplayOptions(this);
    }
  }
}

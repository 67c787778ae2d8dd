/*
 * Holds an immutable set of image display settings assembled through the nested Builder, whose
 * fields the private constructor copies one to one. Each of the placeholder, error and empty
 * images can come from a resource id or a Drawable. The has* checks accept either source, and the
 * get* methods resolve a nonzero id through the given Resources before falling back to the
 * Drawable. The cache flags have getters, while the remaining settings are only stored.
 */
package kudo.mobile.sdk.grovo.image.options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import kudo.mobile.app.common.image.ImageScaleType;

public final class DisplayOptions {

    private final int placeholderResId;
    private final int errorResId;
    private final int emptyResId;

    private final Drawable placeholderDrawable;
    private final Drawable errorDrawable;
    private final Drawable emptyDrawable;

    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean delayBeforeLoad;

    private final int imageScaleType;
    /**
     * This is the same BitmapFactory.Options instance the builder holds, not a copy, so calling
     * setBitmapConfig on the builder after build() also changes what these options carry.
     */
    private final BitmapFactory.Options bitmapOptions;
    private final int sampleSize;

    private final Placeholder displayer;

    private DisplayOptions(final Builder builder) {
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;
        emptyResId = builder.emptyResId;

        placeholderDrawable = builder.placeholderDrawable;
        errorDrawable = builder.errorDrawable;
        emptyDrawable = builder.emptyDrawable;

        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        delayBeforeLoad = builder.delayBeforeLoad;

        imageScaleType = builder.imageScaleType;
        bitmapOptions = builder.bitmapOptions;
        sampleSize = builder.sampleSize;

        displayer = builder.displayer;
    }

    /**
     * True when either source is set. A resource id of 0 counts as unset, matching Android's
     * invalid id.
     */
    public final boolean hasPlaceholder() {
        return placeholderDrawable != null || placeholderResId != 0;
    }

    public final boolean hasError() {
        return errorDrawable != null || errorResId != 0;
    }

    public final boolean hasEmpty() {
        return emptyDrawable != null || emptyResId != 0;
    }

    /**
     * A nonzero resource id takes priority over a Drawable, so with both set the Drawable is
     * ignored, and with neither set this returns null. The error and empty getters below use the
     * same order.
     */
    public final Drawable getPlaceholder(final Resources res) {
        if (placeholderResId != 0) {
            return res.getDrawable(placeholderResId);
        } else {
            return placeholderDrawable;
        }
    }

    public final Drawable getError(final Resources res) {
        if (errorResId != 0) {
            return res.getDrawable(errorResId);
        } else {
            return errorDrawable;
        }
    }

    public final Drawable getEmpty(final Resources res) {
        if (emptyResId != 0) {
            return res.getDrawable(emptyResId);
        } else {
            return emptyDrawable;
        }
    }

    public final boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public final boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    /**
     * Starts with every image unset, both caches off, ImageScaleType.DEFAULT and a fresh
     * BitmapFactory.Options. Each setter returns the builder so calls can be chained before
     * build().
     */
    public static final class Builder {

        private int placeholderResId = 0;

        private int errorResId = 0;

        private int emptyResId = 0;

        private Drawable placeholderDrawable = null;

        private Drawable errorDrawable = null;

        private Drawable emptyDrawable = null;

        private boolean cacheInMemory = false;

        private boolean cacheOnDisk = false;

        private boolean delayBeforeLoad = false;

        private int imageScaleType = ImageScaleType.DEFAULT;

        private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        private int sampleSize = 0;

        private Placeholder displayer;

        public final Builder setErrorResId(final int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public final Builder setEmptyResId(final int emptyResId) {
            this.emptyResId = emptyResId;
            return this;
        }

        public final Builder enableCacheInMemory() {
            cacheInMemory = true;
            return this;
        }

        public final Builder disableCacheOnDisk() {
            cacheOnDisk = false;
            return this;
        }

        public final Builder enableDelayBeforeLoad() {
            delayBeforeLoad = true;
            return this;
        }

        public final Builder setImageScaleType(final int imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

        /**
         * Only inPreferredConfig is written, so the other decoding options keep their
         * BitmapFactory.Options defaults.
         */
        public final Builder setBitmapConfig(final Bitmap.Config bitmapConfig) {
            bitmapOptions.inPreferredConfig = bitmapConfig;
            return this;
        }

        /**
         * Each call creates a new DisplayOptions from the builder's current values, so one builder
         * can produce several instances, though they share one BitmapFactory.Options.
         */
        public final DisplayOptions build() {
            return new DisplayOptions(this);
        }

    }

}

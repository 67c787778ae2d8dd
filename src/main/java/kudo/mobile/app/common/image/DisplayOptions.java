/*
 * Immutable image-display settings built through the nested Builder. The Builder's setters record
 * placeholder resource ids, cache flags, a scale type, a decode bitmap config, a display delay and
 * a post processor, and build() copies them into final fields. Readers call a has*Drawable method
 * to learn whether a placeholder exists. They then call the matching get*Drawable with Resources
 * to resolve it. A resource id of 0 means no resource, and a nonzero id wins over a stored
 * Drawable.
 */
package kudo.mobile.app.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

public final class DisplayOptions {
    /**
     * Resource ids use 0 as "not set"; any nonzero value is treated as a real drawable or color
     * resource and resolved through Resources.
     */
    private final int loadingResId;
    private final int failResId;
    private final int emptyResId;
    /**
     * Fallback placeholders used only when the matching resource id is 0; null means no
     * placeholder from this source.
     */
    private final Drawable loadingDrawable;
    private final Drawable failDrawable;
    private final Drawable emptyDrawable;
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean resetViewBeforeLoading;

    private final int scaleType;
    /**
     * Only the reference is copied from the Builder, so this object and its Builder share one
     * BitmapFactory.Options instance.
     */
    private final BitmapFactory.Options decodeOptions;
    private final int displayDelay;
    private final ImageProcessorKey postProcessor;

    /**
     * Private so instances come only from Builder.build(); every field is copied once here and
     * never changed afterwards.
     */
    private DisplayOptions(Builder builder) {
        loadingResId = builder.loadingResId;
        failResId = builder.failResId;
        emptyResId = builder.emptyResId;
        loadingDrawable = builder.loadingDrawable;
        failDrawable = builder.failDrawable;
        emptyDrawable = builder.emptyDrawable;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        resetViewBeforeLoading = builder.resetViewBeforeLoading;
        scaleType = builder.scaleType;
        decodeOptions = builder.decodeOptions;
        displayDelay = builder.displayDelay;
        postProcessor = builder.postProcessor;
    }

    /**
     * Starts with no placeholders, both caches off, no reset, ImageScaleType.DEFAULT, zero delay
     * and no post processor; each setter returns this so calls can be chained.
     */
    public static final class Builder {

        private int loadingResId = 0;
        private int failResId = 0;
        private int emptyResId = 0;
        private Drawable loadingDrawable = null;
        private Drawable failDrawable = null;
        private Drawable emptyDrawable = null;
        private boolean cacheInMemory = false;
        private boolean cacheOnDisk = false;
        private boolean resetViewBeforeLoading = false;

        private int scaleType = ImageScaleType.DEFAULT;
        /**
         * One Options object per Builder: every DisplayOptions built from this Builder holds this
         * same instance.
         */
        private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        private int displayDelay = 0;

        private ImageProcessorKey postProcessor = null;

        /**
         * Sets drawable/color resource which will be displayed while image is
         * loading.
         */
        public Builder setLoadingResId(int loadingResId) {
            this.loadingResId = loadingResId;
            return this;
        }

        /**
         * Sets drawable/color resource which will be displayed if image loading
         * fails.
         */
        public Builder setFailResId(int failResId) {
            this.failResId = failResId;
            return this;
        }

        /**
         * Sets empty drawable/color resource.
         */
        public Builder setEmptyResId(int emptyResId) {
            this.emptyResId = emptyResId;
            return this;
        }

        /**
         * Sets whether loaded image should be cached in memory. Default
         * value - false
         */
        public Builder setCacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        /**
         * Sets whether loaded image should be cached on disk. Default
         * value - false
         */
        public Builder setCacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /**
         * Enables resetting the view before image loading started.
         * Default value - false
         */
        public Builder setResetViewBeforeLoading() {
            // One-way switch with no argument, so a Builder cannot turn the reset back off once it
            // is set.
            this.resetViewBeforeLoading = true;
            return this;
        }

        /**
         * @see ImageScaleType
         */
        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * Sets bitmap config for image decoding.
         */
        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            // Writes into the shared Options object, so calling this after build() also changes
            // the config seen by options already built from this Builder.
            decodeOptions.inPreferredConfig = bitmapConfig;
            return this;
        }

        /**
         * Sets custom delay for image display. Default - 0.
         */
        public Builder setDisplayDelay(int delayInMillis) {
            displayDelay = delayInMillis;
            return this;
        }

        /**
         * Sets post processor for loaded image.
         */
        public Builder setPostProcessor(ImageProcessorKey processor) {
            postProcessor = processor;
            return this;
        }

        /**
         * Can be called repeatedly; each result gets its own copies of the primitive fields but
         * the same decodeOptions object.
         */
        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }

    public boolean hasLoadingDrawable() {
        // True when either source is set, for example loadingResId 0 with a non-null drawable, so
        // it matches whether getLoadingDrawable can return something.
        return (loadingDrawable != null || loadingResId != 0);
    }

    public boolean hasFailDrawable() {
        return (failDrawable != null || failResId != 0);
    }

    public boolean hasEmptyDrawable() {
        return (emptyDrawable != null || emptyResId != 0);
    }

    /**
     * Returns loading drawable for image loading task
     */
    public Drawable getLoadingDrawable(Resources res) {
        // Resource id takes precedence: with loadingResId 5 and a drawable also set, the drawable
        // is ignored; Resources.getDrawable throws NotFoundException if the id does not exist.
        if (loadingResId != 0)
            return res.getDrawable(loadingResId);
        else
            return loadingDrawable;
    }

    /**
     * Returns failure drawable for image loading task
     */
    public Drawable getFailDrawable(Resources res) {
        if (failResId != 0)
            return res.getDrawable(failResId);
        else
            return failDrawable;
    }

    /**
     * Returns empty drawable for image loading task
     */
    public Drawable getEmptyDrawable(Resources res) {
        if (emptyResId != 0)
            return res.getDrawable(emptyResId);
        else
            return emptyDrawable;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }
}

/*
 * Holds image-loading options that are fixed once built. Callers set values on a Builder through
 * chained setters and call build(), whose private constructor copies the builder's fields into a
 * config that has no setters. Several of those fields can then be read through getters. The nested
 * DiskCache and LoadPriority enums map one to one onto Glide's DiskCacheStrategy and Priority
 * constants, so options can be chosen through these enums. The builder's defaults are ALL disk
 * caching, HIGH priority and quality 90.
 */
package com.alverix.home.component.image;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoaderConfig {
    private Integer placeholderResId;
    private Integer errorResId;
    private boolean animate;
    private ImageSize size;
    private boolean skipMemory;
    private int retryCount;

    private int extraFlags = 0;

    private boolean centerCrop;
    private boolean fitCenter;

    private DiskCache diskCache;
    private float thumbnailRatio;
    private String tag;
    private com.bumptech.glide.request.target.SimpleTarget<Bitmap> bitmapTarget;
    private ViewTarget<? extends View, com.bumptech.glide.load.resource.drawable.GlideDrawable> viewTarget;
    private PreloadTarget target;
    private com.bumptech.glide.request.target.BaseTarget baseTarget;
    private Integer fallbackResId;
    private com.bumptech.glide.request.animation.ViewPropertyAnimation.Animator animator;

    private LoadPriority priority;
    private boolean circleCrop;
    private boolean preload;
    private boolean roundCorners;
    private boolean blur;
    private boolean grayscale;
    private int quality;
    private String cacheKey;


    /**
     * Runs only from Builder.build(), and reads the builder's values at that moment. Setting more
     * values on the same builder afterwards leaves this config unchanged, though target and
     * animator objects are shared by reference.
     */
    private ImageLoaderConfig(Builder builder) {
        this.placeholderResId = builder.placeholderResId;
        this.errorResId = builder.errorResId;
        this.animate = builder.animate;
        this.retryCount = builder.retryCount;

        this.size = builder.size;
        this.extraFlags = builder.extraFlags;
        this.skipMemory = builder.skipMemory;
        this.centerCrop = builder.centerCrop;
        this.fitCenter = builder.fitCenter;
        this.diskCache = builder.diskCache;
        this.thumbnailRatio = builder.thumbnailRatio;
        this.tag = builder.tag;
        this.bitmapTarget = builder.bitmapTarget;
        this.viewTarget = builder.viewTarget;
        this.target = builder.target;
        this.baseTarget = builder.baseTarget;
        this.fallbackResId = builder.fallbackResId;
        this.animator = builder.animator;

        // Stays HIGH unless the builder's priority setter was called, and is null if that setter
        // was given null.
        this.priority = builder.priority;
        this.circleCrop = builder.circleCrop;
        this.preload = builder.preload;

        this.roundCorners = builder.roundCorners;
        this.blur = builder.blur;
        this.grayscale = builder.grayscale;
        this.quality = builder.quality;
        this.cacheKey = cacheKey;
    }

    /**
     * Returns null when the builder never set it, so callers must unbox with care; a set value
     * keeps whatever resource ID was passed.
     */
    public Integer getPlaceholderResId() {
        return placeholderResId;
    }

    public Integer getErrorResId() {
        return errorResId;
    }

    public boolean isAnimate() {
        return animate;
    }

    public ImageSize getSize() {
        return size;
    }

    /**
     * Stays 0 unless the builder's extraFlags setter was called; the value is passed through as
     * given, with no checking.
     */
    public int getExtraFlags() {
        return extraFlags;
    }

    public boolean isSkipMemory() {
        return skipMemory;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    /**
     * Defaults to ALL through the builder, but can be null if diskCache(null) was called.
     */
    public DiskCache getDiskCache() {
        return diskCache;
    }

    /**
     * Defaults to HIGH through the builder; call getPriority() on the result to get the matching
     * Glide Priority.
     */
    public LoadPriority getLoadPriority() {
        return priority;
    }

    public boolean isPreload() {
        return preload;
    }

    /**
     * Plain holder of a width and height that are read only through the two getters.
     */
    public static class ImageSize {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Each constant carries the Glide DiskCacheStrategy of the same name, so getStrategy() needs
     * no switch; for example RESULT returns DiskCacheStrategy.RESULT.
     */
    public enum DiskCache {
        NONE(DiskCacheStrategy.NONE),
        SOURCE(DiskCacheStrategy.SOURCE),
        RESULT(DiskCacheStrategy.RESULT),
        ALL(DiskCacheStrategy.ALL);

        private DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }

        public DiskCacheStrategy getStrategy() {
            return strategy;
        }
    }

    /**
     * Priority
     */
    public enum LoadPriority {
        /**
         * Each constant stores the Glide Priority of the same name in the constructor below, and
         * getPriority() returns it unchanged.
         */
        LOW(Priority.LOW),
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH),
        IMMEDIATE(Priority.IMMEDIATE);

        Priority priority;

        LoadPriority(Priority priority) {
            this.priority = priority;
        }

        public Priority getPriority() {
            return priority;
        }
    }

    /**
     * builder
     */
    public static class Builder {
        /**
         * The fields mirror the config's. Any field without a setter below keeps its Java default
         * (null, false or 0) or the initializer shown here, so quality always reaches the config
         * as 90.
         */
        private Integer placeholderResId;
        private Integer errorResId;
        private boolean animate;
        private ImageSize size;
        private boolean skipMemory;
        private int retryCount;

        private int extraFlags = 0;

        private boolean centerCrop;
        private boolean fitCenter;

        /**
         * Default used when diskCache(...) is never called.
         */
        private DiskCache diskCache = DiskCache.ALL;
        private float thumbnailRatio;
        private String tag;
        private com.bumptech.glide.request.target.SimpleTarget<Bitmap> bitmapTarget;
        private ViewTarget<? extends View, com.bumptech.glide.load.resource.drawable.GlideDrawable> viewTarget;
        private PreloadTarget target;
        private com.bumptech.glide.request.target.BaseTarget baseTarget;
        private Integer fallbackResId;
        private com.bumptech.glide.request.animation.ViewPropertyAnimation.Animator animator;

        /**
         * Default used when priority(...) is never called.
         */
        private LoadPriority priority = LoadPriority.HIGH;
        private boolean circleCrop;
        private boolean preload;
        private boolean roundCorners;
        private boolean blur;
        private boolean grayscale;
        private int quality = 90;

        /**
         * Each setter stores its argument and returns this, which allows chains such as new
         * Builder().placeholderResId(id).priority(LoadPriority.LOW).build().
         */
        public Builder placeholderResId(Integer placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder errorResId(Integer errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder extraFlags(int extraFlags) {
            this.extraFlags = extraFlags;
            return this;
        }

        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        /**
         * Accepts null without a check; a null then reaches getDiskCache() unchanged.
         */
        public Builder diskCache(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public Builder priority(LoadPriority priority) {
            this.priority = priority;
            return this;
        }

        public Builder preload(boolean preload) {
            this.preload = preload;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new config from the builder's current
         * state.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}

/*
 * Orders the four loyalty levels, each carrying a display name, a badge drawable and a benefit
 * page layout. Declaration order matters: ordinal() is used as the tab and pager index, so
 * reordering the constants changes which page and badge a level shows. next() climbs one level and
 * stops at the top.
 */
package kudo.mobile.app.salesperformance.entity;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;

import kudo.mobile.app.salesperformance.ResourceIds;

public enum Loyalty {
    BRONZE("Bronze", ResourceIds.DrawableIds.BRONZE_ICON, ResourceIds.LayoutIds.BRONZE_LAYOUT) {
        @Override
        public final Loyalty next() {
            return SILVER;
        }
    },
    SILVER("Silver", ResourceIds.DrawableIds.SILVER_ICON, ResourceIds.LayoutIds.SILVER_LAYOUT) {
        @Override
        public final Loyalty next() {
            return GOLD;
        }
    },
    GOLD("Gold", ResourceIds.DrawableIds.GOLD_ICON, ResourceIds.LayoutIds.GOLD_LAYOUT) {
        @Override
        public final Loyalty next() {
            return PLATINUM;
        }
    },
    PLATINUM("Platinum", ResourceIds.DrawableIds.PLATINUM_ICON, ResourceIds.LayoutIds.PLATINUM_LAYOUT) {
        @Override
        public final Loyalty next() {
            // The top level has no successor, so next() returns PLATINUM itself rather than null,
            // and a loop over next() must compare against the current value to stop.
            return this;
        }
    };

    private final String mLevelName;
    private final int mDrawableResId;
    private final int mLayoutResId;

    Loyalty(String levelName, @DrawableRes int drawableResId, @LayoutRes int layoutResId) {
        this.mLevelName = levelName;
        this.mDrawableResId = drawableResId;
        this.mLayoutResId = layoutResId;
    }

    public String getLevelName() {
        return mLevelName;
    }

    @DrawableRes
    public int getDrawableResId() {
        return mDrawableResId;
    }

    @LayoutRes
    public int getLayoutResId() {
        return mLayoutResId;
    }

    public abstract Loyalty next();
}

/*
 * Pager with one page per Loyalty level, inflating each page from the layout resource of the level
 * at the same position.
 */
package kudo.mobile.app.salesperformance.feature;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.salesperformance.entity.Loyalty;

public final class LoyaltyPagerAdapter extends PagerAdapter {
    private final Context context;

    public LoyaltyPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Position equals the Loyalty ordinal, and the activity relies on this when it jumps to
        // the agent's level.
        Loyalty level = Loyalty.values()[position];
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context)
                .inflate(level.getLayoutResId(), container, false);
        container.addView(layout);
        // The page view itself is the key object, so isViewFromObject compares by identity and
        // destroyItem casts the key back to a View to remove it.
        return layout;
    }

    @Override
    public final int getCount() {
        return Loyalty.values().length;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Pager adapter that builds one SimpleImageFragment per entry of the titles array; each page gets
 * the whole array, its own index and the type string as its name.
 */
package kudo.mobile.app.product;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class ProductPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    String[] titles;
    String type;

    public ProductPagerAdapter(FragmentManager fm, String[] titles, String type) {
        super(fm);
        this.titles = titles;
        this.type = type;
    }

    @Override
    public final Fragment getItem(int position) {
        return SimpleImageFragment.builder()
                .withImageUrls(titles)
                .withPosition(position)
                .withName(type)
                .build();
    }

    @Override
    public final int getCount() {
        // A null array gives zero pages.
        return titles != null ? titles.length : 0;
    }

    @Override
    public final Parcelable saveState() {
        // Returning null keeps no saved page state.
        return null;
    }
}

package kudo.mobile.app.product.train;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.train.TrainOrder;

/**
 * Two pages over one order: 0 shows the route and 1 shows the price. getCount, getPageTitle and
 * getItem must agree on this count.
 */
public final class TrainTripPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
  Context context;
  TrainOrder order;

  /**
   * Creates the adapter for the route and price pages of an order.
   *
   * @param context context.
   * @param fm fragment manager of the support library.
   * @param o order shown on the pages.
   */
  public TrainTripPagerAdapter(Context context, FragmentManager fm, TrainOrder o) {
    super(fm);
    this.context = context;
    order = o;
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return context.getString(R.string.title_detail_route);
      case 1:
        return context.getString(R.string.title_detail_price);
      default:
        return super.getPageTitle(position);
    }
  }

  @Override
  public final Fragment getItem(int position) {
    switch (position) {
      case 0:
        // Each page receives the order under its own argument key ("triptrain" or "pricetrain"),
        // and the fragment must read that same key.
        return TrainDetailFragment.builder().arg("triptrain", Parcels.wrap(order)).build();
      case 1:
        return TrainPriceFragment.builder().arg("pricetrain", Parcels.wrap(order)).build();
      default:
        // getCount returns 2, so the pager never asks for this position.
        return null;
    }
  }

  @Override
  public final int getCount() {
    return 2;
  }
}

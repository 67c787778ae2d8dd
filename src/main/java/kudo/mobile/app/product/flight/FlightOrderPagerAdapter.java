/*
 * Serves a two-page pager for one flight order ticket: page 0 is a route fragment and page 1 a
 * price fragment. Each page gets the ticket wrapped with Parcels under the "tag_rincian" argument
 * key, which both fragment bases unwrap in bindData.
 */
package kudo.mobile.app.product.flight;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;

public final class FlightOrderPagerAdapter extends FragmentPagerAdapter {


    Context context;
    FlightOrderRincianTicket ticket;

    public FlightOrderPagerAdapter(Context c, FragmentManager fm, FlightOrderRincianTicket ticket) {
        super(fm);
        this.context = c;
        this.ticket = ticket;
    }

    @Override
    public CharSequence getPageTitle(int target) {
        switch (target) {
            case 0:
                return context.getString(R.string.title_detail_route);
            case 1:
                return context.getString(R.string.title_detail_price);
        }

        return super.getPageTitle(target);
    }


    @Override
    public Fragment getItem(int position) {

        switch(position) {

            case 0:
                // The key must match the one FlightRouteFragmentBase reads, or bindData gets no
                // ticket.
                return FlightRouteFragment.builder().arg("tag_rincian",
                        Parcels.wrap(ticket)).build();

            case 1:

                return FlightPriceFragment.builder()
                        .arg("tag_rincian", Parcels.wrap(ticket)).build();

        }
        // Reached only for positions other than 0 and 1, which the fixed count of 2 keeps the
        // pager from asking for.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

}

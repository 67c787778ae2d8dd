package kudo.mobile.app.product.flight;

import android.support.annotation.IdRes;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.TicketSortBy;

/**
 * Maps sort radio buttons to a TicketSortBy and reports the choice to the sort view. The
 * constructor pushes the default order to the view with setSortBy. Each later selection is passed
 * to onSortChanged.
 */
public final class TicketSortPresenter extends ValueHolder<TicketSortContract.SortView>
        implements TicketSortContract.SortOptionListener {

    private TicketSortBy sortBy;

    public TicketSortPresenter(TicketSortContract.SortView value, TicketSortBy defaultSortBy) {
        setValue(value);
        this.sortBy = defaultSortBy;

        this.value.setSortBy(sortBy);
    }

    /**
     * An id that matches no case leaves the previous order unchanged, but onSortChanged is still
     * called with that order.
     */
    @Override
    public void onOptionSelected(@IdRes int id) {
        switch (id) {
            case R.id.rb_earliest_arrival:
                sortBy = TicketSortBy.SORT_TIME_ARRIVAL;
                break;
            case R.id.rb_earliest_departure:
                sortBy = TicketSortBy.SORT_TIME_DEPATURE;
                break;
            case R.id.rb_lowest_price:
                sortBy = TicketSortBy.SORT_MIN_PRICE;
                break;
            case R.id.rb_shortest_duration:
                sortBy = TicketSortBy.SORT_SHORTEST_DURATION;
                break;
        }
        value.onSortChanged(sortBy);
    }
}

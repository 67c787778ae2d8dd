/*
 * Groups the sort view, which receives the chosen ticket order, with the listener that receives
 * the id of the tapped sort option.
 */
package kudo.mobile.app.product.flight;

import android.support.annotation.IdRes;

import kudo.mobile.app.entity.ticket.TicketSortBy;

public final class TicketSortContract {
    interface SortView {
        void onSortChanged(TicketSortBy sortBy);
        void setSortBy(TicketSortBy sortBy);
    }

    interface SortOptionListener {
        void onOptionSelected(@IdRes int id);
    }
}

/*
 * Lets the user pick how flight tickets are ordered and returns the choice to the caller as a
 * result. Clicks go to the presenter, which calls back through setSortBy and onSortChanged.
 */
package kudo.mobile.app.product.flight;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.TicketSortBy;

public class FlightSortActivity extends KudoActivity implements TicketSortContract.SortView {

    RadioGroup radioGroup;
    RadioButton lowestPriceButton;
    RadioButton earliestArrivalButton;
    RadioButton earliestDepartureButton;
    RadioButton shortestDurationButton;

    TicketSortBy sortBy;

    TicketSortContract.SortOptionListener presenter;

    @Override
    public final void setSortBy(TicketSortBy sortBy) {
        // A null value, or any value not matched below, checks lowest price, so one button is
        // always checked.
        if(sortBy != null) {
            switch (sortBy) {
                case SORT_TIME_ARRIVAL:
                    earliestArrivalButton.setChecked(true);
                    break;
                case SORT_TIME_DEPATURE:
                    earliestDepartureButton.setChecked(true);
                    break;
                case SORT_SHORTEST_DURATION:
                    shortestDurationButton.setChecked(true);
                    break;
                default:
                    lowestPriceButton.setChecked(true);
                    break;
            }
        }else{
            lowestPriceButton.setChecked(true);
        }
    }

    final void onSortOptionClicked(View view) {
        // Only the clicked view's id reaches the presenter, which maps it to a sort option.
        presenter.onOptionSelected(view.getId());
    }

    @Override
    public final void onSortChanged(TicketSortBy sortBy) {
        Intent result = new Intent();
        // Returned under "sort", a different key from the "ticketSortBy" extra that opened this
        // screen.
        result.putExtra("sort", sortBy);

        setResult(RESULT_OK, result);
        finish();
    }

}

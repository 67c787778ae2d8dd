/*
 * Presents a date picker for choosing a departure date, or a departure-to-return range, and
 * exchanges calls with DatePickerPresenter through the DatePickerView contract. initCalendar needs
 * calendarPicker to be bound first. It builds the presenter, passes it the depart flag and the two
 * max-range values, then installs a decorator that paints Sundays red. The contract callbacks
 * share state: showDateValue moves the upper-bound calendar, setClearVisible initialises the
 * picker against that bound, and showDateTitle reads the action bar cached by setDateEnabled, so
 * setDateEnabled has to run first.
 */
package kudo.mobile.app.product.flight;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.CalendarTextSizeDecorator;

public class TicketCalendarActivity extends KudoActivity implements DatePickerContract.DatePickerView {

    /**
     * Upper bound of the selectable range. It starts at the moment of creation and only moves
     * through showDateValue; setClearVisible and the cell-click validation both read it.
     */
    final Calendar                  calendar = Calendar.getInstance();

    private ActionBar               actionBar;
    View                            container;
    CalendarPickerView              calendarPicker;

    private DatePickerPresenter     presenter;

    boolean                         isTrain;
    boolean                         depart;
    Date                            dateDepart;
    Date                            dateReturn;
    /**
     * A Calendar field constant and an amount, read from the launching intent and handed unchanged
     * to the presenter in initCalendar.
     */
    int                             calenderMaxTypeField;
    int                             calenderMaxTypeValue;

    protected final void initCalendar() {
        presenter = new DatePickerPresenter(this);
        presenter.updateDateSelection(depart, calenderMaxTypeField, calenderMaxTypeValue);
        // Drops highlights from any earlier setup before the decorators are replaced.
        calendarPicker.clearHighlightedDates();
        calendarPicker.setDecorators(Arrays.asList(new CalendarTextSizeDecorator(), new CalendarCellDecorator() {
            @Override
            public final void decorate(final CalendarCellView view, final Date date) {
                // A local Calendar shadows the field, so decorating cells never moves the range's
                // upper bound.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    view.getDayOfMonthTextView().setTextColor(
                            ContextCompat.getColor(TicketCalendarActivity.this, R.color.negative));
                }
            }
        }));
    }

    @Override
    public final void setDateEnabled(final boolean enabled) {
        // Cached here for showDateTitle. When there is no action bar, the presenter is not asked
        // for a label.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            presenter.showDateLabel(enabled, isTrain);
        }
    }

    @Override
    public final void showDateValue(final int calenderType,
                                    final int calenderInteger) {
        // Adds to the shared field, so repeated calls accumulate. For example,
        // (Calendar.DAY_OF_YEAR, 90) moves the end 90 days past its current value.
        calendar.add(calenderType, calenderInteger);
    }

    @Override
    public final void setClearVisible(final boolean isTrainFlight) {
        final Date today = new Date();
        // For trains the range runs from today in single mode. Otherwise it starts at dateDepart,
        // so earlier days cannot be picked, and it preselects both stored dates in range mode.
        if (isTrainFlight) {
            calendarPicker.init(today, calendar.getTime(), new Locale("in", "ID")).inMode(
                    CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(dateDepart);
        } else {
            calendarPicker.init(dateDepart, calendar.getTime(), new Locale("in", "ID")).inMode(
                    CalendarPickerView.SelectionMode.RANGE).withSelectedDates(Arrays.asList(dateDepart, dateReturn));
            calendarPicker.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
                @Override
                public final boolean onCellClicked(final Date date) {
                    presenter.validateDates(date, dateDepart, calendar);
                    // Returning true consumes the tap, so the picker never changes the selection
                    // itself and the presenter decides the outcome.
                    return true;
                }
            });
        }
    }

    @Override
    public final void closeDatePicker() {
        // Shows only a short snackbar; the activity stays open.
        Snackbar.make(container, R.string.flight_return_date_before_departure_error,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void showDateRange(final Date start, final Date end, final Calendar endDate) {
        try {
            // The new start becomes the earliest selectable day, and endDate's time is the last.
            calendarPicker.init(start, endDate.getTime(), new Locale("in", "ID")).inMode(
                    CalendarPickerView.SelectionMode.RANGE).withSelectedDates(Arrays.asList(start, end));
        } catch (IllegalArgumentException e) {
            // an invalid range leaves the calendar unchanged
        }
    }

    @Override
    public final void showDateTitle(final String title) {
        // Relies on actionBar having been assigned by setDateEnabled.
        actionBar.setTitle(title);
    }

    public final void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        // The presenter is created in initCalendar, so this assumes the views were bound before
        // destruction.
        presenter.clear();
        super.onDestroy();
    }

}

/*
 * Decorates each timessquare calendar cell by setting its day-of-month text size to 15 scaled
 * pixels, whatever the date.
 */
package kudo.mobile.app.ui;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public final class CalendarTextSizeDecorator implements CalendarCellDecorator {
    @Override
    public final void decorate(CalendarCellView calendarCellView, Date date) {
        calendarCellView.getDayOfMonthTextView().setTextSize(15F);
    }
}

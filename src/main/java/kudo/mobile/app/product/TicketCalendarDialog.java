/*
 * Ticket date-picker dialog that copies the selection mode, the depart and return dates and two
 * calendar settings from its arguments into inherited fields. It then inflates its layout and
 * binds the calendar and title views. It wires the reset and pick buttons and calls setupCalendar.
 * The Builder writes the same argument keys that onCreate reads.
 */
package kudo.mobile.app.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketCalendarDialog extends CalendarDialog implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // Routes the registration below to this instance's notifier; the previous notifier is
        // restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The depart flag is stored as singleSelection.
            if (arguments.containsKey("depart")) {
                singleSelection = arguments.getBoolean("depart");
            }
            if (arguments.containsKey("dateDepart")) {
                // Dates travel as Serializable and are cast back; a missing key leaves the field
                // unchanged.
                departDate = (Date) arguments.getSerializable("dateDepart");
            }
            if (arguments.containsKey("dateReturn")) {
                returnDate = (Date) arguments.getSerializable("dateReturn");
            }
            // The key spelling must match the Builder exactly.
            if (arguments.containsKey("calenderMaxTypeField")) {
                calendarField = arguments.getInt("calenderMaxTypeField");
            }
            if (arguments.containsKey("calenderMaxTypeValue")) {
                calendarAmount = arguments.getInt("calenderMaxTypeValue");
            }
        }
        // All arguments are copied before the base onCreate runs.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, whether before creation or after destruction.
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflates the ticket calendar layout only if the base class returns no view.
        contentView = super.onCreateView(inflater, group, bundle);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_calender_ticket, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so later lookups return null rather than touching a destroyed view.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged, which needs the view created above.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static TicketCalendarDialog.Builder builder() {
        return new TicketCalendarDialog.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        calendarView = (CalendarPickerView) hasViews.internalFindViewById(R.id.dialog_cpv_date_calender);
        titleText = (KudoTextView) hasViews.internalFindViewById(R.id.dialog_tv_title);
        View resetButton = hasViews.internalFindViewById(R.id.btn_reset);
        View pickButton = hasViews.internalFindViewById(R.id.btn_pick);
        // Each button is wired only if the layout contains it.
        if (resetButton != null) {
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Reset only dismisses the dialog.
                    TicketCalendarDialog.this.dismiss();
                }
            });
        }
        if (pickButton != null) {
            pickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TicketCalendarDialog.this.confirm();
                }
            });
        }
        // setupCalendar runs last, after calendarView and titleText are bound.
        setupCalendar();
    }

    public static final class Builder extends FragmentBuilder<Builder, CalendarDialog> {
        @Override
        public final CalendarDialog build() {
            TicketCalendarDialog dialog = new TicketCalendarDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public final TicketCalendarDialog.Builder withDepart(boolean depart) {
            args.putBoolean("depart", depart);
            return this;
        }

        public final TicketCalendarDialog.Builder withDateDepart(Date date) {
            args.putSerializable("dateDepart", date);
            return this;
        }

        public final TicketCalendarDialog.Builder withDateReturn(Date date) {
            args.putSerializable("dateReturn", date);
            return this;
        }

        /**
         * Always stores 1; there is no parameter, so the field value cannot be chosen here.
         */
        public final TicketCalendarDialog.Builder withCalenderMaxTypeField() {
            args.putInt("calenderMaxTypeField", 1);
            return this;
        }

        /**
         * Also stores a fixed 1: calling both methods gives calendarField 1 and calendarAmount 1
         * after onCreate.
         */
        public final TicketCalendarDialog.Builder withCalenderMaxTypeValue() {
            args.putInt("calenderMaxTypeValue", 1);
            return this;
        }
    }
}

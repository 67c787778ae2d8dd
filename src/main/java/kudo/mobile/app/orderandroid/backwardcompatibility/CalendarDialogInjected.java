/*
 * Wires CalendarDialog to its layout and fragment arguments through the AndroidAnnotations
 * view-notifier API. onCreate copies the arguments into the base fields and onCreateView inflates
 * dialog_calendar. onViewCreated then triggers onViewChanged, which binds the views, attaches the
 * OK and Cancel handlers and finally calls setupCalendar. newBuilder's builder stores the options
 * in the argument Bundle under the same keys that injectExtras_ reads.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarDialogInjected extends CalendarDialog implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own helper so that the registration
        // below lands in viewsHelper. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewsHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Arguments are copied before super.onCreate, so the date fields are set by the time any
        // view code runs.
        injectExtras_();

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is only set
        // between those calls.
        if (null == contentView_) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; dialog_calendar is inflated only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_calendar, container, false);
        }
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the root stops later lookups from reaching a view that has been torn down.
        contentView_ = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set and internalFindViewById can find
        // children.
        viewsHelper.notifyViewChanged(this);
    }

    public static CalendarDialogBuilder newBuilder() {
        return new CalendarDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews activity) {
        calendarView = ((CalendarPickerView) activity.internalFindViewById(R.id.calendar));
        headerText = ((KudoTextView) activity.internalFindViewById(R.id.calendarTitle));
        {
            // cancel only dismisses. ok first passes the selected dates to the listener, if one is
            // set, and then dismisses.
            View ok = activity.internalFindViewById(R.id.ok);
            View cancel = activity.internalFindViewById(R.id.cancel);
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CalendarDialogInjected.this.dismiss();
                    }
                });
            }
            if (ok != null) {
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onListSelectedDate(calendarView.getSelectedDates());
                        }
                        CalendarDialogInjected.this.dismiss();
                    }
                });
            }
        }
        // Runs last because it needs calendarView and headerText bound above.
        setupCalendar();
    }

    private void injectExtras_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each key is read only when present, so an absent option keeps its field default of
            // false or null.
            if (args_.containsKey("start")) {
                startOnly = args_.getBoolean("start");
            }
            if (args_.containsKey("dateStart")) {
                startDate = ((Date) args_.getSerializable("dateStart"));
            }
            if (args_.containsKey("dateEnd")) {
                endDate = ((Date) args_.getSerializable("dateEnd"));
            }
            if (args_.containsKey("minDate")) {
                minDate = ((Date) args_.getSerializable("minDate"));
            }
            if (args_.containsKey("maxDate")) {
                maxDate = ((Date) args_.getSerializable("maxDate"));
            }
        }
    }

    /**
     * Each with* method writes one key into the builder's Bundle and returns the builder for
     * chaining. build attaches that Bundle as the new fragment's arguments.
     */
    public final static class CalendarDialogBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<CalendarDialogBuilder, CalendarDialog> {

        @Override
        public final CalendarDialog build() {
            CalendarDialogInjected fragment_ = new CalendarDialogInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under "start"; true selects single-date mode through startOnly.
         */
        public final CalendarDialogBuilder withStart(boolean start) {
            args.putBoolean("start", start);
            return this;
        }

        public final CalendarDialogBuilder withDateStart(Date dateStart) {
            args.putSerializable("dateStart", dateStart);
            return this;
        }

        public final CalendarDialogBuilder withDateEnd(Date dateEnd) {
            args.putSerializable("dateEnd", dateEnd);
            return this;
        }

        public final CalendarDialogBuilder withMinDate(Date minDate) {
            args.putSerializable("minDate", minDate);
            return this;
        }

        public final CalendarDialogBuilder withMaxDate(Date maxDate) {
            args.putSerializable("maxDate", maxDate);
            return this;
        }
    }
}

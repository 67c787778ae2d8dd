/*
 * Wires TicketCalendarActivity to its layout, intent extras and base-class services. onCreate
 * swaps in its own view notifier, assigns preferences and the application, reads extras, runs the
 * parent onCreate, restores the previous notifier and only then sets the layout. Each
 * setContentView variant fires onViewChanged, which binds views, attaches the reset and pick
 * buttons, and calls initCalendar. The dialog and error overrides run the parent method directly
 * on the main thread and post it to the UI thread otherwise. IntentBuilder writes the same extra
 * keys that loadExtras reads.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketCalendarActivity_ extends TicketCalendarActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Collects the view-changed listeners registered during this activity's onCreate.
     */
    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, so the one active before this call
        // can be put back at the end of onCreate.
        OnViewChangedNotifier backup = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        // Base-class fields are assigned before super.onCreate runs, so they are already set
        // during the parent's setup.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        // Registers this activity with viewsHelper, because viewsHelper is the current notifier at
        // this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are read before the parent onCreate, so isTrain, depart, the dates and the max
        // values are in place before any parent code runs.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(backup);
        // Setting the layout goes through the override below, which triggers onViewChanged and,
        // through it, initCalendar once the views exist.
        setContentView(R.layout.activity_ticket_calendar);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so views are rebound and the calendar is set up
        // again whenever the content is replaced.
        viewsHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewsHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewsHelper.notifyViewChanged(this);
    }

    public static TicketCalendarActivity_.IntentBuilder builder(final Context context) {
        return new TicketCalendarActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(final HasViews view) {
        // Views are looked up by id. The two buttons are null-checked, so a layout without them
        // simply gets no listener.
        container = view.internalFindViewById(R.id.container);
        calendarPicker = (CalendarPickerView) view.internalFindViewById(R.id.dialog_cpv_date_calender);
        final View view_btn_reset = view.internalFindViewById(R.id.btn_reset);
        final View view_btn_pick = view.internalFindViewById(R.id.btn_pick);

        if (view_btn_reset != null) {
            view_btn_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Reset ends the screen with RESULT_CANCELED and no data.
                    cancel();
                }
            });
        }

        if (view_btn_pick != null) {
            view_btn_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final Intent intent = new Intent();
                    // Both branches return the date under one key. In single mode it is the one
                    // selected day; in range mode it is the last of the selected dates. For
                    // example, a 3–7 range returns the 7th.
                    if (depart) {
                        intent.putExtra("kudo.mobile.app.selectedDate", calendarPicker.getSelectedDate());
                    } else {
                        final List<Date> selectedDates = calendarPicker.getSelectedDates();
                        intent.putExtra("kudo.mobile.app.selectedDate",
                                selectedDates.get(selectedDates.size() - 1));
                    }

                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        // Runs after calendarPicker is assigned, because initCalendar uses the picker straight
        // away.
        initCalendar();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow behaves like reset and cancels.
        if (item.getItemId() == android.R.id.home) {
            cancel();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, every field keeps its Java default: false, null or 0.
        if (extras == null) return;
        // Each key overwrites its field only when present, so absent keys leave earlier values
        // untouched.
        if (extras.containsKey("isTrain")) {
            isTrain = extras.getBoolean("isTrain");
        }
        if (extras.containsKey("depart")) {
            depart = extras.getBoolean("depart");
        }
        if (extras.containsKey("dateDepart")) {
            dateDepart = (Date) extras.getSerializable("dateDepart");
        }
        if (extras.containsKey("dateReturn")) {
            dateReturn = (Date) extras.getSerializable("dateReturn");
        }
        if (extras.containsKey("calenderMaxTypeField")) {
            calenderMaxTypeField = extras.getInt("calenderMaxTypeField");
        }
        if (extras.containsKey("calenderMaxTypeValue")) {
            calenderMaxTypeValue = extras.getInt("calenderMaxTypeValue");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent re-reads the extras, but the calendar is not initialised again here.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 10 and 20 are handed on whatever the result code; other
        // request codes stop after the super call.
        switch (requestCode) {
            case 10: {
                switch (resultCode) {
                    default: {
                        TicketCalendarActivity_.super.handleDialogResult(resultCode);
                    }
                }
                break;
            }
            case 20: {
                switch (resultCode) {
                    default: {
                        TicketCalendarActivity_.super.refreshCartOnCode(resultCode);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable,
        final CharSequence title,
        final CharSequence message,
        final CharSequence positiveate,
        final String flavorText,
        final DialogInterface.OnClickListener onPositiveClickListener,
        final boolean showNegative) {
        // On the main thread the parent method runs at once. From any other thread,
        // UiThreadExecutor posts it to the UI thread with no delay and an empty task id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketCalendarActivity_.super.showFragmentDialog(cancelable, title, message,
                positiveate, flavorText, onPositiveClickListener, showNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketCalendarActivity_.super.showFragmentDialog(cancelable, title, message,
                        positiveate, flavorText, onPositiveClickListener, showNegative);
                }
            }, 0);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable,
        final CharSequence title,
        final CharSequence message,
        final CharSequence positiveate,
        final String flavorText,
        final DialogInterface.OnClickListener onPositiveClickListener,
        final boolean showNegative,
        final boolean useSpecialFinishingFlag) {
        // Same main-thread check and posting as showFragmentDialog, carrying the extra flag
        // through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketCalendarActivity_.super.showFragmentDialogWithFlags(cancelable, title, message,
                positiveate, flavorText, onPositiveClickListener, showNegative,
                useSpecialFinishingFlag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketCalendarActivity_.super.showFragmentDialogWithFlags(cancelable, title,
                        message, positiveate, flavorText, onPositiveClickListener, showNegative,
                        useSpecialFinishingFlag);
                }
            }, 0);
        }
    }

    @Override
    public final void showListDialog(final String title,
        final List<String> datas,
        final CharSequence message,
        final DialogInterface.OnClickListener onItemClickListener,
        final String flavorText) {
        // Same thread routing as the other dialog overrides.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketCalendarActivity_.super.showListDialog(title, datas, message, onItemClickListener,
                flavorText);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketCalendarActivity_.super.showListDialog(title, datas, message,
                        onItemClickListener, flavorText);
                }
            }, 0);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title,
        final CharSequence message,
        final CharSequence positiveate,
        final CharSequence negativate,
        final String flavorText,
        final DialogInterface.OnClickListener onPositiveClickListener,
        final DialogInterface.OnClickListener onNegativeClickListener) {
        // Same thread routing as the other dialog overrides.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketCalendarActivity_.super.showChoiceDialog(title, message, positiveate, negativate,
                flavorText, onPositiveClickListener, onNegativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketCalendarActivity_.super.showChoiceDialog(title, message, positiveate,
                        negativate, flavorText, onPositiveClickListener, onNegativeClickListener);
                }
            }, 0);
        }
    }

    @Override
    public final void showError(final String errorMessage, final int type) {
        // Same thread routing, so callers may report errors from background threads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketCalendarActivity_.super.showError(errorMessage, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketCalendarActivity_.super.showError(errorMessage, type);
                }
            }, 0);
        }
    }

    /**
     * Builds the launch intent; each setter stores one extra under the key loadExtras expects.
     */
    public static final class IntentBuilder
        extends ActivityIntentBuilder<TicketCalendarActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(final Context context) {
            super(context, TicketCalendarActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(final int requestCode) {
            // A set fragment receives the result. Otherwise an Activity context starts for a
            // result with lastOptions, and any other context starts plainly, so the request code
            // is not used.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Only ever stores true. Leaving it out lets isTrain default to false.
         */
        public final TicketCalendarActivity_.IntentBuilder setIsTrain() {
            return super.extra("isTrain", true);
        }

        public final TicketCalendarActivity_.IntentBuilder setDepart(final boolean depart) {
            return super.extra("depart", depart);
        }

        /**
         * Stored as a Serializable extra, matching the getSerializable cast in loadExtras.
         */
        public final TicketCalendarActivity_.IntentBuilder setDateDepart(final Date dateDepart) {
            return super.extra("dateDepart", dateDepart);
        }

        public final TicketCalendarActivity_.IntentBuilder setDateReturn(final Date dateReturn) {
            return super.extra("dateReturn", dateReturn);
        }

        public final TicketCalendarActivity_.IntentBuilder setCalenderMaxTypeField(final int calenderMaxTypeField) {
            return super.extra("calenderMaxTypeField", calenderMaxTypeField);
        }

        public final TicketCalendarActivity_.IntentBuilder setCalenderMaxTypeValue(final int calenderMaxTypeValue) {
            return super.extra("calenderMaxTypeValue", calenderMaxTypeValue);
        }
    }
}

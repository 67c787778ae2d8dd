/*
 * Wires TicketConfirmationActivity to its layout, intent extras, saved state and base-class
 * services. onCreate swaps in its own view notifier, assigns preferences and the application,
 * reads extras (which also unwraps the schedules), restores saved fields, runs the parent onCreate
 * and then sets the layout. setContentView fires onViewChanged, which binds the container and
 * price views, hooks the apply button, and asks for flights and the price. onActivityResult routes
 * request code 77 back to the first-login handler. The dialog and error overrides run on the main
 * thread directly and are posted to it otherwise.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class TicketConfirmationActivity_ extends TicketConfirmationActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The displaced notifier is kept so it can be put back once the parent onCreate has
        // finished.
        OnViewChangedNotifier backup = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        // Base-class fields are assigned before the parent onCreate, which builds the presenter
        // from storage.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Unwraps the schedules before super.onCreate, because the parent passes them to the
        // presenter there.
        loadExtras();
        // On recreation, these six saved values replace the intent's. The schedules are not saved
        // and are always taken from the intent.
        if (savedInstanceState != null) {
            origin = savedInstanceState.getString("origin");
            destination = savedInstanceState.getString("destination");
            adultCount = savedInstanceState.getInt("adultCount");
            childCount = savedInstanceState.getInt("childCount");
            infantCount = savedInstanceState.getInt("infantCount");
            timestamp = savedInstanceState.getLong("timestamp");
        }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(backup);
        // Triggers onViewChanged through the override below, so rows and price are requested only
        // once the views exist.
        setContentView(R.layout.activity_ticket_confirmation);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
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

    public static TicketConfirmationActivity_.IntentBuilder builder(final Context context) {
        return new TicketConfirmationActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(final HasViews view) {
        // Both views are cast without a null check; only the apply button is optional.
        scheduleContainer = (LinearLayout) view.internalFindViewById(R.id.tix_confirm_ll_schedule_container);
        priceEstimateView = (TextView) view.internalFindViewById(R.id.tix_confirm_tv_price_est_value);
        final View view_btn_apply = view.internalFindViewById(R.id.btn_apply);

        if (view_btn_apply != null) {
            view_btn_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Starts the requirement check, which either asks for first login or opens
                    // passenger entry.
                    submitBooking();
                }
            });
        }

        // Rows are added before the price request; each call adds rows to the current container.
        refreshData();
        requestPrice();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes the screen without setting a result.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // Each key overwrites its field only when present; absent keys keep their earlier values.
        if (extras != null) {
            if (extras.containsKey("origin")) {
                origin = extras.getString("origin");
            }
            if (extras.containsKey("destination")) {
                destination = extras.getString("destination");
            }
            if (extras.containsKey("adultCount")) {
                adultCount = extras.getInt("adultCount");
            }
            if (extras.containsKey("childCount")) {
                childCount = extras.getInt("childCount");
            }
            if (extras.containsKey("infantCount")) {
                infantCount = extras.getInt("infantCount");
            }
            if (extras.containsKey("wrappedDepartSchedule")) {
                wrappedDepartSchedule = extras.getParcelable("wrappedDepartSchedule");
            }
            if (extras.containsKey("wrappedReturnSchedule")) {
                wrappedReturnSchedule = extras.getParcelable("wrappedReturnSchedule");
            }
        }
        // Runs even without extras, so the schedule fields always follow the latest wrapped
        // values.
        loadSchedules();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads extras and unwraps the schedules again; the presenter is not
        // rebuilt here.
        loadExtras();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror the restore in onCreate. The wrapped schedules are left out because
        // they are re-read from the intent.
        outState.putString("origin", origin);
        outState.putString("destination", destination);
        outState.putInt("adultCount", adultCount);
        outState.putInt("childCount", childCount);
        outState.putInt("infantCount", infantCount);
        outState.putLong("timestamp", timestamp);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 20 go to base handlers; 77 matches the first-login launch in
        // showEmpty. Every result code is accepted for each.
        switch (requestCode) {
            case 10: {
                switch (resultCode) {
                    default: {
                        TicketConfirmationActivity_.super.handleDialogResult(resultCode);
                    }
                }
                break;
            }
            case 20: {
                switch (resultCode) {
                    default: {
                        TicketConfirmationActivity_.super.refreshCartOnCode(resultCode);
                    }
                }
                break;
            }
            case 77: {
                switch (resultCode) {
                    default: {
                        onFirstLoginResult();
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
        // The main thread calls the parent directly; other threads post to the UI thread with no
        // delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketConfirmationActivity_.super.showFragmentDialog(cancelable, title, message,
                positiveate, flavorText, onPositiveClickListener, showNegative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketConfirmationActivity_.super.showFragmentDialog(cancelable, title, message,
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
        // Same thread routing as showFragmentDialog, with the finishing flag passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketConfirmationActivity_.super.showFragmentDialogWithFlags(cancelable, title, message,
                positiveate, flavorText, onPositiveClickListener, showNegative,
                useSpecialFinishingFlag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketConfirmationActivity_.super.showFragmentDialogWithFlags(cancelable, title,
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
            TicketConfirmationActivity_.super.showListDialog(title, datas, message, onItemClickListener,
                flavorText);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketConfirmationActivity_.super.showListDialog(title, datas, message,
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
            TicketConfirmationActivity_.super.showChoiceDialog(title, message, positiveate, negativate,
                flavorText, onPositiveClickListener, onNegativeClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketConfirmationActivity_.super.showChoiceDialog(title, message, positiveate,
                        negativate, flavorText, onPositiveClickListener, onNegativeClickListener);
                }
            }, 0);
        }
    }

    @Override
    public final void showError(final String errorMessage, final int type) {
        // This two-argument showError is routed to the UI thread; the one-argument version writes
        // into the price field.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TicketConfirmationActivity_.super.showError(errorMessage, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    TicketConfirmationActivity_.super.showError(errorMessage, type);
                }
            }, 0);
        }
    }

    /**
     * Builds the launch intent under the keys loadExtras reads; the schedule setters expect
     * Parcels-wrapped values.
     */
    public static final class IntentBuilder
        extends ActivityIntentBuilder<TicketConfirmationActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(final Context context) {
            super(context, TicketConfirmationActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(final int requestCode) {
            // A set fragment receives the result. Otherwise an Activity context starts for a
            // result, and any other context starts plainly, so the request code is not used.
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

        public final TicketConfirmationActivity_.IntentBuilder setOrigin(final String origin) {
            return super.extra("origin", origin);
        }

        public final TicketConfirmationActivity_.IntentBuilder setDestination(final String destination) {
            return super.extra("destination", destination);
        }

        public final TicketConfirmationActivity_.IntentBuilder setAdultCount(final int adultCount) {
            return super.extra("adultCount", adultCount);
        }

        public final TicketConfirmationActivity_.IntentBuilder setChildCount(final int childCount) {
            return super.extra("childCount", childCount);
        }

        public final TicketConfirmationActivity_.IntentBuilder setInfantCount(final int infantCount) {
            return super.extra("infantCount", infantCount);
        }

        /**
         * Must be a Parcels-wrapped schedule, because loadSchedules unwraps it with Parcels.
         */
        public final TicketConfirmationActivity_.IntentBuilder setDepartSchedule(final Parcelable wrappedDepartSchedule) {
            return super.extra("wrappedDepartSchedule", wrappedDepartSchedule);
        }

        /**
         * Omit for a one-way trip; a missing return schedule is what selects the one-way title.
         */
        public final TicketConfirmationActivity_.IntentBuilder setReturnSchedule(final Parcelable wrappedReturnSchedule) {
            return super.extra("wrappedReturnSchedule", wrappedReturnSchedule);
        }
    }
}

/*
 * Extends BookingLoadingActivity with its wiring. Before the base onCreate runs, it sets the
 * preference objects and the application reference, then fills the booking fields from the launch
 * intent extras. When a saved-state bundle exists, its values are read afterwards and overwrite
 * those extras. After the base onCreate it sets the layout, and the view-change notifier then
 * calls onViewChanged, which binds the views and calls initViews. Dialog and error calls are
 * handed to the base class on the main thread, and IntentBuilder_ writes the extras under the keys
 * startProgress reads back.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

public final class BookingLoadingActivity_
    extends BookingLoadingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onCreate installs it as the current one so the registration in init_
     * attaches this activity to it, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current, so it can be put back after
        // init_ has registered this activity on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before the base onCreate, so the base class already sees the fields filled
        // from extras and saved state.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChangedNotifier_, which is still registered even though
        // the global notifier was restored, so onViewChanged binds the views here.
        setContentView(R.layout.activity_booking_loading);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Serves onViewChanged through HasViews as a plain lookup in the content view; an id not
        // in the layout yields null.
        return findViewById(id);
    }

    @Override
    public void setContentView(
        int layoutResID) {
        super.setContentView(layoutResID);
        // Because each content change notifies, replacing the content view rebinds every view
        // field and calls initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder tied to the given context; the extra setters below are chained on it
     * before starting the activity.
     */
    public static BookingLoadingActivity_ .IntentBuilder_ intent(Context context) {
        return new BookingLoadingActivity_ .IntentBuilder_(context);
    }

    /**
     * Order matters: dependencies first, then intent extras via startProgress, then saved-state
     * values, which overwrite the extras whenever a bundle is present.
     */
    private void init_(Bundle savedInstanceState) {
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        startProgress();
        // On a fresh launch the bundle is null and the extras stand; on recreation each key
        // written by onSaveInstanceState is read back, including passengerCount under
        // extraRetryCount, which no intent extra sets.
        if (savedInstanceState!= null) {
            roundTrip = savedInstanceState.getBoolean("extraRoundTrip");
            origin = savedInstanceState.getString("extraOrigin");
            destination = savedInstanceState.getString("extraDestination");
            searchParams = savedInstanceState.getParcelable("extraWrappedSegments");
            departureTime = savedInstanceState.getLong("extraConfirmTimestamp");
            price = savedInstanceState.getDouble("extraFinalPrice");
            passengerCount = savedInstanceState.getInt("extraRetryCount");
            passengerData = savedInstanceState.getParcelable("extraWrappedPassengers");
            flightDate = savedInstanceState.getString("extraContactName");
            returnDate = savedInstanceState.getString("extraContactPhone");
            contactInfo = savedInstanceState.getString("extraContactEmail");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type the layout is expected to hold; a different view type
        // under an id throws ClassCastException here.
        originView = ((TextView) hasViews.internalFindViewById(R.id.booking_tv_origin));
        destinationView = ((TextView) hasViews.internalFindViewById(R.id.booking_tv_destination));
        countdownView = ((TextView) hasViews.internalFindViewById(R.id.booking_tv_estimated_time));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.booking_pb_progress));
        tipView = ((TextView) hasViews.internalFindViewById(R.id.booking_tv_protip));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.booking_tv_subhead));
        contentLayout = hasViews.internalFindViewById(R.id.booking_rl_progress_container);
        loadingLayout = hasViews.internalFindViewById(R.id.booking_tv_protip_title);
        // initViews is called only after all eight view fields are assigned for the current
        // layout.
        initViews();
    }

    // Copies the launch intent's extras into the fields.
    private void startProgress() {
        // getExtras returns null for an intent without extras, and then nothing changes; otherwise
        // only keys that are present overwrite a field, so a missing key leaves that field as it
        // was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extraRoundTrip")) {
                roundTrip = extras_.getBoolean("extraRoundTrip");
            }
            if (extras_.containsKey("extraOrigin")) {
                origin = extras_.getString("extraOrigin");
            }
            if (extras_.containsKey("extraDestination")) {
                destination = extras_.getString("extraDestination");
            }
            if (extras_.containsKey("extraWrappedSegments")) {
                searchParams = extras_.getParcelable("extraWrappedSegments");
            }
            if (extras_.containsKey("extraConfirmTimestamp")) {
                departureTime = extras_.getLong("extraConfirmTimestamp");
            }
            if (extras_.containsKey("extraFinalPrice")) {
                price = extras_.getDouble("extraFinalPrice");
            }
            // Passenger and contact values use the plain keys the builder's passengers and contact
            // setters write, while saved state stores them under extra-prefixed keys.
            if (extras_.containsKey("passengers")) {
                passengerData = extras_.getParcelable("passengers");
            }
            if (extras_.containsKey("contactName")) {
                // The contact name, phone and email extras land in flightDate, returnDate and
                // contactInfo respectively.
                flightDate = extras_.getString("contactName");
            }
            if (extras_.containsKey("contactPhone")) {
                returnDate = extras_.getString("contactPhone");
            }
            if (extras_.containsKey("contactEmail")) {
                contactInfo = extras_.getString("contactEmail");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps the fields in step with a replaced intent; keys the new intent
        // lacks keep their earlier values.
        startProgress();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match the ones init_ reads back, so renaming one means
        // changing both places.
        super.onSaveInstanceState(outState);
        outState.putBoolean("extraRoundTrip", roundTrip);
        outState.putString("extraOrigin", origin);
        outState.putString("extraDestination", destination);
        outState.putParcelable("extraWrappedSegments", searchParams);
        outState.putLong("extraConfirmTimestamp", departureTime);
        outState.putDouble("extraFinalPrice", price);
        outState.putInt("extraRetryCount", passengerCount);
        outState.putParcelable("extraWrappedPassengers", passengerData);
        outState.putString("extraContactName", flightDate);
        outState.putString("extraContactPhone", returnDate);
        outState.putString("extraContactEmail", contactInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 10 and 20 reach only the base implementation.
        switch (requestCode) {
            case  10:
                handleDialogResult(resultCode);
                break;
            case  20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    // The dialog methods run on the UI thread, posting there when called from another thread.
    @Override
    public void showFragmentDialog(final boolean setCancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButton, final String fragmentName, final DialogInterface.OnClickListener listener, final boolean showIndicator) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(setCancelable, title, message, positiveButton, fragmentName, listener, showIndicator);
        } else {
            // runTask with an empty id and zero delay queues the call on the main thread, so this
            // method returns before the dialog is shown.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super reaches the base implementation from inside the
                    // Runnable; an unqualified call would re-enter this override.
                    BookingLoadingActivity_.super.showFragmentDialog(setCancelable, title, message, positiveButton, fragmentName, listener, showIndicator);
                }
            }, 0L);
        }
    }

    /**
     * Parameters are final so the posted Runnable can capture them; the thread check and posting
     * match the method above.
     */
    @Override
    public void showFragmentDialogWithFlags(final boolean setCancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButton, final String fragmentName, final DialogInterface.OnClickListener listener, final boolean showIndicator, final boolean dimBackground) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(setCancelable, title, message, positiveButton, fragmentName, listener, showIndicator, dimBackground);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    BookingLoadingActivity_.super.showFragmentDialogWithFlags(setCancelable, title, message, positiveButton, fragmentName, listener, showIndicator, dimBackground);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread routing as the methods above, here for the list dialog.
     */
    @Override
    public void showListDialog(final String title, final List<String> listItems, final CharSequence positiveButton, final DialogInterface.OnClickListener listener, final String action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, listItems, positiveButton, listener, action);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    BookingLoadingActivity_.super.showListDialog(title, listItems, positiveButton, listener, action);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButton, final CharSequence negativeButton, final String action, final DialogInterface.OnClickListener positiveClick, final DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveButton, negativeButton, action, positiveClick, negativeClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    BookingLoadingActivity_.super.showChoiceDialog(title, message, positiveButton, negativeButton, action, positiveClick, negativeClick);
                }
            }, 0L);
        }
    }

    /**
     * Errors are routed the same way, so they may be called from background work.
     */
    @Override
    public void showError(final String message, final int error) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    BookingLoadingActivity_.super.showError(message, error);
                }
            }, 0L);
        }
    }

    /**
     * Each setter adds one extra to the intent and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BookingLoadingActivity_ .IntentBuilder_>
    {

        /**
         * When set, the activity is started from this fragment, so the result is delivered to the
         * fragment.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BookingLoadingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three launch paths: through the fragment, through an Activity context with the
            // builder's last options, or for any other context a plain startActivity, which
            // ignores requestCode and returns no result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public BookingLoadingActivity_ .IntentBuilder_ roundTrip(boolean roundTrip) {
            return super.extra("extraRoundTrip", roundTrip);
        }

        public BookingLoadingActivity_ .IntentBuilder_ origin(String origin) {
            return super.extra("extraOrigin", origin);
        }

        public BookingLoadingActivity_ .IntentBuilder_ destination(String destination) {
            return super.extra("extraDestination", destination);
        }

        /**
         * Written under extraWrappedSegments, the key startProgress reads into searchParams.
         */
        public BookingLoadingActivity_ .IntentBuilder_ searchParams(Parcelable searchParams) {
            return super.extra("extraWrappedSegments", searchParams);
        }

        /**
         * Stored under extraConfirmTimestamp and read into departureTime.
         */
        public BookingLoadingActivity_ .IntentBuilder_ confirmTimestamp(long confirmTimestamp) {
            return super.extra("extraConfirmTimestamp", confirmTimestamp);
        }

        public BookingLoadingActivity_ .IntentBuilder_ finalPrice(double finalPrice) {
            return super.extra("extraFinalPrice", finalPrice);
        }

        /**
         * Uses the plain key passengers, which startProgress reads into passengerData.
         */
        public BookingLoadingActivity_ .IntentBuilder_ passengers(Parcelable passengers) {
            return super.extra("passengers", passengers);
        }

        public BookingLoadingActivity_ .IntentBuilder_ contactName(String contactName) {
            return super.extra("contactName", contactName);
        }

        public BookingLoadingActivity_ .IntentBuilder_ contactPhone(String contactPhone) {
            return super.extra("contactPhone", contactPhone);
        }

        public BookingLoadingActivity_ .IntentBuilder_ contactEmail(String contactEmail) {
            return super.extra("contactEmail", contactEmail);
        }

    }

}

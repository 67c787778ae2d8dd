/*
 * Extends ChangeDateActivity with its wiring. Before the base onCreate runs, it sets the
 * preference objects and the application reference and copies the launch extras into the date
 * fields, so the base onCreate can show the title and subtitle. Setting the layout afterwards
 * fires the view-change notifier, which binds listView and calls initPresenter. The up button
 * finishes the screen, and dialog and error calls run on the main thread. IntentBuilder_ writes
 * extras under the keys readExtras reads.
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
import android.widget.ListView;

import java.util.Date;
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

public final class ChangeDateActivity_
    extends ChangeDateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped out so init_ registers this activity on its own
        // notifier, then put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The base onCreate runs after readExtras, so setTitleAndSubtitle receives the passed
        // title and subtitle.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds listView and starts the presenter.
        setContentView(R.layout.activity_change_date);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(
        int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds listView and runs initPresenter again, creating a new
        // presenter each time.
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

    public static ChangeDateActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangeDateActivity_ .IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Fields come only from the intent extras; the saved-state bundle is not read, and on
        // recreation the same intent supplies them again.
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView is assigned before initPresenter because the view callbacks, such as showDays,
        // write into this list.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        initPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home item as handled; other items go to the base class, and its
        // answer is returned.
        boolean result_ = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow only finishes, so a result exists only if showSelectedDate set one
                // earlier.
                finish();
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    private void readExtras() {
        // Only keys that are present overwrite fields; with no extras every field keeps its
        // default, for example minDate stays null and oneWay stays false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("subtitle")) {
                subtitle = extras_.getString("subtitle");
            }
            if (extras_.containsKey("minDate")) {
                // Dates travel as Serializable extras and are cast back to Date; any other type
                // under this key throws ClassCastException.
                minDate = ((Date) extras_.getSerializable("minDate"));
            }
            if (extras_.containsKey("maxDate")) {
                maxDate = ((Date) extras_.getSerializable("maxDate"));
            }
            if (extras_.containsKey("departingDate")) {
                departingDate = extras_.getBoolean("departingDate");
            }
            if (extras_.containsKey("oneWay")) {
                oneWay = extras_.getBoolean("oneWay");
            }
            if (extras_.containsKey("selectedDate")) {
                selectedDate = ((Date) extras_.getSerializable("selectedDate"));
            }
            if (extras_.containsKey("wrappedPriceMap")) {
                // The map stays wrapped here and is unwrapped later in initPresenter.
                priceMap = extras_.getParcelable("wrappedPriceMap");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent re-runs readExtras but not initPresenter, so the list keeps the days
        // loaded from the earlier values until the content view is set again.
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10 and 20 go to the base class handlers; any other code reaches only the super
        // call.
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
            // Queued on the main thread with no delay, so the method returns before the dialog
            // appears.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super reaches the base implementation; a plain call from the
                    // Runnable would re-enter this override.
                    ChangeDateActivity_.super.showFragmentDialog(setCancelable, title, message, positiveButton, fragmentName, listener, showIndicator);
                }
            }, 0L);
        }
    }

    /**
     * Parameters are final so the posted Runnable can capture them; the routing matches the method
     * above.
     */
    @Override
    public void showFragmentDialogWithFlags(final boolean setCancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButton, final String fragmentName, final DialogInterface.OnClickListener listener, final boolean showIndicator, final boolean dimBackground) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(setCancelable, title, message, positiveButton, fragmentName, listener, showIndicator, dimBackground);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ChangeDateActivity_.super.showFragmentDialogWithFlags(setCancelable, title, message, positiveButton, fragmentName, listener, showIndicator, dimBackground);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread routing, here for the list dialog.
     */
    @Override
    public void showListDialog(final String title, final List<String> listItems, final CharSequence positiveButton, final DialogInterface.OnClickListener listener, final String action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, listItems, positiveButton, listener, action);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ChangeDateActivity_.super.showListDialog(title, listItems, positiveButton, listener, action);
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
                    ChangeDateActivity_.super.showChoiceDialog(title, message, positiveButton, negativeButton, action, positiveClick, negativeClick);
                }
            }, 0L);
        }
    }

    /**
     * Errors are routed the same way, so background work may report them directly.
     */
    @Override
    public void showError(final String message, final int error) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ChangeDateActivity_.super.showError(message, error);
                }
            }, 0L);
        }
    }

    /**
     * Each setter adds one extra and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangeDateActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ChangeDateActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launches through the fragment when one is set, through an Activity context with the
            // last options, or else with plain startActivity, which ignores requestCode and
            // returns no result.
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

        public ChangeDateActivity_ .IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

        public ChangeDateActivity_ .IntentBuilder_ subtitle(String subtitle) {
            return super.extra("subtitle", subtitle);
        }

        public ChangeDateActivity_ .IntentBuilder_ minDate(Date minDate) {
            // Dates are put as Serializable extras, matching the getSerializable reads in
            // readExtras.
            return super.extra("minDate", minDate);
        }

        public ChangeDateActivity_ .IntentBuilder_ maxDate(Date maxDate) {
            return super.extra("maxDate", maxDate);
        }

        public ChangeDateActivity_ .IntentBuilder_ departingDate(boolean departingDate) {
            return super.extra("departingDate", departingDate);
        }

        public ChangeDateActivity_ .IntentBuilder_ oneWay(boolean oneWay) {
            return super.extra("oneWay", oneWay);
        }

        public ChangeDateActivity_ .IntentBuilder_ selectedDate(Date selectedDate) {
            return super.extra("selectedDate", selectedDate);
        }

        public ChangeDateActivity_ .IntentBuilder_ priceMap(Parcelable priceMap) {
            // Stored under wrappedPriceMap, which readExtras reads into priceMap; initPresenter
            // unwraps it with Parcels, so it must be a Parceler-wrapped map.
            return super.extra("wrappedPriceMap", priceMap);
        }

    }

}

/*
 * Concrete airport picker for the presenter-based screen. It wires the base services, reads the
 * hintText and depart extras, then inflates the layout; the layout's change notification binds the
 * views, sets click handlers and calls initViews. Choosing a row that maps to an airport returns
 * it, wrapped with Parcels under KEY_PARAMETER_AIRPORT_ITEM, and finishes. Dialog and error
 * methods run directly on the main thread and otherwise post to it, while showSearchResults and
 * showSearchText are always posted. The nested builder creates the launching intent with matching
 * extra keys.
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
import android.widget.ListView;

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
import org.parceler.Parcels;

public final class SearchAirportFlightActivity2_
        extends SearchAirportFlightActivity2 
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance. Every setContentView overload reports to it, so
     * onViewChanged binds the views again.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the length of setup, so
        // registerOnViewChangedListener below attaches to it. The previous notifier is restored
        // after super.onCreate.
        OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        storage = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        // Extras are read before super.onCreate and before the layout is set, so initViews sees
        // hintText and depart.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
        // Set last because it triggers onViewChanged, which binds the views and then calls
        // initViews, so every field above must already be in place.
        setContentView(R.layout.activity_search_airport_flight_2);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static SearchAirportFlightActivity2Builder builder(Context context) {
        return new SearchAirportFlightActivity2Builder(context);
    }

    /**
     * Runs after each setContentView. Views missing from the layout stay null and their listeners
     * are skipped.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        cancelButton = (android.widget.ImageView) finder.internalFindViewById(R.id.actionbar_iv_cancel_search);
        listView = (ListView) finder.internalFindViewById(R.id.airport_lv_item);
        emptyIcon = (android.widget.ImageView) finder.internalFindViewById(R.id.airport_iv_empty);
        emptyView = finder.internalFindViewById(kudo.mobile.app.R.id.airport_rl_empty);

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchAirportFlightActivity2_.this.clearSearchText();
                }
            });
        }

        if (listView != null) {
            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                    SearchAirportFlightActivity2 activity = SearchAirportFlightActivity2_.this;
                    // Rows for which getAirport returns null are ignored and the screen stays
                    // open. Otherwise the airport goes back to the caller with RESULT_OK.
                    if (activity.airportAdapter.getAirport(position) != null) {
                        Intent intent = new Intent();
                        intent.putExtra("KEY_PARAMETER_AIRPORT_ITEM", Parcels.wrap(activity.airportAdapter.getAirport(position)));
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                    }
                }
            });
        }
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupSearchBar arrives as android.R.id.home and closes the
        // screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Missing keys leave hintText and depart as they were, which on first creation is null and
     * false.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("hintText")) {
                hintText= extras_.getString("hintText");
            }
            if (extras_.containsKey("depart")) {
                depart= extras_.getBoolean("depart");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads extras for the new intent. The hint already applied by initViews is not updated
        // from them.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 20 are routed to base handlers with the result code. Any other code
        // gets only the super call.
        switch (requestCode) {
            case 10:
            handleDialogResult(resultCode);
            break;
            
            case 20:
            refreshCartOnCode(resultCode);
            break;

            default:
        }
    }

    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence positiveButton,
            final CharSequence neutralButton, final CharSequence negativeButton,
            final String stringifiedItemsList, final DialogInterface.OnClickListener itemsClickListener,
            final boolean cancel) {
        // Calls on the main thread run at once. From any other thread the call is posted to the
        // main thread with no delay and an empty id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, positiveButton, neutralButton, negativeButton,
                    stringifiedItemsList, itemsClickListener, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchAirportFlightActivity2_.super.showFragmentDialog(cancelable, positiveButton,
                            neutralButton, negativeButton, stringifiedItemsList, itemsClickListener,
                            cancel);
                }
            }, 0);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence positiveButton,
            final CharSequence neutralButton, final CharSequence negativeButton,
            final String stringifiedItemsList, final DialogInterface.OnClickListener itemsClickListener,
            final boolean cancel, final boolean force) {
        // Same main-thread rule as showFragmentDialog, with the force flag passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, positiveButton, neutralButton, negativeButton,
                    stringifiedItemsList, itemsClickListener, cancel, force);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchAirportFlightActivity2_.super.showFragmentDialogWithFlags(cancelable, positiveButton,
                            neutralButton, negativeButton, stringifiedItemsList, itemsClickListener,
                            cancel, force);
                }
            }, 0);
        }
    }

    @Override
    public void showListDialog(final String DialogTitle, final List<String> stringList,
            final CharSequence stringifiedItemsList, final DialogInterface.OnClickListener itemsClickListener,
            final String negativeButton) {
        // Same main-thread rule. The list and the listener are captured as finals for the posted
        // task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(DialogTitle, stringList, stringifiedItemsList, itemsClickListener,
                    negativeButton);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchAirportFlightActivity2_.super.showListDialog(DialogTitle, stringList,
                            stringifiedItemsList, itemsClickListener, negativeButton);
                }
            }, 0);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence DialogTitle,
            final CharSequence stringifiedItemsList, final CharSequence positiveButton,
            final CharSequence negativeButton, final String neutralButton,
            final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        // Same main-thread rule, passing both the positive and the negative listener through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(DialogTitle, stringifiedItemsList, positiveButton, negativeButton,
                    neutralButton, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchAirportFlightActivity2_.super.showChoiceDialog(DialogTitle,
                            stringifiedItemsList, positiveButton, negativeButton, neutralButton,
                            positiveListener, negativeListener);
                }
            }, 0);
        }
    }

    @Override
    public void showError(final String errorMessage, final int whereFrom) {
        // Errors follow the same rule, so callers on background threads can report them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(errorMessage, whereFrom);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchAirportFlightActivity2_.super.showError(errorMessage, whereFrom);
                }
            }, 0);
        }
    }

    @Override
    public void showSearchResults(final List airports) {
        // Always posted, even from the main thread, so the data swap happens after the current
        // main-thread task has finished.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchAirportFlightActivity2_.super.showSearchResults(airports);
            }
        }, 0);
    }

    @Override
    public void showSearchText(final String text) {
        // Also always posted. If no adapter exists when the task runs, the text is ignored.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchAirportFlightActivity2_.super.showSearchText(text);
            }
        }, 0);
    }

    /**
     * Builds the intent for SearchAirportFlightActivity2_. hintText and depart write the same keys
     * that loadExtras reads.
     */
    public static final class SearchAirportFlightActivity2Builder
            extends ActivityIntentBuilder<SearchAirportFlightActivity2Builder> {

        private Fragment fragment_;

        public SearchAirportFlightActivity2Builder(Context context) {
            super(context, SearchAirportFlightActivity2_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // If fragment_ is set, the fragment starts the activity for a result. Otherwise an
            // Activity context starts it for a result with lastOptions. Any other context starts
            // it plainly, so no result comes back.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if ((context instanceof Activity)) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SearchAirportFlightActivity2Builder hintText(String hintText) {
            // The key must match the one read in loadExtras, or the hint stays null.
            return super.extra("hintText", hintText);
        }

        public SearchAirportFlightActivity2Builder depart(boolean depart) {
            // Read back by loadExtras; when it is absent, depart stays false.
            return super.extra("depart", depart);
        }
    }
}

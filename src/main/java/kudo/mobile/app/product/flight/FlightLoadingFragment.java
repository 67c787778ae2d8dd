/*
 * Concrete loading fragment that inflates the initial-loading layout, binds its progress bar once
 * the view exists, and moves API error dialogs onto the main thread. onCreate installs this
 * fragment's view-change notifier around super.onCreate, onViewCreated fires it, and onViewChanged
 * then finds views through internalFindViewById, which searches the contentView_ kept from
 * onCreateView. Instances come from builder(), whose build passes the builder's argument bundle to
 * a new fragment.
 */
package kudo.mobile.app.product.flight;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightLoadingFragment extends FlightLoadingFragmentBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier only for the duration of super.onCreate ties
        // registrations made during creation to it, and restoring the previous one leaves the
        // static notifier as other components had it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the loading layout is inflated only when
        // super returns null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_flight_initial_loading, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on every view creation, so progressBar is rebound whenever the view
        // is rebuilt.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FlightLoadingFragmentBuilder builder() {
        return new FlightLoadingFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.schedule_pb_loading));
    }

    @Override
    public void showApiErrorDialog(final String message, final int statusCode) {
        // On the main thread the dialog is shown at once; from any other thread it is posted
        // through UiThreadExecutor with zero delay, and the runnable calls the superclass version
        // so this override is not entered again.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, statusCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FlightLoadingFragment.super.showApiErrorDialog(message, statusCode);
                }

            }, 0);
        }
    }

    public static class FlightLoadingFragmentBuilder
        extends FragmentBuilder<FlightLoadingFragmentBuilder, FlightLoadingFragmentBase>
    {


        @Override
        public FlightLoadingFragmentBase build() {
            FlightLoadingFragment fragment_ = new FlightLoadingFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

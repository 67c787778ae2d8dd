/*
 * Concrete price-detail fragment: it inflates the price layout, binds the depart and return
 * sections plus the total and commission texts once the view exists, then fills them through
 * bindData. onCreate installs its own view-change notifier around super.onCreate, onViewCreated
 * fires it, and onViewChanged finds views via internalFindViewById over the contentView_ kept from
 * onCreateView. API error dialogs are always shown on the main thread, and builder() creates
 * instances carrying the builder's arguments.
 */
package kudo.mobile.app.product.flight;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightPriceFragment extends FlightPriceFragmentBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only for super.onCreate; restoring the previous one leaves the
        // static notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups outside the span from onCreateView to onDestroyView return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The price layout is inflated only when the superclass supplies no view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_detail_price_flight, container, false);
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
        // Each view creation triggers onViewChanged, so the views are rebound and bindData reruns
        // after a view rebuild.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FlightPriceFragmentBuilder builder() {
        return new FlightPriceFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before bindData runs, because bindData writes into each of
        // them.
        this.departLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.detail_price_rl_depart));
        this.returnLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.detail_price_rl_return));
        this.totalPriceText = ((KudoTextView) hasViews.internalFindViewById(R.id.detail_price_tv_total_price));
        this.commissionText = ((KudoTextView) hasViews.internalFindViewById(R.id.detail_price_tv_commission_price));
        bindData();
    }

    @Override
    public void showApiErrorDialog(final String message, final int statusCode) {
        // Off the main thread the dialog call is posted with zero delay through UiThreadExecutor;
        // the runnable calls the superclass version so this override is not re-entered.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, statusCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FlightPriceFragment.super.showApiErrorDialog(message, statusCode);
                }

            }, 0);
        }
    }

    public static class FlightPriceFragmentBuilder
        extends FragmentBuilder<FlightPriceFragmentBuilder, FlightPriceFragmentBase>
    {


        @Override
        public FlightPriceFragmentBase build() {
            FlightPriceFragment fragment_ = new FlightPriceFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

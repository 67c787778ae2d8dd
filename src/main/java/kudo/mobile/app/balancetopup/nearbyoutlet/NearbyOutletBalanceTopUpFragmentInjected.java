/*
 * Binds the top-up fragment to its layout. onCreate copies the two parcels from the arguments and
 * registers this object for view-change callbacks, and onCreateView inflates the layout.
 * onViewCreated then triggers onViewChanged, which looks up every view field, wires the Next and
 * how-to clicks and finally calls populateViews. The nested builder stores the parcels under the
 * same argument keys that onCreate reads, and error dialogs from the base class are moved onto the
 * main thread when requested from another thread.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearbyOutletBalanceTopUpFragmentInjected
        extends NearbyOutletBalanceTopUpFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Kept between onCreateView and onDestroyView; view lookups return null outside that span.
     */
    private View rootView;

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Registration happens while this fragment's notifier is current, so onViewChanged is tied
        // to it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle args_ = getArguments();
        // Missing arguments or keys leave the parcel fields unset, and populateViews later unwraps
        // whatever they hold.
        if (args_ != null) {
            if (args_.containsKey("topUpExtra")) {
                topUpData = args_.getParcelable("topUpExtra");
            }

            if (args_.containsKey("bankLinkExtra")) {
                bankLinkData = args_.getParcelable("bankLinkExtra");
            }

        }
        app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's view is used if it returns one; otherwise the fragment layout is
        // inflated without attaching it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView =
                       inflater.inflate(R.layout.fragment_nearby_outlet_balance_topup, container,
                               false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root keeps internalFindViewById from reaching a destroyed view hierarchy.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the finder, after the root view has been
        // stored.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public static NearbyOutletBalanceTopUpFragmentInjected.FragmentBuilder builder() {
        return new NearbyOutletBalanceTopUpFragmentInjected.FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field is looked up in rootView and is null if the id is absent from the layout.
        loadingProgress = (ProgressBar) finder.internalFindViewById(R.id.pb_topup_loading);
        amountCard = (CardView) finder.internalFindViewById(R.id.cv_topup_amount);
        instructionCard = (CardView) finder.internalFindViewById(R.id.cv_topup_instruction);
        nextButtonLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_topup_next_button);
        amountInput = (KudoEditText) finder.internalFindViewById(R.id.et_topup_amount);
        amountInputLayout = (KudoInputLayout) finder.internalFindViewById(R.id.il_topup_amount);
        rangeHintText = (TextView) finder.internalFindViewById(R.id.tv_topup_range_hint);
        balanceHintText = (TextView) finder.internalFindViewById(R.id.tv_notif_balance_hint);
        titleText = (TextView) finder.internalFindViewById(R.id.tv_topup_title);
        infoText = (TextView) finder.internalFindViewById(R.id.tv_topup_info);
        outletText = (TextView) finder.internalFindViewById(R.id.tv_topup_outlet);
        outletDescText = (TextView) finder.internalFindViewById(R.id.tv_topup_outlet_desc);
        infoList = (RecyclerView) finder.internalFindViewById(R.id.rv_topup_info);
        outletList = (RecyclerView) finder.internalFindViewById(R.id.rv_topup_outlet);
        howToButton = (KudoButton) finder.internalFindViewById(R.id.kb_topup_howto);
        {
            View view = finder.internalFindViewById(R.id.ll_nearby_outlet_balance_topup_next_button);
            // The null checks let a layout without the Next area or the how-to button skip the
            // listener instead of failing.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Next goes to the presenter, which checks the amount and may ask for
                        // confirmation.
                        presenter.onNextClicked();
                    }
                });
            }
        }
        if (howToButton != null) {
            howToButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openHowTo();
                }
            });
        }
        // Runs last, after every field it writes into has been bound.
        populateViews();
    }

    @Override
    public void showApiErrorDialog(final String message, final int code) {
        // On the main thread the dialog is shown directly; otherwise it is posted to the UI thread
        // with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    NearbyOutletBalanceTopUpFragmentInjected.super.showApiErrorDialog(message, code);
                }
            }, 0L);
        }
    }

    public static final class FragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<NearbyOutletBalanceTopUpFragmentInjected.FragmentBuilder, NearbyOutletBalanceTopUpFragment> {

        @Override
        public NearbyOutletBalanceTopUpFragment build() {
            // Arguments are set before the fragment is attached, so onCreate can read them.
            NearbyOutletBalanceTopUpFragmentInjected fragment_ =
                    new NearbyOutletBalanceTopUpFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public NearbyOutletBalanceTopUpFragmentInjected.FragmentBuilder withTopUp(
                Parcelable topUp_
        ) {
            // Keys match those read in onCreate.
            args.putParcelable("topUpExtra", topUp_);
            return this;
        }

        public NearbyOutletBalanceTopUpFragmentInjected.FragmentBuilder withBankLink(
                Parcelable bankLink_
        ) {
            args.putParcelable("bankLinkExtra", bankLink_);
            return this;
        }

    }

}

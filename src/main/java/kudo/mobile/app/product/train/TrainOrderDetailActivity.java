/*
 * Shows a booked train order in route and price tabs, drives order actions through
 * TrainOrderPresenter, and asks before cancelling. initData builds the presenter, reads the order
 * and buyer from the intent and hands both to it. The presenter then calls back through the
 * TrainOrderContract.View2 methods, such as showOrder, showPassenger and showPlaceOrder. Both the
 * back key and the up arrow open a cancel confirmation, and onDestroy clears the presenter.
 */
package kudo.mobile.app.product.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.train.TrainInputPassenger;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.entity.ticket.train.TrainOrderPassenger;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

public class TrainOrderDetailActivity extends KudoActivity implements TrainOrderContract.View2 {
    TabLayout tabLayout;
    ViewPager viewPager;

    TrainOrderPresenter presenter;

    protected final void initData() {
        // The presenter gets the analytics tracker, settings store and user API from the object
        // returned by KudoMobileApplication_.cancelNotifications(). It is built first because the
        // rest of initData and every callback use it.
        presenter = new TrainOrderPresenter(this, KudoMobileApplication_
                .cancelNotifications().getAnalyticsTracker(), KudoMobileApplication_
                .cancelNotifications().getSettingsStore(), KudoMobileApplication_
                .cancelNotifications().getUserApi());

        getSupportActionBar().setTitle(getString(R.string.detail_ticket));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stores the current time in milliseconds as the cart-modified timestamp in preferences.
        storage.getCartModifiedTimestamp().put(System.currentTimeMillis());

        // The order and buyer are unwrapped from Parceler-wrapped extras under the keys order and
        // buyer, so the launching screen has to wrap them with Parcels.wrap under those keys.
        TrainOrder order = (TrainOrder) Parcels.unwrap(getIntent().getParcelableExtra("order"));
        TrainInputPassenger buyer = (TrainInputPassenger) Parcels.unwrap(getIntent().getParcelableExtra("buyer"));

        presenter.setOrder(order, buyer);
        application.getAnalyticsTracker().advanceTo("TRAIN_TICKET_DETAIL");
    }

    @Override
    public final void showOrder(final TrainOrder order) {
        // The tabs are inserted at fixed positions, 0 for route and 1 for price, so a tab's
        // position doubles as the pager page index.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.title_detail_route)), 0);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.title_detail_price)), 1);

        //Creating our pager adapter
        TrainTripPagerAdapter adapter = new TrainTripPagerAdapter(this, getSupportFragmentManager(), order);

        //Adding adapter to pager
        viewPager.setAdapter(adapter);

        // Syncing runs both ways: swiping updates the selected tab, and the listener below moves
        // the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public final void showPassenger(TrainOrderPassenger passenger) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail_passanger", Parcels.wrap(passenger));
        // The tag lookup stops repeated calls from stacking a second passenger dialog while one is
        // already showing.
        PassengerDetailBase fragment = (PassengerDetailBase) getSupportFragmentManager().findFragmentByTag(PassengerDetailBase.class.getSimpleName());
        if (fragment == null) {
            PassengerDetailBase dialog = PassengerDetailDialog.builder().arg(bundle).build();
            dialog.show(getSupportFragmentManager(), PassengerDetailBase.class.getSimpleName());
        }
    }

    @Override
    public final void showPlaceOrder(PlaceOrderBody placeOrderBody) {
        placeOrderAndShowLoading(viewPager, placeOrderBody, false);
    }

    @Override
    public final void showNoInternet() {
        showSnackbar(viewPager, getString(R.string.no_internet_access));
    }

    final void reload() {
        // Asks the presenter to show the passenger again; the result comes back through
        // showPassenger.
        presenter.showPassenger();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up arrow goes through onBackPressed, so it shows the same cancel prompt, and the
        // super call still runs afterwards.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The tag lookup means a back press while the prompt is open does nothing, and the
        // activity stays.
        ConfirmDialogFragment fragment = (ConfirmDialogFragment) getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment.class.getSimpleName());
        if (fragment == null) {
            String title = getString(R.string.warning);
            String message = getString(R.string.msg_cancel_order_train);
            // The positive button carries the "no" text, so pressing it only dismisses the prompt.
            String positiveBtn = getString(R.string.no);
            String negativeBtn = getString(R.string.yakin);
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(title, message, positiveBtn, negativeBtn);
            // A lambda, not an anonymous class: the name TrainOrderDetailActivity$2 is taken by its own file.
            dialogFragment.setClickListener((dialog, which) -> {
                    dialog.dismiss();
                    // The negative button confirms the cancellation.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        showLoading(getString(R.string.msg_loading_cancel_order));
                        presenter.cancelBooking();
                    }
            });
            dialogFragment.show(getSupportFragmentManager(), ConfirmDialogFragment.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is cleared before the parent's teardown runs.
        presenter.clear();
        super.onDestroy();
    }

    @Override
    public final void onPassengerDeleted() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing TrainActivity_ in the task is brought back and
        // the screens above it are finished, instead of a new search screen being stacked on top.
        TrainActivity_.intentBuilder(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }
}

/*
 * Hosts the nearby-outlet top-up screen. It unwraps the top-up detail and bank link handed in as
 * parcels, puts a fragment built from them into the content frame, and creates the presenter that
 * binds itself to that fragment. A subclass fills the parcel fields and calls unwrapParcels before
 * onCreate runs, since onCreate reads the unwrapped values.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.FragmentUtils;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;

/**
 * Entry page for top up at a nearby outlet. Hosts the fragment and creates its presenter.
 */
public class NearbyOutletBalanceTopUpActivity extends AppCompatActivity {

    Parcelable topUpData;

    Parcelable bankLinkData;

    KudoMobileApplication app;

    NearbyOutletContract.Presenter presenter;

    private TopUpDetailType2 topUpDetail;
    private BankLink bankLink;

    /**
     * Must run before onCreate, which rewraps topUpDetail and bankLink for the fragment and hands
     * bankLink to the presenter.
     */
    final void unwrapParcels() {
        topUpDetail = (TopUpDetailType2) Parcels.unwrap(topUpData);
        bankLink = Parcels.unwrap(bankLinkData);
        new StringBuilder("NearbyOutletBalanceTopUpActivity mBankLink=")
                .append(KudoApi.gson.toJson(bankLink));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.topup_nearby_outlet_title));
        }

        final FragmentManager fm = getSupportFragmentManager();
        NearbyOutletBalanceTopUpFragment fragment = (NearbyOutletBalanceTopUpFragment) fm.findFragmentById(
                R.id.fl_nearby_outlet_balance_topup_content_frame);

        // A fragment already in the frame, as after recreation, is kept; only a missing one is
        // built and added.
        if (fragment == null) {
            fragment = NearbyOutletBalanceTopUpFragmentInjected
                    .builder()
                    .withTopUp(Parcels.wrap(this.topUpDetail))
                    .withBankLink(Parcels.wrap(this.bankLink))
                    .build();
            FragmentUtils.addFragment(fm, fragment, R.id.fl_nearby_outlet_balance_topup_content_frame);
        }

        // A presenter is made on every onCreate, including for a reused fragment; its constructor
        // calls the fragment's onResult so the fragment gets this presenter.
        presenter = new NearbyOutletBalanceTopUpPresenter(fragment, app, bankLink);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}

/*
 * Hosts the nearby-outlet top-up detail screen. It unwraps the top-up page data and the bank link,
 * which arrive as parcels. On first creation it adds the detail fragment to the content frame, and
 * it builds the presenter that drives that fragment. The subclass fills the fields before onCreate
 * runs, which is why decodeExtras can rely on them. The refresh menu item hides the content and
 * asks the presenter to check the request status again.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.FragmentUtils;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;
import org.parceler.Parcels;

public class NearbyOutletBalanceTopUpDetailActivity extends AppCompatActivity {

  int topUpAmount;

  /**
   * Raw parcels read from the intent; decodeExtras turns them into topUpDetail and bankLink.
   */
  Parcelable topUpExtra, bankLinkExtra;

  /**
   * Defaults to empty, so the presenter gets a string even when the intent lacks this key.
   */
  String topUpData = "";

  private BankLink bankLink;
  private TopUpDetailType2.Page2 topUpDetail;

  KudoMobileApplication application;

  NearbyOutletBalanceTopUpDetailPresenter presenter;

  NearbyOutletBalanceTopUpDetailFragment fragment;

  final void decodeExtras() {
    topUpDetail = Parcels.unwrap(topUpExtra);
    bankLink = Parcels.unwrap(bankLinkExtra);

    // the serialized text is built but not used
    new StringBuilder("page2=").append(KudoApi.gson.toJson(topUpDetail));
    new StringBuilder("mBankLink=").append(KudoApi.gson.toJson(bankLink));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("Detail Tambah Saldo");
    }

    // Looking the fragment up first keeps the one the fragment manager restored after recreation,
    // instead of adding a second copy.
    fragment = (NearbyOutletBalanceTopUpDetailFragment) getSupportFragmentManager().findFragmentById(
        R.id.fl_nearby_outlet_balance_topup_detail_content_frame);

    if (fragment == null) {
      // The decoded objects are wrapped again so the fragment receives them through its arguments.
      fragment = NearbyOutletBalanceTopUpDetailFragment_.builder()
          .topUpExtra(Parcels.wrap(topUpDetail))
          .bankLinkExtra(Parcels.wrap(bankLink))
          .build();

      FragmentUtils.addFragment(getSupportFragmentManager(), fragment,
          R.id.fl_nearby_outlet_balance_topup_detail_content_frame);
    }

    // A new presenter is built on every onCreate, including when the fragment was restored rather
    // than newly created.
    presenter = new NearbyOutletBalanceTopUpDetailPresenter(fragment, application, topUpAmount,
        topUpData, bankLink);
  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.refresh, menu);

    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int i = item.getItemId();
    if (i == android.R.id.home) {
      onBackPressed();
      return true;
    } else if (i == R.id.menu_refresh) {
      // Progress is shown and the content hidden before the status check starts.
      fragment.showProgress(true);
      fragment.setContentVisible(false);
      presenter.checkRequestStatus();
      return true;
    }
    // other items are reported as handled regardless of the superclass result
    super.onOptionsItemSelected(item);
    return true;
  }
}

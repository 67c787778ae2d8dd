/*
 * Screen that lists operator voucher groups and opens the pulsa menu for the group that is tapped.
 * receiveArguments replaces the vouchers list from a parceled bundle entry. onCreate then sets the
 * title, attaches the injected adapter to the RecyclerView, and passes the list and this activity
 * (as the click listener) to the adapter. setVouchers reads the field only in onCreate, so the
 * list is shown only if it arrives before that point.
 */
package kudo.mobile.app.airtime.detail;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.airtime.BR;
import kudo.mobile.app.airtime.BindingIds;
import kudo.mobile.app.airtime.binding.PulsaOperatorListBaseBinding;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.pulsa.PulsaMenuActivity;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

import kudo.mobile.base.ArgumentsReceiver;

import org.parceler.Parcels;

public class PulsaOperatorListActivity extends KudoBaseActivity<PulsaOperatorListBaseBinding,
    PulsaOperatorListViewModel> implements PulsaOperatorListAdapter.VoucherClickListener,
    ArgumentsReceiver {

  Navigator navigator2;

  PulsaOperatorListAdapter adapter;

  /**
   * Starts empty, so the adapter receives an empty list when no arguments were received.
   */
  private List<Vouchers> vouchers = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    setActionBarTitle();
    setupListRecycler();
    setVouchers();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow acts like back, and the call still falls through to the superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void setupListRecycler() {
    getBinding().recyclerView.setAdapter(adapter);
  }

  private void setActionBarTitle() {
    String title = getString(BindingIds.string.pulsa_operator_title);
    if (title != null) {
      setupActionBar(title, false, true);
    }
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      // Zero elevation removes the action bar's shadow.
      supportActionBar.setElevation(0);
    }
  }

  private void setVouchers() {
    // Parcels.unwrap returns null for a null parcelable, hence the check. The listener is set
    // either way.
    if (vouchers != null) {
      adapter.setItems(vouchers);
    }
    adapter.setListener(this);
  }

  @Override
  public final void receiveArguments(Bundle bundle) {
    String VOUCHERS_LIST = "vouchers_list";
    // Without the key, the current list is kept, which is empty by default.
    if (bundle.containsKey(VOUCHERS_LIST)) {
      vouchers = Parcels.unwrap(bundle.getParcelable(VOUCHERS_LIST));
    }
  }

  @Override
  public final void onVoucherClick(Vouchers vouchers) {
    // Opens the pulsa menu for the picked operator (its voucher group id).
    PulsaMenuActivity.startWithOperator(this, getString(BindingIds.string.voucher_target),
        vouchers.getId());
  }

  @Override
  public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return BindingIds.LayoutIds.activity_pulsa_operator_list;
  }
}

/*
 * Lets the user pick one voucher from a list received as a Parcelable and hands the chosen
 * position back to the caller. GrabVoucherListActivity_ fills the views, extras and preference
 * fields, then calls setupViews, which puts the unwrapped list into a RecyclerView through
 * VoucherListAdapter. Each tap on a row comes back through onVoucherSelected, which records the
 * index and enables the select button.
 */
package kudo.mobile.app.product.grab.topup.voucher;

import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.ui.KudoButton;

import org.parceler.Parcels;

/**
 * Activity to show the list of grab voucher options. The index of the selected voucher is
 * returned as the activity result.
 */
public class GrabVoucherListActivity extends KudoActivity
    implements VoucherListAdapter.OnVoucherSelectListener {

  RecyclerView recyclerView;

  KudoButton selectButton;

  Parcelable voucherListParcel;

  /**
   * Position in vouchers of the current choice, seeded from the intent extra; -1 means no choice,
   * so the select button stays disabled until a row is tapped.
   */
  int selectedIndex;

  private List<GrabVoucher.Voucher> vouchers;
  private VoucherListAdapter adapter;

  @Override
  public final void onVoucherSelected(int selectedIndex) {
    this.selectedIndex = selectedIndex;
    // Rebinds every row, so only the row at the new position shows a checked radio button.
    adapter.notifyDataSetChanged();

    selectButton.setEnabled(true);
  }

  final void loadVouchers() {
    // Needs voucherListParcel to be set first; setupViews hands the resulting list straight to the
    // adapter.
    vouchers = Parcels.unwrap(voucherListParcel);
  }

  public final void setupViews() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.nominal_voucher_text));
    }

    adapter = new VoucherListAdapter(this, vouchers, selectedIndex, this,
        storage.getShowCommission().get());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    // A preselected index passed in by the caller lets the user confirm it without tapping a row
    // again.
    if (selectedIndex != -1) {
      selectButton.setEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }

    return super.onOptionsItemSelected(item);
  }
}

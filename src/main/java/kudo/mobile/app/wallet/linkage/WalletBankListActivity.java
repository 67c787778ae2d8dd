/*
 * Lists wallet banks for the user to pick and returns the choice to the screen that started it.
 * The presenter pushes data in through showBankList, showLoading, hideLoading and showError. A tap
 * reported by the adapter ends in onBankSelected, which packs the bank into the result intent and
 * finishes.
 */
package kudo.mobile.app.wallet.linkage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.wallet.grabhistory.WalletBankEntity;

public class WalletBankListActivity extends KudoActivity
    implements WalletBankAdapter.OnBankClickListener, BankListContract.BankListView {

  RecyclerView bankRecyclerView;
  WalletBankAdapter adapter;
  BankListPresenter presenter;
  LoadingDialogFragment loadingDialog;

  @Inject
  LinkageRepository model;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void showBankList(List<WalletBankEntity> banks) {
    // A new adapter replaces any earlier one on each call, so the list shows only the latest banks
    // passed in.
    adapter = new WalletBankAdapter(banks, this);
    bankRecyclerView.setAdapter(adapter);
  }

  @Override
  public final void showLoading() {
    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
  }

  @Override
  public final void hideLoading() {
    loadingDialog.dismiss();
  }

  @Override
  public final void onBankSelected(WalletBankEntity bank) {
    Intent i = new Intent();
    // The entity is wrapped with Parceler under the key bank_data and has to be unwrapped with
    // Parcels.unwrap on the receiving side.
    i.putExtra("bank_data", org.parceler.Parcels.wrap(bank));
    // The result code is 15, not RESULT_OK, so the receiver must check for 15.
    setResult(15, i);
    finish();
  }

  @Override
  public final void showError(String message) {
    // No dialog once state is saved or while one with this tag exists; confirming it closes this
    // screen without a result.
    if (!isStateSaved() && findFragmentByTag("error_dialog_tag") == null) {
      showFragmentDialog(true, null,
          message,
          getString(R.string.button_understand_text),
          "error_dialog_tag",
          (dialog, whichButton) -> {
            dismissDialog(dialog);
            finish();
          }, false);
    }
  }
}

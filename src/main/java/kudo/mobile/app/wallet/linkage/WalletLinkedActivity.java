/*
 * Screen that collects a store name and a store address for wallet linkage, and keeps submit
 * enabled only when an address is chosen and the name is non-empty. It acts as the view for
 * WalletAddressPresenter, which pushes data in through showStoreName and showAddress. The name
 * field's watcher re-checks the same two conditions on each keystroke. The views and state fields
 * are filled by the generated subclass, which also wires the submit click to the presenter. Back
 * and the home arrow both go to application.openCampaign.
 */
package kudo.mobile.app.wallet.linkage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;

public class WalletLinkedActivity extends KudoActivity implements WalletAddressContract.WalletAddressView {
  /**
   * These view references stay null until the subclass binds them after setContentView, so any
   * method that touches them must run after that.
   */
  KudoEditText storeNameField;
  KudoEditText storeAddressField;
  KudoButton submitButton;
  LinearLayout formLayout;
  LinearLayout rootContainer;
  KudoTextView storeNameLabel;
  KudoTextView storeAddressLabel;

  @Inject
  WalletAddressPresenter presenter;
  @Inject
  LinkageRepository dependency;
  LoadingDialogFragment loadingDialog;
  /**
   * Read from the launching intent's extras by the subclass, and left null when that extra is
   * absent.
   */
  WalletStoreNameLinkageEntity linkageEntity;
  /**
   * Together with a non-empty storeName, this gates the submit button.
   */
  boolean addressSelected;
  WalletAddressEntity walletAddress;
  String storeName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so the subclass's binding step sees an injected
    // presenter and builds its own only when this left none.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    // Only the toolbar home arrow is handled here, and it takes the same path as the back key.
    if (itemId != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }

    onBackPressed();
    return true;
  }

  @Override
  public void onBackPressed() {
    // super is not called, so the activity is not finished here; where the user goes depends on
    // openCampaign.
    application.openCampaign(this);
  }

  @Override
  public final void showLoading() {
    // Records the additional-KYB submit event, then opens the cash-out choice screen.
    application.getAnalyticsTracker().trackStateEvent("OA_SUBMIT_ADDITIONAL_KYB", "OA_ADDITIONAL_KYB");
    WalletCashoutChooseActivity_.intentBuilder(this).start();
  }

  @Override
  public final void hideLoading() {
    // The dialog is created in the subclass's binding step, so this must run after the layout is
    // set.
    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
  }

  @Override
  public final void showEmptyState() {
    loadingDialog.dismiss();
  }

  @Override
  public final void showError(String message) {
    showMessage(message);
  }

  @Override
  public final void showStoreName(String message) {
    // Clears addressSelected and greys out submit, so the button stays disabled until an address
    // arrives from the address screen.
    this.storeName = message;
    storeNameLabel.setVisibility(View.GONE);
    storeNameField.setVisibility(View.GONE);
    addressSelected = false;
    submitButton.setEnabled(false);
    submitButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));
  }

  @Override
  public final void showAddress(WalletAddressEntity walletAddressEntity) {
    storeAddressLabel.setVisibility(View.GONE);
    storeAddressField.setVisibility(View.GONE);

    addressSelected = true;
    walletAddress = walletAddressEntity;
    submitButton.setEnabled(true);
    submitButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
    // Skipped once the activity's state has been saved.
    if (!isStateSaved()) {
      KeyboardUtils.toggleKeyboard(this);
    }
  }

  /**
   * Tracks the store name field and recomputes whether submit is allowed.
   */
  final class StoreNameTextWatcher implements TextWatcher {

    // empty methods
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // The name is copied on every change, so the submit click always sends the current text.
      storeName = charSequence.toString();

      // For example, typing "Toko" before any address is picked keeps the button grey; the same
      // text after an address result enables it.
      if (TextUtils.isEmpty(charSequence) || !addressSelected) {
        submitButton.setEnabled(false);
        submitButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));
      } else {
        submitButton.setEnabled(true);
        submitButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
      }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
  }
}

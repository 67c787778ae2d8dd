package kudo.mobile.app.wallet.ovoprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.ItemDetailBaseBinding;
import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity;

/**
 * The agent's OVO profile, opened from the OVO card of the wallet menu: name, phone number, OVO
 * type, KYC status and the balance limit. An account that can upgrade gets the upgrade button.
 */
public class OvoProfileActivity extends KudoBaseActivity<ItemDetailBaseBinding, OvoProfileViewModel> {

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.ACTIVITY_OVO_PROFILE;
  }

  @Override
  public final int getBindingVariable() {
    // The account info is bound as viewData once it has loaded; the view model is not bound.
    return -1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(R.string.ovo_profile_title), false, true);

    getBinding().actionButton.setVisibility(View.GONE);
    getBinding().actionButton.setOnClickListener(this::onUpgradeClick);

    getViewModel().getProfile().observe(this, this::renderProfile);
    getViewModel().loadProfile();
  }

  private void renderProfile(Resource<OvoAccountInfoEntity> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(R.string.please_wait));
        break;
      case ERROR:
        hideLoading();
        showSnackbarMessage(resource.message);
        break;
      case SUCCESS:
        hideLoading();
        final OvoAccountInfoEntity info = resource.data;
        getBinding().setVariable(WalletConstants.viewData, info);
        getBinding().titleText.setText(info.getName());
        getBinding().subtitleText.setText(info.getPhoneNumber());
        getBinding().statusText.setText(info.getOvoType());
        getBinding().noteText.setText(info.getKycStatus());
        getBinding().amountText.setText(NumberFormatUtils.formatCurrency(info.getMaxLimit()));
        // Only an account that may upgrade is offered the upgrade page.
        getBinding().actionButton.setVisibility(info.isCanUpgrade() ? View.VISIBLE : View.GONE);
        break;
    }
  }

  private void onUpgradeClick(View view) {
    startActivity(new Intent(this, OvoUpgradeActivity.class));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}

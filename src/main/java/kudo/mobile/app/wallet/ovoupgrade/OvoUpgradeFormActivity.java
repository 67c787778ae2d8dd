package kudo.mobile.app.wallet.ovoupgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.OvoUpgradeFormBaseBinding;
import kudo.mobile.app.wallet.entity.OvoUpgradeAgentDetail;

/**
 * OVO upgrade form. The agent's registered address, phone number and KTP photo are shown from the
 * agent detail; the agent types the mother's maiden name, which is the only value sent with the
 * upgrade request. A successful request opens the result screen.
 */
public class OvoUpgradeFormActivity
    extends KudoBaseActivity<OvoUpgradeFormBaseBinding, OvoUpgradeFormViewModel> {

  @Inject AnalyticsTracker analytics;

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE_FORM;
  }

  @Override
  public final int getBindingVariable() {
    return WalletConstants.viewModel;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(R.string.ovo_upgrade_form_title), false, true);

    // The registered data is shown for checking only.
    getBinding().addressEdit.setEnabled(false);
    getBinding().phoneEdit.setEnabled(false);
    getBinding().submitButton.setOnClickListener(this::onSubmitClick);

    getViewModel().getAgentDetail().observe(this, this::renderAgentDetail);
    getViewModel().getSubmitResult().observe(this, this::renderSubmitResult);
    getViewModel().loadAgentDetail();

    if (analytics != null) analytics.advanceTo("OVO_UPGRADE_FORM");
  }

  private void renderAgentDetail(Resource<OvoUpgradeAgentDetail> resource) {
    // The binding shows the progress bar while loading and the retry layout on error.
    getBinding().setResource(resource);
    if (resource.status == kudo.mobile.app.rest.resource.Status.SUCCESS && resource.data != null) {
      getBinding().setAgentDetail(resource.data);
      getBinding().addressEdit.setText(resource.data.getAddress());
      getBinding().phoneEdit.setText(resource.data.getPhoneNumber());
      getBinding().submitButton.setEnabled(true);
    } else {
      getBinding().submitButton.setEnabled(false);
    }
  }

  private void onSubmitClick(View view) {
    final String motherMaidenName = getBinding().nameEdit.getText().toString().trim();
    if (TextUtils.isEmpty(motherMaidenName)) {
      getBinding().nameLayout.setError(getString(R.string.ovo_upgrade_mother_name_required));
      return;
    }
    getBinding().nameLayout.setError(null);
    if (analytics != null) analytics.trackStateEvent("OVO_UPGRADE_SUBMIT", "OVO_UPGRADE_FORM");
    getViewModel().submit(motherMaidenName);
  }

  private void renderSubmitResult(Resource<String> resource) {
    switch (resource.status) {
      case LOADING:
        getBinding().submitButton.setEnabled(false);
        showLoading(getString(R.string.please_wait));
        break;
      case ERROR:
        hideLoading();
        getBinding().submitButton.setEnabled(true);
        showSnackbarMessage(resource.message);
        break;
      case SUCCESS:
        hideLoading();
        startActivity(new Intent(this, OvoUpgradeResultActivity.class));
        // The form is done once the request is accepted, so Back from the result skips it.
        finish();
        break;
    }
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

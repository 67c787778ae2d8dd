/*
 * A plain screen that shows the activity_ovo_web_view layout through its base class; onCreate adds
 * nothing beyond the base setup, and the binding variable id is reported as -1.
 */
package kudo.mobile.app.wallet.topup;

import android.os.Bundle;
import android.support.annotation.Nullable;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.WebViewLoadingBinding;
import kudo.mobile.base.BaseViewModel;

public class OvoWebViewActivity extends KudoBaseActivity<WebViewLoadingBinding, BaseViewModel> {

  @Override
  public final int getLayoutId() {
    return R.layout.activity_ovo_web_view;
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }

}

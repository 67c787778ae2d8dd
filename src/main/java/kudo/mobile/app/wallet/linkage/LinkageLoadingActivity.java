/*
 * Shows an animated loading view while an OTP is requested for wallet linkage, acting as the view
 * half of a presenter pair. After the generated subclass binds the views, loadData starts the
 * animation, creates the presenter with the repository and a settings store, and requests the OTP.
 * The presenter reports back through showLoading, hideLoading, onSuccess or showError.
 */
package kudo.mobile.app.wallet.linkage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.ui.PlayGifView;

public class LinkageLoadingActivity extends KudoActivity
    implements WalletOtpContract.WalletOtpView {

  PlayGifView loadingView;
  TextView loadingText;

  @Inject
  LinkageRepository model;
  private WalletOtpPresenter presenter;

  // Called by the generated subclass once the views are bound
  protected final void loadData() {
    loadingView.start();

    // The presenter is created once per activity instance, so a repeated loadData reuses it and
    // only sends a new request.
    if (presenter == null) {
      presenter = new WalletOtpPresenter(this, model,
          SettingsStore.getInstance(application.getPreferences()));
    }
    presenter.requestOtp();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public final void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
    loadingText.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideLoading() {
    loadingView.setVisibility(View.GONE);
    loadingText.setVisibility(View.GONE);
  }

  @Override
  public final void onSuccess() {
    // Opens the success screen without finishing this one, so this screen stays on the back stack.
    WalletLinkageSuccessActivity_.intentBuilder(this).start();
  }

  @Override
  public final void showError(String message) {
    // No dialog is shown once state is saved, or while a dialog with this tag already exists, so
    // repeated errors produce at most one dialog.
    if (!isStateSaved() && findFragmentByTag("error_message_tag") == null) {
      showFragmentDialog(true, null,
          message,
          getString(R.string.button_understand_text),
          "error_message_tag",
          (dialog, whichButton) -> {
            // Confirming closes the dialog and finishes the screen; the OTP request is not retried
            // here.
            dismissDialog(dialog);
            finish();
          }, false);
    }
  }
}

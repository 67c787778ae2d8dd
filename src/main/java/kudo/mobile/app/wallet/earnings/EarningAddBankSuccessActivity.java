/*
 * Success screen after adding a bank account: goToHome and the back button both call
 * openMainClearTop with the clear-top, new-task and single-top flags.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.Intent;

import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoTextView;

public class EarningAddBankSuccessActivity extends KudoActivity {

  String bankName;
  String accountNumber;
  String bankCode;
  String accountHolder;

  KudoTextView titleView;

  public final void goToHome() {
    application.openMainClearTop(this, false,
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  /**
   * super is not called, so back opens the main screen instead of running the default back
   * handling.
   */
  @Override public void onBackPressed() {
    application.openMainClearTop(this, false,
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }
}

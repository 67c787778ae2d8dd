/*
 * Starts screens on the help module's lifecycle calls: initialize opens the transaction history
 * activity and release opens the Grab status registration activity, each through its intent
 * builder.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import kudo.mobile.app.help.config.HelpInitializer;
import kudo.mobile.app.product.grab.onboarding.GrabStatusRegistrationActivity_;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;

public final class HelpNavigator implements HelpInitializer {

  @Override
  public final void initialize(final Context context) {
    TransactionHistoryActivity_.intent(context).start();
  }

  @Override
  public final void release(final Context context) {
    GrabStatusRegistrationActivity_.intentBuilder(context).start();
  }
}

/*
 * Supplies the referral service's title label from the UserStore's getNis value, read afresh on
 * each call.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.referralservice.labels.ReferralServiceLabelSource;

public final class ReferralCodeProvider implements ReferralServiceLabelSource {

  private final UserStore appState;

  public ReferralCodeProvider(final UserStore appState) {
    this.appState = appState;
  }

  @Override
  public final String getTitle() {
    return appState.getNis();
  }
}

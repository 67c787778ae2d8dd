/*
 * Pairs the screen-side View2 calls with the Presenter calls that drive them;
 * ReferralAgentActivity implements View2 and ReferralPresenter implements Presenter.
 */
package kudo.mobile.app.referralagent;

import kudo.mobile.app.sharing.SharingContracts;

final class ReferralContract {
  interface View2 {

    void showReferralCode(final String referralCode);

    void showBonus(final String bonus);

    void openTerms(final String url);

    void copyReferralCode(final String referralCode);

    void shareReferral(final SharingContracts.SharingTarget target, final String image,
        final String title, final String url);
  }

  interface Presenter {

    void loadReferralCode();

    void copyReferralCode();

    /**
     * In ReferralPresenter, title is a format string that receives the referral code, and url gets
     * "?ref=" plus the code appended.
     */
    void shareReferral(final SharingContracts.SharingTarget target, final String title,
        final String url);

    void openTerms();
  }
}

/*
 * Earnings tutorial screen. It is injected before base creation, supplies its own tutorial
 * presenter backed by the injected repository, and asks that presenter to check the bank account
 * when the tutorial finishes.
 */
package kudo.mobile.app.wallet.earnings;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.base.KudoTutorialActivity;
import kudo.mobile.app.base.TutorialPresenter;

public class EarningTutorialActivity extends KudoTutorialActivity
    implements TutorialView {

  /**
   * Repository handed to the presenter through setRepository in createPresenter.
   */
  @Inject EarningsRepository presenter;
  String endTutorText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection precedes super.onCreate, so the repository is set before base-class creation runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getConnectText() {
    // Null until assigned. EarningTutorialActivity_ fills it from resources before super.onCreate.
    return this.endTutorText;
  }

  @Override
  protected TutorialPresenter createPresenter() {
    showFinishState();
    super.presenter = new kudo.mobile.app.wallet.earnings.TutorialPresenter();
    ((kudo.mobile.app.wallet.earnings.TutorialPresenter)
        super.presenter).setRepository(this.presenter);
    return (kudo.mobile.app.wallet.earnings.TutorialPresenter) super.presenter;
  }

  @Override
  protected void onGuestLoginResult(final boolean result, final String reason, final int nominal,
      final String couponCode) {

  }

  @Override
  protected String getTutorialId() {
    return "earning_tutorial";
  }

  /**
   * Uses super.presenter with a cast, so createPresenter must already have run.
   */
  @Override
  public void finishTutorial() {
    ((kudo.mobile.app.wallet.earnings.TutorialPresenter) super.presenter)
        .checkBankAccount();
  }
}

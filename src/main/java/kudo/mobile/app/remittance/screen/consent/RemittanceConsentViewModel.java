/*
 * Records the user's consent and tells the screen to move on. onConsentClicked saves the consent
 * through the repository, logs an analytics event and then fires the one-shot result that the
 * activity observes. trackScreenView logs that the consent page is shown.
 */
package kudo.mobile.app.remittance.screen.consent;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.remittance.repository.RemittanceManager;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class RemittanceConsentViewModel extends BaseViewModel {
  private AnalyticsTracker analytics;
  private RemittanceManager repository;
  private SingleLiveEvent<Void> result;

  /**
   * The constructor is package-private; the factory in this package builds the instances.
   */
  RemittanceConsentViewModel(final RemittanceManager repository,
                                    final AnalyticsTracker analytics) {
    this.result = new SingleLiveEvent<>();
    this.repository = repository;
    this.analytics = analytics;
  }

  public final void onConsentClicked() {
    repository.saveConsent();
    analytics.trackStateEvent("REMITTANCE_CONSENT_CLICKED",
        "REMITTANCE_CONSENT_PAGE");
    result.call();
  }

  final LiveData<Void> getResult() {
    return result;
  }

  final void trackScreenView() {
    analytics.advanceTo("REMITTANCE_CONSENT_PAGE");
  }
}

/*
 * Leanplum callback that runs after the variables change. It asks the presenter's view to submit
 * either the store onboarding or the plain verification for the registered user, then unregisters
 * itself.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.session.User;

final class RegistrationVariablesCallback extends VariablesChangedCallback {
  final TieredRegistrationPresenter presenter;
  final User user;

  RegistrationVariablesCallback(TieredRegistrationPresenter presenter, User user) {
    super();
    this.presenter = presenter;
    this.user = user;
  }

  @Override
  public void variablesChanged() {
    // Onboarding is submitted only when the flag is on and the store onboarding exists with status
    // "0". For example, status "1" or a null onboarding takes the verification branch.
    if (KudoLeanplumVariables.sHitApiStoreOnboarding && presenter.storeOnboarding != null &&
        presenter.storeOnboarding.getStatus().equalsIgnoreCase("0")) {
      presenter.value.submitOnboarding(user.getNis(), user.getAgentId(),
          user.getPhonenumber(), user.getFullName(), presenter.storeOnboarding.getId(), user.getToken());
    } else {
      presenter.value.submitVerification(user.getNis(), user.getAgentId(),
          user.getPhonenumber(), user.getFullName());
    }
    // Removing itself makes the submission happen once per registration.
    Leanplum.removeVariablesChangedHandler(this);
  }
}

/*
 * Wraps the tutorial-shown flag held by the injected TuvaViewModel and exposes a finish event.
 * finishTutorial fires that event with no payload, and the activity observes it to complete the
 * tutorial.
 */
package kudo.mobile.app.ovotuva.features.tutorial;

import kudo.mobile.app.ovotuva.data.TuvaViewModel;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class TuvaTutorialViewModel extends BaseViewModel {

  private TuvaViewModel preferences;
  private SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

  public TuvaTutorialViewModel(TuvaViewModel preferences) {
    this.preferences = preferences;
  }

  public final boolean isTutorialSeen() {
    return preferences.isTutorialShown();
  }

  public final void markTutorialSeen() {
    preferences.markTutorialShown();
  }

  public final SingleLiveEvent<Void> getFinishEvent() {
    return finishEvent;
  }

  public final void finishTutorial() {
    finishEvent.call();
  }
}

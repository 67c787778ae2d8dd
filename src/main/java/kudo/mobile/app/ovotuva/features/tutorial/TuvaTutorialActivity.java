/*
 * Shows the tutorial screen bound to TuvaTutorialViewModel. Completing it records the seen flag,
 * opens the form through the injected navigator and finishes this activity. Completion runs either
 * at once in onCreate or when the view model's finish event fires.
 */
package kudo.mobile.app.ovotuva.features.tutorial;

import android.os.Bundle;

import javax.inject.Inject;

import kudo.mobile.app.ovotuva.BR;
import kudo.mobile.app.ovotuva.R;
import kudo.mobile.app.ovotuva.base.TuvaBaseActivity;
import kudo.mobile.app.ovotuva.base.TuvaNavigator;
import kudo.mobile.app.ovotuva.binding.TuvaTutorialBinding;

public class TuvaTutorialActivity extends TuvaBaseActivity<TuvaTutorialBinding, TuvaTutorialViewModel> {

  @Inject TuvaNavigator navigator;

  @Override
  public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_tuva_tutorial;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On later launches the flag is already set, so the tutorial is skipped straight to the form.
    if (getViewModel().isTutorialSeen()) {
      completeTutorial();
    }

    getViewModel().getFinishEvent().observe(this, this::onFinishedSignal);
  }

  private void onFinishedSignal(Void v) {
    completeTutorial();
  }

  private void completeTutorial() {
    getViewModel().markTutorialSeen();

    navigator.openForm(this);
    finish();
  }
}

package kudo.mobile.app.mainmenu.prompt;

import android.view.View;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class PromptPresenter {

  private final MaterialTapTargetPrompt.Builder dialog;
  private final DismissListener listener;

  public PromptPresenter(final MaterialTapTargetPrompt.Builder dialog, final DismissListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  public final void show(final View button) {
    this.dialog.setTarget(button);
    this.dialog.setPromptStateChangeListener(this::onDismissResult);
    // The button and the dismiss callback are both handed to the dialog before show() is called.
    this.dialog.show();
  }

  /**
   * Only STATE_DISMISSED and STATE_FINISHED reach the listener. Every other state is dropped
   * without effect.
   */
  private void onDismissResult(final MaterialTapTargetPrompt dialog, final int state) {
    final boolean shouldDispatch = state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED;
    if (shouldDispatch) {
      this.listener.onPromptDismiss();
    }
  }

  public interface DismissListener {

    void onPromptDismiss();
  }
}

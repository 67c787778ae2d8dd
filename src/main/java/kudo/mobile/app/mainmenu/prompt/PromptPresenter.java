package kudo.mobile.app.mainmenu.prompt;

import android.view.View;

import e.a.a.a.b_2;

public final class PromptPresenter {

  private final b_2.b_3 dialog;
  private final DismissListener listener;

  public PromptPresenter(final b_2.b_3 dialog, final DismissListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  public final void onButtonClick(final View button) {
    this.dialog.a(button);
    this.dialog.a(this::onDismissResult);
    // The button and the dismiss callback are both handed to the dialog before H() is called.
    this.dialog.H();
  }

  /**
   * Only callback states 6 and 4 reach the listener. Every other state is dropped without effect.
   */
  private void onDismissResult(final b_2 dialog, final int state) {
    final boolean shouldDispatch = state == 6 || state == 4;
    if (shouldDispatch) {
      this.listener.onPromptDismiss();
    }
  }

  public interface DismissListener {

    void onPromptDismiss();
  }
}

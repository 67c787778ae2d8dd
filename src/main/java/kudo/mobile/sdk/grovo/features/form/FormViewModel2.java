package kudo.mobile.sdk.grovo.features.form;

import kudo.mobile.sdk.grovo.dialog.ClickListener;

/**
 * The form screen's actions that the form layouts bind to their buttons: the sections' own
 * callbacks (FormHandler), the toolbar's (ClickListener), and the form's steps.
 */
public interface FormViewModel2 extends FormHandler, ClickListener {

  /** Moves to the next step of the form. */
  void next();

  /** Moves back one step of the form. */
  void back();

  /** Sends the form. */
  void submit();

  void onNext();

  void onContinue();

  void onCancel();

  void onDelete();

  void onSubmit();

  void onSubmitClick();

  void onSubmitClicked();

  /** Clears the current section's entries. */
  void reset();

  /** Runs the current section's main action. */
  void performAction();
}

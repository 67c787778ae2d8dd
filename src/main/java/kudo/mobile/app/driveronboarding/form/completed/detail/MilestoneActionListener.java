package kudo.mobile.app.driveronboarding.form.completed.detail;

/**
 * Actions triggered on milestone items, used by {@link MilestonesAdapter}
 */
public interface MilestoneActionListener {
  /** Triggered when user taps milestone item's action button. */
  void onHelpClicked();

  /** Triggered when user taps background BUT only when the value order is collapsed */
  void onFirstStepSelected();

  /**
   * Called when a row of view type 3 is expanded.
   */
  void onSecondStepSelected();

  void onContinueClicked();

  void onSkipClicked();
}

/*
 * Callback with one hook for a primary action and one for a secondary action.
 */
package kudo.mobile.app.product.grab.onboarding;

public interface RegistrationActionListener {
  void onPrimaryAction();

  void onSecondaryAction();
}

/*
 * Checked exception for main menu failures that carries only a message.
 */
package kudo.mobile.app.mainmenu.exception;

public final class MainMenuException extends Exception {
  public MainMenuException(String message) {
    super(message);
  }
}

package kudo.mobile.app.common;

/**
 * The strings of the common permission and error dialogs under the names their callers use; each
 * points at the R field of the same resource.
 */
public final class ErrorStrings {

  public static final int TITLE = kudo.mobile.app.R.string.permission_dialog_title;

  private ErrorStrings() {
  }
}

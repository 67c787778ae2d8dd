/*
 * Fixed integer identifiers used by the rest layer. errorMessage is passed to Context.getString by
 * LiveDataCallAdapter, with the HTTP code, message and error body as arguments.
 */
package kudo.mobile.app.rest;

public final class AppResources {

  @SuppressWarnings("unused")
  public static final class StringResources {
    public static final int errorMessage = 2131691937;
  }

  @SuppressWarnings("unused")
  public static final class DrawableResources {
    public static final int icon = 2130903040;
    public static final int iconSelected =
        2130903043;
    public static final int image =
        2130903044;
  }
}

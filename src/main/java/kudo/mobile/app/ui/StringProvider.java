package kudo.mobile.app.ui;

/**
 * The resources the ui widgets look up under this name; each points at the R field of the same
 * resource.
 */
final class StringProvider {

  private StringProvider() {
  }

  static final class array {
    static final int months = kudo.mobile.app.R.array.months;
  }

  static final class drawable {
    static final int clearIcon = kudo.mobile.app.R.drawable.clearIcon;
  }

  static final class style {
    static final int clearableEditTextTheme = kudo.mobile.app.R.style.clearableEditTextTheme;
  }
}

/*
 * Main menu binding variable ids; _all, id 0, stands for every variable.
 */
package kudo.mobile.app.mainmenu;

public class BR {
  public static final int _all = 0;

  public static final int loading = 1;

  public static final int title = 2;

  public static final int user = 3;

  public static final int viewModel = 4;
}

package kudo.mobile.sdk.grovo;

/**
 * Ids of the data-binding variables of the Grovo layouts, the same values as {@link BindingIds}.
 */
public class BR {
  public static final int _all = BindingIds._all;

  public static final int viewModel = BindingIds.viewModel;
}

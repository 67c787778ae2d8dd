package kudo.mobile.app.ovotuva;

/**
 * Variable ids of the OVO Tuva bindings. viewModel is the tutorial's view model id, the same
 * number as OvotuvaConstants.fourthId that TuvaTutorialBindingImpl accepts.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 31;
}

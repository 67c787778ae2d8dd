/*
 * Validates utility flows against the application object: isValid is true only while the
 * application reports the utility flow as active.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.product.utility.backwardcompatibility.Validator;

public final class UtilityAppState implements Validator {

  private KudoMobileApplication application;

  public UtilityAppState(final KudoMobileApplication application) {
    this.application = application;
  }

  @Override
  public final boolean isValid() {
    return application.isUtilityFlowActive();
  }
}

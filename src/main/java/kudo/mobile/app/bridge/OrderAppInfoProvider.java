/*
 * Labels order data with the account phone number from static AccountUtils.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.orderandroid.data.Labeled;
import kudo.mobile.app.util.AccountUtils;

public final class OrderAppInfoProvider implements Labeled {

  @Override
  public final String getLabel() {
    return AccountUtils.getPhoneNumber();
  }
}

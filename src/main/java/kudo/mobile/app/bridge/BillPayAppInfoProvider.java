/*
 * Answers the bill-pay info calls with static AccountUtils values: getBaseUrl gives the email,
 * getApiKey the account number and getSecret the Kudo id.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.util.AccountUtils;

public final class BillPayAppInfoProvider implements BillpayInfo {

  @Override
  public final String getBaseUrl() {
    return AccountUtils.getEmail();
  }

  @Override
  public final String getApiKey() {
    return AccountUtils.getAccountNumber();
  }

  @Override
  public final String getSecret() {
    return AccountUtils.getKudoId();
  }
}

/*
 * Fills the help module's text slots from static AccountUtils values: the title is the account
 * name, the message the account number and the action label the Kudo id.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.help.config.HelpTextProvider;
import kudo.mobile.app.util.AccountUtils;

public final class HelpAppInfoProvider implements HelpTextProvider {

  @Override
  public final String getTitle() {
    return AccountUtils.getAccountName();
  }

  @Override
  public final String getMessage() {
    return AccountUtils.getAccountNumber();
  }

  @Override
  public final String getActionLabel() {
    return AccountUtils.getKudoId();
  }
}

/*
 * Holds values bound to Leanplum variables under the given names, which the Leanplum SDK can
 * replace at runtime. Until then the boolean is false and both messages are empty strings.
 */
package kudo.mobile.app.product.utility.config;

import com.leanplum.annotations.Variable;

public final class UtilityConfig {

  @Variable(name = "Disable T")
  public static boolean sDisableT;

  /**
   * Pulsa PPOB Credit Message
   */
  @Variable(name = "Pulsa PPOB Credit Message")
  public static String sPulsaPpobCreditMessage = "";

  /**
   * Topup Block Message
   */
  @Variable(name = "Topup Block Message")
  public static String sTopupBlockMessage = "";

}

/*
 * Holds one static boolean that Leanplum binds, under the quoted variable name, to a remotely set
 * value, which is false until a value is assigned.
 */
package kudo.mobile.app.remittance.config;

import com.leanplum.annotations.Variable;

/**
 * Remittance flags.
 */
public class RemittanceFlags {

  @Variable(name = "Remittance Blacklisted Agent")
  public static boolean sBlacklistedAgent;
}

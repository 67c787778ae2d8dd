/*
 * Exposes one static boolean that Leanplum registers as a named variable.
 */
package kudo.mobile.app.wallet;

import com.leanplum.annotations.Variable;

public class LeanplumVariables {
  @Variable(name = "Denarii To Ovo")
  public static boolean sDenariiToOvo;
}

/*
 * Holds a Leanplum variable switching use of the Terracota API, defaulting to true.
 */
package kudo.mobile.app.orderandroid.config;

import com.leanplum.annotations.Variable;

public class FeatureFlags {
  @Variable(name = "Use Terracota API") public static boolean sUseTerracotaApi = true;
}

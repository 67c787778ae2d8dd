/*
 * App settings flags and cache actions; KudoActivity reads isMsOrderEnabled to pick the order
 * endpoint.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

public interface Settings2 {

  void resetSettings();

  boolean isDebugMode();

  boolean isCacheEnabled();

  void clearCache();

  boolean isNotificationEnabled();

  boolean isMsOrderEnabled();

  boolean isPulsaEnabled();
}

/*
 * Reports through isEnabled whether some configuration is switched on.
 */
package kudo.mobile.app.common.preference;

public interface ConfigChecker {

  boolean isEnabled();
}

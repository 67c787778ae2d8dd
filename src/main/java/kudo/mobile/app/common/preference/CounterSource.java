/*
 * Supplies a single int value through getToken.
 */
package kudo.mobile.app.common.preference;

public interface CounterSource {

  int getToken();
}

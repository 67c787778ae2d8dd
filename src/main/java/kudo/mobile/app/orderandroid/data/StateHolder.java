/*
 * Contract with two boolean queries, isActive and isChanged, for checking state.
 */
package kudo.mobile.app.orderandroid.data;

public interface StateHolder {

  boolean isActive();

  boolean isChanged();
}

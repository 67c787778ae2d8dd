/*
 * Lets a holder ask the biodata screen to recheck its submit button.
 */
package kudo.mobile.sdk.dss.onboarding.biodata;

public interface BiodataRefreshable {
  void refresh();
}

/*
 * Hooks a billpay form host implements for loading, nominal visibility and input.
 */
package kudo.mobile.app.billpay.form;

public interface BillpayInputFormCallback {

  void setLoading(boolean isLoading);

  void onFormShown();

  void showNominals();

  void hideNominals();

  void onInputChanged();
}

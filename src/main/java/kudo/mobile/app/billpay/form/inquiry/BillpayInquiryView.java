/*
 * Click callbacks that the activity receives as the binding's inquiry presenter.
 */
package kudo.mobile.app.billpay.form.inquiry;

public interface BillpayInquiryView {

  void onPayClick();

  void onRefreshClick();

}

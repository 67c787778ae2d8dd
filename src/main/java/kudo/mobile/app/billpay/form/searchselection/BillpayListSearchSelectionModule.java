package kudo.mobile.app.billpay.form.searchselection;

// Dagger module backing BillpayListSearchSelectionModuleAdapterFactory.
public final class BillpayListSearchSelectionModule {
}

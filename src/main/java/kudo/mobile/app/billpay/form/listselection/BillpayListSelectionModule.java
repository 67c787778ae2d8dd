package kudo.mobile.app.billpay.form.listselection;

// Dagger module backing BillpayListSelectionModuleAdapterFactory.
public final class BillpayListSelectionModule {
}

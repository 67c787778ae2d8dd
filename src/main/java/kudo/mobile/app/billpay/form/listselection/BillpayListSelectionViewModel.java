/*
 * Stateless view model that the list screen binds as its viewModel variable.
 */
package kudo.mobile.app.billpay.form.listselection;

import kudo.mobile.base.BaseViewModel;

public class BillpayListSelectionViewModel extends BaseViewModel {

    public BillpayListSelectionViewModel() {
    }
}

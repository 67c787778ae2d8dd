/*
 * Empty view model giving the nominal fragment its required base view model type.
 */
package kudo.mobile.app.billpay.form.denom;

import kudo.mobile.base.BaseViewModel;

public class BillpayNominalViewModel extends BaseViewModel {

}

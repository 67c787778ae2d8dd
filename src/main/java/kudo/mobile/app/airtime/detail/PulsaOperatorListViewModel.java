/*
 * View model for the operator list screen; it adds nothing to BaseViewModel.
 */
package kudo.mobile.app.airtime.detail;

import kudo.mobile.base.BaseViewModel;

public class PulsaOperatorListViewModel extends BaseViewModel {

}

/*
 * Empty subclass of BaseViewModel with no members of its own.
 */
package kudo.mobile.sdk.dss.onboarding.servicetype;

import kudo.mobile.base.BaseViewModel;

public class ServiceTypeSelectionViewModel extends BaseViewModel {
}

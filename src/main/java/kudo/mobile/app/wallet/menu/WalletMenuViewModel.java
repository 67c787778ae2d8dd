/*
 * Declares a view model with no members beyond those inherited from BaseViewModel.
 */
package kudo.mobile.app.wallet.menu;

import kudo.mobile.base.BaseViewModel;

public class WalletMenuViewModel extends BaseViewModel {
}

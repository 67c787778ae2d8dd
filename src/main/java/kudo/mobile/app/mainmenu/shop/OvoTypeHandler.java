/*
 * Handles the wallet type result for ShopMenuPresenter. It copies the type into the interactor's
 * tab index. For type 0 it hands off to checkOvoUpgrade, which decides the view's enabled state;
 * any other type disables the view.
 */
package kudo.mobile.app.mainmenu.shop;

import kudo.mobile.app.wallet.OvoContract;
import kudo.mobile.app.wallet.entity.OvoTypeEntity;

final class OvoTypeHandler implements OvoContract.OvoTypeCallback {
    final ShopMenuPresenter presenter;

    OvoTypeHandler(ShopMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOvoTypeLoaded(OvoTypeEntity entity) {
        presenter.interactor.setTabIndex(entity.getWalletType());
        if (entity.getWalletType() == 0) {
            this.presenter.checkOvoUpgrade();
        } else if (presenter.hasValue()) {
            (presenter.value).setEnabledState(false);
        }
    }

    @Override
    public final void onOvoTypeFailed() {
        // A failed load falls back to tab index 2 and disables the view, the same outcome as a
        // non-zero type.
        presenter.interactor.setTabIndex(2);
        if (this.presenter.hasValue()) {
            (this.presenter.value).setEnabledState(false);
        }
    }
}

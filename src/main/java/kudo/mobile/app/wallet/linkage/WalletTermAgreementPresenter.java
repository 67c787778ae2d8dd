/*
 * Fetches the linkage agreement for a WalletTermAgreementView. loadAgreement shows loading and
 * calls LinkageRepository.fetchLinkageAgreement. Success reveals the agree button, hides loading
 * and shows the text; failure hides loading and switches to the no-connection view.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.wallet.grabhistory.WalletLinkageAgreementEntity;

public final class WalletTermAgreementPresenter extends ValueHolder<WalletTermAgreementContract.WalletTermAgreementView> {
    LinkageRepository repository;

    public WalletTermAgreementPresenter(WalletTermAgreementContract.WalletTermAgreementView value, LinkageRepository repository) {
        super.setValue(value);
        this.repository = repository;
    }

    public void loadAgreement() {
        value.showLoading();
        repository.fetchLinkageAgreement(
                new LinkageCallbacks.LinkageAgreementCallback() {
                    @Override
                    public void onSuccess(WalletLinkageAgreementEntity agreement) {
                        value.showAgreeButton();
                        value.hideLoading();
                        value.showAgreement(agreement.getAgreement());
                    }

                    @Override
                    public void onError() {
                        value.hideLoading();
                        value.showNoConnection();
                    }
                }
        );
    }
}

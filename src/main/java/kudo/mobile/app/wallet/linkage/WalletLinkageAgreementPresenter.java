/*
 * Fetches the Kudo agreement for a WalletLinkageAgreementView. loadAgreement shows loading and
 * calls LinkageRepository.fetchKudoAgreement. Each callback hides loading first, then passes
 * either the agreement's text or the error message to the view.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.wallet.grabhistory.WalletLinkageAgreementEntity;

public final class WalletLinkageAgreementPresenter extends ValueHolder<WalletLinkageAgreementContract.WalletLinkageAgreementView> {
    private LinkageRepository repository;

    public WalletLinkageAgreementPresenter(WalletLinkageAgreementContract.WalletLinkageAgreementView value, LinkageRepository repository) {
        // Stored in the inherited value field, which every callback below calls into.
        super.setValue(value);
        this.repository = repository;
    }

    public void loadAgreement() {
        value.showLoading();
        repository.fetchKudoAgreement(
                new LinkageCallbacks.KudoAgreementCallback() {
                    @Override
                    public void onSuccess(WalletLinkageAgreementEntity agreement) {
                        value.hideLoading();
                        // Only the string from the entity's getAgreement() reaches the view.
                        value.showAgreement(agreement.getAgreement());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        value.hideLoading();
                        value.showError(errorMessage);
                    }
                }
        );
    }
}

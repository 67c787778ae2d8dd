/*
 * Relays the result of an inquiry request back through the presenter that sent it, reading the
 * presenter's package-visible interactor, value, selectedChild and selectedItem fields. Each of
 * the three callbacks does nothing once the presenter holds no view, and otherwise first hides the
 * validity loading indicator.
 */
package kudo.mobile.app.product.utility;

import kudo.mobile.app.product.utility.UtilityViews.InquiryListener;

final class InquiryCallbackImpl implements InquiryListener {
    final UtilityAmountPresenter presenter;
    final String phoneNumber;

    InquiryCallbackImpl(UtilityAmountPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onInquiryLoaded(String value) {
        if (presenter.hasValue()) {
            // Type 6 products save the item that is selected at callback time through the
            // interactor, before the inquiry screen opens.
            if (presenter.selectedChild.getType() == 6) {
                presenter.interactor.saveGrandChild(presenter.selectedItem);
            }

            presenter.value.hideValidityLoading();
            presenter.value.openInquiry(phoneNumber, value, presenter.selectedChild.getName(), presenter.selectedItem);
        }
    }

    @Override
    public void onServerError(int responseCode, String message) {
        if (presenter.hasValue()) {
            presenter.value.hideValidityLoading();
            presenter.value.showErrorDialog(responseCode, message);
        }
    }

    @Override
    public void onNetworkError(String message) {
        if (presenter.hasValue()) {
            presenter.value.hideValidityLoading();
            presenter.value.showMessage(message);
        }
    }
}

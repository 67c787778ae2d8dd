/*
 * Submits the wallet linkage agreement using OTP data loaded from SettingsStore. requestOtp shows
 * loading, waits for loadSettings to report the saved values, stores them, and then passes them to
 * LinkageRepository.submitAgreement. The submit callback hides loading and reports either success
 * or the error message to the view.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.base.SettingsCallbacks;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.base.ValueHolder;

public final class WalletOtpPresenter extends ValueHolder<WalletOtpContract.WalletOtpView> {
    private LinkageRepository repository;
    private SettingsStore loader;

    /**
     * Hold the last values from loadSettings; each settings callback overwrites all five before
     * the submit starts.
     */
    private boolean hasSavedData;
    private String otpReference;
    private String otpCode;
    private String otpToken;
    private String otpSessionKey;

    WalletOtpPresenter(WalletOtpContract.WalletOtpView value, LinkageRepository repository, SettingsStore loader) {
        super.setValue(value);
        this.repository = repository;
        this.loader = loader;
    }

    public void requestOtp() {
        value.showLoading();
        // Loading stays shown until a submitAgreement callback runs; if loadSettings never calls
        // back, hideLoading is not reached.
        loader.loadSettings(
                new SettingsCallbacks.SettingsLoadedCallback() {
                    @Override
                    public void onSettingsLoaded(boolean _hasSavedData, String _otpSessionKey, String _otpReference, String _otpToken, String _otpCode) {
                        hasSavedData = _hasSavedData;

                        // Without saved data the agreement is submitted with empty values.
                        if (hasSavedData) {
                            otpReference = _otpReference;
                            otpCode = _otpCode;
                            otpToken = _otpToken;
                            otpSessionKey = _otpSessionKey;
                        } else {
                            otpReference = "";
                            otpCode = "";
                            otpToken = "";
                            otpSessionKey = "";
                        }

                        // The flag travels with the values, so a false flag always arrives
                        // together with four empty strings.
                        repository.submitAgreement(
                                otpReference,
                                otpCode,
                                otpToken,
                                hasSavedData,
                                otpSessionKey,
                                new LinkageCallbacks.SubmitAgreementCallback() {
                                    @Override
                                    public void onSuccess() {
                                        value.hideLoading();
                                        value.onSuccess();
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
        );
    }
}

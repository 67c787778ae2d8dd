/*
 * Drives the password step of tiered registration. start sets up the view and the terms links.
 * submitRegistration checks both password fields and the terms box, shaking the input when any
 * check fails. When all pass, it waits for Leanplum variables and may take the name and email from
 * the store onboarding. It then encrypts both passwords with a key derived from the phone number
 * and sends them, with the stored location and device data, through LoginDataSource.
 * TieredRegistrationCallback handles the response and passes this presenter on to
 * RegistrationVariablesCallback.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.entity.AgentLocationBody;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.onboarding.login.LoginDataSource;
import kudo.mobile.app.onboarding.registration.PasswordException;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.EncryptionUtils;

/**
 * Presenter for the password step of the tiered registration.
 */
public final class TieredRegistrationPresenter extends ValueHolder<TieredOtpContract.TieredPasswordView> {

    private LoginDataSource registrationService;

    /**
     * Package-visible so that RegistrationVariablesCallback can read it; may be null.
     */
    StoreOnboarding storeOnboarding;

    public TieredRegistrationPresenter(TieredOtpContract.TieredPasswordView tieredPasswordView, LoginDataSource tieredOtpImpl, StoreOnboarding storeOnboarding) {
        setValue(tieredPasswordView);
        this.registrationService = tieredOtpImpl;
        this.storeOnboarding = storeOnboarding;
    }

    public final void start() {
        value.setupView();
        value.setupTermsLinks();
    }

    public final void submitRegistration(UserTiered userTiered,
                                  CharSequence registrationPassword,
                                  CharSequence registrationPasswordConfirmation,
                                  CheckBox cbRegistrationTerms) {
        // validateInputs always runs first and checks both fields; the terms box is checked only
        // afterwards. With valid passwords but unchecked terms, the inputs are disabled and the
        // view is then shaken.
        if (validateInputs(registrationPassword.toString(), registrationPasswordConfirmation.toString())
                && cbRegistrationTerms.isChecked()) {

                // The request is built inside a Leanplum handler so that sHitApiStoreOnboarding is
                // read when Leanplum reports its variables.
                Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
                    @Override
                    public void variablesChanged() {
                        // When the flag is on and onboarding exists, its non-null name and email
                        // replace those in userTiered before sending.
                        if (KudoLeanplumVariables.sHitApiStoreOnboarding && storeOnboarding != null) {
                            if (storeOnboarding.getName() != null) {
                                userTiered.setName(storeOnboarding.getName());
                            }
                            if (storeOnboarding.getEmail() != null) {
                                userTiered.setEmail(storeOnboarding.getEmail());
                            }
                        }

                        try {
                            value.showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.please_wait));

                            String latitude;
                            String longitude;

                            // Coordinates come from the stored agent location JSON. When none is
                            // stored, both are sent as empty strings.
                            String agentLocationJson = KudoMobileApplication_.cancelNotifications().getSettingsStore().getStoredAgentLocationJson().get();
                            if (!TextUtils.isEmpty(agentLocationJson)) {
                                Gson gson = new GsonBuilder().create();

                                AgentLocationBody agentLocation = gson.fromJson(agentLocationJson, AgentLocationBody.class);
                                latitude = String.valueOf(agentLocation.getLatitude());
                                longitude = String.valueOf(agentLocation.getLongitude());
                            } else {
                                latitude = "";
                                longitude = "";
                            }

                            String phoneForPassword = "".concat(userTiered.getPhone());
                            // The key for both encryptions is the first 32 characters of the SHA-1
                            // string of the phone number, so the same phone always yields the same
                            // key.
                            String hashedPhoneForPassword = HashUtils.sha1(phoneForPassword).substring(0, 32);
                            String encryptedPassword = EncryptionUtils.encrypt(hashedPhoneForPassword, registrationPassword.toString());
                            String encryptedPasswordConfirmation =
                                    EncryptionUtils.encrypt(hashedPhoneForPassword, registrationPasswordConfirmation.toString());

                            registrationService.submitPassword(userTiered, KudoMobileApplication_.cancelNotifications().getCommonManager()
                                    .getEmail(), encryptedPassword.replaceAll("", ""),
                                    encryptedPasswordConfirmation.replaceAll("", ""), latitude, longitude, DeviceInfo.getAndroidId(),
                                    DeviceInfo.getDeviceInfo(), new TieredRegistrationCallback(TieredRegistrationPresenter.this));
                        } catch (Exception e) {
                            // Any exception while building or sending the request is only printed;
                            // the view is not told.
                            e.printStackTrace();
                        }
                        // Placed after the try/catch so the handler is removed even when sending
                        // failed, making this a one-time handler.
                        Leanplum.removeVariablesChangedHandler(this);
                    }
                });
        } else {
            // Any failed check, including an unchecked terms box, shakes the input.
            value.shakeInput();
        }
    }

    /**
     * Each field is checked on its own, so both errors can show. A valid field is disabled through
     * the view. For example, a valid password with a mismatched confirmation disables the first
     * input via disablePhoneInput and shows the confirmation error.
     */
    private boolean validateInputs(String registrationPassword, String registrationPasswordConfirmation) {
        boolean passwordValid = false;
        try {
            PasswordValidator.validatePassword(registrationPassword);
            value.disablePhoneInput();
            passwordValid = true;
        } catch (PasswordException ex) {
            value.showPhoneError(ex.getErrorMessage());
        }

        boolean passwordConfirmationValid = false;
        try {
            PasswordValidator.validatePasswordConfirmation(registrationPassword, registrationPasswordConfirmation);
            value.disablePasswordInput();
            passwordConfirmationValid = true;
        } catch (PasswordException ex) {
            value.showPasswordError(ex.getErrorMessage());
        }
        return passwordValid && passwordConfirmationValid;
    }
}

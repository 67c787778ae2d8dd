/*
 * Shows the deposit section of the wallet menu and routes taps from it to detail screens,
 * migration consent, OVO activation, PIN setup and OTP device registration. onActivityCreated
 * wires LiveData observers and click listeners, then requests the balance. renderBalanceState
 * turns each balance emission into view visibility and into the sppLoaded, ovoLoaded, ovoActive
 * and ovoPinState fields, which the click handlers read later to pick an action. The OTP flow has
 * two steps: a button posts a request event, and the ready event that answers it triggers the
 * device-data submission whose result renderDeviceState shows. Each signal from the parent
 * WalletMenuFragment's visibility LiveData reloads the balance.
 */
package kudo.mobile.app.wallet.menu;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.parceler.Parcels;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.marker.OtpReadyEvent;
import kudo.mobile.app.marker.OtpRequestEvent;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.WalletDepositBinding;
import kudo.mobile.app.wallet.detail.WalletDetailActivity;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity;
import kudo.mobile.app.wallet.dialog.MessageDialogFragment;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalance;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletDetailItem;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import kudo.mobile.app.wallet.migration.SppMigrationConfirmationActivity;
import kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivity;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.events.EventBus;

/**
 * Must be hosted inside a WalletMenuFragment, because onActivityCreated casts the parent fragment
 * to that type and any other parent throws ClassCastException there.
 */
public class WalletDepositFragment extends KudoBaseFragment<WalletDepositBinding, WalletDepositViewModel>
        implements ArgumentsReceiver {

    /**
     * Assigned, together with the next three fields, by WalletDepositFragment_MembersInjector;
     * they are package-private so that class, in the same package, can set them directly.
     */
    AnalyticsTracker analyticsTracker;
    WalletPreferences homeMenuController;
    AppPreferences sharedPreferences;
    Navigator sessionUtils;
    /**
     * Set only by renderBalanceState. They keep their previous values when an emission is LOADING
     * or ERROR or omits a wallet type, so click handlers act on the last successful balance.
     */
    private boolean sppLoaded, ovoLoaded, ovoActive;
    /**
     * Rebuilt on each detail tap and sent as a Parcels-wrapped extra; nothing else in the class
     * reads it.
     */
    private ArrayList<WalletDetailItem> depositItems;
    /**
     * Copied from the OVO wallet's getOvoPin only when that wallet is loaded and active. A value
     * of 1 shows layoutDetail, and 2 turns buttonCancel into the PIN button and makes
     * onOvoDepositClick request a PIN; any other value keeps the plain balance view.
     */
    private int ovoPinState;

    @Override
    public final void receiveArguments(Bundle args) {

    }

    @Override
    public final int getBindingVariable() {
        return WalletConstants.viewModel;
    }

    @Override
    public final int getLayoutId() {
        return WalletResources.WalletLayouts.fragment_wallet_deposit;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every observer uses this fragment as lifecycle owner, so LiveData delivers only while
        // the fragment is at least started and removes the observer when it is destroyed.
        getViewModel().getOvoBalance().observe(this, this::renderBalanceState);
        getBinding().textFee.setOnClickListener(this::showSppInfoDialog);
        ((WalletMenuFragment) getParentFragment()).getVisibleSignal().observe(this, this::refreshBalance);
        getBinding().layoutAmount.setOnClickListener(this::openSppDetail);
        getBinding().layoutBank.setOnClickListener(this::openOvoDetail);
        // buttonCancel serves as both the OVO activate button and the PIN-setup button, depending
        // on what the last balance set up.
        getBinding().buttonCancel.setOnClickListener(this::onOvoDepositClick);
        getBinding().textTotal.setOnClickListener(this::showOvoInfoDialog);
        getBinding().buttonSubmit.setOnClickListener(this::openMigrationConsent);
        getBinding().buttonNext.setOnClickListener(this::requestOvoOtp);
        getViewModel().getPinResult().observe(this, this::renderPinVerification);
        // Starts the first balance load; later loads come through refreshBalance.
        getViewModel().requestBalance();
        getViewModel().getOtpResult().observe(this, this::renderDeviceState);

    }

    /**
     * LOADING hides every section. SUCCESS scans the wallet list for the "wallet-spp" and
     * "wallet-ovo" entries. ERROR shows layoutMethod, layoutBalance and layoutFooter.
     */
    private void renderBalanceState(Resource<WalletBalanceGroup> resource) {
        // The whole resource is bound before the switch, so the binding receives it on every
        // status, including LOADING and ERROR.
        getBinding().setResource(resource);
        switch (resource.status) {
            case LOADING:
                getBinding().layoutFee.setVisibility(View.GONE);
                getBinding().layoutDetail.setVisibility(View.GONE);
                getBinding().layoutMethod.setVisibility(View.GONE);
                getBinding().layoutBalance.setVisibility(View.GONE);
                getBinding().layoutSummary.setVisibility(View.GONE);
                getBinding().layoutFooter.setVisibility(View.GONE);
                getBinding().textTitle.setVisibility(View.GONE);
                break;
            case SUCCESS:
                // A SUCCESS with null data, or with a null wallet list, changes nothing beyond the
                // bindings and leaves earlier visibility and flags in place.
                if (resource.data != null) {
                    getBinding().setWalletBalanceGroup(resource.data);
                    if (resource.data.getWallets() != null) {
                        int walletSize = resource.data.getWallets().size();
                        // Entries are matched by type string, and entries of any other type are
                        // skipped. If the list holds two entries of one type, the later one
                        // overwrites the earlier one's bindings and flags.
                        for (int i = 0; i < walletSize; i++) {
                            if (resource.data.getWallets().get(i).getType().equals("wallet-spp")) {
                                getBinding().setBalance(resource.data.getWallets().get(i));
                                // A successLoad other than 1 shows layoutBalance instead of
                                // layoutSummary and counts SPP as not loaded for the footer
                                // decision.
                                if (resource.data.getWallets().get(i).getSuccessLoad() != 1) {
                                    getBinding().layoutBalance.setVisibility(View.VISIBLE);
                                    getBinding().layoutSummary.setVisibility(View.GONE);
                                    sppLoaded = false;
                                } else {
                                    getBinding().layoutBalance.setVisibility(View.GONE);
                                    getBinding().layoutSummary.setVisibility(View.VISIBLE);
                                    sppLoaded = true;
                                }
                                // The same check also writes setMigratedToOvo with the opposite
                                // value, so the preference records migrated as true exactly when
                                // the SPP card is hidden.
                                if (resource.data.getWallets().get(i).isShowSppCard()) {
                                    getBinding().layoutNote.setVisibility(View.VISIBLE);
                                    homeMenuController.setMigratedToOvo(false);
                                } else {
                                    getBinding().layoutNote.setVisibility(View.GONE);
                                    homeMenuController.setMigratedToOvo(true);
                                }
                                if (resource.data.getWallets().get(i).isShowMigrationCard()) {
                                    getBinding().layoutFee.setVisibility(View.VISIBLE);
                                } else {
                                    getBinding().layoutFee.setVisibility(View.GONE);
                                }
                                String migrationCutOff = resource.data.getWallets().get(i).getMigrationInfo();
                                getBinding().textAmount.setText(migrationCutOff);
                            } else if (resource.data.getWallets().get(i).getType().equals("wallet-ovo")) {
                                getBinding().setCashBalance(resource.data.getWallets().get(i));
                                // Worked cases: successLoad 0 with status 1 shows layoutMethod and
                                // marks OVO not loaded. successLoad 0 with status 0 falls to the
                                // else branch, counts as loaded and shows the activate button.
                                // successLoad 1 with status 1 counts as loaded and active and
                                // reads the PIN state.
                                if (resource.data.getWallets().get(i).getSuccessLoad() != 1
                                        && resource.data.getWallets().get(i).getStatus() != 0) {
                                    getBinding().layoutMethod.setVisibility(View.VISIBLE);
                                    getBinding().buttonCancel.setVisibility(View.GONE);
                                    getBinding().textBalance.setVisibility(View.GONE);
                                    getBinding().imageLogo.setVisibility(View.GONE);
                                    ovoLoaded = false;
                                } else {
                                    ovoLoaded = true;
                                    // Status 0 makes buttonCancel the activate button, and setting
                                    // ovoActive to false makes openOvoDetail ignore taps.
                                    if (resource.data.getWallets().get(i).getStatus() == 0) {
                                        getBinding().buttonCancel.setText(getString(WalletResources.StringResources.wallet_ovo_activate_button));
                                        getBinding().buttonCancel.setVisibility(View.VISIBLE);
                                        getBinding().textBalance.setVisibility(View.GONE);
                                        getBinding().imageLogo.setVisibility(View.GONE);
                                        ovoActive = false;
                                    } else {
                                        ovoActive = true;
                                        getBinding().layoutBank.setEnabled(true);
                                        getBinding().buttonCancel.setVisibility(View.GONE);
                                        getBinding().textBalance.setVisibility(View.VISIBLE);
                                        getBinding().imageLogo.setVisibility(View.VISIBLE);
                                        // ovoPinState is refreshed only here, so an inactive or
                                        // failed wallet leaves whatever value an earlier emission
                                        // stored.
                                        ovoPinState = resource.data.getWallets().get(i).getOvoPin();
                                        if (ovoPinState == 1) {
                                            getBinding().layoutDetail.setVisibility(View.VISIBLE);
                                            getBinding().layoutBank.setEnabled(true);
                                        } else if (ovoPinState == 2) {
                                            getBinding().layoutDetail.setVisibility(View.GONE);
                                            getBinding().textBalance.setVisibility(View.GONE);
                                            getBinding().imageLogo.setVisibility(View.GONE);
                                            ovoActive = true;
                                            getBinding().layoutBank.setEnabled(false);
                                            getBinding().buttonCancel.setVisibility(View.VISIBLE);
                                            getBinding().buttonCancel.setText(getString(WalletResources.StringResources.wallet_ovo_pin_button));
                                        } else {
                                            getBinding().layoutDetail.setVisibility(View.GONE);
                                            getBinding().textBalance.setVisibility(View.VISIBLE);
                                            getBinding().buttonCancel.setVisibility(View.GONE);
                                            getBinding().layoutBank.setEnabled(true);
                                        }
                                    }
                                }
                            }
                        }
                        // The footer shows only when neither wallet counts as loaded. Either flag
                        // may still hold a value from an earlier emission if its wallet type is
                        // missing from this list.
                        if (ovoLoaded || sppLoaded) {
                            getBinding().layoutFooter.setVisibility(View.GONE);
                            getBinding().textTitle.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().layoutFooter.setVisibility(View.VISIBLE);
                            getBinding().textTitle.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // ERROR leaves the flags untouched, and it also leaves layoutFee, layoutNote and
            // layoutDetail as they were.
            case ERROR:
                getBinding().layoutMethod.setVisibility(View.VISIBLE);
                getBinding().layoutBalance.setVisibility(View.VISIBLE);
                getBinding().layoutSummary.setVisibility(View.GONE);
                getBinding().layoutFooter.setVisibility(View.VISIBLE);
                getBinding().textTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Triggered by taps on textFee; the dialog is shown under a tag distinct from the one
     * showOvoInfoDialog uses.
     */
    private void showSppInfoDialog(View v) {
        MessageDialogFragment
                .builder()
                .setTitle(getString(WalletResources.StringResources.wallet_migration_blocked_title))
                .setMessage(getString(WalletResources.StringResources.wallet_migration_blocked_text))
                .setIconResource(WalletResources.ToolbarResources.ic_wallet_migration_blocked)
                .newFragment()
                .show(getFragmentManager(), "bottom_sheet_dialog_tag");
    }

    /**
     * The Boolean from the parent's visibility signal is ignored, so every emission, true or
     * false, reloads the balance.
     */
    private void refreshBalance(Boolean aBoolean) {
        getViewModel().reloadBalance();
    }

    /**
     * Opens WalletDetailActivity with request type 6, a title extra and two SPP rows: fee with id
     * 2 and bound with id 1.
     */
    private void openSppDetail(View v) {
        if (analyticsTracker != null) {
            analyticsTracker.trackStateEvent("GO_TO_SPP_PAGE", "WALLET_HOME_DEPOSIT");
        }
        Intent i = new Intent(getActivity(), WalletDetailActivity.class);
        i.putExtra("type_request", 6);
        depositItems = new ArrayList<>();
        depositItems.add(new WalletDetailItem(2, getString(WalletResources.StringResources.wallet_deposit_fee_title),
                getString(WalletResources.StringResources.wallet_spp_deposit_fee_text), WalletResources.ToolbarResources.ic_wallet_deposit_fee));
        depositItems.add(new WalletDetailItem(1, getString(WalletResources.StringResources.wallet_deposit_bound_title),
                getString(WalletResources.StringResources.wallet_spp_deposit_bound_text), WalletResources.ToolbarResources.ic_wallet_deposit_bound));

        i.putExtra("detail_data", Parcels.wrap(depositItems));
        i.putExtra("action_bar_title", getString(WalletResources.StringResources.wallet_spp_detail_title));
        startActivity(i);
    }

    /**
     * Does nothing unless the last balance marked OVO active. Unlike the SPP detail, it passes
     * neither a request type nor a title; its rows use ids 6 and 7.
     */
    private void openOvoDetail(View v) {
        if (ovoActive) {
            Intent i = new Intent(getActivity(), WalletOvoDetailActivity.class);
            depositItems = new ArrayList<>();
            depositItems.add(new WalletDetailItem(6, getString(WalletResources.StringResources.wallet_deposit_fee_title),
                    getString(WalletResources.StringResources.wallet_ovo_deposit_fee_text), WalletResources.ToolbarResources.ic_wallet_deposit_fee));
            depositItems.add(new WalletDetailItem(7, getString(WalletResources.StringResources.wallet_deposit_bound_title),
                    getString(WalletResources.StringResources.wallet_ovo_deposit_bound_text), WalletResources.ToolbarResources.ic_wallet_deposit_bound));

            i.putExtra("detail_data", Parcels.wrap(depositItems));
            startActivity(i);
        }
    }

    /**
     * Example: an active wallet with ovoPinState 2 submits an INIT_PIN request, and
     * renderPinVerification shows its result. An inactive wallet, or any other PIN state, opens
     * OvoOtpInformationActivity instead.
     */
    private void onOvoDepositClick(View v) {
        if (analyticsTracker != null) {
            analyticsTracker.trackStateEvent("GO_TO_OVO_CONFIRMATION_PAGE", "WALLET_HOME_DEPOSIT");
        }
        if (ovoPinState == 2 && ovoActive) {
            OvoPinRequestEntity ovoPinRequestEntity = new OvoPinRequestEntity("INIT_PIN", "");
            getViewModel().submitPin(ovoPinRequestEntity);
        } else {
            Intent i = new Intent(getActivity(), OvoOtpInformationActivity.class);
            startActivity(i);
            // The linkage source is stored as 0 only on the OTP-information path, after the
            // activity has been started.
            homeMenuController.setOvoLinkageSource(0);
        }
    }

    private void showOvoInfoDialog(View v) {
        MessageDialogFragment
                .builder()
                .setTitle(getString(WalletResources.StringResources.wallet_ovo_dialog_info_title))
                .setMessage(getString(WalletResources.StringResources.wallet_ovo_dialog_info_text))
                .setIconResource(WalletResources.ToolbarResources.ic_wallet_ovo_info)
                .newFragment()
                .show(getFragmentManager(), "bottom_sheet_dialog_ovo_tag");
    }

    /**
     * Triggered by buttonSubmit; opens the SPP migration consent screen after tracking the step.
     */
    private void openMigrationConsent(View v) {
        analyticsTracker.trackStateEvent("GO_TO_MIGRATION_CONSENT_PAGE", "WALLET_HOME_DEPOSIT");
        Intent i = new Intent(getActivity(), SppMigrationConfirmationActivity.class);
        startActivity(i);
    }

    /**
     * The OtpReadyEvent listener is registered before OtpRequestEvent is posted, so it is already
     * in place when a reply arrives. The request goes out on greenrobot's default bus, while the
     * reply is observed through kudo's EventBus with this fragment as owner.
     */
    private void requestOvoOtp(View v) {
        EventBus.observe(new OtpReadyEvent(), this, otpReadyEvent -> {
            submitOvoOtpRequest(otpReadyEvent);
        });

        de.greenrobot.event.EventBus.getDefault().post(new OtpRequestEvent());
    }

    /**
     * Collects device identity from Build and Settings.Secure, adds the last stored coordinates,
     * and submits them; renderDeviceState shows the outcome through getOtpResult.
     */
    private void submitOvoOtpRequest(OtpReadyEvent otpReadyEvent) {
        OvoOtpRequestEntity otpRequestEntity = new OvoOtpRequestEntity();
        otpRequestEntity.setDeviceId(getDeviceId());
        otpRequestEntity.setDeviceOs("android");
        otpRequestEntity.setDeviceModel(android.os.Build.MODEL);
        otpRequestEntity.setDeviceManufacture(Build.MANUFACTURER);
        otpRequestEntity.setDeviceVersion(android.os.Build.VERSION.RELEASE);

        // Coordinates are stored as strings, and a missing or empty value leaves that coordinate
        // unset. A non-numeric value makes Double.parseDouble throw NumberFormatException.
        String lat = sharedPreferences.getString("locationLatitude");
        if (lat != null && !lat.isEmpty()) {
            otpRequestEntity.setLatitude(Double.parseDouble(lat));
        }

        String lng = sharedPreferences.getString("locationLongitude");
        if (lng != null && !lng.isEmpty()) {
            otpRequestEntity.setLongitude(Double.parseDouble(lng));
        }
        getViewModel().submitOtp(otpRequestEntity);
    }

    /**
     * LOADING replaces buttonNext with progressLoading. SUCCESS restores the button and passes the
     * activity to sessionUtils.openTracking. ERROR restores the button and shows the resource
     * message, or the generic error string when that message is null or empty.
     */
    private void renderDeviceState(Resource<?> resource) {
        switch (resource.status) {
            case LOADING:
                getBinding().progressLoading.setVisibility(View.VISIBLE);
                getBinding().buttonNext.setVisibility(View.GONE);
                break;
            case SUCCESS:
                getBinding().progressLoading.setVisibility(View.GONE);
                getBinding().buttonNext.setVisibility(View.VISIBLE);
                sessionUtils.openTracking(getActivity());
                break;
            case ERROR:
                getBinding().progressLoading.setVisibility(View.GONE);
                getBinding().buttonNext.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(resource.message)) {
                    showSnackbar(getBinding().scrollContent, resource.message);
                } else {
                    showSnackbar(getBinding().scrollContent, getString(WalletResources.StringResources.wallet_error_general));
                }
                break;
        }
    }

    /**
     * Reacts to the INIT_PIN request from onOvoDepositClick. SUCCESS opens OvoPinWebViewActivity
     * with the returned URL and status and with key_from_checkout set to true, and leaves
     * progressBar and buttonCancel as LOADING set them. ERROR restores buttonCancel.
     */
    private void renderPinVerification(Resource<VerifyPinEntity> resource) {
        switch (resource.status) {
            case LOADING:
                getBinding().progressBar.setVisibility(View.VISIBLE);
                getBinding().buttonCancel.setVisibility(View.GONE);
                break;
            case SUCCESS:
                Intent i = new Intent(getActivity(), OvoPinWebViewActivity.class);
                i.putExtra("key_pin_url", resource.data.getPinUrl());
                i.putExtra("key_pin_status", resource.data.isPinStatus());
                i.putExtra("key_from_checkout", true);
                startActivity(i);
                break;
            case ERROR:
                showSnackbar(getBinding().scrollContent, resource.message);
                getBinding().progressBar.setVisibility(View.GONE);
                getBinding().buttonCancel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs on every resume, after onActivityCreated. These three layouts stay hidden until
     * renderBalanceState runs again and sets them from a new emission.
     */
    @Override
    public void onResume() {
        super.onResume();
        getBinding().layoutFee.setVisibility(View.GONE);
        getBinding().layoutNote.setVisibility(View.GONE);
        getBinding().layoutDetail.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The screen state moves to WALLET_HOME_DEPOSIT each time the hint turns true, and only if
        // a tracker was injected.
        if (isVisibleToUser && analyticsTracker != null) {
            analyticsTracker.advanceTo("WALLET_HOME_DEPOSIT");
        }
    }

    /**
     * Reads Settings.Secure.ANDROID_ID. If that call throws StackOverflowError, the error is
     * reported and the initial empty string is returned.
     */
    private String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (StackOverflowError e) {
            CrashReporter.logError(e);
        }
        return deviceId;
    }

}

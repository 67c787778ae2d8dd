/*
 * Loads a bank's top-up detail for the view and builds the list of top-up options for a selected
 * bank. loadTopUpDetail requests the detail and parses the JSON body by its UI type. A type 3
 * detail is shown at once, while a type 1 detail waits for a second transfer request whose VA
 * number is copied into it before it is shown. observeBankOptions stores the bank that the success
 * path reads, so it must run before a load succeeds, and it registers a Leanplum handler that
 * rebuilds the option groups whenever variables change. Each network callback checks hasValue()
 * before touching the view, and clear() unregisters the handlers.
 */
package kudo.mobile.app.balancetopup.detail;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.ResourceArrays;
import kudo.mobile.app.wallet.deposit.transfer.TransferApi;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

/**
 * The view is held through ValueHolder as value, and each network callback below first checks
 * hasValue(), so a reply that arrives while no view is held makes no UI call.
 */
class TopUpDetailPresenter extends ValueHolder<BalanceTopUpDetailContract.View> {

    public static final String TAG = "f";
    /**
     * Gets one entry per observeBankOptions call; clear() walks it to unregister each handler from
     * Leanplum.
     */
    private List<VariablesChangedCallback> variablesChangedCallbacks = new ArrayList<>();
    TransferApi walletRepository;
    /**
     * Both fields are overwritten at the start of each loadTopUpDetail call, so a second call
     * replaces them while the first request may still be pending.
     */
    protected BankLink bankLink;
    protected int requestType;
    /**
     * Set only by observeBankOptions and read by the success path of loadTopUpDetail and by every
     * Leanplum handler, so it must be set before a detail reply arrives or those reads have no
     * bank to use.
     */
    Bank selectedBank;

    /**
     * setValue(view) is what makes the view reachable as value from every callback below.
     */
    TopUpDetailPresenter(BalanceTopUpDetailContract.View view, TransferApi walletRepository) {
        setValue(view);
        this.walletRepository = walletRepository;
    }

    /**
     * Stores the link and request type in fields before the request starts. The nested transfer
     * request uses the link and request type passed to this call.
     */
    public void loadTopUpDetail(final BankLink bankLink, final int channel,
                                final int requestType) {
        this.bankLink = bankLink;
        this.requestType = requestType;
        // Each reply path below ends the wait with value.onRetry(); on the type 1 path that
        // happens only after the second request answers.
        value.showProgress();
        // The outer callback receives the body as a String and parses it with KudoApi.gson.
        walletRepository.requestDetailTopUp(
                bankLink.getDetailTopUpUrl(), channel, new TransferApi.TransferCallback() {
                    @Override
                    public void onSuccess(Object json) {
                        // With no view held, the reply is dropped without parsing.
                        if (hasValue()) {
                            BaseTopUpDetail bankTopUp =
                                    KudoApi.gson.fromJson(((String) json), BaseTopUpDetail.class);
                            // The base detail only tells the UI type; parse again as the concrete type
                            if (bankTopUp != null) {
                                // Any other UI type has no card here (the group's card reads
                                // a type 3 page1) and is dropped like an unparsable body.
                                switch (bankTopUp.getUiType()) {
                                    case 3:
                                        bankTopUp = KudoApi.gson.fromJson(
                                                ((String) json),
                                                TopUpDetailType3.class);
                                        break;
                                    case 1:
                                        bankTopUp = KudoApi.gson.fromJson(
                                                ((String) json),
                                                TopUpDetailType1.class);
                                        break;
                                    default:
                                        bankTopUp = null;
                                }
                            }
                            // An unparsable body or another UI type, or a selected bank with no
                            // options, goes to value.onRetry() and stops here.
                            if (bankTopUp == null || selectedBank.getOptionList() == null
                                    || selectedBank.getOptionList().isEmpty()) {
                                value.onRetry();
                                return;
                            }
                            // Copied into a final local so the anonymous callback below can
                            // capture it.
                            final BaseTopUpDetail finalBankTopUp = bankTopUp;
                            // Only type 1 starts a second request. Type 3 is shown at once.
                            if (finalBankTopUp.getUiType() == 1) {
                                // The cast holds because a uiType of 1 was parsed as
                                // TopUpDetailType1 in the switch.
                                final TopUpDetailType1 virtualAccount =
                                        (TopUpDetailType1) finalBankTopUp;
                                // Shown again for the second wait; no onRetry() has run since the
                                // first showProgress().
                                value.showProgress();
                                // Type 1 needs a virtual account number before it can be shown
                                walletRepository.requestTransfer(
                                        bankLink.getRequestVa(),
                                        requestType,
                                        new TransferApi.TransferCallback() {
                                            @Override
                                            public void onSuccess(Object json) {
                                                if (hasValue()) {
                                                    // value.onRetry() runs before the detail is shown,
                                                    // just as it runs first on every other reply of this
                                                    // request.
                                                    value.onRetry();
                                                    // This callback receives a TransferMeta object
                                                    // rather than a JSON string, unlike the outer one.
                                                    TransferMeta data = ((TransferMeta) json);
                                                    // The VA number is written into the already parsed
                                                    // detail, so showType1Detail gets a vaDetail whose
                                                    // value2 holds the number returned by the transfer
                                                    // request.
                                                    virtualAccount.getVaDetail()
                                                            .setValue2(data.getVaNumber());
                                                    value.showType1Detail(virtualAccount);
                                                }
                                            }

                                            @Override
                                            public void onRetry() {
                                                if (hasValue()) {
                                                    value.onRetry();
                                                    // A lost connection on the VA request gives only a
                                                    // short message, not a dialog.
                                                    value.showMessage(KudoMobileApplication_
                                                            .cancelNotifications().getString(R
                                                                    .string.no_internet_access));
                                                }
                                            }

                                            @Override
                                            public void onLoading() {
                                                if (hasValue()) {
                                                    value.onRetry();
                                                    // A timeout on the VA request also gives only a
                                                    // message, while a timeout on the detail request
                                                    // opens a dialog.
                                                    value.showMessage(KudoMobileApplication_
                                                            .cancelNotifications().getString(R
                                                                    .string
                                                                    .connection_timeout_message));
                                                }
                                            }

                                            @Override
                                            public void onError(int errorCode, String
                                                    errorMessage) {
                                                if (hasValue()) {
                                                    value.onRetry();
                                                    // Error code 2004 shows the
                                                    // confirmation_failed_desc_wrong_pin text and
                                                    // returns; any other code falls through to the
                                                    // formatted dialog below.
                                                    if (errorCode == 2004) {
                                                        value.showDialog(
                                                                KudoMobileApplication_
                                                                        .cancelNotifications()
                                                                        .getString(R.string
                                                                                .request_bank_data_failed),
                                                                KudoMobileApplication_
                                                                        .cancelNotifications()
                                                                        .getString(R.string
                                                                                .confirmation_failed_desc_wrong_pin),
                                                                KudoMobileApplication_
                                                                        .cancelNotifications()
                                                                        .getString(R.string.ok),
                                                                "error_dialog");
                                                        return;
                                                    }
                                                    // The body is unexpected_response_format filled with
                                                    // errorCode and errorMessage, so a code of 500 with
                                                    // its message shows both in the dialog.
                                                    value.showDialog(
                                                            KudoMobileApplication_
                                                                    .cancelNotifications()
                                                                    .getString(R.string
                                                                            .request_bank_data_failed),
                                                            ResourceArrays.formatString(R.string
                                                                            .unexpected_response_format, errorCode,
                                                                    errorMessage), KudoMobileApplication_
                                                                    .cancelNotifications()
                                                                    .getString(R.string.ok),
                                                            "error_dialog");
                                                }
                                            }

                                            @Override
                                            public void onEmpty() {
                                                if (hasValue()) {
                                                    value.onRetry();
                                                    // An empty reply keeps the request_bank_data_failed
                                                    // title but uses generic_error_message as its body.
                                                    value.showDialog(KudoMobileApplication_
                                                            .cancelNotifications().getString(R
                                                            .string
                                                            .request_bank_data_failed), KudoMobileApplication_
                                                            .cancelNotifications().getString(R
                                                            .string
                                                            .generic_error_message),
                                                            KudoMobileApplication_
                                                                    .cancelNotifications()
                                                                    .getString(R.string.ok),
                                                            "error_dialog");
                                                }
                                            }
                                        });
                            } else {
                                // Reached for uiType 3, the only other type the switch keeps; here
                                // the detail is shown before value.onRetry(), the reverse of the
                                // type 1 order.
                                value.showType3Detail(((TopUpDetailType3) finalBankTopUp));
                                value.onRetry();
                            }
                        }
                    }

                    @Override
                    public void onRetry() {
                        if (hasValue()) {
                            // Same no-internet message as the VA request uses.
                            value.onRetry();
                            value.showMessage(
                                    KudoMobileApplication_.cancelNotifications().getString(R
                                            .string.no_internet_access));
                        }
                    }

                    @Override
                    public void onLoading() {
                        if (hasValue()) {
                            value.onRetry();
                            // A timeout on the detail request opens a dialog titled oops with the
                            // tag "balance_topup", unlike the "error_dialog" tag used on the other
                            // failure paths.
                            value.showDialog(
                                    KudoMobileApplication_.cancelNotifications().getString(R.string
                                            .oops),
                                    KudoMobileApplication_.cancelNotifications().getString(R
                                            .string.connection_timeout_message),
                                    KudoMobileApplication_.cancelNotifications().getString(R
                                            .string.ok), "balance_topup");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (hasValue()) {
                            value.onRetry();
                            // Unlike the VA request, no error code gets special text here.
                            value.showDialog(
                                    KudoMobileApplication_.cancelNotifications().getString(R.string
                                            .request_bank_data_failed),
                                    ResourceArrays.formatString(R.string
                                                    .unexpected_response_format, errorCode,
                                            errorMessage),
                                    KudoMobileApplication_.cancelNotifications().getString(R
                                            .string.ok),
                                    "error_dialog");
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if (hasValue()) {
                            value.onRetry();
                            // An empty detail reply gets the same title and generic_error_message
                            // body as an empty VA reply.
                            value.showDialog(KudoMobileApplication_.cancelNotifications()
                                    .getString(R
                                            .string
                                            .request_bank_data_failed), KudoMobileApplication_
                                    .cancelNotifications().getString(R
                                    .string
                                    .generic_error_message), KudoMobileApplication_
                                    .cancelNotifications().getString(R
                                    .string.ok), "error_dialog");
                        }
                    }
                });
    }

    /**
     * Each call replaces selectedBank and registers one more handler; since every handler reads
     * the field and not this argument, older handlers also render the latest bank.
     */
    public void observeBankOptions(Bank selectedBank) {
        this.selectedBank = selectedBank;
        VariablesChangedCallback callback = new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
                // A null or empty option list leaves the view untouched for this change.
                if (TopUpDetailPresenter.this.selectedBank.getOptionList() == null
                        || TopUpDetailPresenter.this.selectedBank.getOptionList().isEmpty()) {
                    return;
                }
                // Rebuilt from scratch on every variables change, one group per option in option
                // order, so list indexes match option-list indexes until something is removed.
                List<TopUpDetailGroup> bankInfoList = new ArrayList<>();
                for (Bank bank : TopUpDetailPresenter.this.selectedBank.getOptionList()) {
                    bankInfoList.add(new TopUpDetailGroup(bank));
                }
                // Only a bank named exactly "BCA" gets the Leanplum adjustments, since equals is
                // case sensitive.
                if (TopUpDetailPresenter.this.selectedBank.getBankName().equals("BCA")) {
                    // Leanplum may hide the manual top-up option
                    for (int i = TopUpDetailPresenter.this.selectedBank
                            .getOptionList().size() - 1; i >= 0; i--) {
                        // Walking from the last index down keeps the indexes not yet visited
                        // aligned after a removal: for options [A, Tambah Saldo Manual, C], i=2
                        // keeps C, i=1 removes the manual entry leaving [A, C], and i=0 still
                        // finds A.
                        Bank bankInfo = TopUpDetailPresenter.this.selectedBank.getOptionList().get(i);

                        if (KudoLeanplumVariables.sHideManualTopupMenu
                                && bankInfo.getBankName().equals("Tambah Saldo Manual")) {
                            // remove(int) removes by position, here the group built from option i.
                            bankInfoList.remove(i);
                        }
                    }

                    // Leanplum may override the description of the first option
                    if (!bankInfoList.isEmpty()
                            && !KudoLeanplumVariables.sBcaInstantTopupDescription.equals("")) {
                        // Applied after the removal, so the first remaining group gets the text,
                        // and an empty Leanplum string leaves the description as it is.
                        bankInfoList.get(0).getBank()
                                .setBankDescription(KudoLeanplumVariables.sBcaInstantTopupDescription);
                    }
                }

                value.showGroups(bankInfoList);
            }
        };
        // Leanplum calls this handler on variable changes; keeping it in the list provides the
        // reference that clear() needs to remove it.
        Leanplum.addVariablesChangedHandler(callback);
        variablesChangedCallbacks.add(callback);
    }

    @Override
    public void clear() {
        // super.clear() runs first, then every handler added by observeBankOptions is removed from
        // Leanplum, while the list keeps its entries.
        super.clear();
        for (VariablesChangedCallback callback : variablesChangedCallbacks) {
            Leanplum.removeVariablesChangedHandler(callback);
        }
    }
}

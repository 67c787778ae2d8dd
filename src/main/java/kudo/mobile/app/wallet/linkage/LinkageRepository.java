/*
 * Wraps the WalletApi calls for wallet linkage, agreements, OTP, banks, refunds and transaction
 * history. Each method enqueues one request with a ResultCallback and a RetryCallback and funnels
 * their five outcomes into the caller's narrower LinkageCallbacks interface: a server answer, a
 * server error with a status code, a thrown failure, a retry or a cancel. Error text is either the
 * server's message or a StringResolver string looked up by ErrorType, and callers show it as it
 * arrives. The class holds no state besides its two dependencies.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryEntity;
import kudo.mobile.app.wallet.grabhistory.GrabWalletTransactionEntity;
import kudo.mobile.app.wallet.grabhistory.WalletBankResponse;
import kudo.mobile.app.wallet.grabhistory.WalletLinkageAgreementEntity;
import kudo.mobile.app.wallet.grabhistory.WalletRequestOtpEntity;
import kudo.mobile.app.wallet.grabhistory.WalletSendOtpEntity;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;
import kudo.mobile.app.walletcore.WalletCoreCodes.ErrorType;

public final class LinkageRepository implements LinkageCallbacks{
    /**
     * Builds each call; every public method enqueues exactly one request per invocation.
     */
    private final WalletApi walletApi;
    /**
     * Turns an ErrorType into display text for failures, retries and cancels.
     */
    private final StringResolver stringResolver;

    /**
     * Both dependencies are stored unchecked, so a null shows up only when a method first uses it.
     */
    public LinkageRepository(WalletApi walletApi, StringResolver stringResolver) {
        this.walletApi = walletApi;
        this.stringResolver = stringResolver;
    }

    /**
     * Fetches the store name. A server error forwards the server's message, while a thrown
     * failure, a retry and a cancel report the GENERIC_ERROR, RETRY and CANCELLED texts. Most
     * later methods use this same mapping.
     */
    public final void fetchStoreName(final StoreNameCallback callback) {
        walletApi.getStoreName().enqueue(new ResultCallback<WalletStoreNameLinkageEntity>() {
            @Override
            public final void onSuccess(WalletStoreNameLinkageEntity walletStoreNameLinkageEntity) {
                callback.onSuccess(walletStoreNameLinkageEntity);
            }

            @Override
            public final void onError(int statusCode, String message) {
                // The status code is dropped; only the server's wording reaches the caller.
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                // A thrown failure is reported with the GENERIC_ERROR text, not the exception's
                // own message.
                String message = stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR);
                throwable.getMessage();
                callback.onError(message);
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                // Retry and cancel both surface through onError, so the caller sees one error path
                // with three possible texts.
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));

            }
        });
    }

    /**
     * Sends the store name and shipping address in one request, with the arguments in the order
     * received and the same error mapping as fetchStoreName.
     */
    public final void sendStoreName(final String storeName, final int districtId, final int cityId,
                            final int provinceId, final int kelurahanId, final String shipAddress,
                            final String shipAddressPostCode,
                            final SendStoreNameCallback callback) {
        walletApi.sendStoreName(storeName, districtId, cityId, provinceId, kelurahanId, shipAddress,
                shipAddressPostCode).enqueue(new ResultCallback<String>() {
            @Override
            public final void onSuccess(String o) {
                // Any successful response counts; the String body is discarded, so onSuccess
                // carries nothing.
                callback.onSuccess();
            }

            @Override
            public final void onError(int statusCode, String message) {
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                String message = stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR);
                throwable.getMessage();
                callback.onError(message);
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));

            }
        });
    }

    /**
     * Every failure path (server error, thrown failure, retry or cancel) ends in the same
     * argument-less onError, so the caller cannot tell them apart.
     */
    public final void fetchLinkageAgreement(final LinkageAgreementCallback callback) {
        walletApi.getWalletLinkageAgreement().enqueue(new ResultCallback<WalletLinkageAgreementEntity>() {
            @Override
            public final void onSuccess(WalletLinkageAgreementEntity walletLinkageAgreementEntity) {
                callback.onSuccess(walletLinkageAgreementEntity);
            }

            @Override
            public final void onError(int statusCode, String message) {
                callback.onError();
            }

            @Override
            public final void onFailure(Throwable throwable) {
                stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR);
                throwable.getMessage();
                callback.onError();

            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                stringResolver.getErrorMessage(ErrorType.RETRY);
                callback.onError();

            }

            @Override
            public final void onCancel() {
                stringResolver.getErrorMessage(ErrorType.CANCELLED);
                callback.onError();

            }
        });

    }

    /**
     * Submits the bank account details with the agreement flag and token. The server's message is
     * never forwarded; the status code picks the text instead.
     */
    public final void submitAgreement(String accountName, String accountNumber, String bankId,
                                boolean agreed, String agreementToken,
                                final SubmitAgreementCallback callback) {
        walletApi.submitAgreement(accountName, accountNumber, bankId, agreed,
                agreementToken).enqueue(new ResultCallback<String>() {
            @Override
            public final void onSuccess(String o) {
                callback.onSuccess();
            }

            @Override
            public final void onError(int statusCode, String message) {
                // Status 2005 yields the ALREADY_LINKED text, 6101 yields the INVALID_INPUT text,
                // and any other code, such as 500, yields the GENERIC_ERROR text.
                switch(statusCode){
                    case 2005:
                        callback.onError(stringResolver.getErrorMessage(ErrorType.ALREADY_LINKED));
                        break;
                    case 6101:
                        callback.onError(stringResolver.getErrorMessage(ErrorType.INVALID_INPUT));
                        break;
                    default:
                        callback.onError(stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR));
                        break;
                }
            }

            @Override
            public final void onFailure(Throwable throwable) {
                String message = stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR);
                throwable.getMessage();
                callback.onError(message);
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));

            }
        });

    }

    /**
     * Asks the server for an OTP, with the same error mapping as fetchStoreName.
     */
    public final void requestOtpCode(final OtpRequestCallback callback) {
        walletApi.requestOtpCode().enqueue(new ResultCallback<WalletRequestOtpEntity>() {
            @Override
            public final void onSuccess(WalletRequestOtpEntity o) {
                // The returned WalletRequestOtpEntity is dropped, so the caller only learns that
                // the request succeeded.
                callback.onSuccess();
            }

            @Override
            public final void onError(int statusCode, String message) {
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                String message = stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR);
                throwable.getMessage();
                callback.onError(message);
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));
            }
        });
    }

    /**
     * Verifies the OTP token. Unlike the other methods, this one keeps the failure kinds apart so
     * the caller can react to each.
     */
    public final void sendOtpCode(final String otpToken, final OtpSendCallback callback) {
        walletApi.sendOtpCode(otpToken).enqueue(new ResultCallback<WalletSendOtpEntity>() {
            @Override
            public final void onSuccess(WalletSendOtpEntity o) {
                // The response entity is dropped; success alone is reported.
                callback.onSuccess();
            }

            @Override
            public final void onError(int statusCode, String message) {
                // Passes the raw status code and not the message, so the caller must map codes to
                // text itself.
                callback.onErrorCode(statusCode);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                String message = stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR);
                throwable.getMessage();
                // A thrown failure is the only path here that produces display text, the
                // GENERIC_ERROR string.
                callback.onError(message);
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                // The retry path is reported as a network problem and the cancel path as a
                // timeout.
                callback.onNetworkUnavailable();
            }

            @Override
            public final void onCancel() {
                callback.onTimeout();
            }
        });

    }

    /**
     * Fetches the wallet agreement with the same entity type as fetchLinkageAgreement, but here
     * failures keep their text: the server message or a resolved ErrorType string.
     */
    public final void fetchKudoAgreement(final KudoAgreementCallback callback) {
        walletApi.getWalletKudoAgreement().enqueue(new ResultCallback<WalletLinkageAgreementEntity>() {
            @Override
            public final void onSuccess(WalletLinkageAgreementEntity walletKudoAgreementEntity) {
                callback.onSuccess(walletKudoAgreementEntity);
            }

            @Override
            public final void onError(int statusCode, String message) {
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                String message = stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR);
                throwable.getMessage();
                callback.onError(message);
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));

            }
        });
    }

    /**
     * Fetches the banks BankListPresenter shows; a thrown failure reports the GENERIC_ERROR text.
     */
    public final void fetchBankList(final BankListCallback callback) {
        walletApi.getWalletBankList().enqueue(new ResultCallback<WalletBankResponse>() {
            @Override
            public final void onSuccess(WalletBankResponse walletBankResponse) {
                callback.onSuccess(walletBankResponse);
            }

            @Override
            public final void onError(int statusCode, String message) {
                // The server message goes to the view unchanged, since BankListPresenter shows
                // whatever arrives in onError.
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                callback.onError(stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR));
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));
            }
        });
    }

    /**
     * Requests one page of history. The leading 10 is fixed, and only page and pageSize come from
     * the caller.
     */
    public final void fetchTransactionHistory(int page, int pageSize, final TransactionHistoryCallback callback) {
        // For page 2 and pageSize 20, the call made is getTransactionHistory(10, 2, 20).
        walletApi.getTransactionHistory(10, page, pageSize).enqueue(new ResultCallback<GrabWalletHistoryEntity>() {
            @Override
            public final void onSuccess(GrabWalletHistoryEntity grabWalletHistoryEntity) {
                callback.onSuccess(grabWalletHistoryEntity);
            }

            @Override
            public final void onError(int statusCode, String message) {
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                // Unlike the other methods, a thrown failure here reaches the caller as the
                // exception's toString text rather than resolved text.
                callback.onError(throwable.toString());
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));
            }
        });
    }

    /**
     * Asks for a refund of one transaction; the String body of a success is discarded.
     */
    public final void refundTransaction(String transactionId, double invoicePrice, String refundType, final RefundCallback callback) {
        walletApi.refundTransaction(transactionId, invoicePrice, refundType).enqueue(new ResultCallback<String>() {
            @Override
            public final void onSuccess(String object) {
                callback.onSuccess();
            }

            @Override
            public final void onError(int statusCode, String message) {
                // Errors are reported as in fetchBankList: the server message for status errors,
                // resolved text otherwise.
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                callback.onError(stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR));
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));
            }
        });
    }

    /**
     * Loads one transaction's detail by app type and invoice id, with the same error mapping as
     * fetchBankList.
     */
    public final void fetchTransactionDetail(String appType, int invoiceId, final TransactionDetailCallback callback) {
        walletApi.getDetailTransaction(appType,invoiceId).enqueue(new ResultCallback<GrabWalletTransactionEntity>() {
            @Override
            public final void onSuccess(GrabWalletTransactionEntity grabWalletTransactionEntity) {
                callback.onSuccess(grabWalletTransactionEntity);
            }

            @Override
            public final void onError(int statusCode, String message) {
                callback.onError(message);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                callback.onError(stringResolver.getErrorMessage(ErrorType.GENERIC_ERROR));
            }
        }, new RetryCallback() {
            @Override
            public final void onRetry() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.RETRY));
            }

            @Override
            public final void onCancel() {
                callback.onError(stringResolver.getErrorMessage(ErrorType.CANCELLED));
            }
        });
    }
}

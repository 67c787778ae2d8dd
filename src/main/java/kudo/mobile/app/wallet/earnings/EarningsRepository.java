/*
 * Wraps the wallet API calls for the earnings feature behind one callback style. Each method
 * enqueues a request with a result callback and a retry callback, then forwards the outcome to the
 * caller's Callback. Success passes the response through unchanged. Server errors keep their code
 * and message. A transport failure becomes code 5, a retry request becomes code 7 and a cancel
 * becomes code 1, each with a localized message from the string resolver. Callers such as the
 * presenter switch on these codes, so the numbers must stay in step.
 */
package kudo.mobile.app.wallet.earnings;

import java.math.BigDecimal;
import java.util.Date;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.DateFormatter;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import kudo.mobile.app.wallet.entity.EarningsBalanceEntity;
import kudo.mobile.app.wallet.entity.EarningsHistoryResponse;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletStatusMigrationEntity;
import kudo.mobile.app.walletcore.WalletCoreCodes.StringKey;

public final class EarningsRepository {

    private final WalletApi walletApi;

    /**
     * Used only to look up the user-facing messages attached to the local error codes 5, 7 and 1.
     */
    private final StringResolver resourceProvider;

    public EarningsRepository(WalletApi walletApi, StringResolver resourceProvider) {
        this.walletApi = walletApi;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Fetches the account registered for earnings; the result or error arrives on the callback.
     */
    public void fetchEarningAccount(final Callback<BankAccountEntity> callback) {
        walletApi.getEarningAccount().enqueue(new ResultCallback<BankAccountEntity>() {
            @Override
            public void onSuccess(BankAccountEntity response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                // The Throwable is dropped; the caller only gets code 5 and the terminal-error
                // text, so it cannot tell network and parsing failures apart.
                callback.onError(5,
                        resourceProvider.getString(StringKey.TERMINAL_ERROR));
            }

        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // A retry request is not re-sent here. It is reported as error code 7, and the
                // caller decides whether to call again.
                callback.onError(7,
                        resourceProvider.getString(StringKey.RETRY));
            }

            @Override
            public void onCancel() {
                // A cancel is reported through onError as code 1, so callers handle it on the same
                // path as failures.
                callback.onError(1,
                        resourceProvider.getString(StringKey.CANCELLED));
            }
        });

    }

    /**
     * Saves bank details through the same endpoint as registerEarningAccount, passing all four
     * fields from the caller and 0 as the last argument.
     */
    public void submitEarningAccount(String fullName, String bankName, String bankNumber,
                                     String bankId,
                                     final Callback<String> response) {
        walletApi.saveEarningAccount(fullName, bankName, bankNumber, bankId, 0)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response1) {
                        response.onSuccess(response1);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        response.onError(errorCode, errorMessage);

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        response.onError(5, resourceProvider.getString(
                                StringKey.TERMINAL_ERROR));
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        response.onError(7,
                                resourceProvider.getString(StringKey.RETRY));
                    }

                    @Override
                    public void onCancel() {
                        response.onError(1,
                                resourceProvider.getString(StringKey.CANCELLED));
                    }
                });

    }

    /**
     * Fetches the earnings balance and uses the same error-code mapping as every other method
     * here.
     */
    public void fetchEarningBalance(final Callback<EarningsBalanceEntity> callback) {
        walletApi.getEarningBalance().enqueue(new ResultCallback<EarningsBalanceEntity>() {
            @Override
            public void onSuccess(EarningsBalanceEntity response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onError(5,
                        resourceProvider.getString(StringKey.TERMINAL_ERROR));
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7,
                        resourceProvider.getString(StringKey.RETRY));
            }

            @Override
            public void onCancel() {
                callback.onError(1,
                        resourceProvider.getString(StringKey.CANCELLED));
            }
        });
    }

    /**
     * Fetches one page of history for a date range. Offset is a record offset, not a page number;
     * the presenter sends 0, 10, 20 and so on.
     */
    public void fetchEarningsHistory(Date startDate, Date endDate, int offset,
                                     final Callback<EarningsHistoryResponse> callback) {
        // Only the calendar date is sent in yyyy-MM-dd form, so the time of day in either Date is
        // dropped before the request.
        walletApi.getEarningsHistory(DateFormatter.format(startDate, "yyyy-MM-dd"),
                DateFormatter.format(endDate, "yyyy-MM-dd"), offset).enqueue(new ResultCallback<EarningsHistoryResponse>() {
            @Override
            public void onSuccess(EarningsHistoryResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onError(5,
                        resourceProvider.getString(StringKey.TERMINAL_ERROR));
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7,
                        resourceProvider.getString(StringKey.RETRY));
            }

            @Override
            public void onCancel() {
                callback.onError(1,
                        resourceProvider.getString(StringKey.CANCELLED));
            }
        });
    }

    /**
     * Only the account number comes from the caller. The other three text fields are fixed
     * literals, and the last argument is 1 instead of the 0 used by submitEarningAccount.
     */
    public void registerEarningAccount(String accountNumber, final Callback<String> response) {
        walletApi.saveEarningAccount(accountNumber, "IGNORE", "1234567890",
                "014", 1)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response1) {
                        response.onSuccess(response1);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        response.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        response.onError(5, resourceProvider.getString(
                                StringKey.TERMINAL_ERROR));
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        response.onError(7,
                                resourceProvider.getString(StringKey.RETRY));
                    }

                    @Override
                    public void onCancel() {
                        response.onError(1,
                                resourceProvider.getString(StringKey.CANCELLED));
                    }
                });

    }

    /**
     * Moves the given amount out of earnings; loginKey is passed through to the API unchanged.
     */
    public void cashOutToSaldo(BigDecimal amount, String loginKey,
                               final Callback<String> response) {
        // toPlainString keeps the amount out of exponent notation; for example, new
        // BigDecimal("1E+3") is sent as "1000", not "1E+3". A null amount throws here before any
        // request is made.
        walletApi.cashOutToSaldo(amount.toPlainString(), loginKey)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response1) {
                        response.onSuccess(response1);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        response.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        response.onError(5, resourceProvider.getString(
                                StringKey.TERMINAL_ERROR));
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        response.onError(7,
                                resourceProvider.getString(StringKey.RETRY));
                    }

                    @Override
                    public void onCancel() {
                        response.onError(1,
                                resourceProvider.getString(StringKey.CANCELLED));
                    }
                });
    }

    /**
     * Queries the wallet status with the fixed argument "ovo". The callback receives a
     * WalletBalanceGroup even though its parameter is named earningsBalance.
     */
    public void fetchOvoStatus(final Callback<WalletBalanceGroup> earningsBalance) {
        walletApi.getOvoStatus("ovo").enqueue(new ResultCallback<WalletBalanceGroup>() {
            @Override
            public void onSuccess(WalletBalanceGroup response) {
                earningsBalance.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                earningsBalance.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                earningsBalance.onError(5,
                        resourceProvider.getString(StringKey.TERMINAL_ERROR));
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                earningsBalance.onError(7,
                        resourceProvider.getString(StringKey.RETRY));
            }

            @Override
            public void onCancel() {
                earningsBalance.onError(1,
                        resourceProvider.getString(StringKey.CANCELLED));
            }
        });
    }

    /**
     * Fetches the wallet migration status, with results and errors mapped the same way as the
     * other calls.
     */
    public void fetchMigrationStatus(final Callback<WalletStatusMigrationEntity> migrationStatus) {
        walletApi.getMigrationStatus().enqueue(new ResultCallback<WalletStatusMigrationEntity>() {
            @Override
            public void onSuccess(WalletStatusMigrationEntity response) {
                migrationStatus.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                migrationStatus.onError(errorCode, errorMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                migrationStatus.onError(5,
                        resourceProvider.getString(StringKey.TERMINAL_ERROR));
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                migrationStatus.onError(7,
                        resourceProvider.getString(StringKey.RETRY));
            }

            @Override
            public void onCancel() {
                migrationStatus.onError(1,
                        resourceProvider.getString(StringKey.CANCELLED));
            }
        });

    }
}

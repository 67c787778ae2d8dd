package kudo.mobile.app.walletcore;

import kudo.mobile.app.R;

/**
 * String resources of the wallet's error messages, grouped by the callers that resolve them. Each
 * name points at the R field of the same message.
 */
public final class WalletCoreCodes {

  private WalletCoreCodes() {
  }

  /**
   * Messages for a deposit balance or wallet request that failed, was retried or was cancelled.
   */
  public static final class DepositBalanceState {
    public static final int FAILURE = R.string.wallet_error_general;
    public static final int FAILED = R.string.wallet_error_general;
    public static final int RETRY = R.string.wallet_error_retry;
    public static final int retryMessage = R.string.wallet_error_retry;
    public static final int CANCEL = R.string.wallet_error_cancelled;
    public static final int CANCELLED = R.string.wallet_error_cancelled;
    public static final int cancelMessage = R.string.wallet_error_cancelled;

    private DepositBalanceState() {
    }
  }

  /**
   * Messages of the wallet linkage calls.
   */
  public static final class ErrorType {
    public static final int GENERIC_ERROR = R.string.wallet_error_general;
    public static final int RETRY = R.string.wallet_error_retry;
    public static final int CANCELLED = R.string.wallet_error_cancelled;
    public static final int ALREADY_LINKED = R.string.wallet_error_already_linked;
    public static final int INVALID_INPUT = R.string.wallet_error_invalid_input;

    private ErrorType() {
    }
  }

  /**
   * Messages of the earnings calls.
   */
  public static final class StringKey {
    public static final int TERMINAL_ERROR = R.string.wallet_error_general;
    public static final int RETRY = R.string.wallet_error_retry;
    public static final int CANCELLED = R.string.wallet_error_cancelled;

    private StringKey() {
    }
  }
}

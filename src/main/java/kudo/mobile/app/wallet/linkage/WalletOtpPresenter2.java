/*
 * Presenter for an OTP verification screen, driving a View2 from a LinkageRepository and two user
 * sources. loadPhoneNumber reads the local user and caches its phone number, which verifyOtp later
 * hashes together with the entered code, so the phone number must be loaded before verifying.
 * Repository and user callbacks turn each outcome into view calls. showCountdown formats timer
 * values, and resendOtp requests a new code.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.RemoteUserDataSource;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.entity.session.User;

public final class WalletOtpPresenter2 extends ValueHolder<WalletOtpContract2.View2> {

	private LinkageRepository repository;
	private LocalUserDataSource userLoader;
	private RemoteUserDataSource userRefresher;
	/**
	 * Cached by loadPhoneNumber; stays null until its callback succeeds.
	 */
	private String phoneNumber;

	public WalletOtpPresenter2(WalletOtpContract2.View2 view,
	                           LocalUserDataSource localUserDataSource,
	                           LinkageRepository repository,
	                           RemoteUserDataSource userRefresher) {
		setValue(view);
		this.repository = repository;
		userLoader = localUserDataSource;
		this.userRefresher = userRefresher;
	}

	public final void verifyOtp(String otpCode) {
		// The code is sent only as a SHA-256 of the code followed by the phone number. For
		// example, code 1234 and phone 0812 hash the string 12340812.
		String otpHash = HashUtils.sha256(otpCode + phoneNumber);

		value.resetTimer();
		repository.sendOtpCode(otpHash, new LinkageCallbacks.OtpSendCallback() {
			@Override
			public void onSuccess() {
				value.hideProgress();
				value.clearInput();
			}

			@Override
			public void onErrorCode(int code) {
				value.hideProgress();
				// Two server codes get dedicated OTP error messages on the input; any other code
				// falls back to a generic snackbar.
				if (code == 2071) {
					value.showOtpError(KudoMobileApplication_
							.cancelNotifications().getString(R.string.otp_invalid_error_message));
				} else if (code == 2070) {
					value.showOtpError(KudoMobileApplication_
							.cancelNotifications().getString(R.string.otp_wallet_max_catch));
				} else {
					value.showSnackbar(KudoMobileApplication_
							.cancelNotifications().getString(R.string.generic_error_message_snackbar));
				}
			}

			@Override
			public void onError(String message) {
				value.hideProgress();
				value.showSnackbar(message);
			}

			@Override
			public void onNetworkUnavailable() {
				value.hideProgress();
				value.showSnackbar(KudoMobileApplication_
						.cancelNotifications().getString(R.string.no_internet_access));
			}

			@Override
			public void onTimeout() {
				value.hideProgress();
				value.showSnackbar(KudoMobileApplication_
						.cancelNotifications().getString(R.string.connection_timeout_message));
			}
		});
	}

	public final void loadPhoneNumber() {
		userLoader.getUser(new UserDataSource.UserCallback() {
			@Override
			public void onSuccess(User user) {
				value.showPhoneNumber(user.getPhonenumber());
				phoneNumber = user.getPhonenumber();
			}

			@Override
			public void onError(int id, String message) {
				value.showSnackbar(message);
			}
		});
	}

	public final void showCountdown(long millis) {
		// Minutes are not capped at 59: 125000 ms gives minute 2 and second 5, shown as 02:05,
		// while 3600000 ms shows 60:00.
		long second = (millis / 1000) % 60;
		long minute = millis / (1000 * 60);

		String text = "";
		text += "" + (minute < 10 ? "0" + minute : minute) + ":";
		text += "" + (second < 10 ? "0" + second : second);
		value.showInfo(text);
	}

	/**
	 * With isShowError false, a failed resend stays silent; success is always reported.
	 */
	public final void resendOtp(boolean isShowError) {
		repository.requestOtpCode(new LinkageCallbacks.OtpRequestCallback() {
			@Override
			public void onSuccess() {
				value.showResendSuccess();
			}

			@Override
			public void onError(String message) {
				if (isShowError) {
					value.showResendError(message);
				}
			}
		});
	}

	/**
	 * Fetches the user from the remote source; on error, only the progress indicator is hidden.
	 */
	public final void refreshUser() {
		value.resetTimer();
		userRefresher.getUser(new UserDataSource.UserCallback() {
			@Override
			public void onSuccess(User user) {
				value.hideProgress();
				value.showUser(user);
			}

			@Override
			public void onError(int id, String message) {
				value.hideProgress();
			}
		});
	}
}

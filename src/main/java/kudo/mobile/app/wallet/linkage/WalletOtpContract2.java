/*
 * Contract of display callbacks that WalletOtpPresenter2 drives for the OTP screen: phone number,
 * user, countdown text, errors, input clearing and resend outcomes.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.entity.session.User;

public interface WalletOtpContract2 {

	interface View2 {

		void showPhoneNumber(String phoneNumber);

		void showUser(User user);

		void showInfo(String info);

		void showSnackbar(String msg);

		void clearInput();

		void showOtpError(String msg);

		void resetTimer();

		void hideProgress();

		void showResendError(String msg);

		void showResendSuccess();

	}

}

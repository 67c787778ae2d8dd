/*
 * Defines how a phone number is checked against a voucher on a given date, with five callbacks
 * that report the outcome.
 */
package kudo.mobile.app.product.pulsa;

interface PulsaNumberChecker {

	void checkNumber(final String currentDateString, final String phoneNumber, final String voucherId, final CheckNumberCallback callback);

	interface CheckNumberCallback {

		void onSuccess();

		void onError(final int errorCode);

		void onFailure();

		void onRequestStart();

		void onRequestFinish();
	}
}

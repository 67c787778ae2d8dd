package kudo.mobile.app.onboarding;

import kudo.mobile.app.base.SpinnerDatePickerDialog;

final class StartDateListener implements SpinnerDatePickerDialog.DatePickerListener {

	final CustomerListFragment fragment;

	StartDateListener(final CustomerListFragment fragment) {

		this.fragment = fragment;
	}

	@Override public void onDateChosen(int year, int month, int dayOfMonth) {
		// The picker month is zero-based, hence +1. Month and day are zero-padded: month 0, day 5
		// gives "…-01-05".
		String date = year + "-" + String.format("%02d", (month + 1)) + "-"
				+ String.format("%02d", dayOfMonth);

		// save to session
		fragment.pickedStartDate = date;
		fragment.sessionStorage.getStartDateHistoryTrx().put(fragment.pickedStartDate);

		// Choosing a start date leads straight to the end date picker.
		fragment.showEndDatePicker();
	}

	@Override public void onCancel() {
	}
}

/*
 * Handles the end-date pick: it stores the date on the fragment and in preferences, turns on the
 * date filter, and posts a SortQuery with the picked range so registered fragments react.
 * Cancelling does nothing.
 */
package kudo.mobile.app.onboarding;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.base.SpinnerDatePickerDialog;
import kudo.mobile.app.event.SortQuery;

final class EndDateListener implements SpinnerDatePickerDialog.DatePickerListener {

	final CustomerListFragment fragment;

	EndDateListener(final CustomerListFragment fragment) {

		this.fragment = fragment;
	}

	@Override public void onDateChosen(int year, int month, int dayOfMonth) {
		// Same format as the start date: one-based padded month, padded day.
		String date = year + "-" + String.format("%02d", (month + 1)) + "-"
				+ String.format("%02d", dayOfMonth);

		// save to session
		fragment.pickedEndDate = date;
		fragment.sessionStorage.getEndDateHistoryTrx().put(fragment.pickedEndDate);

		// Set before posting, so a load started by the event adds the range to the summary.
		fragment.dateFilterActive = true;
		EventBus.getDefault().post(new SortQuery(fragment.pickedStartDate, fragment.pickedEndDate));
	}

	@Override public void onCancel() {
	}
}

/*
 * Loads the customers for one tab, a page at a time, from the user API and shows them with a
 * summary line, an empty message, a retry button and date filters. The tab name picks the mode:
 * the top-10 tab sorts by transaction in descending order and stays on page one, while other tabs
 * sort by last transaction date and page through endless scrolling. loadCustomers reads the date
 * range from preferences, defaulting to three months ago through today. When reloadPending is set
 * it resets paging, then asks for ten rows, appends them and calls refreshList. Sort and date
 * changes arrive as SortQuery events on EventBus, which the fragment listens to between onResume
 * and onPause.
 */
package kudo.mobile.app.onboarding;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.base.SavedSpinnerDatePickerDialog;
import kudo.mobile.app.entity.customerlist.CustomerList;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.event.SortQuery;
import kudo.mobile.app.onboarding.profile.CustomerListDetailActivity_;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.DividerItemDecoration2;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.PhoneFormatter;

public class CustomerListFragment extends BaseKudoFragment {

	private static final String TAG = "j";

	AppPrefs sessionStorage;

	String tabName;

	/**
	 * Server-format range of the current request; loadCustomers overwrites both from preferences
	 * on every call.
	 */
	String startDate;

	String endDate;

	String keyword;

	RecyclerView recyclerView;

	KudoTextView emptyText;

	KudoButton retryButton;

	ProgressBar progressBar;

	RelativeLayout summaryLayout;

	TextView summaryText;

	ImageView filterIcon;

	LinearLayout dateFilterLayout;

	/**
	 * Set by the date listeners in the zero-padded year-month-day form they build.
	 */
	String pickedStartDate;

	String pickedEndDate;

	/**
	 * One-based number of the next page to request.
	 */
	private int page = 1;
	private LinearLayoutManager layoutManager;
	private EndlessScrollListener scrollListener;
	private CustomerListAdapter adapter;
	/**
	 * When true, the next loadCustomers clears the list, goes back to page 1 and rebuilds the
	 * scroll listener.
	 */
	private boolean reloadPending;
	/**
	 * When true, the next non-empty refreshList replaces the adapter with one that opens details
	 * by user id.
	 */
	private boolean resetAdapter;

	/**
	 * The adapter holds this same list, and each page is appended to it.
	 */
	private List<CustomerList.CustomerListData> customers = new ArrayList<>();

	/**
	 * Set by EndDateListener and cleared by resetFilter; it adds the picked range to the summary
	 * line.
	 */
	boolean dateFilterActive = false;

	private SortByFilter sortFilter =
			new SortByFilter(0, "transaction", "asc", "List Pelanggan");

	/**
	 * Marks a reload as pending so the first load starts from page 1.
	 */
	public final void setupRecyclerView() {
		reloadPending = true;

		// setup list
		layoutManager = new LinearLayoutManager(getActivity());
		scrollListener = new EndlessScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page) {
				CustomerListFragment.this.onPageChanged(page);
			}
		};

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new HorizontalSpacingDecoration(
				getResources().getDimensionPixelOffset(R.dimen.main_padding_extra_very_small), 0));
		recyclerView.addItemDecoration(
				new DividerItemDecoration2(getActivity(), R.drawable.line_divider));

		// The top-10 tab returns early: it hides the summary and date filter and adds no scroll
		// listener here. A null tab name keeps the default sort and adds no listener either.
		if (tabName != null) {
			if (tabName.equals(CustomerList.getTabTop10())) {
				sortFilter = new SortByFilter(0, "transaction", "desc", "List Pelanggan");
				summaryLayout.setVisibility(View.GONE);
				dateFilterLayout.setVisibility(View.GONE);
				return;
			} else {
				sortFilter = new SortByFilter(0, "last_transaction_date", "desc",
						"Transaksi Terakhir");
				dateFilterLayout.setVisibility(View.VISIBLE);
				recyclerView.addOnScrollListener(scrollListener);
			}
		}
	}

	/**
	 * The empty text is hidden only when loading starts; refreshList decides whether it comes
	 * back.
	 */
	public void showLoading(boolean show) {
		if (show) {
			emptyText.setVisibility(View.GONE);
		}

		progressBar.setVisibility((show) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Removes the old listener first so two listeners never fire loads together. It then binds a
	 * fresh listener to a new layout manager, so scrolling starts over from page one.
	 */
	public void setupPagination() {
		if (scrollListener != null) {
			recyclerView.removeOnScrollListener(scrollListener);
		}
		layoutManager = new LinearLayoutManager(getActivity());
		scrollListener = new EndlessScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page) {
				CustomerListFragment.this.onPageChanged(page);
			}
		};

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(scrollListener);
	}

	public void loadCustomers() {
		showLoading(true);

		startDate = sessionStorage.getStartDateHistoryTrx().get();
		endDate = sessionStorage.getEndDateHistoryTrx().get();

		// An empty stored start date falls back to the same day three months before today,
		// matching the text the summary shows when no filter is set.
		if (startDate == null || startDate.length() == 0) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -3);
			startDate = DateUtil.formatDate(cal.getTime(), DateUtil.serverDatePattern);
		}
		if (endDate == null || endDate.length() == 0) {
			endDate = DateUtil.formatDate(Calendar.getInstance().getTime(),
					DateUtil.serverDatePattern);
		}

		// Must run before the request so that page 1 is sent and the old rows are dropped rather
		// than kept.
		if (reloadPending) {
			customers.clear();
			page = 1;
			reloadPending = false;
			setupPagination();
		}

		// Page size is ten. The order and sort keys come from the current sortFilter, and
		// actionCallback handles the retry-or-cancel prompt.
		KudoMobileApplication_.getInstance().getUserApi().customerList(keyword, startDate, endDate,
				sortFilter.getOrderByKey(), sortFilter.getSortByKey(), page, 10)
				.enqueue(new ResultCallback<CustomerList>() {
					@Override public void onSuccess(CustomerList data) {
						showLoading(false);
						if (isAdded()) {
							if (data != null) {
								// A short page means there are no more rows. For example, 7
								// results stop the endless scroll so no further pages are
								// requested.
								if (data.getDataList().size() < 10) {
									recyclerView.removeOnScrollListener(scrollListener);
								}
								customers.addAll(data.getDataList());

								// Only the all-customers tab shows the summary line with the total
								// count.
								if (tabName.equals(CustomerList.getTabAll())) {
									summaryLayout.setVisibility(View.VISIBLE);
									summaryLayout.animate().alpha(1);

									String customer = data.getTotalItem() + " Pelanggan ";
									if (dateFilterActive) {
										try {
											customer += "di ";

											String first = DateUtil.reformatDate(startDate,
													KudoMobileApplication_.cancelNotifications()
															.getString(R.string.server_date_pattern),
													"yyyy");

											String second = DateUtil.reformatDate(endDate,
													KudoMobileApplication_.cancelNotifications()
															.getString(R.string.server_date_pattern),
													"yyyy");

											// Compares only the years of the range. When they
											// match, the start date is written without its year,
											// giving a shape like "dd MMM - dd MMM yyyy". If
											// parsing fails, the summary keeps the text built so
											// far, which ends in "di ".
											if (first.equals(second)) {
												customer += DateUtil.reformatDate(startDate,
														KudoMobileApplication_.cancelNotifications()
																.getString(
																		R.string.server_date_pattern),
														"dd MMM");
											} else {
												customer += DateUtil.reformatDate(startDate,
														KudoMobileApplication_.cancelNotifications()
																.getString(
																		R.string.server_date_pattern),
														"dd MMM yyyy");
											}

											customer += " - " + DateUtil.reformatDate(endDate,
													KudoMobileApplication_.cancelNotifications()
															.getString(R.string.server_date_pattern),
													"dd MMM yyyy");
										} catch (ParseException e) {
											Log.e(TAG, e.getMessage());
										}

										filterIcon.setVisibility(View.VISIBLE);
									} else {
										// Without a picked range the summary names the default
										// three-month window.
										customer += "di 3 bulan terakhir";
									}

									summaryText.setText(customer);
								}
							}
							refreshList();

							retryButton.setVisibility(View.GONE);
						}
					}

					@Override public void onError(int statusCode, String errorMessage) {
						showLoading(false);
						retryButton.setVisibility(View.VISIBLE);
					}

					@Override public void onFailure(Throwable t) {
						showLoading(false);
						retryButton.setVisibility(View.VISIBLE);
					}
				}, actionCallback);
	}

	/**
	 * With no rows, the adapter is given the empty list and a message names either the single day
	 * or the range. If parsing fails, the message uses the raw server strings. Otherwise an
	 * adapter is created the first time, and resetAdapter can then swap it for one that opens
	 * details by user id.
	 */
	public void refreshList() {
		if (customers.isEmpty()) {
			if (adapter != null) {
				adapter.updateCustomers(customers);
			}
			emptyText.setVisibility(View.VISIBLE);

			String text;
			// A range of one day gets the single-date message.
			if (startDate.equalsIgnoreCase(endDate)) {
				try {
					String date = DateUtil.reformatDate(startDate, DateUtil.serverDatePattern,
							DateUtil.fullDatePattern);
					text = String.format(
							KudoMobileApplication_.cancelNotifications()
									.getString(R.string.transaction_empty), date);
				} catch (ParseException e) {
					text = String.format(
							KudoMobileApplication_.cancelNotifications()
									.getString(R.string.transaction_empty), startDate);
				}
			} else {
				try {
					String first = DateUtil.reformatDate(startDate, DateUtil.serverDatePattern,
							DateUtil.fullDatePattern);
					String second = DateUtil.reformatDate(endDate, DateUtil.serverDatePattern,
							DateUtil.fullDatePattern);

					text = String.format(
							KudoMobileApplication_.cancelNotifications()
									.getString(R.string.transaction_empty_ranged), first, second);
				} catch (ParseException e) {
					text = String.format(
							KudoMobileApplication_.cancelNotifications()
									.getString(R.string.transaction_empty_ranged), startDate,
							endDate);
				}
			}
			emptyText.setText(text);
		} else {
			// The first adapter opens details by cashier id. After onResume, resetAdapter replaces
			// it at once in the next branch.
			if (adapter == null) {
				adapter = new CustomerListAdapter(getActivity(), customers,
						item -> openDetailByCashierId(item));
				recyclerView.setAdapter(adapter);
			}

			// Cleared right away, so later pages only call updateCustomers on the same adapter.
			if (resetAdapter) {
				resetAdapter = false;
				adapter = new CustomerListAdapter(getActivity(), customers,
						item -> openDetailByUserId(item));
				recyclerView.setAdapter(adapter);
			} else {
				adapter.updateCustomers(customers);
			}

			emptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * @param item the customer item
	 */
	private void openDetailByCashierId(CustomerList.CustomerListData item) {
		// The name sent falls back to the formatted phone number for inactive accounts, the same
		// as the row shows.
		if (isFragmentReady()) {
			CustomerListDetailActivity_.intent(getActivity())
					.userId(item.getCashierId())
					.name((item.isCustomerAccountStatus()) ? item.getName()
							: PhoneFormatter.format(item.getHp()))
					.phoneNumber(item.getHp())
					.isActive(item.isCustomerAccountStatus())
					.start();
		}
	}

	/**
	 * @param item the customer item
	 */
	private void openDetailByUserId(CustomerList.CustomerListData item) {
		// Same as openDetailByCashierId but passes the user id.
		if (isFragmentReady()) {
			CustomerListDetailActivity_.intent(getActivity())
					.userId(item.getUserId())
					.name((item.isCustomerAccountStatus()) ? item.getName()
							: PhoneFormatter.format(item.getHp()))
					.phoneNumber(item.getHp())
					.isActive(item.isCustomerAccountStatus())
					.start();
		}
	}

	/**
	 * The isRegistered check keeps the fragment from registering twice. Every resume forces a
	 * reload from page 1 and a new adapter.
	 */
	@Override public void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		reloadPending = true;
		resetAdapter = true;
		loadCustomers();
	}

	/**
	 * Unregistering stops sort and date events from reaching a paused fragment.
	 */
	@Override public void onPause() {
		super.onPause();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Restarts from page 1, not from the page that failed.
	 */
	public final void retry() {
		reloadPending = true;
		retryButton.setVisibility(View.GONE);
		loadCustomers();
	}

	/**
	 * Clearing the stored dates makes loadCustomers fall back to the three-month default, and the
	 * sort goes back to last transaction date in descending order.
	 */
	public final void resetFilter() {
		sortFilter =
				new SortByFilter(0, "last_transaction_date", "desc", "Transaksi Terakhir");
		reloadPending = true;
		filterIcon.setVisibility(View.GONE);
		dateFilterActive = false;
		sessionStorage.getStartDateHistoryTrx().put(null);
		sessionStorage.getEndDateHistoryTrx().put(null);
		loadCustomers();
	}

	/**
	 * The current sort id lets the dialog preselect its row.
	 */
	public final void showSortDialog() {
		TransactionSortDialog.newInstance(this::onSortSelected, sortFilter.getId())
				.show(getFragmentManager(), "sortByDialog");
	}

	/**
	 * Sets the sort locally and also posts it, so every registered fragment gets it through
	 * onEvent.
	 */
	private void onSortSelected(Object object, int position) {
		sortFilter = (SortByFilter) object;
		EventBus.getDefault().post(new SortQuery(sortFilter));
	}

	/**
	 * Sort events are ignored on the top-10 tab. An event with no sort carries the start date, end
	 * date and keyword. Every event marks a reload, but only the tab named "Semua" reloads at
	 * once; other tabs wait for their next load.
	 */
	public void onEvent(SortQuery event) {
		if (event != null) {
			if (event.getSortBy() != null) {
				if (!CustomerList.getTabTop10().equals(tabName)) {
					sortFilter = event.getSortBy();
				}
			} else {
				startDate = event.getFirst();
				endDate = event.getSecond();
				keyword = event.getSingle();
			}

			reloadPending = true;
			if (tabName.equals("Semua")) {
				loadCustomers();
			}
		}
	}

	/**
	 * The top-10 tab stays on page 1. On other tabs, a repeated page number is ignored so the same
	 * page is not fetched twice.
	 */
	public final void onPageChanged(int page) {
		if (tabName != null) {
			if (tabName.equals(CustomerList.getTabTop10())) {
				this.page = 1;
				return;
			}

			if (this.page != page) {
				this.page = page;
				loadCustomers();
			}
		}
	}

	/**
	 * Passes the dialog a date three months back and today. The preselected date is the earlier
	 * picked start, or today if none was picked or it cannot be parsed.
	 */
	public final void showStartDatePicker() {
		if (isFragmentReady()) {
			Calendar end = Calendar.getInstance();
			Calendar start = Calendar.getInstance();
			start.add(Calendar.MONTH, -3);

			Calendar start2 = Calendar.getInstance();
			if (pickedStartDate == null || pickedStartDate.length() == 0) {
				start2 = end;
			} else {
				try {
					SimpleDateFormat format = new SimpleDateFormat(DateUtil.serverDatePattern,
							Locale.getDefault());
					Date date = format.parse(pickedStartDate);
					start2.setTime(date);
				} catch (ParseException e) {
					start2 = end;
				}
			}

			SavedSpinnerDatePickerDialog dialog =
					SavedSpinnerDatePickerDialog.newInstance("Pilih Tanggal Awal Transaksi", start2,
							end, start, new StartDateListener(this));

			dialog.show(getFragmentManager(), "datePicker");
		}
	}

	// the end date can not be earlier than the picked start date
	void showEndDatePicker() {
		// Passes today and the picked start date, or the date three months back if that start
		// cannot be parsed. The preselected date is the earlier picked end, or today.
		if (isFragmentReady()) {
			Calendar start2 = Calendar.getInstance();

			Calendar end2 = Calendar.getInstance();
			try {
				end2.setTime(
						DateUtil.parseDate(pickedStartDate, DateUtil.serverDatePattern));
			} catch (ParseException e) {
				end2.add(Calendar.MONTH, -3);
			}

			Calendar dateFilter2 = Calendar.getInstance();
			if (pickedEndDate == null || pickedEndDate.length() == 0) {
				dateFilter2 = start2;
			} else {
				try {
					SimpleDateFormat format =
							new SimpleDateFormat(DateUtil.serverDatePattern, Locale.getDefault());
					Date date2 = format.parse(pickedEndDate);
					dateFilter2.setTime(date2);
				} catch (ParseException e) {
					dateFilter2 = start2;
				}
			}

			SavedSpinnerDatePickerDialog dialog = SavedSpinnerDatePickerDialog.newInstance(
					"Pilih Tanggal Akhir Transaksi", dateFilter2, start2, end2,
					new EndDateListener(this));

			dialog.show(getFragmentManager(), "datePicker");
		}
	}

	/**
	 * Retry finishes the host activity with result code 100. Cancel shows the timeout snackbar and
	 * puts the retry button back.
	 */
	private final RetryCallback actionCallback = new RetryCallback() {
		@Override public void onRetry() {
			if (getActivity() != null) {
				if (!getActivity().isFinishing()) {
					getActivity().setResult(100);
					getActivity().finish();
				}
			}
		}

		@Override public void onCancel() {
			showTimeoutSnackbar();
			showLoading(false);
			retryButton.setVisibility(View.VISIBLE);
		}
	};
}

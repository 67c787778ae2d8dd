/*
 * Collects contact details and one identity row per adult, child and infant, validates them, and
 * submits a flight booking request. setupViews inflates the passenger rows and submitForm reads
 * them back by position. A confirm dialog comes next, then a loading dialog while the booking call
 * runs, and finally the order detail screen opens. When a result arrives after the instance state
 * is saved, it is kept in the order flags and error fields. onSaveInstanceState stores those, and
 * updateOrderState replays them in onCreate and onResume.
 */
package kudo.mobile.app.product.flight;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SavedSpinnerDatePickerDialog;
import kudo.mobile.app.base.SpinnerDatePickerDialog;
import kudo.mobile.app.entity.ticket.flight.FlightOrderTicket;
import kudo.mobile.app.entity.ticket.flight.FlightPassenger;
import kudo.mobile.app.entity.ticket.flight.FlightPassengerOrder;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;
import kudo.mobile.app.entity.ticket.flight.FlightTypePassenger;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.util.IntentUtils;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.util.Validators;

public class EntryIdentityPassengerFlightActivity extends KudoActivity {

	/**
	 * These counts must be set before setupViews runs. They decide how many rows each container
	 * gets, and submitForm walks each container from index 0 up to the same count.
	 */
	int adultCount;
	int childCount;
	int infantCount;

	/**
	 * Read from the "depart" and "arrival" intent extras in setupViews. A null returnSchedule
	 * means a one-way order, and the request then sends empty return fields.
	 */
	FlightScheduleItem		departSchedule;
	FlightScheduleItem		returnSchedule;

	View					adultLabel;
	LinearLayout			adultContainer;

	View					childLabel;
	LinearLayout			childContainer;

	View					infantLabel;
	LinearLayout			infantContainer;

	TextInputLayout			nameLayout;

	TextInputLayout			phoneLayout;

	TextInputLayout			emailLayout;

	View rootView;

	CheckBox sameAsContactCheckBox;

	/**
	 * Taken once, when the activity is created. Every birthdate picker range is built from this
	 * year, so the limits do not move while the screen stays open.
	 */
	private final Calendar	calendar	= Calendar.getInstance();

	/**
	 * Filled by validatePassengerView during one submit and cleared at the start of each submit.
	 * The duplicate-name check reads it.
	 */
	List<String> passengerNames = new ArrayList<>();

	FlightOrderRincianTicket rincianTicket;

	/**
	 * These three flags record a booking outcome that could not be shown yet because the state was
	 * saved. Each one is cleared once it has been handled immediately or by updateOrderState.
	 */
	boolean orderSuccess;
	boolean	orderError;
	boolean	orderOtherError;
	/**
	 * Holds the loading dialog that is showing now. It is replaced on each confirm or retry. It is
	 * not saved, so after recreation it is null until a new request starts.
	 */
	TicketOrderLoadingDialog loadingDialog;
	/**
	 * Stored together with errorMessage by the onError callbacks and read by handleOrderError, so
	 * a deferred error can still choose between the dialog and the snackbar.
	 */
	int errorCode;
	String errorMessage;

	protected final void setupViews() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.title_identity_passenger));
		}

		// The contact name field gets the same letters-and-spaces filter as the passenger name
		// fields.
		nameLayout.getEditText().setFilters(createNameFilters());

		departSchedule = Parcels.unwrap(
				getIntent().getExtras().getParcelable("depart"));
		returnSchedule = Parcels.unwrap(
				getIntent().getExtras().getParcelable("arrival"));

		// inflate view for adult
		if (adultCount > 0) {
			// Only adult rows are given the adult title array, so they show a title spinner. Child
			// and infant rows pass 0 and show the number label instead.
			adultLabel.setVisibility(View.VISIBLE);
			for (int i = 1; i <= adultCount; i++) {
				adultContainer.addView(inflatePassengerView(FlightTypePassenger.ADULT, i,
						R.array.passenger_title_adult, adultContainer));
			}
		}

		// inflate view for child
		if (childCount > 0) {
			childLabel.setVisibility(View.VISIBLE);
			for (int i = 1; i <= childCount; i++) {
				childContainer.addView(createPassengerView(FlightTypePassenger.CHILD, i, childContainer));
			}
		}

		// inflate view for infant
		if (infantCount > 0) {
			infantLabel.setVisibility(View.VISIBLE);
			for (int i = 1; i <= infantCount; i++) {
				infantContainer.addView(createPassengerView(FlightTypePassenger.INFANT, i, infantContainer));
			}
		}

		// checkbox to handle autofill data passenger and contact person
		sameAsContactCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Always uses the first adult row. Checking the box copies the trimmed contact
				// name into that row; unchecking clears it, even if the user edited the name after
				// copying.
				View adultView = adultContainer.getChildAt(0);
				KudoEditText nameEditText = (KudoEditText) adultView.findViewById(R.id.identity_et_full_name);

				if (((CheckBox) v).isChecked()) {
					nameEditText.setText(nameLayout.getEditText().getText().toString().trim());
				}
				else {
					nameEditText.setText("");
				}
			}
		});

		// A watcher is attached to each contact layout. It is the same watcher type that the
		// passenger name fields use.
		nameLayout.getEditText().addTextChangedListener(new AmountTextWatcher(nameLayout));
		phoneLayout.getEditText().addTextChangedListener(new AmountTextWatcher(phoneLayout));
		emailLayout.getEditText().addTextChangedListener(new AmountTextWatcher(emailLayout));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After recreation this restores the booking result and the flags. updateOrderState then
		// runs with loadingDialog still null, so a stored success opens the detail screen directly
		// rather than restarting progress.
		if (savedInstanceState != null) {
			rincianTicket = Parcels.unwrap(savedInstanceState.getParcelable("KEY_DETAIL_TICKET"));
			orderError = savedInstanceState.getBoolean("KEY_BOOL_ERROR");
			orderOtherError = savedInstanceState.getBoolean("KEY_BOOL_OTHER_ERROR");
			orderSuccess = savedInstanceState.getBoolean("KEY_BOOL_SUCCESS");
			errorMessage = savedInstanceState.getString("KEY_ERROR_MESSAGE");
			errorCode = savedInstanceState.getInt("KEY_ERROR_CODE");

			updateOrderState();
		}
	}

	private void updateOrderState() {
		// Takes the first set flag in this order: success, error, other error. With a live dialog,
		// success restarts the progress animation, whose completion callback opens the detail
		// screen. Without a dialog, success opens the detail screen at once.
		boolean dialogVisible = loadingDialog != null;

		if (orderSuccess) {
			if (dialogVisible) {
				loadingDialog.startProgress();
			}
			else {
				FlightOrderDetailActivity_.intentBuilder(this)
						.extra("order_rincian", Parcels.wrap(rincianTicket))
						.start();
				orderSuccess = false;
			}
		}
		else if (orderError) {
			if (dialogVisible) {
				loadingDialog.dismiss();
			}

			handleOrderError();
			orderError = false;
		}
		else if (orderOtherError) {
			if (dialogVisible) {
				loadingDialog.dismiss();
			}

			showSnackbarWithAction(rootView,
					getString(R.string.msg_error_order_reach_limit), getString(R.string.product_listing_retry));
			orderOtherError = false;
		}
	}

	final void handleOrderError()
	{
		// Only the codes listed here show the failed-order dialog, which leads the user back to
		// the menus. Any other code shows the server's message in a snackbar.
		switch (errorCode) {
			case 3012:
			case 3013:
			case 3014:
			case 3015:
			case 3016:
			case 3017:
			case 3999:
				// show failed dialog
				showFailedDialog();
				break;
			default:
				showOkSnackbar(rootView, errorMessage);
		}
	}

	private void showFailedDialog() {
		CustomAlertDialogFragment dialog = CustomAlertDialogFragment.newInstance(
				getString(R.string.dialog_title_sorry),
				getString(R.string.message_failed_order),
				getString(R.string.button_understand_text),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Builds a back stack of two screens: the main menu with CLEAR_TOP and
						// SINGLE_TOP, so an existing instance is reused and the screens above it
						// are closed, then the flight menu on top of it.
						ArrayList<Intent> nextIntents = new ArrayList<>();

						Intent homeIntent = new Intent(EntryIdentityPassengerFlightActivity.this,
								MainMenuNewActivity.class);
						homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						nextIntents.add(homeIntent);

						nextIntents.add(FlightMenuActivity_.createBuilder(EntryIdentityPassengerFlightActivity.this)
								.get());

						IntentUtils.startActivities(
								EntryIdentityPassengerFlightActivity.this, nextIntents, 100);
					}
				});
		// Showing a fragment after the state is saved would throw, so the dialog is skipped in
		// that case.
		if (!isStateSaved()) {
			dialog.show(getSupportFragmentManager(), "dialog_failed_entry");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The same keys are read back in onCreate. These are written before super so that
		// everything is in the bundle when the framework stores it.
		outState.putParcelable("KEY_DETAIL_TICKET", Parcels.wrap(rincianTicket));
		outState.putBoolean("KEY_BOOL_ERROR", orderError);
		outState.putBoolean("KEY_BOOL_OTHER_ERROR", orderOtherError);
		outState.putBoolean("KEY_BOOL_SUCCESS", orderSuccess);
		outState.putString("KEY_ERROR_MESSAGE", errorMessage);
		outState.putInt("KEY_ERROR_CODE", errorCode);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Results that arrived while paused left their flag set because isStateSaved was true.
		// They are handled here when the user returns.
		updateOrderState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			showExitConfirmation();
			return true;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Both the toolbar up button and the back key come here. Only the positive button finishes the
	 * activity; any other button just closes the dialog and keeps the entered data.
	 */
	private void showExitConfirmation() {
		ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstanceWithTheme(
				"",
				getString(R.string.message_warning_entry_identity_back),
				getString(R.string.yakin),
				getString(R.string.tidak),
				R.style.AppTheme_Kudo_Dialog_Alert_Reversed);

		confirmDialog.setClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();

				if (whichButton == DialogInterface.BUTTON_POSITIVE) {
					finish();
				}
			}
		});

		confirmDialog.show(getSupportFragmentManager(), "dialog_warning_entry");
	}

	@Override
	public void onBackPressed() {
		showExitConfirmation();
	}

	private View createPassengerView(FlightTypePassenger passenger, int position, ViewGroup parentContainer) {
		// A title array of 0 tells inflatePassengerView to hide the title spinner.
		return inflatePassengerView(passenger, position, 0, parentContainer);
	}

	private View inflatePassengerView(FlightTypePassenger passenger, int position,
			int titleDefaultArrayRes, ViewGroup parentContainer) {
		// The row is inflated with attachToRoot set to false, so the caller adds it to the
		// container. setupViews does this in order, which keeps the child index equal to the
		// 1-based position minus one.
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.view_identity_passenger_flight,
				parentContainer,
				false);

		// set number
		KudoTextView passengerNumberTextView = (KudoTextView) rootView.findViewById(R.id.identity_tv_number);
		// The same "n." label goes to two views, because only one of them is visible depending on
		// whether the title spinner is shown.
		KudoTextView passengerNumberNamesTextView = (KudoTextView) rootView.findViewById(R.id.identity_tv_number_name);
		passengerNumberTextView.setText(String.valueOf(position) + ".");
		passengerNumberNamesTextView.setText(String.valueOf(position) + ".");

		// add text change listener
		TextInputLayout nameInputLayout = (TextInputLayout) rootView.findViewById(R.id.identity_til_full_name);
		nameInputLayout.setHint(getString(R.string.full_name));
		nameInputLayout.getEditText().addTextChangedListener(new AmountTextWatcher(nameInputLayout));

		KudoEditText nameEditText = (KudoEditText) rootView.findViewById(R.id.identity_et_full_name);
		nameEditText.setFilters(createNameFilters());

		// Adult rows replace the generic full-name hint set just above with the ID-matching hint.
		if (FlightTypePassenger.ADULT == passenger) {
			nameInputLayout.setHint(getString(R.string.full_name_same_ktp));
		}

		// set birthdate date picker dialog
		KudoEditText birthdateEditText = (KudoEditText) rootView.findViewById(R.id.identity_et_birthday);
		birthdateEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Only the year is moved; month and day stay at today's values. With activity year
				// Y, an adult may pick up to Y-12 with no lower limit. A child may pick from Y-11
				// to Y-2. An infant may pick from Y-2 plus one month up to the activity's
				// calendar.
				Calendar min = Calendar.getInstance();
				Calendar max = Calendar.getInstance();

				switch (passenger) {
					case ADULT:
						min = null;
						max.set(Calendar.YEAR, EntryIdentityPassengerFlightActivity.this.calendar.get(Calendar.YEAR) - 12);
						break;
					case CHILD:
						min.set(Calendar.YEAR, EntryIdentityPassengerFlightActivity.this.calendar.get(Calendar.YEAR) - 11);
						max.set(Calendar.YEAR, EntryIdentityPassengerFlightActivity.this.calendar.get(Calendar.YEAR) - 2);
						break;
					case INFANT:
						min.set(Calendar.YEAR, EntryIdentityPassengerFlightActivity.this.calendar.get(Calendar.YEAR) - 2);
						min.add(Calendar.MONTH, +1);
						max = EntryIdentityPassengerFlightActivity.this.calendar;
						break;
				}

				final KudoEditText tv = (KudoEditText) view;
				// The picker is not opened once the state is saved, because the fragment
				// transaction would fail.
				if (!isStateSaved()) {
					SavedSpinnerDatePickerDialog dialog = SavedSpinnerDatePickerDialog.newInstance(
							"Pilih Tanggal Lahir",
							max,
							max,
							min,
							new SpinnerDatePickerDialog.DatePickerListener() {
								@Override
								public void onDateChosen(int year, int monthOfYear, int dayOfMonth) {
									// monthOfYear is zero-based, so one is added first. Months and
									// days below 10 get a leading "0". For example, monthOfYear 2
									// and day 5 give "03" and "05".
									String mth = "0";
									int mm = monthOfYear + 1;
									if (mm > 9) {
										mth = String.valueOf(mm);
									}
									else {
										mth += String.valueOf(mm);
									}
									String dte = "0";
									int dd = dayOfMonth;
									if (dd > 9) {
										dte = String.valueOf(dd);
									}
									else {
										dte += String.valueOf(dd);
									}

									// The visible text uses the short month name, indexed by the
									// zero-based month. The tag keeps the machine form year-mm-dd,
									// and buildPassengerOrder sends that form as the birthday.
									tv.setText(dte + " "
											+ getResources().getStringArray(R.array.month_name_short)[monthOfYear]
											+ " "
											+ year);
									tv.setTag(year + "-" + mth + "-" + dte);

									// Clears any empty-birthday error that validatePassengerView
									// set on this field.
									tv.setError(null);
								}

								@Override
								public void onCancel() {
									tv.clearFocus();
								}
							});
					dialog.show(getSupportFragmentManager(), "datePicker");
				}
			}
		});

		// hide/show title spinner
		Spinner titleSpinner = (Spinner) rootView.findViewById(R.id.identity_sp_title);
		// With no title array, the row shows the number next to the name and has no title.
		// buildPassengerOrder then takes its title from the caller instead of the spinner.
		if (titleDefaultArrayRes == 0) {
			titleSpinner.setVisibility(View.GONE);
			passengerNumberNamesTextView.setVisibility(View.VISIBLE);
		}
		else {
			titleSpinner.setVisibility(View.VISIBLE);
			passengerNumberNamesTextView.setVisibility(View.GONE);
			setupTitleSpinner(titleSpinner, titleDefaultArrayRes);
		}

		return rootView;
	}

	private void setupTitleSpinner(Spinner titleSpinner, int titleDefaultArrayRes) {
		// Fills the spinner from the string array. Its selected item text is later sent as the
		// title and mapped by fillPassengerList.
		ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item,
				getResources().getStringArray(titleDefaultArrayRes));
		titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		titleSpinner.setAdapter(titleAdapter);
	}

	protected final void submitForm() {
		KeyboardUtils.hideKeyboard(this);

		// Clearing here stops names from an earlier failed submit from counting as duplicates.
		passengerNames.clear();
		boolean formValid = true;

		// check main contact fields
		if (TextUtils.isEmpty(nameLayout.getEditText().getText())) {
			// The contact checks form one else-if chain, so only the first failing field gets an
			// error and focus. The empty checks come before the phone and email format checks.
			formValid = false;
			nameLayout.setError(getString(R.string.required_field));
			nameLayout.requestFocus();
		}
		else if (!isValidName(nameLayout.getEditText().getText())) {
			formValid = false;
			nameLayout.setError(getString(R.string.message_error_name));
			nameLayout.requestFocus();
		}
		else if (TextUtils.isEmpty(phoneLayout.getEditText().getText())) {
			formValid = false;
			phoneLayout.setError(getString(R.string.required_field));
			phoneLayout.requestFocus();
		}
		else if (!TextUtils.isEmpty(phoneLayout.getEditText().getText())
				&& !Validators.isValidPhone(phoneLayout.getEditText().getText())) {
			formValid = false;
			phoneLayout.setError(getString(R.string.msg_number_phone_not_valid));
			phoneLayout.requestFocus();
		}
		else if (TextUtils.isEmpty(emailLayout.getEditText().getText())) {
			formValid = false;
			emailLayout.setError(getString(R.string.required_field));
			emailLayout.requestFocus();
		}
		else if (!TextUtils.isEmpty(emailLayout.getEditText().getText())
				&& !Validators.isValidEmail(emailLayout.getEditText().getText())) {
			formValid = false;
			emailLayout.setError(getString(R.string.msg_email_not_valid));
			emailLayout.requestFocus();
		}

		if (formValid) {
			// check passenger adult
			for (int i = 0; i < adultCount; i++) {
				// Each section is validated only if everything before it passed, and each loop
				// stops at the first invalid row. This way only one row is flagged at a time.
				View child = adultContainer.getChildAt(i);

				if (!validatePassengerView(child)) {
					formValid = false;
					break;
				}
			}
		}

		if (formValid) {
			// check passenger child
			for (int i = 0; i < childCount; i++) {
				View child = childContainer.getChildAt(i);

				if (!validatePassengerView(child)) {
					formValid = false;
					break;
				}
			}
		}

		if (formValid) {
			// check passenger infant
			for (int i = 0; i < infantCount; i++) {
				View child = infantContainer.getChildAt(i);

				if (!validatePassengerView(child)) {
					formValid = false;
					break;
				}
			}
		}

		if (formValid) {
			// reject passenger names that appear more than once, ignoring whitespace and case
			for (String name : passengerNames) {
				// The inner loop also matches the name against itself, so a count of 2 means at
				// least one other passenger shares it. Whitespace is removed and case is ignored:
				// "A B" and "ab" match.
				int count = 0;
				for (String item : passengerNames) {
					if (name.replaceAll("\\s+", "").equalsIgnoreCase(item.replaceAll("\\s+", ""))) {
						count++;
						if (count >= 2) {
							break;
						}
					}
				}
				if (count >= 2) {
					formValid = false;

					showSnackbar(this.rootView,
							getString(R.string.msg_error_name_passenger_empty));
					break;
				}
			}
		}

		if (!formValid) {
			return;
		}

		// mark here that all fields has been validated
		List<FlightPassengerOrder> adults = new ArrayList<>();
		// This point is reached only when every field is valid, so every birthdate field has a
		// tag. Adults take their title from the spinner, while children and infants get the
		// literal "child" or "infant" as their title.
		List<FlightPassengerOrder> children = new ArrayList<>();
		List<FlightPassengerOrder> infants = new ArrayList<>();

		for (int i = 0; i < adultCount; i++) {
			View child = adultContainer.getChildAt(i);
			adults.add(buildPassengerOrder(child, ""));
		}

		for (int i = 0; i < childCount; i++) {
			View child = childContainer.getChildAt(i);
			children.add(buildPassengerOrder(child, "child"));
		}

		for (int i = 0; i < infantCount; i++) {
			View child = infantContainer.getChildAt(i);
			infants.add(buildPassengerOrder(child, "infant"));
		}

		FlightOrderConfirmDialog confirmDialog = FlightOrderConfirmDialog.newInstance(
				emailLayout.getEditText().getText().toString(),
				adults,
				children,
				infants);

		confirmDialog.listener = new FlightOrderConfirmDialog.OrderConfirmListener() {
			@Override
			public void onConfirm() {
				// Created before the request is sent. It is stored in the field so that every
				// callback below, and updateOrderState, works on the dialog showing now.
				TicketOrderLoadingDialog loadingDialog = TicketOrderLoadingDialog.newInstance(departSchedule);
				loadingDialog.setCallback(new TicketOrderLoadingDialog.LoadingCallback() {
					@Override
					public void onProgressComplete() {
						// Dismissing is skipped after the state is saved, but the detail screen
						// still opens and the success flag is cleared, so onResume does not open
						// it again.
						if (!isStateSaved()) {
							EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
						}
						FlightOrderDetailActivity_.intentBuilder(EntryIdentityPassengerFlightActivity.this)
								.extra("order_rincian", Parcels.wrap(rincianTicket))
								.start();
						orderSuccess = false;
					}

					@Override
					public void onTimeout() {
						// The progress ended without completing. The user is offered a retry that
						// sends the same passenger lists again.
						if (!isStateSaved()) {
							EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
							showOrderRetryError(R.string.msg_error_order_reach_limit, adults, children, infants);
						}
					}
				});
				if (!isStateSaved()) {
					loadingDialog.show(getSupportFragmentManager(), "dialog_order_loading_flight");
				}
				EntryIdentityPassengerFlightActivity.this.loadingDialog = loadingDialog;

				// The depart fields come from departSchedule. For a one-way trip the return fields
				// are sent as empty strings instead of being left unset.
				FlightOrderTicket orderBody = new FlightOrderTicket();
				orderBody.setDepartSession(departSchedule.getSessionId());
				orderBody.setDepartFlightNo(departSchedule.getCodeSchedule());
				orderBody.setDepartClassId(departSchedule.getClassId());

				if (returnSchedule != null) {
					orderBody.setReturnSession(returnSchedule.getSessionId());
					orderBody.setReturnFlightNo(returnSchedule.getCodeSchedule());
					orderBody.setReturnClassId(returnSchedule.getClassId());
				} else {
					orderBody.setReturnSession("");
					orderBody.setReturnFlightNo("");
					orderBody.setReturnClassId("");
				}

				orderBody.setCustName(nameLayout.getEditText().getText().toString().trim());
				orderBody.setCustPhone(phoneLayout.getEditText().getText().toString());
				orderBody.setCustEmail(emailLayout.getEditText().getText().toString());
				ArrayList<FlightPassenger> passengerList = new ArrayList<>();

				// Passengers are added in the order adults, then children, then infants, and each
				// gets a paxType matching its group.
				fillPassengerList(passengerList, adults, "adult");
				fillPassengerList(passengerList, children, "child");
				fillPassengerList(passengerList, infants, "infant");

				orderBody.setPassengerList(passengerList);

				// The argument 180 is passed to getRestService for this request. Its result
				// reaches exactly one of the callbacks below.
				application.getRestService(180).getDetailBook(orderBody)
						.enqueue(new ResultCallback<FlightOrderRincianTicket>() {
							@Override
							public void onSuccess(FlightOrderRincianTicket response) {
								// The response is kept in a field so it survives recreation.
								// Success is not shown at once: startProgress runs the loading
								// animation, and onProgressComplete then opens the detail screen
								// with this ticket.
								rincianTicket = response;
								orderSuccess = true;

								if (!isStateSaved()) {
									EntryIdentityPassengerFlightActivity.this.loadingDialog.startProgress();
								}
							}

							@Override
							public void onError(int errorCode, String errorMessage) {
								// The flag stays set if the state is already saved, and onResume
								// replays the error through updateOrderState. Otherwise the error
								// is handled here and the flag is cleared at once.
								orderError = true;
								EntryIdentityPassengerFlightActivity.this.errorCode = errorCode;
								EntryIdentityPassengerFlightActivity.this.errorMessage = errorMessage;

								if (!isStateSaved()) {
									EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
									handleOrderError();
									orderError = false;
								}
							}

							@Override
							public void onFailure(Throwable t) {
								// A failure without an error code is shown as a retry snackbar. If
								// the state is saved, the flag defers it to updateOrderState.
								orderOtherError = true;

								if (!isStateSaved()) {
									EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
									showOrderRetryError(R.string.msg_error_order_reach_limit, adults, children, infants);
									orderOtherError = false;
								}
							}
						}, new RetryCallback() {
							@Override
							public void onRetry() {
								// onRetry and onCancel differ only in the message shown. Both
								// dismiss the loading dialog and offer the same retry.
								if (!isStateSaved()) {
									EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
									showOrderRetryError(R.string.no_internet_access, adults, children, infants);
								}
							}

							@Override
							public void onCancel() {
								if (!isStateSaved()) {
									EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
									showOrderRetryError(R.string.connection_timeout_message, adults, children, infants);
								}
							}
						});
			}
		};

		confirmDialog.show(getSupportFragmentManager(), "dialog_confirm_order_flight");
	}

	private boolean validatePassengerView(View passengerView) {
		TextInputLayout nameInputLayout =
				(TextInputLayout) passengerView.findViewById(R.id.identity_til_full_name);
		TextInputLayout birthdateTextInputLayout =
				(TextInputLayout) passengerView.findViewById(R.id.identity_til_birthday);

		// The name is recorded before it is validated, so submitForm's duplicate check sees every
		// row visited, including a row that fails.
		passengerNames.add(nameInputLayout.getEditText().getText().toString());

		// The order of checks is: empty name, then name length, then empty birthdate. Each failure
		// sets the error, moves focus and returns false at once.
		boolean formValid = !TextUtils.isEmpty(nameInputLayout.getEditText().getText());
		if (!formValid) {
			nameInputLayout.setError(getString(R.string.message_error_empty_name));
			nameInputLayout.requestFocus();
			return false;
		}

		if (!isValidName(nameInputLayout.getEditText().getText())) {
			nameInputLayout.setError(getString(R.string.message_error_name));
			nameInputLayout.requestFocus();
			return false;
		}

		// Only the displayed birthdate text is checked. The tag read later is set by the same
		// picker callback, so the two stay together.
		formValid = !TextUtils.isEmpty(birthdateTextInputLayout.getEditText().getText());
		if (!formValid) {
			birthdateTextInputLayout.setError(getString(R.string.message_error_empty_birthday));
			birthdateTextInputLayout.requestFocus();

			showSnackbar(rootView, getString(R.string.message_error_empty_birthday));
			return false;
		}
		return true;
	}

	/**
	 * A non-empty titleParam overrides the spinner. This matters because child and infant rows
	 * hide their spinner and their selection is not meant to be used.
	 */
	private static FlightPassengerOrder buildPassengerOrder(View passengerView, String titleParam) {
		FlightPassengerOrder passengerOrder = new FlightPassengerOrder();
		TextInputLayout nameInputLayout = (TextInputLayout) passengerView.findViewById(R.id.identity_til_full_name);
		TextInputLayout birthdateTextInputLayout =
				(TextInputLayout) passengerView.findViewById(R.id.identity_til_birthday);
		Spinner titleSpinner = (Spinner) passengerView.findViewById(R.id.identity_sp_title);

		passengerOrder.setName(nameInputLayout.getEditText().getText().toString());
		passengerOrder.setBirthday((String) birthdateTextInputLayout.getEditText().getTag());
		passengerOrder.setTitle(TextUtils.isEmpty(titleParam) ? titleSpinner.getSelectedItem().toString() : titleParam);
		return passengerOrder;
	}

	public final void showOrderRetryError(
			int stringRes,
			List<FlightPassengerOrder> adults,
			List<FlightPassengerOrder> children,
			List<FlightPassengerOrder> infants) {
		// The retry button rebuilds the whole request from the lists captured at the first submit,
		// not from the current fields. Edits made after confirming are therefore not sent.
		showRetrySnackbar(rootView,
				getString(stringRes),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Like the first attempt, each retry creates and stores a new loading
						// dialog. Its callbacks can call this method again, so failures can lead
						// to any number of retries.
						TicketOrderLoadingDialog loadingDialog = TicketOrderLoadingDialog.newInstance(departSchedule);
						loadingDialog.setCallback(new TicketOrderLoadingDialog.LoadingCallback() {
							@Override
							public void onProgressComplete() {
								if (!isStateSaved()) {
									EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
								}
								FlightOrderDetailActivity_.intentBuilder(EntryIdentityPassengerFlightActivity.this)
										.extra("order_rincian", Parcels.wrap(rincianTicket))
										.start();
								orderSuccess = false;
							}

							@Override
							public void onTimeout() {
								if (!isStateSaved()) {
									EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
									showOrderRetryError(R.string.msg_error_order_reach_limit, adults, children, infants);
								}
							}
						});
						if (!isStateSaved()) {
							loadingDialog.show(getSupportFragmentManager(), "dialog_order_loading_flight");
						}
						EntryIdentityPassengerFlightActivity.this.loadingDialog = loadingDialog;

						FlightOrderTicket orderBody = new FlightOrderTicket();
						orderBody.setDepartSession(departSchedule.getSessionId());
						orderBody.setDepartFlightNo(departSchedule.getCodeSchedule());
						orderBody.setDepartClassId(departSchedule.getClassId());

						if (returnSchedule != null) {
							orderBody.setReturnSession(returnSchedule.getSessionId());
							orderBody.setReturnFlightNo(returnSchedule.getCodeSchedule());
							orderBody.setReturnClassId(returnSchedule.getClassId());
						} else {
							orderBody.setReturnSession("");
							orderBody.setReturnFlightNo("");
							orderBody.setReturnClassId("");
						}

						orderBody.setCustName(nameLayout.getEditText().getText().toString().trim());
						orderBody.setCustPhone(phoneLayout.getEditText().getText().toString());
						orderBody.setCustEmail(emailLayout.getEditText().getText().toString());
						ArrayList<FlightPassenger> passengerList = new ArrayList<>();

						fillPassengerList(passengerList, adults, "adult");
						fillPassengerList(passengerList, children, "child");
						fillPassengerList(passengerList, infants, "infant");

						orderBody.setPassengerList(passengerList);

						application.getRestService(180).getDetailBook(orderBody)
								.enqueue(new ResultCallback<FlightOrderRincianTicket>() {
									@Override
									public void onSuccess(FlightOrderRincianTicket response) {
										rincianTicket = response;
										orderSuccess = true;

										if (!isStateSaved()) {
											EntryIdentityPassengerFlightActivity.this.loadingDialog.startProgress();
										}
									}

									@Override
									public void onError(int errorCode, String errorMessage) {
										orderError = true;
										EntryIdentityPassengerFlightActivity.this.errorCode = errorCode;
										EntryIdentityPassengerFlightActivity.this.errorMessage = errorMessage;

										if (!isStateSaved()) {
											EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
											handleOrderError();
											orderError = false;
										}
									}

									@Override
									public void onFailure(Throwable t) {
										orderOtherError = true;

										if (!isStateSaved()) {
											EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
											showOrderRetryError(R.string.msg_error_order_reach_limit, adults, children, infants);
											orderOtherError = false;
										}
									}
								}, new RetryCallback() {
									@Override
									public void onRetry() {
										if (!isStateSaved()) {
											EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
											showOrderRetryError(R.string.no_internet_access, adults, children, infants);
										}
									}

									@Override
									public void onCancel() {
										if (!isStateSaved()) {
											EntryIdentityPassengerFlightActivity.this.loadingDialog.dismiss();
											showOrderRetryError(R.string.connection_timeout_message, adults, children, infants);
										}
									}
								});
					}
				});
	}

	private static void fillPassengerList(List<FlightPassenger> passengers,
			List<FlightPassengerOrder> passengerOrders,
			String paxType) {
		// A null or empty list adds nothing. Otherwise each order becomes one passenger, appended
		// in list order.
		if (passengerOrders != null && !passengerOrders.isEmpty()) {
			for (FlightPassengerOrder passengerOrder : passengerOrders) {
				// The titles "Tuan", "Nyonya" and "Nona" are sent as "Mr", "Mrs" and "Ms". Any
				// other text, such as "child" or "infant", passes through unchanged.
				String title = passengerOrder.getTitle();
				if ("Tuan".equals(passengerOrder.getTitle())) {
					title = "Mr";
				} else if ("Nyonya".equals(passengerOrder.getTitle())) {
					title = "Mrs";
				} else if ("Nona".equals(passengerOrder.getTitle())) {
					title = "Ms";
				}

				FlightPassenger passenger = new FlightPassenger();
				passenger.setBirthdate(passengerOrder.getBirthday());
				passenger.setName(passengerOrder.getName().trim());
				passenger.setTitle(title);
				passenger.setPaxType(paxType);
				passengers.add(passenger);
			}
		}
	}

	private static boolean isValidName(CharSequence name) {
		// Leading and trailing spaces do not count toward the length. For example, " Al " trims to
		// "Al", which is 2 characters and fails. The length must be 3 to 34 inclusive.
		String processed = name.toString().trim();
		return processed.length() >= 3 && processed.length() <= 34;
	}


	private InputFilter[] createNameFilters() {
		return new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// An empty source, as in a deletion, is always accepted. Otherwise the whole
				// inserted chunk must be letters and spaces. Pasting "ab1" inserts nothing,
				// because returning "" rejects all of it.
				if (source.equals("")) {
					return source;
				}
				if (source.toString().matches("[a-zA-Z ]+")) {
					return source;
				}
				return "";
			}
		}};
	}
}

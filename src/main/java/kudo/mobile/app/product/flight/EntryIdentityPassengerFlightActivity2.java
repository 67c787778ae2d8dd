/*
 * Collects the contact details and one identity form per passenger for a flight booking, then
 * validates them, stores them and hands the booking to BookingLoadingActivity_. Schedules come
 * from Parceler-wrapped fields through restoreSchedules, and setupViews builds one inflated form
 * per passenger in passengerContainer: adults first, then children, then infants. Every
 * index-based loop here relies on that order. submitForm validates the contact fields and each
 * form in turn, then upserts each passenger into the local database that feeds the name
 * autocomplete. It also writes the whole form to a temporary file, which restoreSavedForm offers
 * to refill on a later visit with the same passenger counts.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import org.parceler.Parcels;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.AutofillDialogFragment;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.SavedSpinnerDatePickerDialog;
import kudo.mobile.app.base.SpinnerDatePickerDialog;
import kudo.mobile.app.base.SubtitledAppBarActivity;
import kudo.mobile.app.base.UpdateChecker;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;
import kudo.mobile.app.entity.ticket.flight.FlightPassenger2;
import kudo.mobile.app.entity.ticket.flight.FlightPassengerDbItem2;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.FlightTypePassenger;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.HeightAnimation;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.StringPickerDialog;
import kudo.mobile.app.ui.ZeroAutoCompleteTextView;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.ui.listener.ItemPickListener;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.util.PassengerText;
import kudo.mobile.app.util.Validators;

public class EntryIdentityPassengerFlightActivity2 extends SubtitledAppBarActivity {

	/**
	 * Holds the simple class name for tagging; nothing in this class reads it.
	 */
	static final private String TAG = EntryIdentityPassengerFlightActivity2.class.getSimpleName();
	// VIEWS
	LinearLayout passengerContainer;

	TextInputLayout contactNameLayout;
	TextInputLayout contactPhoneLayout;
	TextInputLayout contactEmailLayout;

	View rootView;
	CheckBox sameAsContactCheckBox;

	// VALUES
	int adultCount;
	int childCount;
	int infantCount;
	String origin;
	String destination;
	/**
	 * Parceler-wrapped schedules that restoreSchedules turns into departureSchedule and
	 * returnSchedule; throughout the class a null returnSchedule marks a one-way trip.
	 */
	Parcelable departureParcel;
	Parcelable returnParcel;
	/**
	 * These three flags decide both which fields createPassengerView shows and which fields
	 * validatePassenger insists on, so the form and its validation stay in step.
	 */
	boolean birthDateRequired;
	boolean passportRequired;
	boolean nationalityRequired;

	/**
	 * Taken once when the activity is built; it is the latest birth date an infant may pick, so it
	 * does not advance while the screen stays open.
	 */
	private final Calendar now = Calendar.getInstance();

	/**
	 * Assigned in onCreate; the autocomplete providers read it only when a query runs, so they can
	 * be created in field initializers before it is set.
	 */
	private RuntimeExceptionDao<FlightPassengerDbItem2, Integer> passengerDao;
	/**
	 * Turns the chosen autocomplete row into the text placed in the name field, using the row's
	 * name column.
	 */
	private final SimpleCursorAdapter.CursorToStringConverter nameConverter = new SimpleCursorAdapter.CursorToStringConverter() {
		@Override
		public CharSequence convertToString(Cursor cursor) {
			return cursor.getString(cursor.getColumnIndex("name"));
		}
	};

	/**
	 * The first filter accepts a typed or pasted chunk only if it is 1 to 34 letters or spaces.
	 * The second caps the total length at the max_length_flight_2 resource, read through the
	 * application instance because field initializers run before the activity has a usable
	 * context.
	 */
	private final InputFilter[] nameInputFilters = new InputFilter[] {
			new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					// An empty source is a deletion, so it is always let through.
					if (source.length() == 0) {
						return source;
					}

					// The whole chunk is judged at once: typing "a" passes, but pasting "O'Neil"
					// fails on the apostrophe and nothing of it is inserted.
					if (source.toString().matches("[a-zA-Z ]{1,34}")) {
						return source;
					}
					// Returning an empty string drops the entire inserted chunk rather than
					// stripping only the bad characters.
					return "";
				}
			},
			new InputFilter.LengthFilter(KudoMobileApplication_.getInstance().getResources().getInteger(R.integer.max_length_flight_2)) };


	/**
	 * Gathers the raw name of every passenger form validated during one submitForm call, for the
	 * duplicate-name check; submitForm clears it first.
	 */
	private final List<String> passengerNames = new ArrayList<>();
	/**
	 * Loaded in onCreate; it maps between country names shown in pickers and the country codes
	 * stored on passengers.
	 */
	private final List<FlightCountryItem> countries = new ArrayList<>();
	private FlightSchedule departureSchedule;
	private FlightSchedule returnSchedule;

	/**
	 * One provider per passenger type, so each form's suggestions only list saved passengers of
	 * its own type.
	 */
	private final FilterQueryProvider adultProvider = createAutocompleteProvider(FlightTypePassenger.ADULT.asPaxType());
	private final FilterQueryProvider childProvider = createAutocompleteProvider(FlightTypePassenger.CHILD.asPaxType());
	private final FilterQueryProvider infantProvider = createAutocompleteProvider(FlightTypePassenger.INFANT.asPaxType());


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both the autocomplete providers and createPassengerView's name adapter depend on this
		// DAO being ready.
		passengerDao = KudoDatabaseHelper.getInstance(this).getRuntimeExceptionDao(FlightPassengerDbItem2.class);

		countries.addAll(KudoDatabaseHelper.getInstance(this).getCountryItems());
		// The subtitle reads returnSchedule, origin, destination and the counts, so these must
		// already be set when onCreate runs; if returnSchedule is still null here the subtitle
		// says one-way.
		setTitleAndSubtitle(getString(R.string.booking_form_title),
				getString(R.string.confirm_tix_subtitle_format,
						getString(returnSchedule != null ? R.string.two_way : R.string.one_way),
						origin, destination, PassengerText.formatPassengers(adultCount, childCount, infantCount)));
	}

	/**
	 * Must run before submitForm or any date picker listener fires, since those dereference
	 * departureSchedule without a null check.
	 */
	final void restoreSchedules() {
		departureSchedule = Parcels.unwrap(departureParcel);
		returnSchedule = Parcels.unwrap(returnParcel);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The toolbar's up arrow goes through the same exit confirmation as the back key, so
		// leaving never discards the form silently.
		if (item.getItemId() == android.R.id.home) {
			confirmExit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so back never closes the screen unless the user confirms in
		// confirmExit.
		confirmExit();
	}

	/**
	 * Validates contact fields first, then every passenger form in container order, then names
	 * across all passengers. Only if all pass does it log analytics, save the cache file and
	 * database rows, and open the confirmation dialog. Any failure returns early after showing the
	 * error on the offending field.
	 */
	protected final void submitForm() {
		KeyboardUtils.hideKeyboard(this);

		boolean valid = true;
		// Cleared so the duplicate check only sees names from this pass; validatePassenger appends
		// to the list on every call.
		passengerNames.clear();

		// The chain stops at the first failing contact field, so the user sees only one contact
		// error at a time, in the order name, phone, email.
		if (TextUtils.isEmpty(contactNameLayout.getEditText().getText())) {
			contactNameLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.required_field));
			contactNameLayout.requestFocus();
			valid = false;
		} else if (!isValidName(contactNameLayout.getEditText().getText())) {
			contactNameLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.message_error_name_2));
			contactNameLayout.requestFocus();
			valid = false;
		} else if (TextUtils.isEmpty(contactPhoneLayout.getEditText().getText())) {
			contactPhoneLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.required_field));
			contactPhoneLayout.requestFocus();
			valid = false;
		} else if (!TextUtils.isEmpty(contactPhoneLayout.getEditText().getText()) &&
				!Validators.isValidPhone(contactPhoneLayout.getEditText().getText())) {
			contactPhoneLayout.setError(getString(R.string.msg_number_phone_not_valid));
			contactPhoneLayout.requestFocus();
			valid = false;
		} else if (TextUtils.isEmpty(contactEmailLayout.getEditText().getText())) {
			contactEmailLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.required_field));
			contactEmailLayout.requestFocus();
			valid = false;
		} else if (!TextUtils.isEmpty(contactEmailLayout.getEditText().getText()) &&
				!Validators.isValidEmail(contactEmailLayout.getEditText().getText())) {
			contactEmailLayout.setError(getString(R.string.msg_email_not_valid));
			contactEmailLayout.requestFocus();
			valid = false;
		}

		// Passenger forms are only checked once the contact block is valid.
		if (valid) {
			// Adult Form Validation
			for (int i = 0; i < adultCount; ++i) {
				// Children index 0 to adultCount-1 are adult forms because setupViews adds adults
				// first.
				if (!validatePassengerView(passengerContainer.getChildAt(i))) {
					valid = false;
					break;
				}
			}

			// Child Form Validation
			if (valid) {
				// With 2 adults and 1 child, this loop visits only index 2.
				for (int i = adultCount; i < adultCount + childCount; ++i) {
					if (!validatePassengerView(passengerContainer.getChildAt(i))) {
						valid = false;
						break;
					}
				}
			}

			// Infant Form Validation
			if (valid) {
				// Infant forms follow the children; with 2 adults, 1 child and 1 infant it visits
				// only index 3.
				for (int i = adultCount + childCount; i < adultCount + childCount + infantCount; ++i) {
					if (!validatePassengerView(passengerContainer.getChildAt(i))) {
						valid = false;
						break;
					}
				}
			}

			// Check Duplicated name
			if (valid) {
				// Compares every pair of names, including each name with itself.
				for (String name : passengerNames) {
					int duplication = 0;
					for (String name2 : passengerNames) {
						// Whitespace is removed and case ignored, so "Budi Santoso" and
						// "budisantoso" count as the same passenger.
						if (name.replaceAll("\\s+", "").equalsIgnoreCase(name2.replaceAll("\\s+", ""))) {
							++duplication;

							// Each name always matches itself once, so only a second match means
							// another passenger has the same name.
							if (duplication < 2) continue;

							showSnackbar(rootView, getString(R.string.msg_error_name_passenger_empty));
							valid = false;
							break;
						}
					}
					if (!valid) break;
				}
			}

			// Returns before any analytics, file write or database change, so a failed submit
			// leaves stored data untouched.
			if (!valid) return;
		} else {
			return;
		}

		// Five dimensions for a one-way trip; two more slots are reserved when there is a return
		// flight.
		int base = 5;

		if (returnSchedule != null) {
			// add 2 items
			base = base + 2;
		}

		// Assumes the departure schedule has at least one segment; the first segment's carrier is
		// reported.
		FlightHandler departureFlightHandler = departureSchedule.getSegmentList().get(0).getFlightHandler();
		KudoCustomDimension[] customDimensions = new KudoCustomDimension[base];
		// The first argument of each KudoCustomDimension is the dimension index as passed to the
		// tracker.
		customDimensions[0] = new KudoCustomDimension(14, departureFlightHandler.getCarrierName());
		customDimensions[1] = new KudoCustomDimension(15, origin);
		customDimensions[2] = new KudoCustomDimension(16, destination);
		customDimensions[3] = new KudoCustomDimension(17, DateUtil.formatDate(departureSchedule.getDepartureTime(), DateUtil.dateTimePattern));
		customDimensions[4] = new KudoCustomDimension(19, "" + (infantCount + childCount + adultCount));

		// returnSchedule is checked again so slots 5 and 6 are only filled when base was raised to
		// 7.
		if (base > 5 && returnSchedule != null) {
			customDimensions[5] = new KudoCustomDimension(18, DateUtil.formatDate(returnSchedule.getDepartureTime(), DateUtil.dateTimePattern));
			FlightHandler returnFlighthandler = returnSchedule.getSegmentList().get(0).getFlightHandler();
			customDimensions[6] = new KudoCustomDimension(20, returnFlighthandler.getCarrierName());
		}

		// This state map uses the origin and destination fields, while the map in onConfirm uses
		// the schedule's airport codes.
		Map<String, Object> map = new HashMap<>();

		FlightHandler fh = departureSchedule.getSegmentList().get(0).getFlightHandler();
		map.put("departure_date", DateUtil.formatDate(departureSchedule.getDepartureTime(), DateUtil.analyticDateAndTimePattern));
		map.put("passenger_count", infantCount + childCount + adultCount);
		map.put("departure_airline", fh.getCarrierName());
		map.put("origin", origin);
		map.put("destination", destination);

		if (returnSchedule != null) {
			final List<ItenerarySegment> segmentList = returnSchedule.getSegmentList();
			if (segmentList != null && !segmentList.isEmpty()) {
				map.put("return_airline", segmentList.get(0).getFlightHandler().getCarrierName());
			}

			map.put("return_date", DateUtil.formatDate(returnSchedule.getDepartureTime(), DateUtil.analyticDateAndTimePattern));
		}

		map.put("is_roundtrip", returnSchedule != null);
		// Logged on every valid submit, whether or not the user later confirms the dialog.
		KudoMobileApplication_.getInstance().getAnalyticsTracker().trackStateMap("FLIGHT_CREATE_TRANSACTION", "FLIGHT_TICKET_DETAIL", map);

		// Filled by the loop below and handed to the confirmation dialog; onConfirm later reuses
		// these same objects.
		final List<FlightPassenger2> adults = new ArrayList<>();
		final List<FlightPassenger2> children = new ArrayList<>();
		final List<FlightPassenger2> infants = new ArrayList<>();

		KudoDatabaseHelper db = KudoDatabaseHelper.getInstance(this);

		// Save data
		BookFormCache.deleteTmpFile(this);
		// Null when the file could not be opened; the database save and the dialog still go ahead
		// without a cache.
		ObjectOutputStream oos = openSaveStream();
		// Once any write fails, later writes are skipped so the stream is not written past an
		// error.
		boolean writeOk = true;
		if (oos != null) {
			try {
				// Layout read back by restoreSavedForm in the same order: three counts, contact
				// name, email, phone, then one passenger object per form in container order.
				oos.writeInt(adultCount);
				oos.writeInt(childCount);
				oos.writeInt(infantCount);
				oos.writeObject(contactNameLayout.getEditText().getText().toString());
				oos.writeObject(contactEmailLayout.getEditText().getText().toString());
				oos.writeObject(contactPhoneLayout.getEditText().getText().toString());
			} catch (IOException e) {
				CrashReporter.logError(e);
				writeOk = false;
			}
		}

		// The total passenger count is the loop bound; with 2 adults, 1 child and 1 infant it
		// visits 0 to 3.
		int startChildIndex = adultCount + childCount;
		int childStopIndex = infantCount + startChildIndex;
		for (int i = 0; i < childStopIndex; i++) {
			View v = passengerContainer.getChildAt(i);

			FlightPassenger2 flightPassenger = new FlightPassenger2();
			TextInputLayout fullNameInput = (TextInputLayout) v.findViewById(R.id.identity_til_full_name);
			TextInputLayout dobInput = (TextInputLayout) v.findViewById(R.id.identity_til_dob);
			TextInputLayout titleInput = (TextInputLayout) v.findViewById(R.id.identity_til_title);
			TextInputLayout nationalityInput = (TextInputLayout) v.findViewById(R.id.identity_til_nationality);
			TextInputLayout issuerCountryInput = (TextInputLayout) v.findViewById(R.id.identity_til_passport_issuer);
			TextInputLayout passportNumberInput = (TextInputLayout) v.findViewById(R.id.identity_til_passport_number);
			TextInputLayout expiredDateInput = (TextInputLayout) v.findViewById(R.id.identity_til_passport_expiry_date);

			flightPassenger.setName(fullNameInput.getEditText().getText().toString());
			// The birth date is taken from the tag, which holds the server-pattern string set by
			// the date picker, not the displayed medium-pattern text; an unpicked date is stored
			// as "".
			String dob = (String) dobInput.getEditText().getTag();

			flightPassenger.setBirthday(dob != null ? dob : "");
			flightPassenger.setTitle(titleInput.getEditText().getText().toString());

			// Nationality and passport fields stay unset when the flags are off, matching the
			// hidden fields in createPassengerView.
			if (nationalityRequired) {
				// The field shows a country name; countryCodeForName turns it back into a code, or
				// "" when no country has that exact name.
				String countryCode = countryCodeForName(nationalityInput.getEditText().getText().toString());
				flightPassenger.setNationality(countryCode);
			}

			if (passportRequired) {
				flightPassenger.setPassportNumber(passportNumberInput.getEditText().getText().toString());
				String expiredDate = (String) expiredDateInput.getEditText().getTag();
				flightPassenger.setPassportExpiredDate((expiredDate != null) ? expiredDate : "");

				String country = countryCodeForName(issuerCountryInput.getEditText().getText().toString());
				flightPassenger.setPassportIssuerCountry(country);
			}

			FlightTypePassenger type;
			// The pax number is the container index, so it runs across types: the first child
			// after two adults is number 2.
			flightPassenger.setPaxNumber(i);
			// Type is derived from the index ranges, e.g. with 2 adults and 1 child index 2 is
			// CHILD and index 3 is INFANT.
			if (i < adultCount) {
				type = FlightTypePassenger.ADULT;
				adults.add(flightPassenger);
			} else if (i < startChildIndex) {
				type = FlightTypePassenger.CHILD;
				children.add(flightPassenger);
			} else {
				type = FlightTypePassenger.INFANT;
				infants.add(flightPassenger);
			}
			flightPassenger.setPaxType(type.asPaxType());

			// Save to Database
			List<FlightPassengerDbItem2> result = db.getRuntimeExceptionDao(FlightPassengerDbItem2.class).queryForEq("name", flightPassenger.getName());
			// Saved passengers are matched by exact name; a new name adds a row, while an existing
			// name overwrites the first matching row with the latest details.
			if (result.size() == 0) {
				FlightPassengerDbItem2 passenger = new FlightPassengerDbItem2();
				passenger.setTitle(flightPassenger.getTitle());
				passenger.setName(flightPassenger.getName());
				passenger.setBirthday(flightPassenger.getBirthday());
				passenger.setPaxType(flightPassenger.getPaxType());
				passenger.setNationality(flightPassenger.getNationality());
				passenger.setCitizenship(flightPassenger.getCitizenship());
				passenger.setPassportNumber(flightPassenger.getPassportNumber());
				passenger.setPassportExpiredDate(flightPassenger.getPassportExpiredDate());
				passenger.setPassportIssuerCountry(flightPassenger.getPassportIssuerCountry());
				db.getRuntimeExceptionDao(FlightPassengerDbItem2.class).create(passenger);
			} else {
				// Only the first row is updated if several rows share the name.
				final FlightPassengerDbItem2 passengerDbItem2 = result.get(0);
				passengerDbItem2.setName(flightPassenger.getName());
				passengerDbItem2.setBirthday(flightPassenger.getBirthday());
				passengerDbItem2.setPaxType(flightPassenger.getPaxType());
				passengerDbItem2.setTitle(flightPassenger.getTitle());
				passengerDbItem2.setNationality(flightPassenger.getNationality());
				passengerDbItem2.setCitizenship(flightPassenger.getCitizenship());
				passengerDbItem2.setPassportNumber(flightPassenger.getPassportNumber());
				passengerDbItem2.setPassportExpiredDate(flightPassenger.getPassportExpiredDate());
				passengerDbItem2.setPassportIssuerCountry(flightPassenger.getPassportIssuerCountry());

				db.getRuntimeExceptionDao(FlightPassengerDbItem2.class).update(passengerDbItem2);
			}

			// If an earlier write failed, later passengers are not written, so the file ends short
			// and restoreSavedForm will hit a read error, which it logs.
			if (oos != null && writeOk) {
				try {
					oos.writeObject(flightPassenger);
				} catch (IOException e) {
					CrashReporter.logError(e);
					writeOk = false;
				}
			}
		}

		// Closing the object stream also closes the file stream opened in openSaveStream.
		if (oos != null) {
			try {
				oos.close();
			} catch (IOException e) {
				CrashReporter.logError(e);
			}
		}

		// The dialog receives the passenger lists while their titles are still in form format; the
		// conversion to API format happens only in onConfirm.
		final FlightPassengerConfirmDialog dialog = FlightPassengerConfirmDialog.newInstance(contactEmailLayout.getEditText().getText().toString(), adults, children, infants);
		// Runs only when the user confirms; it converts titles, logs the confirmation and starts
		// the booking screen.
		dialog.listener = new FlightPassengerConfirmDialog.PassengerConfirmListener() {
			@Override
			public void onConfirm() {
				// Convert the titles to the API format
				final ArrayList<FlightPassenger2> combineTraveler = new ArrayList<>();
				// Adults, children and infants are combined in the same order as the forms, so
				// positions match the pax numbers set earlier.
				combineTraveler.addAll(adults);
				combineTraveler.addAll(children);
				combineTraveler.addAll(infants);

				// This changes the objects in adults, children and infants in place, as they are
				// the same instances.
				for (FlightPassenger2 flightPassenger2 : combineTraveler) {
					flightPassenger2.convertTitleToApi();
				}

				final AnalyticsTracker analyticsTracker = application.getAnalyticsTracker();

				final Map<String, Object> map = new HashMap<>();
				map.put("departure_date", DateUtil.formatDate(departureSchedule.getDepartureTime(), DateUtil.analyticDateAndTimePattern));
				if (returnSchedule != null) {
					map.put("return_date", DateUtil.formatDate(returnSchedule.getDepartureTime(), DateUtil.analyticDateAndTimePattern));
					map.put("return_airline", returnSchedule.getSegmentList().get(0).getFlightHandler().getCarrierName());
				}
				map.put("passenger_count", EntryIdentityPassengerFlightActivity2.this.childCount + EntryIdentityPassengerFlightActivity2.this.adultCount + EntryIdentityPassengerFlightActivity2.this.infantCount);
				final List<ItenerarySegment> segmentList = departureSchedule.getSegmentList();
				if (segmentList != null && !segmentList.isEmpty()) {
					map.put("departure_airline", segmentList.get(0).getFlightHandler().getCarrierName());
				}
				// Uses the schedule's airport codes, whereas the earlier create-transaction map
				// used the origin and destination fields.
				map.put("origin", departureSchedule.getOriginAirportCode());
				map.put("destination", departureSchedule.getDestinationAirportCode());
				map.put("is_roundtrip", returnSchedule != null);

				analyticsTracker.trackStateWithSource("FLIGHT_CONFIRM_TICKET_BOOKING_IN_POPUP", "FLIGHT_TICKET_DETAIL", map);

				// The current time in milliseconds serves as the confirm timestamp passed to the
				// booking screen.
				long tempID = System.currentTimeMillis();
				double totalPrice = departureSchedule.getFinalPrice();
				if (returnSchedule != null) {
					totalPrice = totalPrice + returnSchedule.getFinalPrice();
				}

				// Departure segments come before return segments in the list sent to the booking
				// screen.
				final ArrayList<ItenerarySegment> segments = new ArrayList<>();
				segments.addAll(departureSchedule.getSegmentList());
				if (returnSchedule != null) {
					segments.addAll(returnSchedule.getSegmentList());
				}

				// Open the booking screen for a result
				final BookingLoadingActivity_.IntentBuilder_ intentBuilder = BookingLoadingActivity_.intent(EntryIdentityPassengerFlightActivity2.this);
				// The booking screen is started for a result with request code 80, carrying the
				// Parceler-wrapped segments and travellers plus the contact fields as entered.
				intentBuilder.roundTrip(returnSchedule != null)
						.origin(origin)
						.destination(destination)
						.searchParams(Parcels.wrap(segments))
						.finalPrice(totalPrice)
						.confirmTimestamp(tempID)
						.passengers(Parcels.wrap(combineTraveler))
						.contactName(contactNameLayout.getEditText().getText().toString())
						.contactEmail(contactEmailLayout.getEditText().getText().toString())
						.contactPhone(contactPhoneLayout.getEditText().getText().toString())
						.startForResult(80);
			}
		};
		// The dialog is only shown here; booking starts from its listener, not from submitForm.
		dialog.show(getSupportFragmentManager(), "dialog_confirm_order_flight");
	}

	/**
	 * Returns an ObjectOutputStream over the cache file that the caller must close, or null after
	 * logging the error.
	 */
	private ObjectOutputStream openSaveStream() {
		File tmpFile = BookFormCache.getTmpFile(this);
		FileOutputStream output = null;
		try {
			// Creating the ObjectOutputStream writes its stream header at once and can throw; if
			// the file itself failed to open, output is still null.
			output = new FileOutputStream(tmpFile);
			// The file stream stays open; the caller closes it through the returned stream
			return new ObjectOutputStream(output);
		} catch (IOException e) {
			CrashReporter.logError(e);
			// Closes the file stream left open when the object stream could not be built, so a
			// failed open leaks no handle.
			if (output != null) {
				try {
					output.close();
				} catch (IOException ignored) {
				}
			}
			return null;
		}
	}

	/**
	 * Reads the cache written by submitForm and, if its passenger counts match this booking,
	 * offers an autofill dialog; nothing is filled unless the user accepts.
	 */
	protected void restoreSavedForm() {
		File dataFile = BookFormCache.getTmpFile(this);
		// No cache file means nothing was saved yet, so no dialog is shown.
		if (!dataFile.exists()) return;

		try (
				FileInputStream input = new FileInputStream(dataFile);
				ObjectInputStream ois = new ObjectInputStream(input)
		) {
			// The reads must follow the same order as the writes in submitForm.
			int adultData = ois.readInt();
			int childData = ois.readInt();
			int infantData = ois.readInt();

			// A cache for a different mix is discarded, e.g. saved counts 2/0/0 against a current
			// booking of 1/1/0 delete the file and return.
			if (adultData != adultCount || childData != childCount || infantData != infantCount) {
				BookFormCache.deleteTmpFile(getBaseContext());
				return;
			}

			// Contact fields are read before the passengers because submitForm writes them first.
			final String name = (String) ois.readObject();
			final String email = (String) ois.readObject();
			final String phone = (String) ois.readObject();

			// One cached passenger per form, in container order, so cache[x] belongs to form x.
			FlightPassenger2[] cache = new FlightPassenger2[adultData + childData + infantData];
			for (int x = 0; x < cache.length; x++) {
				cache[x] = (FlightPassenger2) ois.readObject();
			}

			AutofillDialogFragment fragment = AutofillDialogFragment.newInstance(this, name, cache);
			// The listener runs later, after setupViews has added the passenger views, so the
			// container is populated by then.
			fragment.setButtonClickListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						contactNameLayout.getEditText().setText(name);
						contactEmailLayout.getEditText().setText(email);
						contactPhoneLayout.getEditText().setText(phone);
						// This local count shadows the field; since the cached counts matched, it
						// equals the cache length.
						int childCount = passengerContainer.getChildCount();
						for (int x = 0; x < childCount; ++x) {
							PassengerFormHolder holder = (PassengerFormHolder) passengerContainer.getChildAt(x).getTag();
							// Passes the cached name too, unlike the autocomplete path, so the
							// whole form is refilled.
							FlightPassenger2 data = cache[x];
							fillPassengerForm(holder, data.getName(), data.getTitle(), data.getBirthday(), data.getNationality(),
									data.getPassportNumber(), data.getPassportExpiredDate(), data.getPassportIssuerCountry());
						}
					}
				}
			});
			// Shown from inside the try block, so it only appears when the whole cache was read
			// without error.
			fragment.show(getSupportFragmentManager(), "autofill_dialog");
		} catch (FileNotFoundException e) {
			// Nothing saved to restore
		} catch (IOException | ClassNotFoundException e) {
			// Read failures, including a truncated file, are logged and leave the form empty.
			CrashReporter.logError(e);
		}
	}

	/**
	 * Must run after onCreate and restoreSchedules; it builds the passenger forms whose order
	 * every index loop depends on.
	 */
	protected final void setupViews() {
		// Called before the forms are added; the autofill only touches them later when its dialog
		// button is pressed.
		restoreSavedForm();
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.title_identity_passenger));
		}

		// The contact name uses the same letter-and-space filter and length cap as the passenger
		// names.
		contactNameLayout.getEditText().setFilters(nameInputFilters);
		contactNameLayout.setHint(passportRequired ? getString(R.string.full_name_same_passport) : getString(R.string.full_name_same_ktp));

		// Add passenger form
		addPassengerViews(0, R.array.passenger_title_adult, FlightTypePassenger.ADULT, adultCount);
		// startIndex continues from the adults so headers are numbered across all passengers: with
		// 2 adults, the first child is "3".
		addPassengerViews(adultCount, R.array.passenger_title_child, FlightTypePassenger.CHILD, childCount);
		// Infants use the child title array; there is no separate infant array.
		addPassengerViews(adultCount + childCount, R.array.passenger_title_child, FlightTypePassenger.INFANT, infantCount);

		// The checkbox always targets the first form, which is the first adult.
		sameAsContactCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View passengerItem1 = passengerContainer.getChildAt(0);
				// Checking copies the trimmed contact name; unchecking clears the field, whatever
				// was typed there since.
				if (((CheckBox) v).isChecked()) {
					((TextView) passengerItem1.findViewById(R.id.identity_et_full_name))
							.setText(contactNameLayout.getEditText().getText().toString().trim());
				} else {
					((TextView) passengerItem1.findViewById(R.id.identity_et_full_name))
							.setText("");
				}
			}
		});

		contactNameLayout.getEditText().addTextChangedListener(new AmountTextWatcher(contactNameLayout));
		contactPhoneLayout.getEditText().addTextChangedListener(new AmountTextWatcher(contactPhoneLayout));
		contactEmailLayout.getEditText().addTextChangedListener(new AmountTextWatcher(contactEmailLayout));

	}

	/**
	 * Linear search over countries; "" is returned when no name matches exactly, and that "" is
	 * then stored on the passenger.
	 */
	private String countryCodeForName(String countryName) {
		for (FlightCountryItem item : countries) {
			if (TextUtils.equals(item.getCountryName(), countryName)) {
				return item.getCountryCode();
			}
		}
		return "";
	}

	/**
	 * Inverse of countryCodeForName; fillPassengerForm uses it to show a saved code as a name.
	 */
	private String countryNameForCode(String countryCode) {
		for (FlightCountryItem item : countries) {
			if (TextUtils.equals(item.getCountryCode(), countryCode)) {
				return item.getCountryName();
			}
		}
		return "";
	}

	/**
	 * Length is measured after trimming, so "  Al " is only 2 characters and fails the minimum of
	 * 3.
	 */
	private boolean isValidName(CharSequence name) {
		String trimmed = name.toString().trim();
		return trimmed.length() >= 3 && trimmed.length() <= getResources().getInteger(R.integer.max_length_flight_2);
	}

	/**
	 * Bounds come from integer resources and apply to the trimmed text.
	 */
	private boolean isValidPassportNumber(CharSequence passportNumber) {
		String trimmed = passportNumber.toString().trim();
		return trimmed.length() >= getResources().getInteger(R.integer.min_length_passport_number) &&
				trimmed.length() <= getResources().getInteger(R.integer.max_length_passport_number);
	}

	/**
	 * Builds a query over saved passengers restricted to the given pax type; the argument is
	 * matched against the payType column.
	 */
	private FilterQueryProvider createAutocompleteProvider(final String payType) {
		return new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				try {
					// An empty constraint returns every saved passenger of the type ordered by
					// insertion id; otherwise results are ordered by name.
					final boolean empty = TextUtils.isEmpty(constraint);
					String sortBy = empty ? "_id" : "name";
					QueryBuilder<FlightPassengerDbItem2, Integer> where = passengerDao.queryBuilder().orderBy(sortBy, true);

					Where<FlightPassengerDbItem2, Integer> whereClause = where.where();
					if (!empty) {
						// Matches names that start with the typed text or contain a word starting
						// with it: "san" finds both "Santi" and "Budi Santoso".
						whereClause = whereClause.or(whereClause.like("name", constraint + "%"),
								whereClause.like("name", "% " + constraint + "%")).and();
					}
					// The pax type condition is appended last; for a non-empty constraint the
					// and() above joins it to the name condition.
					PreparedQuery<FlightPassengerDbItem2> preparedQuery = whereClause.eq("payType", payType).prepare();

					// The ORMLite results are unwrapped to their underlying Android Cursor because
					// SimpleCursorAdapter needs a Cursor.
					final AndroidDatabaseResults queryResults = (AndroidDatabaseResults) passengerDao.iterator(preparedQuery).getRawResults();
					return queryResults.getRawCursor();
				} catch (SQLException e) {
					// A failed query yields a null cursor.
					return null;
				}
			}
		};
	}

	/**
	 * Computes the allowed birth date range for the passenger type from the flight dates, then
	 * opens a date picker bounded by it.
	 */
	private View.OnClickListener createBirthDateListener(final FlightTypePassenger type, final PassengerFormHolder holder) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time, so restoreSchedules must have run before the first click.
				final Date departureDate = departureSchedule.getDepartureTime();
				final Date returnDate = returnSchedule != null ? returnSchedule.getDepartureTime() : null;

				// Earliest allowed birth date (none for adults) and latest allowed birth date
				Calendar minYear = null;
				// maxYear starts as today and is then set from the flight date for children and
				// adults.
				Calendar maxYear = Calendar.getInstance();
				switch (type) {
					// For a child, the earliest birth date is the later flight date minus 12 years
					// plus one day, and the latest is the departure date minus 2 years; a child
					// must be at least 2 at departure and under 12 on the return.
					case CHILD:
						minYear = Calendar.getInstance();
						minYear.setTime(returnDate == null ? departureDate : returnDate);
						minYear.add(Calendar.YEAR, -12);
						minYear.add(Calendar.DATE, 1);

						maxYear.setTime(departureDate);
						maxYear.add(Calendar.YEAR, -2);
						break;
					// For an infant, the earliest birth date is the later flight date minus 2
					// years plus one day, and the latest is now, so any infant already born
					// qualifies.
					case INFANT:
						minYear = Calendar.getInstance();
						minYear.setTime(returnDate != null ? returnDate : departureDate);
						minYear.add(Calendar.YEAR, -2);
						minYear.add(Calendar.DATE, 1);

						maxYear = now;
						break;
					// An adult has no earliest date and must be at least 12 years old on the
					// departure date.
					default:
						maxYear.setTime(departureDate);
						maxYear.add(Calendar.YEAR, -12);
						break;
				}

				// Showing a dialog fragment after the state is saved would make the fragment
				// manager throw, so the click is ignored then.
				if (!isStateSaved()) {
					SavedSpinnerDatePickerDialog.newInstance(
							getString(R.string.profile_setting_birthdate_picker_title),
							maxYear, maxYear, minYear, new SpinnerDatePickerDialog.DatePickerListener() {
								@Override
								public void onDateChosen(int year, int monthOfYear, int dayOfMonth) {
									final Calendar c = Calendar.getInstance();
									c.set(year, monthOfYear, dayOfMonth);

									// The date is shown in the medium pattern, while the server
									// pattern goes into the tag that submitForm reads as the
									// birthday.
									final EditText dob = holder.birthDateLayout.getEditText();
									dob.setText(DateUtil.formatDate(c.getTime(), DateUtil.mediumDatePattern));
									dob.setTag(DateUtil.formatDate(c.getTime(), DateUtil.serverDatePattern));
									holder.birthDateLayout.setError(null);
									holder.nameInput.requestFocus();
								}

								@Override
								public void onCancel() {
									holder.birthDateLayout.getEditText().clearFocus();
								}
							})
							.show(getSupportFragmentManager(), "datePicker");
				}

				// Tracked on every click, even when the picker was not shown because the state was
				// saved.
				KudoMobileApplication_.getInstance().getAnalyticsTracker().trackStateEvent("FLIGHT_PASSENGER_DETAILS_SET_BIRTH_DATE", "FLIGHT_PASSENGER");
			}
		};
	}

	/**
	 * Opens a picker for the passport expiry date, bounded from below by the flight date.
	 */
	private View.OnClickListener createExpiryDateListener(final PassengerFormHolder holder) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the return flight date when there is one, so the passport must cover the
				// later flight.
				Date departure = returnSchedule != null ? returnSchedule.getDepartureTime() : departureSchedule.getDepartureTime();

				Calendar minYear = Calendar.getInstance();
				minYear.setTime(departure);
				// The earliest allowed expiry is 182 days after that flight date.
				minYear.add(Calendar.DATE, 182);

				// Same guard as the birth date picker against showing a fragment after the state
				// was saved.
				if (!isStateSaved()) {
					SavedSpinnerDatePickerDialog.newInstance(getString(R.string.passenger_passport_expiry_date),
							minYear, null, minYear,
							new SpinnerDatePickerDialog.DatePickerListener() {
								@Override
								public void onDateChosen(int year, int monthOfYear, int dayOfMonth) {
									final Calendar c = Calendar.getInstance();
									c.set(year, monthOfYear, dayOfMonth);

									final EditText edtExpiryDate = holder.expiryLayout.getEditText();
									edtExpiryDate.setText(DateUtil.formatDate(c.getTime(), DateUtil.mediumDatePattern));
									edtExpiryDate.setTag(DateUtil.formatDate(c.getTime(), DateUtil.serverDatePattern));
									holder.expiryLayout.setError(null);
									holder.expiryField.requestFocus();
								}

								@Override
								public void onCancel() {
									holder.expiryLayout.getEditText().clearFocus();
								}
							})
							.show(getSupportFragmentManager(), "datePicker");
				}
			}
		};
	}

	/**
	 * Opens a picker over the given title list and writes the choice into the title field,
	 * clearing any error on it.
	 */
	private View.OnClickListener createTitleListener(final PassengerFormHolder holder, final List<String> titles) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isStateSaved()) {
					StringPickerDialog.create(getString(R.string.passenger_title), titles, new ItemPickListener() {
						@Override
						public void onItemPicked(String value) {
							// Moving focus to the title label keeps the user on the field that was
							// just filled.
							holder.titleLayout.getEditText().setText(value);
							holder.titleLayout.setError(null);
							holder.titleLabel.requestFocus();
						}
					}).show(getSupportFragmentManager(), "stringPicker");
				}
			}
		};
	}

	/**
	 * Builds the country name list anew on each click from countries, so the picker reflects
	 * whatever onCreate loaded.
	 */
	private View.OnClickListener createNationalityListener(final PassengerFormHolder holder) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isStateSaved()) {
					// Names are listed in the same order as countries.
					List<String> countryNames = new ArrayList<>();
					for (FlightCountryItem item : countries) {
						countryNames.add(item.getCountryName());
					}
					StringPickerDialog.create(getString(R.string.passenger_nationality), countryNames, new ItemPickListener() {
						@Override
						public void onItemPicked(String value) {
							holder.nationalityLayout.getEditText().setText(value);
							holder.nationalityLayout.setError(null);
							holder.nationalityLabel.requestFocus();
						}
					}).show(getSupportFragmentManager(), "stringPicker");
				}
			}
		};
	}

	/**
	 * Same as the nationality picker, but for the passport issuing country field.
	 */
	private View.OnClickListener createPassportCountryListener(final PassengerFormHolder holder) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isStateSaved()) {
					List<String> countryNames = new ArrayList<>();
					for (FlightCountryItem item : countries) {
						countryNames.add(item.getCountryName());
					}
					StringPickerDialog.create(getString(R.string.passenger_passport_country), countryNames, new ItemPickListener() {
						@Override
						public void onItemPicked(String value) {
							holder.passportCountryLayout.getEditText().setText(value);
							holder.passportCountryLayout.setError(null);
							holder.passportCountryLabel.requestFocus();
						}
					}).show(getSupportFragmentManager(), "stringPicker");
				}
			}
		};
	}

	/**
	 * startIndex is the global position of the first form in this group and is only used for
	 * numbering headers.
	 */
	private void addPassengerViews(int startIndex, int titleResId, FlightTypePassenger type, int count) {
		for (int i = 0; i < count; ++i) {
			// Forms are appended, so the call order in setupViews fixes the adult, child, infant
			// layout.
			passengerContainer.addView(createPassengerView(type, startIndex++, titleResId, passengerContainer));
		}
	}

	/**
	 * Inflates one passenger form, stores its holder as the view tag for later lookups, and wires
	 * the header toggle, autocomplete, pickers and field visibility from the requirement flags.
	 */
	private View createPassengerView(final FlightTypePassenger type, final int index, int titleResId, ViewGroup parent) {
		final View view = LayoutInflater.from(EntryIdentityPassengerFlightActivity2.this)
				.inflate(R.layout.view_identity_passenger_flight_2, parent, false);
		final PassengerFormHolder holder = new PassengerFormHolder(view);
		// validatePassengerView, restoreSavedForm and the autofill listener all fetch the holder
		// through this tag.
		view.setTag(holder);

		//Header
		holder.headerText.setText(getString(R.string.passenger_form_header_format, index + 1, type.toString()));
		// The icon starts rotated because forms start expanded.
		holder.expandIcon.setRotation(180);
		holder.headerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing happens only when the form is open and passes validation; an open
				// invalid form stays open with its errors shown but focus not moved.
				if (holder.formContainer.getHeight() != 0 && validatePassenger(holder, false)) {
					// collapse the form and show the passenger summary in the header
					Editable title = holder.titleLayout.getEditText().getText();
					// The collapsed header shows the short title and the name, or just the name
					// when the title text is null.
					String newHeader = title != null ? FlightPassenger2.getShortTitle(title.toString()) + " " : "";
					holder.headerText.setText(newHeader + holder.nameInput.getText());

					Animation collapseAnimation = new HeightAnimation(holder.formContainer, 0, holder.formContainer.getHeight());
					collapseAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
					holder.formContainer.startAnimation(collapseAnimation);
					holder.expandIcon.setRotation(0);
				} else if (holder.formContainer.getHeight() == 0) {
					// Reopening restores the numbered header built from the form index and
					// passenger type.
					String header = getString(R.string.passenger_form_header_format, index + 1, type.toString());
					holder.headerText.setText(header);
					holder.expandIcon.setRotation(180);

					// The form is measured at the view's exact width with unlimited height to find
					// its natural height before animating back open.
					holder.formContainer.measure(
							View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					int height = holder.formContainer.getMeasuredHeight();
					Animation expandAnimation = new HeightAnimation(holder.formContainer, height, 0);
					expandAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
					holder.formContainer.startAnimation(expandAnimation);

					// Focus goes to the name field after reopening.
					holder.nameInput.requestFocus();
				}
			}
		});

		//Setup name field
		holder.nameInput.setAdapter(createNameAdapter(type));
		// Picking a suggestion fills the other fields from the chosen database row.
		holder.nameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter item is the cursor already moved to the picked row.
				Cursor rs = (Cursor) holder.nameInput.getAdapter().getItem(position);
				String title = rs.getString(rs.getColumnIndex("title"));
				String birthday = rs.getString(rs.getColumnIndex("birthday"));
				String nationality = rs.getString(rs.getColumnIndex("nationality"));
				String passportNumber = rs.getString(rs.getColumnIndex("passport_number"));
				String passportExpired = rs.getString(rs.getColumnIndex("passport_expired_date"));
				String passportIssuer = rs.getString(rs.getColumnIndex("passport_issuer_country"));

				// Name is passed as null because the converter has already put the chosen name in
				// the field.
				fillPassengerForm(holder, null, title, birthday, nationality, passportNumber, passportExpired, passportIssuer);
			}
		});

		//Setup passport number and expiry date
		if (passportRequired) {
			// The passport-style name hint applies to every passenger type when passports are
			// required.
			holder.nameLayout.setHint(getString(R.string.full_name_same_passport));
			holder.passportNumberLayout.setVisibility(View.VISIBLE);
			holder.passportCountryLabel.setOnClickListener(createPassportCountryListener(holder));
			holder.expiryLayout.setVisibility(View.VISIBLE);
			holder.expiryField.setOnClickListener(createExpiryDateListener(holder));
		} else {
			holder.passportNumberLayout.setVisibility(View.GONE);
			holder.expiryLayout.setVisibility(View.GONE);
			// Without passports, only adults get the ID card name hint; children and infants get a
			// generic full name hint.
			if (FlightTypePassenger.ADULT == type) {
				holder.nameLayout.setHint(getString(R.string.full_name_same_ktp));
			} else {
				holder.nameLayout.setHint(getString(R.string.full_name));
			}
			holder.passportCountryLayout.setVisibility(View.GONE);
		}

		//Setup DOB
		if (birthDateRequired || type != FlightTypePassenger.ADULT) {
			// Children and infants always get a birth date field; adults only when
			// birthDateRequired is set.
			holder.birthDateLabel.setOnClickListener(createBirthDateListener(type, holder));
		} else {
			// With the birth date layout hidden, validatePassenger skips the birth date check
			// unless birthDateRequired is set.
			holder.birthDateLayout.setVisibility(View.GONE);
		}

		// A hidden nationality field matches validatePassenger skipping nationality when the flag
		// is off.
		if (!nationalityRequired) {
			holder.nationalityLayout.setVisibility(View.GONE);
		} else {
			holder.nationalityLabel.setOnClickListener(createNationalityListener(holder));
		}

		// A title resource of 0 hides the title field.
		if (titleResId == 0) {
			holder.titleLayout.setVisibility(View.GONE);
		} else {
			//Setup title listener
			List<String> titles = Arrays.asList(getResources().getStringArray(titleResId));
			// Titles are read once per form and captured by the listener.
			holder.titleLabel.setOnClickListener(createTitleListener(holder, titles));
		}

		return view;
	}

	/**
	 * Writes saved values into a form. A null name or any empty value leaves that field unchanged,
	 * so partial data never clears what was typed.
	 */
	final void fillPassengerForm(PassengerFormHolder holder, String name, String title, String birthday,
								 String nationality, String passportNumber, String passportExpired,
								 String passportIssuer) {
		// The false argument sets the text without filtering, so the suggestion list does not pop
		// up while filling.
		if (name != null) holder.nameInput.setText(name, false);

		if (!TextUtils.isEmpty(title)) {
			((TextView) holder.titleLabel).setText(title);
		}

		// Country codes are shown as names; an unknown code becomes "" through countryNameForCode.
		if (!TextUtils.isEmpty(nationality)) {
			((TextView) holder.nationalityLabel).setText(countryNameForCode(nationality));
		}

		if (!TextUtils.isEmpty(passportIssuer)) {
			((TextView) holder.passportCountryLabel).setText(countryNameForCode(passportIssuer));
		}

		// Saved birthdays use the server pattern: the label shows the medium pattern, and the tag
		// keeps the server string.
		if (!TextUtils.isEmpty(birthday)) {
			final TextView birthDateLabel = (TextView) holder.birthDateLabel;
			try {
				birthDateLabel.setText(DateUtil.reformatDate(birthday, DateUtil.serverDatePattern, DateUtil.mediumDatePattern));
				birthDateLabel.setTag(birthday);
			} catch (ParseException e) {
				// An unparsable date leaves the label blank.
				birthDateLabel.setText("");
			}
		}

		// Passport values are only filled when the passport fields are shown.
		if (passportRequired) {
			holder.passportNumberInput.setText(passportNumber);

			if (!TextUtils.isEmpty(passportExpired)) {
				TextView tv = (TextView) holder.expiryField;
				try {
					tv.setText(DateUtil.reformatDate(passportExpired, DateUtil.serverDatePattern, DateUtil.mediumDatePattern));
					tv.setTag(passportExpired);
				} catch (ParseException e) {
					tv.setText("");
				}
			}
		}
	}

	/**
	 * The adapter starts without a cursor; its provider supplies one per query, and its converter
	 * puts the name in the field.
	 */
	private SimpleCursorAdapter createNameAdapter(FlightTypePassenger type) {
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(EntryIdentityPassengerFlightActivity2.this,
				R.layout.item_passenger_autocomplete, null,
				new String[] { "title", "name" }, new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		// The provider is chosen by passenger type so suggestions are limited to that type.
		FilterQueryProvider provider = null;
		switch (type) {
			case ADULT:
				provider = adultProvider;
				break;
			case CHILD:
				provider = childProvider;
				break;
			case INFANT:
				provider = infantProvider;
				break;
		}
		adapter.setFilterQueryProvider(provider);
		adapter.setCursorToStringConverter(nameConverter);
		return adapter;
	}

	/**
	 * Used by submitForm; passes true so a failing form also takes focus.
	 */
	private boolean validatePassengerView(View view) {
		PassengerFormHolder holder = (PassengerFormHolder) view.getTag();
		return validatePassenger(holder, true);
	}

	/**
	 * Checks a form's fields in a fixed order and stops at the first failure. acceptAdult only
	 * controls whether the name field takes focus on failure.
	 */
	private boolean validatePassenger(PassengerFormHolder holder, boolean acceptAdult) {
		// The name is recorded before any check, even when empty or invalid, so each call adds one
		// entry to passengerNames.
		passengerNames.add(holder.nameLayout.getEditText().getText().toString());
		// Order of checks: name present, name length, birth date, title, nationality, then the
		// passport number, issuing country and expiry.
		if (TextUtils.isEmpty(holder.nameLayout.getEditText().getText())) {
			holder.nameLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.message_error_empty_name));
			if (acceptAdult) holder.nameLayout.requestFocus();
			return false;
		} else if (!isValidName(holder.nameLayout.getEditText().getText())) {
			holder.nameLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.message_error_name_2));
			if (acceptAdult) holder.nameLayout.requestFocus();
			return false;
		} else if ((birthDateRequired || holder.birthDateLayout.getVisibility() == View.VISIBLE)
				&& TextUtils.isEmpty(holder.birthDateLayout.getEditText().getText())) {
			// The birth date error is also shown in a snackbar, since the field may be off screen.
			holder.birthDateLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.message_error_empty_birthday));
			if (acceptAdult) holder.nameLayout.requestFocus();
			showSnackbar(rootView, getString(R.string.message_error_empty_birthday));
			return false;
		} else if (TextUtils.isEmpty(holder.titleLayout.getEditText().getText())) {
			holder.titleLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.title_must_be_specified));
			if (acceptAdult) holder.nameLayout.requestFocus();
			showSnackbar(rootView, getString(R.string.title_must_be_specified));
			return false;
		} else if (nationalityRequired && TextUtils.isEmpty(holder.nationalityLayout.getEditText().getText())) {
			holder.nationalityLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.nationality_must_be_specified));
			if (acceptAdult) holder.nameLayout.requestFocus();
			return false;
		} else if (passportRequired) {
			// Passport checks run only when passports are required, in the order number present,
			// number length, issuing country, expiry.
			if (TextUtils.isEmpty(holder.passportNumberLayout.getEditText().getText())) {
				holder.passportNumberLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.message_error_empty_passport_number));
				if (acceptAdult) holder.nameLayout.requestFocus();
				return false;
			} else if (!isValidPassportNumber(holder.passportNumberLayout.getEditText().getText())) {
				holder.passportNumberLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.message_error_passport_number));
				if (acceptAdult) holder.nameLayout.requestFocus();
				return false;
			} else if (TextUtils.isEmpty(holder.passportCountryLayout.getEditText().getText())) {
				holder.passportCountryLayout.setError(EntryIdentityPassengerFlightActivity2.this.getString(R.string.passport_country_must_be_specified));
				if (acceptAdult) holder.nameLayout.requestFocus();
				return false;
			} else if (TextUtils.isEmpty(holder.expiryLayout.getEditText().getText())) {
				if (acceptAdult) holder.nameLayout.requestFocus();
				showSnackbar(rootView, getString(R.string.message_error_empty_passport_expiry));
				return false;
			}
		}
		return true;
	}

	/**
	 * Asks before leaving; only the positive button finishes the activity, and any other choice
	 * just dismisses the dialog.
	 */
	final void confirmExit() {
		final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstanceWithTheme("",
				getString(R.string.message_warning_entry_identity_back), getString(R.string.yakin), getString(R.string.tidak), R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
		dialog.setClickListener(new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					EntryIdentityPassengerFlightActivity2.this.finish();
				}
			}
		});
		dialog.show(getSupportFragmentManager(), "dialog_warning_entry");
	}

	/**
	 * Result code 47 creates an UpdateChecker with the application config and a null listener,
	 * RESULT_OK passes this activity to the application's onUpdateResult, and any other code is
	 * ignored.
	 */
	final void handleResult(final int resultCode) {
		switch (resultCode) {
			case 47:
				new UpdateChecker(this, application.getConfig()).setUpdateListener(null);
				break;
			case Activity.RESULT_OK:
				application.onUpdateResult(this);
				break;
		}
	}

	/**
	 * Caches every view of one passenger form, so listeners and validation never repeat the
	 * lookups.
	 */
	private final class PassengerFormHolder {
		final KudoTextView headerText;
		final View expandIcon;
		final View formContainer;
		final TextInputLayout nameLayout;
		final TextInputLayout birthDateLayout;
		final View birthDateLabel;
		final ZeroAutoCompleteTextView nameInput;
		final TextInputLayout passportNumberLayout;
		final ZeroAutoCompleteTextView passportNumberInput;
		final TextInputLayout expiryLayout;
		final View expiryField;
		final TextInputLayout titleLayout;
		final View titleLabel;
		final TextInputLayout nationalityLayout;
		final View nationalityLabel;
		final TextInputLayout passportCountryLayout;
		final View passportCountryLabel;
		final View headerLayout;

		/**
		 * Besides the lookups, this wires the name input's text watcher, the letter-only filters
		 * and the suggestion threshold, and the passport number input's text watcher.
		 */
		PassengerFormHolder(View parent) {
			headerText = (KudoTextView) parent.findViewById(R.id.identity_tv_header);
			expandIcon = parent.findViewById(R.id.identity_iv_expand);
			formContainer = parent.findViewById(R.id.identity_ll_form_container);
			nameLayout = (TextInputLayout) parent.findViewById(R.id.identity_til_full_name);
			birthDateLayout = (TextInputLayout) parent.findViewById(R.id.identity_til_dob);
			birthDateLabel = parent.findViewById(R.id.identity_tv_dob);
			nameInput = (ZeroAutoCompleteTextView) parent.findViewById(R.id.identity_et_full_name);
			nameInput.addTextChangedListener(new AmountTextWatcher(nameLayout));
			// The same filter array as the contact name, so passenger names follow the same
			// character and length rules.
			nameInput.setFilters(nameInputFilters);
			nameInput.setThreshold(0);
			passportNumberLayout = (TextInputLayout) parent.findViewById(R.id.identity_til_passport_number);
			passportNumberInput = (ZeroAutoCompleteTextView) parent.findViewById(R.id.identity_et_passport_number);
			passportNumberInput.addTextChangedListener(new AmountTextWatcher(passportNumberLayout));
			expiryLayout = (TextInputLayout) parent.findViewById(R.id.identity_til_passport_expiry_date);
			expiryField = parent.findViewById(R.id.identity_et_passport_expiry_date);
			titleLayout = (TextInputLayout) parent.findViewById(R.id.identity_til_title);
			titleLabel = parent.findViewById(R.id.identity_tv_title);
			nationalityLayout = (TextInputLayout) parent.findViewById(R.id.identity_til_nationality);
			nationalityLabel = parent.findViewById(R.id.identity_tv_nationality);
			passportCountryLayout = (TextInputLayout) parent.findViewById(R.id.identity_til_passport_issuer);
			passportCountryLabel = parent.findViewById(R.id.identity_tv_passport_issuer);
			headerLayout = parent.findViewById(R.id.identity_ll_header);
		}
	}

}

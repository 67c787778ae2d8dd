/*
 * Collects buyer and passenger details for a train booking, validates them, and submits the order
 * through a confirmation dialog followed by a loading dialog. initData reads the trip from the
 * intent and, through fillForm and createPassengerView, builds one form row per adult and per
 * infant into parallel view arrays. submit reads those arrays in stages and builds a TrainTrip for
 * confirmation. OrderResultListener receives the order outcome; a result that arrives after
 * instance state is saved is kept in flags that survive recreation and is replayed once in
 * onResume. Failed or unreachable orders are stored as JSON so the form can be refilled.
 */
package kudo.mobile.app.product.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import java.util.Set;
import java.util.TreeSet;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.train.TrainDetailTrip;
import kudo.mobile.app.entity.ticket.train.TrainInputPassenger;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.entity.ticket.train.TrainTrip;
import kudo.mobile.app.rest.TicketApi;
import kudo.mobile.app.service.TrainTripAnalytics;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.util.NetworkUtils;
import kudo.mobile.app.util.Validators;

/**
 * The per-passenger view arrays are sized and filled by fillForm, and submit reads them by
 * position. Their lengths must match the adult and infant counts of trainDetailTrip.
 */
@SuppressWarnings("unused")
public class TrainInputPassengerActivity extends KudoActivity {

    /**
     * The order returned on success and the trip last submitted. Both are saved across recreation
     * so onResume can open the order detail screen.
     */
    private TrainOrder order;
    private TrainTrip trip;

    /**
     * orderSuccess, orderError, reachLimit, noNetwork and timeOut are set only when a result
     * arrives after state was saved. onResume handles the first one set, then clears all five.
     */
    private boolean orderSuccess;

    private boolean orderError;

    /**
     * errorMessage and errorCode are filled together with orderError and are passed to
     * showErrorDialog when onResume replays the error.
     */
    private String errorMessage;

    private int errorCode;

    private boolean reachLimit;

    private boolean noNetwork;

    private boolean timeOut;

    /**
     * Form rows from createPassengerView are appended to these containers. Every row, including
     * infant rows, is inflated against adultContainer for its layout params.
     */
    ViewGroup adultContainer;

    ViewGroup infantContainer;

    TextInputLayout phoneLayout;

    TextInputLayout nameLayout;

    TextInputLayout emailLayout;

    CheckBox sameAsBuyerCheck;

    CardView infantCard;

    TextView adultLabel;

    TextView infantLabel;

    /**
     * Index i in every adult array refers to the same row, which shows the number i + 1.
     */
    private Spinner[] adultTitleSpinners;

    private TextInputLayout[] adultNameLayouts;

    private TextInputLayout[] adultIdLayouts;

    private TextInputLayout[] adultPhoneLayouts;

    private KudoTextView[] adultNumberViews;

    private Spinner[] infantTitleSpinners;

    private TextInputLayout[] infantNameLayouts;

    private KudoTextView[] infantNumberViews;

    /**
     * Comes from the intent extra "trip". Its adult and infant counts size the form and bound
     * every loop in submit.
     */
    private TrainDetailTrip trainDetailTrip;

    private TicketApi restClient;

    private MenuTicketItem menuTicketItem;

    /**
     * Stays null until the user confirms the dialog. onResume treats non-null as "the loading
     * dialog exists" and either completes or dismisses it.
     */
    private TrainOrderLoadingDialog orderDialog;

    /**
     * Set by the failure callbacks after the trip is stored as JSON. It changes how initData fills
     * the form and lets onBackPressed finish without asking.
     */
    boolean hasSavedTrip = false;

    /**
     * Builds the form from the intent's trip and wires the input watchers. When hasSavedTrip is
     * set and stored JSON exists, the row counts and values come from the stored trip instead of
     * the intent.
     */
    protected final void initData() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.passanger_identity));
        restClient = application.getApiWithTimeout(180);

        // Both extras are unwrapped from Parceler wrappers. menuTicketItem is only used for the
        // terms link.
        trainDetailTrip = Parcels.unwrap(getIntent().getExtras().getParcelable("trip"));
        menuTicketItem = Parcels.unwrap(getIntent().getExtras().getParcelable("tiket_menu_item"));
        if (trainDetailTrip != null) {
            // In the saved-trip path, a stored string that parses to null, or that has no detail
            // trip, builds no rows at all. An empty stored string falls back to a blank form sized
            // from the intent.
            if (hasSavedTrip) {
                String savedTrip = storage.getLastPassanger().get();
                if (!TextUtils.isEmpty(savedTrip)) {
                    TrainTrip savedTrainTrip = new Gson().fromJson(savedTrip, TrainTrip.class);
                    if (savedTrainTrip != null) {
                        TrainDetailTrip savedDetailTrip = savedTrainTrip.getTrainDetailTrip();
                        if (savedDetailTrip != null) {
                            fillForm(savedDetailTrip.getAdult(), savedDetailTrip.getInfant(), savedTrainTrip);
                        }
                    }
                } else {
                    fillForm(trainDetailTrip.getAdult(), trainDetailTrip.getInfant(), null);
                }
            } else {
                fillForm(trainDetailTrip.getAdult(), trainDetailTrip.getInfant(), null);
            }
        }

        // These are the same watcher that watchInput attaches to each passenger field, here
        // applied to the buyer's own fields.
        emailLayout.getEditText().addTextChangedListener(new AmountTextWatcher(emailLayout));
        phoneLayout.getEditText().addTextChangedListener(new AmountTextWatcher(phoneLayout));
        nameLayout.getEditText().addTextChangedListener(new AmountTextWatcher(nameLayout));

        application.getAnalyticsTracker().trackStateSourceMap("TRAIN_PASSENGER",
                TrainTripAnalytics.buildAnalyticsParams(trainDetailTrip));
    }

    /**
     * Only the first adult row is affected, so at least one adult row must exist. Checking the box
     * copies the buyer's name and phone into it. Unchecking clears both fields. Either way the
     * title spinner goes back to its first entry.
     */
    final void copyBuyerToPassenger() {
        if (sameAsBuyerCheck.isChecked()) {
            adultNameLayouts[0].getEditText().setText(nameLayout.getEditText().getText().toString());
            adultPhoneLayouts[0].getEditText().setText(phoneLayout.getEditText().getText().toString());
            adultTitleSpinners[0].setSelection(0, true);
        } else {
            adultNameLayouts[0].getEditText().setText("");
            adultPhoneLayouts[0].getEditText().setText("");
            adultTitleSpinners[0].setSelection(0, true);
        }
    }

    final void uncheckSameAsBuyer() {
        sameAsBuyerCheck.setChecked(false);
    }

    /**
     * Does nothing when there is no menu item or its terms URL is empty.
     */
    final void openTermsCondition() {
        if (menuTicketItem != null && !TextUtils.isEmpty(menuTicketItem.getUrlTermCondition())) {
            WebViewActivity_.intent(this)
                    .pageUrl(menuTicketItem.getUrlTermCondition())
                    .pageTitle(getString(R.string.syarat_and_ketentuan))
                    .start();
        }
    }

    /**
     * Validates in stages: buyer, then each adult, then duplicates among adults, then each infant,
     * then infant duplicates. Each stage runs only when every earlier one passed. The first
     * failing field gets an error message and usually focus. On success, a confirmation dialog is
     * shown; confirming it starts the order.
     */
    @SuppressWarnings("ConstantConditions")
    final void submit() {
        // Clearing the result flags and the previous order and trip means a stale result from an
        // earlier attempt cannot be replayed by onResume or saved with state.
        orderSuccess = false;
        orderError = false;
        reachLimit = false;
        noNetwork = false;
        timeOut = false;
        order = null;
        trip = null;
        boolean errorValid = true;
        TrainInputPassenger buyer = new TrainInputPassenger();
        // These arrays are filled only for rows that pass validation. A null element remains only
        // when the loop breaks early, and in that case errorValid is already false.
        TrainInputPassenger[] adultInput = new TrainInputPassenger[trainDetailTrip.getAdult()];
        TrainInputPassenger[] infantInput = new TrainInputPassenger[trainDetailTrip.getInfant()];

        String[] passengerTitles = getResources().getStringArray(R.array.title);
        String email = emailLayout.getEditText().getText().toString().trim();
        String phone = phoneLayout.getEditText().getText().toString().trim();
        // The buyer has no title field. Their title is always the first entry of R.array.title.
        String title = passengerTitles[0];
        String name = nameLayout.getEditText().getText().toString().trim();

        // Each later buyer check runs only while errorValid holds, so fields after the first
        // failure keep their earlier error text. For example, an empty name leaves the phone and
        // email unchecked.
        if (TextUtils.isEmpty(name)) {
            errorValid = false;
            nameLayout.setError(getString(R.string.empty_msg_name));
            nameLayout.requestFocus();
        } else {
            nameLayout.setError(null);
        }
        if (errorValid) {
            if (!Validators.isValidNameLength(name)) {
                errorValid = false;
                nameLayout.setError(getString(R.string.error_msg_name));
                nameLayout.getEditText().requestFocus();
            } else {
                nameLayout.setError(null);
            }
        }
        if (errorValid) {
            if (TextUtils.isEmpty(phone)) {
                errorValid = false;
                phoneLayout.setError(getString(R.string.empty_msg_phone));
                phoneLayout.getEditText().requestFocus();
            } else {
                phoneLayout.setError(null);
            }
        }
        if (errorValid) {
            if (!Validators.isValidPhone(phone)) {
                errorValid = false;
                phoneLayout.setError(getString(R.string.error_format_phone));
                phoneLayout.getEditText().requestFocus();
            } else {
                phoneLayout.setError(null);
            }
        }
        if (errorValid) {
            if (TextUtils.isEmpty(email)) {
                errorValid = false;
                emailLayout.setError(getString(R.string.empty_msg_email));
                emailLayout.getEditText().requestFocus();
            } else {
                emailLayout.setError(null);
            }
        }
        if (errorValid) {
            if (!Validators.isValidEmail(email)) {
                errorValid = false;
                emailLayout.setError(getString(R.string.error_format_email));
                emailLayout.getEditText().requestFocus();
            } else {
                emailLayout.setError(null);
            }
        }

        // The buyer is filled even when validation failed. It is only used when the whole form
        // passes.
        buyer.setTitle(title);
        buyer.setPhoneNumber(phone);
        buyer.setIdCardNumber("");
        buyer.setName(name);
        buyer.setEmail(email);

        // Holds every passenger name lowercased with spaces removed. Adults and infants share it,
        // so "Ana Putri" and "ana putri" both become "anaputri" and the second one is rejected,
        // across the two groups as well.
        Set<String> buyerName = new TreeSet();

        if (errorValid) {
            // The loop breaks at the first adult with an invalid field, so later rows keep their
            // previous error state until a later submit reaches them.
            for (int i = 0; i < trainDetailTrip.getAdult(); i++) {
                boolean isDataValid = true;
                String passengerName = adultNameLayouts[i].getEditText().getText().toString().trim();
                String passengerIdNo = adultIdLayouts[i].getEditText().getText().toString().trim();
                String passengerPhone = adultPhoneLayouts[i].getEditText().getText().toString().trim();
                // The spinner position indexes R.array.title, the same array createPassengerView
                // gives the adapter, so the chosen text is stored as the title.
                String passengerTittle = getResources()
                        .getStringArray(R.array.title)[adultTitleSpinners[i].getSelectedItemPosition()];
                if (TextUtils.isEmpty(passengerName)) {
                    isDataValid = false;
                    adultNameLayouts[i].setError(getString(R.string.empty_msg_name));
                    adultNameLayouts[i].getEditText().requestFocus();
                } else {
                    adultNameLayouts[i].setError(null);
                }
                if (isDataValid) {
                    if (!Validators.isValidNameLength(passengerName)) {
                        isDataValid = false;
                        adultNameLayouts[i].setError(getString(R.string.error_msg_name));
                        adultNameLayouts[i].getEditText().requestFocus();
                    } else {
                        adultNameLayouts[i].setError(null);
                    }
                }
                if (isDataValid) {
                    if (TextUtils.isEmpty(passengerIdNo)) {
                        isDataValid = false;
                        adultIdLayouts[i].setError(getString(R.string.empty_msg_ktp));
                        adultIdLayouts[i].getEditText().requestFocus();
                    } else {
                        adultIdLayouts[i].setError(null);
                    }
                }
                // The ID must be 5 to 16 characters after trimming. "1234" fails, while a
                // 16-character ID passes.
                if (isDataValid) {
                    // A wrong ID length fails the form, but the remaining fields are still checked
                    if (!(passengerIdNo.length() >= 5 && passengerIdNo.length() <= 16)) {
                        adultIdLayouts[i].setError(getString(R.string.error_msg_ktp));
                        adultIdLayouts[i].getEditText().requestFocus();
                        errorValid = false;
                    } else {
                        adultIdLayouts[i].setError(null);
                    }
                }
                if (isDataValid) {
                    if (TextUtils.isEmpty(passengerPhone)) {
                        isDataValid = false;
                        adultPhoneLayouts[i].setError(getString(R.string.empty_msg_phone));
                        adultPhoneLayouts[i].getEditText().requestFocus();
                    } else {
                        adultPhoneLayouts[i].setError(null);
                    }
                }

                if (isDataValid) {
                    if (!Validators.isValidPhone(passengerPhone)) {
                        isDataValid = false;
                        adultPhoneLayouts[i].setError(getString(R.string.error_format_phone));
                        adultPhoneLayouts[i].getEditText().requestFocus();
                    } else {
                        adultPhoneLayouts[i].setError(null);
                    }
                }
                // Because an ID-length error leaves isDataValid true, that adult is still stored.
                // The duplicate checks below therefore run only when errorValid is still true,
                // meaning every element of adultInput is non-null.
                if (isDataValid) {
                    adultInput[i] = new TrainInputPassenger();
                    adultInput[i].setName(passengerName);
                    adultInput[i].setIdCardNumber(passengerIdNo);
                    adultInput[i].setPhoneNumber(passengerPhone);
                    adultInput[i].setTitle(passengerTittle);
                } else {
                    errorValid = false;
                    break;
                }
            }

            // For each adult in row order, the name is checked first, then the phone (exact match
            // after trimming), then the ID (case-insensitive). The first repeat found marks that
            // row and stops the whole check.
            if (errorValid) {
                Set<String> setPhone = new TreeSet();
                Set<String> setNo = new TreeSet();
                // Keeps track of the row position so an error lands on the layout of the passenger
                // that repeated a value.
                int index = 0;
                for (TrainInputPassenger example : adultInput) {
                    if (!buyerName.add(example.getName().toLowerCase().replace(" ", ""))) {
                        errorValid = false;
                        adultNameLayouts[index].setError(getString(R.string.error_same_msg_name));
                        adultNameLayouts[index].getEditText().requestFocus();
                        break;
                    } else {
                        adultNameLayouts[index].setError(null);
                        if (!setPhone.add(example.getPhoneNumber())) {
                            errorValid = false;
                            adultPhoneLayouts[index].setError(getString(R.string.error_same_msg_phone));
                            adultPhoneLayouts[index].getEditText().requestFocus();
                            break;
                        } else {
                            adultPhoneLayouts[index].setError(null);
                            if (!setNo.add(example.getIdCardNumber().toLowerCase())) {
                                errorValid = false;
                                adultIdLayouts[index].setError(getString(R.string.error_same_msg_ktp));
                                adultIdLayouts[index].getEditText().requestFocus();
                                break;
                            } else {
                                adultIdLayouts[index].setError(null);
                            }
                        }
                    }
                    index++;
                }
            }
        }

        // Infants are checked only after every adult check passed. Infant rows have no ID or
        // phone, so only the name is validated.
        if (errorValid) {
            for (int i = 0; i < trainDetailTrip.getInfant(); i++) {
                boolean isDataValid = true;
                String infantName = infantNameLayouts[i].getEditText().getText().toString().trim();
                // Infant titles come from R.array.title_infant, the array the infant spinners use.
                String infantTittle = getResources().getStringArray(R.array
                        .title_infant)[infantTitleSpinners[i].getSelectedItemPosition()];

                // Unlike the adult rows, infant name errors are shown without moving focus.
                if (TextUtils.isEmpty(infantName)) {
                    isDataValid = false;
                    infantNameLayouts[i].setError(getString(R.string.empty_msg_name));
                } else {
                    infantNameLayouts[i].setError(null);
                    if (!Validators.isValidNameLength(infantName)) {
                        isDataValid = false;
                        infantNameLayouts[i].setError(getString(R.string.error_msg_name));
                    } else {
                        infantNameLayouts[i].setError(null);
                    }
                }

                if (isDataValid) {
                    infantInput[i] = new TrainInputPassenger();
                    infantInput[i].setName(infantName);
                    infantInput[i].setIdCardNumber("");
                    infantInput[i].setPhoneNumber("");
                    infantInput[i].setTitle(infantTittle);
                } else {
                    errorValid = false;
                    break;
                }
            }

            // Each infant name is checked against buyerName, which already holds every adult name,
            // and then against setNo, which holds the lowercased infant names seen so far.
            if (errorValid) {
                Set<String> setNo = new TreeSet();
                int index = 0;
                for (TrainInputPassenger example : infantInput) {
                    if (!buyerName.add(example.getName().toLowerCase().replace(" ", ""))) {
                        errorValid = false;
                        infantNameLayouts[index].setError(getString(R.string.error_same_msg_name));
                        infantNameLayouts[index].getEditText().requestFocus();
                        break;
                    } else {
                        infantNameLayouts[index].setError(null);
                        if (!setNo.add(example.getName().toLowerCase())) {
                            errorValid = false;
                            infantNameLayouts[index].setError(getString(R.string.error_same_msg_name));
                            infantNameLayouts[index].getEditText().requestFocus();
                            break;
                        } else {
                            infantNameLayouts[index].setError(null);
                        }
                    }
                    index++;
                }
            }
        }

        // The trip is kept in the trip field so the failure callbacks can store it and
        // onSaveInstanceState can save it.
        if (errorValid) {
            final TrainTrip newTrip = new TrainTrip();
            newTrip.setTrainDetailTrip(trainDetailTrip);
            newTrip.setTrainInputPassenger(buyer);
            newTrip.setTrainInputPassangersAdult(adultInput);
            newTrip.setTrainInputPassangersInfant(infantInput);
            trip = newTrip;
            Bundle bundle = new Bundle();
            bundle.putParcelable("train_trip", Parcels.wrap(newTrip));
            // The dialog is looked up by its tag. If one already exists nothing new is shown, so a
            // second tap does not open a second dialog or log analytics again.
            PassengerConfirmationBase confirmationDialog = (PassengerConfirmationBase)
                    getSupportFragmentManager().findFragmentByTag(PassengerConfirmationBase.class.getSimpleName());
            if (confirmationDialog == null) {
                PassengerConfirmationDialog.PassengerConfirmationDialogBuilder passengerConfirmationBuilder =
                        PassengerConfirmationDialog.builder().arg(bundle);
                confirmationDialog = passengerConfirmationBuilder.build();

                // On confirm, a loading dialog is created that carries the trip, the API client
                // and storage. It is shown only when the device is online; otherwise a no-internet
                // snackbar appears, although orderDialog has still been assigned.
                confirmationDialog.confirmListener =
                        new PassengerConfirmationBase.PassengerConfirmListener() {
                            @Override
                            public void onConfirm() {
                                orderDialog = TrainOrderLoadingDialog.newInstance(newTrip, restClient, storage);
                                orderDialog.setListener(new OrderResultListener());
                                if (NetworkUtils.isOnline(TrainInputPassengerActivity.this)) {
                                    orderDialog.show(getSupportFragmentManager(), TrainOrderLoadingDialog
                                            .class
                                            .getSimpleName());
                                } else {
                                    showSnackbar(emailLayout, getString(R.string.no_internet_access));
                                }
                            }
                        };
                confirmationDialog.show(getSupportFragmentManager(),
                        PassengerConfirmationBase.class.getSimpleName());

                // Logged once for each new confirmation dialog, not for each tap on submit.
                application.getAnalyticsTracker().trackStateMap("TRAIN_CREATE_TRANSACTION", "TRAIN_TICKET_DETAIL",
                        TrainTripAnalytics.buildAnalyticsParams(trainDetailTrip));
            }
        }
    }

    /**
     * The toolbar's up arrow goes through the same confirmation as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Never calls the superclass, so the screen closes only through finish(). When a confirm
     * dialog already exists, pressing back again does nothing. After a failed order has been
     * stored (hasSavedTrip), the screen closes at once without asking.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(ConfirmDialogFragment.class.getSimpleName());
        if (dialog == null) {
            dialog = ConfirmDialogFragment.newInstanceWithTheme(getString(R.string.warning),
                    getString(R.string.msg_cancel_passanger_train),
                    getString(R.string.yakin), getString(R.string.no),
                    R.style.AppTheme_Kudo_Dialog_Alert_Reversed);

            dialog.setClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the positive button closes the screen. The negative button just
                    // dismisses the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            });

            if (!hasSavedTrip) {
                dialog.show(getSupportFragmentManager(), ConfirmDialogFragment.class.getSimpleName());
            } else {
                finish();
            }
        }
    }

    /**
     * Inflates one passenger row without attaching it; the caller adds it to a container. Type 182
     * stores the row's views into the adult arrays at the given position, and type 183 into the
     * infant arrays. Any other type returns the bare row. The arrays must already be allocated for
     * the position to exist.
     */
    private View createPassengerView(int type, int position) {
        View infant;
        infant = LayoutInflater.from(this).inflate(R.layout.view_passanger_train_input,
                adultContainer, false);

        switch (type) {
            case 182:
                adultTitleSpinners[position] = (Spinner) infant.findViewById(R.id.spin_title);
                adultNameLayouts[position] = (TextInputLayout) infant.findViewById(R
                        .id.til_name);
                adultPhoneLayouts[position] = (TextInputLayout) infant.findViewById(R
                        .id.til_mobile_phone);
                adultIdLayouts[position] = (TextInputLayout) infant.findViewById(R
                        .id.til_ktp_no);
                adultNumberViews[position] = (KudoTextView) infant.findViewById(R.id.tv_number);
                watchInput(adultNameLayouts[position]);
                watchInput(adultPhoneLayouts[position]);
                watchInput(adultIdLayouts[position]);

                // Adult rows show the phone and ID fields; infant rows leave those views as they
                // are in the layout.
                adultPhoneLayouts[position].setVisibility(View.VISIBLE);
                adultIdLayouts[position].setVisibility(View.VISIBLE);
                ArrayAdapter<String> adultTitleAdapter = new ArrayAdapter<>(this, android.R.layout
                        .simple_spinner_dropdown_item,
                        getResources().getStringArray(R.array.title));
                adultTitleSpinners[position].setAdapter(adultTitleAdapter);
                // The label adds one to the position, so the row at index 0 reads as passenger 1.
                adultNumberViews[position].setText(getString(R.string.passenger_adult_greeting) +
                        (position + 1));
                adultLabel.setVisibility(View.VISIBLE);
                break;

            case 183:
                infantTitleSpinners[position] = (Spinner) infant.findViewById(R.id
                        .spin_title);
                infantNameLayouts[position] = (TextInputLayout) infant.findViewById(R.id.til_name);
                watchInput(infantNameLayouts[position]);
                infantNumberViews[position] = (KudoTextView) infant.findViewById(R.id.tv_number);
                ArrayAdapter<String> infantTitleAdapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_dropdown_item,
                        getResources().getStringArray(R.array.title_infant));
                infantTitleSpinners[position].setAdapter(infantTitleAdapter);
                infantNumberViews[position].setText(
                        getString(R.string.passenger_infant_greeting) + (position + 1));
                // Adding any infant also makes the adult label visible.
                adultLabel.setVisibility(View.VISIBLE);
                infantLabel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return infant;
    }

    /**
     * Saves the order, the trip, the result flags and the error details under the keys that
     * onCreate reads back. This keeps a result recorded after the state was saved alive across
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("KEY_TICKET_ORDER", Parcels.wrap(order));
        outState.putParcelable("KEY_TICKET_TRIP", Parcels.wrap(trip));
        outState.putBoolean("KEY_BOOL_SUCCESS", orderSuccess);
        outState.putBoolean("KEY_BOOL_ERROR", orderError);
        outState.putString("KEY_ERROR_MESSAGE", errorMessage);
        outState.putInt("KEY_ERROR_CODE", errorCode);
        outState.putBoolean("KEY_REACH_LIMIT", reachLimit);
        outState.putBoolean("KEY_NO_NETWORK", noNetwork);
        outState.putBoolean("KEY_TIME_OUT", timeOut);
        super.onSaveInstanceState(outState);
    }

    /**
     * Replays at most one stored result. The checks go in order success, error, limit, no network,
     * timeout, and all flags are then cleared so nothing is replayed twice. orderDialog is not
     * saved with state, so after recreation it is null, and a success opens the detail screen
     * directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean dialogShown = orderDialog != null;
        if (orderSuccess) {
            if (dialogShown) {
                orderDialog.startCompletionProgress();
            } else {
                TrainOrderDetailActivity_.intent(this).extra("order", Parcels.wrap(order))
                        .extra("buyer", Parcels.wrap(trip.getTrainInputPassenger())).start();
            }
        } else if (orderError) {
            if (dialogShown) {
                orderDialog.dismiss();
            }
            showErrorDialog(errorCode, errorMessage);
        } else if (reachLimit) {
            if (dialogShown) {
                orderDialog.dismiss();
            }
        } else if (noNetwork) {
            if (dialogShown) {
                orderDialog.dismiss();
            }
            showSnackbar(emailLayout, getString(R.string.no_internet_access));
        } else if (timeOut) {
            if (dialogShown) {
                orderDialog.dismiss();
            }
            showSnackbar(emailLayout, getString(R.string.connection_timeout_message));
        }
        orderSuccess = false;
        orderError = false;
        reachLimit = false;
        noNetwork = false;
        timeOut = false;
    }

    /**
     * The dialog is dismissed on confirm in every case. When the code equals 4002, confirming also
     * starts TrainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities stacked
     * above an existing instance of it.
     */
    private void showErrorDialog(final int code, String message) {
        final DialogInterface.OnClickListener confirmListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (code == 4002) {
                            TrainActivity_
                                    .intentBuilder(TrainInputPassengerActivity.this)
                                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .start();
                        }
                        dialog.dismiss();
                    }
                };

        showCancelableDialog(
                getString(R.string.title_error),
                message,
                getString(R.string.ok),
                getString(R.string.title_error),
                confirmListener
        );
    }

    /**
     * Restores the fields written by onSaveInstanceState. This happens before onResume, so a
     * result recorded before recreation is replayed there. On a first launch every field keeps its
     * default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            order = Parcels.unwrap(savedInstanceState.getParcelable("KEY_TICKET_ORDER"));
            trip = Parcels.unwrap(savedInstanceState.getParcelable("KEY_TICKET_TRIP"));
            orderSuccess = savedInstanceState.getBoolean("KEY_BOOL_SUCCESS");
            orderError = savedInstanceState.getBoolean("KEY_BOOL_ERROR");
            reachLimit = savedInstanceState.getBoolean("KEY_REACH_LIMIT");
            noNetwork = savedInstanceState.getBoolean("KEY_NO_NETWORK");
            timeOut = savedInstanceState.getBoolean("KEY_TIME_OUT");
            errorMessage = savedInstanceState.getString("KEY_ERROR_MESSAGE");
            errorCode = savedInstanceState.getInt("KEY_ERROR_CODE");
        }
    }

    /**
     * Attaches the same watcher used for the buyer fields to a passenger field.
     */
    private static void watchInput(TextInputLayout layout) {
        layout.getEditText().addTextChangedListener(new AmountTextWatcher(layout));
    }

    /**
     * Allocates the view arrays from the counts, so it must run before submit or
     * copyBuyerToPassenger touch them. It then appends one row per passenger. When savedTrip is
     * given, it prefills the buyer and each row by index, which assumes the saved arrays are at
     * least as long as the counts. initData takes the counts from the same saved trip.
     */
    private void fillForm(int adultCount, int infantCount, TrainTrip savedTrip) {
        TrainInputPassenger[] adultPassangers = null;
        TrainInputPassenger[] infantPassangers = null;
        if (savedTrip != null) {
            TrainInputPassenger savedBuyer = savedTrip.getTrainInputPassenger();
            adultPassangers = savedTrip.getTrainInputPassangersAdult();
            infantPassangers = savedTrip.getTrainInputPassangersInfant();
            phoneLayout.getEditText().setText(savedBuyer.getPhoneNumber());
            emailLayout.getEditText().setText(savedBuyer.getEmail());
            nameLayout.getEditText().setText(savedBuyer.getName());
        }

        adultTitleSpinners = new Spinner[adultCount];
        adultNameLayouts = new TextInputLayout[adultCount];
        adultIdLayouts = new TextInputLayout[adultCount];
        adultPhoneLayouts = new TextInputLayout[adultCount];
        adultNumberViews = new KudoTextView[adultCount];

        infantTitleSpinners = new Spinner[infantCount];
        infantNameLayouts = new TextInputLayout[infantCount];
        infantNumberViews = new KudoTextView[infantCount];

        for (int i = 0; i < adultCount; i++) {
            adultContainer.addView(createPassengerView(182, i));
            if (adultPassangers != null && adultPassangers.length > 0) {
                adultNameLayouts[i].getEditText().setText(adultPassangers[i].getName());
                adultIdLayouts[i].getEditText().setText(adultPassangers[i].getIdCardNumber());
                adultPhoneLayouts[i].getEditText().setText(adultPassangers[i].getPhoneNumber());
                // The stored title is looked up by text in R.array.passenger_title_adult. If no
                // entry matches, the spinner stays on index 0.
                String[] adultTitleCheck = getResources().getStringArray(R.array.passenger_title_adult);
                int spinIndex = 0;
                for (int index = 0; index < adultTitleCheck.length; index++) {
                    if (adultTitleCheck[index].equals(adultPassangers[i].getTitle())) {
                        spinIndex = index;
                        break;
                    }
                }
                adultTitleSpinners[i].setSelection(spinIndex);
            }
        }

        // With zero infants, the infant card and container are hidden, and the empty infant arrays
        // make submit's infant loops run zero times.
        if (infantCount > 0) {
            infantCard.setVisibility(View.VISIBLE);
            infantContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < infantCount; i++) {
                infantContainer.addView(createPassengerView(183, i));
                if (infantPassangers != null && infantPassangers.length > 0) {
                    infantNameLayouts[i].getEditText().setText(infantPassangers[i].getName());
                    String[] infantTitleCheck = getResources().getStringArray(R.array.title_infant);
                    int spinIndex = 0;
                    for (int index = 0; index < infantTitleCheck.length; index++) {
                        if (infantTitleCheck[index].equals(infantPassangers[i].getTitle())) {
                            spinIndex = index;
                            break;
                        }
                    }

                    infantTitleSpinners[i].setSelection(spinIndex);
                }
            }
        } else {
            infantCard.setVisibility(View.GONE);
            infantContainer.setVisibility(View.GONE);
        }

        // The checkbox is restored last, after the buyer and passenger fields have been filled.
        if (savedTrip != null) {
            sameAsBuyerCheck.setChecked(savedTrip.isCheckedPassanger());
        }
    }

    /**
     * Handles the outcome of the loading dialog. Each callback first checks isStateSaved(). If
     * state is already saved, it only records a flag for onResume, because committing a fragment
     * dismissal after state is saved throws. Otherwise it dismisses the dialog, but only while the
     * dialog is still added.
     */
    private final class OrderResultListener implements TrainOrderLoadingDialog.OrderLoadingListener {

        @Override
        public void onSuccess(TrainOrder trainOrder, TrainTrip trainTrip) {
            if (isStateSaved()) {
                orderSuccess = true;
                order = trainOrder;
                trip = trainTrip;
            }
            if (!isStateSaved() && orderDialog.isAdded()) {
                orderDialog.dismiss();
            }
            // The saved form is cleared only when both order and trip arrived. Once state was
            // saved, the detail screen is left to onResume.
            if (trainOrder != null && trainTrip != null) {
                // Storing an empty string makes initData's saved-trip path build a form sized from
                // the intent the next time it runs.
                storage.getLastPassanger().put("");
                if (!isStateSaved()) {
                    TrainOrderDetailActivity_
                            .intent(TrainInputPassengerActivity.this)
                            .extra("order", Parcels.wrap(trainOrder))
                            .extra("buyer", Parcels.wrap(trainTrip.getTrainInputPassenger()))
                            .start();
                }
            }
        }

        /**
         * Records reachLimit when state is saved. It neither stores the trip nor shows a message.
         */
        @Override
        public void onTimeout() {
            if (isStateSaved()) {
                reachLimit = true;
            }
            if (!isStateSaved() && orderDialog.isAdded()) {
                orderDialog.dismiss();
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            if (isStateSaved()) {
                orderError = true;
                TrainInputPassengerActivity.this.errorCode = errorCode;
                TrainInputPassengerActivity.this.errorMessage = errorMessage;
            }
            if (!isStateSaved() && orderDialog.isAdded()) {
                orderDialog.dismiss();
            }
            // Stores the submitted trip as JSON, together with the checkbox state and the current
            // time, and sets hasSavedTrip. A later initData can then refill the form, and back
            // closes the screen without confirmation.
            if (trip != null) {
                hasSavedTrip = true;
                Gson gson = new Gson();
                trip.setCheckedPassanger(sameAsBuyerCheck.isChecked());
                trip.setTimeMillis(System.currentTimeMillis());
                String val = gson.toJson(trip, TrainTrip.class);
                storage.getLastPassanger().put(val);
            }
            // The error dialog is shown here whether or not state was saved.
            showErrorDialog(errorCode, errorMessage);
        }

        /**
         * Records noNetwork when state is saved, stores the trip in the same way as onError, and
         * shows the no-internet snackbar.
         */
        @Override
        public void showLoading() {
            if (isStateSaved()) {
                noNetwork = true;
            }
            if (!isStateSaved() && orderDialog.isAdded()) {
                orderDialog.dismiss();
            }
            if (trip != null) {
                hasSavedTrip = true;
                Gson gson = new Gson();
                trip.setCheckedPassanger(sameAsBuyerCheck.isChecked());
                trip.setTimeMillis(System.currentTimeMillis());
                String val = gson.toJson(trip, TrainTrip.class);
                storage.getLastPassanger().put(val);
            }
            showSnackbar(emailLayout, getString(R.string.no_internet_access));
        }

        /**
         * Records timeOut when state is saved, stores the trip in the same way as onError, and
         * shows the connection-timeout snackbar.
         */
        @Override
        public void hideLoading() {
            if (isStateSaved()) {
                timeOut = true;
            }
            if (!isStateSaved() && orderDialog.isAdded()) {
                orderDialog.dismiss();
            }
            if (trip != null) {
                hasSavedTrip = true;
                Gson gson = new Gson();
                trip.setCheckedPassanger(sameAsBuyerCheck.isChecked());
                trip.setTimeMillis(System.currentTimeMillis());
                String val = gson.toJson(trip, TrainTrip.class);
                storage.getLastPassanger().put(val);
            }
            showSnackbar(emailLayout, getString(R.string.connection_timeout_message));
        }
    }
}

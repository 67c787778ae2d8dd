/*
 * Registration variant of the tiered form: setupForm pre-fills email and phone from userTiered,
 * locks a pre-filled phone, disables submit and installs job and store type adapters headed by
 * placeholder items, and setupSpinners adds a choose/yes/no question that decides which type
 * picker is visible. The presenter fills those adapters through showJobTypes and showStoreTypes,
 * which need setupForm to have created them. On submit, setupViews turns the answer and the
 * selected type ids into numbers and passes them with the text fields to
 * presenter.submitTieredForm. Phone-change operations throw UnsupportedOperationException here.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.DefaultItemArrayAdapter;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.onboarding.login.LoginDataSourceImpl;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;

public class TieredRegistrationForm extends TieredFormFragment2 {

  /**
   * Created in setupForm and refilled by showJobTypes and showStoreTypes; both stay null until
   * setupForm has run.
   */
  private ArrayAdapter<JobType> jobTypeAdapter;
  private ArrayAdapter<StoreType> storeTypeAdapter;

  /**
   * Email and phone are copied only when non-empty, so blank values in userTiered leave the inputs
   * as super.setupForm left them.
   */
  @Override
  public void setupForm() {
    super.setupForm();
    if (!TextUtils.isEmpty(userTiered.getEmail())) {
      emailInput.getEditText().setText(userTiered.getEmail());
    }
    if (!TextUtils.isEmpty(userTiered.getPhone())) {
      phoneInput.getEditText().setText(userTiered.getPhone());
      // A pre-filled phone is made read-only and the info icon is shown beside it; with no phone
      // the input stays editable.
      phoneInput.getEditText().setEnabled(false);
      infoIcon.setVisibility(View.VISIBLE);
    }
    // Submit starts disabled with dimmed text; the spinner listeners call updateSubmitButtonState
    // to recompute it.
    submitButton.setEnabled(false);
    submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));
    contentContainer.setVisibility(View.VISIBLE);
    submitButton.setVisibility(View.VISIBLE);
    cancelButton.setVisibility(View.GONE);
    presenter.start();
    subFormContainer.setVisibility(View.VISIBLE);
    // Placeholder rows carry id "0", so if a placeholder is the selected item when setupViews
    // runs, Integer.parseInt turns it into a type id of 0.
    JobType typePlaceHolder = new JobType();
    typePlaceHolder.setId("0");
    typePlaceHolder.setName(app.getString(R.string.verification_default_job_type));
    jobTypeAdapter =
        new DefaultItemArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
            new ArrayList<JobType>(), typePlaceHolder);
    jobTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    jobTypeSpinner.setAdapter(jobTypeAdapter);
    StoreType storeTypePlaceHolder = new StoreType();
    storeTypePlaceHolder.setId("0");
    storeTypePlaceHolder.setName(app.getString(R.string.verification_default_store_type));
    storeTypeAdapter = new DefaultItemArrayAdapter<>(getActivity(),
        android.R.layout.simple_spinner_item, new ArrayList<StoreType>(), storeTypePlaceHolder);
    storeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    storeTypeSpinner.setAdapter(storeTypeAdapter);
  }

  @Override
  public void setupSpinners() {

    // Labels are held in the order choose, yes, no; the listener and setupViews match on these
    // label strings, ignoring case, rather than on positions.
    final List<String> options = new ArrayList<>();
    options.add(KudoMobileApplication_.cancelNotifications().getString(R.string.choose));
    options.add(KudoMobileApplication_.cancelNotifications().getString(R.string.yes));
    options.add(KudoMobileApplication_.cancelNotifications().getString(R.string.no));
    final ArrayAdapter<String> spinnerArrayAdapter =
        new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, options);
    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Both type pickers start hidden until an answer other than choose is picked.
    jobTypeContainer.setVisibility(View.GONE);
    storeTypeContainer.setVisibility(View.GONE);
    questionSpinner.setAdapter(spinnerArrayAdapter);
    questionSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // choose hides both pickers, yes shows only the store type picker, and any other answer
        // (no) shows only the job type picker.
        if (options.get(i).equalsIgnoreCase(
            KudoMobileApplication_.cancelNotifications().getString(R.string.choose))) {
          storeTypeContainer.setVisibility(View.GONE);
          jobTypeContainer.setVisibility(View.GONE);
        } else if (options.get(i).equalsIgnoreCase(
            KudoMobileApplication_.cancelNotifications().getString(R.string.yes))) {
          storeTypeContainer.setVisibility(View.VISIBLE);
          jobTypeContainer.setVisibility(View.GONE);
        } else {
          storeTypeContainer.setVisibility(View.GONE);
          jobTypeContainer.setVisibility(View.VISIBLE);
        }
        // Every answer change resets both pickers to position 0, so a store type picked under yes
        // does not carry over after switching to no; the submit state is then recomputed.
        jobTypeSpinner.setSelection(0);
        storeTypeSpinner.setSelection(0);
        updateSubmitButtonState();
      }
    });
    jobTypeSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        updateSubmitButtonState();
      }
    });
    storeTypeSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        updateSubmitButtonState();
      }
    });
  }

  @Override public void showApiErrorDialog(String message, int errorCode) {
    super.showApiErrorDialog(message, errorCode);
  }

  /**
   * Wires RegistrationTieredPresenter to this view with the LoginDataSourceImpl and
   * TieredRegistrationRepo instances from getInstance, both given the application's user API and
   * the login source also its registration API.
   */
  @Override final TieredFormPresenterBase createPresenter() {
    return new RegistrationTieredPresenter(this, LoginDataSourceImpl.getInstance(
        KudoMobileApplication_.cancelNotifications().getUserApi(),
        KudoMobileApplication_.cancelNotifications().getRegistrationApi()),
        TieredRegistrationRepo.getInstance(
            KudoMobileApplication_.cancelNotifications().getUserApi()));
  }

  @Override public void showChangePhone(boolean visible) {
    throw new UnsupportedOperationException();
  }

  @Override public void hideJobTypeProgress() {
    jobTypeProgress.setVisibility(View.GONE);
  }

  @Override public void hideStoreTypeProgress() {
    storeTypeProgress.setVisibility(View.GONE);
  }

  @Override public void showJobTypeProgress() {
    jobTypeProgress.setVisibility(View.VISIBLE);
  }

  @Override public void showStoreTypeProgress() {
    storeTypeProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPhoneChangeForm() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void showForm(UserTiered userTiered, StoreOnboarding storeDetailBean) {
    super.showForm(userTiered, storeDetailBean);
  }

  @Override
  public void hideChangePhone(boolean visible) {
    throw new UnsupportedOperationException();
  }

  /**
   * Replaces the whole list on each call; the adapter must already exist from setupForm, and
   * jobTypes must be non-null for addAll.
   */
  @Override public void showJobTypes(List<JobType> jobTypes) {
    jobTypeAdapter.clear();
    jobTypeAdapter.addAll(jobTypes);
    jobTypeAdapter.notifyDataSetChanged();
  }

  @Override public void showStoreTypes(List<StoreType> storeTypes) {
    storeTypeAdapter.clear();
    storeTypeAdapter.addAll(storeTypes);
    storeTypeAdapter.notifyDataSetChanged();
  }

  /**
   * Runs on submit: with the question still at choose it only shakes the input and sends nothing.
   */
  @Override void setupViews() {
    hideKeyboard();
    if (questionSpinner.getSelectedItem()
        .toString()
        .equalsIgnoreCase(KudoMobileApplication_.cancelNotifications().getString(R.string.choose))) {
      shakeInput();
    } else {
      // hasStore is 1 when the answer is yes and 0 otherwise; both type ids are always sent,
      // parsed from whatever item each picker holds, so the hidden picker gives its position-0
      // item. Example: answering no with a job type of id "7" sends hasStore 0, jobTypeId 7 and
      // the store picker's reset item. pin is null and changePhone false here.
      presenter.submitTieredForm(userTiered, currentStep,
          nameInput.getEditText().getText().toString(),
          phoneInput.getEditText().getText().toString(),
          emailInput.getEditText().getText().toString(),
          inputLayout.getEditText().getText().toString(), null, questionSpinner.getSelectedItem()
              .toString()
              .equalsIgnoreCase(
                  KudoMobileApplication_.cancelNotifications().getString(R.string.yes)) ? 1 : 0,
          Integer.parseInt(((StoreType) storeTypeSpinner.getSelectedItem()).getId()),
          Integer.parseInt(((JobType) jobTypeSpinner.getSelectedItem()).getId()), false,
          userTiered.getPhone());
      // The event is recorded right after submitTieredForm returns, whatever that call goes on to
      // report.
      app.getAnalyticsTracker()
          .trackStateEvent("REGISTRATION_SUBMIT_PERSONAL_DETAIL", "REGISTRATION_PERSONAL_DETAIL");
    }
  }
}

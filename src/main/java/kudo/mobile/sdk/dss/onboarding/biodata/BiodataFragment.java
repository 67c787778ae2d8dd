/*
 * Final short-form step. It shows four inputs seeded from the shared ShortFormViewModel and keeps
 * the submit button enabled only while all four hold text. It copies their values back into that
 * view model when leaving the step or submitting. A submit trigger from BiodataViewModel runs the
 * phone check and then posts the form, and the loading, success and error results drive a loading
 * view, the OTP screen or a message. A contact picker fills the phone field.
 */
package kudo.mobile.sdk.dss.onboarding.biodata;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.app.webkit.webview.WebviewActivity;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.databinding.BiodataBinding;
import kudo.mobile.sdk.dss.entity.ShortFormData;
import kudo.mobile.sdk.dss.entity.ShortFormSubmissionResponse;
import kudo.mobile.sdk.dss.onboarding.BaseShortFormFragment;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpActivity;

public class BiodataFragment  extends BaseShortFormFragment<BiodataBinding, BiodataViewModel>
    implements BiodataRefreshable {

  @Inject
  String baseUrl;

  /**
   * Input layouts checked by onSubmitTriggered, added in onViewCreated.
   */
  private List<View> inputViews = new ArrayList<>();

  @Override
  public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return DssResources.Layout2.fragmentBiodata;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each true posted by BiodataViewModel.triggerSubmit runs the submit checks.
    getViewModel().getSubmitTrigger()
        .observe(this, this::onSubmitTriggered);

    inputViews.add(getBinding().emailLayout);
    inputViews.add(getBinding().phoneLayout);
    inputViews.add(getBinding().nameLayout);
    inputViews.add(getBinding().addressLayout);

    getBinding().separatorTop.setOnClickListener(this::onCityClicked);
    getBinding().separatorBottom.setOnClickListener(this::onServiceTypeClicked);
    getBinding().avatarView.setOnClickListener(this::onPickContactClicked);

    getBinding().hintText.setMovementMethod(new UrlClickMovementMethod() {
      @Override public final void openUrl(String url) {
        // A link that is not a full web URL is taken as a path on the injected base URL, so
        // "terms" opens baseUrl + "terms".
        if(!Patterns.WEB_URL.matcher(url).matches()) url = baseUrl + url;
        WebviewActivity.newIntentBuilder(getActivity()).withUrl(url).start();
      }
    });
    getBinding().setLifecycleOwner(this);
    // The binding's text watcher calls refresh(), which enables "Daftar" once all four are filled.
    getBinding().setBiodataCallback(this);

    String firstLine = getString(DssResources.DssStrings.phoneInfoDescription);
    String phoneInfoBottomSheet =
        firstLine + "\n" + getString(DssResources.DssStrings.phoneInfoLink);
    SpannableString ss = new SpannableString(phoneInfoBottomSheet);

    ClickableSpan clickableSpan =  new NoUnderlineClickableSpan() {
      @Override
      public void onClick(View widget) {
        new PhoneHelpBottomSheet()
            .show(getFragmentManager(), "see_info_tag");
      }
    };

    // The span starts one past the first line to skip the newline, so only the second line is the
    // link. For example, a 20-character first line makes characters 21 to the end clickable.
    ss.setSpan(clickableSpan, firstLine.length() + 1, phoneInfoBottomSheet.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Colored explicitly because NoUnderlineClickableSpan skips the default link styling.
    int color = ContextCompat.getColor(getContext(), DssResources.Colors.linkText);
    ss.setSpan(new ForegroundColorSpan(color),
        firstLine.length() + 1, phoneInfoBottomSheet.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    getBinding().subtitleText.setText(ss);
    getBinding().subtitleText.setMovementMethod(LinkMovementMethod.getInstance());

    // Fields are filled by the binding names as they stand: emailEdit from the first name,
    // phoneEdit from the last name, addressEdit from the phone number and nameEdit from the email.
    getBinding().emailEdit.setText(getShortFormViewModel().getFirstName());
    getBinding().phoneEdit.setText(getShortFormViewModel().getLastName());
    getBinding().addressEdit.setText(getShortFormViewModel().getPhoneNumber());

    String email = getShortFormViewModel().getEmail();

    if(!TextUtils.isEmpty(email)) {
      email = email.replaceAll("@gmail.com", "");
    }
    getBinding().nameEdit.setText(email);
    // Sets the button state for the seeded values, since no text change has fired yet.
    updateSubmitButton();
  }

  private void onSubmitTriggered(Boolean autoSubmitted) {
    boolean isEnabled = true;

    // Stops at the first ChangeTracker input that reports no unsaved changes. Inputs that are not
    // ChangeTracker never block, and an empty list lets submission go on.
    for(int i = 0; i < inputViews.size(); i++) {
      if(inputViews.get(i) instanceof ChangeTracker) {
        if (!((ChangeTracker) inputViews.get(i)).hasUnsavedChanges()) {
          isEnabled = false;
          break;
        }
      }
    }

    if(isEnabled) {
      boolean isPhoneValid = false;
      if (!TextUtils.isEmpty(getBinding().addressEdit.getText())) {
        Context context = getContext();
        CharSequence phoneNumber = getBinding().addressEdit.getText();
        // Accepts numbers that start with 0 or 62, match the platform phone pattern, and are from
        // 10 up to the maxPhoneLength resource long. For example, "081234567890" has 12 characters
        // and passes when that limit is at least 12.
        isPhoneValid = (phoneNumber.toString().startsWith("0") || phoneNumber.toString().startsWith("62"))
            && Patterns.PHONE.matcher(phoneNumber).matches() && phoneNumber.length() >= 10
            && phoneNumber.length() <= context.getResources().getInteger(DssResources.Integers.maxPhoneLength);
      }

      if(!isPhoneValid) {
        getBinding().addressLayout.setError(getString(DssResources.DssStrings.invalidPhoneNumber));
      }

      if(isPhoneValid) {
        // Copies the field values into the shared data before it is read for submission.
        isSafeToShowDialog();
        ShortFormData data = getShortFormViewModel().getData();
        // Re-adds the suffix that onViewCreated hid from the field, after isSafeToShowDialog has
        // stored the field text.
        data.setEmail(data.getEmail() + "@gmail.com");
        getViewModel().submitForm(getShortFormViewModel().getData())
                          .observe(this, this::onSubmissionResult);
      }
    }
  }

  private void onCityClicked(View view) {
    goToStep(ShortFormStep.CITY_SELECTION);
  }

  private void onServiceTypeClicked(View view) {
    goToStep(ShortFormStep.SERVICE_TYPE);
  }

  @Override public final void refresh() {
    updateSubmitButton();
  }

  @Override public final void isSafeToShowDialog() {
    // Each field is saved only when non-empty, so clearing a field keeps the earlier value in the
    // shared data.
    if(!TextUtils.isEmpty(getBinding().emailEdit.getText())) {
      getShortFormViewModel().setFirstName(getBinding().emailEdit.getText().toString());
    }

    if(!TextUtils.isEmpty(getBinding().phoneEdit.getText())) {
      getShortFormViewModel().setLastName(getBinding().phoneEdit.getText().toString());
    }

    if(!TextUtils.isEmpty(getBinding().addressEdit.getText())) {
      String input = getBinding().addressEdit.getText().toString();
      // Stored in normalized form, so "+62 812 3456" is saved as "08123456".
      getShortFormViewModel().setPhoneNumber(normalizePhone(input));
    }

    if(!TextUtils.isEmpty(getBinding().nameEdit.getText())) {
      getShortFormViewModel().setEmail(getBinding().nameEdit.getText().toString());
    }
  }

  private void updateSubmitButton() {
    // Checks only that all four fields hold text; the phone format is not checked until
    // submission.
    boolean allFilled = !TextUtils.isEmpty(getBinding().emailEdit.getText())
        && !TextUtils.isEmpty(getBinding().phoneEdit.getText())
        && !TextUtils.isEmpty(getBinding().addressEdit.getText())
        && !TextUtils.isEmpty(getBinding().nameEdit.getText());

    getBinding().submitButton.setEnabled(allFilled);
  }

  private void onSubmissionResult(Resource<ShortFormSubmissionResponse> result) {
    switch (result.status) {
      case LOADING:
        // LOADING shows the loading view with the submitting message; SUCCESS and ERROR both hide
        // it first.
        super.showLoading(getString(DssResources.DssStrings.submittingRegistration));
        break;
      case SUCCESS:
        super.hideLoading();
        String submissionId = result.data.getmSubmissionId();
        Intent startOtp = new Intent(getActivity(), VerificationOtpActivity.class);
        // The OTP screen gets the phone number as typed in the field, which can differ from the
        // normalized value in the shared data.
        startOtp.putExtra("extra_phone_number", getBinding().addressEdit.getText().toString());
        startOtp.putExtra("extra_submission_id", submissionId);
        startOtp.putExtra("extra_back_confirmation", true);
        // We no longer need to stay in this activity
        startActivity(startOtp);
        getActivity().finish();
        break;
      case ERROR:
        super.hideLoading();
        // Only codes 2005 and 10002 produce feedback; 2005 shows the server message, and any other
        // code only hides the loading view.
        if(result.code == 2005) showMessage(result.message);

        else if(result.code == 10002) {
          String message = result.message;
          String actionText = getString(DssResources.DssStrings.selectCityAgain);
          View.OnClickListener listener = this::onNextClicked;
          // The snackbar stays on screen, and its action returns to city selection.
          showSnackbar(getActivity().findViewById(android.R.id.content), message,
              actionText, listener, Snackbar.LENGTH_INDEFINITE);
        }
        break;
    }
  }

  private void onNextClicked(View view) {
    goToStep(ShortFormStep.CITY_SELECTION);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 212 must match the request code used in onPickContactClicked.
    if(requestCode == 212
        && resultCode == Activity.RESULT_OK) {
      if(data != null && data.getData() != null) {
        Uri contactData = data.getData();
        Cursor c = null;
        String[] projection = { ContactsContract.CommonDataKinds.Phone.NUMBER };
        try {
          // If the contacts query throws SecurityException, a message is shown and c stays null,
          // so nothing is filled.
          c = getActivity().getContentResolver().query(contactData, projection, null, null, null);
        } catch(SecurityException se) {
          showMessage(getString(DssResources.DssStrings.contactAccessError));
        }
        if (c != null) {
          try {
            if (c.moveToFirst()) {
              // Reads the phone number from the first row of the picked contact.
              int column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
              String number = c.getString(column);

              number = normalizePhone(number);
              getBinding().addressEdit.setText(number);
              getBinding().addressEdit.setSelection(getBinding().addressEdit.getText().length());
            }
          } finally {
            // Closed in finally, so the cursor is released even if reading throws.
            c.close();
          }
        }
      } else {
        // An OK result without a contact URI shows the no-contact message.
        showMessage(getString(DssResources.DssStrings.noContactSelected));
      }
    }
  }

  private static String normalizePhone(String input) {
    // Remove all space and non-digits character
    input = input.replaceAll("[^0-9]", "");
    if(input.startsWith("62")) {
      // Only the leading prefix is swapped for 0, since startsWith ensures the first match is at
      // the start. For example, "6281234" becomes "081234".
      input = input.replaceFirst("62", "0");
    }
    return input;
  }

  private void onPickContactClicked(View view) {
    int requestCode = 212;
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
    // Checks first that some app handles the phone pick; the catch still handles
    // ActivityNotFoundException from the launch itself.
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      try {
        startActivityForResult(intent, requestCode);
      } catch(ActivityNotFoundException anfe) {
        showMessage(getString(DssResources.DssStrings.contactAppNotFound));
      }
    } else {
      showMessage(getString(DssResources.DssStrings.contactAccessError));
    }
  }
}

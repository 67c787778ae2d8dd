/*
 * Collects a driver sign-up form (ride type, ownership for cars only, city, names, phone and
 * email) and posts it through the user API. On success it starts GrabOtpActivity_ with the
 * returned token and phone number. The subclass binds the views and type strings before initViews
 * runs, so every method here assumes they are set. The city is chosen in GrabSubcityActivity_,
 * started with request code 1, and comes back through onCitySelected into selectedCity, which
 * submitRegistration reads for the city id. Text changes in the five edit fields call
 * updateSubmitState, which gates the invite button.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.entity.grab.CityItem;
import kudo.mobile.app.entity.grab.GrabRegistrationResponse;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.app.webkit.customtab.CustomTabsFallback;
import kudo.mobile.app.webkit.customtab.CustomTabsHelper;

public class GrabStartRegistrationActivity extends KudoActivity {

  KudoTextView termsText;

  KudoEditText cityEdit;

  ProgressBar cityProgress;

  KudoTextView ownershipTitle;

  RadioGroup ownershipGroup;

  RadioButton ownRadio;

  RadioButton bikeRadio;

  RadioButton carRadio;

  KudoEditText firstNameEdit;

  KudoEditText lastNameEdit;

  KudoEditText phoneEdit;

  KudoEditText emailEdit;

  KudoInputLayout firstNameLayout;

  KudoInputLayout lastNameLayout;

  KudoInputLayout phoneLayout;

  KudoInputLayout emailLayout;

  KudoButton inviteButton;

  KudoTextView gmailText;

  View rootLayout;

  /**
   * Labels loaded from string resources in onCreate; bikeType or carType is the ride type value
   * sent to analytics.
   */
  String bikeType;

  String carType;

  String ownType;

  String rentType;

  /**
   * The layouts submitRegistration checks, in this order; only entries that implement
   * ChangeTracker take part.
   */
  private List<View> inputViews;
  /**
   * Set only by a RESULT_OK pick or by restored instance state; its id is what submitRegistration
   * sends.
   */
  private CityItem selectedCity;

  /**
   * Runs after every view field is bound, at the end of onViewChanged; it wires both link
   * handlers, hides ownership and fills inputViews.
   */
  protected final void initViews() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.registration_partner_grab_button));

    termsText.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public final void openUrl(String url) {
        trackEvent("GRAB_DRIVER_REGISTRATION_GO_TO_PRIVACY_POLICY",
            "GRAB_DRIVER_NEW_REGISTRATION_PAGE");
        String suffix;
        // Any environment other than STAGING or PRODUCTION uses the dev base URL; the clicked url
        // is appended, so suffix holds the full page URL.
        switch (application.getEnvironment()) {
          case STAGING:
            suffix = getString(R.string.web_url_staging) + url;
            break;
          case PRODUCTION:
            suffix = getString(R.string.web_url_prod) + url;
            break;
          default:
            suffix = getString(R.string.web_url_dev) + url;
            break;
        }
        WebViewActivity_.intent(GrabStartRegistrationActivity.this).pageUrl(suffix).start();
      }
    });
    gmailText.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public final void openUrl(String url) {
        trackEvent("GRAB_DRIVER_REGISTRATION_GO_TO_GMAIL_CREATION",
            "GRAB_DRIVER_NEW_REGISTRATION_PAGE");
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Opens the link in a Custom Tab, passing CustomTabsFallback as the fallback handler.
        CustomTabsHelper.openCustomTab(GrabStartRegistrationActivity.this, builder.build(),
            Uri.parse(url), new CustomTabsFallback());
      }
    });

    // Ownership only applies to car; onRideTypeSelected shows the block again when the car radio
    // is clicked.
    setOwnershipVisible(false);

    inputViews = new ArrayList<>();
    inputViews.add(firstNameLayout);
    inputViews.add(lastNameLayout);
    inputViews.add(phoneLayout);
    inputViews.add(emailLayout);

    // Advances the analytics tracker to the same page name every trackEvent call in this class
    // passes.
    KudoMobileApplication_.cancelNotifications()
        .getAnalyticsTracker()
        .advanceTo("GRAB_DRIVER_NEW_REGISTRATION_PAGE");

    cityEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // ride type id: 9 for bike, 1 for car
        int rideType = bikeRadio.isChecked() ? 9 : 1;
        // Request code 1 is routed to onCitySelected by onActivityResult; if neither ride radio is
        // checked, id 1 (car) is sent.
        GrabSubcityActivity_.intent(GrabStartRegistrationActivity.this)
            .grabType(rideType)
            .startForResult(1);
      }
    });
  }

  final void onCitySelected(final int resultCode, final Intent data) {
    // A cancelled pick leaves cityEdit and selectedCity untouched; the CityItem is unwrapped from
    // a Parceler parcel inside a nested bundle, so both extra keys must match what the picker
    // writes.
    if (resultCode == RESULT_OK) {
      final CityItem selectedItem = Parcels.unwrap(
          data.getBundleExtra("SELECTED_CITY_ITEM_BUNDLE_TAG")
          .getParcelable("SELECTED_CITY_ITEM_TAG"));
      // Setting the text fires the city TextWatcher, so updateSubmitState runs and may enable
      // submit.
      cityEdit.setText(selectedItem.getName());
      this.selectedCity = selectedItem;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      // Up behaves like Back, and the call still falls through, so the return value is whatever
      // the base class gives.
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // CityItem is stored through Parcels.wrap and read back from the same key in
    // onRestoreInstanceState.
    outState.putParcelable("selected_city", Parcels.wrap(selectedCity));
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Runs after onCreate, so it replaces whatever selectedCity held then.
    selectedCity = Parcels.unwrap(savedInstanceState.getParcelable("selected_city"));
  }

  /**
   * Shared by both ride radios, which are told apart by view id. The city text is cleared because
   * it was picked for the earlier ride type id, and the clear also re-runs updateSubmitState,
   * disabling submit.
   */
  protected final void onRideTypeSelected(View radio) {
    if (radio.getId() == R.id.grab_start_registration_rb_grab_car) {
      setOwnershipVisible(true);
    } else {
      setOwnershipVisible(false);
    }
    cityEdit.setText(null);

    HashMap<String, Object> params = new HashMap<>();
    // The tracked value is the text label, not the numeric id 9 or 1 sent to the server.
    String rideType =
        bikeRadio.isChecked() ? bikeType : carType;
    params.put("grab_ride_type", rideType);

    application.getAnalyticsTracker().trackStateMap("GRAB_DRIVER_REGISTRATION_CHOOSE_RIDE",
        "GRAB_DRIVER_NEW_REGISTRATION_PAGE", params);
  }

  protected final void onOwnershipSelected(View radio) {
    // Any radio other than own, here the rent radio, is tracked as rental.
    if (radio.getId() == R.id.grab_start_registration_rb_own) {
      trackEvent("GRAB_DRIVER_REGISTRATION_CHOOSE_PERSONAL_TRANSPORTATION",
          "GRAB_DRIVER_NEW_REGISTRATION_PAGE");
    } else {
      trackEvent("GRAB_DRIVER_REGISTRATION_CHOOSE_RENTAL_TRANSPORTATION",
          "GRAB_DRIVER_NEW_REGISTRATION_PAGE");
    }
  }

  private void setOwnershipVisible(boolean visibility) {
    // GONE rather than INVISIBLE, so the hidden block takes no space in the layout.
    final int showHide = visibility ? View.VISIBLE : View.GONE;
    ownershipTitle.setVisibility(showHide);
    ownershipGroup.setVisibility(showHide);
  }

  protected final void submitRegistration() {
    boolean isAllSet = true;
    // Stops at the first ChangeTracker layout whose hasUnsavedChanges is false, and then returns
    // without any request or loading message.
    for (int it = 0; it < inputViews.size(); ++it) {
      if (inputViews.get(it) instanceof ChangeTracker) {
        if (!((ChangeTracker) inputViews.get(it)).hasUnsavedChanges()) {
          isAllSet = false;
          break;
        }
      }
    }
    if (!isAllSet) {
      return;
    }

    trackEvent("GRAB_DRIVER_REGISTRATION_SUBMIT", "GRAB_DRIVER_NEW_REGISTRATION_PAGE");
    showLoading(getString(R.string.please_wait));
    // For example, car with own checked sends (1, "Own"), car with neither ownership radio checked
    // sends (1, "Rented"), and bike sends (9, "").
    int transportType = (bikeRadio.isChecked()) ? 9 : 1;
    String ownerShipType = "";

    if (carRadio.isChecked()) {
      ownerShipType = ownRadio.isChecked() ? "Own" : "Rented";
    }

    String firstName = firstNameEdit.getText().toString();
    String lastName = lastNameEdit.getText().toString();
    String phone = phoneEdit.getText().toString();
    String email = emailEdit.getText().toString();
    String cityId = selectedCity.getId();

    // Every callback branch calls refreshView before reacting; success opens GrabOtpActivity_ and
    // finishes this screen, so Back does not return to the filled form.
    application.getUserApi()
        .postGrabRegistration(firstName, lastName, phone, email, cityId, transportType,
            ownerShipType)
        .enqueue(new ResultCallback<GrabRegistrationResponse>() {
          @Override
          public void onSuccess(GrabRegistrationResponse result) {
            refreshView();
            GrabOtpActivity_.intentBuilder(GrabStartRegistrationActivity.this)
                .accessToken(result.getAccessToken())
                .phoneNumber(result.getPhoneNumber())
                .start();
            finish();
          }

          @Override
          public void onError(int errorCode, String errorMessage) {
            refreshView();
            showMessage(errorMessage);
          }

          @Override
          public void onFailure(Throwable throwable) {
            refreshView();
            showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
                getString(R.string.ok), "grab_registration_error_dialog");
          }
        }, new RetryCallback() {
          // onRetry shows the no-internet message and onCancel the timeout message; neither sends
          // the request again.
          @Override
          public void onRetry() {
            refreshView();
            showMessage(getString(R.string.no_internet_access));
          }

          @Override
          public void onCancel() {
            refreshView();
            showMessage(getString(R.string.connection_timeout_message));
          }
        });
  }

  final void updateSubmitState() {
    // isEmpty is true only when all five fields, city text included, are non-empty, so one blank
    // email keeps the button disabled.
    boolean isEmpty = !TextUtils.isEmpty(firstNameEdit.getText())
        && !TextUtils.isEmpty(lastNameEdit.getText())
        && !TextUtils.isEmpty(phoneEdit.getText())
        && !TextUtils.isEmpty(emailEdit.getText())
        && !TextUtils.isEmpty(cityEdit.getText());
    inviteButton.setEnabled(isEmpty);
  }

  private void trackEvent(String action, String page) {
    // All callers pass the registration page name as page.
    application.getAnalyticsTracker().trackStateEvent(action, page);
  }
}

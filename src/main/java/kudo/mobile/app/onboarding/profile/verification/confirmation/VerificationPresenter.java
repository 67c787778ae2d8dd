/*
 * Loads a user's verification record and drives a confirmation screen. It fetches the signed-in
 * user, then the agent detail, splits that response into agent and store step objects, flags each
 * step complete or not, and tells the view which sections are valid, invalid or failed. The user,
 * the request data, the step objects and the flags stay in fields that the save and submit methods
 * read later, so a load must have succeeded before those are called. The agent-detail request is
 * made only from inside the user callback, and every callback checks hasValue() before touching
 * the view.
 */
package kudo.mobile.app.onboarding.profile.verification.confirmation;

import android.text.TextUtils;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.onboarding.profile.verification.VerificationRepository;

/**
 * Presenter whose view is held as the ValueHolder value; methods call the view through value, and
 * the asynchronous callbacks guard with hasValue() in case the view is gone.
 */
public final class VerificationPresenter extends ValueHolder<ConfirmationContract.ConfirmationView> {

  private VerificationRepository repository;

  /**
   * Request data for submitVerification, filled first from the user and then overwritten from the
   * agent-detail response.
   */
  VerificationData verificationData;

  /**
   * Rebuilt on every successful agent-detail response and passed to showVerificationResult.
   */
  VerificationAgentStep1 agentStep1;
  VerificationAgentStep2 agentStep2;
  VerificationAgentStep3 agentStep3;

  VerificationStoreStep1 storeStep1;
  VerificationStoreStep2 storeStep2;
  VerificationStoreStep3 storeStep3;
  VerificationStoreStep4 storeStep4;

  /**
   * Each flag is reset to true when its step is rebuilt and drops to false when any required field
   * in the response is empty or zero. The save methods read these flags, not the objects they are
   * given.
   */
  boolean agentStep1Complete;
  boolean agentStep2Complete;
  boolean agentStep3Complete;

  boolean storeStep1Complete;
  boolean storeStep2Complete;
  boolean storeStep3Complete;

  /**
   * Set in the user callback; isPhantomReferrer and submitVerification dereference it, so both
   * need a user fetch to have succeeded first.
   */
  User user;

  /**
   * True only if all three sections passed in the last response; decides between
   * showStoreConfirmation and updateSubmitButton.
   */
  boolean allStepsComplete;

  /**
   * The view is attached at once, so hasValue() is true from construction onward.
   */
  VerificationPresenter(
      ConfirmationContract.ConfirmationView view, VerificationRepository repository) {

    setValue(view);

    this.repository = repository;
  }

  public final void loadVerification(VerificationData data) {

    // If getUser succeeds, this progress stays visible until the agent-detail call returns; it is
    // hidden only in an error callback or after that second call.
    value.showProgress();

    // A null argument is replaced so the setters below have a target; a non-null one is changed in
    // place, so the caller's object receives every update.
    if (data == null) {
      this.verificationData = new VerificationData();
    } else {
      this.verificationData = data;
    }

    repository.getUser(
        new Callback() {
          @Override
          public void onSuccess(Object object) {
            User user = (User) object;

            // If the view has detached, the result is dropped, the user field is not set, and no
            // agent detail is requested.
            if (!hasValue()) return;

            // Must be assigned before the isPhantomReferrer calls below, which read this field
            // rather than the local.
            VerificationPresenter.this.user = user;

            if (!TextUtils.isEmpty(user.getFullName())) {
              verificationData.setFullName(user.getFullName());
            }

            if (!TextUtils.isEmpty(user.getPhonenumber())) {
              verificationData.setPhoneNumberAgent(user.getPhonenumber());
            }

            // Phantom referrer: procCode 2 and NIS 0. Otherwise the store owner id is -1, procCode
            // is 3, and NIS comes from the user only when non-empty, so it may keep an earlier
            // value. Example: active status 2 with referrer "Phantom" gives procCode 2, NIS 0.
            if (!TextUtils.isEmpty(user.getReferrerCode()) && isPhantomReferrer()) {
              verificationData.setProcCode(2);
              verificationData.setNis(0);
            } else {
              verificationData.setStoreOwnerId(-1);
              verificationData.setProcCode(3);

              if (!TextUtils.isEmpty(user.getNis())) {
                verificationData.setNis(Long.parseLong(user.getNis()));
              }
            }

            // Separate flag for the agent-detail request: 0 for a phantom referrer, which also
            // hides the store section, and 1 for everyone else.
            int proccode = 1;

            if (!TextUtils.isEmpty(user.getReferrerCode()) && isPhantomReferrer()) {
              proccode = 0;
              value.hideStoreSection();
            }

            // Sends the NIS and phone just written into verificationData, so the phantom branch
            // above decides what is requested.
            repository.getAgentDetail(
                verificationData.getNis(),
                verificationData.getPhoneNumberAgent(),
                proccode,
                new Callback() {
                  @Override
                  public void onSuccess(Object object) {
                    VerificationResponse response = (VerificationResponse) object;
                    if (hasValue()) {

                      value.hideProgress();

                      // Build object to show on view;
                      {
                        // Each brace block builds one step in a local, sets that step's flag, and
                        // only then publishes the finished object to the field.
                        VerificationAgentStep1 agentStep1 = new VerificationAgentStep1();

                        agentStep1Complete = true;

                        agentStep1.setId(response.getId());
                        // A missing referral NIS becomes 0 without affecting completeness, whereas
                        // a missing NIK also becomes 0 but does mark the step incomplete.
                        if (!TextUtils.isEmpty(response.getNisReferral())) {
                          agentStep1.setNisReferral(Long.parseLong(response.getNisReferral()));
                        } else {
                          agentStep1.setNisReferral(0);
                        }

                        if (!TextUtils.isEmpty(response.getFullName())) {
                          agentStep1.setFullName(response.getFullName());
                        } else {
                          agentStep1Complete = false;
                        }
                        if (!TextUtils.isEmpty(response.getNikNumber())) {
                          agentStep1.setNikNumber(Long.parseLong(response.getNikNumber()));
                        } else {
                          agentStep1.setNikNumber(0);
                          agentStep1Complete = false;
                        }
                        if (!TextUtils.isEmpty(response.getGender())) {
                          agentStep1.setGender(response.getGender());
                        } else {
                          agentStep1Complete = false;
                        }
                        if (!TextUtils.isEmpty(response.getBirthDate())) {
                          agentStep1.setBirthDate(response.getBirthDate());
                        } else {
                          agentStep1Complete = false;
                        }
                        if (!TextUtils.isEmpty(response.getPhotoKtp())) {
                          agentStep1.setPhotoKtp(response.getPhotoKtp());
                        } else {
                          agentStep1Complete = false;
                        }

                        // The response's registration step is copied unchanged into each step
                        // object.
                        agentStep1.setRegistrationStep(response.getRegistrationStep());

                        VerificationPresenter.this.agentStep1 = agentStep1;
                      }

                      {
                        VerificationAgentStep2 agentStep2 = new VerificationAgentStep2();

                        agentStep2Complete = true;

                        agentStep2.setId(response.getId());
                        if (!TextUtils.isEmpty(response.getAddress())) {
                          agentStep2.setAddress(response.getAddress());
                        } else {
                          agentStep2Complete = false;
                        }
                        // Numeric fields treat 0 as not filled in, the same way text fields treat
                        // an empty string.
                        if (response.getPostCode() != 0) {
                          agentStep2.setPostCode(response.getPostCode());
                        } else {
                          agentStep2Complete = false;
                        }
                        if (response.getProvinceId() != 0) {
                          agentStep2.setProvinceId(response.getProvinceId());
                        } else {
                          agentStep2Complete = false;
                        }
                        if (response.getCityId() != 0) {
                          agentStep2.setCityId(response.getCityId());
                        } else {
                          agentStep2Complete = false;
                        }
                        if (response.getKecamatanId() != 0) {
                          agentStep2.setKecamatanId(response.getKecamatanId());
                        } else {
                          agentStep2Complete = false;
                        }
                        if (response.getKelurahanId() != 0) {
                          agentStep2.setKelurahanId(response.getKelurahanId());
                        } else {
                          agentStep2Complete = false;
                        }

                        agentStep2.setRegistrationStep(response.getRegistrationStep());

                        VerificationPresenter.this.agentStep2 = agentStep2;
                      }

                      {
                        VerificationAgentStep3 agentStep3 = new VerificationAgentStep3();

                        agentStep3Complete = true;

                        agentStep3.setId(response.getId());
                        if (!TextUtils.isEmpty(response.getPhotoWithKtp())) {
                          agentStep3.setPhotoWithKtp(response.getPhotoWithKtp());
                        } else {
                          agentStep3Complete = false;
                        }

                        agentStep3.setRegistrationStep(response.getRegistrationStep());

                        VerificationPresenter.this.agentStep3 = agentStep3;
                      }

                      {
                        // Store steps take the store id as their id and the response id as the
                        // owner id.
                        VerificationStoreStep1 storeStep1 = new VerificationStoreStep1();

                        storeStep1Complete = true;

                        storeStep1.setId(response.getStoreId());
                        storeStep1.setStoreOwnerId(response.getId());
                        // With haveStore 1, the store name and store type are required, plus a
                        // business license only when isLicense is 1. Any other haveStore value
                        // requires only an occupation, stored as the job type. Example: haveStore
                        // 0 with occupation 0 leaves the step incomplete.
                        if (response.getHaveStore() == 1) {
                          storeStep1.setHaveStore(response.getHaveStore());

                          if (!TextUtils.isEmpty(response.getStoreName())) {
                            storeStep1.setStoreName(response.getStoreName());
                          } else {
                            storeStep1Complete = false;
                          }
                          if (response.getStoreTypeId() != 0) {
                            storeStep1.setStoreTypeId(response.getStoreTypeId());
                          } else {
                            storeStep1Complete = false;
                          }
                          // An isLicense other than 1 leaves the license fields unset and does not
                          // affect the flag.
                          if (response.getIsLicense() == 1) {
                            storeStep1.setIsLicense(response.getIsLicense());

                            if (!TextUtils.isEmpty(response.getBusinessLicense())) {
                              storeStep1.setBusinessLicense(response.getBusinessLicense());
                            } else {
                              storeStep1Complete = false;
                            }
                          }
                        } else {
                          if (response.getOccupation() != 0) {
                            storeStep1.setJobType(response.getOccupation());
                          } else {
                            storeStep1Complete = false;
                          }
                        }
                        storeStep1.setRegistrationStep(response.getRegistrationStep());

                        VerificationPresenter.this.storeStep1 = storeStep1;
                      }

                      {
                        VerificationStoreStep2 storeStep2 = new VerificationStoreStep2();

                        storeStep2Complete = true;

                        storeStep2.setId(response.getStoreId());
                        storeStep2.setStoreOwnerId(response.getId());
                        if (!TextUtils.isEmpty(response.getStorePhoto())) {
                          storeStep2.setStorePhoto(response.getStorePhoto());
                        } else {
                          storeStep2Complete = false;
                        }

                        storeStep2.setRegistrationStep(response.getRegistrationStep());

                        VerificationPresenter.this.storeStep2 = storeStep2;
                      }

                      {
                        VerificationStoreStep3 storeStep3 = new VerificationStoreStep3();

                        storeStep3Complete = true;

                        storeStep3.setId(response.getStoreId());
                        storeStep3.setStoreOwnerId(response.getId());
                        if (!TextUtils.isEmpty(response.getStoreAddress())) {
                          storeStep3.setStoreAddress(response.getStoreAddress());
                        } else {
                          storeStep3Complete = false;
                        }
                        // The store's own post code, as its region ids below.
                        if (response.getStorePostCode() != 0) {
                          storeStep3.setPostCode(response.getStorePostCode());
                        } else {
                          storeStep3Complete = false;
                        }
                        if (response.getStoreProvinceId() != 0) {
                          storeStep3.setProvinceId(response.getStoreProvinceId());
                        } else {
                          storeStep3Complete = false;
                        }
                        if (response.getStoreCityId() != 0) {
                          storeStep3.setCityId(response.getStoreCityId());
                        } else {
                          storeStep3Complete = false;
                        }
                        if (response.getStoreKecamatanId() != 0) {
                          storeStep3.setKecamatanId(response.getStoreKecamatanId());
                        } else {
                          storeStep3Complete = false;
                        }
                        if (response.getStoreKelurahanId() != 0) {
                          storeStep3.setKelurahanId(response.getStoreKelurahanId());
                        } else {
                          storeStep3Complete = false;
                        }
                        if (!TextUtils.isEmpty(response.getLatitude())) {
                          storeStep3.setLatitude(response.getLatitude());
                        } else {
                          storeStep3Complete = false;
                        }
                        if (!TextUtils.isEmpty(response.getLongitude())) {
                          storeStep3.setLongitude(response.getLongitude());
                        } else {
                          storeStep3Complete = false;
                        }
                        if (!TextUtils.isEmpty(response.getAddressLocation())) {
                          storeStep3.setAddressLocation(response.getAddressLocation());
                        } else {
                          storeStep3Complete = false;
                        }

                        storeStep3.setRegistrationStep(response.getRegistrationStep());

                        VerificationPresenter.this.storeStep3 = storeStep3;
                      }

                      // Store step 4 has no completion flag and takes part in no section check;
                      // its other document is passed through as the response gives it.
                      VerificationPresenter.this.storeStep4 =
                          new VerificationStoreStep4(
                              response.getStoreId(),
                              response.getId(),
                              response.getOtherDocument(),
                              response.getRegistrationStep(),
                              1);

                      // Non-empty name and phone from the response override the values taken from
                      // the user earlier.
                      if (!TextUtils.isEmpty(response.getFullName())) {
                        verificationData.setFullName(response.getFullName());
                      }

                      if (!TextUtils.isEmpty(response.getPhoneNumber())) {
                        verificationData.setPhoneNumberAgent(response.getPhoneNumber());
                      }

                      // Repeats the procCode and NIS decision from the user callback, now taking
                      // NIS from the response. It uses the stored user field, which the earlier
                      // callback set.
                      if (!TextUtils.isEmpty(VerificationPresenter.this.user.getReferrerCode())
                          && isPhantomReferrer()) {
                        verificationData.setProcCode(2);
                        verificationData.setNis(0);
                      } else {
                        verificationData.setStoreOwnerId(-1);
                        verificationData.setProcCode(3);

                        if (!TextUtils.isEmpty(response.getNis())) {
                          verificationData.setNis(Long.parseLong(response.getNis()));
                        }
                      }

                      // Disables the screen only for a response with no store, a non-zero
                      // occupation and status 3.
                      if (response.getHaveStore() == 0
                          && response.getOccupation() != 0
                          && response.getStatus() == 3) {

                        value.markDisabled();
                      }

                      // The view receives the step objects before the section markers and any
                      // failure errors below are applied.
                      value
                          .showVerificationResult(
                              response,
                              agentStep1,
                              agentStep2,
                              agentStep3,
                              storeStep1,
                              storeStep2,
                              storeStep3,
                              storeStep4);

                      {
                        // Section 0 covers agent steps 1 and 2 together, section 1 covers agent
                        // step 3, and section 2 covers the store. Example: with haveStore 1 and an
                        // empty store photo, storeStep2Complete is false, so section 2 is invalid
                        // and updateSubmitButton is called.
                        allStepsComplete = true;

                        if (agentStep1Complete && agentStep2Complete) {
                          value.showStepValid(0);
                        } else {
                          value.showStepInvalid(0);
                          allStepsComplete = false;
                        }

                        if (agentStep3Complete) {
                          value.showStepValid(1);
                        } else {
                          value.showStepInvalid(1);
                          allStepsComplete = false;
                        }

                        // haveStore 0 judges the store section on step 1 alone; any other value
                        // needs store steps 1 to 3.
                        if (response.getHaveStore() == 0) {
                          if (storeStep1Complete) {
                            value.showStepValid(2);
                          } else {
                            value.showStepInvalid(2);
                            allStepsComplete = false;
                          }
                        } else {
                          if (storeStep1Complete && storeStep2Complete && storeStep3Complete) {
                            value.showStepValid(2);
                          } else {
                            value.showStepInvalid(2);
                            allStepsComplete = false;
                          }
                        }

                        if (allStepsComplete) {
                          value.showStoreConfirmation();
                        } else {
                          value.updateSubmitButton();
                        }
                      }

                      // Runs after the valid and invalid markers, so a failure error is applied
                      // last. The failure step is parsed as an int: 1 or 2 go to section 0, 3 goes
                      // to section 1, and any other number goes to section 2. Example: "5" shows
                      // the failure reason on section 2.
                      if (!TextUtils.isEmpty(response.getFailureStep())) {
                        switch (Integer.parseInt(response.getFailureStep())) {
                          case 1:
                          case 2:
                            value
                                .showStepError(0, response.getFailureReason());
                            break;
                          case 3:
                            value
                                .showStepError(1, response.getFailureReason());

                            break;
                          default:
                            value
                                .showStepError(2, response.getFailureReason());

                            break;
                        }
                      }
                    }
                  }

                  @Override
                  public void onError(int resultCode, String message) {
                    if (!hasValue()) {
                      return;
                    }

                    value.hideProgress();

                    // Result code 1 goes to the timeout view and 7 to the no-internet view;
                    // anything else shows the message in a dialog. All three error callbacks here
                    // use this same mapping.
                    switch (resultCode) {
                      case 1:
                        value.showStoreTimeoutError();
                        break;
                      case 7:
                        value.showStoreNoInternet();
                        break;
                      default:
                        value.showErrorDialog(message);
                        break;
                    }
                  }
                });
          }

          // When the user fetch fails, agent detail is never requested, and the steps, flags and
          // user keep whatever a previous load left.
          @Override
          public void onError(int resultCode, String message) {
            if (!hasValue()) {
              return;
            }

            value.hideProgress();

            switch (resultCode) {
              case 1:
                value.showStoreTimeoutError();
                break;
              case 7:
                value.showStoreNoInternet();
                break;
              default:
                value.showErrorDialog(message);
                break;
            }
          }
        });
  }

  /**
   * True only for active status 2 with a referrer code equal to "phantom", ignoring case. A null
   * referrer gives false, but the user field itself must be set.
   */
  final boolean isPhantomReferrer() {
    return user.getActiveStatus() == 2
        && user.getReferrerCode() != null
        && user.getReferrerCode().equalsIgnoreCase("phantom");
  }

  /**
   * Chooses between submitting and opening instructions from the flags of the last load, not the
   * objects passed in. Example: if the loaded response lacked a gender, the instruction screen
   * opens even when the argument now has one.
   */
  public final void saveAgentSteps(
      VerificationAgentStep1 agentStep1, VerificationAgentStep2 agentStep2) {
    if (agentStep1Complete && agentStep2Complete) {
      value.submitIdentity(agentStep1, agentStep2);
    } else {
      value.openIdentityInstruction();
    }
  }

  /**
   * Like saveAgentSteps, the decision rests on agentStep3Complete from the last load.
   */
  public final void saveAgentStep3(VerificationAgentStep3 agentStep3) {
    if (agentStep3Complete) {
      value.submitIdentification(agentStep3);
    } else {
      value.openFaceInstruction();
    }
  }

  /**
   * Requires store steps 1 to 3 to be complete whatever haveStore was; step 4 is passed through
   * without a check.
   */
  public final void saveStoreSteps(
      VerificationStoreStep1 storeStep1,
      VerificationStoreStep2 storeStep2,
      VerificationStoreStep3 storeStep3,
      VerificationStoreStep4 storeStep4) {
    if (storeStep1Complete && storeStep2Complete && storeStep3Complete) {
      value.submitStore(storeStep1, storeStep2, storeStep3, storeStep4);
    } else {
      value.openStoreInstruction();
    }
  }

  /**
   * Expects loadVerification and its user callback to have run: verificationData supplies every
   * argument and user is read below.
   */
  public final void submitVerification() {
    // With no loaded data, shows the error dialog with an empty message and sends nothing.
    if (verificationData == null) {
      value.showErrorDialog("");
      return;
    }

    // For a phantom referrer, the store owner id becomes the agent id just before sending;
    // everyone else keeps the -1 set during the load.
    if (!TextUtils.isEmpty(user.getReferrerCode()) && isPhantomReferrer()) {
      verificationData.setStoreOwnerId(verificationData.getAgentId());
    }

    value.showProgress();

    // Passes the six verificationData values in this order, followed by the callback.
    repository.submitConfirmation(
        verificationData.getStoreOwnerId(),
        verificationData.getPhoneNumberAgent(),
        verificationData.getProcCode(),
        verificationData.getFullName(),
        verificationData.getNis(),
        verificationData.getAgentId(),
        new Callback() {
          @Override
          public void onError(int resultCode, String message) {
            if (!hasValue()) {
              return;
            }

            value.hideProgress();

            switch (resultCode) {
              case 1:
                value.showStoreTimeoutError();
                break;
              case 7:
                value.showStoreNoInternet();
                break;
              default:
                value.showErrorDialog(message);
                break;
            }
          }

          // Success changes no presenter state; it hides progress and hands control to the view's
          // retryVerification.
          @Override
          public void onSuccess(Object object) {
            if (hasValue()) {
              value.hideProgress();
              value.retryVerification();
            }
          }
        });
  }
}

/*
 * Drives a multi-step store onboarding form for one view. It fills the identity pickers, validates
 * field groups and sends each step's data through StoreFormApi, moving the view to the next
 * section when a call succeeds. The path runs from personal and address validation to the face
 * instruction, then the identity image upload, store information, store address, store photo and
 * evidence. It ends with store validation, which closes the form with the loaded store name.
 * loadStoreData fills the image, license and name fields that showStep and the final step read
 * later. Every callback that touches the view first checks that the view is still attached, and
 * error handling shares one mapping: 504 closes the form, 7 shows a validation message, and any
 * other code goes to a step-specific handler.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.base.ResultCallback;
import kudo.mobile.sdk.phantom.entity.GeneralApiResponse;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreAddress;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreData;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreDocument;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreInformation;
import kudo.mobile.sdk.phantom.entity.PersonalIdentity;
import kudo.mobile.sdk.phantom.entity.StoreType;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressRepository;

public final class StoreFormPresenter extends BasePresenter<StoreFormContract.View> {

  /**
   * Stays null when the two-argument constructor is used, yet every load, upload and save method
   * calls it.
   */
  private StoreFormApi repository;

  private AddressRepository formOptions;

  private boolean initialized;

  /**
   * Copied from the last successful loadStoreData; showStep shows one of these after clearing the
   * view's images, and each is null until that load has completed.
   */
  String storeImage;
  String businessLicense;
  String evidenceImage;
  /**
   * The store's name from the same load, shown when the form closes after the last section.
   */
  String storeName;

  /**
   * Leaves repository unset, so only the methods that never reach the repository can run on an
   * instance built this way.
   */
  public StoreFormPresenter(StoreFormContract.View view, AddressRepository formOptions) {
    super();
    attachView(view);
    this.formOptions = formOptions;
  }

  public StoreFormPresenter(StoreFormContract.View view, AddressRepository formOptions,
      StoreFormApi repository) {
    super();
    attachView(view);
    this.formOptions = formOptions;
    this.repository = repository;
  }

  /**
   * IDENTITY ignores formSection and hands fieldGroup to showSection, CONFIRMATION only shows the
   * title and step views, and any other step value does nothing.
   */
  public void showStep(StoreFormActivity.FormStep formStep, StoreFormActivity.FieldGroup fieldGroup,
      StoreFormActivity.FormSection formSection) {
    switch (formStep) {
      case IDENTITY:
        view.showStepTitle(formStep);
        showSection(fieldGroup);
        break;
      case STORE:
        view.showStepTitle(formStep);
        view.showStepViews();
        view.showSectionViews(formSection);
        // Clearing first matters because only one image is set below: PHOTO shows storeImage,
        // INFORMATION the license and EVIDENCE the evidence image, so switching sections never
        // leaves another section's picture on screen.
        view.clearImages();
        switch (formSection) {
          case PHOTO:
            view.showStoreImage(storeImage);
            break;
          case INFORMATION:
            view.showBusinessLicense(businessLicense);
            break;
          case EVIDENCE:
            view.showAddressImage(evidenceImage);
            break;
          // Any other section keeps every image cleared.
          default:
            break;
        }
        break;
      case CONFIRMATION:
        view.showStepTitle(formStep);
        view.showStepViews();
        break;
    }
  }

  public void dismissDialog() {
    view.showExitConfirmation();
  }

  /**
   * PERSONAL fills the four identity pickers; ADDRESS only asks the view for the shipping address
   * form.
   */
  public void showSection(StoreFormActivity.FieldGroup fieldGroup) {
    switch (fieldGroup) {
      case PERSONAL:
        loadPersonalOptions();
        break;
      case ADDRESS:
        loadAddressOptions();
        break;
    }
  }

  /**
   * Builds the four option lists fresh on each call and passes them to the view's four setters in
   * this order: gender, day, month, year. Does nothing once the view is detached.
   */
  private void loadPersonalOptions() {
    if (!isViewAttached()) return;

    ArrayList<String> genders = getGenderOptions();
    ArrayList<String> days = getDayOptions();
    ArrayList<String> months = getMonthOptions();
    ArrayList<String> years = getYearOptions();

    view.showIdentityContent();
    view.setProvinces(genders);
    view.setCities(days);
    view.setDistricts(months);
    view.setSubDistricts(years);

    if (!initialized) {
      initialized = true;
    }
  }

  private void loadAddressOptions() {
    if (!isViewAttached()) return;

    view.showShippingAddressForm();
  }

  /**
   * The first entry sits at index 0, which validatePersonal treats as no gender chosen.
   */
  private static ArrayList<String> getGenderOptions() {
    final ArrayList<String> options = new ArrayList<>();
    options.add("Pilih");
    options.add("Pria");
    options.add("Wanita");

    return options;
  }

  /**
   * Always 31 entries, "1" to "31", whatever the month; the list itself does not limit days by
   * month.
   */
  private static ArrayList<String> getDayOptions() {
    final ArrayList<String> options = new ArrayList<>();
    for (int i=1; i<=31; i++) {
      options.add(Integer.toString(i));
    }

    return options;
  }

  /**
   * Twelve labels in calendar order, so index i matches Calendar's month constant i, with JANUARY
   * being 0.
   */
  private static ArrayList<String> getMonthOptions() {
    final ArrayList<String> options = new ArrayList<>();
    options.addAll(Arrays.asList("Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep",
        "Okt", "Nov", "Des"));

    return options;
  }

  /**
   * Lists every year from 1900 up to and including the device calendar's current year, so for a
   * current year Y the list holds Y − 1899 entries and gains one each new year.
   */
  private static ArrayList<String> getYearOptions() {
    final ArrayList<String> options = new ArrayList<>();
    int year = Calendar.getInstance().get(Calendar.YEAR);
    for (int i=1900; i<=year; i++) {
      options.add(Integer.toString(i));
    }

    return options;
  }

  /**
   * A group passes only if every tracker reports unsaved changes and the gender picker is past
   * index 0. The loop does not stop at the first failure, but the result is the same. An empty
   * field list passes the loop, leaving only the gender check. On success the group is marked
   * visible and the address group opens; otherwise the page animates and the user stays on it.
   */
  public void validatePersonal(StoreFormActivity.FieldGroup fieldGroup,
      List<ChangeTracker> fields, int genderPosition) {
    if (!isViewAttached()) return;

    // Validate step
    boolean valid = true;
    for (ChangeTracker field : fields) {
      if (!field.hasUnsavedChanges()) {
        valid = false;
      }
    }

    if (genderPosition == 0) {
      valid = false;
    }

    if (valid) {
      view.setGroupVisible(fieldGroup, valid);
      view.showAddressGroup();
    } else {
      view.animateFormPage(fieldGroup);
    }
  }

  /**
   * Uses the same tracker rule as validatePersonal, and all four region picker positions must be
   * non-zero: for example, positions 3, 1, 0, 2 fail on the district. Success marks the group
   * visible and opens the face instruction.
   */
  public void validateAddress(StoreFormActivity.FieldGroup fieldGroup,
      List<ChangeTracker> fields, int province, int city, int district, int village) {
    if (!isViewAttached()) return;

    // Validate step
    boolean valid = true;
    for (ChangeTracker field : fields) {
      if (!field.hasUnsavedChanges()) {
        valid = false;
      }
    }

    if (province == 0 || city == 0 || district == 0 || village == 0) {
      valid = false;
    }

    if (valid) {
      view.setGroupVisible(fieldGroup, valid);
      view.openFaceInstruction();
    } else {
      view.animateFormPage(fieldGroup);
    }
  }

  /**
   * Shows the group only when size is strictly greater than the group's code: code 1 with size 2
   * shows it, while size 1 does not. The view is called without an attach check.
   */
  public void checkCount(StoreFormActivity.FieldGroup fieldGroup, int size) {
    if (size > fieldGroup.getCode()) {
      view.showFieldGroup(fieldGroup);
    }
  }

  /**
   * Turns loading on at once, and both callback paths turn it off, but only if the view is still
   * attached when the reply arrives.
   */
  public void loadIdentity(int agentId) {
    view.setLoading(true);
    repository.getAgentIdentity(agentId, new ResultCallback<PersonalIdentity>() {
      @Override
      public void onSuccess(PersonalIdentity identity) {
        if (isViewAttached()) {
          view.showIdentity(identity);
          view.setLoading(false);
        }
      }

      @Override
      public void onError(int id, String message) {
        if (isViewAttached()) {
          // 7 and 504 are reported by the repository's retry handler
          switch (id) {
            case 504:
              view.closeForm();
              break;
            case 7:
              view.showValidationMessage();
              break;
            // Any other code, including the 5 the repository uses for transport failures, closes
            // the form with that message.
            default:
              view.closeWithMessage(message);
          }

          view.setLoading(false);
        }
      }
    });
  }

  /**
   * Makes two chained requests: store types are requested only after store data succeeds, and the
   * fields and view are filled only when both succeed. If the first call fails, or the view is
   * detached by then, the second is never made.
   */
  public void loadStoreData(int agentId) {
    view.setLoading(true);

    repository.getStoreData(agentId, new ResultCallback<KuffidoStoreData>() {
      @Override
      public void onSuccess(KuffidoStoreData data) {
        if (isViewAttached()) {
          repository.getStoreTypes(new ResultCallback<List<StoreType>>() {
            @Override
            public void onSuccess(List<StoreType> storeTypes) {
              if (isViewAttached()) {
                // The fields are set before the view updates, so later showStep and
                // sendStoreEvidence calls see this load's values.
                storeImage = data.getStoreImage().getImage();
                businessLicense = data.getStoreInformation().getBusinessLicense();
                evidenceImage = data.getStoreDocument().getImage();
                storeName = data.getStoreInformation().getName();

                view.showStoreData(data);

                // Selection is the index of the first type whose id parses to the store's type id,
                // otherwise 0. For example, store type 3 with ids "1" and "3" gives 1. A null list
                // keeps 0, and a non-numeric id makes Integer.parseInt throw.
                int selection = 0;
                if (storeTypes != null) {
                  for (int i=0; i<storeTypes.size(); i++) {
                    if (data.getStoreInformation().getStoreTypeId() ==
                        Integer.parseInt(storeTypes.get(i).getId())) {
                      selection = i;
                      break;
                    }
                  }
                }
                view.setStoreTypeOptions(selection, storeTypes);
                view.setLoading(false);
              }
            }

            @Override
            public void onError(int id, String message) {
              if (isViewAttached()) {
                switch (id) {
                  case 504:
                    view.closeForm();
                    break;
                  case 7:
                    view.showValidationMessage();
                    break;
                  default:
                    view.closeWithMessage(message);
                }
                view.setLoading(false);
              }
            }
          });
        }
      }

      @Override
      public void onError(int id, String message) {
        if (isViewAttached()) {
          switch (id) {
            case 504:
              view.closeForm();
              break;
            case 7:
              view.showValidationMessage();
              break;
            default:
              view.closeWithMessage(message);
          }
          view.setLoading(false);
        }
      }
    });
  }

  /**
   * Asks the repository to mark the agent's identity invalid; success clears loading before
   * exiting the form, and codes other than 7 and 504 show an exit error.
   */
  public void deleteStore(int agentId) {
    view.setLoading(true);
    repository.markIdentityInvalid(agentId, new ResultCallback<GeneralApiResponse>() {
      @Override
      public void onSuccess(GeneralApiResponse generalApiResponse) {
        if (isViewAttached()) {
          view.setLoading(false);
          view.exitForm();
        }
      }

      @Override
      public void onError(int id, String message) {
        if (isViewAttached()) {
          switch (id) {
            case 504:
              view.closeForm();
              break;
            case 7:
              view.showValidationMessage();
              break;
            default:
              view.showExitError(message);
          }

          view.setLoading(false);
        }
      }
    });
  }

  /**
   * Sends the identity photo bytes; success moves on to store information.
   */
  public void uploadIdentityImage(int agentId, byte[] byteArray) {
    view.setLoading(true);
    repository.uploadConfirmImage(agentId, byteArray, new ResultCallback<GeneralApiResponse>() {
      @Override
      public void onSuccess(GeneralApiResponse generalApiResponse) {
        if (isViewAttached()) {
          view.setLoading(false);
          view.openStoreInformation();
        }
      }

      @Override
      public void onError(int id, String message) {
        if (isViewAttached()) {
          switch (id) {
            case 504:
              view.closeForm();
              break;
            case 7:
              view.showValidationMessage();
              break;
            default:
              view.showImageError(message);
          }

          view.setLoading(false);
        }
      }
    });
  }

  /**
   * Sends the store photo bytes; success moves on to the evidence section.
   */
  public void uploadStoreImage(int agentId, byte[] byteArray) {
    view.setLoading(true);
    repository.uploadConfirmStoreImage(agentId, byteArray, new ResultCallback<GeneralApiResponse>() {
      @Override
      public void onSuccess(GeneralApiResponse generalApiResponse) {
        if (isViewAttached()) {
          view.showEvidenceSection();
          view.setLoading(false);
        }
      }

      @Override
      public void onError(int id, String message) {
        if (isViewAttached()) {
          switch (id) {
            case 504:
              view.closeForm();
              break;
            case 7:
              view.showValidationMessage();
              break;
            default:
              view.showPhotoError(message);
          }

          view.setLoading(false);
        }
      }
    });
  }

  /**
   * Checks the name before the type and stops at the first failure, so only one field animates: an
   * empty name animates the name even when the type id is also -1. A type id of -1 is rejected.
   * The view is used here without an attach check.
   */
  public void saveStoreInformation(int agentId, KuffidoStoreInformation storeInformation) {
    // Validate fill
    boolean validForm = true;
    if (storeInformation.getName().isEmpty()) {
      validForm = false;
      view.startNameAnimation();
    } else if (storeInformation.getStoreTypeId() == -1) {
      validForm = false;
      view.startTypeAnimation();
    }

    if (!validForm) return;

    view.setLoading(true);
    // When license image bytes are present, the license is uploaded first and the store
    // information is sent only after that succeeds. Loading stays on across both calls and is
    // cleared by sendStoreInfo or by the error branch.
    if (storeInformation.getBusinessLicenseImageData() != null) {
      repository.uploadBusinessLicense(agentId, storeInformation.getBusinessLicenseImageData(),
          new ResultCallback<GeneralApiResponse>() {
            @Override
            public void onSuccess(GeneralApiResponse generalApiResponse) {
              if (isViewAttached()) {
                sendStoreInfo(agentId, storeInformation);
              }
            }

            @Override
            public void onError(int id, String message) {
              if (isViewAttached()) {
                switch (id) {
                  case 504:
                    view.closeForm();
                    break;
                  case 7:
                    view.showValidationMessage();
                    break;
                  default:
                    view.showInformationError(message);
                }
                view.setLoading(false);
              }
            }
          });
    } else {
      sendStoreInfo(agentId, storeInformation);
    }
  }

  /**
   * Does not turn loading on itself, because both callers already have. Success opens the store
   * address step.
   */
  private void sendStoreInfo(int agentId, KuffidoStoreInformation storeInformation) {
    repository.uploadStoreInformation(agentId, storeInformation,
        new ResultCallback<GeneralApiResponse>() {
          @Override
          public void onSuccess(GeneralApiResponse generalApiResponse) {
            if (isViewAttached()) {
              view.openStoreAddress();
              view.setLoading(false);
            }
          }

          @Override
          public void onError(int id, String message) {
            if (isViewAttached()) {
              switch (id) {
                case 504:
                  view.closeForm();
                  break;
                case 7:
                  view.showValidationMessage();
                  break;
                default:
                  view.showInformationError(message);
              }
              view.setLoading(false);
            }
          }
        });
  }

  /**
   * The street is checked before the postal code, so an empty street hides an empty postal code
   * until the next attempt. Success opens the photo section.
   */
  public void saveStoreAddress(int agentId, KuffidoStoreAddress storeAddress) {
    // Validate fill
    boolean validForm = true;
    if (storeAddress.getStreet().isEmpty()) {
      validForm = false;
      view.startStreetAnimation();
    } else if (storeAddress.getPostalCode().isEmpty()) {
      validForm = false;
      view.showSearchTooShort();
    }

    if (!validForm) return;

    view.setLoading(true);
    repository.uploadStoreAddress(agentId, storeAddress, new ResultCallback<GeneralApiResponse>() {
      @Override
      public void onSuccess(GeneralApiResponse generalApiResponse) {
        if (isViewAttached()) {
          view.showPhotoSection();
          view.setLoading(false);
        }
      }

      @Override
      public void onError(int id, String message) {
        if (isViewAttached()) {
          switch (id) {
            case 504:
              view.closeForm();
              break;
            case 7:
              view.showValidationMessage();
              break;
            default:
              view.showAddressError(message);
          }
          view.setLoading(false);
        }
      }
    });
  }

  /**
   * No field checks run here: with image bytes, the evidence is uploaded before the store is
   * validated; otherwise validation runs directly.
   */
  public void saveStoreDocument(int agentId, KuffidoStoreDocument storeDocument) {
    view.setLoading(true);
    if (storeDocument.getImageData() != null) {
      repository.uploadStoreEvidence(agentId, storeDocument,
          new ResultCallback<GeneralApiResponse>() {
            @Override
            public void onSuccess(GeneralApiResponse generalApiResponse) {
              // Step validate store if uploading evidence is success
              sendStoreEvidence(agentId);
            }

            @Override
            public void onError(int id, String message) {
              if (isViewAttached()) {
                switch (id) {
                  case 504:
                    view.closeForm();
                    break;
                  case 7:
                    view.showValidationMessage();
                    break;
                  default:
                    view.showEvidenceError(message);
                }

                view.setLoading(false);
              }
            }
          });
    } else {
      sendStoreEvidence(agentId);
    }
  }

  /**
   * Final step: success closes the form with storeName, which is null unless a loadStoreData call
   * completed earlier.
   */
  private void sendStoreEvidence(int agentId) {
    repository.validateStore(agentId, new ResultCallback<GeneralApiResponse>() {
      @Override
      public void onSuccess(GeneralApiResponse generalApiResponse) {
        if (isViewAttached()) {
          view.closeWithStoreName(storeName);
          view.setLoading(false);
        }
      }

      @Override
      public void onError(int id, String message) {
        if (isViewAttached()) {
          switch (id) {
            case 504:
              view.closeForm();
              break;
            case 7:
              view.showValidationMessage();
              break;
            default:
              view.showEvidenceError(message);
          }

          view.setLoading(false);
        }
      }
    });
  }
}

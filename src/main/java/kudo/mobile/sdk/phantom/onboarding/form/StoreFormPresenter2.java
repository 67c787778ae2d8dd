/*
 * Drives the store registration forms. It passes step changes and confirmation requests on to the
 * attached view, and it turns a variable list of saved step objects into the matching form call on
 * that view. The constructor attaches the view through BasePresenter, and every method then
 * reaches it through the inherited view field.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;

public final class StoreFormPresenter2 extends BasePresenter<StoreFormContract2.StoreFormView> {
  private OnboardingService interactor;
  private ShippingAddressData shippingAddress;

  /**
   * The view is attached before anything else because showStep, confirm and showSteps all call it
   * through the inherited field.
   */
  public StoreFormPresenter2(StoreFormContract2.StoreFormView view, OnboardingService interactor) {
    attachView(view);
    this.interactor = interactor;
    if (shippingAddress == null) {
      shippingAddress = new ShippingAddressData();
    }
  }

  /**
   * The step itself goes to the view before its form opens. Any step other than IDENTITY,
   * IDENTIFICATION or STORE falls through to the default form.
   */
  public final void showStep(StoreFormBaseActivity.Step step) {
    view.showStep(step);
    switch (step) {
      case IDENTITY:
        view.showIdentityForm();
        break;
      case IDENTIFICATION:
        view.showIdentificationForm();
        break;
      case STORE:
        view.showStoreForm();
        break;
      default:
        view.showDefaultForm();
        break;
    }
  }

  public final void confirm() {
    view.showConfirmation();
  }

  // the type of the first step decides which form group is shown
  public final void showSteps(Object... objectList) {
    // Calling with no arguments throws IndexOutOfBoundsException at list.get(0). Each later get
    // uses an enum's getValue as the position, so callers must pass the steps in the order those
    // values define.
    List<Object> list = new ArrayList<>();
    Collections.addAll(list, objectList);
    // A call made with (agentStep1, agentStep2) takes this branch. A cast throws
    // ClassCastException if the object at that position is of another type.
    if (list.get(0) instanceof RegistrationAgentStep1) {
      RegistrationAgentStep1 agentStep1 = (RegistrationAgentStep1) list
          .get(StoreFormBaseActivity.FormType.PERSONAL.getValue());
      RegistrationAgentStep2 agentStep2 = (RegistrationAgentStep2) list
          .get(StoreFormBaseActivity.FormType.ADDRESS.getValue());
      view.showAgentPersonalForm(agentStep1, agentStep2);
    } else if (list.get(0) instanceof RegistrationStoreStep1) {

      RegistrationStoreStep1 storeStep1 = ((RegistrationStoreStep1) list
          .get(StoreFormBaseActivity.Section2.INFORMATION.getValue()));
      RegistrationStoreStep2 storeStep2 = (RegistrationStoreStep2) list
          .get(StoreFormBaseActivity.Section2.PHOTO.getValue());
      RegistrationStoreStep3 serviceInfo = (RegistrationStoreStep3) list
          .get(StoreFormBaseActivity.Section2.ADDRESS.getValue());
      RegistrationStoreStep4 mediaInfo = (RegistrationStoreStep4) list
          .get(StoreFormBaseActivity.Section2.EVIDENCE.getValue());
      view.showStoreForms(storeStep1, storeStep2, serviceInfo, mediaInfo);
    } else {
      // Anything whose first element is neither first step, such as a single
      // RegistrationAgentStep3, is read here. Its position comes from Step.IDENTITY, not from
      // FormType.
      RegistrationAgentStep3 agentStep3 = (RegistrationAgentStep3) list
          .get(StoreFormBaseActivity.Step.IDENTITY.getValue());
      view.showAgentIdentityForm(agentStep3);
    }
  }
}

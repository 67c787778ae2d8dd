package kudo.mobile.sdk.grovo.features.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kudo.mobile.sdk.grovo.R;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.GrovoPreferences;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.binding.MerchantFormBinding;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.repository.Resource;

/**
 * The merchant registration form: a new merchant (opened with "phone_number" and the agent's
 * email) or one to complete ("merchant_id" and "fo_name"). Its sections open and close on their
 * headers, document photos are taken on the camera screen, and submit posts the whole form.
 */
public class FormScreenActivity extends KudoBaseGrovoActivity<MerchantFormBinding, FormViewModel>
    implements FormViewModel2, ExtrasReceiver {

  private static final int REQUEST_KTP_PHOTO = 31;
  private static final int REQUEST_SELFIE_PHOTO = 32;
  private static final int REQUEST_STATEMENT_LETTER = 33;

  /** Set by FormScreenActivityMembersInjector. */
  GrovoPreferences coordinates;
  /** Set by FormScreenActivityMembersInjector. */
  ScreenNavigator flowController;

  private String phoneNumber;
  private String email;
  private int merchantId;
  private String foName;

  @Override
  public int getLayoutId() {
    return R.layout.activity_form_grovo;
  }

  @Override
  public int getBindingVariable() {
    return -1;
  }

  @Override
  public void onExtrasReceived(Bundle extras) {
    phoneNumber = extras.getString("phone_number");
    email = extras.getString("kuffido.app.EMAIL_EXTRA");
    merchantId = extras.getInt("merchant_id");
    foName = extras.getString("fo_name");
  }

  @Override
  protected void initViews() {
    getDataBinding().setLifecycleOwner(this);
    getDataBinding().setFormModel(this);
    getDataBinding().setEntity(getViewModel().getFormBundle());
  }

  @Override
  protected void initData() {
    setActionBarTitle(getString(R.string.grovo_form_title));
    if (merchantId != 0) {
      // A registration to complete: its saved parts fill the form.
      getViewModel().getFormBundleAt(merchantId).observe(this, this::onFormBundleLoaded);
    } else if (email != null) {
      // A new registration: the agent's profile gives the new merchant its id.
      getViewModel().loadDetail(email).observe(this, resource -> {
        if (resource != null && resource.data != null) {
          getViewModel().refreshPage(resource.data.getMerchantId());
        }
      });
    }
  }

  private void onFormBundleLoaded(Resource<MerchantData> resource) {
    if (resource == null) return;
    switch (resource.status) {
      case SUCCESS:
        hideLoading();
        if (resource.data != null) {
          getViewModel().applyFormBundle(resource.data);
          getViewModel().refreshPage(resource.data.getId());
          getDataBinding().setEntity(resource.data);
        }
        break;
      case ERROR:
        hideLoading();
        showAlertDialog(getString(R.string.grovo_form_title), resource.message);
        break;
      default:
        showLoading(getString(R.string.grovo_loading));
        break;
    }
  }

  private void toggleSection(FormSections.Section section) {
    Boolean open = getViewModel().isSectionOpen(section).getValue();
    getViewModel().setSectionOpen(section, open == null || !open);
  }

  /** Opens the section after the first open one, or the first section when none is open. */
  private void openNextSection() {
    FormSections.Section[] sections = FormSections.Section.values();
    int next = 0;
    for (int i = 0; i < sections.length; i++) {
      if (Boolean.TRUE.equals(getViewModel().isSectionOpen(sections[i]).getValue())) {
        getViewModel().setSectionOpen(sections[i], false);
        next = i + 1;
        break;
      }
    }
    if (next < sections.length) {
      getViewModel().setSectionOpen(sections[next], true);
    }
  }

  private void closeAllSections() {
    for (FormSections.Section section : FormSections.Section.values()) {
      getViewModel().setSectionOpen(section, false);
    }
  }

  private void takePhoto(int titleRes, int requestCode) {
    flowController.openCameraScreen(this, getString(titleRes),
        getString(R.string.grovo_photo_review_info), null, null, requestCode);
  }

  private void submitForm() {
    getViewModel().submitForm(1).observe(this, resource -> {
      if (resource == null) return;
      switch (resource.status) {
        case SUCCESS:
          hideLoading();
          showToast(getString(R.string.grovo_form_submitted));
          setResult(Activity.RESULT_OK);
          finish();
          break;
        case ERROR:
          hideLoading();
          showAlertDialog(getString(R.string.grovo_form_title), resource.message);
          break;
        default:
          showLoading(getString(R.string.grovo_loading));
          break;
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK || data == null) return;
    // The camera screen returns the uploaded photo's address under "image_url".
    String imageUrl = data.getStringExtra("image_url");
    switch (requestCode) {
      case REQUEST_KTP_PHOTO:
        getViewModel().getOwner().setKtp(imageUrl);
        break;
      case REQUEST_SELFIE_PHOTO:
        getViewModel().getOwner().setSelfieOwnerKtp(imageUrl);
        break;
      case REQUEST_STATEMENT_LETTER:
        getViewModel().getDocuments().setStatementLetterSettlement(imageUrl);
        break;
      default:
        return;
    }
    getDataBinding().invalidateAll();
  }

  @Override
  public void onOwnerHeaderClick() {
    toggleSection(FormSections.Section.OWNER);
  }

  @Override
  public void onKtpPhotoClick() {
    takePhoto(R.string.grovo_ktp_photo, REQUEST_KTP_PHOTO);
  }

  @Override
  public void onSelfiePhotoClick() {
    takePhoto(R.string.grovo_selfie_photo, REQUEST_SELFIE_PHOTO);
  }

  @Override
  public void onOwnerSubmitClick() {
    getViewModel().setSectionOpen(FormSections.Section.OWNER, false);
  }

  @Override
  public void onSettlementHeaderClick() {
    toggleSection(FormSections.Section.PAYMENT);
  }

  @Override
  public void onStatementLetterClick() {
    takePhoto(R.string.grovo_statement_letter, REQUEST_STATEMENT_LETTER);
  }

  @Override
  public void onSettlementSubmitClick() {
    getViewModel().setSectionOpen(FormSections.Section.PAYMENT, false);
  }

  @Override
  public void next() {
    openNextSection();
  }

  @Override
  public void onNext() {
    openNextSection();
  }

  @Override
  public void onContinue() {
    openNextSection();
  }

  @Override
  public void back() {
    onBackPressed();
  }

  @Override
  public void onCancel() {
    onBackPressed();
  }

  @Override
  public void onDismiss() {
    onBackPressed();
  }

  @Override
  public void reset() {
    closeAllSections();
  }

  @Override
  public void onDelete() {
    closeAllSections();
  }

  @Override
  public void submit() {
    submitForm();
  }

  @Override
  public void onSubmit() {
    submitForm();
  }

  @Override
  public void onSubmitClick() {
    submitForm();
  }

  @Override
  public void onSubmitClicked() {
    submitForm();
  }

  @Override
  public void performAction() {
    submitForm();
  }

  @Override
  public void onConfirm() {
    submitForm();
  }
}

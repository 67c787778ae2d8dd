/*
 * Fills one loan-application row from a LoanDataList.Application: four plain text fields, the
 * status text, two renderings of the update date and a status icon picked by status id.
 * setApplication and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and, when either bit
 * is set, rewrites every view from the application held at that moment.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.finance.BindingVariables;
import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.ui.KudoTextView;

public final class ApplicationItemBinding extends LoanApplicationItemBinding {

  private final LinearLayout rootLayout;
  /**
   * Null, so no view is looked up by id; every slot is filled from a view carrying a binding tag
   * in the layout.
   */
  private static final SparseIntArray viewIdMap = null;
  /**
   * Bit 0x1 marks a new application and bit 0x2 a full invalidation; the constructor's
   * invalidateAll replaces this initial -1 with 0x2.
   */
  private long dirtyFlags = -1L;

  private static final IncludedLayouts includedLayouts = null;

  public ApplicationItemBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root LinearLayout in slot 0 and the eight item views in slots 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private ApplicationItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the view type expected at that position; a layout holding another type
    // there fails here with ClassCastException.
    super(bindingComponent, root, ((KudoTextView) bindings[1]),
        ((KudoTextView) bindings[5]), ((KudoTextView) bindings[3]),
        ((KudoTextView) bindings[4]), ((ImageView) bindings[8]),
        ((KudoTextView) bindings[7]), ((KudoTextView) bindings[2]),
        ((KudoTextView) bindings[6]));

    // Clears the tags mapBindings used to find each view, once that view has been captured.
    dateText.setTag(null);
    idNumberText.setTag(null);
    applicantNameText.setTag(null);
    phoneNumberText.setTag(null);
    statusIcon.setTag(null);
    statusText.setTag(null);
    formattedDateText.setTag(null);
    trxNumberText.setTag(null);
    rootLayout = ((LinearLayout) bindings[0]);
    rootLayout.setTag(null);
    setRootTag(root);
    // Ends with a full rebind request so the views are written once even before any setApplication
    // call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not ORed: 0x2 already makes the next pass rewrite every view, so a pending 0x1
      // adds nothing.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the application variable is handled; any other id returns false and nothing is stored.
    if (BindingVariables.application == variableId) {
      setApplication((LoanDataList.Application) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setApplication(LoanDataList.Application application) {
    this.application = application;
    synchronized (this) {
      // The field is written before the bit is set, so a pass that sees 0x1 reads the new object.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.application);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every field-change callback is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing under the lock means a setApplication arriving mid-pass sets a fresh bit
    // and schedules another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once so the whole pass uses the same object even if setApplication swaps it meanwhile.
    LoanDataList.Application application = this.application;
    java.lang.String applicationPhoneNumber = null;
    int applicationStatusId = 0;
    java.lang.String applicationStatus = null;
    java.util.Date applicationUpdateDate = null;
    java.lang.String applicationTrxNumber = null;
    java.lang.String applicationIdNumber = null;
    java.lang.String applicationApplicantName = null;

    // Either bit rewrites all eight views; there is no per-field update.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null application the locals keep their defaults: null texts and statusId 0, which
      // hides the icon.
      if (application != null) {
        // read application.statusId
        applicationStatusId = application.getStatusId();
        // read application.status
        applicationStatus = application.getStatus();
        // read application.phoneNumber
        applicationPhoneNumber = application.getPhoneNumber();
        // read application.trxNumber
        applicationTrxNumber = application.getTrxNumber();
        // read application.idNumber
        applicationIdNumber = application.getIdNumber();
        // read application.applicantName
        applicationApplicantName = application.getApplicantName();
        // read application.updateDate
        applicationUpdateDate = application.getUpdateDate();
      }


      // Both date views take updateDate: this one through DateUtils.formatDate, formattedDateText
      // through a pattern read from a string resource.
      dateText.setText(kudo.mobile.app.common.util.DateUtils.formatDate(dateText.getContext(), applicationUpdateDate));
      android.databinding.adapters.TextViewBindingAdapter.setText(this.idNumberText, applicationIdNumber);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.applicantNameText, applicationApplicantName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberText, applicationPhoneNumber);

      // status 0 hides the icon, every other status shows it
      switch (applicationStatusId) {
        // Example: statusId 6 shows statusIconTwo, 4 shows statusIconOne, 5 shows statusIconThree,
        // and 7 reaches default.
        case 2:
        case 3:
        case 6:
        staticBinding0(this.statusIcon);
          break;
        case 1:
        case 4:
        staticBinding1(this.statusIcon);
        break;
        case 5:
        staticBinding2(this.statusIcon);
        break;
        case 0:
        staticBinding3(this.statusIcon);
        break;
        default:
        // unknown status: shown without changing the image
        this.statusIcon.setVisibility(android.view.View.VISIBLE);
        break;
      }
      android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, applicationStatus);
      formattedDateText.setText(kudo.mobile.app.common.util.DateUtils.formatDateWithPattern(formattedDateText.getContext(), applicationUpdateDate, formattedDateText.getContext().getString(CommonResources.Strings.dateFormat)));
      android.databinding.adapters.TextViewBindingAdapter.setText(this.trxNumberText, applicationTrxNumber);
    }
  }
  private static void staticBinding0(android.widget.ImageView tvBinding) {
    tvBinding.setVisibility(android.view.View.VISIBLE);
    tvBinding.setImageResource(kudo.mobile.app.finance.BindingIds.Drawables.statusIconTwo);
  }
  private static void staticBinding1(android.widget.ImageView tvBinding) {
    tvBinding.setVisibility(android.view.View.VISIBLE);
    tvBinding.setImageResource(kudo.mobile.app.finance.BindingIds.Drawables.statusIconOne);
  }
  private static void staticBinding2(android.widget.ImageView tvBinding) {
    tvBinding.setVisibility(android.view.View.VISIBLE);
    tvBinding.setImageResource(kudo.mobile.app.finance.BindingIds.Drawables.statusIconThree);
  }
  /**
   * Only visibility changes, so whatever drawable was set before stays on the hidden view.
   */
  private static void staticBinding3(android.widget.ImageView tvBinding) {
    tvBinding.setVisibility(android.view.View.GONE);
  }
}

/*
 * Shows one ongoing submission as expandable groups of required sections and lets the user open
 * each section for editing. The view model's detail stream drives onDetailLoaded, which fills the
 * header, builds the application and vehicle groups and hands them to SubmissionSectionAdapter.
 * Edits come back through onActivityResult, which swaps the changed section into the adapter's
 * groups. The submit button follows the adapter's vetting state, and a successful partner result
 * opens onboarding and closes this screen. submissionId comes from receiveArguments and is passed
 * to the view model in onCreate, so it has to be set by then.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.ConfirmDialogFragment;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.Dss;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.base.DssBaseActivity;
import kudo.mobile.sdk.dss.databinding.LongFormBinding;
import kudo.mobile.sdk.dss.entity.ongoing.ConstraintsItem;
import kudo.mobile.sdk.dss.entity.ongoing.OptionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.SubmissionDetail;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailActivity;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;
import kudo.mobile.sdk.dss.util.ImageLoader;
import kudo.mobile.sdk.dss.util.display.DisplayOptions;

public class LongFormMenuActivity extends DssBaseActivity<LongFormBinding, LongFormMenuViewModel>
    implements ArgumentsReceiver, SubmissionSectionAdapter.OnSectionClickListener {

  /**
   * Read from the "extra_submission_id" argument, sent to the view model and forwarded to the
   * section detail screen.
   */
  String submissionId;
  SubmissionSectionAdapter sectionAdapter;
  DisplayOptions imageOptions;
  SubmissionDetail submissionDetail;
  DssSharedPrefs preferences;

  /**
   * Shared with the adapter; onDetailLoaded appends at most two groups, applications first and
   * vehicles second.
   */
  List<GroupItem> groups = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setActionBarTitle(getString(DssResources.DssStrings.longFormMenuTitle));

    // Avatar options: memory cache only, RGB_565 bitmaps, and the same vector placeholder while
    // loading, on error and as fallback.
    imageOptions = new DisplayOptions.Builder()
        .crossFade()
        .disableCacheOnDisk()
        .cacheInMemory()
        .preferredConfig(Bitmap.Config.RGB_565)
        .placeholder(
            android.support.graphics.drawable.VectorDrawableCompat.create(
            getResources(),
            DssResources.Drawables.avatarPlaceholder,
            getTheme()))
        .error(
            android.support.graphics.drawable.VectorDrawableCompat.create(
                getResources(),
                DssResources.Drawables.avatarPlaceholder,
                getTheme()))
        .fallback(
            android.support.graphics.drawable.VectorDrawableCompat.create(
                getResources(),
                DssResources.Drawables.avatarPlaceholder,
                getTheme()))
        .build();

    // The id has to reach the view model before loadDetail, because the fetch reads it at the
    // moment the trigger fires.
    getViewModel().setSubmissionId(submissionId);
    getViewModel().getDetail().observe(this, this::onDetailLoaded);
    getViewModel().getPartner().observe(this, this::onPartnerLoaded);
    getViewModel().loadDetail();

    getViewModel().getOptions().observe(this, LongFormMenuActivity::onEmptyResult);
    getViewModel().loadOptions();
  }

  private static void onEmptyResult(Resource<List<OptionsItem>> data) {
    // Observed only so that the options request runs; the result is not used here.
  }

  private void onDetailLoaded(Resource<SubmissionDetail> resource) {
    // The binding receives every state, loading and error included, before the switch handles
    // success and failure.
    getBinding().setItemData(resource);
    switch (resource.status) {
      case LOADING:
        break;
      case SUCCESS:
        submissionDetail = resource.data;
        getBinding().setSubmission(resource.data);

        // A service type code equal to the empty string selects iconWithoutServiceType; any other
        // value, null included, selects iconWithServiceType.
        int resId = "".equals(submissionDetail.getServiceTypeCode())
            ? DssResources.Drawables.iconWithoutServiceType
            : DssResources.Drawables.iconWithServiceType;
        getBinding().image.setImageResource(resId);

        // Re-evaluates all bound expressions so the layout reflects the new submission.
        getBinding().notifyChange();

        // Only the first application's sections are read. A section is added once for each of its
        // constraints whose type is "required", so a section with no such constraint stays out of
        // the group.
        if (!resource.data.getApplications().isEmpty()) {
          List<Parcelable> applications = new ArrayList<>();
          for (SectionsItem section : resource.data.getApplications().get(0).getSections()) {
            for (ConstraintsItem constraint : section.getConstraints()) {
              if ("required".equals(constraint.getType())) {
                applications.add(Parcels.wrap(section));
              }
            }
          }
          // The group is added even when no section qualified, which leaves it with no items.
          groups.add(new GroupItem(getString(DssResources.DssStrings.applicationSectionTitle), applications));
        }

        // Vehicles follow the same rule and read only the first vehicle.
        if (!resource.data.getVehicles().isEmpty()) {
          List<Parcelable> vehicles = new ArrayList<>();
          for (SectionsItem section : resource.data.getVehicles().get(0).getSections()) {
            for (ConstraintsItem constraint : section.getConstraints()) {
              if ("required".equals(constraint.getType())) {
                vehicles.add(Parcels.wrap(section));
              }
            }
          }
          groups.add(new GroupItem(getString(DssResources.DssStrings.vehicleSectionTitle), vehicles));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Change animations are turned off, so rows refreshed by notifyDataSetChanged after an
        // edit are redrawn without one.
        RecyclerView.ItemAnimator animator = getBinding().list.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
          ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The adapter works on this same groups list and reports section taps to onSectionClick.
        sectionAdapter = new SubmissionSectionAdapter(groups, this);
        getBinding().list.setLayoutManager(layoutManager);
        getBinding().list.setAdapter(sectionAdapter);

        ImageLoader.load(resource.data.getPartner().getProfilePictureUrl(), getBinding().avatar,
            imageOptions);

        // Show the information prompt only once.
        if (!preferences.getBoolean("informationFeatureDiscoveryState")) {
          // The flag is saved before the prompt is built, so the prompt will not be shown again on
          // later loads.
          preferences.put("informationFeatureDiscoveryState", true);

          // Highlights the information action of the options menu with a title and description
          // prompt.
          new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(this)
              .setPrimaryText(DssResources.DssStrings.informationPromptTitle)
              .setSecondaryText(DssResources.DssStrings.informationPromptDescription)
              .setPrimaryTextSize(DssResources.Dimens.promptPrimaryTextSize)
              .setAnimationInterpolator(
                  new android.support.v4.view.animation.FastOutSlowInInterpolator())
              .setSecondaryTextSize(DssResources.Dimens.promptSecondaryTextSize)
              .setBackgroundColour(ContextCompat.getColor(this, DssResources.Colors.promptBackground))
              .setFocalColour(ContextCompat.getColor(this, DssResources.Colors.promptFocal))
              .setIcon(DssResources.Drawables.informationIcon)
              .setTarget(DssResources.ViewIds.actionInformation)
              .show();
        }
        // Called after the adapter exists, because refreshSaveButton reads it.
        refreshSaveButton();
        break;
      case ERROR:
        // Retry reruns the detail request through onRetryClicked.
        showSnackbarWithAction(resource.message, getString(DssResources.DssStrings.retry),
            this::onRetryClicked);
        break;
    }
  }

  private void onRetryClicked(View view) {
    getViewModel().loadDetail();
  }

  /**
   * Handles the result of posting the submission as complete. On success it builds the partner's
   * full name as first name, a space and last name, opens onboarding with it and finishes this
   * activity. It reads submissionDetail, so the detail must have loaded first.
   */
  private void onPartnerLoaded(Resource<String> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading();
        break;
      case SUCCESS:
        hideLoading();
        String name = submissionDetail.getPartner().getFirstName() + " " + submissionDetail
              .getPartner().getLastName();
        String phone = submissionDetail.getPartner().getPhoneNumber();
        Dss.openOnboarding(this, name);
        finish();
        break;
      case ERROR:
        hideLoading();
        // Retry calls loadPartner again, which posts the completion once more.
        showSnackbarWithAction(resource.message, getString(DssResources.DssStrings.retry),
            this::onEditClicked);
        break;
    }
  }

  private void onEditClicked(View view) {
    getViewModel().loadPartner();
  }

  @Override public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override public final int getLayoutId() {
    return DssResources.Layouts.longFormMenu;
  }

  @Override public final void receiveArguments(Bundle args) {
    // Filled from the same extra key that OngoingSubmissionListActivity puts when it opens this
    // screen.
    this.submissionId = args.getString("extra_submission_id");
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Home goes through onBackPressed, so the leave dialog appears instead of closing at once.
    if (id == android.R.id.home) {
      onBackPressed();
    } else if (id == DssResources.ViewIds.actionInformation) {
      // Opens the help page in whichever app handles the URL.
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse("https://help.example/panduan-upload-dokumen-pendaftaran-mitra"));
      startActivity(i);
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The adapter exists only after the first successful detail load, so before that there is no
    // adapter state to save.
    if (sectionAdapter != null) {
      sectionAdapter.onSaveInstanceState(outState);
    }
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (sectionAdapter != null) {
      sectionAdapter.onRestoreInstanceState(savedInstanceState);
    }
  }

  @Override public final void onSectionClick(SectionsItem section) {
    // Sends the wrapped section and the submission id; request code 40 is the one onActivityResult
    // checks.
    Intent intent = new Intent(this, OngoingItemDetailActivity.class);
    intent.putExtra("extra_field_data", Parcels.wrap(section));
    intent.putExtra("extra_submission_id", submissionId);
    startActivityForResult(intent, 40);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a result that carries extras, comes from request 40 and is RESULT_OK updates a section.
    if (data != null && data.getExtras() != null) {
      if (requestCode == 40 && resultCode == RESULT_OK) {
        SectionsItem updatedSection =
            Parcels.unwrap(data.getExtras().getParcelable("extra_ongoing_detail"));
        // Replace the first section with the same id by the edited one.
        outer:
        for (GroupItem group : sectionAdapter.groups) {
          for (int i = 0; i < group.getItems().size(); i++) {
            SectionsItem section = Parcels.unwrap(group.getItems().get(i));
            if (section.getId().equals(updatedSection.getId())) {
              group.getItems().set(i, Parcels.wrap(updatedSection));
              sectionAdapter.notifyDataSetChanged();
              break outer;
            }
          }
        }
      }
    }

    // Runs for every result, cancelled ones too, so the button matches the adapter's current
    // vetting state.
    refreshSaveButton();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(DssResources.Menus.longFormMenu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  private void refreshSaveButton() {
    // Enabled only when the adapter reports every section vetted.
    getBinding().submitButton.setEnabled(sectionAdapter.areAllSectionsVetted());
  }

  @Override public void onBackPressed() {
    // Back always asks first; whether to leave is decided in onLeaveDialogResult.
    ConfirmDialogFragment.newInstance(
        getString(DssResources.DssStrings.leaveDialogTitle),
        getString(DssResources.DssStrings.leaveDialogMessage),
        getString(DssResources.DssStrings.leaveDialogPositive),
        getString(DssResources.DssStrings.leaveDialogNegative),
        DssResources.Themes.confirmDialog, this::onLeaveDialogResult)
        .show(getSupportFragmentManager(), "dialog");
  }

  private void onLeaveDialogResult(DialogInterface dialog, int which) {
    // The negative button leaves by running the base back behaviour; the positive button only
    // closes the dialog.
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      super.onBackPressed();
    }
    dialog.dismiss();
  }
}

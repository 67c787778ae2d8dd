/*
 * Lists a Grab registration's documents, shows the driver's name and any rejection reason, and
 * completes the registration. setupViews, reached once views are bound, creates the presenter and
 * adapter, sets up camera and storage permission handling, and attaches the adapter to the list.
 * Every onResume asks the presenter to submitRegistration with the access token, and the presenter
 * answers through the RegistrationView callbacks below. Tapping the declarations section asks the
 * presenter to check mandatory items, while any other section opens GrabDocumentDetailActivity_; a
 * confirmed save runs doCompleteRegistration, and on success this screen finishes and opens the
 * completion screen.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentList;
import kudo.mobile.app.entity.grab.GrabDocumentListItem;
import kudo.mobile.app.entity.grab.GrabDriverProfile;
import kudo.mobile.app.common.util.PermissionHelper;

public class GrabDocumentListActivity extends KudoActivity implements RegistrationContract3.RegistrationView {
    /**
     * The views are assigned by the subclass's onViewChanged, and accessToken and provisional come
     * from the intent extras it reads.
     */
    RecyclerView recyclerView;

    View saveButton;

    View contentLayout;

    View progressBar;

    TextView firstNameText;

    TextView lastNameText;

    TextView reasonTitleText;

    TextView reasonItemsText;

    String accessToken;

    boolean provisional;

    /**
     * Created in setupViews, which runs from onCreate through setContentView, so it exists before
     * the first onResume uses it.
     */
    RegistrationPresenter2 presenter;
    GrabDocumentAdapter adapter;
    PermissionHelper permissionHelper;

    /**
     * Must run after the views are bound, because it configures recyclerView at the end.
     */
    final void setupViews() {
        presenter = new RegistrationPresenter2(this, DocumentRepository.getInstance(
                KudoMobileApplication_.cancelNotifications().getUserApi()));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.grab_document_list_page));

        adapter = new GrabDocumentAdapter(this, new DocumentItemClickListener() {
            @Override
            public void onItemClick(GrabDocumentListItem item) {
                // Only the section string declarations is matched exactly; a null or different
                // section opens the detail screen instead.
                if (TextUtils.equals(item.getSection(), "declarations")) {
                    presenter.checkMandatoryItems();
                } else {
                    showDocumentItem(item);
                }
            }
        });

        permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            public void onCameraStorageResult(boolean allGranted, boolean allGrantedNeedToAskAgain) {
                // The settings dialog appears only when permissions are missing and need not be
                // asked again, and only on Jelly Bean or later, reusing request code 100.
                if (!allGranted && !allGrantedNeedToAskAgain && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionHelper.showSettingsDialog(GrabDocumentListActivity.this,
                            100,
                            permissionRationale(GrabDocumentListActivity.this),
                            permissionButtonText(GrabDocumentListActivity.this),
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
                }
            }
        });

        // Camera and read-storage are requested on every setupViews call on Jelly Bean or later;
        // onRequestPermissionsResult below hands the answer to permissionHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PermissionHelper.requestPermissions(this, 100,
                    new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // This flag is static and process-wide, not tied to this activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, such as coming back from a detail page, so the list
        // is requested again each time.
        presenter.submitRegistration(accessToken);
    }

    final void onSaveClicked() {
        final ConfirmDialogFragment dialog = showStyledAlertDialog(
                null,
                getString(R.string.complete_registration_confirmation),
                getString(R.string.yes),
                getString(R.string.change),
                R.style.AppTheme_Kudo_Dialog_Alert_Confirmation,
                "complete_registration");

        // A null dialog gets no listener, so nothing is submitted.
        if (dialog != null) {
            dialog.setClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Only the positive button completes the registration; either button dismisses
                    // the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        presenter.doCompleteRegistration(accessToken);
                    }
                    dismissDialog(dialogInterface);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers back navigation and still falls through to the super call.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class sees the result first, then permissionHelper decides whether to call
        // onCameraStorageResult.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void showDocumentList(GrabDocumentList documentList) {
        List<GrabDocumentListItem> grabDocumentItemList = documentList.getGrabDocumentItemList();
        // Clearing and then adding replaces the whole list; notifyDataSetChanged redraws every
        // row.
        adapter.items.clear();
        adapter.items.addAll(grabDocumentItemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showMessage(String message) {
        // Skipped once state is saved; an empty or null message falls back to the generic error
        // text.
        if (!isStateSaved()) {
            super.showMessage(TextUtils.isEmpty(message) ? getString(R.string.generic_error_message) : message);
        }
    }

    @Override
    public final void showNoConnection() {
        if (!isStateSaved()) {
            super.showMessage(getString(R.string.no_internet_access));
        }
    }

    @Override
    public final void setLoading(boolean loading) {
        // The progress bar and the content with its save button are always shown in opposite
        // states.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        saveButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void showDeclarations() {
        if (!isStateSaved()) {
            // Shows the connection timeout text, with the same saved-state guard.
            super.showMessage(getString(R.string.connection_timeout_message));
        }
    }

    @Override
    public final void showName(String firstName, String lastName) {
        firstNameText.setText(firstName);
        lastNameText.setText(lastName);
    }

    @Override
    public final void showReason(String reasonTitle, String reasonItems) {
        // An empty title hides both reason views, whatever reasonItems holds.
        if (TextUtils.isEmpty(reasonTitle)) {
            reasonTitleText.setVisibility(View.GONE);
            reasonItemsText.setVisibility(View.GONE);
        } else {
            reasonTitleText.setVisibility(View.VISIBLE);
            reasonItemsText.setVisibility(View.VISIBLE);

            reasonTitleText.setText(reasonTitle);
            reasonItemsText.setText(reasonItems);
        }
    }

    @Override
    public final void setSubmitEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public final void showRegistrationComplete(GrabCompleteRegistrationResponse response) {
        GrabDriverProfile driverProfile = response.getGrabDriverProfile();

        // finish only marks this activity to close, so the completion screen is still started from
        // it below.
        finish();
        GrabCompletedRegistrationActivity_.intentBuilder(this)
                .setFirstName(driverProfile.getFirstName())
                .setLastName(driverProfile.getLastName())
                .setPhoneNumber(driverProfile.getPhone())
                .setServiceType(driverProfile.getServiceName())
                .start();
    }

    @Override
    public final void showMandatoryMissing() {
        super.showMessage(getString(R.string.declarations_not_accessible_error));
    }

    @Override
    public final void showDocumentItem(GrabDocumentListItem item) {
        // No provisional flag is passed, so the detail screen starts with hasPendingState false.
        GrabDocumentDetailActivity_
                .intentBuilder(this)
                .setAccessToken(accessToken)
                .setSection(item.getSection())
                .setDocumentTitle(item.getTitle())
                .start();
    }

    // Without rationale the user has to grant the permissions from the app settings.
    private static String permissionRationale(GrabDocumentListActivity activity) {
        // Checked when the dialog is built: with both permissions held only the rationale is
        // shown, otherwise the instruction is added on a new line.
        if (PermissionHelper.hasPermission(activity,
                new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
            return activity.getString(R.string.grab_upload_permission_rationale);
        }
        return activity.getString(R.string.grab_upload_permission_rationale) + "\n"
                + activity.getString(R.string.grab_upload_rationale_instruction);
    }

    private static String permissionButtonText(GrabDocumentListActivity activity) {
        // Matches permissionRationale: ok when both permissions are held, settings otherwise.
        if (PermissionHelper.hasPermission(activity,
                new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
            return activity.getString(R.string.ok);
        }
        return activity.getString(R.string.settings);
    }
}

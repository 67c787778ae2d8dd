/*
 * Shows the fields of one onboarding document in a RecyclerView and lets the user fill text,
 * dropdown, date, toggle and photo fields, with DocumentFieldPresenter handling loading,
 * validation, upload and submission. initView builds the presenter and a FieldAdapter wired to
 * listener callbacks. Each edit writes the new value into its GrabDocumentField and then asks the
 * presenter to validate adapter.fields again. A photo field is remembered in selectedField and
 * fieldKey before the camera (request 12) or gallery (request 11) is launched; the returned image
 * is read into bytes and uploaded, and the presenter's callbacks then update that same field.
 * fields and selectedField are wrapped in onPause and unwrapped in onCreate, so initView can show
 * the restored fields without loading them again.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SavedSpinnerDatePickerDialog;
import kudo.mobile.app.base.SpinnerDatePickerDialog;
import kudo.mobile.app.common.dialog.ItemPickerDialog;
import kudo.mobile.app.common.entity.PendingAction;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.util.BitmapUtils;
import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentField;
import kudo.mobile.app.entity.grab.GrabDriverProfile;
import kudo.mobile.app.ui.StringPickerDialog;
import kudo.mobile.app.ui.listener.ItemPickListener;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.common.util.PermissionHelper;

/**
 * The presenter reports back through the overridden OnboardingView methods below, which toggle
 * views, show messages or update single fields in the adapter.
 */
public class GrabDocumentDetailActivity extends KudoActivity
    implements OnboardingContract.OnboardingView {

  View loadingView;
  Button submitButton;
  RecyclerView recyclerView;

  /**
   * A value of "declarations" changes the submit button label in showFields; requestId is sent
   * with both loadFields and uploadPhoto.
   */
  String documentType;
  String requestId;
  String title;

  DocumentFieldPresenter presenter;
  PermissionHelper permissionHelper;

  FieldAdapter adapter;

  /**
   * Set when a photo field is tapped; showUploaded and setUploadLoading update this field, so it
   * must be set before an upload starts.
   */
  GrabDocumentField selectedField;
  /**
   * Field key passed to uploadPhoto, so the server stores the image under the field that was
   * tapped.
   */
  String fieldKey;
  /**
   * Both are set just before the camera is launched and read again in handleCameraResult, because
   * the camera writes to this file and returns no data of its own.
   */
  Uri photoUri;
  String photoPath;

  boolean hasPendingState = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Restores the values wrapped in onPause only when the activity is being recreated; a non-null
    // fields list later makes initView skip loadFields.
    if (savedInstanceState != null) {
      selectedField = Parcels.unwrap(savedSelectedField);
      fields = Parcels.unwrap(savedFields);
    }
  }

  List<GrabDocumentField> fields;
  Parcelable savedFields;
  Parcelable savedSelectedField;

  /**
   * Wrapping happens before super.onPause so the latest adapter list and the tapped photo field
   * are captured each time the screen leaves the foreground.
   */
  @Override protected void onPause() {
    savedSelectedField = Parcels.wrap(selectedField);
    savedFields = Parcels.wrap(fields);
    super.onPause();
  }

  void initView() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(title);

    // The presenter must exist before the adapter callbacks run, because every callback ends by
    // asking it to validate.
    presenter = new DocumentFieldPresenter(this,
        OnboardingRepository.getInstance(KudoMobileApplication_.cancelNotifications().getWalletApi()));

    // Despite the listener's name, this callback opens a string picker over the field's dropdown
    // items; a picked item goes into both the EditText and the field value, clears the error and
    // triggers validation again.
    adapter = new FieldAdapter(this, new DocumentFieldValidationListener() {
      @Override
      public void onFieldValidated(final GrabDocumentField field, final TextInputLayout layout) {
        // Showing a DialogFragment after the state is saved makes the FragmentManager throw, so
        // the picker is skipped in that case.
        if (!isStateSaved()) {
          StringPickerDialog dialog =
              StringPickerDialog.create(field.getTitle(), field.getDropdownItemList(),
                  new ItemPickListener() {
                    @Override public void onItemPicked(String item) {
                      EditText editText = layout.getEditText();
                      editText.setText(item);

                      field.setValue(item);
                      layout.setError(null);
                      editText.requestFocus();

                      presenter.validateFields(adapter.fields);
                    }
                  });
          dialog.show(getSupportFragmentManager(), "string_picker");
        }
      }
    }, new DocumentFieldErrorListener() {
      // Despite the listener's name, this callback opens a date picker bounded by the field's min
      // and max dates.
      @Override
      public void onFieldError(final GrabDocumentField fieldShow, final TextInputLayout layout) {
        Calendar date = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        String defaultDate = fieldShow.getValue();
        String minDateLimit = fieldShow.getGrabDateFieldValidation().getMinDate();
        String maxDateLimit = fieldShow.getGrabDateFieldValidation().getMaxDate();

        // An empty current value falls back to the field's default date; if both are empty the
        // picker opens on today.
        defaultDate = TextUtils.isEmpty(defaultDate) ? fieldShow.getDefaultDate() : defaultDate;

        // A value that cannot be parsed is logged and the picker stays on today rather than
        // failing.
        try {
          if (!TextUtils.isEmpty(defaultDate)) {
            date.setTime(DateUtil.parseDate(defaultDate, DateUtil.serverDatePattern));
          }
        } catch (ParseException e) {
          CrashReporter.logError(e);
        }

        try {
          // A null min or max Calendar is passed to the dialog when the field sets no limit on
          // that side.
          if (TextUtils.isEmpty(minDateLimit)) {
            minDate = null;
          } else {
            minDate.setTime(DateUtil.parseDate(minDateLimit, DateUtil.serverDatePattern));
          }

          if (TextUtils.isEmpty(maxDateLimit)) {
            maxDate = null;
          } else {
            maxDate.setTime(DateUtil.parseDate(maxDateLimit, DateUtil.serverDatePattern));
          }
        } catch (ParseException e) {
          CrashReporter.logError(e);
        }

        if (!isStateSaved()) {
          SavedSpinnerDatePickerDialog dialog =
              SavedSpinnerDatePickerDialog.newInstance(fieldShow.getTitle(), date, maxDate, minDate,
                  new SpinnerDatePickerDialog.DatePickerListener() {
                    @Override public void onDateChosen(int year, int month, int dayOfMonth) {
                      Calendar date = Calendar.getInstance();
                      // Calendar months are zero-based, so the month from the picker is used as
                      // is.
                      date.set(year, month, dayOfMonth);

                      EditText editText = layout.getEditText();
                      // The text box shows fullDatePattern while the stored value uses
                      // serverDatePattern, so the value sent to the server is independent of the
                      // display format.
                      editText.setText(DateUtil.formatDate(date.getTime(), DateUtil.fullDatePattern));
                      fieldShow.setValue(DateUtil.formatDate(date.getTime(), DateUtil.serverDatePattern));
                      layout.setError(null);

                      presenter.validateFields(adapter.fields);
                      editText.requestFocus();
                    }

                    @Override public void onCancel() {
                      // Cancelling only clears focus; the field value and error are left
                      // unchanged.
                      EditText editText = layout.getEditText();
                      editText.clearFocus();
                    }
                  });
          dialog.show(getSupportFragmentManager(), "date_picker");
        }
      }
    }, new DocumentFieldListener() {

      @Override public void onFieldSelected(GrabDocumentField field) {
        // Both are kept on the activity because the camera or gallery result arrives later in a
        // separate callback.
        selectedField = field;
        fieldKey = field.getField();

        List<PendingAction> pendingActions = new ArrayList<>();
        pendingActions.add(new PendingAction(getString(R.string.camera),
            R.drawable.ic_common_camera_alt_grey_600_24dp, new Runnable() {
          @Override public void run() {
            // Below Jelly Bean no runtime permission check is done
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && !PermissionHelper.requestPermissions(GrabDocumentDetailActivity.this, 90,
                new String[] { Manifest.permission.CAMERA })) {
              return;
            }

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
              File photoFile = null;
              try {
                // The second-resolution timestamp plus the random suffix from createTempFile keeps
                // each photo in its own file under the app's external pictures folder.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_";
                photoFile =
                    File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
              } catch (IOException ex) {
                // On failure photoFile stays null, so no camera intent is started after the error
                // is shown.
                showError(getString(R.string.failed_saved_image));
              }
              if (photoFile != null) {
                // The FileProvider authority here is the package name, so it has to match the
                // provider authority declared for the app.
                photoUri = FileProvider.getUriForFile(GrabDocumentDetailActivity.this,
                    getApplicationContext().getPackageName(), photoFile);
                photoPath = photoFile.getAbsolutePath();

                // Each app that can handle the capture intent gets read and write access to the
                // uri, so whichever camera app runs can write the image into the file.
                List<ResolveInfo> resInfoList = application.getPackageManager()
                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (resInfoList != null) {
                  for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    application.grantUriPermission(packageName, photoUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                  }
                }

                // With EXTRA_OUTPUT the camera writes the full image to photoUri, which
                // handleCameraResult then reads through photoUri and photoPath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                GrabDocumentDetailActivity.this.startActivityForResult(takePictureIntent, 12);
              }
            } else {
              showConfirmDialog(getString(R.string.oops),
                  getString(R.string.unresolved_intent_dialog_message), getString(R.string.ok),
                  "error_dialog_tag", null);
            }
          }
        }));

        pendingActions.add(new PendingAction(getString(R.string.gallery),
            R.drawable.ic_common_image_grey_600_24dp, new Runnable() {
          @Override public void run() {
            // Below Jelly Bean no runtime permission check is done
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && !PermissionHelper.requestPermissions(GrabDocumentDetailActivity.this, 91,
                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE })) {
              return;
            }

            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");

            // Here a missing handler is caught as ActivityNotFoundException, while the camera path
            // checks resolveActivity before starting.
            try {
              GrabDocumentDetailActivity.this.startActivityForResult(intent, 11);
            } catch (ActivityNotFoundException e) {
              showConfirmDialog(getString(R.string.oops),
                  getString(R.string.unresolved_intent_dialog_message), getString(R.string.ok),
                  "error_dialog_tag", null);
            }
          }
        }));

        final ItemPickerDialog itemPickerDialog =
            ItemPickerDialog.newInstance(getString(R.string.grab_image_picker_title),
                pendingActions);

        // Posting defers showing the dialog to a later message on the main thread instead of
        // showing it inside the adapter's click handling.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override public void run() {
            itemPickerDialog.show(getSupportFragmentManager(), "image_picker_dialog");
          }
        });
      }
    }, new RegistrationActionListener() {

      @Override public void onPrimaryAction() {
        // The submit button runs the same validation as the field edits; what follows is decided
        // by the presenter.
        presenter.validateFields(adapter.fields);
      }

      @Override public void onSecondaryAction() {
        showMessage(getString(R.string.image_error_upload_view));
      }
    }, new DocumentFieldInputListener() {
      @Override public void onFieldInput(GrabDocumentField field, TextInputLayout layout) {
        // Bounds are inclusive: with min 3 and max 5, "abc" to "abcde" are stored, "ab" gets the
        // range message with 3 and 5, and "" gets the required message.
        final String input = layout.getEditText().getText().toString();

        int minLength = field.getGrabTextFieldValidation().getMinLength();
        int maxLength = field.getGrabTextFieldValidation().getMaxLength();

        if (input.length() >= minLength && input.length() <= maxLength) {
          layout.setError(null);

          // The field value changes only when the input is within bounds, so an invalid entry
          // leaves the previous value in the field while submit is disabled.
          field.setValue(input);
          presenter.validateFields(adapter.fields);
        } else {
          if (input.length() == 0) {
            submitButton.setEnabled(false);
            layout.setError(getString(R.string.required_field));
          } else {
            submitButton.setEnabled(false);
            // When min equals max, for example 16 and 16, the single-length message is shown
            // instead of a range.
            if (minLength != maxLength) {
              layout.setError(getString(R.string.error_message_length_limit, minLength, maxLength));
            } else {
              layout.setError(getString(R.string.error_message_length_single_limit, minLength));
            }
          }
        }
      }
    }, new DocumentFieldToggleListener() {
      @Override public void onFieldToggled(GrabDocumentField field, boolean isChecked) {
        // An unchecked toggle stores an empty string, not "false", and only the declarations check
        // runs afterwards.
        field.setValue(isChecked ? "true" : "");
        presenter.validateDeclarations(adapter.fields);
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // Each callback shows the rationale, adding the instruction line and a settings button when
    // the permission is still not held, and a plain OK button once it is.
    permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
      @Override protected void onCameraPermission() {
        super.onCameraPermission();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          return;
        }

        permissionHelper.showSettingsDialog(GrabDocumentDetailActivity.this, 90,
            PermissionHelper.hasPermission(GrabDocumentDetailActivity.this,
                new String[] { Manifest.permission.CAMERA })
                ? getString(R.string.grab_upload_permission_rationale)
                : getString(R.string.grab_upload_permission_rationale) + "\n"
                    + getString(R.string.grab_upload_rationale_instruction),
            PermissionHelper.hasPermission(GrabDocumentDetailActivity.this,
                new String[] { Manifest.permission.CAMERA })
                ? getString(R.string.ok) : getString(R.string.settings),
            new String[] { Manifest.permission.CAMERA });
      }

      @Override protected void onStoragePermission() {
        super.onStoragePermission();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          return;
        }

        permissionHelper.showSettingsDialog(GrabDocumentDetailActivity.this, 91,
            PermissionHelper.hasPermission(GrabDocumentDetailActivity.this, new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE })
                ? getString(R.string.grab_upload_permission_rationale)
                : getString(R.string.grab_upload_permission_rationale) + "\n"
                    + getString(R.string.grab_upload_rationale_instruction),
            PermissionHelper.hasPermission(GrabDocumentDetailActivity.this, new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE }) ? getString(R.string.ok) : getString(
                R.string.settings), new String[] { Manifest.permission.READ_EXTERNAL_STORAGE });
      }
    });

    // A list restored in onCreate is shown directly with the loading view hidden; otherwise the
    // fields are fetched for this request and document type.
    if (fields == null) {
      presenter.loadFields(requestId, documentType);
    } else {
      setFieldsLoading(false);
      showFields(fields);
    }
  }

  void handleGalleryResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // The path is passed as null so readImageBytes works it out from the uri returned by the
      // picker.
      byte[] bytes = readImageBytes(data.getData(), null);
      if (bytes != null) {
        presenter.uploadPhoto(requestId, fieldKey, bytes);
      }
    }
  }

  void handleCameraResult(int resultCode) {
    if (resultCode == RESULT_OK) {
      byte[] bytes = readImageBytes(photoUri, photoPath);
      if (bytes != null) {
        presenter.uploadPhoto(requestId, fieldKey, bytes);
      }
    }
  }

  /**
   * On Nougat and later the image is decoded through its uri and compressed at quality 75; on
   * older versions it is decoded as a sampled bitmap from a file path at quality 100. A null
   * return means the user has already been shown an error.
   */
  private byte[] readImageBytes(Uri uri, String path) {

    boolean isNougatOrLater = DeviceInfo.isNougatOrLater();

    if (path == null) {
      path =
          isNougatOrLater ? uri.getPath() : BitmapUtils.getRealPathFromUri(application, uri);
    }

    byte[] bytes = null;

    if (DeviceInfo.isNougatOrLater()) {
      // Decode through the content uri
      Bitmap bitmap;

      try {
        bitmap = BitmapUtils.decodeUri(application, uri.toString());
        bytes = BitmapUtils.compressToBytes(bitmap, 75);
      } catch (FileNotFoundException e) {
        // A uri that cannot be opened shows the upload error and returns at once.
        showMessage(getString(R.string.image_error_upload));
        return null;
      }
    } else { // below Android N, decode from the file path
      // When no file path is found on older versions, bytes stays null and the shared check below
      // shows the error.
      if (path != null) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path);
        bytes = BitmapUtils.compressToBytes(bitmap, 100);
      }
    }

    if (bytes == null) {
      showMessage(getString(R.string.image_error_upload));
      return null;
    }

    return bytes;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The home button goes back, but super is still called with the item.
    if (item.getItemId() == android.R.id.home) onBackPressed();

    return super.onOptionsItemSelected(item);
  }

  @Override public void setFieldsLoading(boolean loading) {
    // The loading view and the content views are always toggled as a pair, so only one of them is
    // visible at a time.
    loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    submitButton.setVisibility(loading ? View.GONE : View.VISIBLE);
  }

  @Override public void showFields(List<GrabDocumentField> fields) {
    // For the declarations document the submit button uses the agreement label instead of its
    // default text.
    if (TextUtils.equals(documentType, "declarations")) {
      submitButton.setText(getString(R.string.setuju));
    }

    // Keeping the list lets onPause wrap it for restoring the screen later.
    this.fields = fields;
    adapter.setFields(fields);
  }

  @Override public void showError(String message) {
    if (!isStateSaved()) {
      // An empty message from the presenter falls back to the generic error text.
      message = TextUtils.isEmpty(message) ? getString(R.string.generic_error_message) : message;
      showMessage(message);
    }
  }

  @Override public void showRetry() {
    if (!isStateSaved()) {
      showMessage(getString(R.string.no_internet_access));
    }
  }

  @Override public void showCancelled() {
    if (!isStateSaved()) {
      showMessage(getString(R.string.connection_timeout_message));
    }
  }

  @Override public void setSubmitEnabled(boolean enabled) {
    submitButton.setEnabled(enabled);
  }

  @Override public void showSubmitSuccess() {
    finish();
  }

  @Override public void setSubmitLoading(boolean visible) {
    if (visible) {
      showLoading(getString(R.string.please_wait));
    } else {
      // Hiding the submit loading calls refreshView instead of only dismissing the indicator.
      refreshView();
    }
  }

  @Override public void showUploaded(String uuid) {
    // 0: not uploading
    selectedField.setPhotoUploadingStatus(0);
    // The field's value becomes the uuid the server returned, and the adapter redraws only the row
    // at the field's stored position.
    selectedField.setValue(uuid);

    adapter.updateField(selectedField.getPosition(), selectedField);
  }

  @Override public void setUploadLoading(boolean uploading) {
    // 1: uploading, 2: failed
    selectedField.setPhotoUploadingStatus(uploading ? 1 : 2);
    adapter.updateField(selectedField.getPosition(), selectedField);
  }

  @Override
  public void showRegistrationComplete(GrabCompleteRegistrationResponse registerResponse) {

    // finish only marks this screen to close, so starting the completion screen afterwards still
    // works, and back from there does not return here.
    GrabDriverProfile grabDriverProfile = registerResponse.getGrabDriverProfile();
    finish();
    GrabCompletedRegistrationActivity_.intentBuilder(this)
        .setFirstName(grabDriverProfile.getFirstName())
        .setLastName(grabDriverProfile.getLastName())
        .setPhoneNumber(grabDriverProfile.getPhone())
        .setServiceType(grabDriverProfile.getServiceName())
        .start();

  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result lets permissionHelper call back onCameraPermission or
    // onStoragePermission set up in initView.
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}

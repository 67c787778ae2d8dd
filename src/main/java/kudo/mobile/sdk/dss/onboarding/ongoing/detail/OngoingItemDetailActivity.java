/*
 * Shows one section of an ongoing submission as a list of editable fields and returns the updated
 * section to the caller once it is submitted. onCreate reads the section, submission id, label and
 * field list that receiveArguments sets, so those must be in place by the time super.onCreate
 * returns. onCreate then hands them to the view model and a FieldAdapter, and observes view-model
 * live data: the field-value map gates the submit button, clicked fields open dropdowns or the
 * image picker, and resource results drive loading, snackbars, retries and finishing. Photos from
 * the custom camera or the gallery come back through onActivityResult, are turned into JPEG bytes
 * and passed to the view model. The selected field survives recreation through the saved-instance
 * bundle.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import org.parceler.Parcels;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.base.DssBaseActivity;
import kudo.mobile.sdk.dss.databinding.SectionsBinding;
import kudo.mobile.sdk.dss.entity.ActionMenuItem;
import kudo.mobile.sdk.dss.entity.ImageUrlResponse;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.entity.ongoing.OptionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.ValidationConditionsItem;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;
import kudo.mobile.sdk.dss.ui.ActionMenuDialogFragment;
import kudo.mobile.sdk.dss.ui.ListDialogFragment;
import kudo.mobile.sdk.dss.ui.camera.CapturedPhotoHolder;
import kudo.mobile.sdk.dss.ui.camera.CustomCameraActivity;
import kudo.mobile.sdk.dss.util.BitmapUtils;
import kudo.mobile.sdk.dss.util.PermissionHelper;
import kudo.mobile.sdk.dss.util.PlatformUtils;

/**
 * Activity for one section's fields, bound to the sections layout through DssBaseActivity and
 * receiving its section through ArgumentsReceiver.
 */
public class OngoingItemDetailActivity
        extends DssBaseActivity<SectionsBinding, OngoingItemDetailViewModel>
        implements ArgumentsReceiver {

    /**
     * Request code matched in onActivityResult to read the photo left by the custom camera.
     */
    private static final int REQ_CODE_CAMERA = 20;
    /**
     * Request code matched in onActivityResult to read the image URI returned by the gallery pick
     * intent.
     */
    private static final int REQ_CODE_GALLERY = 21;
    /**
     * Request code passed to the permission dialog shown when the helper reports a denial.
     */
    private static final int WRITE_EXTERNAL_REQUEST_CODE = 90;
    /**
     * Request code used both when asking for storage read permission before the gallery opens and
     * when the helper asks to retry.
     */
    private static final int READ_EXTERNAL_REQUEST_CODE = 91;
    /**
     * Built at the end of onCreate; its callbacks refer back to this field, so they only work
     * after that assignment.
     */
    PermissionHelper permissionRequester;
    private String submissionId;
    private String sectionLabel;
    /**
     * Section unwrapped from the launch extras; the view model and the binding both receive this
     * same instance.
     */
    private SectionsItem section;
    /**
     * Fields of the section left after unsupported types are removed; shared by the adapter and by
     * the dependency check behind the submit button.
     */
    private ArrayList<FieldItem> fields;

    FieldAdapter adapter;

    /**
     * Handed unchanged to the adapter as its field cache.
     */
    DssSharedPrefs fieldCache;

    /**
     * Main-looper handler used to post the file write of a captured photo.
     */
    Handler mainHandler;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any observer or result callback can post to it.
        mainHandler = new Handler(Looper.getMainLooper());

        setActionBarTitle(sectionLabel);

        // The view model gets the submission id and section before any observer is attached, so
        // its live data already refers to this section.
        getViewModel().setSection(submissionId, section);
        getBinding().setSectionsItem(section);

        // set live data and observer to field value map
        getViewModel().getFieldValues()
                .observe(this, this::updateSubmitEnabled);

        // The adapter gets the same live value map that the submit observer watches, so each edit
        // in a row re-runs updateSubmitEnabled.
        adapter = new FieldAdapter(fields, getViewModel().getFieldValues(), getViewModel(), fieldCache);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);

        // retrieve selected field for when the activity is restored
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState; when it is absent, no
            // field is restored.
            Parcelable parcelable = savedInstanceState.getParcelable("LAST_SELECTED_FIELD_ITEM");
            if (parcelable != null) {
                final FieldItem selectedField = Parcels.unwrap(parcelable);
                // Restores the field that was being edited, so a photo or option result that
                // arrives after recreation still has a target field.
                getViewModel().setSelectedField(selectedField);
            }
        }

        // image picker event listener
        getViewModel().getFieldPicked().observe(this, this::showImagePicker);

        // image event listener
        getViewModel().getImageResult().observe(this, this::handleImageResult);

        // field event listener
        getViewModel().getFieldChanged().observe(this, this::openFieldInput);

        // request fields event listener
        getViewModel().getOptionsResult().observe(this, this::handleFieldsResult);

        // url open event listener
        getViewModel().getToastMessage().observe(this, this::openUrl);

        // submit update event listener
        getViewModel().getSectionResult().observe(this, this::handleSubmitResult);

        // On denial, a dialog is shown for the camera permission; on retry, for storage read. In
        // each case, if a rationale should be shown, the dialog has only the rationale text and an
        // OK button. Otherwise the settings hint is added and the button opens settings.
        permissionRequester = new PermissionHelper(
            new PermissionHelper.PermissionCallback() {
                @Override protected final void onPermissionDenied() {
                    super.onPermissionDenied();

                    // Runtime dialogs are only shown from Jelly Bean on; older versions skip them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        permissionRequester.showPermissionDialog(
                            OngoingItemDetailActivity.this,
                            WRITE_EXTERNAL_REQUEST_CODE, PermissionHelper.shouldShowRationale(
                                OngoingItemDetailActivity.this,
                                    new String[]{Manifest.permission.CAMERA})
                                    ? getString(DssResources.DssStrings.permissionRationale)
                                    : getString(DssResources.DssStrings.permissionRationale) + "\n" +
                                            getString(DssResources.DssStrings.permissionSettingsHint),
                            PermissionHelper.shouldShowRationale(OngoingItemDetailActivity.this,
                                new String[]{Manifest.permission.CAMERA})
                                ? getString(DssResources.DssStrings.ok)
                                : getString(DssResources.DssStrings.openSettings),
                            new String[]{Manifest.permission.CAMERA});
                    }
                }

                // Granting needs no extra step here; the user repeats the picker action.
                @Override protected final void onPermissionGranted() {
                    super.onPermissionGranted();
                }

                @Override protected final void onRequestRetry() {
                    super.onRequestRetry();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        permissionRequester.showPermissionDialog(
                            OngoingItemDetailActivity.this,
                            READ_EXTERNAL_REQUEST_CODE, PermissionHelper.shouldShowRationale(
                                OngoingItemDetailActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                    ? getString(DssResources.DssStrings.permissionRationale)
                                    : getString(DssResources.DssStrings.permissionRationale) + "\n" +
                                            getString(DssResources.DssStrings.permissionSettingsHint),
                            PermissionHelper.shouldShowRationale(OngoingItemDetailActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                ? getString(DssResources.DssStrings.ok)
                                : getString(DssResources.DssStrings.openSettings),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    }
                }
            });
    }

    /**
     * verify that the field value map isn't empty,
     * and that every empty key or value belongs to a field
     * that is hidden by its dependency
     *
     * @param fieldMap current live data map of ids and values
     */
    private void updateSubmitEnabled(Map fieldMap) {
        // Starts undecided; every path below assigns it before the button is updated.
        boolean enabled;
        // An empty map disables submit, because no field has been filled yet.
        if (!fieldMap.isEmpty()) {
            enabled = true;
            // Scans every entry and stops at the first one that blocks submit, for example
            // {name:"A", spouse:""}, where the empty spouse value makes checkIfShowDependency
            // decide.
            for (Object o : fieldMap.entrySet()) {
                Map.Entry pair = (Map.Entry) o;
                // Keys and values are cast to String, so each value must be a non-null String;
                // entries whose key and value are both non-empty leave enabled as it is.
                if (((String) pair.getKey()).isEmpty() || ((String) pair.getValue()).isEmpty()) {
                    enabled = checkIfShowDependency(pair);
                }

                if (!enabled)
                    break;
            }
        } else {
            enabled = false;
        }
        getBinding().button.setEnabled(enabled);
    }

    /**
     * check whether the field of the given entry is hidden
     * by a validation condition on another field's value;
     * the first condition whose dependency is present decides
     *
     * @param entryPair current pair where first is key,
     *                  second is object
     */
    private boolean checkIfShowDependency(Map.Entry entryPair) {
        // The entry key is matched against field names, so the map is keyed by
        // FieldItem.getName().
        String key = (String) entryPair.getKey();

        for (FieldItem field : fields) {
            if (key.equals(field.getName())
                    && !field.getValidationConditions().isEmpty()) {
                for (ValidationConditionsItem condition : field.getValidationConditions()) {
                    // Condition field names are dotted, and the part after the first dot names the
                    // dependency; "fields.status" gives "status". A name without a dot would throw
                    // ArrayIndexOutOfBoundsException.
                    String dependencyName = condition.getField().split(Pattern.quote("."))[1];
                    String value = condition.getValue();
                    String operator = condition.getOperator();
                    // The dependency value comes from the current live map, not from the FieldItem
                    // objects.
                    for (Object map : getViewModel().getFieldValues().getValue().entrySet()) {
                        Map.Entry entry = (Map.Entry) map;
                        if (dependencyName.equals(entry.getKey())) {
                            // Example: value "married" with operator "eq". If status is currently
                            // "married", this returns false, so the field counts as shown and its
                            // empty value blocks submit; any other status returns true. Every
                            // operator other than "eq" inverts this test.
                            if ("eq".equals(operator)) {
                                return !value.equals(entry.getValue());
                            }
                            return value.equals(entry.getValue());
                        }
                    }
                }
            }
        }

        // Reached when the key matches no field, the field has no conditions, or none of its
        // dependencies are in the map; the empty entry then blocks submit.
        return false;
    }

    /**
     * multiple events can be handled here,
     * based on the resource's state
     *
     * @param imageResource resource data
     */
    private void handleImageResult(Resource<ImageUrlResponse> imageResource) {
        // Only SUCCESS and ERROR are handled; any other status, such as loading, changes nothing
        // on screen.
        switch (imageResource.status) {
            case SUCCESS: {
                ImageUrlResponse response = imageResource.data;
                // The adapter places the returned image URL on the matching field row.
                adapter.updateImage(response);
                break;
            }
            case ERROR: {
                // The snackbar action calls onImageRetry, which asks the view model to reload the
                // image.
                showSnackbarWithAction(getString(DssResources.DssStrings.imageError),
                        getString(DssResources.DssStrings.retry),
                        this::onImageRetry);
                break;
            }
        }
    }

    /**
     * retry image request onClick
     *
     * @param view view
     */
    private void onImageRetry(View view) {
        getViewModel().reloadImage();
    }

    /**
     * on field click, check field type, then execute respective action
     *
     * @param selectedFieldItem currently selected field
     */
    private void openFieldInput(FieldItem selectedFieldItem) {
        // A plain select always opens its dropdown from the options already on the field. Other
        // field types do nothing here.
        if ("select".equals(selectedFieldItem.getType())) {
            showDropdown(selectedFieldItem);
        } else if ("bank_select".equals(selectedFieldItem.getType())) {
            // Bank options load lazily: the first click requests them, and handleFieldsResult
            // stores them and publishes the field; later clicks open the dropdown directly.
            if (selectedFieldItem.getFieldOptions().getOptions() == null) {
                getViewModel().requestOptions();
            } else {
                showDropdown(selectedFieldItem);
            }
        }
    }

    /**
     * multiple events can be handled here,
     * based on the resource's state
     *
     * @param fieldsResult resource data
     */
    private void handleFieldsResult(Resource<List<OptionsItem>> fieldsResult) {
        // Resource states drive the loading overlay; each terminal state hides it before acting.
        switch (fieldsResult.status) {
            case SUCCESS: {
                hideLoading();
                // Options are stored before publishField is called, so whatever reacts to the
                // publish sees the loaded options.
                getViewModel().setFieldOptions(fieldsResult.data);
                getViewModel().publishField();
                break;
            }
            case LOADING: {
                showLoading();
                break;
            }
            case ERROR: {
                hideLoading();
                // The server message is shown as is; retry repeats the same options request.
                showSnackbarWithAction(fieldsResult.message,
                        getString(DssResources.DssStrings.retry),
                        this::onFieldsRetry);
                break;
            }
        }
    }

    /**
     * retry field request onClick
     *
     * @param view view
     */
    private void onFieldsRetry(View view) {
        getViewModel().requestOptions();
    }

    /**
     * open url in independent activity
     *
     * @param url active url
     */
    private void openUrl(String url) {
        // A plain ACTION_VIEW intent lets the system choose which app handles the parsed URL.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * multiple events can be handled here,
     * based on the resource's state
     *
     * @param fieldPickResult resource data
     */
    private void handleSubmitResult(Resource<SectionsItem> fieldPickResult) {
        // SUCCESS returns the updated section to the launching screen, LOADING shows a labelled
        // overlay, and ERROR offers a retry that resubmits the section.
        switch (fieldPickResult.status) {
            case SUCCESS: {
                hideLoading();
                Intent returnIntent = new Intent();
                // The caller reads the Parceler-wrapped section under "extra_ongoing_detail"
                // together with RESULT_OK.
                returnIntent.putExtra("extra_ongoing_detail",
                        Parcels.wrap(fieldPickResult.data));
                setResult(Activity.RESULT_OK, returnIntent);
                // Finishing right after setResult delivers the result to the launching activity.
                finish();
                break;
            }
            case LOADING: {
                showLoadingWithMessage(getString(DssResources.DssStrings.submitLoading));
                break;
            }
            case ERROR: {
                hideLoading();
                showSnackbarWithAction(fieldPickResult.message,
                        getString(DssResources.DssStrings.retry),
                        this::onSubmitRetry);
                break;
            }
        }
    }

    /**
     * retry section submit onClick
     *
     * @param view view
     */
    private void onSubmitRetry(View view) {
        getViewModel().requestSection();
    }

    /**
     * Saves only the selected field; everything else is rebuilt from the launch arguments on
     * recreation.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        // persist the selected field if this activity is recreated
        final FieldItem last = getViewModel().getSelectedField();
        if (last != null) {
            // Parceler wrapping mirrors the Parcels.unwrap call in onCreate under the same key.
            outState.putParcelable("LAST_SELECTED_FIELD_ITEM", Parcels.wrap(last));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Tells the base binding setup which layout variable receives the view model.
     */
    @Override public final int getBindingVariable() {
        return BR.viewModel;
    }

    @Override public final int getLayoutId() {
        return DssResources.Layouts.sections;
    }

    @Override public final void receiveArguments(Bundle extras) {
        // The section must arrive Parceler-wrapped under "extra_field_data"; a missing extra would
        // leave section null and fail at getLabel.
        final Parcelable parcelable = extras.getParcelable("extra_field_data");
        section = Parcels.unwrap(parcelable);
        submissionId = extras.getString("extra_submission_id");
        sectionLabel = section.getLabel();
        ArrayList<FieldItem> fieldItems = section.getFields();
        // take out the field types we haven't implemented yet
        for (Iterator<FieldItem> iterator = fieldItems.iterator(); iterator.hasNext(); ) {
            FieldItem field = iterator.next();
            if (!Arrays.asList(FieldItem.FIELD_TYPES).contains(field.getType()))
                iterator.remove();
        }
        // fields and the list held by section are the same object after filtering.
        fields = fieldItems;
    }

    /**
     * The toolbar home button acts like back; super still receives the item afterwards.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera activity does not return bytes in the intent; they are read from
            // CapturedPhotoHolder instead.
            case REQ_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    final byte[] originBytes = CapturedPhotoHolder.getPhotoData();
                    if (originBytes != null) {
                        final Runnable runnable;
                        if (originBytes != null) {
                            // The disk write is posted to run after this callback returns, while
                            // the bytes go to the view model at once.
                            runnable = () -> saveImageToFile(originBytes);
                            mainHandler.post(runnable);
                        }

                        getViewModel().setImage(originBytes);
                    }
                }
                break;
            case REQ_CODE_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // Both reading paths show their own error message, so a null result only needs
                    // to be skipped here.
                    final byte[] imageBytes = readImageBytes(data.getData());
                    if (imageBytes != null) {
                        getViewModel().setImage(imageBytes);
                    }
                }
                break;
        }
    }

    /**
     * Writes the captured photo to one fixed file name in the app's private files directory, so
     * each capture replaces the previous one.
     */
    private void saveImageToFile(byte[] imageBytes) {
        FileOutputStream fileOutputStream = null;
        String imagesDirectory;
        String imageFileName = "image_capture";
        String imageFileExt = ".jpg";

        try {
            imagesDirectory =
                    new File(getFilesDir(), imageFileName + imageFileExt).getPath();
            fileOutputStream = new FileOutputStream(imagesDirectory);
            fileOutputStream.write(imageBytes);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            // Write failures are caught here and do not stop the flow; the view model already has
            // the bytes.
            new StringBuilder("DssSDK Image FileNotFoundException ").append(e.getMessage());
        } catch (IOException e) {
            new StringBuilder("DssSDK Image IOException ").append(e.getMessage());
        } finally {
            // The stream is closed in finally whether the write succeeded or not.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private byte[] readImageBytes(Uri data) {
        String imagePath;
        // On old APIs the URI path is used directly; newer ones look up the file path in the media
        // DATA column.
        if (PlatformUtils.isOldApi()) {
            imagePath = data.getPath();
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            CursorLoader cursorLoader = new CursorLoader(this, data, proj, null, null, null);
            // loadInBackground runs the query synchronously on the calling thread and returns the
            // cursor directly.
            Cursor cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A missing DATA column or an empty cursor leaves the path null, which later
                    // gives the image error.
                    imagePath = column_index >= 0 && cursor.moveToFirst()
                            ? cursor.getString(column_index) : null;
                } finally {
                    cursor.close();
                }
            } else {
                // Without a cursor, the URI path is used as the file path.
                imagePath = data.getPath();
            }
        }

        byte[] imageBytes = null;
        // Old APIs decode from the content stream in two passes: first bounds only, then the real
        // decode.
        if (PlatformUtils.isOldApi()) {
            InputStream is = null;
            InputStream imageStream = null;
            try {
                Uri galleryUrl = Uri.parse(data.toString());
                is = getContentResolver().openInputStream(galleryUrl);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding reads the image size without allocating pixels, so the
                // sample size can be chosen first.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                int sampleSize = BitmapUtils.calculateInSampleSize(options);
                options.inJustDecodeBounds = false;
                // A sample size of 2 decodes at half width and half height, a quarter of the
                // pixels.
                options.inSampleSize = sampleSize;
                // The first stream was consumed by the bounds pass, so the same URI is opened
                // again for the real decode.
                imageStream = getContentResolver().openInputStream(galleryUrl);
                // On this path the image is re-encoded as JPEG at quality 75.
                imageBytes = BitmapUtils.compressToJpeg(BitmapFactory.decodeStream(
                        imageStream, null, options), 75);
            } catch (FileNotFoundException e) {
                showMessage(getString(DssResources.DssStrings.imageError));
                // Returns early so the error message is shown once, not again by the null check
                // below.
                return null;
            } finally {
                closeQuietly(is);
                closeQuietly(imageStream);
            }
        } else if (imagePath != null) {
            // Newer APIs decode a sampled bitmap from the file path and re-encode it at quality
            // 100.
            imageBytes =
                    BitmapUtils.compressToJpeg(BitmapUtils.decodeSampledBitmap(imagePath), 100);
        }

        // Every path that ends without bytes reports the same image error message.
        if (imageBytes == null) {
            showMessage(getString(DssResources.DssStrings.imageError));
        }
        return imageBytes;
    }

    /**
     * Closes a stream that may be null, ignoring close errors; the old-API path uses it for both
     * streams in its finally block.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    // activity related methods ends here

    private void showDropdown(FieldItem fieldData) {
        // Each option becomes a label and value pair; the dialog displays labels, and the chosen
        // item is passed to setFieldValue.
        List<Pair<String, String>> items = new ArrayList<>();
        // Options must already be loaded; bank_select fields get here only after their request
        // succeeds.
        for (OptionsItem option : fieldData.getFieldOptions().getOptions()) {
            items.add(new Pair(option.getLabel(), option.getValue()));
        }

        ListDialogFragment fragment = ListDialogFragment.newInstance(fieldData.getLabel(),
                items, oItem -> setFieldValue(fieldData, oItem));

        // The fragment manager tag identifies this dropdown dialog.
        fragment.show(getSupportFragmentManager(), "tag_dropdown_select");
    }

    private void setFieldValue(FieldItem fieldData, Object o) {
        // The picked item is stored through toString on the same FieldItem object the adapter
        // holds.
        fieldData.setValue(o.toString());
        // The adapter refreshes that field's row with the new value.
        adapter.updateField(fieldData);
    }

    /**
     * Builds a two-item action menu: camera and gallery.
     */
    private void showImagePicker(Boolean isDocumentPhoto) {
        final List<ActionMenuItem> actionMenuItems = new ArrayList<>();

        actionMenuItems.add(new ActionMenuItem(getString(DssResources.DssStrings.takePhoto),
            DssResources.Drawables.icCamera, new Runnable() {
                @Override public final void run() {
                    Intent intent = new Intent(OngoingItemDetailActivity.this,
                            CustomCameraActivity.class);
                    // Extras read by CustomCameraActivity: the overlay drawable and whether the
                    // camera switch is shown.
                    intent.putExtra("placeHolder", DssResources.Drawables.cameraPlaceholder);
                    intent.putExtra("showSwitch", true);
                    // The photo comes back through onActivityResult under REQ_CODE_CAMERA.
                    startActivityForResult(intent, REQ_CODE_CAMERA);
                }
            }));
        actionMenuItems.add(new ActionMenuItem(getString(DssResources.DssStrings.chooseFromGallery),
            DssResources.Drawables.icGallery, new Runnable() {
                @Override public final void run() {
                    // storage permission is only requested from Jelly Bean on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                            && !PermissionHelper.checkAndRequestPermissions(
                        OngoingItemDetailActivity.this, READ_EXTERNAL_REQUEST_CODE,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) return;

                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    try {
                        startActivityForResult(intent, REQ_CODE_GALLERY);
                    } catch (ActivityNotFoundException e) {
                        // Without any app that handles the pick intent, a snackbar is shown
                        // instead of crashing.
                        showSnackbar(getString(DssResources.DssStrings.noGalleryApp),
                                getString(DssResources.DssStrings.ok));
                    }
                }
            }));
        final ActionMenuDialogFragment dialog =
            ActionMenuDialogFragment.newInstance(getString(DssResources.DssStrings.imagePickerTitle),
                actionMenuItems);
        // Showing is posted to the main looper so it runs after the current live-data callback
        // returns, not inside it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public final void run() {
                dialog.show(getSupportFragmentManager(), "image_picker_dialog_tag");
            }
        });
    }

}

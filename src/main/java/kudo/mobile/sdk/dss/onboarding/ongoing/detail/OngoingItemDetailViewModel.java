/*
 * Holds one form section's editing state and turns UI events into repository calls. Each request
 * is a MutableLiveData trigger that a switchMap turns into a call: imageSourceEvent into an upload
 * or URL lookup, optionsRequest into the bank options, sectionRequest into submitting every value
 * in fieldValues. selectedField holds the field that a dialog, gallery or image action applies to,
 * so it must be set before setImage, setFieldOptions or publishField. setSection must run before
 * any field is bound, because it installs the value map and gives the uploader its section.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.entity.ImageUrlResponse;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.entity.ongoing.OptionsItem;
import kudo.mobile.sdk.dss.entity.ongoing.SectionUpdateItem;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;
import kudo.mobile.sdk.dss.repository.DssRepository;

public class OngoingItemDetailViewModel extends BaseViewModel implements FieldActionListener {

  private DssRepository repository;
  private LiveData<Resource<ImageUrlResponse>> imageResult;
  private MutableLiveData<Map<String, String>> fieldValues;
  private MutableLiveData<Boolean> fieldPicked;
  private MutableLiveData<ImageSource> imageSourceEvent;
  private MutableLiveData<FieldItem> fieldChanged;
  private LiveData<Resource<List<OptionsItem>>> optionsResult;
  private MutableLiveData<Boolean> optionsRequest;
  private MutableLiveData<String> toastMessage;
  private LiveData<Resource<SectionsItem>> sectionResult;
  private MutableLiveData<Boolean> sectionRequest;
  private String sectionId;
  private SectionsItem section;
  private FieldItem selectedField;
  /**
   * These bytes are used by the PathInternal upload. setImage stores them before firing the event
   * that reads them.
   */
  private byte[] imageBytes;

  public OngoingItemDetailViewModel(DssRepository repository, ImageUploadRepository imageUploader) {
    fieldValues = new MutableLiveData<>();
    imageSourceEvent = new MutableLiveData<>();
    fieldPicked = new MutableLiveData<>();
    fieldChanged = new MutableLiveData<>();
    optionsRequest = new MutableLiveData<>();
    sectionRequest = new MutableLiveData<>();
    toastMessage = new MutableLiveData<>();
    this.imageUploader = imageUploader;
    this.repository = repository;
    // switchMap calls loadImage for each value set on imageSourceEvent, so each setImage, gallery
    // request or reloadImage starts a new request.
    imageResult = Transformations.switchMap(imageSourceEvent, this::loadImage);
    optionsResult = Transformations.switchMap(optionsRequest, this::loadOptions);
    sectionResult = Transformations.switchMap(sectionRequest, this::submitSection);
  }

  private ImageUploadRepository imageUploader;

  public final MutableLiveData<Map<String, String>> getFieldValues() {
    return fieldValues;
  }

  public final void setSection(String sectionId, SectionsItem section) {
    this.sectionId = sectionId;
    this.section = section;
    imageUploader.setSection(sectionId, section);
    // A LinkedHashMap keeps fields in the order their holders first wrote them, which is the order
    // mappingObject submits. Calling setSection again drops every value gathered so far.
    fieldValues.setValue(new LinkedHashMap<>(section.getFields().size()));
  }

  @Override
  public final void onDialogRequested(FieldItem field) {
    selectedField = field;
    // fieldPicked only signals the request; the observer reads the field through getSelectedField.
    fieldPicked.setValue(true);
  }

  @Override
  public final void onGalleryRequested(FieldItem field) {
    selectedField = field;
    // PathExternal looks up the URL for the path the field already holds as its value, instead of
    // uploading.
    imageSourceEvent.setValue(ImageSource.PathExternal);
  }

  public final MutableLiveData<Boolean> getFieldPicked() {
    return fieldPicked;
  }

  public final MutableLiveData<FieldItem> getFieldChanged() {
    return fieldChanged;
  }

  public final void setImage(byte[] imageBytes) {
    this.imageBytes = imageBytes;
    imageSourceEvent.setValue(ImageSource.PathInternal);
  }

  public final void reloadImage() {
    // Setting the last source again repeats the last upload or lookup, using the current
    // selectedField and imageBytes.
    imageSourceEvent.setValue(imageSourceEvent.getValue());
  }

  public final void publishField() {
    fieldChanged.setValue(selectedField);
  }

  public final LiveData<Resource<ImageUrlResponse>> getImageResult() {
    return imageResult;
  }

  @Override
  public final void onFieldChanged(FieldItem item) {
    selectedField = item;
    publishField();
  }

  final FieldItem getSelectedField() {
    return selectedField;
  }

  final void setSelectedField(FieldItem selectedField) {
    this.selectedField = selectedField;
  }

  @Override
  public final void onTextChanged(String url) {
    // Link taps from CheckboxViewHolder arrive here, and the URL is sent out as the toast message.
    toastMessage.setValue(url);
  }

  public final MutableLiveData<String> getToastMessage() {
    return toastMessage;
  }

  private LiveData loadImage(ImageSource source) {
    switch (source) {
      case PathInternal:
        // Both branches return the uploader's one shared result LiveData, so the switchMap output
        // stays on a single source.
        return imageUploader.uploadImage(selectedField.getName(), imageBytes);
      case PathExternal:
        return imageUploader.getImageUrl(selectedField.getValue(), selectedField.getName());
    }
    return null;
  }

  private LiveData loadOptions(Boolean input) {
    // The Boolean trigger is ignored, so any setValue on optionsRequest fetches the options again;
    // submitSection treats sectionRequest the same way.
    return repository.getBankOptions();
  }

  private LiveData submitSection(Boolean input) {
    return repository.postUploadSection(sectionId, section.getOwnerType(), section.getOwnerIdD(),
        section.getName(), mappingObject());
  }

  public final LiveData<Resource<List<OptionsItem>>> getOptionsResult() {
    return optionsResult;
  }

  public final void requestOptions() {
    optionsRequest.setValue(true);
  }

  public final void setFieldOptions(List<OptionsItem> options) {
    selectedField.getFieldOptions().setOptions(options);
  }

  public final LiveData<Resource<SectionsItem>> getSectionResult() {
    return sectionResult;
  }

  public final void requestSection() {
    sectionRequest.setValue(true);
  }

  private List<SectionUpdateItem> mappingObject() {
    // Builds one SectionUpdateItem per map entry, name then value, in map order. For example, {"a"
    // to "1", "b" to ""} gives two items, and the empty value is included.
    List<SectionUpdateItem> list = new ArrayList<>();
    for (Map.Entry<String, String> fields : fieldValues.getValue().entrySet()) {
      list.add(new SectionUpdateItem(fields.getKey(), fields.getValue()));
    }
    return list;
  }

  /**
   * Tells loadImage whether to upload fresh bytes or fetch the URL of an already stored path.
   */
  private enum ImageSource {
    PathInternal,
    PathExternal
  }
}

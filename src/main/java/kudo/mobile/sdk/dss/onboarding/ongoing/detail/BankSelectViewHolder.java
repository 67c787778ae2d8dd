/*
 * Shows a chosen option's label in a text field for "select" and "bank_select" fields. The
 * "bank_select" type first takes its option list from a JSON array cached in DssSharedPrefs.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import kudo.mobile.sdk.dss.databinding.TextFieldBinding;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.entity.ongoing.OptionsItem;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

public final class BankSelectViewHolder extends FieldViewHolder<TextFieldBinding> {

  FieldActionListener listener;

  DssSharedPrefs resourceProvider;

  public BankSelectViewHolder(TextFieldBinding binding, DssSharedPrefs resourceProvider,
      MutableLiveData<Map<String, String>> fieldValues, FieldActionListener listener) {
    super(binding, fieldValues);
    this.listener = listener;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public final void bind(FieldItem field) {
    super.bind(field);
    binding.setViewModel(listener);
    binding.setFieldItem(field);
    binding.inputLayout.setHint(field.getLabel());

    // Only "bank_select" swaps the field's options for the list cached under "listOptionsItem". A
    // plain "select" keeps the options the field already carries.
    if ("bank_select".equals(field.getType())) {
      String json = resourceProvider.getString("listOptionsItem");
      List<OptionsItem> options =
          new Gson().fromJson(json, new TypeToken<List<OptionsItem>>() {
          }.getType());
      field.getFieldOptions().setOptions(options);
    }

    // The stored value is an option value, not a label. With an option {value "a", label "Alpha"}
    // and field value "a", the text becomes "Alpha". The loop does not stop at a match, so the
    // last match wins, and no match leaves the text as it was.
    List<OptionsItem> optionlist = field.getFieldOptions().getOptions();
    if (optionlist != null) {
      for (OptionsItem option : optionlist) {
        if (option.getValue().equals(field.getValue())) {
          binding.editText.setText(option.getLabel());
        }
      }
    }
  }
}

/*
 * Binds a text input field item and keeps the shared field map in sync as the user types. bind
 * compiles the field's format regex, switches phone and number fields to digit entry, rewrites a
 * stored phone value to a local number with a leading 0, and derives a prefix from the field
 * options. The text watcher then checks number bounds, rewrites phone input with that prefix,
 * shows format errors, and passes the cleaned value, or an empty string when the format fails, to
 * updateValue. The watcher relies on the pattern, prefix and field left by the latest bind.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.databinding.FieldInputBinding;
import kudo.mobile.sdk.dss.entity.ongoing.ConstraintsItem;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.entity.ongoing.OptionsItem;
import kudo.mobile.util.ObjectUtils;

public final class TextFieldViewModel extends FieldViewHolder<FieldInputBinding> {

  private FieldInputBinding binding;
  private Pattern pattern;
  /**
   * Prepended to phone input before matching; starts empty.
   */
  private String prefix = "";

  public TextFieldViewModel(FieldInputBinding binding, MutableLiveData<Map<String, String>> fieldsHashMap) {
    super(binding, fieldsHashMap);
    this.binding = binding;
    this.binding.valueField.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        String value = s.toString();
        // Edits made before the first bind are ignored.
        if (field != null) {
          if (!TextUtils.isEmpty(value)) {
            if (ObjectUtils.areEqual("number", field.getType())) {
              // Parsed as BigInteger so the bound checks work for numbers of any length.
              BigInteger number = new BigInteger(value);
              String minNumber = getConstraintValue("minValue");
              String maxNumber = getConstraintValue("maxValue");
              Context context = binding.getRoot().getContext();
              // The error is cleared first; if both bounds fail, the max message wins because it
              // is set last.
              binding.inputLayout.setError(null);
              if (minNumber != null) {
                if (number.compareTo(new BigInteger(minNumber)) < 0) {
                  binding.inputLayout.setError(
                      context.getString(DssResources.DssStrings.error_min_value, minNumber));
                }
              }

              if (maxNumber != null) {
                if (number.compareTo(new BigInteger(maxNumber)) > 0) {
                  binding.inputLayout.setError(
                      context.getString(DssResources.DssStrings.error_max_value, maxNumber));
                }
              }

              // Strips leading zeros but keeps a lone zero, e.g. "007" becomes "7" and "000"
              // becomes "0"; the bound checks above already ran on the same numeric value.
              value = value.replaceFirst("^0+(?!$)", "");
            }

            if (pattern != null) {
              if (ObjectUtils.areEqual("tel", field.getType())) {
                // Drops one leading 62 or 0, then adds the prefix, e.g. "0812" becomes "812" and
                // then the prefix followed by "812".
                value = value.replaceFirst("^(62|0)", "");
                value = prefix + value;
                validateInput(value);
              } else if (ObjectUtils.areEqual("input", field.getType())) {
                validateInput(value);
              }

              Matcher m = pattern.matcher(value);
              // Input that fails the format is stored as an empty string, so the map never holds a
              // non-matching value; the error message itself is shown only for tel and input
              // types.
              value = !m.matches() ? "" : value;
            }
          }

          updateValue(value);
        }
      }
    });
  }

  private void validateInput(String value) {
    Matcher m = pattern.matcher(value);
    if (!m.matches()) {
      binding.inputLayout.setError(getErrorMessage(field.getConstraints()));
    } else {
      binding.inputLayout.setError(null);
    }
  }

  /**
   * Returns the message of the first format constraint, or null, which clears the error shown.
   */
  private String getErrorMessage(List<ConstraintsItem> constraints) {
    String result = null;
    for (ConstraintsItem constraint : constraints) {
      if (constraint.getType().equals("format")) {
        result = constraint.getErrorMessage();
        break;
      }
    }

    return result;
  }

  /**
   * Returns the value of the first constraint of the given type, or null when none matches, which
   * turns that bound off.
   */
  private String getConstraintValue(String constraintName) {
    String result = null;
    for (ConstraintsItem constraint : field.getConstraints()) {
      if (constraint.getType().equals(constraintName)) {
        result = constraint.getValue();
        break;
      }
    }
    return result;
  }

  @Override public final void bind(FieldItem field) {
    super.bind(field);
    // Compiled here so the watcher only matches on each keystroke.
    if (findConstraintValue("format") != null) {
      String regex = findConstraintValue("format");
      pattern = Pattern.compile(regex);
    }

    if (ObjectUtils.areEqual("tel", field.getType())) {
      configureNumericInput();
      // Only the last '|'-separated segment of the stored value is kept and shown with a leading
      // 0, e.g. "p|812" becomes "0812".
      String[] tokens = field.getValue().split("\\|");
      if (tokens.length > 0) {
        String phone = tokens[tokens.length - 1];
        if (!TextUtils.isEmpty(phone)) {
          field.setValue("0" + phone);
        }
      }
    }

    if (ObjectUtils.areEqual("number", field.getType())) {
      configureNumericInput();
    }

    List<OptionsItem> options = field.getFieldOptions().getOptions();
    if (options != null) {
      // Each iteration overwrites the prefix, so only the last option's value is used.
      for (OptionsItem option : options) {
        prefix = option.getValue() + "|";
      }
    }

    binding.setFieldItem(field);
    binding.notifyChange();
  }

  private void configureNumericInput() {
    binding.valueField.setInputType(InputType.TYPE_CLASS_PHONE);
    binding.valueField.setKeyListener(
        DigitsKeyListener.getInstance(binding.getRoot().getContext().getString(DssResources.DssStrings.numeric_digits)));
  }
}

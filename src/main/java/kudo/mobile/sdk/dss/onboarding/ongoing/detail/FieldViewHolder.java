/*
 * Base row holder that keeps the bound field and writes its value, keyed by field name, into a map
 * shared by every row. Subclasses call updateValue on user edits and findConstraintValue to read
 * per-field settings.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import java.util.Map;

import kudo.mobile.sdk.dss.entity.ongoing.ConstraintsItem;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;

public class FieldViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

  protected FieldItem field;
  protected T binding;
  private MutableLiveData<Map<String, String>> fieldValues;

  public FieldViewHolder(T binding, MutableLiveData<Map<String, String>> fieldValues) {
    super(binding.getRoot());
    this.binding = binding;
    this.fieldValues = fieldValues;
  }

  public void bind(FieldItem field) {
    this.field = field;
    // Binding alone records the current value, so the map gets an entry for every row that has
    // been bound.
    updateValue(field.getValue());
  }

  public final void updateValue(String value) {
    // The map is changed in place and then set again so that observers of fieldValues are
    // notified. It must already hold a map, which OngoingItemDetailViewModel.setSection installs.
    // Fields with the same name share one entry.
    fieldValues.getValue().put(field.getName(), value);
    fieldValues.setValue(fieldValues.getValue());
  }

  /**
   * Returns the value of the first constraint whose type equals key. It returns null when the
   * field has no constraints or none match.
   */
  public final String findConstraintValue(String key) {
    if (field.getConstraints() == null) {
      return null;
    }
    for (ConstraintsItem constraint : field.getConstraints()) {
      if (key.equals(constraint.getType())) {
        return constraint.getValue();
      }
    }
    return null;
  }
}

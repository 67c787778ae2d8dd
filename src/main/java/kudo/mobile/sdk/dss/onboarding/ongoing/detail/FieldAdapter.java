/*
 * Recycler adapter that gives each form field a view holder chosen by the field's type string. All
 * holders share one value map and one FieldActionListener. getItemViewType and onCreateViewHolder
 * must agree on the numeric codes, and several types share a holder. updateImage and updateField
 * patch one row in place and redraw only that row.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.MutableLiveData;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.sdk.dss.databinding.CheckBoxItemBinding;
import kudo.mobile.sdk.dss.databinding.FieldButtonBinding;
import kudo.mobile.sdk.dss.databinding.FieldInputBinding;
import kudo.mobile.sdk.dss.databinding.LayoutBinding;
import kudo.mobile.sdk.dss.databinding.SpinnerFieldBinding;
import kudo.mobile.sdk.dss.databinding.TextFieldBinding;
import kudo.mobile.sdk.dss.entity.ImageUrlResponse;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

public final class FieldAdapter extends RecyclerView.Adapter {

  private FieldActionListener listener;
  private MutableLiveData<Map<String, String>> fieldValues;
  /**
   * Types not in this map get code 0, which falls through to the default plain FieldViewHolder.
   */
  private HashMap<String, Integer> typeCodes;
  private List<FieldItem> items;
  private DssSharedPrefs resourceProvider;

  public FieldAdapter(List<FieldItem> items, MutableLiveData<Map<String, String>> fieldValues,
      FieldActionListener listener, DssSharedPrefs resourceProvider) {
    typeCodes = new HashMap<>();
    typeCodes.put("file", 1);
    typeCodes.put("date", 2);
    typeCodes.put("select", 3);
    typeCodes.put("input", 4);
    typeCodes.put("expiry_date", 5);
    typeCodes.put("bank_select", 6);
    typeCodes.put("checkbox", 7);
    typeCodes.put("tel", 8);
    typeCodes.put("number", 9);
    this.items = items;
    this.fieldValues = fieldValues;
    this.listener = listener;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public final int getItemViewType(int position) {
    FieldItem field = items.get(position);
    String key = field.getType();
    // For example, "tel" yields 8 and is built like "input", while a type missing from the map
    // yields 0.
    return typeCodes.containsKey(key) ? typeCodes.get(key) : 0;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  public final void updateImage(ImageUrlResponse imageUrl) {
    // This matches on the field name that ImageUploadRepository stamps onto the result. Only the
    // first matching row is updated.
    for (int i = 0; i < items.size(); i++) {
      FieldItem item = items.get(i);
      if (imageUrl.getName().equals(item.getName())) {
        // The storage path becomes the field's value, which is what gets submitted. The full URL
        // is kept separately on the item.
        item.setValue(imageUrl.getPath());
        item.setRealS3ImageUrl(imageUrl.getUrl());
        items.set(i, item);
        notifyItemChanged(i);
        return;
      }
    }
  }

  public final void updateField(FieldItem changed) {
    // The whole item matched by id is replaced, so the changed object is what this row binds from
    // now on. Any later item with the same id is left alone.
    for (int i = 0; i < items.size(); i++) {
      FieldItem item = items.get(i);
      if (item.getId().equals(changed.getId())) {
        items.set(i, changed);
        notifyItemChanged(i);
        return;
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Codes 2 and 5 share DateViewHolder, 3 and 6 share BankSelectViewHolder, and 4, 8 and 9 share
    // one text holder. The date and select holders tell their types apart by field.getType() in
    // bind.
    switch (viewType) {
      case 1:
        return new ImageFieldViewModel(FieldButtonBinding.inflate(inflater, parent), fieldValues,
            listener);
      case 2:
      case 5:
        return new DateViewHolder(SpinnerFieldBinding.inflate(inflater, parent), fieldValues);
      case 3:
      case 6:
        return new BankSelectViewHolder(TextFieldBinding.inflate(inflater, parent),
            resourceProvider, fieldValues, listener);
      case 4:
      case 8:
      case 9:
        return new TextFieldViewModel(FieldInputBinding.inflate(inflater, parent), fieldValues);
      case 7:
        return new CheckboxViewHolder(CheckBoxItemBinding.inflate(inflater, parent), fieldValues,
            listener);
      default:
        return new FieldViewHolder<>(LayoutBinding.inflate(inflater, parent), fieldValues);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast requires every holder created in onCreateViewHolder to be a FieldViewHolder,
    // because its bind is what fills the row.
    FieldViewHolder view = (FieldViewHolder) holder;
    view.bind(items.get(position));
  }
}

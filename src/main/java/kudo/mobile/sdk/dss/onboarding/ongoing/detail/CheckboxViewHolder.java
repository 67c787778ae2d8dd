/*
 * Binds a checkbox whose HTML label can hold links. Ticking it writes "true" into the shared value
 * map and unticking writes an empty string. A tapped link's URL is passed to the listener's
 * onTextChanged.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.MutableLiveData;
import android.text.Html;
import android.widget.CompoundButton;

import java.util.Map;

import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.sdk.dss.databinding.CheckBoxItemBinding;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;

public final class CheckboxViewHolder extends FieldViewHolder<CheckBoxItemBinding> {

  FieldActionListener listener;

  public CheckboxViewHolder(CheckBoxItemBinding itemBinding, MutableLiveData<Map<String, String>> fieldValues,
      FieldActionListener listener) {
    super(itemBinding, fieldValues);
    this.listener = listener;
    binding.checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
  }

  private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Unchecked is stored as "" rather than "false". In bind, an empty value and any text that is
    // not "true" both read back as unchecked.
    updateValue(isChecked ? String.valueOf(isChecked) : "");
  }

  @Override
  public final void bind(FieldItem item) {
    super.bind(item);
    binding.textView.setText(Html.fromHtml(item.getLabel()));
    binding.textView.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public final void openUrl(String url) {
        listener.onTextChanged(url);
      }
    });

    // The state is set in both branches because a recycled holder still shows the previous row's
    // tick. When setChecked changes the state, onCheckedChanged writes the normalised value back
    // to the map.
    if (!item.getValue().isEmpty() && Boolean.valueOf(item.getValue())) {
      binding.checkBox.setChecked(true);
    } else {
      binding.checkBox.setChecked(false);
    }
  }
}

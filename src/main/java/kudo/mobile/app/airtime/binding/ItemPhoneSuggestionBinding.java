/*
 * Abstract binding for one row of the phone suggestion list. It holds the row's text view and two
 * bindable variables, the suggestion shown and the listener for its actions, whose setters a
 * subclass implements. inflate builds the row with the default binding component.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.airtime.BindingIds;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputSuggestionAdapter.SuggestionActionListener;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;

public abstract class ItemPhoneSuggestionBinding extends ViewDataBinding {
  public final TextView suggestionText;

  @Bindable
  protected PulsaInputSuggestion suggestion;

  @Bindable
  protected SuggestionActionListener listener;

  protected ItemPhoneSuggestionBinding(DataBindingComponent bindingComponent, View root,
      TextView suggestionText) {
    // 0: this binding watches no observable fields of its own.
    super(bindingComponent, root, 0);
    this.suggestionText = suggestionText;
  }

  public abstract void setSuggestion(PulsaInputSuggestion suggestion);

  public abstract void setListener(SuggestionActionListener listener);

  public static ItemPhoneSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so root only supplies layout params and the caller adds the row
    // itself.
    return DataBindingUtil.<ItemPhoneSuggestionBinding>inflate(inflater, BindingIds.LayoutIds.itemPhoneSuggestionList, root, false, component);
  }
}

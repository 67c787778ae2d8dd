/*
 * Base holder for the views of a calendar layout. A subclass resolves the views from the inflated
 * layout and passes them to this constructor. The final public fields then give callers direct
 * access to the two buttons, the CalendarPickerView, the container and the title text.
 */
package kudo.mobile.app.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.timessquare.CalendarPickerView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class CalendarBaseBinding extends ViewDataBinding {

  public final KudoButton positiveButton;
  public final KudoButton negativeButton;
  public final CalendarPickerView calendarView;
  public final LinearLayout container;
  public final KudoTextView titleText;

  protected CalendarBaseBinding(DataBindingComponent bindingComponent, View root,
      KudoButton positiveButton, KudoButton negativeButton,
      CalendarPickerView calendarView, LinearLayout container, KudoTextView titleText) {
    // The zero tells ViewDataBinding that no observable local fields are registered for this
    // binding.
    super(bindingComponent, root, 0);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.calendarView = calendarView;
    this.container = container;
    this.titleText = titleText;
  }
}

/*
 * Maps layout ids and view tags to the data binding classes for three layouts of this module. A
 * layout id is first translated through layoutIds into a local case number from 1 to 3. The root
 * view's tag must then match the expected layout tag string before the matching binding is built.
 * getLayoutId runs the reverse lookup from tag to layout id, and convertBrIdToString turns binding
 * variable ids into names. collectDependencies hands lookups for layouts outside this module to
 * the base adapters mapper.
 */
package kudo.mobile.app.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.common.binding.CalendarBinding;
import kudo.mobile.app.common.binding.ListBinding;
import kudo.mobile.app.common.binding.PinInputBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(3);
    layoutIds.put(CommonResources.LayoutId.activityPinInput, 1);
    layoutIds.put(CommonResources.LayoutId.calendarPickerDialog, 2);
    layoutIds.put(CommonResources.LayoutId.stringPickerDialog, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so any layout not put in the static block
    // skips the switch and ends in return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, calendarPickerDialog maps to case 2, and only a tag equal to
      // layout/calendar_picker_dialog_0 yields a CalendarBinding; any other non-null tag throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_pin_input_0".equals(tag)) {
            return new PinInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_input is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/calendar_picker_dialog_0".equals(tag)) {
            return new CalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_picker_dialog is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/string_picker_dialog_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for string_picker_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a multi-root request for a registered layout still returns null once
      // its first view passes the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null tag and an unknown tag both give 0, the same value SparseIntArray returns for a
    // missing layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than the two entries, 0 and 1, put in
    // InnerBrLookup.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
    }
  }

  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);
    static {
      sKeys.put("layout/activity_pin_input_0", CommonResources.LayoutId.activityPinInput);
      sKeys.put("layout/calendar_picker_dialog_0", CommonResources.LayoutId.calendarPickerDialog);
      sKeys.put("layout/string_picker_dialog_0", CommonResources.LayoutId.stringPickerDialog);
    }
  }
}

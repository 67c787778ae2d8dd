/*
 * Resolves the airtime module's layout ids and view tags to binding objects. A layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant. The root view's tag is then
 * checked against the expected "layout/..._0" string, and only a match builds the binding.
 * getLayoutId runs the reverse path from tag to layout id, and convertBrIdToString turns bindable
 * ids into names. collectDependencies lists the mappers of the other modules.
 */
package kudo.mobile.app.airtime;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.airtime.binding.ItemVoucherBindingImpl;
import kudo.mobile.app.airtime.binding.PulsaInputSuggestionBinding;
import kudo.mobile.app.airtime.binding.PulsaOperatorListBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local constants start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 can
   * stand for "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYPULSAINPUTFORM = 1;

  private static final int LAYOUT_ITEMOPERATORLIST = 2;

  private static final int LAYOUT_ITEMPHONESUGGESTIONLIST = 3;

  private static final int LAYOUT_PULSAOPERATORLISTACTIVITY = 4;

  /**
   * Maps each BindingIds layout id to one of the four local constants; it is filled once in the
   * static block below and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.airtime.BindingIds.LayoutIds.activityPulsaInputForm, LAYOUT_ACTIVITYPULSAINPUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.airtime.BindingIds.LayoutIds.itemOperatorList, LAYOUT_ITEMOPERATORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.airtime.BindingIds.LayoutIds.itemPhoneSuggestionList, LAYOUT_ITEMPHONESUGGESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.airtime.BindingIds.LayoutIds.pulsaOperatorListActivity, LAYOUT_PULSAOPERATORLISTACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put in the static block gets 0 here, so the check below fails and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout and its variant; a view inflated without one cannot be
      // matched, so it throws instead.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPULSAINPUTFORM: {
          if("layout/activity_pulsa_input_form_0".equals(tag)) {
            return new kudo.mobile.app.airtime.binding.ActivityPulsaInputFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pulsa_input_form is invalid. Received: " + tag);
        }
        // Example: layout id itemOperatorList maps to 2, and a root tagged
        // "layout/item_operator_list_0" gets an ItemVoucherBindingImpl; any other tag throws with
        // the received value in the message.
        case  LAYOUT_ITEMOPERATORLIST: {
          if("layout/item_operator_list_0".equals(tag)) {
            return new ItemVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_operator_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHONESUGGESTIONLIST: {
          if("layout/item_phone_suggestion_list_0".equals(tag)) {
            return new PulsaInputSuggestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_suggestion_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PULSAOPERATORLISTACTIVITY: {
          if("layout/pulsa_operator_list_activity_0".equals(tag)) {
            return new PulsaOperatorListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pulsa_operator_list_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup; for a known layout only the first
    // view's tag is checked, and the method then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value the lookup tables use for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids not listed in InnerBrLookup; for example, 5 gives
    // "viewModel" and 9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding the four mappers of the other modules in a fixed
    // order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.product.pulsa.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: by the language's class initialisation rules, its map is filled only when the
   * class is first used, which is the first getLayoutId call with a non-null tag.
   */
  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_pulsa_input_form_0", kudo.mobile.app.airtime.BindingIds.LayoutIds.activityPulsaInputForm);
      sKeys.put("layout/item_operator_list_0", kudo.mobile.app.airtime.BindingIds.LayoutIds.itemOperatorList);
      sKeys.put("layout/item_phone_suggestion_list_0", kudo.mobile.app.airtime.BindingIds.LayoutIds.itemPhoneSuggestionList);
      sKeys.put("layout/pulsa_operator_list_activity_0", kudo.mobile.app.airtime.BindingIds.LayoutIds.pulsaOperatorListActivity);
    }

  }

  /**
   * Ids 0 to 6 map to names, with 0 being "_all"; a capacity of 8 holds the seven entries.
   */
  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "suggestion");
      sKeys.put(4, "listener");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "customer");
    }

  }
}

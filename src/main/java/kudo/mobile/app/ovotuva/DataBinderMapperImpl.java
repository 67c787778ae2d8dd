/*
 * Maps this module's three binding layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local constant, checks that the view's tag names the same layout, and only
 * then builds the binding. getLayoutId works the other way, from tag to layout resource id.
 * convertBrIdToString names binding variables by id, and collectDependencies lists the mappers of
 * the modules this one depends on.
 */
package kudo.mobile.app.ovotuva;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.ovotuva.binding.TuvaFormBinding2;
import kudo.mobile.app.ovotuva.binding.TuvaTutorialBindingImpl;
import kudo.mobile.app.ovotuva.binding.VoucherItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not in this module.
   */
  private static final int LAYOUT_ACTIVITYTUVAFORM = 1;

  private static final int LAYOUT_ACTIVITYTUVATUTORIAL = 2;

  private static final int LAYOUT_OVOVOUCHERITEM = 3;

  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_tuva_form, LAYOUT_ACTIVITYTUVAFORM);
    layoutIds.put(R.layout.activity_tuva_tutorial, LAYOUT_ACTIVITYTUVATUTORIAL);
    layoutIds.put(R.layout.ovo_voucher_item, LAYOUT_OVOVOUCHERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layout ids from other modules fall through and return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws at once rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTUVAFORM: {
          // The tag must equal the exact string; any other tag throws IllegalArgumentException, so
          // a view inflated from a different layout is never bound to the wrong class.
          if("layout/activity_tuva_form_0".equals(tag)) {
            return new TuvaFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tuva_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUVATUTORIAL: {
          if("layout/activity_tuva_tutorial_0".equals(tag)) {
            return new TuvaTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tuva_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_OVOVOUCHERITEM: {
          if("layout/ovo_voucher_item_0".equals(tag)) {
            return new VoucherItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ovo_voucher_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which avoids indexing views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the tag of the first view is checked, and in every case the method ends by returning
    // null.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, which is turned into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not listed.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.orderandroid.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names; id 0 is "_all".
   */
  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "tuvaFormViewModel");
      sKeys.put(3, "voucherEntity");
      sKeys.put(4, "tutorialViewModel");
      sKeys.put(5, "listener");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder checks, each paired with its layout
   * resource id.
   */
  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_tuva_form_0", R.layout.activity_tuva_form);
      sKeys.put("layout/activity_tuva_tutorial_0", R.layout.activity_tuva_tutorial);
      sKeys.put("layout/ovo_voucher_item_0", R.layout.ovo_voucher_item);
    }
  }
}

/*
 * Looks up data-binding classes for this module by layout id or tag and maps binding-variable ids
 * to names. It also lists the mappers of five other modules so they can be asked as well. Both
 * getDataBinder overloads return null on every path; they only require a tag on the view when the
 * layout lookup holds a positive id.
 */
package kudo.mobile.app.product.pulsa;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an id with no entry, and 0 skips the tag check below.
   */
  private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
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
    // Using a boxed Integer lets a missing tag become 0 instead of failing on unboxing.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than the two entries below.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The five mappers are added in a fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.product.pulsa.core.DataBinderMapperImpl());
    return result;
  }

  private static final class InnerBrLookup {
    final static SparseArray<String> sKeys = new SparseArray<String>(3);

    static {

      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
    }
  }

  private static final class InnerLayoutIdLookup {
    final static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}

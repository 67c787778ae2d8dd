/*
 * Data binding looks up a layout's binding here. getDataBinder turns the resource layout id into a
 * local code through layoutCodes, checks the root view's tag, then builds the binding. getLayoutId
 * goes the other way, from a tag to a layout id. Ids and tags this module does not know yield null
 * or 0.
 */
package kudo.mobile.app.webkit;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.webkit.databinding.WebviewBindingImpl;

/**
 * Maps this module's one data-binding layout, layout_main, to WebviewBindingImpl.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_LAYOUTMAIN = 1;

  private static final SparseIntArray layoutCodes;

  static {
    layoutCodes = new SparseIntArray(1);
    layoutCodes.put(R.layout.layout_main, LAYOUT_LAYOUTMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view,
      final int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so local codes start at 1, and any layout id
    // other than layout_main falls through to null.
    final int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_LAYOUTMAIN: {
          // The tag must be exactly the string set on the inflated root of layout_main. A
          // different tag on this known layout throws instead of returning null.
          if ("layout/layout_main_0".equals(tag)) {
            return new WebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
      final View[] views, final int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. For a known layout with a tagged view, null is still
    // returned, because no multi-view binding is built here.
    if (layoutCodes.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(final String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutNames.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(final int localId) {
    return BrNameMap.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static final class BrNameMap {

    static final SparseArray<String> brNames;

    static {
      brNames = new SparseArray<String>(1);
      brNames.put(0, "_all");
    }
  }

  private static final class LayoutIdMap {

    static final HashMap<String, Integer> layoutNames;

    static {
      layoutNames = new HashMap<String, Integer>(1);
      layoutNames.put("layout/layout_main_0", R.layout.layout_main);
    }
  }
}

/*
 * Maps data-binding layout ids and tags to binding classes for this module, and lists the mappers
 * of the modules it depends on so the data-binding runtime can consult them too. The layout
 * tag-count table and the tag-to-id table are both empty here. As a result, getDataBinder returns
 * null for every layout and getLayoutId returns 0 for every tag. Only the binding-variable name
 * table holds entries.
 */
package kudo.mobile.app.orderandroid;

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
   * Number of tagged views per layout id. SparseIntArray.get yields 0 for absent ids, and the tag
   * checks treat 0 as needing no tag.
   */
  private static final SparseIntArray layoutTagCounts;


  private static final class LayoutIds {
      static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  static {
      layoutTagCounts = new SparseIntArray(0);

  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (layoutTagCounts.get(layoutId) > 0 && view.getTag() == null) {
          throw new RuntimeException("view must have a tag");
      }
      return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty views array returns null before views[0] is touched.
      if (views != null && views.length != 0) {
          if (layoutTagCounts.get(layoutId) > 0 && views[0].getTag() == null) {
              throw new RuntimeException("view must have a tag");
          }
      } else {
          return null;
      }
      return null;
  }

  @Override
  public int getLayoutId(String tag) {
      if (tag == null) {
          return 0;
      }
      // Unknown tags map to 0, the same value as a null tag; for example, getLayoutId("x") returns
      // 0.
      Integer tmpVal = LayoutIds.layoutIds.get(tag);
      return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
      // SparseArray.get returns null for absent keys, so any id other than 0 or 1, such as 2,
      // yields null.
      String tmpVal = BrIdNames.brIdNames.get(localId);
      return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of the six dependency mappers is built on each call, in this fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.antiabuse.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.walletcore.DataBinderMapperImpl());
    return result;
  }

  private static final class BrIdNames {
      static final SparseArray<String> brIdNames = new SparseArray<String>(3);
      static {
          brIdNames.put(0, "_all");
          brIdNames.put(1, "handler");
    }
  }
}

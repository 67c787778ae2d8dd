/*
 * A data-binding mapper for this module that binds no layouts itself: both getDataBinder variants
 * return null, every layout tag maps to id 0, and only two binding ids have names.
 * collectDependencies returns four other module mappers for the binding framework to consult.
 */
package kudo.mobile.app.product.utility;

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
   * Empty, so get returns 0 for every layout id and neither tag check below ever throws.
   */
  private static final SparseIntArray tagRequirements = new SparseIntArray(0);
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Layouts listed with a positive requirement would need a tagged root view; none are listed.
    if (tagRequirements.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if (tagRequirements.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or any tag missing from the empty layout map, gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int id) {
    // Ids 0 and 1 give "_all" and "handler"; SparseArray.get returns null for any other id.
    String tmpVal = BrIdMap.brIds.get(id);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list with four new mapper instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    return result;
  }
  private static final class LayoutIdMap {
    
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
  private static final class BrIdMap {
    
    static final SparseArray<String> brIds = new SparseArray<String>(3);
    
    static {
      brIds.put(0, "_all");
      brIds.put(1, "handler");
    }
  }
}

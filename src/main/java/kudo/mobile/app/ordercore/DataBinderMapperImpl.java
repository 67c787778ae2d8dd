/*
 * Data binding mapper that defines no bindings of its own. Both getDataBinder overloads only run a
 * tag check and return null. getLayoutId looks tags up in an empty table, and convertBrIdToString
 * resolves the two registered BR ids. collectDependencies returns the mappers of four other
 * modules, which the data binding runtime consults for their layouts.
 */
package kudo.mobile.app.ordercore;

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

  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // The table is empty, so get returns the default 0 and the tag check never throws; every
      // layout id ends in null.
      if (tagRequiredLayouts.get(layoutId) > 0) {
          if (view.getTag() == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
      return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
      // A null or empty array returns null before view[0] is read.
      if(view == null || view.length == 0) {
          return null;
      }
      if (tagRequiredLayouts.get(layoutId) > 0) {
          if (view[0].getTag() == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
      return null;
  }

    private static final class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds =
            new HashMap<String, Integer>(0);
    }
    @Override public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LayoutIdMap.layoutIds.get(tag);
        // Unknown tags map to 0, the same result as a null tag.
        return id == null ? 0 : id;
    }

    @Override public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than 0 and 1.
        return BrIdMap.brIds.get(id);
    }

  private static final class BrIdMap {
    static final SparseArray<String> brIds = new SparseArray<String>(3);


    static {
    brIds.put(0, "_all");
    brIds.put(1, "handler");
    }
  }


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.walletcore.DataBinderMapperImpl());
    return result;
  }


}

/*
 * Backs Android data binding for this module, which has no layouts of its own: the layout map is
 * empty and the binding-id table holds only id 0. Both getDataBinder overloads run a tag check and
 * then return null. getLayoutId turns unknown or null tags into 0. collectDependencies hands back
 * the base adapters library's mapper so the caller can query it as well.
 */
package kudo.mobile.app.analytic;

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
  private static final SparseIntArray brIdsRequiringTag = new SparseIntArray(0);

  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for keys it lacks, so this throws only for layout ids stored
    // with a positive value.
    if (brIdsRequiringTag.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that reading views[0] below cannot fail on an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    if (brIdsRequiringTag.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The holder class, and with it its map, is initialized on first use, as any nested static
    // class is.
    final Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for absent keys, so only id 0 yields a name.
    return BrIdHolder.brIds.get(id);
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static final class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static final class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(2);

    static {
      brIds.put(0, "_all");
    }
  }
}

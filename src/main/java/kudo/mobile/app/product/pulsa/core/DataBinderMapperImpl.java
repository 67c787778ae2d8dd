/*
 * Data-binding mapper for this module, with no layouts registered. tagRequired and layoutIds are
 * empty, so neither getDataBinder overload ever throws and both return null. getLayoutId gives 0
 * for any tag. The only binding-resource id known is 0, mapped to "_all". Layouts from
 * dependencies are resolved through the base-adapters mapper that collectDependencies returns.
 */
package kudo.mobile.app.product.pulsa.core;

import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

    private static final android.util.SparseIntArray tagRequired = new android.util.SparseIntArray(0);
    

      @Override
      public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and the array is empty, so this check
        // never passes.
        if (tagRequired.get(layoutId) > 0) {
          // check tag
          if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
          }
        }
        

        
        
        
        return null;
      }

      @Override
      public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns early for a null or empty array so that views[0] is never read out of bounds.
        if (views == null || views.length == 0) {
          return null;
        }
        if (tagRequired.get(layoutId) > 0) {
          // check tag
          if (views[0].getTag() == null) {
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
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // Checking for null before returning avoids an unboxing NullPointerException when the tag
        // is unknown.
        return tmpVal == null ? 0 : tmpVal;
      }

      @Override
      public String convertBrIdToString(int id) {
          // SparseArray.get returns null for any id that was never put, which here is every id
          // except 0.
          return BrIdMap.brIds.get(id);
      }
      @Override
      public List<android.databinding.DataBinderMapper> collectDependencies() {
        List<android.databinding.DataBinderMapper> result = new java.util.ArrayList<android.databinding.DataBinderMapper>(1);
        // The result lists the mappers this one depends on, so bindings for their layouts are
        // found through them.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
      }

    private static final class LayoutIdMap {

        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static final class BrIdMap {
        static final android.util.SparseArray<String> brIds = new android.util.SparseArray<String>(2);
        static {
            // Ids are offset from indexStart, which is 0 here, so "_all" ends up at id 0.
            int indexStart = 0;
            
            brIds.put(indexStart + 0, "_all");
        }
    }

}

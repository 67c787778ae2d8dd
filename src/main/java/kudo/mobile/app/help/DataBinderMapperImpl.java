/*
 * Data-binding mapper for this module that binds no layouts of its own: its layout and
 * tag-requirement tables are empty, so lookups resolve to null or 0, and real binding is left to
 * the three mappers returned by collectDependencies. It also maps binding-resource ids 0 and 1 to
 * their names.
 */
package kudo.mobile.app.help;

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
     * Empty, and SparseIntArray.get yields 0 for a missing key, so the tag checks below never
     * throw.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int id) {
        if (0 < tagRequiredIds.get(id)) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout is mapped here, so every id ends in null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int id) {
        // Guards the views[0] access below against a null or empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        if (0 < tagRequiredIds.get(id)) {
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
        // Unknown tags, which with this empty map means every tag, give 0.
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than 0 and 1.
        return BrIds.brIdNames.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
        return result;
    }

    private static final class BrIds {
        static final SparseArray<String> brIdNames = new SparseArray<String>(3);
        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "handler");
        }
    }

    private static final class LayoutIds {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }
}

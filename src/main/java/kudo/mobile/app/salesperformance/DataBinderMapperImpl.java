/*
 * Maps this module's layouts to their generated binding classes for the data binding runtime. A
 * layout resource id is first turned into a local id through INTERNAL_LAYOUT_ID_LOOKUP. A non-zero
 * local id selects the binding class, but only after the root view's tag is checked against the
 * expected layout tag. getLayoutId goes the other way, from tag string to layout id, and
 * convertBrIdToString turns variable ids into names. collectDependencies returns the mappers of
 * other modules, so the runtime can resolve layouts this mapper does not know.
 */
package kudo.mobile.app.salesperformance;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.salesperformance.databinding.PerformanceTrackingBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local id. SparseIntArray.get returns 0 for an absent key, and
     * both getDataBinder methods treat 0 as a layout that belongs elsewhere.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    /**
     * A nested holder class, so the JVM fills this table only when convertBrIdToString first
     * touches it.
     */
    private static final class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "handler");
            sKeys.put(2, "performance");
            sKeys.put(3, "viewModel");
        }
    }

    /**
     * Holder class mapping root view tags to layout ids, initialized on the first getLayoutId
     * call.
     */
    private static final class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap(1);

        static {
            sKeys.put("layout/activity_performance_tracking_0", Integer.valueOf(R.layout.activity_performance_tracking));
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_tracking, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means the layout is not one of this module's, so the method skips the tag check and
        // returns null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Only this exact tag string is accepted; any other non-null tag reaches the
                    // IllegalArgumentException below.
                    if ("layout/activity_performance_tracking_0".equals(tag)) {
                        return new PerformanceTrackingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_performance_tracking is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This method never builds a binding from several root views. For a known layout it only
        // enforces the tag check on the first view, and it returns null in every case.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same value returned for a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get yields null for an id with no entry.
        return InnerBrLookup.sKeys.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns five mappers: the base adapters library followed by four app modules, so the
        // runtime can also resolve layouts through them.
        List<DataBinderMapper> result = new ArrayList(5);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.help.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.product.pulsa.core.DataBinderMapperImpl());
        return result;
    }
}

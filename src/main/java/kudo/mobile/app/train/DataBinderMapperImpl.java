/*
 * Resolves layout ids and view tags to generated binding classes for this module's one layout,
 * TrainScheduleBinding. The static layoutCodes table turns a layout id into a code, and
 * getDataBinder checks the root view's tag before it constructs the binding. getLayoutId goes the
 * other way, from tag to layout id. BrIdNames turns binding variable ids into names, and
 * collectDependencies lists the mappers of other modules.
 */
package kudo.mobile.app.train;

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
     * Maps a layout id to an internal code; SparseIntArray.get yields 0 for an absent key, which
     * both getDataBinder methods treat as an unknown layout.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(1);

    private static final class LayoutIdMap {
        static final HashMap<String, Integer>
                layoutIds = new HashMap<String, Integer>(1);

        static {
            layoutIds.put("layout/train_schedule_activity_0", ResourceIds.Layout.trainScheduleActivity);
        }
    }

    private static final class BrIdNames {
        static final SparseArray<String> brNames = new SparseArray<String>(4);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "handler");
            brNames.put(2, "viewModel");
        }
    }

    static {
        // Both layout id constants map to code 1, so either id reaches the same case in
        // getDataBinder.
        layoutCodes.put(ResourceIds.Layout.trainScheduleActivity, 1);
        // The activity inflates the layout by its generated id, which maps to the same code.
        layoutCodes.put(ResourceIds.Layout2.train_schedule, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId gives 0, skips the tag check and returns null.
        int code = layoutCodes.get(layoutId);
        if (code > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For code 1 the tag must equal the key registered in LayoutIdMap; any other tag
            // throws instead of binding a mismatched view.
            switch (code) {
                case  1: {
                    if ("layout/train_schedule_activity_0".equals(tag)) {
                        return new kudo.mobile.app.train.databinding.TrainScheduleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for train_schedule_activity is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int code = layoutCodes.get(layoutId);
        if (code > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unregistered tag both map to 0, the same value an unknown layout id
        // yields in layoutCodes.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id not in brNames, for example 3.
        String tmpVal = BrIdNames.brNames.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a fresh list of three mappers on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Maps the data-binding layouts of the driver onboarding module to their binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local code from 1 to 7.
 * The root view's tag is then checked against the expected layout tag before the matching
 * BindingImpl is constructed. getLayoutId goes the reverse way, from tag string to resource id,
 * and convertBrIdToString turns binding variable ids into names. collectDependencies lists the
 * mappers of other modules for the data-binding runtime to combine with this one.
 */
package kudo.mobile.app.driveronboarding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.driveronboarding.databinding.CompletedSubmissionBindingImpl;
import kudo.mobile.app.driveronboarding.databinding.MilestoneItemBindingImpl;
import kudo.mobile.app.driveronboarding.databinding.CompletedSubmissionListBindingImpl;
import kudo.mobile.app.driveronboarding.databinding.CompletedSubmissionItemBindingImpl;
import kudo.mobile.app.driveronboarding.databinding.DriverSuccessRegistrationBindingImpl;
import kudo.mobile.app.driveronboarding.databinding.OldDriverMenuOnboardingBindingImpl;
import kudo.mobile.app.driveronboarding.databinding.OldDriverMenuInfoBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes for the seven layouts start at 1 because SparseIntArray.get yields 0 for an
     * absent key. That makes 0 mean "not handled here."
     */
    private static final int LAYOUT_COMPLETEDSUBMISSIONDETAILACTIVITY = 1;
    private static final int LAYOUT_COMPLETEDSUBMISSIONDETAILITEM = 2;
    private static final int LAYOUT_COMPLETEDSUBMISSIONLISTACTIVITY = 3;
    private static final int LAYOUT_COMPLETEDSUBMISSIONLISTITEM = 4;
    private static final int LAYOUT_DRIVERSUCCESSREGISTRATIONACTIVITY = 5;
    private static final int LAYOUT_OLDDRIVERMENUONBOARDINGACTIVITY = 6;
    private static final int LAYOUT_OLDINFORMATIONONBOARDINGACTIVITY = 7;
    /**
     * Maps resource id to local code. It is filled once in the static block and only read
     * afterwards; the capacity of 7 matches the seven entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        // Keys are the layout ids from AppResources.Layout and values are the local codes above.
        // Adding a layout needs an entry here, an entry in InnerLayoutIdLookup, and a case in the
        // switch below.
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout.completedSubmissionDetailActivity, LAYOUT_COMPLETEDSUBMISSIONDETAILACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout.completedSubmissionDetailItem, LAYOUT_COMPLETEDSUBMISSIONDETAILITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout.completedSubmissionListActivity, LAYOUT_COMPLETEDSUBMISSIONLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout.completedSubmissionListItem, LAYOUT_COMPLETEDSUBMISSIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout.driverSuccessRegistrationActivity, LAYOUT_DRIVERSUCCESSREGISTRATIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout.oldDriverMenuOnboardingActivity, LAYOUT_OLDDRIVERMENUONBOARDINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout.oldInformationOnboardingActivity, LAYOUT_OLDINFORMATIONONBOARDINGACTIVITY);
    }

    /**
     * Creates the binding for a single-root layout. It returns null when layoutId is not one of
     * this module's seven layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown layout ids read back as 0 from the SparseIntArray, which the next check treats
        // as not handled.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, the tag selects the binding class. A missing tag is therefore
            // thrown as an error rather than answered with null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: a layoutId equal to AppResources.Layout.completedSubmissionListItem maps to
            // 4. The tag must then be exactly "layout/completed_submission_list_item_0" to produce
            // a CompletedSubmissionItemBindingImpl; any other tag throws IllegalArgumentException
            // naming the received tag.
            switch(localizedLayoutId) {
                case  LAYOUT_COMPLETEDSUBMISSIONDETAILACTIVITY: {
                    if("layout/completed_submission_detail_activity_0".equals(tag)) {
                        return new CompletedSubmissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for completed_submission_detail_activity is invalid. Received: " + tag);
                }
                // The detail item layout is bound by MilestoneItemBindingImpl, and the old
                // information onboarding layout by OldDriverMenuInfoBindingImpl. Class names here
                // do not mirror layout names one to one.
                case  LAYOUT_COMPLETEDSUBMISSIONDETAILITEM: {
                    if("layout/completed_submission_detail_item_0".equals(tag)) {
                        return new MilestoneItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for completed_submission_detail_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPLETEDSUBMISSIONLISTACTIVITY: {
                    if("layout/completed_submission_list_activity_0".equals(tag)) {
                        return new CompletedSubmissionListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for completed_submission_list_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPLETEDSUBMISSIONLISTITEM: {
                    if("layout/completed_submission_list_item_0".equals(tag)) {
                        return new CompletedSubmissionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for completed_submission_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVERSUCCESSREGISTRATIONACTIVITY: {
                    if("layout/driver_success_registration_activity_0".equals(tag)) {
                        return new DriverSuccessRegistrationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for driver_success_registration_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_OLDDRIVERMENUONBOARDINGACTIVITY: {
                    if("layout/old_driver_menu_onboarding_activity_0".equals(tag)) {
                        return new OldDriverMenuOnboardingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for old_driver_menu_onboarding_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_OLDINFORMATIONONBOARDINGACTIVITY: {
                    if("layout/old_information_onboarding_activity_0".equals(tag)) {
                        return new OldDriverMenuInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for old_information_onboarding_activity is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only when the lookup gave 0, because each of the seven codes
        // returns or throws inside the switch.
        return null;
    }

    /**
     * Multi-root variant. A null or empty array gives null, and a known layout whose first view
     * has no tag throws. Every other path returns null, since no layout here is mapped to a
     * multi-root binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a tag such as "layout/driver_success_registration_activity_0" to its
     * layout resource id. Null or unlisted tags give 0, the same "not found" value the forward
     * lookup uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null check, so an unknown tag returns 0 instead of
        // raising a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding id; for example, 5 gives "viewModel". Ids outside 0
     * to 6 give null, because SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the mappers of the base adapters library and of the analytic, common and webkit
     * modules. A fresh list and fresh mapper objects are built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.webkit.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class, so the name table is built only when convertBrIdToString first uses it, under
     * the JVM's class-initialisation rules.
     */
    private static final class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // Id 0, "_all", is the data-binding id for notifying every bound property; the
            // remaining ids name individual binding variables.
            sKeys.put(0, "_all");
            sKeys.put(1, "handler");
            sKeys.put(2, "item");
            sKeys.put(3, "resource");
            sKeys.put(4, "listener");
            sKeys.put(5, "viewModel");
            sKeys.put(6, "submissionItem");
        }
    }

    /**
     * Tag-to-resource-id table used by getLayoutId, initialised lazily in the same way. Its keys
     * must match the tag strings tested in getDataBinder, or a layout would resolve in one
     * direction but not the other.
     */
    private static final class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/completed_submission_detail_activity_0", AppResources.Layout.completedSubmissionDetailActivity);
            sKeys.put("layout/completed_submission_detail_item_0", AppResources.Layout.completedSubmissionDetailItem);
            sKeys.put("layout/completed_submission_list_activity_0", AppResources.Layout.completedSubmissionListActivity);
            sKeys.put("layout/completed_submission_list_item_0", AppResources.Layout.completedSubmissionListItem);
            sKeys.put("layout/driver_success_registration_activity_0", AppResources.Layout.driverSuccessRegistrationActivity);
            sKeys.put("layout/old_driver_menu_onboarding_activity_0", AppResources.Layout.oldDriverMenuOnboardingActivity);
            sKeys.put("layout/old_information_onboarding_activity_0", AppResources.Layout.oldInformationOnboardingActivity);
        }
    }
}

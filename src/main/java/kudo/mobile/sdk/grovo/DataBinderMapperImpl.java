/*
 * Turns a layout's root view into its binding object. getDataBinder looks the layout resource id
 * up in layoutIdToCode, checks that the root view's tag is the exact string expected for that
 * layout, and constructs the matching binding class; it returns null for ids it does not know.
 * getLayoutId runs the other way, from a tag string back to a layout id through LayoutTagMap.
 * convertBrIdToString turns small integer ids into property names through BrIdMap. All three
 * tables are static, filled once in static initializers and never written afterwards, and
 * collectDependencies names two further mappers from other packages.
 */
package kudo.mobile.sdk.grovo;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.sdk.grovo.binding.FormFragmentBindingImpl;
import kudo.mobile.sdk.grovo.binding.FormRadioBindingImpl;
import kudo.mobile.sdk.grovo.binding.FormBindingImpl;
import kudo.mobile.sdk.grovo.binding.FormItemBindingImpl;
import kudo.mobile.sdk.grovo.binding.FormBindingImpl2;
import kudo.mobile.sdk.grovo.binding.CameraButtonsBindingImpl;
import kudo.mobile.sdk.grovo.binding.MerchantItemBindingImpl;
import kudo.mobile.sdk.grovo.binding.PlaceBindingImpl;
import kudo.mobile.sdk.grovo.binding.ImageRowBindingImpl;
import kudo.mobile.sdk.grovo.binding.FormAutoCompleteBindingImpl;
import kudo.mobile.sdk.grovo.binding.FormContentBindingImpl;
import kudo.mobile.sdk.grovo.binding.ToolbarBindingImpl;
import kudo.mobile.sdk.grovo.binding.ListPageFilterBinding;
import kudo.mobile.sdk.grovo.binding.ToolbarCardBinding;
import kudo.mobile.sdk.grovo.binding.MainPageBinding;
import kudo.mobile.sdk.grovo.binding.PhoneInputBinding;
import kudo.mobile.sdk.grovo.binding.PhotoListBinding;
import kudo.mobile.sdk.grovo.binding.ScannerBinding;
import kudo.mobile.sdk.grovo.binding.ScannerLayoutBindingImpl;
import kudo.mobile.sdk.grovo.binding.PagerButtonsBindingImpl;
import kudo.mobile.sdk.grovo.binding.WebViewBindingImpl;
import kudo.mobile.sdk.grovo.binding.ToolbarPageBindingImpl;
import kudo.mobile.sdk.grovo.binding.FormLayoutBinding;
import kudo.mobile.sdk.grovo.binding.CameraScreenBindingImpl;
import kudo.mobile.sdk.grovo.binding.MerchantFormBinding;

/**
 * Each layout is known here under three names: its R.layout id, a private code from 1 to 25, and a
 * tag string of the form layout/<name>_0. The id table, the switch in getDataBinder and
 * LayoutTagMap must agree on all three for a view to bind.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Codes start at 1, not 0, because getDataBinder treats 0 from layoutIdToCode as "layout not
     * handled here", and 0 is what SparseIntArray.get returns for a missing key; a code of 0 would
     * make its layout unreachable.
     */
    private static final int LAYOUT_ACTIVITYCAMERAGROVO = 1;

    private static final int LAYOUT_ACTIVITYFORMGROVO = 2;

    private static final int LAYOUT_ACTIVITYLISTSTATUS = 3;

    private static final int LAYOUT_ACTIVITYLOCATIONMAP = 4;

    private static final int LAYOUT_ACTIVITYMAINONBOARDING = 5;

    private static final int LAYOUT_ACTIVITYPHONE = 6;

    private static final int LAYOUT_ACTIVITYPHOTOLIST = 7;

    private static final int LAYOUT_ACTIVITYSCANNER = 8;

    private static final int LAYOUT_ACTIVITYSCANNERSEARCH = 9;

    private static final int LAYOUT_ACTIVITYTUTORIAL = 10;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

    private static final int LAYOUT_ACTIVITYWELCOME = 12;

    private static final int LAYOUT_FORMMERCHANTADDRESS = 13;

    private static final int LAYOUT_FORMMERCHANTDOCUMENTS = 14;

    private static final int LAYOUT_FORMMERCHANTGRABFOOD = 15;

    private static final int LAYOUT_FORMMERCHANTOWNER = 16;

    private static final int LAYOUT_FORMMERCHANTPAYMENT = 17;

    private static final int LAYOUT_FORMMERCHANTPROFILE = 18;

    private static final int LAYOUT_GROVOCAMERACONTROLS = 19;

    private static final int LAYOUT_ITEMMERCHANTSTATUS = 20;

    private static final int LAYOUT_ITEMPLACE = 21;

    private static final int LAYOUT_VIEWMERCHANTSTATUSFILTER = 22;

    private static final int LAYOUT_VIEWSEARCHADDRESSACTIONBAR = 23;

    private static final int LAYOUT_VIEWSUCCESSFORM = 24;

    /**
     * 25 is the highest code. A new layout takes 26 and needs a matching put below, a switch case
     * in getDataBinder and a tag entry in LayoutTagMap.
     */
    private static final int LAYOUT_VIEWTOOLBAR = 25;

    /**
     * Maps R.layout ids to the codes above; the initial capacity of 25 equals the number of puts,
     * so the array holds every layout without growing.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(25);

    static {
        // Put order does not matter, because SparseIntArray keeps its keys sorted and finds them
        // by binary search; only the id-to-code pairs count. Putting the same R.layout id twice
        // would keep only the last code.
        layoutIdToCode.put(R.layout.activity_camera_grovo, LAYOUT_ACTIVITYCAMERAGROVO);
        layoutIdToCode
                .put(R.layout.activity_form_grovo, LAYOUT_ACTIVITYFORMGROVO);
        layoutIdToCode
                .put(R.layout.activity_list_status, LAYOUT_ACTIVITYLISTSTATUS);
        layoutIdToCode
                .put(R.layout.activity_location_map, LAYOUT_ACTIVITYLOCATIONMAP);
        layoutIdToCode
                .put(R.layout.activity_main_onboarding, LAYOUT_ACTIVITYMAINONBOARDING);
        layoutIdToCode
                .put(R.layout.activity_phone, LAYOUT_ACTIVITYPHONE);
        layoutIdToCode
                .put(R.layout.activity_photo_list, LAYOUT_ACTIVITYPHOTOLIST);
        layoutIdToCode
                .put(R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
        layoutIdToCode
                .put(R.layout.activity_scanner_search, LAYOUT_ACTIVITYSCANNERSEARCH);
        layoutIdToCode
                .put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
        layoutIdToCode
                .put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        layoutIdToCode
                .put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        layoutIdToCode
                .put(R.layout.form_merchant_address, LAYOUT_FORMMERCHANTADDRESS);
        layoutIdToCode
                .put(R.layout.form_merchant_documents, LAYOUT_FORMMERCHANTDOCUMENTS);
        layoutIdToCode
                .put(R.layout.form_merchant_grabfood, LAYOUT_FORMMERCHANTGRABFOOD);
        layoutIdToCode
                .put(R.layout.form_merchant_owner, LAYOUT_FORMMERCHANTOWNER);
        layoutIdToCode
                .put(R.layout.form_merchant_payment, LAYOUT_FORMMERCHANTPAYMENT);
        layoutIdToCode
                .put(R.layout.form_merchant_profile, LAYOUT_FORMMERCHANTPROFILE);
        layoutIdToCode
                .put(R.layout.grovo_camera_controls, LAYOUT_GROVOCAMERACONTROLS);
        layoutIdToCode
                .put(R.layout.item_merchant_status, LAYOUT_ITEMMERCHANTSTATUS);
        layoutIdToCode
                .put(R.layout.item_place, LAYOUT_ITEMPLACE);
        layoutIdToCode
                .put(
                        R.layout.view_merchant_status_filter,
                        LAYOUT_VIEWMERCHANTSTATUSFILTER);
        layoutIdToCode
                .put(
                        R.layout.view_search_address_actionbar,
                        LAYOUT_VIEWSEARCHADDRESSACTIONBAR);
        layoutIdToCode
                .put(R.layout.view_success_form, LAYOUT_VIEWSUCCESSFORM);
        layoutIdToCode
                .put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    }

    /**
     * Resolution takes two steps: the id selects a case, then the tag must equal that case's
     * string exactly. For example, R.layout.item_place gives code 21, and a root tagged
     * layout/item_place_0 yields a new PlaceBindingImpl; the same view with any other tag throws
     * IllegalArgumentException with the received tag in its message.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // An id never put in layoutIdToCode comes back as 0, so the method skips the tag check
        // entirely and returns null rather than throwing.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known, so views of unrelated layouts may carry
            // no tag without error. For a known layout, a missing tag is a RuntimeException, not a
            // null result.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(
                        "view must have a tag");
            }
            // Every case either returns a binding or throws, and the codes in the table are
            // exactly the 25 cases, so no code falls through; the only path to the final return
            // null is an unknown layout id.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCAMERAGROVO: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the comparison and reaches the exception below instead of causing a
                    // ClassCastException.
                    if ("layout/activity_camera_grovo_0".equals(tag)) {
                        return new CameraScreenBindingImpl(component,
                                view);
                    }
                    // The message is built by string concatenation, which calls the tag's
                    // toString, so a tag of any type can be reported.
                    throw new IllegalArgumentException(
                            "The tag for activity_camera_grovo is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYFORMGROVO: {
                    if ("layout/activity_form_grovo_0".equals(tag)) {
                        // Binding class names do not follow layout names (activity_form_grovo is
                        // bound by MerchantFormBinding, for example), so read the pairing from
                        // this switch rather than from the names.
                        return new MerchantFormBinding(
                                component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_form_grovo is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYLISTSTATUS: {
                    if ("layout/activity_list_status_0".equals(tag)) {
                        return new ListPageFilterBinding(
                                component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_list_status is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYLOCATIONMAP: {
                    if ("layout/activity_location_map_0".equals(tag)) {
                        return new ToolbarCardBinding(
                                component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_location_map is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYMAINONBOARDING: {
                    if ("layout/activity_main_onboarding_0".equals(tag)) {
                        return new MainPageBinding(
                                component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_main_onboarding is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYPHONE: {
                    if ("layout/activity_phone_0".equals(tag)) {
                        return new PhoneInputBinding(
                                component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_phone is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYPHOTOLIST: {
                    if ("layout/activity_photo_list_0".equals(tag)) {
                        return new PhotoListBinding(
                                component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_photo_list is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYSCANNER: {
                    if ("layout/activity_scanner_0".equals(tag)) {
                        return new ScannerBinding(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_scanner is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYSCANNERSEARCH: {
                    if ("layout/activity_scanner_search_0".equals(tag)) {
                        // activity_scanner_search is bound by ScannerLayoutBindingImpl, while
                        // activity_scanner above uses ScannerBinding; the two scanner layouts get
                        // separate classes.
                        return new ScannerLayoutBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_scanner_search is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYTUTORIAL: {
                    if ("layout/activity_tutorial_0".equals(tag)) {
                        return new PagerButtonsBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_tutorial is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new WebViewBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_webview is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ACTIVITYWELCOME: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new ToolbarPageBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_welcome is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_FORMMERCHANTADDRESS: {
                    if ("layout/form_merchant_address_0".equals(tag)) {
                        return new FormLayoutBinding(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for form_merchant_address is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_FORMMERCHANTDOCUMENTS: {
                    if ("layout/form_merchant_documents_0".equals(tag)) {
                        return new FormFragmentBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for form_merchant_documents is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_FORMMERCHANTGRABFOOD: {
                    if ("layout/form_merchant_grabfood_0".equals(tag)) {
                        return new FormRadioBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for form_merchant_grabfood is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_FORMMERCHANTOWNER: {
                    if ("layout/form_merchant_owner_0".equals(tag)) {
                        // form_merchant_owner uses FormBindingImpl and form_merchant_profile
                        // further down uses FormBindingImpl2; these are two distinct classes, so
                        // swapping the cases would construct the wrong binding for the view.
                        return new FormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for form_merchant_owner is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_FORMMERCHANTPAYMENT: {
                    if ("layout/form_merchant_payment_0".equals(tag)) {
                        return new FormItemBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for form_merchant_payment is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_FORMMERCHANTPROFILE: {
                    if ("layout/form_merchant_profile_0".equals(tag)) {
                        return new FormBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for form_merchant_profile is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_GROVOCAMERACONTROLS: {
                    if ("layout/grovo_camera_controls_0".equals(tag)) {
                        return new CameraButtonsBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for grovo_camera_controls is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ITEMMERCHANTSTATUS: {
                    if ("layout/item_merchant_status_0".equals(tag)) {
                        return new MerchantItemBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for item_merchant_status is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_ITEMPLACE: {
                    if ("layout/item_place_0".equals(tag)) {
                        return new PlaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for item_place is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_VIEWMERCHANTSTATUSFILTER: {
                    if ("layout/view_merchant_status_filter_0".equals(tag)) {
                        return new ImageRowBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for view_merchant_status_filter is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_VIEWSEARCHADDRESSACTIONBAR: {
                    if ("layout/view_search_address_actionbar_0".equals(tag)) {
                        return new FormAutoCompleteBindingImpl(
                                component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for view_search_address_actionbar is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_VIEWSUCCESSFORM: {
                    if ("layout/view_success_form_0".equals(tag)) {
                        return new FormContentBindingImpl(component,
                                view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for view_success_form is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_VIEWTOOLBAR: {
                    if ("layout/view_toolbar_0".equals(tag)) {
                        // view_toolbar has the last code. A layout added after it needs its own
                        // case here; otherwise its code would match no case and the method would
                        // return null despite a valid tag.
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for view_toolbar is invalid. Received: "
                                    + tag);
                }
            }
        }
        // Reached only when layoutIdToCode had no entry, that is, for layouts this mapper does not
        // handle.
        return null;
    }

    /**
     * Takes the root views as an array. No case constructs a binding here: for a known layout id,
     * the first view's tag must be non-null or a RuntimeException is thrown, and after that the
     * method still returns null, as it does for an unknown id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; tags on the remaining views are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(
                        "view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverses the tag check. For example, "layout/view_toolbar_0" gives R.layout.view_toolbar,
     * while null or an unknown string such as "layout/view_toolbar_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map is touched, so LayoutTagMap is not even
        // loaded for it.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
        // The map holds Integer values, so a miss gives null; it is turned into 0 here, because
        // unboxing null would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks the id up in BrIdMap: for example, 9 gives "viewModel" and 0 gives "_all". An id
     * outside 0 to 12 gives null, since SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.idToName.get(localId);
    }

    /**
     * Builds a new list on every call, sized for its two entries, with a fresh instance of each
     * mapper. The base adapters library mapper comes first and the analytic package's mapper
     * second.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so that its map is built when getLayoutId first reads it, not when
     * DataBinderMapperImpl itself is loaded; Java initializes a class on the first use of its
     * static field.
     */
    private static final class LayoutTagMap {

        /**
         * Keys are the same tag strings getDataBinder compares against and values are R.layout
         * ids, so this is the inverse of the tag check. A layout added there needs its tag here
         * too, or getLayoutId will answer 0 for it.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(
                25);

        static {
            // Each key carries the _0 suffix, matching the literals in getDataBinder exactly; a
            // tag that differs even in that suffix is not found.
            layoutIdByTag
                    .put("layout/activity_camera_grovo_0",
                            R.layout.activity_camera_grovo);
            layoutIdByTag
                    .put("layout/activity_form_grovo_0",
                            R.layout.activity_form_grovo);
            layoutIdByTag
                    .put("layout/activity_list_status_0",
                            R.layout.activity_list_status);
            layoutIdByTag
                    .put("layout/activity_location_map_0",
                            R.layout.activity_location_map);
            layoutIdByTag
                    .put("layout/activity_main_onboarding_0",
                            R.layout.activity_main_onboarding);
            layoutIdByTag
                    .put("layout/activity_phone_0",
                            R.layout.activity_phone);
            layoutIdByTag
                    .put("layout/activity_photo_list_0",
                            R.layout.activity_photo_list);
            layoutIdByTag
                    .put("layout/activity_scanner_0",
                            R.layout.activity_scanner);
            layoutIdByTag
                    .put("layout/activity_scanner_search_0",
                            R.layout.activity_scanner_search);
            layoutIdByTag
                    .put("layout/activity_tutorial_0",
                            R.layout.activity_tutorial);
            layoutIdByTag
                    .put("layout/activity_webview_0",
                            R.layout.activity_webview);
            layoutIdByTag
                    .put("layout/activity_welcome_0",
                            R.layout.activity_welcome);
            layoutIdByTag
                    .put("layout/form_merchant_address_0",
                            R.layout.form_merchant_address);
            layoutIdByTag
                    .put("layout/form_merchant_documents_0",
                            R.layout.form_merchant_documents);
            layoutIdByTag
                    .put("layout/form_merchant_grabfood_0",
                            R.layout.form_merchant_grabfood);
            layoutIdByTag
                    .put("layout/form_merchant_owner_0",
                            R.layout.form_merchant_owner);
            layoutIdByTag
                    .put("layout/form_merchant_payment_0",
                            R.layout.form_merchant_payment);
            layoutIdByTag
                    .put("layout/form_merchant_profile_0",
                            R.layout.form_merchant_profile);
            layoutIdByTag
                    .put("layout/grovo_camera_controls_0",
                            R.layout.grovo_camera_controls);
            layoutIdByTag
                    .put("layout/item_merchant_status_0",
                            R.layout.item_merchant_status);
            layoutIdByTag
                    .put("layout/item_place_0",
                            R.layout.item_place);
            layoutIdByTag
                    .put("layout/view_merchant_status_filter_0",
                            R.layout.view_merchant_status_filter);
            layoutIdByTag
                    .put(
                            "layout/view_search_address_actionbar_0",
                            R.layout.view_search_address_actionbar);
            layoutIdByTag
                    .put("layout/view_success_form_0",
                            R.layout.view_success_form);
            layoutIdByTag
                    .put("layout/view_toolbar_0",
                            R.layout.view_toolbar);
        }
    }

    /**
     * Loaded lazily like LayoutTagMap, on the first convertBrIdToString call.
     */
    private static final class BrIdMap {

        /**
         * Names indexed by small integer ids: entry 0 is "_all" and the rest run from 1 to 12
         * without gaps.
         */
        static final SparseArray<String> idToName = new SparseArray<String>(
                14);

        static {
            idToName.put(0, "_all");
            idToName.put(1, "owner");
            idToName.put(2, "handler");
            idToName.put(3, "item");
            idToName.put(4, "newMerchant");
            idToName.put(5, "address");
            idToName.put(6, "docs");
            idToName.put(7, "resource");
            idToName.put(8, "profile");
            idToName.put(9, "viewModel");
            idToName.put(10, "store");
            idToName.put(11, "label");
            idToName.put(12, "rowCount");
        }
    }
}

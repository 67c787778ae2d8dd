/*
 * Turns layout resource ids into view-binding objects for this module's seventeen layouts, and
 * turns tag strings and binding-variable ids back into layout ids and names. getDataBinder first
 * converts an R.layout id into a small local code through layoutCodes, then checks that the view's
 * tag names the same layout before building the matching binding class. getLayoutId walks the
 * other way, from a tag string to the R.layout id, using InnerLayoutIdLookup. The three tables
 * must agree: each layout in layoutCodes needs its "layout/<name>_0" tag both in the switch of
 * getDataBinder and as a key in InnerLayoutIdLookup.
 */
package kudo.mobile.sdk.dss;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.sdk.dss.databinding.BiodataBinding2;
import kudo.mobile.sdk.dss.databinding.CheckBoxItemBindingImpl;
import kudo.mobile.sdk.dss.databinding.CityItemRowBinding;
import kudo.mobile.sdk.dss.databinding.CitySelectionContentBinding;
import kudo.mobile.sdk.dss.databinding.EmptyLayoutBindingImpl;
import kudo.mobile.sdk.dss.databinding.FieldButtonBindingImpl;
import kudo.mobile.sdk.dss.databinding.FieldInputBindingImpl;
import kudo.mobile.sdk.dss.databinding.FieldTextBindingImpl;
import kudo.mobile.sdk.dss.databinding.FrameLayoutBindingImpl;
import kudo.mobile.sdk.dss.databinding.OngoingItemBindingImpl;
import kudo.mobile.sdk.dss.databinding.OngoingListBindingImpl;
import kudo.mobile.sdk.dss.databinding.OptionsBindingImpl;
import kudo.mobile.sdk.dss.databinding.OtpBindingImpl;
import kudo.mobile.sdk.dss.databinding.RelativeFormBinding;
import kudo.mobile.sdk.dss.databinding.SectionsBindingImpl;
import kudo.mobile.sdk.dss.databinding.SpinnerFieldBindingImpl;
import kudo.mobile.sdk.dss.databinding.SubmissionDetailBindingImpl;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Local codes run from 1 to 17 and none is 0, because SparseIntArray.get returns 0 for a missing
   * key; getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_DSSBIODATAFRAGMENT = 1;

  private static final int LAYOUT_DSSCITYSELECTIONFRAGMENT = 2;

  private static final int LAYOUT_DSSITEMSEARCHCITYSELECTION = 3;

  private static final int LAYOUT_DSSLISTCITYSELECTIONACTIVITY = 4;

  private static final int LAYOUT_DSSLONGFORMMENUACTIVITY = 5;

  private static final int LAYOUT_DSSONGOINGITEMCHECKBOXVIEW = 6;

  private static final int LAYOUT_DSSONGOINGITEMDATEVIEW = 7;

  private static final int LAYOUT_DSSONGOINGITEMDETAILACTIVITY = 8;

  private static final int LAYOUT_DSSONGOINGITEMDROPDOWNVIEW = 9;

  private static final int LAYOUT_DSSONGOINGITEMEMPTYVIEW = 10;

  private static final int LAYOUT_DSSONGOINGITEMFILEIMAGEVIEW = 11;

  private static final int LAYOUT_DSSONGOINGITEMINPUTTEXTVIEW = 12;

  private static final int LAYOUT_DSSONGOINGSUBMISSIONLISTACTIVITY = 13;

  private static final int LAYOUT_DSSONGOINGSUBMISSIONLISTITEM = 14;

  private static final int LAYOUT_DSSSERVICETYPEFRAGMENT = 15;

  private static final int LAYOUT_DSSSHORTFORMREGISTRATIONACTIVITY = 16;

  private static final int LAYOUT_DSSVERIFICATIONOTPACTIVITY = 17;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ codes above; the initial capacity of 17
   * matches the seventeen entries put below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(17);

  static {
    // The static block fills the table when the class is initialized, so it is complete before
    // getDataBinder can first read it.
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_biodata_fragment, LAYOUT_DSSBIODATAFRAGMENT);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_city_selection_fragment, LAYOUT_DSSCITYSELECTIONFRAGMENT);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_item_search_city_selection, LAYOUT_DSSITEMSEARCHCITYSELECTION);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_list_city_selection_activity, LAYOUT_DSSLISTCITYSELECTIONACTIVITY);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_long_form_menu_activity, LAYOUT_DSSLONGFORMMENUACTIVITY);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_checkbox_view, LAYOUT_DSSONGOINGITEMCHECKBOXVIEW);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_date_view, LAYOUT_DSSONGOINGITEMDATEVIEW);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_detail_activity, LAYOUT_DSSONGOINGITEMDETAILACTIVITY);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_dropdown_view, LAYOUT_DSSONGOINGITEMDROPDOWNVIEW);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_empty_view, LAYOUT_DSSONGOINGITEMEMPTYVIEW);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_file_image_view, LAYOUT_DSSONGOINGITEMFILEIMAGEVIEW);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_input_text_view, LAYOUT_DSSONGOINGITEMINPUTTEXTVIEW);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_submission_list_activity, LAYOUT_DSSONGOINGSUBMISSIONLISTACTIVITY);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_ongoing_submission_list_item, LAYOUT_DSSONGOINGSUBMISSIONLISTITEM);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_service_type_fragment, LAYOUT_DSSSERVICETYPEFRAGMENT);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_short_form_registration_activity, LAYOUT_DSSSHORTFORMREGISTRATIONACTIVITY);
    layoutCodes.put(kudo.mobile.sdk.dss.R.layout.dss_verification_otp_activity, LAYOUT_DSSVERIFICATIONOTPACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An R.layout id that is not in the table yields 0 and skips straight to the final return
    // null, which tells the caller this mapper does not handle that layout.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag says which layout the view was inflated from; a known layout whose root view has
      // no tag is a hard error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<layout name>_0" and builds one binding
      // class; any other tag for a known layout throws IllegalArgumentException that shows the tag
      // it received.
      switch(localizedLayoutId) {
        case  LAYOUT_DSSBIODATAFRAGMENT: {
          // For example, a view inflated from dss_biodata_fragment carrying the tag
          // "layout/dss_biodata_fragment_0" gets a BiodataBinding2, while the same layout with any
          // other tag string throws below.
          if ("layout/dss_biodata_fragment_0".equals(tag)) {
            return new BiodataBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_biodata_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSCITYSELECTIONFRAGMENT: {
          if ("layout/dss_city_selection_fragment_0".equals(tag)) {
            // The binding class does not always share a name with its layout; this case pairs
            // dss_city_selection_fragment with RelativeFormBinding, and later cases pair the date
            // view with SpinnerFieldBindingImpl and the dropdown view with FieldTextBindingImpl.
            return new RelativeFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_city_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSITEMSEARCHCITYSELECTION: {
          if ("layout/dss_item_search_city_selection_0".equals(tag)) {
            return new CityItemRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_item_search_city_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSLISTCITYSELECTIONACTIVITY: {
          if ("layout/dss_list_city_selection_activity_0".equals(tag)) {
            return new CitySelectionContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_list_city_selection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSLONGFORMMENUACTIVITY: {
          if ("layout/dss_long_form_menu_activity_0".equals(tag)) {
            return new SubmissionDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_long_form_menu_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGITEMCHECKBOXVIEW: {
          if ("layout/dss_ongoing_item_checkbox_view_0".equals(tag)) {
            return new CheckBoxItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_item_checkbox_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGITEMDATEVIEW: {
          if ("layout/dss_ongoing_item_date_view_0".equals(tag)) {
            return new SpinnerFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_item_date_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGITEMDETAILACTIVITY: {
          if ("layout/dss_ongoing_item_detail_activity_0".equals(tag)) {
            return new SectionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_item_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGITEMDROPDOWNVIEW: {
          if ("layout/dss_ongoing_item_dropdown_view_0".equals(tag)) {
            return new FieldTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_item_dropdown_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGITEMEMPTYVIEW: {
          if ("layout/dss_ongoing_item_empty_view_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_item_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGITEMFILEIMAGEVIEW: {
          if ("layout/dss_ongoing_item_file_image_view_0".equals(tag)) {
            return new FieldButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_item_file_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGITEMINPUTTEXTVIEW: {
          if ("layout/dss_ongoing_item_input_text_view_0".equals(tag)) {
            return new FieldInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_item_input_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGSUBMISSIONLISTACTIVITY: {
          if ("layout/dss_ongoing_submission_list_activity_0".equals(tag)) {
            return new OngoingListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_submission_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSONGOINGSUBMISSIONLISTITEM: {
          if ("layout/dss_ongoing_submission_list_item_0".equals(tag)) {
            return new OngoingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_ongoing_submission_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSSERVICETYPEFRAGMENT: {
          if ("layout/dss_service_type_fragment_0".equals(tag)) {
            return new OptionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_service_type_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSSHORTFORMREGISTRATIONACTIVITY: {
          if ("layout/dss_short_form_registration_activity_0".equals(tag)) {
            return new FrameLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_short_form_registration_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DSSVERIFICATIONOTPACTIVITY: {
          if ("layout/dss_verification_otp_activity_0".equals(tag)) {
            return new OtpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dss_verification_otp_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown; every known layout either returns a binding or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout whose first view is tagged, this overload
      // still returns null; it throws only when that first tag is missing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the HashMap and maps to 0; a known one unboxes to its
    // R.layout id, e.g. "layout/dss_verification_otp_activity_0" gives
    // R.layout.dss_verification_otp_activity.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids with no entry, so only ids 0 to 8 give a name; for
    // example 6 gives "viewModel" and 9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list on each call, holding the two other mappers in this order: the base
    // adapters mapper first, then the webkit one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.webkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its static table is built only when convertBrIdToString first reads
   * sKeys, not when the outer class loads.
   */
  private static final class InnerBrLookup {
    /**
     * The capacity of 10 leaves room beyond the nine entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 maps to "_all"; ids 1 to 8 are the binding-variable names used by this module's
      // layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "activity");
      sKeys.put(4, "resource");
      sKeys.put(5, "listener");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "filterText");
      sKeys.put(8, "sectionsItem");
    }
  }

  /**
   * Holder class for the tag-to-layout table; like InnerBrLookup, it is initialized on first use,
   * here by getLayoutId.
   */
  private static final class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder accepts; a layout added to layoutCodes
     * without its tag here makes getLayoutId return 0 for that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each entry maps a "layout/<name>_0" tag to that layout's R.layout id, the inverse of the
      // tag check in getDataBinder for the same layout.
      sKeys.put("layout/dss_biodata_fragment_0", kudo.mobile.sdk.dss.R.layout.dss_biodata_fragment);
      sKeys.put("layout/dss_city_selection_fragment_0", kudo.mobile.sdk.dss.R.layout.dss_city_selection_fragment);
      sKeys.put("layout/dss_item_search_city_selection_0", kudo.mobile.sdk.dss.R.layout.dss_item_search_city_selection);
      sKeys.put("layout/dss_list_city_selection_activity_0", kudo.mobile.sdk.dss.R.layout.dss_list_city_selection_activity);
      sKeys.put("layout/dss_long_form_menu_activity_0", kudo.mobile.sdk.dss.R.layout.dss_long_form_menu_activity);
      sKeys.put("layout/dss_ongoing_item_checkbox_view_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_checkbox_view);
      sKeys.put("layout/dss_ongoing_item_date_view_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_date_view);
      sKeys.put("layout/dss_ongoing_item_detail_activity_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_detail_activity);
      sKeys.put("layout/dss_ongoing_item_dropdown_view_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_dropdown_view);
      sKeys.put("layout/dss_ongoing_item_empty_view_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_empty_view);
      sKeys.put("layout/dss_ongoing_item_file_image_view_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_file_image_view);
      sKeys.put("layout/dss_ongoing_item_input_text_view_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_item_input_text_view);
      sKeys.put("layout/dss_ongoing_submission_list_activity_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_submission_list_activity);
      sKeys.put("layout/dss_ongoing_submission_list_item_0", kudo.mobile.sdk.dss.R.layout.dss_ongoing_submission_list_item);
      sKeys.put("layout/dss_service_type_fragment_0", kudo.mobile.sdk.dss.R.layout.dss_service_type_fragment);
      sKeys.put("layout/dss_short_form_registration_activity_0", kudo.mobile.sdk.dss.R.layout.dss_short_form_registration_activity);
      sKeys.put("layout/dss_verification_otp_activity_0", kudo.mobile.sdk.dss.R.layout.dss_verification_otp_activity);
    }
  }
}

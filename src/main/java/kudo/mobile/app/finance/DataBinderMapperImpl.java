/*
 * Turns this module's layout resource ids and root-view tags into concrete binding objects, and
 * answers the reverse and naming lookups. getDataBinder first maps a resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 11. It then requires the root view's tag
 * to equal that layout's "layout/<name>_0" string before building the matching binding class.
 * getLayoutId goes from such a tag back to the resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names variable ids through InnerBrLookup. collectDependencies returns the
 * mappers of four other modules, which the data binding library consults alongside this one.
 */
package kudo.mobile.app.finance;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.finance.binding2.ApplicationItemBinding;
import kudo.mobile.app.finance.binding2.CompletedApplicationBindingImpl;
import kudo.mobile.app.finance.binding2.FinanceDataListBindingImpl;
import kudo.mobile.app.finance.binding2.FinanceFormBindingImpl;
import kudo.mobile.app.finance.binding2.FinanceServiceMenuBindingImpl;
import kudo.mobile.app.finance.binding2.FormActionsBindingImpl;
import kudo.mobile.app.finance.binding2.FormBindingImpl;
import kudo.mobile.app.finance.binding2.FormFieldsBindingImpl;
import kudo.mobile.app.finance.binding2.ServiceCatalogItemBindingImpl;
import kudo.mobile.app.finance.binding2.SummaryBindingImpl;
import kudo.mobile.app.finance.binding2.WebViewBindingImpl;

/**
 * Keeps no instance state; all lookup tables are static, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids begin at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this module.
   */
  private static final int LAYOUT_FINANCEAPPLICATIONCOMPLETEDACTIVITY = 1;

  private static final int LAYOUT_FINANCEDATALISTACTIVITY = 2;

  private static final int LAYOUT_FINANCEFORMACTIVITY = 3;

  private static final int LAYOUT_FINANCEMENUACTIVITY = 4;

  private static final int LAYOUT_FINANCESERVICEMENUACTIVITY = 5;

  private static final int LAYOUT_FINANCEWEBVIEWACTIVITY = 6;

  private static final int LAYOUT_MODULELISTITEMFINANCEDATA = 7;

  private static final int LAYOUT_MODULEVIEWFINANCEAGREEMENT = 8;

  private static final int LAYOUT_MODULEVIEWFINANCECOLLATERALDATA = 9;

  private static final int LAYOUT_MODULEVIEWFINANCECUSTOMERDATA = 10;

  private static final int LAYOUT_MODULEVIEWFINANCEIDVERIFICATION = 11;

  /**
   * Capacity 11 is one slot per layout; the static block fills it once at class initialization,
   * and afterwards it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Keys are resource ids from BindingIds.LayoutIds; values are the local constants that the
    // switch in getDataBinder dispatches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.finance_application_completed_activity, LAYOUT_FINANCEAPPLICATIONCOMPLETEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.finance_data_list_activity, LAYOUT_FINANCEDATALISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.finance_form_activity, LAYOUT_FINANCEFORMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.finance_menu_activity, LAYOUT_FINANCEMENUACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.finance_service_menu_activity, LAYOUT_FINANCESERVICEMENUACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.finance_web_view_activity, LAYOUT_FINANCEWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.module_list_item_finance_data, LAYOUT_MODULELISTITEMFINANCEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.module_view_finance_agreement, LAYOUT_MODULEVIEWFINANCEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.module_view_finance_collateral_data, LAYOUT_MODULEVIEWFINANCECOLLATERALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.module_view_finance_customer_data, LAYOUT_MODULEVIEWFINANCECUSTOMERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingIds.LayoutIds.module_view_finance_id_verification, LAYOUT_MODULEVIEWFINANCEIDVERIFICATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: BindingIds.LayoutIds.finance_form_activity yields 3, so the form activity case
    // runs; an id from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids that map to 0 skip the tag check entirely and fall through to the final null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not a miss: it throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same one stored in InnerLayoutIdLookup. Any
      // other tag throws IllegalArgumentException naming the received value, so a known layout
      // never yields null from this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_FINANCEAPPLICATIONCOMPLETEDACTIVITY: {
          if ("layout/finance_application_completed_activity_0".equals(tag)) {
            return new CompletedApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_application_completed_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEDATALISTACTIVITY: {
          if ("layout/finance_data_list_activity_0".equals(tag)) {
            return new FinanceDataListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_data_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEFORMACTIVITY: {
          if ("layout/finance_form_activity_0".equals(tag)) {
            return new FinanceFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_form_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEMENUACTIVITY: {
          if ("layout/finance_menu_activity_0".equals(tag)) {
            // Only this switch decides which binding class each layout gets; this menu layout is
            // bound by ServiceCatalogItemBindingImpl.
            return new ServiceCatalogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_menu_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCESERVICEMENUACTIVITY: {
          if ("layout/finance_service_menu_activity_0".equals(tag)) {
            return new FinanceServiceMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_service_menu_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCEWEBVIEWACTIVITY: {
          if ("layout/finance_web_view_activity_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finance_web_view_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELISTITEMFINANCEDATA: {
          if ("layout/module_list_item_finance_data_0".equals(tag)) {
            return new ApplicationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list_item_finance_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEVIEWFINANCEAGREEMENT: {
          if ("layout/module_view_finance_agreement_0".equals(tag)) {
            return new FormActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_view_finance_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEVIEWFINANCECOLLATERALDATA: {
          if ("layout/module_view_finance_collateral_data_0".equals(tag)) {
            return new FormFieldsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_view_finance_collateral_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEVIEWFINANCECUSTOMERDATA: {
          if ("layout/module_view_finance_customer_data_0".equals(tag)) {
            return new FormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_view_finance_customer_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEVIEWFINANCEIDVERIFICATION: {
          if ("layout/module_view_finance_id_verification_0".equals(tag)) {
            return new SummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_view_finance_id_verification is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the id, leaving it to the other
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked for null; no case builds a binding,
    // so every path here returns null or throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Checking for null before unboxing keeps an unknown tag from throwing NullPointerException.
    // Example: "layout/finance_form_activity_0" returns
    // BindingIds.LayoutIds.finance_form_activity.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 6 have names; any other id gives null, as SparseArray.get does for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below; each call creates a new instance of every
    // one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.webkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose table is built when the class is first touched, which is the first
   * convertBrIdToString call; capacity 8 leaves room above the seven entries.
   */
  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "resource");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "serviceCatalog");
      sKeys.put(6, "rowCount");
    }
  }

  /**
   * Reverse of the switch in getDataBinder. Each key is the tag a case accepts, and each value is
   * the resource id that INTERNAL_LAYOUT_ID_LOOKUP sends to that case. So feeding getLayoutId(tag)
   * back into getDataBinder reaches the case that accepts the same tag.
   */
  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/finance_application_completed_activity_0", kudo.mobile.app.finance.BindingIds.LayoutIds.finance_application_completed_activity);
      sKeys.put("layout/finance_data_list_activity_0", kudo.mobile.app.finance.BindingIds.LayoutIds.finance_data_list_activity);
      sKeys.put("layout/finance_form_activity_0", kudo.mobile.app.finance.BindingIds.LayoutIds.finance_form_activity);
      sKeys.put("layout/finance_menu_activity_0", kudo.mobile.app.finance.BindingIds.LayoutIds.finance_menu_activity);
      sKeys.put("layout/finance_service_menu_activity_0", kudo.mobile.app.finance.BindingIds.LayoutIds.finance_service_menu_activity);
      sKeys.put("layout/finance_web_view_activity_0", kudo.mobile.app.finance.BindingIds.LayoutIds.finance_web_view_activity);
      sKeys.put("layout/module_list_item_finance_data_0", kudo.mobile.app.finance.BindingIds.LayoutIds.module_list_item_finance_data);
      sKeys.put("layout/module_view_finance_agreement_0", kudo.mobile.app.finance.BindingIds.LayoutIds.module_view_finance_agreement);
      sKeys.put("layout/module_view_finance_collateral_data_0", kudo.mobile.app.finance.BindingIds.LayoutIds.module_view_finance_collateral_data);
      sKeys.put("layout/module_view_finance_customer_data_0", kudo.mobile.app.finance.BindingIds.LayoutIds.module_view_finance_customer_data);
      sKeys.put("layout/module_view_finance_id_verification_0", kudo.mobile.app.finance.BindingIds.LayoutIds.module_view_finance_id_verification);
    }
  }
}

/*
 * Resolves billpay layout ids and view tags to their generated data binding classes. A layout
 * resource id is first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag is then matched against the expected "layout/..._0" string before the binding is
 * built. getLayoutId does the reverse lookup from a tag to a layout id, and convertBrIdToString
 * turns bindable property ids into names. collectDependencies returns the mappers of the other
 * modules.
 */
package kudo.mobile.app.billpay;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.billpay.databinding.BillpayInputFormBindingImpl;
import kudo.mobile.app.billpay.databinding.BillpayInquiryBindingImpl;
import kudo.mobile.app.billpay.databinding.ListSelectionBinding2;
import kudo.mobile.app.billpay.databinding.NominalBinding;
import kudo.mobile.app.billpay.databinding.SearchSelectionBindingImpl;
import kudo.mobile.app.billpay.databinding.UtilityGrandChildItemBindingImpl;
import kudo.mobile.app.billpay.databinding.UtilityGroupItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 so that 0, which SparseIntArray.get returns for an absent key,
   * can mean the layout does not belong to this mapper.
   */
  private static final int LAYOUT_BILLPAYINPUTFORMACTIVITY = 1;

  private static final int LAYOUT_BILLPAYINQUIRYACTIVITY = 2;

  private static final int LAYOUT_BILLPAYITEMLISTSELECTION = 3;

  private static final int LAYOUT_BILLPAYITEMSEARCHSELECTION = 4;

  private static final int LAYOUT_BILLPAYLISTSEARCHSELECTIONACTIVITY = 5;

  private static final int LAYOUT_BILLPAYLISTSELECTIONACTIVITY = 6;

  private static final int LAYOUT_BILLPAYNOMINALFRAGMENT = 7;

  /**
   * Maps a resource layout id to its local code and holds exactly the seven entries put in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(BillpayResources.BillpayLayoutIds.inputFormActivity, LAYOUT_BILLPAYINPUTFORMACTIVITY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(BillpayResources.BillpayLayoutIds.inquiryActivity, LAYOUT_BILLPAYINQUIRYACTIVITY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(BillpayResources.BillpayLayoutIds.itemListSelection, LAYOUT_BILLPAYITEMLISTSELECTION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(BillpayResources.BillpayLayoutIds.itemSearchSelection, LAYOUT_BILLPAYITEMSEARCHSELECTION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(BillpayResources.BillpayLayoutIds.listSearchSelectionActivity, LAYOUT_BILLPAYLISTSEARCHSELECTIONACTIVITY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(BillpayResources.BillpayLayoutIds.listSelectionActivity, LAYOUT_BILLPAYLISTSELECTIONACTIVITY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(BillpayResources.BillpayLayoutIds.nominalFragment, LAYOUT_BILLPAYNOMINALFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table, such as a layout of another module, reads as 0 and goes straight to
    // the final return null without the tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant, so a known layout whose root has no tag is treated as an
      // error rather than as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the _0 tag of its own layout; any other tag throws
        // IllegalArgumentException naming the layout and the tag received.
        case  LAYOUT_BILLPAYINPUTFORMACTIVITY: {
          if ("layout/billpay_input_form_activity_0".equals(tag)) {
            return new BillpayInputFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billpay_input_form_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYINQUIRYACTIVITY: {
          if ("layout/billpay_inquiry_activity_0".equals(tag)) {
            return new BillpayInquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billpay_inquiry_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYITEMLISTSELECTION: {
          if ("layout/billpay_item_list_selection_0".equals(tag)) {
            return new UtilityGrandChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billpay_item_list_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYITEMSEARCHSELECTION: {
          if ("layout/billpay_item_search_selection_0".equals(tag)) {
            return new UtilityGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billpay_item_search_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYLISTSEARCHSELECTIONACTIVITY: {
          if ("layout/billpay_list_search_selection_activity_0".equals(tag)) {
            return new SearchSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billpay_list_search_selection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYLISTSELECTIONACTIVITY: {
          if ("layout/billpay_list_selection_activity_0".equals(tag)) {
            return new ListSelectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for billpay_list_selection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYNOMINALFRAGMENT: {
          if ("layout/billpay_nominal_fragment_0".equals(tag)) {
            return new NominalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for billpay_nominal_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids reach this line, because every code from 1 to 7 has a case that
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; this method returns null for every input, after
      // throwing when a known layout's first view has no tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unrecognised tag both give 0, the same no-match value the layout table
    // uses.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/billpay_nominal_fragment_0" gives BillpayLayoutIds.nominalFragment; the
    // null check on the next line stops an unknown tag from failing when the value is unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id outside 0 to 10, since SparseArray.get returns null for an absent key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding the base adapters mapper followed by five module
    // mappers in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.orderandroid.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.webkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initialises a nested holder class on first access, so each table is built only when
   * its lookup is first used.
   */
  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0, "_all", stands for every bindable property; the other ids name the bindable
      // variables used by this module's layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "customerInputData");
      sKeys.put(3, "itemUtilityGrandChild");
      sKeys.put(4, "item");
      sKeys.put(5, "countNotification");
      sKeys.put(6, "inquiryResult");
      sKeys.put(7, "itemUtilityStatus");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "filterText");
      sKeys.put(10, "itemUtilityChild");
    }
  }

  /**
   * Maps the tag string that each layout root carries to its resource layout id; the keys are the
   * same tags that getDataBinder checks.
   */
  private static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/billpay_input_form_activity_0", BillpayResources.BillpayLayoutIds.inputFormActivity);
      sKeys.put("layout/billpay_inquiry_activity_0", BillpayResources.BillpayLayoutIds.inquiryActivity);
      sKeys.put("layout/billpay_item_list_selection_0", BillpayResources.BillpayLayoutIds.itemListSelection);
      sKeys.put("layout/billpay_item_search_selection_0", BillpayResources.BillpayLayoutIds.itemSearchSelection);
      sKeys.put("layout/billpay_list_search_selection_activity_0", BillpayResources.BillpayLayoutIds.listSearchSelectionActivity);
      sKeys.put("layout/billpay_list_selection_activity_0", BillpayResources.BillpayLayoutIds.listSelectionActivity);
      sKeys.put("layout/billpay_nominal_fragment_0", BillpayResources.BillpayLayoutIds.nominalFragment);
    }
  }
}

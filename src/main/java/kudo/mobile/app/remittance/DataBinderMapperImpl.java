/*
 * Maps layout resource ids and tag strings to the remittance module's binding classes.
 * getDataBinder translates a layout id through layoutIdLookup into a local case number from 1 to
 * 5. It then checks the root view's tag against the expected layout tag and constructs the
 * matching BindingImpl. getLayoutId and convertBrIdToString answer the reverse lookups, from tag
 * to layout id and from binding-variable id to name. collectDependencies lists the mappers of
 * other modules, and every lookup table is static and filled once in a static initialiser.
 */
package kudo.mobile.app.remittance;

import android.databinding.DataBinderMapper;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.remittance.databinding.RemittanceConsentBindingImpl;
import kudo.mobile.app.remittance.databinding.RemittanceMainMenuBindingImpl;
import kudo.mobile.app.remittance.databinding.RemittanceRouterBindingImpl;
import kudo.mobile.app.remittance.databinding.RemittanceTutorialBindingImpl;
import kudo.mobile.app.remittance.databinding.RemittanceTutorialItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Translates a layout resource id into the case number used by getDataBinder's switch; an
   * unknown id reads back as 0, which is SparseIntArray's default.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(5);

  static {
    layoutIdLookup.put(kudo.mobile.app.remittance.RemittanceIds.LayoutRes.consentActivity, 1);
    layoutIdLookup.put(kudo.mobile.app.remittance.RemittanceIds.LayoutRes.mainMenuActivity, 2);
    layoutIdLookup.put(kudo.mobile.app.remittance.RemittanceIds.LayoutRes.routerActivity, 3);
    layoutIdLookup.put(kudo.mobile.app.remittance.RemittanceIds.LayoutRes.tutorialActivity, 4);
    layoutIdLookup.put(RemittanceIds.LayoutRes.tutorialItemFragment, 5);
  }

  /**
   * Holder class, so the name table is built only when convertBrIdToString first touches
   * BrIdLookup.
   */
  private static final class BrIdLookup {

    /**
     * Maps binding-variable ids to their names, with id 0 as the "_all" entry.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(7);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "handler");
      brNames.put(2, "resource");
      brNames.put(3, "tutorialItem");
      brNames.put(4, "viewModel");
      brNames.put(5, "typeDetail");
    }
  }

  /**
   * Maps the tag string written on a layout's root view back to its layout resource id, using the
   * same holder pattern for lazy initialisation.
   */
  private static final class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(5);

    static {
      layoutIds.put("layout/remittance_consent_activity_0",
          kudo.mobile.app.remittance.RemittanceIds.LayoutRes.consentActivity);
      layoutIds.put("layout/remittance_main_menu_activity_0",
          kudo.mobile.app.remittance.RemittanceIds.LayoutRes.mainMenuActivity);
      layoutIds.put("layout/remittance_router_activity_0",
          kudo.mobile.app.remittance.RemittanceIds.LayoutRes.routerActivity);
      layoutIds.put("layout/remittance_tutorial_activity_0",
          kudo.mobile.app.remittance.RemittanceIds.LayoutRes.tutorialActivity);
      layoutIds.put("layout/remittance_tutorial_item_fragment_0",
          RemittanceIds.LayoutRes.tutorialItemFragment);
    }
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // A layout outside this module gives 0 here, so the method falls through to return null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as a hard error, not as a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // Example: the consentActivity layout id maps to case 1, and a root tagged
          // "layout/remittance_consent_activity_0" yields a RemittanceConsentBindingImpl; any
          // other tag throws.
          if ("layout/remittance_consent_activity_0".equals(tag)) {
            return new RemittanceConsentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for remittance_consent_activity is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/remittance_main_menu_activity_0".equals(tag)) {
            return new RemittanceMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for remittance_main_menu_activity is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/remittance_router_activity_0".equals(tag)) {
            return new RemittanceRouterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for remittance_router_activity is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/remittance_tutorial_activity_0".equals(tag)) {
            return new RemittanceTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for remittance_tutorial_activity is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/remittance_tutorial_item_fragment_0".equals(tag)) {
            return new RemittanceTutorialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for remittance_tutorial_item_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // Multi-root variant; null or empty input returns null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and any path that does not throw ends by returning
      // null.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // A tag with no entry becomes 0 instead of failing to unbox null.
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int id) {
    // Returns null for an id with no entry.
    return BrIdLookup.brNames.get(id);
  }

  public List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters' mapper and four sibling-module mappers, so the data-binding runtime
    // can also resolve their layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.webkit.DataBinderMapperImpl());
    return result;
  }
}

/*
 * Maps this module's layout ids and layout tags to binding classes for the data-binding framework.
 * getDataBinder first turns the framework's layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the exact tag string for
 * that layout before building the binding. getLayoutId does the reverse lookup from tag to layout
 * id, and convertBrIdToString turns binding variable ids into names. collectDependencies returns
 * the mappers of the modules this one relies on.
 */
package kudo.mobile.app.mainmenu;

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
   * Local ids start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 can only mean
   * a layout that is not in this table.
   */
  private static final int LAYOUT_ACTIVITYKUDOSPLASHNEWMVVM = 1;

  private static final int LAYOUT_ACTIVITYMAINMVVM = 2;

  private static final int LAYOUT_VIEWMAINDRAWERHEADERMVVM = 3;

  private static final int LAYOUT_VIEWMAINDRAWERINFOMVVM = 4;

  private static final int LAYOUT_VIEWMAINDRAWERMENUMVVM = 5;

  /**
   * Filled once in the static initializer and only read afterwards; keys are layout resource ids
   * and values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.activity_kudo_splash_new_mvvm, LAYOUT_ACTIVITYKUDOSPLASHNEWMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.activity_main_mvvm, LAYOUT_ACTIVITYMAINMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.view_main_drawer_header_mvvm, LAYOUT_VIEWMAINDRAWERHEADERMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.view_main_drawer_info_mvvm, LAYOUT_VIEWMAINDRAWERINFOMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.view_main_drawer_menu_mvvm, LAYOUT_VIEWMAINDRAWERMENUMVVM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not in the table, the lookup yields 0, the branch is skipped and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout from this table needs a tag on its root view; a null tag raises a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the tag ending in "_0" is accepted for each layout. For example, layout id
      // activity_main_mvvm with tag "layout/activity_main_mvvm_0" yields MainMenuBindingImpl,
      // while any other tag on that view throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYKUDOSPLASHNEWMVVM: {
          if("layout/activity_kudo_splash_new_mvvm_0".equals(tag)) {
            return new kudo.mobile.app.mainmenu.databinding.LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kudo_splash_new_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINMVVM: {
          if("layout/activity_main_mvvm_0".equals(tag)) {
            return new kudo.mobile.app.mainmenu.databinding.MainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAINDRAWERHEADERMVVM: {
          if("layout/view_main_drawer_header_mvvm_0".equals(tag)) {
            return new kudo.mobile.app.mainmenu.databinding.DrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_drawer_header_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAINDRAWERINFOMVVM: {
          if("layout/view_main_drawer_info_mvvm_0".equals(tag)) {
            return new kudo.mobile.app.mainmenu.databinding.MainMenuStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_drawer_info_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAINDRAWERMENUMVVM: {
          if("layout/view_main_drawer_menu_mvvm_0".equals(tag)) {
            return new kudo.mobile.app.mainmenu.databinding.MainMenuContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_drawer_menu_mvvm is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array yields null before any lookup is made.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout from this table, the first view in the array must carry a tag, or a
      // RuntimeException is thrown.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not in InnerLayoutIdLookup, gives 0. For example,
    // "layout/activity_main_mvvm_0" gives activity_main_mvvm's id, while
    // "layout/activity_main_mvvm" without the suffix gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for unknown ids, so any id outside 0 to 5 comes back as null;
    // for example, 2 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding a fresh instance of each dependency mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.walletcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder's table is built only when convertBrIdToString first touches it, as Java's
   * class-initialization rules require.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "isVisible");
      sKeys.put(4, "user");
      sKeys.put(5, "earning");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder compares against, so the two must be changed
   * together when a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_kudo_splash_new_mvvm_0", kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.activity_kudo_splash_new_mvvm);
      sKeys.put("layout/activity_main_mvvm_0", kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.activity_main_mvvm);
      sKeys.put("layout/view_main_drawer_header_mvvm_0", kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.view_main_drawer_header_mvvm);
      sKeys.put("layout/view_main_drawer_info_mvvm_0", kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.view_main_drawer_info_mvvm);
      sKeys.put("layout/view_main_drawer_menu_mvvm_0", kudo.mobile.app.mainmenu.MainMenuResources.IncludeIds.view_main_drawer_menu_mvvm);
    }
  }
}

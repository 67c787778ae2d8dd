/*
 * Subclass of ShopFragment that supplies its view wiring. It inflates fragment_shop when the base
 * returns no view, finds views through rootView, and after onViewCreated binds the RecyclerView
 * and MultiStateView, builds the presenter and layout manager and asks the presenter to
 * showLoadError. It also delays trackScreen and offers a builder that creates this subclass with
 * arguments.
 */
package kudo.mobile.app.mainmenu.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.ui.MultiStateView;

public final class ShopFragmentWrapper extends kudo.mobile.app.mainmenu.shop.ShopFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

  private View rootView;

  @Override public final void onCreate(Bundle savedInstanceState) {
      // The notifier is swapped in only for super.onCreate, where this fragment registers as its
      // view-change listener, and the previous notifier is put back afterwards.
      org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
      org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
      super.onCreate(savedInstanceState);
      org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, which clears rootView.
    if (rootView == null) return null;
    return (T) rootView.findViewById(id);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      if (rootView == null) {
          rootView = inflater.inflate(MainMenuResources.IncludeIds.fragment_shop, container, false);
      }
      return rootView;
  }

  @Override public final void onDestroyView() {
      super.onDestroyView();
      rootView = null;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Triggers onViewChanged, so views are bound only after the root view exists.
      viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static ShopFragmentBuilder builder() {
    return new ShopFragmentBuilder();
  }

  @Override public final void onViewChanged(org.androidannotations.api.view.HasViews viewInjector) {
    recyclerView = (RecyclerView) viewInjector.internalFindViewById(MainMenuResources.Id.shop_list);
    multiStateView = (MultiStateView) viewInjector.internalFindViewById(MainMenuResources.Id.shop_state_view);
    // Reads navigator4, which injection in ShopFragment.onCreate has already set because onCreate
    // comes before onViewCreated.
    presenter = new ShopMenuPresenter(this, navigator4);
    layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    // Sent once the views, presenter and layout manager are all ready.
    presenter.showLoadError();
  }

  @Override public final void trackScreen() {
    // Runs the base trackScreen 400 ms later on the UI thread instead of at once.
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override public final void run() {
        ShopFragmentWrapper.super.trackScreen();
      }
    }, 400L);
  }

  public static final class ShopFragmentBuilder
      extends org.androidannotations.api.builder.FragmentBuilder<ShopFragmentBuilder, ShopFragment> {

    public final ShopFragment build() {
      // Returns the wrapper rather than a bare ShopFragment, so the view binding above takes
      // place.
      ShopFragment fragment = new ShopFragmentWrapper();
      fragment.setArguments(args);
      return fragment;
    }

  }
}

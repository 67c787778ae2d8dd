/*
 * Shows the favourite-items list screen by supplying the view and lifecycle plumbing for
 * FavoriteItemListFragment. onCreate reads the optional favoriteItemReferenceId argument and sets
 * session and app. onCreateView supplies the layout, and onViewCreated triggers onViewChanged,
 * which looks up each widget by id, attaches click handlers and then calls initView. contentView
 * is the shared state that lets these lookups work; it is null before onCreateView and after
 * onDestroyView. Error dialogs and favourites loading are routed onto the main thread, and
 * FragmentBuilder_ writes the same argument key that onCreate reads.
 */
package kudo.mobile.app.product.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoButton;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteItemsFragment extends FavoriteItemListFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Root view used by internalFindViewById; it is null outside the window between onCreateView and
   * onDestroyView.
   */
  private View contentView;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier so that the registration below lands on it. The previous
    // notifier is restored after super.onCreate, so the swap lasts only for this creation.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    session = new AppPrefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle arguments = getArguments();
    // lastItemReference keeps its existing value when there are no arguments or the key is absent.
    if (arguments != null && arguments.containsKey("favoriteItemReferenceId")) {
      lastItemReference = arguments.getString("favoriteItemReferenceId");
    }
    app = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view from the superclass wins. The layout is inflated only when the superclass returns
    // null, with attachToRoot false because the fragment machinery adds the view to container
    // itself.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_favorite_items, container, false);
    }
    return contentView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged on the listener registered in onCreate, so widget binding happens only
    // once the view exists and lookups can succeed.
    onViewChangedNotifier.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override public void onViewChanged(HasViews hasViews) {
    // Any lookup returns null if the id is missing from the layout, which is why each button below
    // is checked before a listener is attached.
    emptyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.ll_root_favorite_items);
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_favorite_items);
    loadMoreButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_favorite_clear_all_items);
    loadMoreProgressBar =
        (ProgressBar) hasViews.internalFindViewById(R.id.pb_favorite_item_list_load_more);
    initialProgressBar =
        (ProgressBar) hasViews.internalFindViewById(R.id.pb_favorite_item_list_refresh);
    emptyImage = (ImageView) hasViews.internalFindViewById(R.id.iv_favorite_action_shadow);
    errorText = (TextView) hasViews.internalFindViewById(R.id.tv_favorite_item_list_failed);
    emptyText =
        (TextView) hasViews.internalFindViewById(R.id.tv_favorite_item_list_empty_message);
    scrollView = (ScrollView) hasViews.internalFindViewById(R.id.sv_favorite_item_list_empty);
    retryButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_favorite_failed_retry);
    View continueShoppingButton =
        hasViews.internalFindViewById(R.id.btn_favorite_continue_shopping);

    if (loadMoreButton != null) {
      loadMoreButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onDeleteAllClicked();
        }
      });
    }

    if (retryButton != null) {
      retryButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          retryPendingAction();
        }
      });
    }

    if (continueShoppingButton != null) {
      continueShoppingButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          KudoMobileApplication_.cancelNotifications().openCheckout(getContext());
        }
      });
    }

    // Runs last so that initView sees every field bound above.
    initView();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 10 is forwarded to handleDeleteResult; any other result is left to the
    // superclass alone.
    if (requestCode == 10) {
      handleDeleteResult(resultCode, data);
    }
  }

  @Override public void showApiErrorDialog(final String message, final int statusCode) {
    // On the main thread the dialog is shown at once. From any other thread it is posted to the
    // main thread, because Android views must be touched from the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, statusCode);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FavoriteItemsFragment.super.showApiErrorDialog(message, statusCode);
      }
    }, 0L);
  }

  @Override public void loadFavorites() {
    // Unlike showApiErrorDialog, this always posts. The superclass load therefore runs on a later
    // main-loop turn, even when called from the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public void run() {
        FavoriteItemsFragment.super.loadFavorites();
      }
    }, 0L);
  }

  public static final class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, FavoriteItemListFragment> {

    /**
     * Builds the concrete fragment with the collected arguments so that onCreate can read them
     * back.
     */
    @Override public FavoriteItemListFragment build() {
      FavoriteItemsFragment fragment = new FavoriteItemsFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public FragmentBuilder_ favoriteItemReferenceId(String favoriteItemReferenceId) {
      // The key must match the one that onCreate checks.
      args.putString("favoriteItemReferenceId", favoriteItemReferenceId);
      return this;
    }
  }
}

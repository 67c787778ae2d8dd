/*
 * Inbox screen that shows notification messages in a list and acts as the view of a presenter that
 * fetches them from Leanplum. setupViews loads messages, which creates the adapter, then attaches
 * the adapter, adds endless-scroll and drag listeners and triggers a refresh; resuming or becoming
 * visible refreshes again. Row clicks open a detail activity with request code 12. Delete taps
 * reach a confirmation dialog through an event bus DeleteInboxEvent. A mark-all-read event shows a
 * progress dialog until the presenter reports back. A one-time tap-target prompt introduces the
 * swipe delete icon and posts FlagHolder events while it is up and when it ends.
 */
package kudo.mobile.app.newsfeed.notification;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.leanplum.LeanplumInboxMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.EventBusKudoFragment;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.event.FlagHolder;
import kudo.mobile.app.event.state.DeleteInboxEvent;
import kudo.mobile.app.event.state.InboxUpdatedEvent;
import kudo.mobile.app.event.state.MarkAllReadEvent;
import kudo.mobile.app.newsfeed.DetailNewsfeedActivity_;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.util.DateUtil;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import de.greenrobot.event.EventBus;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class NotificationFragment extends EventBusKudoFragment implements
    NotificationContract.View2, NotificationDeleteListener {

  private static final String TAG4 = "f";

  RecyclerView recyclerView;
  SwipeRefreshLayout refreshLayout;
  LinearLayout emptyLayout;
  KudoTextView emptyText;
  LoadingDialogFragment loadingDialog;

  /**
   * Created in onCreate, with this fragment as its view.
   */
  NotificationContract.Presenter presenter;
  /**
   * Created lazily by the first showMessages call, so it is null until messages are first loaded.
   */
  private NotificationAdapter adapter;
  View.OnClickListener itemClickListener = this::onNotificationClick;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new NotificationPresenterImpl(this);
  }

  @Override
  public final void hideRefresh() {
    refreshLayout.setRefreshing(false);
  }

  @Override
  public final void showEmpty() {
    // The footer spinner is hidden through the adapter, so the adapter must already exist when
    // this runs.
    setLoadMoreVisible(false);
    emptyLayout.setVisibility(View.VISIBLE);
    emptyText.setText(KudoMobileApplication_.getInstance()
        .getString(R.string.error_empty_newsfeed_notification));
  }

  @Override
  public final void setLoadMoreVisible(boolean visible) {
    // A full refresh is used because the footer row's visibility is set in onBindViewHolder.
    adapter.setLoading(visible);
    adapter.notifyDataSetChanged();
  }

  /**
   * Must run after the view fields are found. loadMessages comes first because it creates the
   * adapter that is attached below.
   */
  public final void setupViews() {
    presenter.loadMessages();

    final LinearLayoutManager manager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
      @Override
      public final void onLoadMore(int page) {
        // Reaching the end shows the footer spinner and reloads the whole inbox; the page number
        // is not used.
        setLoadMoreVisible(true);
        presenter.refresh();
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          // hide opened swipe layout.
          adapter.closeSwipeLayouts();
        }
      }
    });

    presenter.refresh();

    hideEmpty();

    refreshLayout.setOnRefreshListener(this::reloadMessages);
  }

  private void onNotificationClick(View v) {
    final NotificationItem2 item2 = (NotificationItem2) v.getTag();
    // The item is marked read before the list refresh, so its unread marker is hidden on rebind.
    item2.markRead();
    final LeanplumInboxMessage msg = item2.getMessage();
    presenter.loadDetail(msg);
    adapter.notifyDataSetChanged();

    // Track.
    final String itemID = msg.getMessageId();
    // This is the position stored at bind time, sent as the analytics index.
    final int position = item2.getPosition();
    Map<String, Object> properties = new HashMap<>();
    properties.put("inbox_id", itemID);
    properties.put("index", position);
    KudoMobileApplication_.getInstance().getAnalyticsTracker()
        .trackStateMap("VIEW_INBOX_DETAIL", "INBOX", properties);
  }

  /**
   * Shows a tap-target prompt over a row's delete area; it is reached from the adapter's bind
   * while the first-swipe flag is set. Only the fragment the user sees shows it. The flag is
   * cleared at once, so later binds do not show the prompt again. The row is closed while the
   * prompt is up and reopened when the prompt ends.
   */
  @Override
  public final void onDeleteRequested(View view, String itemID) {
    // only if this fragment is currently showing.
    if (!getUserVisibleHint()) {
      return;
    }

    // turn off the flag.
    KudoMobileApplication_.getInstance()
        .getSettingsStore()
        .getFirstSwipeDeleteFeatureDiscovery()
        .put(false);

    // close swipe layout.
    adapter.closeSwipeItem(itemID);

    // FlagHolder(true) is posted while the prompt is showing, and FlagHolder(false) is posted once
    // it ends.
    EventBus.getDefault().post(new FlagHolder(true));

    final MaterialTapTargetPrompt.Builder prompt = new MaterialTapTargetPrompt.Builder(getActivity())
        .setPrimaryText(R.string.fd_delete_icon_title)
        .setSecondaryText(R.string.fd_delete_icon_description)
        .setFocalPadding(R.dimen.main_padding_small)
        .setAnimationInterpolator(new FastOutSlowInInterpolator())
        .setMaxTextWidth(R.dimen.fd_text_width)
        .setPromptBackground(new CircleRippleEffect())
        .setBackgroundColour(ContextCompat.getColor(getActivity(),
            R.color.feature_discovery_background))
        .setIcon(R.drawable.ic_delete_white_24dp)
        .setIconDrawableColourFilter(ContextCompat.getColor(getActivity(), R.color.primary));
    prompt.setTarget(view);
    prompt.show();
    prompt.setPromptStateChangeListener((tap, state) -> onDeleteDialogResult(itemID, tap, state));
  }

  private void onDeleteDialogResult(String itemID, MaterialTapTargetPrompt tap, int state) {
    // On STATE_DISMISSED or STATE_FINISHED the swipe layout closed above is opened again.
    if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
      // restore swipe layout.
      adapter.openSwipeItem(itemID);

      EventBus.getDefault().post(new FlagHolder(false));
    }
  }

  @Override
  public final void openDetail(LeanplumInboxMessage msg, String desc, String buttonLink,
      String buttonText) {
    // Passes the message fields, plus the unquoted detail values from the presenter, to the detail
    // activity.
    DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ builder = DetailNewsfeedActivity_.
        intent(getActivity())
        .notifId(String.valueOf(msg.getMessageId()))
        .textSubject(msg.getTitle())
        .messageDetail(desc)
        .pageTitle(KudoMobileApplication_.getInstance().getString(R.string.notifikasi))
        .isComingFromNewsNotification()
        .updateDate(DateUtil.formatDate(msg.getDeliveryTimestamp(), DateUtil.fullDatePattern))
        .buttonLink(buttonLink)
        .buttonText(buttonText);

    // The image url is passed only when the message has one.
    if (msg.getImageUrl() != null) {
      builder.urlImage(msg.getImageUrl().toString());
    }

    // Request code 12 is matched in onActivityResult, which then calls onMessageRemoved.
    builder.startForResult(12);
  }

  /**
   * Clears the swipe state of the given message only when the detail activity returns result code
   * 111.
   */
  public final void onMessageRemoved(int resultCode, String itemID) {
    if (resultCode == 111) {
      adapter.clearSwipeItem(itemID);
    }
  }

  @Override
  public final void showMessages(List<LeanplumInboxMessage> messages) {
    // The adapter is created once and reused; later calls only replace its rows.
    if (adapter == null) {
      adapter = new NotificationAdapter(this.getContext(), itemClickListener, this);
    }

    adapter.setMessages(messages);
  }

  @Override
  public final void hideEmpty() {
    emptyLayout.setVisibility(View.GONE);
  }

  @Override
  public final void refreshAdapter() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  private void reloadMessages() {
    presenter.refresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes only when the user can see this page.
    if (getUserVisibleHint() && presenter != null) {
      KudoMobileApplication_.getInstance()
          .getAnalyticsTracker()
          .advanceTo("INBOX");
      presenter.refresh();

      if (adapter != null) {
        adapter.closeSwipeLayouts();
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible with a presenter refreshes the list. Every other case posts
    // InboxUpdatedEvent and closes any open swipe rows.
    if (isVisibleToUser && presenter != null) {
      KudoMobileApplication_.getInstance()
          .getAnalyticsTracker()
          .advanceTo("INBOX");
      presenter.refresh();
    } else {
      EventBus.getDefault().post(new InboxUpdatedEvent());

      if (adapter != null) {
        adapter.closeSwipeLayouts();
      }
    }
  }

  public void onEvent(MarkAllReadEvent event) {
    // The progress dialog stays up until onAllMarkedRead dismisses it.
    showProgressDialog(getString(R.string.please_wait));
    markAllAsRead();
    KudoMobileApplication_.getInstance()
        .getAnalyticsTracker()
        .trackStateEvent("MARK_ALL_INBOX_MESSAGES_AS_READ", "INBOX");
  }

  public void markAllAsRead() {
    presenter.markAllAsRead();
  }

  @Override
  public void onAllMarkedRead() {
    // Reloads the list so rows show as read, then closes the progress dialog.
    presenter.refresh();
    dismissProgressDialog();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (adapter != null) {
      adapter.saveSwipeState(outState);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Swipe state is restored only if the adapter already exists at this point.
    if (savedInstanceState != null && adapter != null) {
      adapter.restoreSwipeState(savedInstanceState);
    }
  }

  @Override
  protected final void showProgressDialog(String message) {
    // Does nothing when the fragment is not ready.
    if (!isFragmentReady()) {
      return;
    }

    // A single dialog instance is kept; a second call while it is showing only updates its text.
    if (loadingDialog == null) {
      loadingDialog = LoadingDialogFragment.newInstance(message);
      loadingDialog.show(getChildFragmentManager(), TAG);
    } else {
      loadingDialog.updateMessage(message);
    }
  }

  @Override
  protected final void dismissProgressDialog() {
    if (!isFragmentReady()) {
      return;
    }

    if (loadingDialog != null) {
      loadingDialog.dismiss();
      // Cleared so that the next showProgressDialog call creates a new dialog.
      loadingDialog = null;
    }
  }

  public void onEvent(DeleteInboxEvent event) {
    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
        getString(R.string.confirmation),
        getResources().getString(R.string.delete_inbox_confirmation),
        getResources().getString(R.string.tidak),
        getResources().getString(R.string.yakin)
    );
    // The event is passed along to the result handler, so the row position captured when delete
    // was tapped is the one used.
    dialog.setClickListener((dialogInterface, i) -> onDeleteConfirmed(event, dialogInterface, i));
    dialog.show(getChildFragmentManager(), "CONFIRMATION_DIALOG_TAG");
  }

  private void onDeleteConfirmed(DeleteInboxEvent event, DialogInterface dialogInterface, int i) {
    // Handle dialog result.
    switch (i) {
      // The negative button removes the row at the event's position; the positive button only
      // dismisses the dialog.
      case DialogInterface.BUTTON_NEGATIVE:
        adapter.removeItem(event.getPosition());
        break;
      case DialogInterface.BUTTON_POSITIVE:
        dialogInterface.dismiss();
        return;
      default:
        // do nothing.
        break;
    }
  }
}

/*
 * Shows an enter button and, while entry is in progress, hides its content behind a progress bar.
 * A caller-set listener is told when the user asks to enter. EventBus `BooleanHolder` events also
 * switch the progress state. The fragment listens to the bus only between `onResume` and
 * `onPause`, so events posted while it is paused do not change its views.
 */
package kudo.mobile.app.onboarding.registration;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ProgressBar;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.event.BooleanHolder;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;

public class EnterKudoFragment extends BaseKudoFragment {

  RegistrationPrefs presenter;

  View contentView;
  KudoButton enterKudoButton;
  ProgressBar progressBar;

  private OnEnterKudoListener listener;

  public interface OnEnterKudoListener {
    void onEnterKudo();
  }

  public final void setListener(OnEnterKudoListener listener) {
    this.listener = listener;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be a `KudoActivity`; any other host throws
    // `ClassCastException`. The action bar is hidden only when the host has one.
    ActionBar actionBar = ((KudoActivity) context).getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
  }

  @Override public void onResume() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onResume();
  }

  @Override public void onPause() {
    if (EventBus.getDefault().isRegistered(this)) {

      EventBus.getDefault().unregister(this);
    }
    super.onPause();
  }

  /**
   * With no listener set, a click does nothing: progress is not shown and no callback is made.
   */
  final void enterKudo() {
    if (listener != null) {
      showProgress(true);
      listener.onEnterKudo();
    }
  }

  /**
   * EventBus delivers this while the fragment is resumed; `true` shows progress and `false`
   * restores the content.
   */
  public void onEvent(BooleanHolder event) {
    showProgress(event.isEnabled());
  }

  private void showProgress(boolean isShow) {
    // Content goes `INVISIBLE`, so it keeps its layout space, while the progress bar goes `GONE`
    // when hidden.
    contentView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }
}

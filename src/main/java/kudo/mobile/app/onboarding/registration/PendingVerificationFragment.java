/*
 * A concrete `EnterKudoFragment` for the pending-verification screen, with its views bound through
 * the AndroidAnnotations notifier pattern. `onCreate` sets the shared prefs and app and registers
 * this fragment with its own notifier. `onCreateView` inflates `fragment_pending_verification`
 * unless the parent already supplied a view. `onViewCreated` then fires the notifier, so
 * `onViewChanged` binds the content, the enter button and the progress bar, and wires the enter
 * and help clicks. `showApiErrorDialog` is moved onto the main thread. `builder()` creates
 * instances with arguments attached.
 */
package kudo.mobile.app.onboarding.registration;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PendingVerificationFragment extends EnterKudoFragment
    implements HasViews, OnViewChangedListener {

  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // The fragment's own notifier is made current only while listeners register, and the previous
    // notifier is put back once `super.onCreate` returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    presenter = new RegistrationPrefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    // Before `onCreateView` or after `onDestroyView` there is no root, so every lookup returns
    // null.
    if (rootView_ == null) {
      return null;
    }
    return rootView_.findViewById(id);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view returned by the parent takes precedence over the layout inflated here.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_pending_verification, container, false);
    }
    return rootView_;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Clears the reference so lookups after destruction return null instead of reaching old views.
    rootView_ = null;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override public final void onViewChanged(HasViews hasViews) {
    // The parent's `showProgress` uses `contentView` and `progressBar` as bound here.
    contentView = hasViews.internalFindViewById(R.id.pending_verification_cl_root);
    enterKudoButton = (KudoButton) hasViews.internalFindViewById(R.id.pending_verification_bt_enter_kudo);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.pb_progress_enter_kudo);
    View helpButton = hasViews.internalFindViewById(R.id.btn_help);
    if (enterKudoButton != null) {
      enterKudoButton.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View v) {
          // Shows progress and calls the listener only if one was set with `setListener`.
          enterKudo();
        }
      });
    }
    if (helpButton != null) {
      helpButton.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View v) {
          // `getContext()` is null once the fragment is detached; a click is then ignored.
          if (getContext() != null) {
            app.openHomeTab(getContext());
          }
        }
      });
    }
  }

  @Override public final void showApiErrorDialog(final String message, final int type) {
    // On the main thread the dialog is shown at once. Otherwise it is posted through
    // `UiThreadExecutor` with an empty id and no delay, and this method returns before the dialog
    // appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, type);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override public final void run() {
        PendingVerificationFragment.super.showApiErrorDialog(message, type);
      }
    }, 0L);
  }

  public static final class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, EnterKudoFragment> {

    /**
     * Returns the fragment typed as `EnterKudoFragment`, with the arguments gathered by the
     * builder set on it.
     */
    @Override public final EnterKudoFragment build() {
      PendingVerificationFragment fragment = new PendingVerificationFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}

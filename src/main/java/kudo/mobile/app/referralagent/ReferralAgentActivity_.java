/*
 * Generated AndroidAnnotations subclass that the system actually launches. onCreate injects
 * preferences and the application, binds views and click listeners once the layout is set, and
 * routes activity results by request code. Its notifier is made current during super.onCreate and
 * the previous one is restored afterwards. Every setContentView overload triggers onViewChanged
 * and so initViews. Dialog and error calls move to the main thread when made elsewhere,
 * updateProgress always posts, and submitShare and shareReferral run on a background executor.
 */
package kudo.mobile.app.referralagent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.sharing.SharingContracts;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReferralAgentActivity_ extends ReferralAgentActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The swap must wrap super.onCreate, so that listener registrations made there, including this
    // object's own, attach to onViewChangedNotifier_ instead of whichever notifier was current.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Fields are injected before super.onCreate so the parent's onCreate can already use storage,
    // cartRefresher and application.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    application = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the old notifier is restored, yet the override notifies onViewChangedNotifier_
    // directly, which calls onViewChanged on this activity.
    setContentView(R.layout.activity_referral_agent);
  }

  @Override
  public final <T extends View> T internalFindViewById(final int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies after the view tree is set, so calling setContentView again re-binds
    // the views, re-adds the listeners and runs initViews again.
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(final View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  /**
   * Builder entry point for launching this activity; IntentBuilder decides how a start for a
   * result is made.
   */
  public static ReferralAgentActivity_.IntentBuilder intentBuilder(final Context context) {
    return new ReferralAgentActivity_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(final HasViews hasViews) {
    // An id missing from the layout yields null: the matching field stays null and that view's
    // click listener is skipped.
    referralCodeView = (KudoTextView) hasViews.internalFindViewById(R.id.tv_referral_code);
    bonusView = (KudoTextView) hasViews.internalFindViewById(R.id.tv_bonus);
    termsView = (KudoTextView) hasViews.internalFindViewById(R.id.tv_syarat);
    coordinatorLayout = (CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinat_layout);
    View view_ll_referral_code = hasViews.internalFindViewById(R.id.ll_referral_code);
    View view_iv_facebook = hasViews.internalFindViewById(R.id.iv_facebook);
    View view_iv_whatsapp = hasViews.internalFindViewById(R.id.iv_whatsapp);
    View view_iv_bbm = hasViews.internalFindViewById(R.id.iv_bbm);
    View view_iv_share = hasViews.internalFindViewById(R.id.iv_share);

    // Both the code row and the code text copy the code, so a tap on either part of the row works.
    if (view_ll_referral_code != null) {
      view_ll_referral_code.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          ReferralAgentActivity_.this.copyCode();
        }
      });
    }
    if (referralCodeView != null) {
      referralCodeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          ReferralAgentActivity_.this.copyCode();
        }
      });
    }
    if (termsView != null) {
      termsView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          // Terms go through the presenter, which supplies the URL and calls back openTerms.
          ReferralAgentActivity_.this.presenter.openTerms();
        }
      });
    }
    if (view_iv_facebook != null) {
      view_iv_facebook.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          ReferralAgentActivity_.this.shareViaFacebook();
        }
      });
    }
    if (view_iv_whatsapp != null) {
      view_iv_whatsapp.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          ReferralAgentActivity_.this.shareViaWhatsapp();
        }
      });
    }
    if (view_iv_bbm != null) {
      view_iv_bbm.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          ReferralAgentActivity_.this.shareViaBbm();
        }
      });
    }
    if (view_iv_share != null) {
      view_iv_share.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          ReferralAgentActivity_.this.shareViaOthers();
        }
      });
    }
    // initViews runs last, after all fields and listeners are set, so it can use termsView and
    // create the presenter that the click handlers dereference.
    initViews();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 10 and 20 go to the inherited dialog and cart handlers, and 64206 and 64207 go to the
    // Facebook share and app-invite handlers. Code 10283 is accepted but does nothing, and any
    // other code is seen only by super.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 64206:
        onFacebookShareResult(resultCode, data);
        break;
      case 64207:
        onFacebookAppInviteResult(resultCode, data);
        break;
      case 10283:
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean show, final CharSequence content,
      final CharSequence title, final CharSequence hintTitle, final String itemTitle,
      final DialogInterface.OnClickListener onClickListener, final boolean show2) {
    // Runs at once on the main thread; otherwise it is posted to the UI thread with no delay, and
    // the caller returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(show, content, title, hintTitle, itemTitle, onClickListener, show2);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          ReferralAgentActivity_.super
              .showFragmentDialog(show, content, title, hintTitle, itemTitle, onClickListener,
                  show2);
        }
      }, 0L);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean show, final CharSequence content,
      final CharSequence title, final CharSequence hintTitle, final String itemTitle,
      final DialogInterface.OnClickListener onClickListener, final boolean show2,
      final boolean show3) {
    // Same main-thread check as showFragmentDialog, with the extra flag passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(show, content, title, hintTitle, itemTitle, onClickListener,
          show2, show3);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          ReferralAgentActivity_.super
              .showFragmentDialogWithFlags(show, content, title, hintTitle, itemTitle,
                  onClickListener, show2, show3);
        }
      }, 0L);
    }
  }

  @Override
  public final void showListDialog(final String s1, final List<String> s2, final CharSequence content,
      final DialogInterface.OnClickListener onClickListener, final String s3) {
    // Same main-thread hop as the dialog methods above.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(s1, s2, content, onClickListener, s3);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          ReferralAgentActivity_.super.showListDialog(s1, s2, content, onClickListener, s3);
        }
      }, 0L);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence content, final CharSequence title,
      final CharSequence hintTitle, final CharSequence hintMessage, final String itemTitle,
      final DialogInterface.OnClickListener onClickListener,
      final DialogInterface.OnClickListener onClickListener2) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(content, title, hintTitle, hintMessage, itemTitle, onClickListener,
          onClickListener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          ReferralAgentActivity_.super
              .showChoiceDialog(content, title, hintTitle, hintMessage, itemTitle, onClickListener,
                  onClickListener2);
        }
      }, 0L);
    }
  }

  @Override
  public final void showError(final String content, final int hintTitle) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(content, hintTitle);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          ReferralAgentActivity_.super.showError(content, hintTitle);
        }
      }, 0L);
    }
  }

  @Override
  public final void updateProgress(final int completed) {
    // Unlike the dialog methods, this always posts, even from the main thread, so each update runs
    // after the current UI task.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        ReferralAgentActivity_.super.updateProgress(completed);
      }
    }, 0L);
  }

  @Override
  public final void submitShare() {
    // Runs on the background executor with an empty id and serial and no delay. A throwable goes
    // to the default uncaught-exception handler instead of being lost in the pool.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public final void execute() {
        try {
          ReferralAgentActivity_.super.submitShare();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public final void shareReferral(final SharingContracts.SharingTarget target, final String image,
      final String title, final String url) {
    // The whole inherited shareReferral, including the image download and the permission request,
    // runs off the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public final void execute() {
        try {
          ReferralAgentActivity_.super.shareReferral(target, image, title, url);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds intents that target this generated class, so callers launch the subclass that binds the
   * views.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    /**
     * Nothing in this class assigns it, so while it stays null, startForResult falls through to
     * the context checks.
     */
    private Fragment fragment;

    public IntentBuilder(final Context context) {
      super(context, ReferralAgentActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(final int requestCode) {
      // A fragment starts for a result; otherwise an Activity context starts for a result with
      // lastOptions. Any other context starts the activity plainly, so the request code is never
      // delivered.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}

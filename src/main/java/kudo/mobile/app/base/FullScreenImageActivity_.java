/*
 * Concrete activity that wires up FullScreenImageActivity. onCreate sets preference fields and
 * copies intent extras into the parent's fields, then runs the parent's onCreate, then inflates
 * the layout. Inflating the layout triggers onViewChanged, which binds views and click handlers
 * and then calls setupViewPager, so extras and animations are ready before the pager is built. The
 * dialog methods are sent to the main thread, and saveImage is moved to a background thread.
 * IntentBuilder writes the same extra keys that injectExtras reads.
 */
package kudo.mobile.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullScreenImageActivity_ extends FullScreenImageActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  /**
   * The order matters. This activity's notifier is swapped in while setup registers listeners and
   * is restored afterwards. Extras are read before super.onCreate. setContentView comes last,
   * because the onViewChanged it triggers needs the animations and toolbarVisible that
   * super.onCreate sets.
   */
  @Override public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
    // Inherited fields are assigned before super.onCreate runs.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    injectExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    setContentView(R.layout.activity_image_fullscreen);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Every setContentView overload notifies after inflating, so the view fields and click handlers
   * are bound again whenever the content changes.
   */
  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    annotationHelper.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    annotationHelper.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    annotationHelper.notifyViewChanged(this);
  }

  public static FullScreenImageActivity_.IntentBuilder intent(Context context) {
    return new FullScreenImageActivity_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // These four fields are assigned before setupViewPager uses them; saveImageLayout is only
    // touched when the save feature is enabled.
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.fullscreen_image_vp_viewpager));
    sizeText = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    saveImageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_save_image));
    {
      // The save button calls the overridden saveImage below, which runs the copy on a background
      // thread.
      View view = hasViews.internalFindViewById(R.id.btn_save_image);
      {
        if (view != null) {
          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              FullScreenImageActivity_.this.saveImage();
            }
          });
        }
      }
    }
    {
      // The back icon closes the activity in the same way as the home button.
      View view = hasViews.internalFindViewById(R.id.iv_btn_back);
      {
        if (view != null) {
          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              FullScreenImageActivity_.this.finish();
            }
          });
        }
      }
    }
    // Called here rather than in onCreate because the pager, counter and bars exist only after
    // binding.
    setupViewPager();
  }

  /**
   * Each key is read only if present. Missing keys keep their defaults: imageUrls null,
   * selectedPage 0, imageName null, and enableSaveImageFeature false.
   */
  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("imageUrls")) {
        imageUrls = extras_.getStringArray("imageUrls");
      }
      if (extras_.containsKey("selectedPage")) {
        selectedPage = extras_.getInt("selectedPage");
      }
      if (extras_.containsKey("name")) {
        imageName = extras_.getString("name");
      }
      if (extras_.containsKey("enableSaveImageFeature")) {
        enableSaveImageFeature = extras_.getBoolean("enableSaveImageFeature");
      }
    }
  }

  /**
   * A new intent updates the fields through the same key checks as in onCreate.
   */
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras();
  }

  /**
   * Only codes 10 and 20 are routed to inherited handlers; any other code, including the 13 used
   * for the settings screen, only reaches the superclass.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
      handleDialogResult(resultCode);
      break;
      case 20:
      refreshCartOnCode(resultCode);
      break;
    }
  }

  /**
   * Runs directly on the main thread and otherwise posts to the UI thread with zero delay. This
   * matters because saveImage's work, and anything it calls, now runs on a background thread.
   */
  @Override
  public final void showFragmentDialog(
        final boolean showHeader,
        final CharSequence message,
        final CharSequence title,
        final CharSequence positiveTitle,
        final String negativeTitle,
        final DialogInterface.OnClickListener listener,
        final boolean cancelable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(showHeader, message, title, positiveTitle, negativeTitle, listener, cancelable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          FullScreenImageActivity_.super.showFragmentDialog(showHeader, message, title, positiveTitle, negativeTitle, listener, cancelable);
        }
      }, 0L);
    }
  }

  /**
   * Uses the same main-thread check and zero-delay post as showFragmentDialog.
   */
  @Override
  public final void showFragmentDialogWithFlags(
        final boolean show,
        final CharSequence message,
        final CharSequence title,
        final CharSequence positiveTitle,
        final String negativeTitle,
        final DialogInterface.OnClickListener listener,
        final boolean header,
        final boolean cancelable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(show, message, title, positiveTitle, negativeTitle, listener, header, cancelable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          FullScreenImageActivity_.super.showFragmentDialogWithFlags(show, message, title, positiveTitle, negativeTitle, listener, header, cancelable);
        }
      }, 0L);
    }
  }

  /**
   * Uses the same main-thread dispatch as the dialog methods above.
   */
  @Override
  public final void showListDialog(
        final String message,
        final List<String> title,
        final CharSequence positiveTitle,
        final DialogInterface.OnClickListener listener,
        final String negativeTitle) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(message, title, positiveTitle, listener, negativeTitle);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          FullScreenImageActivity_.super.showListDialog(message, title, positiveTitle, listener, negativeTitle);
        }
      }, 0L);
    }
  }

  /**
   * Uses the same main-thread dispatch, with all seven arguments passed through unchanged.
   */
  @Override
  public final void showChoiceDialog(
        final CharSequence message,
        final CharSequence title,
        final CharSequence positiveTitle,
        final CharSequence negativeTitle,
        final String neutralTitle,
        final DialogInterface.OnClickListener positiveListener,
        final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(message, title, positiveTitle, negativeTitle, neutralTitle, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          FullScreenImageActivity_.super.showChoiceDialog(message, title, positiveTitle, negativeTitle, neutralTitle, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }

  /**
   * Uses the same main-thread dispatch for error messages.
   */
  @Override
  public final void showError(
        final String message,
        final int positiveTitle) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, positiveTitle);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          FullScreenImageActivity_.super.showError(message, positiveTitle);
        }
      }, 0L);
    }
  }

  /**
   * Runs the parent's download and copy on a background executor, so network and file work stay
   * off the main thread. The permission-result retry also reaches this override. Any Throwable is
   * handed to the default uncaught exception handler rather than staying inside the executor.
   */
  @Override
  public final void saveImage() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          FullScreenImageActivity_.super.saveImage();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds the launch intent; for example
   * intent(ctx).imageUrls(urls).selectedPage(1).name(n).enableSaveImageFeature() fills the four
   * keys that injectExtras reads.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<FullScreenImageActivity_.IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, FullScreenImageActivity_.class);
    }

    /**
     * Uses the fragment if one is set. Otherwise an Activity context gets a launch that returns a
     * result, using lastOptions; any other context gets a plain startActivity, and no result comes
     * back.
     */
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public final FullScreenImageActivity_.IntentBuilder imageUrls(String[] imageUrls) {
      // The key strings here must match the ones injectExtras checks, or the values are silently
      // ignored.
      return super.extra("imageUrls", imageUrls);
    }

    public final FullScreenImageActivity_.IntentBuilder selectedPage(int selectedPage) {
      return super.extra("selectedPage", selectedPage);
    }

    public final FullScreenImageActivity_.IntentBuilder name(String name) {
      return super.extra("name", name);
    }

    /**
     * Takes no argument: calling it stores true. If it is not called, the flag stays false and the
     * save bar is never animated.
     */
    public final FullScreenImageActivity_.IntentBuilder enableSaveImageFeature() {
      return super.extra("enableSaveImageFeature", true);
    }
  }
}

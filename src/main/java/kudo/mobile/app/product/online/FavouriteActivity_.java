/*
 * Wires FavouriteActivity to its layout, its intent extra and main-thread dialogs, and provides a
 * builder that starts it. onCreate installs its own OnViewChangedNotifier, runs init_ to set the
 * preferences, the application and itemReferenceId, and calls the base onCreate. It then restores
 * the earlier notifier and sets the layout, which reaches onViewChanged and so initViews. The
 * builder writes the itemReferenceId extra under the same key that readIntentExtras reads, so a
 * value passed to setItemReferenceId is in the field before the base onCreate runs.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavouriteActivity_ extends FavouriteActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewsHelper_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap has to precede init_, since init_ registers this activity with the current
    // notifier.
    OnViewChangedNotifier previousViewsHelper_ = OnViewChangedNotifier.replaceNotifier(viewsHelper_);
    // init_ must run before super.onCreate, so application, storage and itemReferenceId already exist when
    // the base onCreate runs.
    init_();
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier before setContentView does not break the view callback: this
    // activity is already registered with viewsHelper_, and setContentView notifies viewsHelper_
    // directly.
    OnViewChangedNotifier.replaceNotifier(previousViewsHelper_);
    setContentView(R.layout.activity_favourite);
  }

  private void init_() {
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    application = KudoMobileApplication_.cancelNotifications();
    readIntentExtras();

    // Registration happens while viewsHelper_ is the current notifier, which ties onViewChanged to
    // the setContentView calls below.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Each setContentView overload notifies viewsHelper_, so any later call runs initViews again.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewsHelper_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewsHelper_.notifyViewChanged(this);
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // If the extra is missing, itemReferenceId keeps its previous value.
      if (extras_.containsKey("itemReferenceId")) {
        this.itemReferenceId = extras_.getString("itemReferenceId");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new intent updates itemReferenceId but does not run initViews again.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After the base handling, request code 10 goes to handleDialogResult and 20 to
    // refreshCartOnCode; other codes need nothing more.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      default:
        break;
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public void showFragmentDialog(final boolean aFragment, final CharSequence aSuccess,
      final CharSequence aOnClickListener, final CharSequence aImagePath, final String aId,
      final DialogInterface.OnClickListener aPersonId, final boolean aProductType) {
    // From the main thread the base dialog runs directly. Any other thread posts it through
    // UiThreadExecutor with an empty id and zero delay. The other dialog and error overrides below
    // do the same.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(aFragment, aSuccess, aOnClickListener, aImagePath, aId, aPersonId,
          aProductType);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FavouriteActivity_.super.showFragmentDialog(aFragment, aSuccess, aOnClickListener,
              aImagePath, aId, aPersonId, aProductType);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean aFragment, final CharSequence aSuccess,
      final CharSequence aOnClickListener, final CharSequence aImagePath, final String aId,
      final DialogInterface.OnClickListener aPersonId, final boolean aProductType,
      final boolean bCustomized) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(aFragment, aSuccess, aOnClickListener, aImagePath, aId,
          aPersonId, aProductType, bCustomized);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FavouriteActivity_.super.showFragmentDialogWithFlags(aFragment, aSuccess,
              aOnClickListener, aImagePath, aId, aPersonId, aProductType, bCustomized);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String aILocation, final List<String> aMsg,
      final CharSequence aLocation, final DialogInterface.OnClickListener aPositionText,
      final String aProvince) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(aILocation, aMsg, aLocation, aPositionText, aProvince);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FavouriteActivity_.super.showListDialog(aILocation, aMsg, aLocation, aPositionText,
              aProvince);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence aImagePath, final CharSequence aId,
      final CharSequence aPersonId, final CharSequence aProductType, final String aStoreId,
      final DialogInterface.OnClickListener aCloudinaryId,
      final DialogInterface.OnClickListener bStoreId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(aImagePath, aId, aPersonId, aProductType, aStoreId, aCloudinaryId,
          bStoreId);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FavouriteActivity_.super.showChoiceDialog(aImagePath, aId, aPersonId, aProductType,
              aStoreId, aCloudinaryId, bStoreId);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String bphoto, final int aSku) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(bphoto, aSku);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          FavouriteActivity_.super.showError(bphoto, aSku);
        }
      }, 0L);
    }
  }

  /**
   * To start this screen, chain setItemReferenceId and any other extras on the returned builder,
   * then call one of its start methods.
   */
  public static FavouriteActivity_.FavoriteActivityBuilder builder(Context context) {
    return new FavouriteActivity_.FavoriteActivityBuilder(context);
  }

  public static final class FavoriteActivityBuilder extends
      ActivityIntentBuilder<FavouriteActivity_.FavoriteActivityBuilder> {

    private Fragment fragment;

    public FavoriteActivityBuilder(Context context) {
      super(context, FavouriteActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        // startActivityForResult needs an Activity. For any other context the intent is started
        // without the request code, and no result comes back.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      // The returned PostActivityStarter is bound to the same context the builder was given.
      return new PostActivityStarter(context);
    }

    public FavouriteActivity_.FavoriteActivityBuilder setItemReferenceId(
        String itemReferenceId) {
      // Uses the key that readIntentExtras reads, so the value ends up in itemReferenceId.
      return super.extra("itemReferenceId", itemReferenceId);
    }
  }
}

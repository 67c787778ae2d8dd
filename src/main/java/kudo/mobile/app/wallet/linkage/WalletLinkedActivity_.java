/*
 * Generated subclass that does the lifecycle wiring for WalletLinkedActivity. onCreate installs a
 * view-change notifier, sets preferences, the application reference and the intent extras, calls
 * the parent onCreate, then inflates the layout. Each setContentView overload fires onViewChanged,
 * which binds views, attaches listeners and the name watcher, builds the loading dialog and a
 * missing presenter, and passes the linkage entity to the presenter. onActivityResult takes the
 * address picked on the address screen and updates the form. The dialog overrides move calls onto
 * the main thread, and the nested builder starts this screen with the entity as an extra.
 */
package kudo.mobile.app.wallet.linkage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class WalletLinkedActivity_ extends WalletLinkedActivity implements HasViews,
    OnViewChangedListener {

  /**
   * This notifier delivers view-change events to this activity once it is registered in onCreate.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  /**
   * Extra key shared by withLinkageEntity, which writes it, and loadExtras, which reads it.
   */
  private static final String WALLET_STORE_NAME_ENTITY_KEY = "walletStoreNameLinkageEntity";

  public static LinkageActivityBuilder createBuilder(Context context) {
    return new LinkageActivityBuilder(context);
  }

  @Override
  public final <T extends View> T internalFindViewById(int i) {
    return findViewById(i);
  }

  @Override
  public final void onViewChanged(HasViews injector) {
    // Listeners below are attached only to views that were actually found.
    storeNameField = (KudoEditText) injector.internalFindViewById(R.id.et_store_name);
    storeAddressField = (KudoEditText) injector.internalFindViewById(R.id.et_store_address);
    submitButton = (KudoButton) injector.internalFindViewById(R.id.bt_next_wallet_linked);
    formLayout = (LinearLayout) injector.internalFindViewById(R.id.ll_wallet_form);
    rootContainer = (LinearLayout) injector.internalFindViewById(R.id.ll_wallet_root_container);
    storeNameLabel = (KudoTextView) injector.internalFindViewById(R.id.tv_store_name_ui);
    storeAddressLabel = (KudoTextView) injector.internalFindViewById(R.id.tv_store_address);

    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WalletLinkedActivity activity = WalletLinkedActivity_.this;
          // storeName and walletAddress are read at click time, so the values sent are the ones
          // the watcher and the address result last stored.
          activity.presenter.saveAddress(activity.storeName, activity.walletAddress);
        }
      });
    }
    if (storeAddressField != null) {
      storeAddressField.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Request code 14 is matched in onActivityResult, where the chosen address comes back.
          WalletLinkageAddressActivity_.intentBuilder((Context) WalletLinkedActivity_.this).startForResult(14);
        }
      });
    }
    // The dialog only exists from this point on, which is why the parent's dialog methods depend
    // on the layout having been set.
    loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
    if (getSupportActionBar() != null) {
      showActionBarTitle(getResources().getString(R.string.wallet_linkage_action_bar), false, true);
    }
    // Falls back to a hand-built presenter when injection left the field null.
    if (presenter == null) {
      presenter = new WalletAddressPresenter(this, dependency);
    }
    getSupportActionBar().setElevation(0.0f);
    storeNameField.addTextChangedListener(new StoreNameTextWatcher());
    // Runs last, after the views and watcher are in place, so presenter callbacks such as
    // showStoreName find bound views.
    presenter.saveStoreName(this.linkageEntity);
  }

  @Override
  public final void setIntent(Intent intent) {
    super.setIntent(intent);
    // Re-reading the extras keeps linkageEntity in step with a replacement intent.
    loadExtras();
  }

  /**
   * Leaves linkageEntity unchanged when there are no extras or no entry under the key; otherwise
   * it unwraps the Parceler wrapper that the builder stored.
   */
  private void loadExtras() {
    Bundle args = getIntent().getExtras();
    if (args != null) {
      if (args.containsKey(WALLET_STORE_NAME_ENTITY_KEY)) {
        linkageEntity = Parcels.unwrap(args.getParcelable(WALLET_STORE_NAME_ENTITY_KEY));
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 10 goes to the parent's dialog-result handling, code 14 to the address screen result,
    // and code 20 to the parent's refreshCartOnCode.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 14:
        // Only result code 14 carries an address; any other result leaves the form untouched.
        if (resultCode == 14) {
          WalletAddressEntity walletAddressEntity =
              Parcels.unwrap(data.getParcelableExtra("address_data"));
          // The parts are joined with spaces and a comma before the province. For example, street
          // "S", kelurahan "K", district "D", city "C" and province "P" give "S K D C, P".
          String address = walletAddressEntity.getStreet() + " " + walletAddressEntity.getKelurahan().getName() + " " + walletAddressEntity.getDistrict()
              .getDistrictName() + " " + walletAddressEntity.getCity()
              .getCityName() + ", " + walletAddressEntity.getProvince().getProvinceName();
          storeAddressField.setText(address);
          this.walletAddress = walletAddressEntity;
          this.addressSelected = true;
          // If no name has been typed yet, the button stays as it is, and the name watcher enables
          // it on the next keystroke.
          if (!TextUtils.isEmpty(this.storeName)) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
            break;
          }
        }
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so views are bound however the content is set.
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    super.setContentView(view, layoutParams);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes viewHelper the current notifier so the registration below attaches this activity to
    // it; the previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read before the layout is set, so linkageEntity is ready when the binding step
    // hands it to the presenter.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // notifyViewChanged uses the viewHelper field directly, so onViewChanged still fires after the
    // earlier notifier is restored.
    setContentView(R.layout.activity_wallet_linked);
  }

  // The dialog methods below run directly on the main thread and are posted to it otherwise.
  @Override
  public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence content, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener clickListener, final boolean finishOnDismiss) {
    // Off the main thread, the call is queued with no delay under an empty id instead of running
    // inline.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, content, positiveText, tag, clickListener, finishOnDismiss);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super call reaches the parent's implementation rather than re-entering
          // this override.
          WalletLinkedActivity_.super.showFragmentDialog(cancelable, title, content, positiveText, tag, clickListener, finishOnDismiss);
        }
      }, 0L);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence content, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener clickListener, final boolean finishOnDismiss, final boolean cancelOnTouchOutside) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, content, positiveText, tag, clickListener, finishOnDismiss, cancelOnTouchOutside);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletLinkedActivity_.super.showFragmentDialogWithFlags(cancelable, title, content, positiveText, tag, clickListener, finishOnDismiss, cancelOnTouchOutside);
        }
      }, 0L);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> items, final CharSequence dialogMessage, final DialogInterface.OnClickListener listener, final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, dialogMessage, listener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletLinkedActivity_.super.showListDialog(title, items, dialogMessage, listener, tag);
        }
      }, 0L);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence content, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, content, positiveText, negativeText, tag, positiveClickListener, negativeClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletLinkedActivity_.super.showChoiceDialog(title, content, positiveText, negativeText, tag, positiveClickListener, negativeClickListener);
        }
      }, 0L);
    }
  }

  /**
   * This two-argument overload is separate from the presenter-facing showError(String) in the
   * parent, which this class does not override.
   */
  @Override
  public final void showError(final String errorMessage, final int errorType) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(errorMessage, errorType);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletLinkedActivity_.super.showError(errorMessage, errorType);
        }
      }, 0L);
    }
  }

  /**
   * Intent builder for this screen: startForResult uses a fragment when one is set, then an
   * Activity context, and otherwise falls back to a plain start.
   */
  public static final class LinkageActivityBuilder extends ActivityIntentBuilder<LinkageActivityBuilder> {

    private Fragment fragment;

    public LinkageActivityBuilder(Context context) {
      super(context, WalletLinkedActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
              lastOptions);
        } else {
          // With a non-Activity context the screen starts without a request code, so no result
          // comes back.
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public final LinkageActivityBuilder withLinkageEntity(WalletStoreNameLinkageEntity entity) {
      // Wraps the entity with Parceler under the key that loadExtras unwraps.
      return super.extra(WALLET_STORE_NAME_ENTITY_KEY, Parcels.wrap(entity));
    }
  }
}

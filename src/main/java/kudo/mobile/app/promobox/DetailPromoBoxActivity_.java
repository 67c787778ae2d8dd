/*
 * Subclass of DetailPromoBoxActivity that wires its dependencies, intent extras and views, then
 * routes selected calls onto the right thread. onCreate sets the preference, cart and application
 * fields and reads the extras before the parent's onCreate runs, then sets the layout. Each
 * setContentView fires the notifier, whose onViewChanged binds views, attaches click handlers and
 * calls setupPromoView. Dialog, error and load-finished calls run on the main thread,
 * updateProgress is always posted there, and the two share calls run on a background executor.
 * IntentBuilder writes the same extra keys that loadExtras reads.
 */
package kudo.mobile.app.promobox;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.HeaderFooterGridView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailPromoBoxActivity_ extends DetailPromoBoxActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this instance. onCreate makes it current while listeners register, and each
   * setContentView override asks it to call onViewChanged.
   */
  private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, which is kept in viewsHelper so it
    // can be put back once this activity has registered.
    OnViewChangedNotifier viewsHelper = OnViewChangedNotifier.replaceNotifier(eventHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    // Registers this activity with the current notifier, which is eventHelper at this point, so
    // later view changes reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Extras are read before super.onCreate so that the parent's onCreate already sees promoTitle,
    // promoboxId and the other extra fields.
    loadExtras();
    super.onCreate(savedInstanceState);
    // restore the notifier that was active before this activity was set up
    OnViewChangedNotifier.replaceNotifier(viewsHelper);
    // Runs after the notifier is restored but still fires eventHelper, so views are bound and
    // setupPromoView has run before onCreate returns.
    setContentView(R.layout.activity_promobox_product_listing);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content change rebinds every view field and re-attaches the click listeners through
    // onViewChanged.
    eventHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    eventHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    eventHelper.notifyViewChanged(this);
  }

  public static DetailPromoBoxActivity_.IntentBuilder intentBuilder(Context context) {
    return new DetailPromoBoxActivity_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(final HasViews view) {
    // Lookups return null for IDs missing from the current layout, and only fab, sort and filter
    // are null-checked before use.
    this.variantGrid = (HeaderFooterGridView) view.internalFindViewById(R.id.promobox_product_listing_gv_grid);
    this.progressBar = (ProgressBar) view.internalFindViewById(R.id.promobox_product_listing_pb_progress);
    this.pageProgressBar = (ProgressBar) view.internalFindViewById(R.id.product_listing_pb_category);
    this.loadingImage = (ImageView) view.internalFindViewById(R.id.product_listing_iv_category);
    this.emptyProgress = (ProgressBar) view.internalFindViewById(R.id.product_listing_pb_filter);
    this.loadingImage = (ImageView) view.internalFindViewById(R.id.product_listing_iv_filter);
    this.emptyView = (LinearLayout) view.internalFindViewById(R.id.promobox_product_listing_ll_empty_view);
    this.noResultLayout = (LinearLayout) view.internalFindViewById(R.id.product_listing_tv_category);
    this.contentLayout = (LinearLayout) view.internalFindViewById(R.id.promobox_product_listing_include_filter_container);
    this.bottomBar = view.internalFindViewById(R.id.product_listing_v_category_separator);
    this.fab = (FloatingActionButton) view.internalFindViewById(R.id.fab_help);
    View viewSort = view.internalFindViewById(R.id.product_listing_tv_sort);
    View viewFilter = view.internalFindViewById(R.id.product_listing_tv_filter);
    if (fab!= null) {
      fab.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          DetailPromoBoxActivity_.this.openHomeTab();
        }

      }
      );
    }
    if (viewSort!= null) {
      viewSort.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          DetailPromoBoxActivity_.this.openSortDialog();
        }

      }
      );
    }
    if (viewFilter!= null) {
      viewFilter.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          DetailPromoBoxActivity_.this.openFilterDialog();
        }

      }
      );
    }
    // Called last so that the promo view setup sees every field bound above.
    setupPromoView();
  }

  /**
   * Only keys present in the bundle overwrite fields, so a missing key keeps the field's earlier
   * value and a null bundle changes nothing. For example, an intent carrying only promoTitle
   * leaves promoboxId as it was.
   */
  private void loadExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle!= null) {
      if (bundle.containsKey("promoTitle")) {
        this.promoTitle = bundle.getString("promoTitle");
      }
      if (bundle.containsKey("promoImage")) {
        this.promoImageUrl = bundle.getString("promoImage");
      }
      if (bundle.containsKey("promoId")) {
        this.promoboxId = bundle.getInt("promoId");
      }
      if (bundle.containsKey("promoType")) {
        this.promoType = bundle.getInt("promoType");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Keeps the extra fields in step with the new intent, but views already bound are not set up
    // again here.
    loadExtras();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 10 and 20 go to the dialog and cart handlers, and 64206 and 64207 go to the
    // invite and share result handlers along with the returned data. Any other code is left to the
    // parent call above.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 64206:
        onFacebookAppInviteResult(resultCode, data);
        break;
      case 64207:
        onFacebookShareResult(resultCode, data);
        break;
      default:
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean flat, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean isGrey) {
    // On the main thread the dialog is shown before this method returns. From another thread it is
    // posted with zero delay and shown later, so the caller cannot rely on it being visible yet.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(flat, title, message, buttonText, tag, listener, isGrey);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxActivity_.super.showFragmentDialog(flat, title, message, buttonText, tag, listener, isGrey);
        }

      },0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean flat, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean isGrey, final boolean cancelable) {
    // Same thread rule as showFragmentDialog, with the cancelable flag passed through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(flat, title, message, buttonText, tag, listener, isGrey, cancelable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxActivity_.super.showFragmentDialogWithFlags(flat, title, message, buttonText, tag, listener, isGrey, cancelable);
        }

      },0);
    }
  }

  @Override
  public final void showListDialog(final String tag, final List<String> entries, final CharSequence title, final DialogInterface.OnClickListener listener, final String cancel) {
    // Same thread rule as the other dialogs. The posted task passes the same list object, so
    // changes made to entries before the task runs reach the parent call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(tag, entries, title, listener, cancel);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxActivity_.super.showListDialog(tag, entries, title, listener, cancel);
        }

      },0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence choice1, final CharSequence choice2, final String tag, final DialogInterface.OnClickListener listener1, final DialogInterface.OnClickListener listener2) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, choice1, choice2, tag, listener1, listener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxActivity_.super.showChoiceDialog(title, message, choice1, choice2, tag, listener1, listener2);
        }

      },0);
    }
  }

  @Override
  public final void showError(final String tag, final int imageResId) {
    // The parent's error display runs directly on the main thread and is posted from any other
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(tag, imageResId);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxActivity_.super.showError(tag, imageResId);
        }

      },0);
    }
  }

  // always posted to the UI thread, even when already on it
  @Override
  public final void updateProgress(final int progress) {
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public final void run() {
        DetailPromoBoxActivity_.super.updateProgress(progress);
      }

    },0);
  }

  @Override
  final void onPromoItemsLoaded() {
    // The parent's handler for loaded items always runs on the main thread, where it can touch
    // views. A background caller returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onPromoItemsLoaded();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public final void run() {
          DetailPromoBoxActivity_.super.onPromoItemsLoaded();
        }

      },0);
    }
  }

  @Override
  public final void submitShare() {
    // The parent's share work runs on a background thread and this method returns at once. A
    // Throwable from that work is handed to the default uncaught-exception handler instead of
    // being lost in the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          DetailPromoBoxActivity_.super.submitShare();
        } catch (Throwable exception) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }

    }
    );
  }

  @Override
  final void sharePromo() {
    // Same background pattern as submitShare, applied to the promo share.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          DetailPromoBoxActivity_.super.sharePromo();
        } catch (Throwable exception) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }

    }
    );
  }

  /**
   * Builds the intent that opens this activity. The setters use the extra keys that loadExtras
   * reads, so a key renamed in one place must be renamed in the other.
   */
  public final static class IntentBuilder
    extends ActivityIntentBuilder<DetailPromoBoxActivity_.IntentBuilder>
  {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, DetailPromoBoxActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        // Only an Activity context can receive a result, so requestCode and lastOptions are used
        // only there. Any other context starts the activity plainly and both values are dropped.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public DetailPromoBoxActivity_.IntentBuilder setPromoTitle(String promoTitle) {
      return super.extra("promoTitle", promoTitle);
    }

    public DetailPromoBoxActivity_.IntentBuilder setPromoImage(String promoImage) {
      return super.extra("promoImage", promoImage);
    }

    public DetailPromoBoxActivity_.IntentBuilder setPromoId(int promoId) {
      return super.extra("promoId", promoId);
    }

    public DetailPromoBoxActivity_.IntentBuilder setPromoType(int promoType) {
      return super.extra("promoType", promoType);
    }

  }

}

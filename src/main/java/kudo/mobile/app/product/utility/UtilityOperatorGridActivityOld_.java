/*
 * Extends UtilityOperatorGridActivityOld with the wiring around its screen. It copies launch
 * extras into fields, binds views and click handlers whenever the content view changes, routes
 * activity results by request code, and keeps dialog and grid work on the main thread. onCreate
 * installs a private view-changed notifier and then sets the layout, which triggers onViewChanged.
 * onViewChanged finds the views, sets up the action bar, takes the operator product list from the
 * intent and queues populateGrid. IntentBuilder starts this screen with a product name extra.
 */
package kudo.mobile.app.product.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.product.utility.entity.ProductsUtilityOld;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class UtilityOperatorGridActivityOld_
  extends UtilityOperatorGridActivityOld
  implements HasViews, OnViewChangedListener
{

  /**
   * Every setContentView overload notifies this field directly, so onViewChanged rebinds the views
   * after each content change.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The own notifier is installed before the registration so the activity registers on it; the
    // previous notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate so categoryName and insuranceMode already hold their
    // launch values during the superclass setup.
    showEmptyState();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_utility_operator_grid);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams lp) {
    super.setContentView(view, lp);
    injector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  public static UtilityOperatorGridActivityOld_.IntentBuilder intentBuilder(Context context) {
    return new UtilityOperatorGridActivityOld_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    View view;
    // Each lookup overwrites its field, and an id missing from the current layout leaves that
    // field null.
    gridView = ((GridView) finder.internalFindViewById(R.id.grid_operator));
    progressBar = ((ProgressBar) finder.internalFindViewById(R.id.progress_bar));
    loadingView = finder.internalFindViewById(R.id.view_loading);
    contentView = finder.internalFindViewById(R.id.view_content);
    emptyStateView = finder.internalFindViewById(R.id.view_empty);
    balanceText = ((TextView) finder.internalFindViewById(R.id.tv_balance));
    balanceProgress = ((ProgressBar) finder.internalFindViewById(R.id.progress_balance));
    loadingImage = ((ImageView) finder.internalFindViewById(R.id.iv_loading));
    view = finder.internalFindViewById(R.id.btn_authenticate);
    View view2 = finder.internalFindViewById(R.id.btn_action);
    // Both the authenticate button and the whole content area call requestAuthentication; each
    // listener is attached only if its view exists.
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          UtilityOperatorGridActivityOld_.this.requestAuthentication();
        }

      }
      );
    }
    if (contentView!= null) {
      contentView.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          UtilityOperatorGridActivityOld_.this.requestAuthentication();
        }

      }
      );
    }
    if (view2!= null) {
      view2 .setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
            }
          });
        }

      }
      );
    }
    final ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar!= null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setTitle(categoryName);
    }
    // When the operator parcel is present, its ProductsUtilityOld product list becomes children;
    // otherwise children keeps its earlier value.
    Parcelable parcelableExtra = getIntent().getParcelableExtra("utility_operator");
    if (parcelableExtra!= null) {
      ProductsUtilityOld productsUtilityOld = ((ProductsUtilityOld) Parcels.unwrap(parcelableExtra));
      children = productsUtilityOld.getProductList();
      getIntent().getExtras().remove("utility_operator");
    }
    // The override below queues this call on the main thread, so the grid is filled after
    // onViewChanged returns, using children as set above.
    populateGrid();
  }

  /**
   * Copies only the keys that are present, productUtilityName into categoryName and showInsurance
   * into insuranceMode. A null bundle or a missing key leaves the field unchanged.
   */
  private void showEmptyState() {
    Bundle bundle = getIntent().getExtras();
    if ((bundle)!= null) {
      if (bundle.containsKey("productUtilityName")) {
        categoryName = bundle.getString("productUtilityName");
      }
      if (bundle.containsKey("showInsurance")) {
        insuranceMode = bundle.getBoolean("showInsurance");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras from the newly stored intent; views and the title are not rebound here.
    showEmptyState();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 10, 20 and 100 pass only resultCode to openScreen, openScreenWithResult and
    // onRefreshResult. Other codes get only the superclass handling.
    switch (requestCode) {
      case  10 :
        openScreen(resultCode);
        break;
      case  20 :
        openScreenWithResult(resultCode);
        break;
      case  100 :
        onRefreshResult(resultCode);
        break;
    }
  }

  @Override
  public final void showDialogInternal(final boolean inTag, final CharSequence title, final CharSequence message, final CharSequence cancelable, final String dismissListener, final DialogInterface.OnClickListener uiThread, final boolean onClickCancel) {
    // On the main thread the dialog is shown at once. From any other thread the same call is
    // queued on the main thread with no delay, because Android views must be touched on that
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogInternal(inTag, title, message, cancelable, dismissListener, uiThread, onClickCancel);
      return ;
    }
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public final void run() {
        UtilityOperatorGridActivityOld_.super.showDialogInternal(inTag, title, message, cancelable, dismissListener, uiThread, onClickCancel);
      }

    }
    , 0);
  }

  @Override
  final void populateGrid() {
    // Unlike showDialogInternal, this always queues the work, even when called on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public final void run() {
        UtilityOperatorGridActivityOld_.super.populateGrid();
      }

    }
    , 0);
  }

  public static final class IntentBuilder
    extends ActivityIntentBuilder<UtilityOperatorGridActivityOld_.IntentBuilder>
  {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, UtilityOperatorGridActivityOld_.class);
    }

    public final UtilityOperatorGridActivityOld_.IntentBuilder setProductUtilityName(String productUtilityName) {
      return ((UtilityOperatorGridActivityOld_.IntentBuilder) super.extra("productUtilityName", productUtilityName));
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // If a fragment is set, it receives the result. Otherwise an Activity context starts for
      // result with lastOptions. Any other context uses a plain start, which drops requestCode, so
      // no result comes back.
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

  }

}

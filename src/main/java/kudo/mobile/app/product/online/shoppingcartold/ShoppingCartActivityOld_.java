/*
 * Subclass that connects ShoppingCartActivityOld to the framework through the AndroidAnnotations
 * runtime. onCreate fills the preference and application fields and then sets the layout. The
 * view-changed notification that follows binds every view field, attaches the click listeners and
 * calls setUp. Several dialog and error methods are overridden so their work runs on the main
 * thread from any calling thread. onActivityResult adds handling for request codes 10 and 20 after
 * the parent's own handling, and IntentBuilder_ starts this screen, for a result when the context
 * allows it.
 */
package kudo.mobile.app.product.online.shoppingcartold;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoppingCartActivityOld_ extends ShoppingCartActivityOld
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this activity. setContentView fires it, and that reaches onViewChanged
   * because init_ registered this activity on it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // While this activity's notifier is swapped in, the registration in init_ attaches the
    // activity to it rather than to whichever notifier was current. The previous notifier is
    // restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Preferences are assigned before super.onCreate and before the layout is set, because setUp
    // reads storage when onViewChanged fires.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last triggers onViewChanged, so view binding and setUp run only after the
    // parent's onCreate has set the action-bar title.
    setContentView(R.layout.activity_shopping_cart_old);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The parent class uses application for home navigation, the product catalog and analytics.
    application = KudoMobileApplication_.getInstance();
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies the listeners, so views are rebound whenever the
    // content changes, and onViewChanged then runs setUp again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ShoppingCartActivityOld_.IntentBuilder_ intentBuilder(Context context) {
    return new ShoppingCartActivityOld_.IntentBuilder_(context);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The parent runs first, so request code 77 is still handled there before the extra codes
    // below.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Codes 10 and 20 pass the result code on to handleDialogResult and refreshCartOnCode; any
      // other code is ignored here.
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
  public final void showFragmentDialog(final boolean hasConfirm, final CharSequence title, final CharSequence body, final CharSequence positive, final String positiveTag, final DialogInterface.OnClickListener listener, final boolean hasOk) {
    // On the main thread the parent method runs directly. From any other thread it is posted to
    // the main thread with no delay, so the call returns before the dialog appears.
    if (Thread.currentThread() == (Looper.getMainLooper().getThread())) {
      super.showFragmentDialog(hasConfirm, title,body, positive, positiveTag, listener, hasOk);
    } else {
      // The parameters are declared final so that the posted runnable can capture them.
      UiThreadExecutor.runTask("",new Runnable() {

        @Override
        public void run() {
          ShoppingCartActivityOld_.super.showFragmentDialog(hasConfirm,title,body,positive,positiveTag, listener, hasOk);
        }
      }, 0);

    }

  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean hasConfirm, final CharSequence title, final CharSequence body, final CharSequence positive, final String positiveTag, final DialogInterface.OnClickListener listener, final boolean hasOk, final boolean hasNevereDisplay) {
    // Same main-thread dispatch as showFragmentDialog, with the extra flag passed through.
    if (Thread.currentThread() == (Looper.getMainLooper().getThread())) {
      super.showFragmentDialogWithFlags(hasConfirm, title,body, positive, positiveTag, listener, hasOk, hasNevereDisplay);
    } else {
      UiThreadExecutor.runTask("",new Runnable() {

        @Override
        public void run() {
          ShoppingCartActivityOld_.super.showFragmentDialogWithFlags(hasConfirm, title,body,positive,positiveTag, listener, hasOk, hasNevereDisplay);
        }
      }, 0);

    }

  }

  @Override
  public final void showListDialog(final String tag, final List<String> titles, final CharSequence message, final DialogInterface.OnClickListener listener, final String dialogTag) {
    // Same main-thread dispatch, so list dialogs can be requested from background work.
    if (Thread.currentThread() == (Looper.getMainLooper().getThread())) {
      super.showListDialog(tag,titles,message,listener,dialogTag);
    } else {
      UiThreadExecutor.runTask("",new Runnable() {

        @Override
        public void run() {
          ShoppingCartActivityOld_.super.showListDialog(tag,titles,message,listener,dialogTag);
        }
      }, 0);

    }

  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence body, final CharSequence positive, final CharSequence negative, final String dialogTag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
    // Same main-thread dispatch for the two-button choice dialog; both listeners are passed
    // through unchanged.
    if (Thread.currentThread() == (Looper.getMainLooper().getThread())) {
      super.showChoiceDialog(title,body,positive,negative,dialogTag, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("",new Runnable() {

        @Override
        public void run() {
          ShoppingCartActivityOld_.super.showChoiceDialog(title,body,positive,negative,dialogTag,positiveListener, negativeListener);
        }
      }, 0);

    }

  }

  @Override
  public final void showError(final String message, final int code) {
    // Same main-thread dispatch, so errors reported from a worker thread still reach the UI.
    if (Thread.currentThread() == (Looper.getMainLooper().getThread())) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("",new Runnable() {

        @Override
        public void run() {
          ShoppingCartActivityOld_.super.showError(message, code);
        }
      }, 0);

    }

  }

  /**
   * The cast is unchecked, so a mismatched view type shows up as a ClassCastException where the
   * result is assigned.
   */
  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Each lookup returns null when the layout lacks that id. The fields are assigned without
    // checks, while the buttons below get listeners only when they are found.
    rootView = ((View) hasViews.internalFindViewById(R.id.cart_ll_root));
    cartRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.cart_rv_cart_items));
    totalText = ((TextView) hasViews.internalFindViewById(R.id.shopping_cart_tv_total));
    saldoLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_saldo_information));
    saldoLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_saldo_label));
    saldoValue = ((TextView) hasViews.internalFindViewById(R.id.tv_saldo_value));
    mainLayout = ((View) hasViews.internalFindViewById(R.id.shopping_cart_ll_main_layout));
    sv_cart_item_list_empty = ((View) hasViews.internalFindViewById(R.id.sv_cart_item_list_empty));
    tv_cart_item_list_empty_message = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_cart_item_list_empty_message));
    layoutCommissionTotal = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_commission_total));
    commissionTotalText = ((TextView) hasViews.internalFindViewById(R.id.shopping_cart_tv_commission_total));
    vendorText = ((TextView) hasViews.internalFindViewById(R.id.tv_vendor));
    merchantText = ((TextView) hasViews.internalFindViewById(R.id.tv_merchant));
    {
      // The click listener is attached only if the checkout button exists in the layout.
      View view = hasViews.internalFindViewById(R.id.shopping_cart_btn_checkout);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            ShoppingCartActivityOld_.this.onCheckoutClicked();
          }
        });
      }
    }

    // There are two continue-shopping buttons: one goes through the presenter via
    // onContinueShoppingClicked, and the other calls openProductCatalog directly.
    View shoppingCartBtnContinueShopping = hasViews.internalFindViewById(R.id.shopping_cart_btn_continue_shopping);
    View btnCartContinueShopping = hasViews.internalFindViewById(R.id.btn_cart_continue_shopping);
    if (shoppingCartBtnContinueShopping!= null) {
      shoppingCartBtnContinueShopping.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShoppingCartActivityOld_.this.onContinueShoppingClicked();
        }
      });
    }

    if (btnCartContinueShopping!= null) {
      btnCartContinueShopping.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShoppingCartActivityOld_.this.openProductCatalog();
        }
      });
    }

    // setUp comes last so that every field it touches has already been bound.
    setUp();
  }

  /**
   * Builder for intents that open this screen, obtained through intentBuilder(context).
   */
  public static final class IntentBuilder_
      extends ActivityIntentBuilder<ShoppingCartActivityOld_.IntentBuilder_> {

    /**
     * When non-null, startForResult launches from this fragment, so the fragment receives the
     * result.
     */
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, ShoppingCartActivityOld_.class);
    }

    /**
     * Launch order: a fragment set on the builder comes first. Otherwise an Activity context
     * starts the screen for a result with the stored options. Any other context falls back to
     * startActivity, which ignores requestCode, so no result comes back.
     */
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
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

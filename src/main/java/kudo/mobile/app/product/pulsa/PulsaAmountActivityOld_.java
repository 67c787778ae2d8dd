/*
 * Extends PulsaAmountActivityOld and wires it up. onCreate builds the prefs objects, reads the
 * intent extras and any restored state, then inflates the layout. Each setContentView call makes
 * the view helper call onViewChanged, which binds the views, attaches click listeners and ends
 * with initPresenter. onActivityResult routes results by request code. The dialog and error
 * methods always run on the main thread. IntentBuilder launches this class with the three extras
 * that loadExtras reads back.
 */
package kudo.mobile.app.product.pulsa;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.credit.PulsaCreditListActivity_;
import kudo.mobile.app.credit.PulsaPpobCreditListActivity_;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PulsaAmountActivityOld_ extends PulsaAmountActivityOld implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is the current notifier during onCreate. The
     * setContentView overrides tell it to fire onViewChanged once the views exist.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier so that the registration below lands in it. The
        // previous notifier is kept in h and restored after super.onCreate.
        OnViewChangedNotifier h = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.application = KudoMobileApplication_.cancelNotifications();
        // Extras load before the saved state, so a saved categoryType overrides the one from the
        // intent. Both are set before super.onCreate runs.
        this.loadExtras();
        // Only categoryType and the selection timestamp are restored here. idVoucher and
        // numberTelp are read again from the intent by loadExtras on every onCreate.
        if (savedInstanceState != null) {
            this.categoryId = savedInstanceState.getInt("categoryType");
            this.startTime = savedInstanceState.getLong("voucherSelectionTimestamp");
        }
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored before inflation. onViewChanged still fires because
        // setContentView notifies viewHelper directly, not whichever notifier is current.
        OnViewChangedNotifier.replaceNotifier(h);
        setContentView(R.layout.activity_amount_pulsa_old);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look views up on this activity. It returns null when the id is not in
        // the inflated layout.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify after the super call. Every content change
        // therefore rebinds the fields and attaches the listeners again.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Entry point for launching this screen. The builder's setters write the extra keys that
     * loadExtras expects.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Any of these lookups yields null if the id is absent from the current layout. The
        // results go into fields declared on the parent class. The four locals below are needed
        // only to attach click listeners.
        this.operatorLogo = (ImageView) hasViews.internalFindViewById(R.id.amount_pulsa_iv);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.amount_pulsa_tv_name_oprator);
        this.amountText = (TextView) hasViews.internalFindViewById(R.id.amount_pulsa_tv_from);
        this.operatorName = (TextView) hasViews.internalFindViewById(R.id.item_amount_tv_left);
        this.priceText = (TextView) hasViews.internalFindViewById(R.id.item_amount_tv_right);
        this.amountLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.amount_pulsa_til_input_number);
        this.amountInput = (EditText) hasViews.internalFindViewById(R.id.amount_pulsa_et_input_number);
        this.actionButton = (FloatingActionButton) hasViews.internalFindViewById(R.id.fab_help);
        this.rootView = hasViews.internalFindViewById(R.id.fl_message_container);
        this.loadingView = hasViews.internalFindViewById(R.id.amount_pulsa_iv_input_number);
        this.contentLayout = hasViews.internalFindViewById(R.id.amount_pulsa_button_contact);
        this.anchorView = hasViews.internalFindViewById(R.id.pulsaAmountRootLayout);
        this.labelText = (TextView) hasViews.internalFindViewById(R.id.credit_tv);
        this.panelView = hasViews.internalFindViewById(R.id.layout_credit);
        this.amountProgressView = hasViews.internalFindViewById(R.id.wallet_phoenix_layout);
        this.balanceProgress = (ProgressBar) hasViews.internalFindViewById(R.id.ppob_wallet_pb_credit_balance);
        this.balanceText = (TextView) hasViews.internalFindViewById(R.id.phoenix_wallet_tv_credit_balance);
        this.mainProgress = (ProgressBar) hasViews.internalFindViewById(R.id.pb_balance);
        this.actionPanel = hasViews.internalFindViewById(R.id.menu_layout);
        this.ppobMessageView = hasViews.internalFindViewById(R.id.notification_layout);
        this.ppobCreditText = (TextView) hasViews.internalFindViewById(R.id.credit_notification_tv);
        this.submitButton = hasViews.internalFindViewById(R.id.amount_pulsa_btn_buy);
        this.faqLink = (TextView) hasViews.internalFindViewById(R.id.tv_info);
        View view = hasViews.internalFindViewById(R.id.amount_pulsa_btn_cancel);
        View view2 = hasViews.internalFindViewById(R.id.layout_amount);
        View view3 = hasViews.internalFindViewById(R.id.credit_buy_btn);
        View view4 = hasViews.internalFindViewById(R.id.phoenix_wallet_btn_add_credit);
        // Each listener is attached only when its view was found, so a layout without that view
        // simply lacks the action.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The cancel view calls reloadVouchers, which in the presenter closes the
                    // screen.
                    PulsaAmountActivityOld_.this.presenter.reloadVouchers();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Taps are ignored once the activity has saved its state, so the operator
                    // dialog is not requested after that point.
                    if (!PulsaAmountActivityOld_.this.isStateSaved()) {
                        PulsaAmountActivityOld_.this.presenter.showVoucherName();
                    }
                }
            });
        }
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PulsaAmountActivityOld_.this.submitAmount();
                }
            });
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PulsaAmountActivityOld_.this.openContactPicker();
                }
            });
        }
        if (this.contentLayout != null) {
            this.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Opens the system picker for phone contacts. Request code 11 sends the result
                    // to onContactPicked in onActivityResult.
                    PulsaAmountActivityOld_.this.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 11);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The credit button opens the pulsa credit list, and the add-credit button
                    // below opens the PPOB credit list; both launch without a request code.
                    PulsaCreditListActivity_.createIntentBuilder(PulsaAmountActivityOld_.this).start();
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PulsaPpobCreditListActivity_.createIntentBuilder(PulsaAmountActivityOld_.this).start();
                }
            });
        }
        // Runs last, so the presenter starts with every view bound and every listener in place.
        this.initPresenter();
    }

    /**
     * Copies only the keys that are present, so a missing key leaves its field unchanged.
     * setIntent runs it again, so a new intent updates the same fields.
     */
    private void loadExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("idVoucher")) {
                this.itemGroup = bundle.getInt("idVoucher");
            }
            if (bundle.containsKey("numberTelp")) {
                this.initialAmount = bundle.getString("numberTelp");
            }
            if (bundle.containsKey("categoryType")) {
                this.categoryId = bundle.getInt("categoryType");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back from savedInstanceState.
        outState.putInt("categoryType", this.categoryId);
        outState.putLong("voucherSelectionTimestamp", this.startTime);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10 and 11 go to the dialog and contact handlers, 20 refreshes the cart, and 77
        // rechecks the number typed in amountInput. Any other code does nothing beyond the super
        // call.
        switch (requestCode) {
            case 10:
                this.handleDialogResult(resultCode);
                break;
            case 11:
                this.onContactPicked(resultCode, data);
                break;
            default:
                switch (requestCode) {
                    case 20:
                        this.refreshCartOnCode(resultCode);
                        break;
                    case 77:
                        this.presenter.checkNumber(this.amountInput.getText().toString());
                        break;
                }
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence description, final CharSequence buttonString, final String tag, final DialogInterface.OnClickListener onDismissListener, final boolean hideBackButton) {
        // Off the main thread, the call is posted to it through UiThreadExecutor with zero delay
        // and this method returns at once; on the main thread it runs directly. The four methods
        // below follow the same pattern, so callers may invoke them from any thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    PulsaAmountActivityOld_.super.showFragmentDialog(cancelable, title, description, buttonString, tag, onDismissListener, hideBackButton);
                }
            }, 0L);
        } else {
            super.showFragmentDialog(cancelable, title, description, buttonString, tag, onDismissListener, hideBackButton);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence description, final CharSequence buttonString, final String tag, final DialogInterface.OnClickListener onDismissListener, final boolean hideBackButton, final boolean withFlags) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    PulsaAmountActivityOld_.super.showFragmentDialogWithFlags(cancelable, title, description, buttonString, tag, onDismissListener, hideBackButton, withFlags);
                }
            }, 0L);
        } else {
            super.showFragmentDialogWithFlags(cancelable, title, description, buttonString, tag, onDismissListener, hideBackButton, withFlags);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence buttonString, final DialogInterface.OnClickListener onDismissListener, final String tag) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    PulsaAmountActivityOld_.super.showListDialog(title, items, buttonString, onDismissListener, tag);
                }
            }, 0L);
        } else {
            super.showListDialog(title, items, buttonString, onDismissListener, tag);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence description, final CharSequence yesText, final CharSequence noText, final String tag, final DialogInterface.OnClickListener onYesListener, final DialogInterface.OnClickListener onNoListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    PulsaAmountActivityOld_.super.showChoiceDialog(title, description, yesText, noText, tag, onYesListener, onNoListener);
                }
            }, 0L);
        } else {
            super.showChoiceDialog(title, description, yesText, noText, tag, onYesListener, onNoListener);
        }
    }

    @Override
    public final void showError(final String errorMessage, final int errorRetryAction) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    PulsaAmountActivityOld_.super.showError(errorMessage, errorRetryAction);
                }
            }, 0L);
        } else {
            super.showError(errorMessage, errorRetryAction);
        }
    }

    /**
     * Builds the launch intent for this subclass. setIdVoucher, setNumberTelp and setCategoryType
     * store the idVoucher, numberTelp and categoryType extras.
     */
    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PulsaAmountActivityOld_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment is tried first, then an Activity context with the request code and
            // options. Any other context falls back to a plain startActivity, and then no result
            // comes back.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public final IntentBuilder setIdVoucher(int idVoucher) {
            // Read back by loadExtras into itemGroup.
            return super.extra("idVoucher", idVoucher);
        }

        public final IntentBuilder setNumberTelp(String numberTelp) {
            // Read back by loadExtras into initialAmount.
            return super.extra("numberTelp", numberTelp);
        }

        public final IntentBuilder setCategoryType(int categoryType) {
            // Read into categoryId; this is also the key used to save and restore it across
            // recreation.
            return super.extra("categoryType", categoryType);
        }
    }
}

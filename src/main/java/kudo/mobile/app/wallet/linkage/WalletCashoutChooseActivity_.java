/*
 * Subclass of WalletCashoutChooseActivity that sets its preference, application and view fields
 * and connects the screen's clicks. onCreate assigns the fields and sets the layout, which
 * triggers onViewChanged. onViewChanged binds each view, makes the bank name field open the bank
 * list for request 15 and the next button call submit, then runs setupViews, so setupViews runs
 * after the views are bound. onActivityResult sends request codes 10 and 20 to shared handlers;
 * for request 15 with result 15 it fills the bank name and code from the picked bank. Dialog and
 * error calls run on the main thread, and a nested builder starts the screen.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.grabhistory.WalletBankEntity;

public final class WalletCashoutChooseActivity_ extends WalletCashoutChooseActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Notifier owned by this instance; each setContentView below calls it, and that is what makes
     * onViewChanged run.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration below attaches to it; the old one
        // is restored after the parent onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // application must be set before setupViews runs, because creating the presenter reads its
        // settings store and submit reads its analytics tracker.
        this.application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set last; this call binds the views and runs setupViews.
        setContentView(R.layout.activity_wallet_cashout_choose);
    }

    @Override 
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    /**
     * Returns a builder whose startForResult launches through a fragment, an Activity or a plain
     * start.
     */
    public static CashoutChooseActivityBuilder intentBuilder(Context context) {
        return new CashoutChooseActivityBuilder(context);
    }

    @Override 
    public void setContentView(int i) {
        super.setContentView(i);
        // The parent sets the layout first, so the notification can find the new views.
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override 
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override 
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override 
    public void onViewChanged(org.androidannotations.api.view.HasViews viewsInjector) {
        // Each view is looked up by id in the layout set in onCreate; the casts assume the layout
        // holds these view types.
        this.bankContainer = (LinearLayout) viewsInjector.internalFindViewById(R.id.ll_bank_container);
        this.bankNameInput = (KudoEditText) viewsInjector.internalFindViewById(R.id.et_bank_name);
        this.bankNumberInput = (KudoEditText) viewsInjector.internalFindViewById(R.id.et_bank_number);
        this.bankOwnerInput = (KudoEditText) viewsInjector.internalFindViewById(R.id.et_bank_owner);
        this.nextButton = (KudoButton) viewsInjector.internalFindViewById(R.id.bt_wallet_bank_next);
        this.bankRadio = (RadioButton) viewsInjector.internalFindViewById(R.id.rb_bank);
        this.kudoRadio = (RadioButton) viewsInjector.internalFindViewById(R.id.rb_kudo);
        this.bankNameLabel = (KudoTextView) viewsInjector.internalFindViewById(R.id.tv_bank_name_label);
        this.bankOwnerLabel = (KudoTextView) viewsInjector.internalFindViewById(R.id.tv_bank_owner_label);
        this.bankNumberLabel = (KudoTextView) viewsInjector.internalFindViewById(R.id.tv_bank_number_label);
        this.cashoutOptionLabel = (KudoTextView) viewsInjector.internalFindViewById(R.id.cashout_option_label_tv);
        this.cashoutOptionGroup = (RadioGroup) viewsInjector.internalFindViewById(R.id.cashout_option_rg);
        // Click listeners are attached only to views that were found, so a layout without them
        // skips this wiring.
        if (this.bankNameInput != null) {
            this.bankNameInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletCashoutChooseActivity activity = WalletCashoutChooseActivity_.this;
                    // The bank list is only offered while the bank option is selected
                    if (activity.bankSelected) {
                        // Request code 15 is matched in onActivityResult to read the chosen bank.
                        WalletBankListActivity_.intentBuilder(activity).startForResult(15);
                    }
                }
            });
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through the parent's submit, which chooses Bank or Kudo from
                    // bankSelected.
                    WalletCashoutChooseActivity_.this.submit();
                }
            });
        }
        // Runs only after all the views above are bound, because setupViews attaches listeners to
        // them.
        setupViews();
    }

    @Override 
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 10 goes to handleDialogResult and 20 to refreshCartOnCode. Request 15 with
        // result code 15 falls through to the bank handling below. Request 15 with any other
        // result code, and every other request, returns.
        if (i != 10) {
            if (i != 15) {
                if (i == 20) {
                    refreshCartOnCode(i2);
                    return;
                }
                return;
            } else if (i2 != 15) {
                return;
            }
        } else {
            handleDialogResult(i2);
            return;
        }
        // The picked bank comes back under the bank_data extra as a WalletBankEntity wrapped with
        // Parceler.
        WalletBankEntity bankEntity = (WalletBankEntity) Parcels.unwrap(intent.getParcelableExtra("bank_data"));
        this.bankNameInput.setText(bankEntity.getBankName());
        this.bankCode = bankEntity.getBankCode();
        // Only the name flag is set here; the button is highlighted when owner and number already
        // hold text, and otherwise keeps its current colour. Example: owner filled and number
        // empty leaves the button as it was.
        this.nameFilled = true;
        if (this.ownerFilled && this.numberFilled) {
            highlightNextButton();
        }
    }

    // Dialogs are shown on the main thread; calls from other threads are posted there
    @Override 
    public void showFragmentDialog(boolean z, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, String str, DialogInterface.OnClickListener onClickListener, boolean z2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2);
            return;
        }
        // Queued with zero delay, so a call from a background thread returns before the dialog
        // appears.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletCashoutChooseActivity_.super.showFragmentDialog(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2);
            }
        }, 0L);
    }

    @Override 
    public void showFragmentDialogWithFlags(boolean z, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, String str, DialogInterface.OnClickListener onClickListener, boolean z2, boolean z3) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2, z3);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletCashoutChooseActivity_.super.showFragmentDialogWithFlags(z, charSequence, charSequence2, charSequence3, str, onClickListener, z2, z3);
            }
        }, 0L);
    }

    @Override 
    public void showListDialog(String str, List<String> list, CharSequence charSequence, DialogInterface.OnClickListener onClickListener, String str2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(str, list, charSequence, onClickListener, str2);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletCashoutChooseActivity_.super.showListDialog(str, list, charSequence, onClickListener, str2);
            }
        }, 0L);
    }

    @Override 
    public void showChoiceDialog(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, String str, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        // Both choice listeners are passed through unchanged, whether the dialog is shown at once
        // or later on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(charSequence, charSequence2, charSequence3, charSequence4, str, onClickListener, onClickListener2);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletCashoutChooseActivity_.super.showChoiceDialog(charSequence, charSequence2, charSequence3, charSequence4, str, onClickListener, onClickListener2);
            }
        }, 0L);
    }

    @Override 
    public void showError(String str, int i) {
        // Error messages follow the same main-thread routing, with the message and number passed
        // through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(str, i);
            return;
        }
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WalletCashoutChooseActivity_.super.showError(str, i);
            }
        }, 0L);
    }

    /**
     * Builder whose intent targets WalletCashoutChooseActivity_.
     */
    public static final class CashoutChooseActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CashoutChooseActivityBuilder> {
        private Fragment fragment;

        public CashoutChooseActivityBuilder(Context context) {
            super(context, WalletCashoutChooseActivity_.class);
        }

        @Override 
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int i) {
            // A fragment, when present, starts the screen so the result reaches it; an Activity
            // context uses ActivityCompat with the last options.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so the screen is
                // started plainly and the request code is not used.
                this.context.startActivity(this.intent);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(this.context);
        }
    }
}

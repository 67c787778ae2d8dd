/*
 * Extends CustomerListFragment with view binding, argument reading and thread dispatch. onCreate
 * makes this fragment's OnViewChangedNotifier current, sets fields and reads the tabType argument.
 * Once the view exists, onViewChanged finds the list, empty state, retry, progress, summary and
 * filter views, wires their clicks and sets up the recycler view. showLoading, setupPagination and
 * refreshList are posted to the UI thread, showApiErrorDialog runs inline only on the main thread,
 * and loadCustomers runs on a background executor. The nested Builder puts tabType into the
 * arguments, which injectFragmentArguments_ reads back into tabName.
 */
package kudo.mobile.app.onboarding;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class CustomerListFragment2 extends CustomerListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment; onCreate makes it current so that listener registration
     * lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Root view from onCreateView, cleared in onDestroyView; internalFindViewById returns null
     * while it is unset.
     */
    private View contentView_;

    
    public static CustomerListFragment2.Builder newBuilder() {
        return new CustomerListFragment2.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        sessionStorage = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = KudoMobileApplication_.cancelNotifications();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_customer_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes later lookups return null until a new view is created.
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    
    /**
     * Reads tabType only when arguments exist and hold the key; otherwise tabName keeps its
     * current value.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("tabType")) {
                tabName = args.getString("tabType");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.customer_list_rv_trx);
        emptyText = (KudoTextView) hasViews.internalFindViewById(R.id.customer_list_tv_empty);
        retryButton = (KudoButton) hasViews.internalFindViewById(R.id.customer_list_btn_retry);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.customer_list_pb_loading);
        summaryLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.customer_list_rl_number_of_customer_container);
        summaryText = (TextView) hasViews.internalFindViewById(R.id.customer_list_tv_number_of_customer);
        filterIcon = (ImageView) hasViews.internalFindViewById(R.id.customer_list_btn_reset_filter);
        dateFilterLayout = (LinearLayout) hasViews.internalFindViewById(R.id.customer_list_ll_filter_container);
        View view_filter = hasViews.internalFindViewById(R.id.customer_list_ll_filter);
        View view_sort = hasViews.internalFindViewById(R.id.customer_list_ll_sort);

        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerListFragment2.this.retry();
                }
            });
        }
        if (view_filter != null) {
            view_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerListFragment2.this.showStartDatePicker();
                }
            });
        }
        if (filterIcon != null) {
            filterIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerListFragment2.this.resetFilter();
                }
            });
        }
        if (view_sort != null) {
            view_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerListFragment2.this.showSortDialog();
                }
            });
        }
        setupRecyclerView();
    }

    @Override
    public void showApiErrorDialog(final String errorMessage, final int errorCode) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(errorMessage, errorCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListFragment2.super.showApiErrorDialog(errorMessage, errorCode);
                }

            }, 0L);
        }

    }

    @Override
    public void showLoading(final boolean isLoading) {
        {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListFragment2.super.showLoading(isLoading);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void setupPagination() {
        {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListFragment2.super.setupPagination();
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void refreshList() {
        {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListFragment2.super.refreshList();
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void loadCustomers() {
        {
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        CustomerListFragment2.super.loadCustomers();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            });
            return;
        }
    }

    public static final class Builder
            extends FragmentBuilder<CustomerListFragment2.Builder, CustomerListFragment> {

        /**
         * Stored under tabType, the key injectFragmentArguments_ reads in onCreate.
         */
        public CustomerListFragment2.Builder setTabType(String tabType) {
            args.putString("tabType", tabType);
            return this;
        }

        @Override
        public CustomerListFragment build() {
            CustomerListFragment2 fragment_ = new CustomerListFragment2();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

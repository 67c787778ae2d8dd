/*
 * Shows one customer's transaction history as a paged list that can be filtered by a date range
 * and a category. initViews sets up the list and fetches the categories. loadTransactions reads
 * the saved date range, calls the transaction endpoint with the current category id, sort keys and
 * page, and appends the rows to the shared transactions list that updateTransactionList hands to
 * the adapter. The date pickers and the category dialog do not reload directly: they post a
 * SortFilterParams event to onEvent, which reaches this activity only while it is registered on
 * EventBus (between onResume and onPause), sets needsReset and reloads from page 1. The saved date
 * range is cleared in onDestroy.
 */
package kudo.mobile.app.onboarding.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SavedSpinnerDatePickerDialog;
import kudo.mobile.app.base.SpinnerDatePickerDialog;
import kudo.mobile.app.entity.customerlist.CustomerListCategory;
import kudo.mobile.app.entity.customerlist.CustomerListTransaction;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.event.SortFilterParams;
import kudo.mobile.app.onboarding.CategoryListDialog;
import kudo.mobile.app.onboarding.CustomerTransactionAdapter;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.ui.DividerItemDecoration2;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.ui.listener.OnItemSelectedListener;
import kudo.mobile.app.util.DateUtil;

public class CustomerListDetailActivity extends KudoActivity {

    /**
     * Filled from the launching intent's extras before onCreate runs; userId selects whose
     * transactions the endpoint returns.
     */
    int userId;
    String name;
    String phoneNumber;
    /**
     * Set from the boolean extra stored under isActive, and after each successful load set to the
     * negation of isCustomerAccountValid; when it is true at initViews time, the account status
     * row is hidden.
     */
    boolean accountInvalid;
    RecyclerView recyclerView;
    KudoTextView emptyText;
    KudoButton retryButton;
    ProgressBar loadingProgress;
    ProgressBar categoryProgress;
    ImageView categoryIcon;
    RelativeLayout accountStatusContainer;
    LinearLayout categoryContainer;
    KudoTextView categoryText;
    /**
     * Date range in DateUtil.serverDatePattern form, refilled from storage or the defaults on each
     * load and overwritten by the pickers and by onEvent.
     */
    String startDate;
    String endDate;
    private CustomerTransactionAdapter adapter;
    /**
     * Accumulates every page loaded since the last reset; the adapter is given this same list.
     */
    private List<CustomerListTransaction.CustomerListTrxData> transactions =
            new ArrayList<>();
    /**
     * Category id sent to the endpoint; it starts at 0 and changes only when the category dialog
     * returns an item with a different id.
     */
    private int selectedFilterId = 0;
    private List<CustomerListCategory> categories;
    /**
     * Page number starting at 1; it goes back to 1 on each reset and is otherwise set by the
     * scroll listener's onLoadMore.
     */
    private int page = 1;
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    /**
     * A page with fewer items than this is taken as the last one, e.g. 7 items against 10 stops
     * further paging.
     */
    private final int pageSize = 10;
    /**
     * Supplies the order and sort keys sent with each request; the initial filter has id 0 and
     * null keys.
     */
    private SortByFilter sortFilter = new SortByFilter(
            0, null, null, "List Transaksi Pelanggan");
    /**
     * needsReset makes the next loadTransactions clear the list, return to page 1 and rebuild the
     * scroll listener; recreateAdapter makes the next non-empty update build a fresh adapter
     * instead of reusing the old one.
     */
    private boolean needsReset;
    private boolean recreateAdapter;
    private String smsBody = "";
    /**
     * Retry handler for the category request: retrying sets result code 100 and closes this screen
     * rather than repeating the call, and cancelling does nothing.
     */
    private final RetryCallback defaultCallback = new RetryCallback() {
        @Override
        public void onRetry() {
            if (!isFinishing()) {
                setResult(100);
                finish();
            }
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is set to the back label here and replaced with the customer's name once
        // initViews runs.
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.back));
        }
    }

    /**
     * Runs after the layout's views are bound. The category request starts first so that its
     * spinner can be swapped for the icon when results arrive; transactions are loaded from
     * onResume, not here.
     */
    public final void initViews() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(name);
        }

        if (accountInvalid) {
            accountStatusContainer.setVisibility(View.GONE);
        }

        loadCategories();

        layoutManager = new LinearLayoutManager(this);
        // Each time the listener reports that the end of the list is near, its page number becomes
        // the page for the next request.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int p) {
                page = p;
                loadTransactions();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalSpacingDecoration(
                getResources().getDimensionPixelOffset(R.dimen.main_padding_extra_very_small), 0));
        recyclerView.addItemDecoration(new DividerItemDecoration2(this,
                R.drawable.line_divider));
        recyclerView.addOnScrollListener(scrollListener);

        application.getTracker().advanceTo("MY_CUSTOMER_DETAIL");
    }

    /**
     * Puts in a new layout manager and listener so paging restarts from the listener's initial
     * state. The old listener is removed first so it cannot trigger more loads, and the new one is
     * attached even if a short page had detached the previous one.
     */
    public void resetScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener);
        layoutManager = new LinearLayoutManager(this);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int p) {
                page = p;
                loadTransactions();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Each request fetches one page, and its rows are appended rather than replacing the list, so
     * a filter change must set needsReset first or the new rows would follow the old ones.
     */
    public void loadTransactions() {
        showLoading(true);

        // The dates are read from storage on every call, so values saved by the pickers also apply
        // to every later page.
        startDate = storage.getStartDateHistoryTrx().get();
        endDate = storage.getEndDateHistoryTrx().get();

        // With nothing saved, the range defaults to the last three months up to today.
        if (startDate == null || startDate.length() == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -3);

            startDate = DateUtil.formatDate(calendar.getTime(), DateUtil.serverDatePattern);
        }

        if (endDate == null || endDate.length() == 0) {
            endDate = DateUtil.formatDate(Calendar.getInstance().getTime(), DateUtil.serverDatePattern);
        }

        // Must run before the request so that page 1 is asked for and its rows are not added after
        // stale ones.
        if (needsReset) {
            transactions.clear();
            page = 1;
            needsReset = false;
            resetScrollListener();
        }

        application.getRestService().customerListTrx(userId, selectedFilterId, startDate, endDate,
                sortFilter.getOrderByKey(), sortFilter.getSortByKey(), page, pageSize)
                .enqueue(new ResultCallback<CustomerListTransaction>() {
                    @Override
                    public void onSuccess(CustomerListTransaction result) {
                        showLoading(false);
                        if (!isFinishing()) {
                            if (result != null) {
                                // A short page means there is no more data, so the listener is
                                // detached to stop further onLoadMore calls until the next reset
                                // attaches a new one.
                                if (result.getCustomerListTrxDataList().size() < pageSize) {
                                    recyclerView.removeOnScrollListener(scrollListener);
                                }

                                transactions.addAll(result.getCustomerListTrxDataList());
                            }

                            // Runs even when the result is null, so the empty message can still be
                            // shown.
                            updateTransactionList();

                            if (result != null) {
                                // The status row's visibility is set only in initViews, so this
                                // value does not change the row on the current screen.
                                accountInvalid = !result.isCustomerAccountValid();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Server errors and transport failures both just reveal the retry button;
                        // rows already loaded stay in the list.
                        showLoading(false);
                        retryButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(
                            Throwable t) {
                        showLoading(false);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }, new RetryCallback() {
                    // Retrying closes this screen with result code 100; cancelling shows the
                    // timeout message and offers the in-screen retry button instead.
                    @Override
                    public void onRetry() {
                        if (!isFinishing()) {
                            setResult(100);
                            finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        showMessage(getString(R.string.connection_timeout_message));
                        showLoading(false);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * On success the list is kept for the category dialog, which does nothing until the list is
     * non-empty; errors leave the progress spinner showing and categories null.
     */
    public void loadCategories() {
        application.getRestService().customerListCategory().enqueue(
                new ResultCallback<List<CustomerListCategory>>() {
                    @Override
                    public void onSuccess(List<CustomerListCategory> result) {
                        categories = result;

                        categoryProgress.setVisibility(View.GONE);
                        categoryIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }, defaultCallback);
    }

    /**
     * With rows present, binds them through the adapter, creating it on first use or again when
     * onResume has set recreateAdapter. With no rows, shows a message naming the dates that were
     * searched.
     */
    public void updateTransactionList() {
        if (transactions != null && transactions.size() > 0) {
            if (adapter == null) {
                adapter = new CustomerTransactionAdapter(this, transactions,
                        new CustomerTransactionAdapter.OnTransactionClickListener() {
                        });
                recyclerView.setAdapter(adapter);
            }

            if (recreateAdapter) {
                recreateAdapter = false;
                adapter = new CustomerTransactionAdapter(this, transactions,
                        new CustomerTransactionAdapter.OnTransactionClickListener() {
                        });
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setTransactions(transactions);
            }

            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);

            String emptyMessage;
            // A range that starts and ends on the same day uses the one-date message; otherwise
            // both ends are shown. Dates are reformatted from the server pattern to the full
            // pattern, and the raw strings are used if parsing fails.
            if (startDate.equalsIgnoreCase(endDate)) {
                try {
                    emptyMessage = String.format(getString(R.string.transaction_empty),
                            DateUtil.reformatDate(startDate, DateUtil.serverDatePattern, DateUtil.fullDatePattern));
                } catch (ParseException e) {
                    emptyMessage = String.format(getString(R.string.transaction_empty), startDate);
                }
            } else {
                try {
                    emptyMessage = String.format(getString(R.string.transaction_empty_ranged),
                            DateUtil.reformatDate(startDate, DateUtil.serverDatePattern, DateUtil.fullDatePattern),
                            DateUtil.reformatDate(endDate, DateUtil.serverDatePattern, DateUtil.fullDatePattern));
                } catch (ParseException e) {
                    emptyMessage = String.format(getString(R.string.transaction_empty_ranged), startDate, endDate);
                }
            }

            emptyText.setText(emptyMessage);
        }
    }

    /**
     * Starting a load hides the empty message so it does not show under the spinner; hiding the
     * spinner leaves the message alone for updateTransactionList to decide.
     */
    public void showLoading(boolean show) {
        if (show) {
            emptyText.setVisibility(View.GONE);
        }

        loadingProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads from page 1 with the current filters and hides the button until another failure
     * shows it again.
     */
    public final void retry() {
        needsReset = true;
        retryButton.setVisibility(View.GONE);

        loadTransactions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus refuses to register a subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Every resume, the first one included, reloads from page 1 into a fresh adapter, so
        // returning from another screen shows current data.
        needsReset = true;
        recreateAdapter = true;
        loadTransactions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once unregistered, filter events posted while paused are not delivered to this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_sms:
                sendSms(this, smsBody, phoneNumber);
                return true;
            case R.id.action_phone:
                // The intent only prefills the number. Checking for a matching activity first
                // avoids ActivityNotFoundException on devices without a dialer and shows an error
                // dialog instead.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + Uri.encode(
                        phoneNumber.trim())));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                PackageManager packageManager = getPackageManager();

                if (packageManager.queryIntentActivities(dialIntent, 0).size() > 0) {
                    CustomerListDetailActivity.this.startActivity(dialIntent);
                } else {
                    showDialog(getString(R.string.unresolved_intent_dialog_title),
                            getString(R.string.unresolved_intent_dialog_message),
                            getString(R.string.ok),
                            "error_dialog_tag");
                }

                return true;
            // The up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_list_detail, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the saved range makes the next opening of this screen fall back to the default
        // three-month window.
        storage.getStartDateHistoryTrx().put("");
        storage.getEndDateHistoryTrx().put("");
    }

    /**
     * Chains two pickers. The start picker allows dates from three months ago up to today, and
     * choosing a start opens the end picker, bounded from that start up to today. Only a completed
     * end choice posts the new range; if the end picker is cancelled, the new start stays in the
     * field and in storage and is used by the next load.
     */
    public final void showStartDatePicker() {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.MONTH, -3);

        Calendar defaultCalendar = Calendar.getInstance();
        // Opens on the current start date if it parses, otherwise on today.
        if (startDate != null && startDate.length() != 0) {
            try {
                defaultCalendar.setTime(new SimpleDateFormat(DateUtil.serverDatePattern,
                        Locale.getDefault()).parse(startDate));
            } catch (ParseException e) {
                defaultCalendar = nowCalendar;
            }
        } else {
            defaultCalendar = nowCalendar;
        }

        SavedSpinnerDatePickerDialog.newInstance("Pilih Tanggal Awal Transaksi",
                defaultCalendar, nowCalendar, minCalendar,
                new SpinnerDatePickerDialog.DatePickerListener() {
                    @Override
                    public void onDateChosen(int year, int month, int day) {
                        // Builds year-MM-dd by hand; the picker's month is 0-based, so month 0 and
                        // day 5 give "-01-05" after the year.
                        startDate = year + "-" + String.format("%02d", (month + 1)) + "-"
                                + String.format("%02d", day);

                        storage.getStartDateHistoryTrx().put(startDate);

                        // After the start date is chosen, ask for the end date
                        final Calendar nowCalendar = Calendar.getInstance();

                        Calendar minCalendar = Calendar.getInstance();

                        try {
                            // The end cannot come before the chosen start; if the start cannot be
                            // parsed back, the lower bound falls back to three months ago.
                            minCalendar.setTime(DateUtil.parseDate(startDate,
                                    DateUtil.serverDatePattern));
                        } catch (ParseException e) {
                            minCalendar.add(Calendar.MONTH, -3);
                        }

                        Calendar defaultCalendar = Calendar.getInstance();
                        if (endDate != null && endDate.length() != 0) {
                            try {
                                defaultCalendar.setTime(new SimpleDateFormat(DateUtil.serverDatePattern,
                                        Locale.getDefault()).parse(endDate));
                            } catch (ParseException e) {
                                defaultCalendar = nowCalendar;
                            }
                        } else {
                            defaultCalendar = nowCalendar;
                        }

                        SavedSpinnerDatePickerDialog.newInstance("Pilih Tanggal Akhir Transaksi",
                                defaultCalendar, nowCalendar, minCalendar,
                                new SpinnerDatePickerDialog.DatePickerListener() {
                                    @Override
                                    public void onDateChosen(int year, int month, int day) {
                                        endDate = year + "-" + String.format("%02d", (month + 1)) + "-"
                                                + String.format("%02d", day);

                                        storage.getEndDateHistoryTrx().put(endDate);

                                        // Delivered to onEvent, which applies both dates and
                                        // reloads from page 1.
                                        EventBus.getDefault().post(
                                                new SortFilterParams(startDate, endDate));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show(getSupportFragmentManager(), "datePicker");
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Does nothing until categories have loaded. Picking an item whose id matches the current one
     * changes nothing; a different one is posted as an event so onEvent reloads with it.
     */
    public final void showCategoryDialog() {
        if (categories != null && categories.size() > 0) {
            FragmentManager fm = getSupportFragmentManager();

            CategoryListDialog dialog = CategoryListDialog.newInstance(
                    new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(Object item, int index) {
                            sortFilter = (SortByFilter) item;

                            if (selectedFilterId != sortFilter.getId()) {
                                selectedFilterId = sortFilter.getId();

                                // The first entry (index 0) hides the category chip and replaces
                                // the filter with one that has id 0 and null keys, keeping only
                                // the label.
                                if (index > 0) {
                                    categoryContainer.setVisibility(View.VISIBLE);
                                    categoryText.setText(sortFilter.getLabel());
                                } else {
                                    categoryContainer.setVisibility(View.GONE);
                                    sortFilter = new SortByFilter(
                                            0, null, null, sortFilter.getLabel());
                                }

                                EventBus.getDefault().post(new SortFilterParams(sortFilter));
                            }
                        }
                    }, categories, selectedFilterId);

            dialog.show(fm, "sortByDialog");
        }
    }

    /**
     * From KitKat on it uses SENDTO, aimed at the default SMS app when one is set; older versions
     * use VIEW with the MMS-SMS type. The text goes under both the standard text extra and
     * sms_body, and the number under address as well as in the URI. Returns false if no activity
     * can handle the intent.
     */
    private static boolean sendSms(Context context, String body, String phoneNumber) {
        Uri uri = Uri.parse("sms:" + phoneNumber);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra("android.intent.extra.TEXT", body);
        intent.putExtra("sms_body", body);
        intent.putExtra("address", phoneNumber);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction("android.intent.action.SENDTO");
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultSmsPackageName != null) {
                intent.setPackage(defaultSmsPackageName);
            }
        } else {
            intent.setAction("android.intent.action.VIEW");
            intent.setType("vnd.android-dir/mms-sms");
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Receives filter changes posted through EventBus
    public void onEvent(SortFilterParams event) {
        // An event carries either a sort filter or a pair of dates: when getSortBy is non-null
        // only the filter changes, otherwise both dates are replaced, and in both cases the list
        // reloads from page 1.
        if (event != null) {
            if (event.getSortBy() != null) {
                sortFilter = event.getSortBy();
            } else {
                startDate = event.getFirst();
                endDate = event.getSecond();
            }

            needsReset = true;

            loadTransactions();
        }
    }
}

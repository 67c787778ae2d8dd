/*
 * Keeps a date-range filter and a transaction status for an order list screen and pushes results
 * to the attached view. Picking dates takes two steps. A start-date pick works out a tentative end
 * date and reopens the picker in end mode. An end-date pick writes the range label and calls
 * loadOrders, which subclasses supply. setDefaultDateRange sets the picker bounds to 89 days ago
 * through tomorrow. onReset and onDateFilterClick both call it, and one of them must run before a
 * start date is picked, because that step reads endDate.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.entity.transaction.OrderStatusType;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.data.OrderView;

public abstract class BaseOrderListPresenter<T extends OrderListContracts.OrderListView> extends BasePresenter<T> implements OrderListContracts.OrderListPresenter {

    /**
     * Passed to loadOrders on reload, refresh and end-date selection; nothing in this class
     * changes it from 1.
     */
    public int filterStatus = 1;
    public boolean hasSelection;
    /**
     * Set by onStatusChanged and handed back to the view by onStatusClick.
     */
    public int trxStatus;

    public final OrderView orderService;
    /**
     * endDate and startDate bound what the picker allows; the two selected dates are the user's
     * range inside those bounds.
     */
    public Date endDate;
    public Date startDate;
    public Date selectedStartDate;
    public Date selectedEndDate;
    public final ContextStringResolver stringResolver;


    protected BaseOrderListPresenter(T view, OrderView orderService, ContextStringResolver stringResolver) {
    super();
        // Attaching here sets view before any callback can use it.
        attach(view);
    this.orderService = orderService;
    this.stringResolver = stringResolver;
    }

    @Override
    public void onReset() {
        // The default selection is seven days: today minus 6 through now.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -6);
        selectedStartDate = cal.getTime();
        selectedEndDate = Calendar.getInstance().getTime();
        setDefaultDateRange();
        view.showDefaultLabels();
    }

    @Override
    public final void onDatesSelected(List<Date> dates, boolean isStartDate) {
        if (dates == null || dates.isEmpty()) return;
        if (isStartDate) {
            //[mulai] pilih tanggal pada begin date
            selectedStartDate = dates.get(0);
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedStartDate);
            //akhir = awal + 6 hari
            cal.add(Calendar.DATE, 6);
            selectedEndDate = cal.getTime();
            //hitung jaraknya dengan end date, kalau lebih dari 30 hari, end date dibatasi 30 hari dari awal
            long diff = endDate.getTime() - selectedStartDate.getTime();
            // DAYS.convert truncates, so for example a start 45.5 days before endDate gives 45,
            // which is over 30 and pulls endDate to start + 30.
            int dayDiff = (int)TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            if (dayDiff > 30) {
                cal = Calendar.getInstance();
                cal.setTime(selectedStartDate);
                cal.add(Calendar.DATE, 30);
                endDate = cal.getTime();
            }
            //last check, buat memastikan selected end date masih nyambung
            cal = Calendar.getInstance();
            cal.setTime(endDate);
            cal.add(Calendar.DATE, -1);
            if (cal.getTime().before(selectedEndDate)) {
                selectedEndDate = cal.getTime();
            }
            view.showDatePicker(false, startDate, endDate, selectedStartDate, selectedEndDate);
            //[selesai] pilih tanggal pada begin date
        } else {
            //[next] pilih tanggal pada end date
            selectedEndDate = dates.get(dates.size() - 1);
            view.showCalendarMenuItem();
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(selectedStartDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(selectedEndDate);
            // tahun sama memakai format tanpa tahun
            String pattern;
            // When both dates share a year, the shorter same-year format is used; otherwise each
            // date is printed with the full format.
            if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
                pattern = stringResolver.getString(R.string.format_date_same_year);
            } else {
                pattern = stringResolver.getString(R.string.format_date_full);
            }
            view.setDateText(
                    (orderService.formatDateValue(selectedStartDate, pattern)
                            + " - "
                            + orderService.formatDateValue(selectedEndDate, pattern))
                            .toUpperCase());
            hasSelection = true;
            loadOrders(filterStatus);
            //[selesai] pilih tanggal pada end date
        }
    }

    @Override
    public final void onDateFilterClick() {
        setDefaultDateRange();
        view.showDatePicker(true, startDate, endDate, selectedStartDate, selectedEndDate);
    }

    @Override
    public final void onStatusClick() {
        view.setSelectedStatus(trxStatus);
    }

    @Override
    public final void onPageChanged(int page) {
        loadOrders(page);
    }

    @Override
    public void onRetry() {
        view.hideCalendarMenuItem();
        // hasSelection is set before onReset restores the seven-day default.
        hasSelection = true;
        onReset();
    }

    @Override
    public final void onReload() {
        view.hideRetryAction();
        loadOrders(filterStatus);
    }

    @Override
    public final void onRefresh() {
        view.setupScrollListener();
        loadOrders(filterStatus);
    }

    @Override
    public final void onStatusChanged(int status) {
        this.trxStatus = status;
        view.setFooterText(OrderStatusType.getTrxStatus(status));
    }
    /**
     * Bounds the picker from 89 days back to one day ahead of the current time.
     */
    private void setDefaultDateRange() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        endDate = cal.getTime();
        Calendar calS = Calendar.getInstance();
        calS.add(Calendar.DATE, -89);
        startDate = calS.getTime();
    }
}

/*
 * Shows flight search results for one or two legs by driving a presenter and swapping list,
 * loading and error fragments inside R.id.fragment_container. The presenter is built in
 * initPresenter before the layout exists. setupViews then shows a loading fragment and progress
 * bar, and the presenter calls back through the view-interface methods to place the departing and
 * returning list fragments, feed them schedules and update progress. Date changes leave through
 * applySearch and come back as request code 11 or 12 to the two handle*DateResult methods. Lists
 * are found by the tags "departing_list" and "returning_list", so a lookup can return null once a
 * loading or error fragment has replaced them.
 */
package kudo.mobile.app.product.flight;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SubtitledAppBarActivity;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.product.flight.data.FlightSearchPresenter;
import kudo.mobile.app.product.flight.data.FlightPriceRepository;
import kudo.mobile.app.util.NetworkUtils;

public class FlightScheduleActivity2
  extends SubtitledAppBarActivity
  implements FlightScheduleContracts.FlightSearchView, BaseFlightScheduleFragment2.FlightScheduleHost
{
  private static final String TAG = "FlightScheduleActivity2";
  /**
   * Passenger counts, dates, trip type and the two airports are filled from intent extras or saved
   * state before initPresenter reads them.
   */
  int countAdult;
  int countChild;
  int countInfant;
  Date dateDepart;
  Date dateReturn;
  boolean oneWay;
  /**
   * Assigned in initPresenter, which runs before the layout is inflated, so everything that runs
   * after onCreate can call it.
   */
  private FlightScheduleContracts.FlightScheduleView presenter;
  ProgressBar progressBar;
  
  View estimationTimeContainer;
  
  TextView percentageText;
  
  Toolbar toolbar;
  
  View dropShadow;
  
  TextView departTimeText;
  
  TextView departDetailText;
  
  View departInfoContainer;
  /**
   * Handed to presenter.restoreState in initPresenter and again in onCreate when there is saved
   * state.
   */
  Parcelable originAirport;
  Parcelable destinationAirport;
  
  @Override
  public final void applySearch(String title, String departureDate, boolean isRoundTrip, boolean formattedDepartureDate, Date departDate, Date returnDate, HashMap priceMap, Date selectedDate) {
    // The request code is chosen from formattedDepartureDate: true sends 11, which comes back to
    // handleDepartDateResult, and false sends 12, which comes back to handleReturnDateResult. The
    // same flag is negated for departingDate, and the boolean isRoundTrip is passed to oneWay as
    // it stands.
    ChangeDateActivity_.intent(this).title(title).subtitle(departureDate).oneWay(isRoundTrip).departingDate(!formattedDepartureDate).maxDate(returnDate).minDate(departDate).priceMap(Parcels.wrap(priceMap)).selectedDate(selectedDate).startForResult(formattedDepartureDate ? 11 : 12);
  }
  
  /**
   * Any result other than RESULT_OK leaves the screen untouched. On OK, data must carry a Date
   * under "result_date".
   */
  public final void handleDepartDateResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK)
    {
      Date date = (Date)data.getSerializableExtra("result_date");
      // The chosen date goes to the presenter first, so its later calls work with it; the
      // returning list is then emptied and set refreshing so stale rows are not shown while new
      // results load.
      presenter.setReturnDate(date);
      presenter.setFilterVisible(true);
      presenter.setDate(date, true);
      showLoadingProgress();
      presenter.scrollToTop();
      BaseFlightScheduleFragment2 fragment = getReturningFragment();
      if (fragment != null)
      {
        fragment.clearSchedules();
        fragment.setRefreshing(true);
      }
    }
  }
  
  public final void handleReturnDateResult(int resultCode, Intent data)
  {
    // Mirrors handleDepartDateResult with the filter hidden and the departing list cleared. A
    // cancelled picker, meaning any result other than RESULT_OK, changes nothing.
    if (resultCode == RESULT_OK)
    {
      Date date = (Date)data.getSerializableExtra("result_date");
      presenter.setDepartureDate(date);
      presenter.setFilterVisible(false);
      presenter.setDate(date, false);
      showLoadingProgress();
      presenter.refresh();
      BaseFlightScheduleFragment2 fragment = getDepartingFragment();
      if (fragment != null)
      {
        fragment.clearSchedules();
        fragment.setRefreshing(true);
      }
    }
  }
  
  protected final void setupViews()
  {
    // Runs from onViewChanged, after setContentView has bound toolbar, dropShadow and the progress
    // views, so those fields are non-null here.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The separate shadow view is shown only below API 21 and hidden from Lollipop on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      dropShadow.setVisibility(View.VISIBLE);
    } else {
      dropShadow.setVisibility(View.GONE);
    }
    presenter.showRetry();
    presenter.setSortVisible(true);
    // The loading fragment replaces anything in the container, and the progress bar is reset to 0
    // % before the load starts.
    showInitialLoading();
    showLoadingProgress();
    loadSchedulesIfOnline();
    presenter.showNoResult();
    application.getAnalyticsTracker().advanceTo("FLIGHT_SCHEDULE");
    // Every change to the back stack, such as showSchedule pushing the returning list or Back
    // popping it, makes the presenter refresh.
    presenter.refresh();getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener()
    {
      @Override
      public final void onBackStackChanged()
      {
        FlightScheduleActivity2.this.presenter.refresh();
      }
    });
  }
  
  final void initPresenter()
  {
    // The search API is requested with a timeout argument of 120. The counts and dates must
    // already be set from extras, because they are copied into the presenter here.
    presenter = new FlightSchedulePresenter(this, new FlightSearchPresenter(application.getApiWithTimeout(120), getMainHandler()), new FlightSearchConfigPresenter(application.getUserApi()), new FlightPriceRepository(application.getUserApi()), countAdult, countChild, countInfant, dateDepart, dateReturn, oneWay);
    presenter.restoreState(originAirport, destinationAirport);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // presenter is already built here, because the subclass injects extras and calls initPresenter
    // before delegating to this onCreate. The restore is repeated only when the activity is
    // recreated from saved state.
    if ((presenter != null) && (savedInstanceState != null)) {
      presenter.restoreState(originAirport, destinationAirport);
    }
    getMainHandler();
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Undoes the most recent back-stack transaction, such as the one showSchedule adds, so the
    // departing list is shown again.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case android.R.id.home: 
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  private BaseFlightScheduleFragment2 getDepartingFragment()
  {
    // Returns null when no fragment carries the tag, for example before setRoundTripFlags or after
    // a loading or error fragment has replaced the lists.
    return (BaseFlightScheduleFragment2)getSupportFragmentManager().findFragmentByTag("departing_list");
  }
  
  private BaseFlightScheduleFragment getReturningFragment()
  {
    return (BaseFlightScheduleFragment)getSupportFragmentManager().findFragmentByTag("returning_list");
  }
  
  @Override
  public final void setInProgress(boolean inProgress)
  {
    presenter.setChangeDateVisible(inProgress);
  }
  
  @Override
  public final void onScheduleDetailToggled(FlightSchedule schedule, boolean isReturning)
  {
    application.getAnalyticsTracker().trackStateEvent("FLIGHT_OPEN_FLIGHT_DETAILS", "FLIGHT_SCHEDULE");
    ScheduleDetailActivity_.builder(this).wrappedSchedule(Parcels.wrap(schedule)).returning(isReturning).start();
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
  
  @Override
  public final void showDialog(String title, String message)
  {
    setTitleAndSubtitle(title, message);
    departInfoContainer.setVisibility(View.GONE);
  }
  
  @Override
  public final void showErrorCode(final int code)
  {
    // Posted to the main handler, so it may be called from the background thread that
    // loadSchedulesIfOnline uses.
    getMainHandler().post(new Runnable()
    {
      @Override
      public final void run()
      {
        FlightScheduleActivity2.this.showNetworkError(code);
      }
    });
  }
  
  @Override
  public final void showPriceSummary(String airlineCode, String cabinClass, String departTime, String direct, int numberOfStops, double totalPrice)
  {
    setTitleAndSubtitle(airlineCode, cabinClass);
    departTimeText.setText(getString(R.string.selected_departure_time_format, new Object[] { departTime }));
    // The second word is picked by stop count: 0 or 1 stops gives R.string.direct, and 2 or more
    // gives R.string.transit. The price is formatted by formatCurrency.
    departDetailText.setText(getString(R.string.selected_departure_detail_format, new Object[] { direct, getString(numberOfStops > 1 ? R.string.transit : R.string.direct), CommonFormatUtils.NumberFormatUtils.formatCurrency(totalPrice) }));
    departInfoContainer.setVisibility(View.VISIBLE);
  }
  
  @Override
  protected final void setTitleAndSubtitle(String title, String subtitle)
  {
    ((TextView)findViewById(R.id.custom_ab_tv_title)).setText(title);
    TextView tvSubtitle = (TextView)findViewById(R.id.custom_ab_tv_subtitle);
    tvSubtitle.setText(subtitle);
    // A TextView only runs a marquee ellipsis while it is selected, so selecting the subtitle lets
    // long text scroll if the layout asks for one.
    tvSubtitle.setSelected(true);
    tvSubtitle.requestLayout();
  }
  
  private void showInitialLoading()
  {
    // replace removes both list fragments from the container, so later tag lookups return null
    // until setRoundTripFlags adds them back.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FlightLoadingFragment.builder().build(), "initial_loading").commit();
  }
  
  private void showLoadingProgress()
  {
    presenter.showContent();
    presenter.navigateBack();
    
    // Resets the bar and the label to 0 % and makes both visible. showTab advances them and
    // navigateNext hides them.
    percentageText.setText(getString(R.string.loading_progress_flight_2, new Object[] { Integer.valueOf(0) }));
    progressBar.setProgress(0);
    
    estimationTimeContainer.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
  }
  
  @Override
  public final void clearResults()
  {
    // The message depends on connectivity at the time of the call: no connection gives the
    // no-access text, and anything else gives the problem text.
    if (!NetworkUtils.isConnected(this))
    {
      showNetworkError(R.string.no_internet_access_flight_schedule_2);
      return;
    }
    showNetworkError(R.string.problem_internet_access_flight_schedule_2);
  }
  
  @Override
  public final void setRoundTripFlags(final boolean oneWay, boolean roundTrip)
  {
    // inProgress is the negation of roundTrip, and the same value goes to both lists.
    BaseFlightScheduleFragment2 fragmentDepart = FlightScheduleFragment2
      .builder().inProgress(!roundTrip).departureSchedule().oneWay(oneWay).build();
    // commitNow cannot be used on a transaction that is added to the back stack, so this one is
    // explicitly kept off it.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
    // For a round trip the returning list is put in first with replace, which clears the
    // container, and hidden. The departing list is then added above it, so both exist and only the
    // departing one shows.
    if (!oneWay)
    {
      BaseFlightScheduleFragment fragmentReturn = FlightScheduleFragment
        .builder().oneWay(oneWay).inProgress(!roundTrip).returnSchedule().build();transaction.replace(R.id.fragment_container, fragmentReturn, "returning_list").hide(fragmentReturn).add(R.id.fragment_container, fragmentDepart, "departing_list");
    }
    else
    {
      transaction.replace(R.id.fragment_container, fragmentDepart, "departing_list");
    }
    // A synchronous commit lets calls made right after this, such as showSchedules, find both
    // fragments by tag.
    transaction.commitNow();
  }
  
  @Override
  public final void showSchedule(FlightSchedule returnSchedule)
  {
    BaseFlightScheduleFragment fragmentReturn = getReturningFragment();
    // The four animations are enter, exit, pop-enter and pop-exit, so Back slides the departing
    // list in from the left. The back-stack entry makes Back and onNewIntent return to the
    // departing list.
    getSupportFragmentManager().beginTransaction()
      .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).hide(getDepartingFragment())
      .show(fragmentReturn).addToBackStack(null).commit();
    
    // Runs the queued commit now, so the returning fragment is already shown when it is told which
    // schedule to select.
    getSupportFragmentManager().executePendingTransactions();fragmentReturn.selectSchedule(returnSchedule);
    presenter.scrollToTop();
  }
  
  @Override
  public final void showSelectedSchedules(String originDepartureCode, String destinationDepartureCode, int countAdult, int countChild, int countInfant, FlightSchedule departureSchedule, FlightSchedule returnSchedule)
  {
    // Returns without acting while handleBlockedState() is true.
    if (handleBlockedState()) {
      return;
    }
    presenter.openSort();
    // Launched with request code 0, which the subclass's onActivityResult passes only to the
    // superclass.
    TicketConfirmationActivity_.builder(this).setOrigin(originDepartureCode).setDestination(destinationDepartureCode).setAdultCount(countAdult).setChildCount(countChild).setInfantCount(countInfant).setDepartSchedule(Parcels.wrap(departureSchedule)).setReturnSchedule(Parcels.wrap(returnSchedule)).startForResult(0);
  }
  
  @Override
  public final void showSchedules(List<FlightSchedule> schedules)
  {
    // When no list fragment is present, for example while an error fragment is shown, the
    // schedules are dropped.
    BaseFlightScheduleFragment2 departingFragment = getDepartingFragment();
    if (departingFragment != null) {
      departingFragment.loadSchedules(schedules);
    }
  }
  
  @Override
  public final void showReturnSchedules(List<FlightSchedule> returnSchedules)
  {
    BaseFlightScheduleFragment2 returningFragment = getReturningFragment();
    if (returningFragment != null) {
      returningFragment.loadSchedules(returnSchedules);
    }
  }
  
  @Override
  public final void setSearchDate(Date date, boolean returning)
  {
    BaseFlightScheduleFragment2 fragment = returning ? (BaseFlightScheduleFragment2)getReturningFragment() : getDepartingFragment();
    if (fragment != null) {
      fragment.setDate(date);
    }
  }
  
  @Override
  public final void onScheduleSelected(FlightSchedule schedule, boolean returning)
  {
    // A returning-leg choice goes to showSelectedSchedule and a departing choice goes to
    // showReturnSchedule. The same flag is then passed to setLoading.
    if (returning) {
      presenter.showSelectedSchedule(schedule);
    } else {
      presenter.showReturnSchedule(schedule);
    }
    presenter.setLoading(returning);
  }
  
  @Override
  public final void setLoading(boolean isLoading)
  {
    presenter.setButtonEnabled(isLoading);
  }
  
  @Override
  public final void setLocked(boolean isLocked)
  {
    // Only true acts; false leaves the returning list as it is.
    if (isLocked)
    {
      BaseFlightScheduleFragment2 fragment = getReturningFragment();
      if (fragment != null) {
        fragment.setRefreshing(false);
      }
    }
  }
  
  @Override
  public final void showTab(int percentage)
  {
    // The same value sets the bar and the label: with 45, the progress is 45 and the label is
    // formatted with 45.
    progressBar.setProgress(percentage);
    percentageText.setText(getString(R.string.loading_progress_flight_2, new Object[] { Integer.valueOf(percentage) }));
  }
  
  @Override
  public final void setProgressVisible(boolean visible)
  {
    // When offline, the network error replaces everything and the remaining presenter calls are
    // skipped.
    if (!NetworkUtils.isConnected(this))
    {
      showNetworkError(R.string.no_internet_access_flight_schedule_2);
      return;
    }
    presenter.showEmpty();
    presenter.showError();
    if (visible)
    {
      presenter.hideLoading();
      BaseFlightScheduleFragment fragment = getReturningFragment();
      if (fragment != null) {
        fragment.setRefreshing(false);
      }
    }
  }
  
  void loadSchedulesIfOnline()
  {
    // Connectivity is checked when this runs, which in the subclass is on a background thread.
    if (NetworkUtils.isConnected(this)) {
      presenter.openFilter();
    } else {
      showErrorCode(R.string.no_internet_access_flight_schedule_2);
    }
  }
  
  @Override
  public final void navigateNext()
  {
    estimationTimeContainer.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }
  
  @Override
  public final void setTitle(final String message)
  {
    getMainHandler().post(new Runnable()
    {
      @Override
      public final void run()
      {
        // Shows a maintenance error whose button hands the activity to application.openCheckout.
        // It is posted, so callers on any thread are fine.
        FlightScheduleActivity2.this.showErrorFragment(R.drawable.ic_maintenance_grey, message, getString(R.string.back_to_main_menu), new View.OnClickListener()
        {
          @Override
          public final void onClick(View v)
          {
            FlightScheduleActivity2.this.application.openCheckout(FlightScheduleActivity2.this);
          }
        });
      }
    });
  }
  
  void showErrorFragment(int icon, CharSequence message, String action, View.OnClickListener listener)
  {
    FlightEmptyStateFragment fragment = FlightSearchErrorFragment.builder().message(message).iconRes(icon).buttonText(action).build();
    fragment.setActionListener(listener);
    // Tagged "error_search" and put in with replace, so both list fragments are removed. The
    // progress bar and estimate are hidden because no load continues.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "error_search").commit();
    estimationTimeContainer.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }
  
  private void showNetworkError(int errorMessage)
  {
    // The message resource is read as HTML, so markup in the string is rendered.
    showErrorFragment(R.drawable.ic_network_error, Html.fromHtml(getString(errorMessage)), getString(R.string.retry), new View.OnClickListener()
    {
      @Override
      public final void onClick(View v)
      {
        // Retry repeats the steps setupViews takes to begin a load. The back stack is popped only
        // while a visible returning list is still found.
        FlightScheduleActivity2.this.showInitialLoading();
        FlightScheduleActivity2.this.showLoadingProgress();
        FlightScheduleActivity2.this.loadSchedulesIfOnline();
        Fragment returnFragment = FlightScheduleActivity2.this.getSupportFragmentManager().findFragmentByTag("returning_list");
        if ((returnFragment != null) && (returnFragment.isVisible())) {
          FlightScheduleActivity2.this.getSupportFragmentManager().popBackStack();
        }
      }
    });
  }
}

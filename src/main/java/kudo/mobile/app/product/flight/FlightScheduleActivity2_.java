/*
 * Subclass of FlightScheduleActivity2 that fills its fields from intent extras and saved state,
 * binds its views after setContentView, and sends activity results to handlers by request code.
 * onCreate injects extras, which also builds the presenter, before the base onCreate runs. Setting
 * the layout then fires onViewChanged, which finds the views and calls setupViews. Dialog and
 * error-fragment calls from other threads are moved to the main thread, while
 * loadSchedulesIfOnline always runs on a background executor. IntentBuilder writes extras under
 * the same keys that injectExtras and onSaveInstanceState use.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Date;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

public final class FlightScheduleActivity2_
  extends FlightScheduleActivity2
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the OnViewChangedListener registrations made during onCreate, and tells them about
   * the new views each time a setContentView override runs.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  public static IntentBuilder intentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // This notifier is made current while onCreate runs, so the registerOnViewChangedListener call
    // goes to it. The previous notifier is put back afterwards.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Fills the fields from extras and builds the presenter. It must come before super.onCreate,
    // which calls presenter.restoreState.
    injectExtras();
    // Saved values overwrite the fields after the presenter has been built from the extras. Only
    // the airports reach the presenter again, through the base onCreate.
    if (savedInstanceState != null)
    {
      countAdult = savedInstanceState.getInt("countAdultExtra");
      countChild = savedInstanceState.getInt("countChildExtra");
      countInfant = savedInstanceState.getInt("countInfantExtra");
      dateDepart = ((Date)savedInstanceState.getSerializable("dateDepartExtra"));
      dateReturn = ((Date)savedInstanceState.getSerializable("dateReturnExtra"));
      oneWay = savedInstanceState.getBoolean("oneWayExtra");
      originAirport = savedInstanceState.getParcelable("wrappedOriginAirport");
      destinationAirport = savedInstanceState.getParcelable("wrappedDestinationAirport");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // Setting the layout last fires onViewChanged, and with it setupViews, once the presenter
    // already exists.
    setContentView(R.layout.activity_flight_schedule_2);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.schedule_pb_percentage_loading);
    estimationTimeContainer = hasViews.internalFindViewById(R.id.schedule_ll_estimation_time);
    percentageText = (TextView)hasViews.internalFindViewById(R.id.schedule_tv_percentage);
    toolbar = (Toolbar)hasViews.internalFindViewById(R.id.schedule_toolbar);
    dropShadow = hasViews.internalFindViewById(R.id.drop_shadow);
    departTimeText = (TextView)hasViews.internalFindViewById(R.id.schedule_tv_depart_time);
    departDetailText = (TextView)hasViews.internalFindViewById(R.id.schedule_tv_depart_detail);
    departInfoContainer = hasViews.internalFindViewById(R.id.schedule_ll_depart_info_container);
    // Runs after every view field is assigned, because setupViews uses toolbar, dropShadow and the
    // progress views straight away.
    setupViews();
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 11 and 12 are the ones applySearch sends. Any other code, such as 0 from the
    // confirmation screen, reaches only super.onActivityResult.
    switch (requestCode)
    {
    case 20: 
      refreshCartOnCode(resultCode);
      break;
    case 10: 
      handleDialogResult(resultCode);
      break;
    case 11: 
      handleDepartDateResult(resultCode, data);
      break;
    case 12: 
      handleReturnDateResult(resultCode, data);
    }
  }
  
  @Override
  public final void showFragmentDialog(boolean cancelable, CharSequence message, CharSequence positiveButton, CharSequence negativeButton, String tag, DialogInterface.OnClickListener okListener, boolean useDynamicFragment)
  {
    // On the main thread the superclass method is called directly. From any other thread the same
    // call is queued to the UI thread with no delay, and the later dialog overrides use the same
    // pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showFragmentDialog(cancelable, message, positiveButton, negativeButton, tag, okListener, useDynamicFragment);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public final void run()
        {
          FlightScheduleActivity2_.super.showFragmentDialog(cancelable, message, positiveButton, negativeButton, tag, okListener, useDynamicFragment);
        }
      }, 0L);
    }
  }
  
  @Override
  public final void showFragmentDialogWithFlags(boolean touchOutSide, CharSequence message, CharSequence positiveButton, CharSequence negativeButton, String tag, DialogInterface.OnClickListener okListener, boolean cancelable, boolean focus)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showFragmentDialogWithFlags(touchOutSide, message, positiveButton, negativeButton, tag, okListener, cancelable, focus);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public final void run()
        {
          FlightScheduleActivity2_.super.showFragmentDialogWithFlags(touchOutSide, message, positiveButton, negativeButton, tag, okListener, cancelable, focus);
        }
      }, 0L);
    }
  }
  
  @Override
  public final void showListDialog(String title, List<String> items, CharSequence message, DialogInterface.OnClickListener listener, String tag)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showListDialog(title, items, message, listener, tag);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public final void run()
        {
          FlightScheduleActivity2_.super.showListDialog(title, items, message, listener, tag);
        }
      }, 0L);
    }
  }
  
  @Override
  public final void showChoiceDialog(CharSequence message, CharSequence button1, CharSequence button2, CharSequence button3, String tag, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showChoiceDialog(message, button1, button2, button3, tag, listener1, listener2);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public final void run()
        {
          FlightScheduleActivity2_.super.showChoiceDialog(message, button1, button2, button3, tag, listener1, listener2);
        }
      }, 0L);
    }
  }
  
  @Override
  public final void showError(String message, int tag)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showError(message, tag);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public final void run()
        {
          FlightScheduleActivity2_.super.showError(message, tag);
        }
      }, 0L);
    }
  }
  
  @Override
  final void showErrorFragment(int icon, CharSequence message, String action, View.OnClickListener listener)
  {
    // Because this override moves the call to the UI thread, the fragment transaction in the base
    // showErrorFragment is always committed there, even when it is reached from a background path.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showErrorFragment(icon, message, action, listener);
    }
    else
    {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public final void run()
        {
          FlightScheduleActivity2_.super.showErrorFragment(icon, message, action, listener);
        }
      }, 0L);
    }
  }
  
  @Override
  final void loadSchedulesIfOnline()
  {
    // The base check and presenter.openFilter run off the UI thread, so setupViews and the retry
    // button continue before the check finishes. An offline result reaches the UI through
    // showErrorCode, which posts to the main handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public final void execute()
      {
        try
        {
          FlightScheduleActivity2_.super.loadSchedulesIfOnline();
        }
        catch (Throwable e)
        {
          // A throwable from the task is passed to the default uncaught-exception handler with the
          // current thread, rather than being lost inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each layout change notifies onViewChanged, which finds the views again and runs setupViews
    // again.
    viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public final void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // A replaced intent re-reads the extras and builds a new presenter from them.
    injectExtras();
  }
  
  private void injectExtras()
  {
    // Only keys that are present overwrite a field; missing ones keep their current value, which
    // is the Java default of 0, false or null on first creation. initPresenter runs even when
    // there are no extras at all.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("countAdultExtra")) {
        countAdult = extras_.getInt("countAdultExtra");
      }
      if (extras_.containsKey("countChildExtra")) {
        countChild = extras_.getInt("countChildExtra");
      }
      if (extras_.containsKey("countInfantExtra")) {
        countInfant = extras_.getInt("countInfantExtra");
      }
      if (extras_.containsKey("dateDepartExtra")) {
        dateDepart = ((Date)extras_.getSerializable("dateDepartExtra"));
      }
      if (extras_.containsKey("dateReturnExtra")) {
        dateReturn = ((Date)extras_.getSerializable("dateReturnExtra"));
      }
      if (extras_.containsKey("oneWayExtra")) {
        oneWay = extras_.getBoolean("oneWayExtra");
      }
      if (extras_.containsKey("wrappedOriginAirport")) {
        originAirport = extras_.getParcelable("wrappedOriginAirport");
      }
      if (extras_.containsKey("wrappedDestinationAirport")) {
        destinationAirport = extras_.getParcelable("wrappedDestinationAirport");
      }
    }
    initPresenter();
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // These keys are the extra keys that onCreate reads back, so saved state and the intent use
    // one naming scheme.
    outState.putInt("countAdultExtra", countAdult);
    outState.putInt("countChildExtra", countChild);
    outState.putInt("countInfantExtra", countInfant);
    outState.putSerializable("dateDepartExtra", dateDepart);
    outState.putSerializable("dateReturnExtra", dateReturn);
    outState.putBoolean("oneWayExtra", oneWay);
    outState.putParcelable("wrappedOriginAirport", originAirport);
    outState.putParcelable("wrappedDestinationAirport", destinationAirport);
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // Satisfies HasViews, so onViewChanged can look up views through the interface.
    return findViewById(id);
  }
  
  public static final class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, FlightScheduleActivity2_.class);
    }
    
    @Override
    public final PostActivityStarter startForResult(int requestCode)
    {
      // A fragment, when set, gets the result itself. An Activity context starts the activity for
      // a result with any saved options, and any other context starts it without a result because
      // it cannot receive one.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if ((context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
    
    public final IntentBuilder withCountAdult(int countAdult)
    {
      // Each with* method writes the extra under the key that injectExtras reads, so a value set
      // here ends up in the matching field before the presenter is built.
      return super.extra("countAdultExtra", countAdult);
    }
    
    public final IntentBuilder withCountChild(int countChild)
    {
      return super.extra("countChildExtra", countChild);
    }
    
    public final IntentBuilder withCountInfant(int countInfant)
    {
      return super.extra("countInfantExtra", countInfant);
    }
    
    public final IntentBuilder withDateDepart(Date dateDepart)
    {
      return super.extra("dateDepartExtra", dateDepart);
    }
    
    public final IntentBuilder withDateReturn(Date dateReturn)
    {
      return super.extra("dateReturnExtra", dateReturn);
    }
    
    public final IntentBuilder withOneWay(boolean oneWay)
    {
      return super.extra("oneWayExtra", oneWay);
    }
    
    public final IntentBuilder withOriginAirport(Parcelable originAirport)
    {
      return super.extra("wrappedOriginAirport", originAirport);
    }
    
    public final IntentBuilder withDestinationAirport(Parcelable destinationAirport)
    {
      return super.extra("wrappedDestinationAirport", destinationAirport);
    }
  }
}

/*
 * Binds the train ticket search screen's views to the fields and handler methods of TrainActivity,
 * routes activity results to its callbacks by request code, and moves dialog and error display
 * onto the main thread. onCreate registers this activity with its own OnViewChangedNotifier and
 * then sets the layout. The resulting notification lands in onViewChanged, which looks up each
 * view, attaches click and selection listeners and finally calls setupScreen. Station pickers are
 * started with request codes 132 and 133, and onActivityResult dispatches on those same codes.
 * IntentBuilder_ lets other screens start this activity.
 */
package kudo.mobile.app.product.train;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainActivity_
    extends TrainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It holds the listener registered in onCreate and is fired
     * by every setContentView overload, so each layout change reruns onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewHelper the current notifier and returns the previous one. That
        // way the static registerOnViewChangedListener call below lands on this activity's
        // notifier, and the previous one is put back after super.onCreate.
        OnViewChangedNotifier viewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // The preference holders and the application reference are assigned before super.onCreate,
        // so they are already set if the parent class reads them during that call.
        storage = new kudo.mobile.app.prefs.AppPrefs(this);
        cartRefresher = new kudo.mobile.app.prefs.RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier here keeps later registrations by other objects off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(viewsHelper);
        // Setting the layout triggers notifyViewChanged, which runs onViewChanged, so every view
        // field stays null until this call returns.
        this.setContentView(R.layout.activity_train_ticket);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose type comes from the caller. Asking for the wrong widget type fails
        // with ClassCastException at the caller's cast, and an id missing from the layout yields
        // null.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies only after super.setContentView, so the new view tree exists
        // when onViewChanged looks views up. Calling any overload again rebinds all fields,
        // re-attaches every listener and runs setupScreen again.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Entry point for other screens: returns a builder whose intent targets TrainActivity_, used
     * for example as TrainActivity_.intentBuilder(context).flags(...).start().
     */
    public static TrainActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new TrainActivity_ .IntentBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews viewsInjector) {
        // Each lookup is cast to the field's widget type. An id absent from the layout leaves its
        // field null, and the null checks below then skip attaching that listener.
        this.originCodeText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_code_from));
        this.originInfoText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_city_from));
        this.destinationCodeText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_code_to));
        this.destinationInfoText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_city_to));
        this.departureDayText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_number_date_from));
        this.departureMonthText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_name_date_from));
        this.departureLabelText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_title_date_to));
        this.returnDayText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_number_date_to));
        this.returnMonthText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_name_date_to));
        this.oneWayTab = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_one_way));
        this.departureIcon = ((ImageView) viewsInjector.internalFindViewById(R.id.ticket_iv_from));
        this.returnIcon = ((ImageView) viewsInjector.internalFindViewById(R.id.ticket_iv_to));
        this.departureDateIcon = ((ImageView) viewsInjector.internalFindViewById(R.id.ticket_iv_date_from));
        this.returnDateIcon = ((ImageView) viewsInjector.internalFindViewById(R.id.ticket_iv_date_to));
        this.roundTripTab = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_round_trip));
        this.priceLabelText = ((TextView) viewsInjector.internalFindViewById(R.id.ticket_tv_hint_empty_date_to));
        this.commissionText = ((KudoTextView) viewsInjector.internalFindViewById(R.id.menu_tv_commission));
        this.expandableLayout = ((RelativeLayout) viewsInjector.internalFindViewById(R.id.ticket_rl_date_to));
        this.containerLayout = ((RelativeLayout) viewsInjector.internalFindViewById(R.id.ticket_rl_date_from));
        this.infantSpinner = ((Spinner) viewsInjector.internalFindViewById(R.id.train_sp_baby));
        this.adultSpinner = ((Spinner) viewsInjector.internalFindViewById(R.id.train_sp_adult));
        this.classSpinner = ((Spinner) viewsInjector.internalFindViewById(R.id.sp_train_class));
        // These four views are needed only to receive click listeners, so they stay local instead
        // of being stored in fields.
        View view = viewsInjector.internalFindViewById(R.id.ticket_rl_from);
        View view1 = viewsInjector.internalFindViewById(R.id.ticket_rl_to);
        View view2 = viewsInjector.internalFindViewById(R.id.btn_find_ticket);
        View view3 = viewsInjector.internalFindViewById(R.id.ticket_iv_reverse);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    // Opens the station search in departure mode under request code 132. The
                    // picked station comes back through onActivityResult, which passes it to
                    // onOriginResult.
                    TrainSearchStationActivity_.builder((Context) TrainActivity_.this).setDeparture(true).startForResult(132);
                }

            });
        }
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    // Opens the same search in arrival mode under 133, answered through
                    // onDestinationResult, so the two pickers are told apart only by request code.
                    TrainSearchStationActivity_.builder((Context) TrainActivity_.this).setDeparture(false).startForResult(133);
                }

            });
        }
        // The one-way and round-trip tabs are plain TextViews used as toggles, and each click
        // delegates to selectOneWay or selectRoundTrip.
        if (this.oneWayTab != null) {
            this.oneWayTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    TrainActivity_.this.selectOneWay();
                }

            });
        }
        if (this.roundTripTab != null) {
            this.roundTripTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    TrainActivity_.this.selectRoundTrip();
                }

            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    TrainActivity_.this.submitSearch();
                }

            });
        }
        // containerLayout wraps the departure date block and opens the departure calendar.
        // expandableLayout wraps the return date block and opens the return calendar.
        if (this.containerLayout != null) {
            this.containerLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    TrainActivity_.this.openDepartureCalendar();
                }

            });
        }
        if (this.expandableLayout != null) {
            this.expandableLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    TrainActivity_.this.openReturnCalendar();
                }

            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view4) {
                    TrainActivity_.this.swapStations();
                }

            });
        }
        // Positions are zero-based, so picking the third adult entry passes 2. When the spinner
        // loses its selection, -1 is passed instead, so setAdultCount receives -1 as the
        // no-selection value.
        if (this.adultSpinner != null) {
            this.adultSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                    TrainActivity_.this.setAdultCount(-1);
                }

                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    TrainActivity_.this.setAdultCount(i);
                }

            });
        }
        // The infant spinner follows the same convention: the zero-based position, or -1 when
        // nothing is selected.
        if (this.infantSpinner != null) {
            this.infantSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                    TrainActivity_.this.setInfantCount(-1);
                }

                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    TrainActivity_.this.setInfantCount(i);
                }

            });
        }
        // The class spinner passes its zero-based position to setTrainClass, or -1 when nothing is
        // selected.
        if (this.classSpinner != null) {
            this.classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                    TrainActivity_.this.setTrainClass(-1);
                }

                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    TrainActivity_.this.setTrainClass(i);
                }

            });
        }
        // setupScreen runs last, after every field and listener above is in place, so it finds all
        // views bound.
        this.setupScreen();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The parent sees every result first. Codes not listed below get no further handling in
        // this class.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 10 and 20 pass only resultCode, not the data intent, to their handlers.
            case  10:
                this.handleDialogResult(resultCode);
                break;
            case  20:
                this.refreshCartOnCode(resultCode);
                break;
            case  132:
                this.onOriginResult(resultCode, data);
                break;
            case  133:
                this.onDestinationResult(resultCode, data);
                break;
            // The lower code, 1922, carries the return date and 1923 carries the departure date;
            // both handlers receive the data intent.
            case  1922:
                this.onReturnDateResult(resultCode, data);
                break;
            case  1923:
                this.onDepartureDateResult(resultCode, data);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelableMessage, final CharSequence msg, final CharSequence title, final CharSequence btnPositive, final String btnNegativeMessage, final DialogInterface.OnClickListener clickListener, final boolean cancelableButton) {
        // On the main thread the parent method runs at once. From any other thread it is posted to
        // the UI thread with an empty task id and zero delay, so the caller returns before the
        // dialog appears.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showFragmentDialog(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    // The qualified super call runs the parent version directly inside the posted
                    // task, bypassing this override's thread check.
                    TrainActivity_.super.showFragmentDialog(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelableMessage, final CharSequence msg, final CharSequence title, final CharSequence btnPositive, final String btnNegativeMessage, final DialogInterface.OnClickListener clickListener, final boolean cancelableButton, final boolean cancelableTouchOutside) {
        // The same main-thread guard applies to the variant that also takes a touch-outside flag.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showFragmentDialogWithFlags(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton, cancelableTouchOutside);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainActivity_.super.showFragmentDialogWithFlags(cancelableMessage, msg, title, btnPositive, btnNegativeMessage, clickListener, cancelableButton, cancelableTouchOutside);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showListDialog(final String msg, final List<String> title, final CharSequence btnPositive, final DialogInterface.OnClickListener btnNegative, final String cancelable) {
        // List dialogs use the same main-thread guard.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showListDialog(msg, title, btnPositive, btnNegative, cancelable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainActivity_.super.showListDialog(msg, title, btnPositive, btnNegative, cancelable);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence declineMessage, final CharSequence msg, final CharSequence title, final CharSequence btnPositive, final String btnNegative, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener clickListener2) {
        // Choice dialogs use the same main-thread guard.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showChoiceDialog(declineMessage, msg, title, btnPositive, btnNegative, clickListener, clickListener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainActivity_.super.showChoiceDialog(declineMessage, msg, title, btnPositive, btnNegative, clickListener, clickListener2);
                }

            }
            , 0);
        }
    }

    @Override
    public final void showError(final String error, final int code) {
        // Error display follows the same rule, so background callbacks can call showError
        // directly.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showError(error, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public final void run() {
                    TrainActivity_.super.showError(error, code);
                }

            }
            , 0);
        }
    }

    /**
     * Extends the library's ActivityIntentBuilder, so extras, flags and start come from the
     * parent. Only startForResult is overridden here.
     */
    public final static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<TrainActivity_ .IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TrainActivity_.class);
        }

        @Override
        public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // If a fragment is set, it receives the result. Otherwise an Activity context starts
            // the activity through ActivityCompat with any options in lastOptions. Any other
            // context, such as an application context, just starts it, so requestCode is ignored
            // and no result comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}

/*
 * Completes TrainScheduleActivity at runtime. onCreate injects preference stores and the
 * application object, copies search parameters from the launching intent into fields, runs the
 * parent's onCreate, and then sets the schedule layout. Setting the layout fires onViewChanged,
 * which binds widgets to the parent's fields, attaches the filter, sort, class, action-button and
 * row-click handlers, and ends by calling setupScreen. The dialog, error and status methods are
 * moved onto the main thread before they reach the parent. The nested IntentBuilder writes the
 * same extra keys that showLoadingState reads, so the two must stay in step.
 */
package kudo.mobile.app.product.train;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainScheduleActivity_
        extends TrainScheduleActivity
        implements HasViews, OnViewChangedListener 
{
	
	/**
	 * Notifies its registered listeners, this activity among them, each time a content view is
	 * set, so widget lookups run only after a layout exists.
	 */
	private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes annotationHelper the current notifier so the registration below lands on it. The
        // previous notifier is returned and kept, and it is put back once parent creation is done.
        OnViewChangedNotifier initialized = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.application = KudoMobileApplication_.cancelNotifications();
        // Reads the intent extras before super.onCreate, so the parent's creation code already
        // sees origin, destination, passenger counts and dates.
        this.showLoadingState();
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so listeners registered later do not
        // attach to this activity's helper.
        OnViewChangedNotifier.replaceNotifier(initialized);
        // This has to come last. It triggers onViewChanged and so setupScreen, which would
        // otherwise run ahead of the parent's onCreate.
        this.setContentView(kudo.mobile.app.R.layout.activity_train_schedule);
    }

	@Override
	public final <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up widgets through HasViews. It returns null when the id is not
        // in the current layout, and the null checks in onViewChanged depend on that.
        return findViewById(id);
    }
	
    /**
     * All three setContentView overloads notify after the layout is in place, so any way of
     * setting content rebinds the widget fields.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for launching this screen: chain the setters on the returned builder, then start
     * it.
     */
    public static TrainScheduleActivity_.IntentBuilder builder(Context context) {
        return new TrainScheduleActivity_.IntentBuilder(context);
    }

	/**
	 * Runs once per setContentView call. Fields are assigned without checks, so a layout that
	 * lacks one of these ids leaves the matching field null.
	 */
	@Override
	public final void onViewChanged(HasViews view) {
		this.statusImage = ((ImageView) view.internalFindViewById(kudo.mobile.app.R.id.iv_icon_error));
		this.progressLayout = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.layout_loading));
		this.infoLayout = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.layout_error));
		this.scheduleList = ((ListView) view.internalFindViewById(kudo.mobile.app.R.id.lv_schedule));
		this.loadingLayout = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.layout_estimation));
		this.filterLayout = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.btn_sort_bottom));
		this.progressText = ((TextView) view.internalFindViewById(kudo.mobile.app.R.id.tv_time_estimation));
		this.messageText = ((TextView) view.internalFindViewById(kudo.mobile.app.R.id.tv_msg_error));
		this.noticeText = ((TextView) view.internalFindViewById(kudo.mobile.app.R.id.tv_msg_title));
		this.trainIcon = ((ImageView) view.internalFindViewById(kudo.mobile.app.R.id.iv_icon_classification));
		this.titleText = ((TextView) view.internalFindViewById(kudo.mobile.app.R.id.tv_classification));
		this.actionButton = ((KudoButton) view.internalFindViewById(kudo.mobile.app.R.id.btn_retry));
		this.departureDateText = ((KudoTextView) view.internalFindViewById(kudo.mobile.app.R.id.tv_go));
		this.arrivalDateText = ((KudoTextView) view.internalFindViewById(kudo.mobile.app.R.id.tv_back));
		this.contentLayout = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.layout_scroll));
		this.footerLayout = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.background_schedule_date));
		this.progressBar = ((ProgressBar) view.internalFindViewById(kudo.mobile.app.R.id.schedule_pb_percentage_loading));
		// These three clickable areas are used only to attach listeners, so they stay local
		// instead of becoming fields.
		View filter_clicker = view.internalFindViewById(kudo.mobile.app.R.id.layout_btn_filter);
		View sort_clicker = view.internalFindViewById(kudo.mobile.app.R.id.layout_btn_sort);
		View class_clicker = view.internalFindViewById(kudo.mobile.app.R.id.layout_btn_classification);
		// Each listener is attached only when its view exists in the layout, so a layout without
		// one of these views does not crash here.
		if (filter_clicker!= null) {
			filter_clicker.setOnClickListener(new View.OnClickListener() {


				@Override
				public final void onClick(View view) {
					TrainScheduleActivity_.this.openFilterDialog();
				}

			}
			);
		}
		if (sort_clicker!= null) {
			sort_clicker.setOnClickListener(new View.OnClickListener() {


				@Override
				public final void onClick(View view) {
					TrainScheduleActivity_.this.openSortDialog();
				}

			}
			);
		}
		if (class_clicker!= null) {
			class_clicker.setOnClickListener(new View.OnClickListener() {


				@Override
				public final void onClick(View view) {
					TrainScheduleActivity_.this.openClassDialog();
				}

			}
			);
		}
		if (actionButton!= null) {
			actionButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public final void onClick(View view) {
					TrainScheduleActivity_.this.handleActionClick();
				}

			}
			);
		}
		// Row clicks pass only the adapter position on. The row view and row id are ignored.
		if (scheduleList!= null) {
			scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					TrainScheduleActivity_.this.onScheduleClick(position);
				}

			}
			);
		}
		// Called after every widget and listener is in place, so setupScreen can rely on the bound
		// fields.
		this.setupScreen();
	}

	/**
	 * Copies each extra into its field only when the key is present. A missing key leaves that
	 * field's current value, and a missing bundle changes nothing. For example, an intent carrying
	 * only depart and isOneWay updates originCode and oneWay and nothing else.
	 */
	private void showLoadingState() {
		Bundle intent_extras_ = this.getIntent().getExtras();
		if (intent_extras_ != null) {
			if (intent_extras_.containsKey("depart")) {
				this.originCode = intent_extras_.getString("depart");
			}
			if (intent_extras_.containsKey("arrival")) {
				this.destinationCode = intent_extras_.getString("arrival");
			}
			if (intent_extras_.containsKey("adult")) {
				// Passenger counts travel as strings, matching setAdult and setInfant in the
				// builder.
				this.adultCount = intent_extras_.getString("adult");
			}
			if (intent_extras_.containsKey("infant")) {
				this.infantCount = intent_extras_.getString("infant");
			}
			if (intent_extras_.containsKey("trainClass")) {
				this.trainClass = intent_extras_.getString("trainClass");
			}
			if (intent_extras_.containsKey("dateFrom")) {
				this.departureDate = intent_extras_.getString("dateFrom");
			}
			if (intent_extras_.containsKey("returnDate")) {
				this.returnDate = intent_extras_.getString("returnDate");
			}
			if (intent_extras_.containsKey("cityFrom")) {
				this.originCity = intent_extras_.getString("cityFrom");
			}
			if (intent_extras_.containsKey("cityTo")) {
				this.destinationCity = intent_extras_.getString("cityTo");
			}
			if (intent_extras_.containsKey("stationNameFrom")) {
				this.originStationName = intent_extras_.getString("stationNameFrom");
			}
			if (intent_extras_.containsKey("stationNameTo")) {
				this.destinationStationName = intent_extras_.getString("stationNameTo");
			}
			// The one boolean extra, read with getBoolean; every other value above is a string.
			if (intent_extras_.containsKey("isOneWay")) {
				this.oneWay = intent_extras_.getBoolean("isOneWay");
			}
		}
	}

	/**
	 * Re-reads the extras whenever a new intent replaces the current one, so the fields follow the
	 * latest search parameters. The layout is not rebuilt here.
	 */
	@Override
	public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.showLoadingState();
    }

	/**
	 * Dispatches by request code after the parent has seen the result: 10 goes to
	 * handleDialogResult and 20 to refreshCartOnCode. Any other code gets only the parent's
	 * handling.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                this.handleDialogResult(resultCode);
                break;
            case 20:
                this.refreshCartOnCode(resultCode);
                break;
        }
    }

	/**
	 * The dialog, error and status methods below share one pattern. On the main thread they call
	 * the parent directly. On any other thread they post the same call to the UI thread with no
	 * delay and return at once, so the dialog appears after this method has returned.
	 */
	@Override
	public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence yesMessage, final String tag, final DialogInterface.OnClickListener listener, final boolean isSearchRetryForCall) {
        // Only the main looper's thread may touch views, so this compares the current thread with
        // that one.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall);
        } else {
            // The parameters are final so the runnable can capture them. The qualified super call
            // reaches the parent's implementation rather than this override, so the thread check
            // is not repeated.
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainScheduleActivity_.super.showFragmentDialog(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall);
                }

			}
			, 0);
        }
    }

	/**
	 * Uses the same main-thread routing as showFragmentDialog, with the register-button flag
	 * passed through unchanged.
	 */
	@Override
	public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence yesMessage, final String tag, final DialogInterface.OnClickListener listener, final boolean isSearchRetryForCall, final boolean haveRegisterButton) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall, haveRegisterButton);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainScheduleActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall, haveRegisterButton);
                }

			}
			, 0);
        }
    }

	/**
	 * listItems is captured by reference, so changes made to the list before a posted task runs
	 * are visible when the parent builds the dialog.
	 */
	@Override
	public final void showListDialog(final String title, final List<String> listItems, final CharSequence message, final DialogInterface.OnClickListener listener, final String tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, listItems, message, listener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainScheduleActivity_.super.showListDialog(title, listItems, message, listener, tag);
                }

			}
			, 0);
        }
    }

	/**
	 * Uses the same routing, and both button listeners reach the parent unchanged.
	 */
	@Override
	public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence yesMessage, final CharSequence noMessage, final String tag, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, yesMessage, noMessage, tag, yesListener, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainScheduleActivity_.super.showChoiceDialog(title, message, yesMessage, noMessage, tag, yesListener, noListener);
                }

			}
			, 0);
        }
    }

	/**
	 * Uses the same main-thread routing, and serviceType is passed through as given.
	 */
	@Override
	public final void showError(final String message, final int serviceType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, serviceType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainScheduleActivity_.super.showError(message, serviceType);
                }

			}
			, 0);
        }
    }

	/**
	 * Package-private, unlike the methods above, but moved onto the main thread the same way.
	 */
	@Override
	final void showStatus(final String message, final boolean noInternet, final boolean backOnClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showStatus(message, noInternet, backOnClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainScheduleActivity_.super.showStatus(message, noInternet, backOnClick);
                }

			}
			, 0);
        }
    }

	/**
	 * Builds the launch intent for this activity. Each setter stores one extra under the key that
	 * showLoadingState looks up and returns the builder for chaining.
	 */
	public static final class IntentBuilder
        extends ActivityIntentBuilder<TrainScheduleActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TrainScheduleActivity_.class);
        }

        /**
         * depart is read back into originCode, and arrival into destinationCode.
         */
        public final TrainScheduleActivity_.IntentBuilder setDepart(String depart) {
            return super.extra("depart", depart);
        }

        public final TrainScheduleActivity_.IntentBuilder setArrival(String arrival) {
            return super.extra("arrival", arrival);
        }

        public final TrainScheduleActivity_.IntentBuilder setAdult(String adult) {
            return super.extra("adult", adult);
        }

        public final TrainScheduleActivity_.IntentBuilder setInfant(String infant) {
            return super.extra("infant", infant);
        }

        public final TrainScheduleActivity_.IntentBuilder setTrainClass(String trainClass) {
            return super.extra("trainClass", trainClass);
        }

        /**
         * dateFrom fills departureDate. The string is stored as given, with no format check here.
         */
        public final TrainScheduleActivity_.IntentBuilder setDateFrom(String dateFrom) {
            return super.extra("dateFrom", dateFrom);
        }

        public final TrainScheduleActivity_.IntentBuilder setReturnDate(String returnDate) {
            return super.extra("returnDate", returnDate);
        }

        public final TrainScheduleActivity_.IntentBuilder setCityFrom(String cityFrom) {
            return super.extra("cityFrom", cityFrom);
        }

        public final TrainScheduleActivity_.IntentBuilder setCityTo(String cityTo) {
            return super.extra("cityTo", cityTo);
        }

        public final TrainScheduleActivity_.IntentBuilder setStationNameFrom(String stationNameFrom) {
            return super.extra("stationNameFrom", stationNameFrom);
        }

        public final TrainScheduleActivity_.IntentBuilder setStationNameTo(String stationNameTo) {
            return super.extra("stationNameTo", stationNameTo);
        }

        /**
         * Stored as a boolean extra, unlike the other values in this builder, and read back with
         * getBoolean.
         */
        public final TrainScheduleActivity_.IntentBuilder setOneWay(boolean isOneWay) {
            return super.extra("isOneWay", isOneWay);
        }

        /**
         * Picks a launch path from what the builder holds, then returns a starter bound to the
         * same context.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment, when one is set, starts the activity and receives the result in its own
            // onActivityResult.
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else if (context instanceof Activity) {
                // From an activity context the request code and lastOptions are kept, so the
                // result comes back to that activity's onActivityResult.
                ActivityCompat.startActivityForResult(((Activity) context), this.intent, requestCode, this.lastOptions);
            } else {
                // A context that is not an activity cannot receive results, so the request code is
                // dropped and a plain start is used.
                context.startActivity(this.intent);
            }
            PostActivityStarter result = new PostActivityStarter(context);
            return result;
        }

    }

}

/*
 * Completes TrainSearchStationActivity at runtime. onCreate injects preference stores and the
 * application object, reads the departure flag from the intent, runs the parent's onCreate, and
 * then sets the station-search layout, which fires onViewChanged. That method binds the parent's
 * widget fields, attaches the back, clear, retry, row-click and text-change handlers, and finally
 * calls setupViews. Dialog and error methods are moved onto the main thread. IntentBuilder writes
 * the single flag that loadIntentExtras reads.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import kudo.mobile.app.ui.KudoEditText;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainSearchStationActivity_
        extends TrainSearchStationActivity
        implements HasViews, OnViewChangedListener 
{
	
	/**
	 * Tells onViewChanged when a content view is set. It receives that registration during
	 * onCreate, while it is the current notifier.
	 */
	private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so registerOnViewChangedListener below attaches to it.
        // The old notifier is restored after the parent's onCreate.
        OnViewChangedNotifier initialized = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.application = KudoMobileApplication_.cancelNotifications();
        // The departure flag is read before parent creation, and setupViews later uses it to
        // choose the hint.
        this.loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(initialized);
        // This must come last. It triggers onViewChanged and therefore setupViews, which needs the
        // parent already created.
        this.setContentView(kudo.mobile.app.R.layout.activity_search_train_station);
    }

	@Override
	public final <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the layout, and the listener wiring below checks for
        // that.
        return findViewById(id);
    }
	
    /**
     * Every overload notifies after setting content, so the widget fields are rebound on each
     * call.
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
     * Returns a builder for the launch intent. Callers set the departure flag and then start it.
     */
    public static TrainSearchStationActivity_.IntentBuilder builder(Context context) {
        return new TrainSearchStationActivity_.IntentBuilder(context);
    }

	/**
	 * The field lookups are not null-checked, but setupViews uses etSearch and lvStation directly,
	 * so the layout has to contain both.
	 */
	@Override
	public final void onViewChanged(HasViews view) {
		this.loadingProgress = ((ProgressBar) view.internalFindViewById(kudo.mobile.app.R.id.loading));
		this.layoutEmpty = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.layout_empty));
		this.layoutNoInternet = ((LinearLayout) view.internalFindViewById(kudo.mobile.app.R.id.layout_no_internet));
		this.etSearch = ((KudoEditText) view.internalFindViewById(kudo.mobile.app.R.id.et_search));
		this.ivClose = ((ImageView) view.internalFindViewById(kudo.mobile.app.R.id.iv_close));
		this.ivEmpty = ((ImageView) view.internalFindViewById(kudo.mobile.app.R.id.iv_empty));
		this.lvStation = ((ListView) view.internalFindViewById(kudo.mobile.app.R.id.lv_station));
		this.tvErrorTitle = ((TextView) view.internalFindViewById(kudo.mobile.app.R.id.tv_error_title));
		// The back arrow only finishes, so the caller gets RESULT_CANCELED with no station data.
		View iv_back = view.internalFindViewById(kudo.mobile.app.R.id.iv_back);
		if (iv_back!= null) {
			iv_back.setOnClickListener(new View.OnClickListener() {


				@Override
				public final void onClick(View view) {
					TrainSearchStationActivity_.this.finish();
				}

			}
			);
		}
		if (ivClose!= null) {
			ivClose.setOnClickListener(new View.OnClickListener() {


				@Override
				public final void onClick(View view) {
					// Clearing the text also fires the text watcher below, so filtering runs again
					// with an empty query.
					TrainSearchStationActivity_.this.etSearch.setText("");
				}

			}
			);
		}
		// Retry calls loadStations on the parent, which asks the presenter for a token.
		View btn_retry = view.internalFindViewById(kudo.mobile.app.R.id.btn_retry);
		if (btn_retry!= null) {
			btn_retry.setOnClickListener(new View.OnClickListener() {


				@Override
				public final void onClick(View view) {
					TrainSearchStationActivity_.this.loadStations();
				}

			}
			);
		}
		if (lvStation!= null) {
			lvStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes the adapter, and onStationSelected skips header rows.
					TrainSearchStationActivity_.this.onStationSelected(position);
				}

			}
			);
		}
		// The search field is looked up a second time, as a plain TextView, only to attach the
		// watcher.
		TextView editText_ = ((TextView) view.internalFindViewById(kudo.mobile.app.R.id.et_search));
		if (editText_!= null) {
			editText_.addTextChangedListener(new TextWatcher() {


				@Override
				public final void afterTextChanged(Editable s) {
				}

				@Override
				public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				// Filtering runs on every edit and receives the whole current text, not just the
				// changed part.
				@Override
				public final void onTextChanged(CharSequence s, int start, int before, int count) {
					TrainSearchStationActivity_.this.filterStations(s);
				}

			}
			);
		}
		// Runs after all bindings, so the presenter's callbacks find the widgets in place.
		this.setupViews();
	}

	/**
	 * Leaves isDeparture unchanged when the bundle or the key is absent, so a first launch without
	 * the flag keeps the field's default of false.
	 */
	private void loadIntentExtras() {
		Bundle intent_extras_ = this.getIntent().getExtras();
		if (intent_extras_ != null) {
			if (intent_extras_.containsKey("isDepature")) {
				this.isDeparture = intent_extras_.getBoolean("isDepature");
			}
		}
	}

	/**
	 * Re-reads the flag when the intent is replaced. The search hint changes only when setupViews
	 * runs again.
	 */
	@Override
	public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadIntentExtras();
    }

	/**
	 * After the parent sees the result, request code 10 goes to handleDialogResult and 20 to
	 * refreshCartOnCode. Other codes get only the parent's handling.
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
	 * Calls on the main thread go straight to the parent. Calls from other threads are posted to
	 * the UI thread with no delay and return before the dialog shows. The super call inside the
	 * runnable targets the parent, so the thread check is not repeated.
	 */
	@Override
	public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence yesMessage, final String tag, final DialogInterface.OnClickListener listener, final boolean isSearchRetryForCall) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainSearchStationActivity_.super.showFragmentDialog(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall);
                }

			}
			, 0);
        }
    }

	/**
	 * Moved onto the main thread the same way, with the register-button flag passed through.
	 */
	@Override
	public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence yesMessage, final String tag, final DialogInterface.OnClickListener listener, final boolean isSearchRetryForCall, final boolean haveRegisterButton) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall, haveRegisterButton);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainSearchStationActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, yesMessage, tag, listener, isSearchRetryForCall, haveRegisterButton);
                }

			}
			, 0);
        }
    }

	/**
	 * The item list is captured as given and read only when the parent's method runs.
	 */
	@Override
	public final void showListDialog(final String title, final List<String> listItems, final CharSequence message, final DialogInterface.OnClickListener listener, final String tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, listItems, message, listener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainSearchStationActivity_.super.showListDialog(title, listItems, message, listener, tag);
                }

			}
			, 0);
        }
    }

	/**
	 * Uses the same routing, and both button listeners are handed through unchanged.
	 */
	@Override
	public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence yesMessage, final CharSequence noMessage, final String tag, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, yesMessage, noMessage, tag, yesListener, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainSearchStationActivity_.super.showChoiceDialog(title, message, yesMessage, noMessage, tag, yesListener, noListener);
                }

			}
			, 0);
        }
    }

	/**
	 * Errors take the same main-thread routing, with serviceType passed through.
	 */
	@Override
	public final void showError(final String message, final int serviceType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, serviceType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


				@Override
				public void run() {
                    TrainSearchStationActivity_.super.showError(message, serviceType);
                }

			}
			, 0);
        }
    }

	/**
	 * Builds the launch intent. Only the departure flag is set here.
	 */
	public static final class IntentBuilder
        extends ActivityIntentBuilder<TrainSearchStationActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TrainSearchStationActivity_.class);
        }

        /**
         * Writes the same key that loadIntentExtras reads. Changing the spelling on only one side
         * breaks the handoff and leaves the flag false.
         */
        public final TrainSearchStationActivity_.IntentBuilder setDeparture(boolean isDepature) {
            return super.extra("isDepature", isDepature);
        }

        /**
         * Chooses how to launch based on what the builder holds.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                // A fragment, when one is set, receives the chosen station in its own
                // onActivityResult.
                fragment.startActivityForResult(this.intent, requestCode);
            } else if (context instanceof Activity) {
                // With an activity context the request code is kept, so the selected station comes
                // back in that activity's onActivityResult.
                ActivityCompat.startActivityForResult(((Activity) context), this.intent, requestCode, this.lastOptions);
            } else {
                // Without an activity the request code is dropped, and no station result can be
                // delivered.
                context.startActivity(this.intent);
            }
            // Returned so follow-up calls can be chained on the same context.
            PostActivityStarter result = new PostActivityStarter(context);
            return result;
        }

    }

}

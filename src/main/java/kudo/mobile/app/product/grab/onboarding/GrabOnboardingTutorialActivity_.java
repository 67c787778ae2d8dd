/*
 * Runs the Grab onboarding tutorial screen on top of GrabOnboardingTutorialActivity through
 * AndroidAnnotations view binding. onCreate fills the preferences, string and application fields
 * before the base onCreate runs, then sets the layout. Setting the layout fires onViewChanged,
 * which binds every view field, attaches the button click handlers, and only then calls
 * initPresenter and hideButton. Activity results are routed by request code, and the dialog and
 * error methods are moved onto the main thread when called from any other thread. IntentBuilder
 * starts this activity, for a result where the starting context allows it.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.SwipeControlableViewPager;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabOnboardingTutorialActivity_ extends GrabOnboardingTutorialActivity
		implements HasViews, OnViewChangedListener {

	/**
	 * Notifier owned by this activity; it becomes the current notifier while onCreate runs so that
	 * registerOnViewChangedListener attaches this activity to it, and each setContentView overload
	 * fires it.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(final Bundle paramBundle) {
		// replaceNotifier returns the notifier that was current before; it is kept so the same one
		// can be put back once this activity is registered, leaving later registrations off this
		// activity's notifier.
		OnViewChangedNotifier localViewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		Resources localResources = getResources();
		// These fields are filled before super.onCreate so that the base class's onCreate, and
		// anything it calls, already sees them set.
		this.storage = new AppPrefs(this);
		this.cartRefresher = new RegistrationPrefs(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.nextText = localResources.getString(R.string.continue_button);
		this.statusText = localResources.getString(R.string.application_exit_message_confirmation);
		this.title = localResources.getString(R.string.button_understand_text);
		// The application reference comes from the static
		// KudoMobileApplication_.cancelNotifications() call, taken as it stands.
		this.application = KudoMobileApplication_.cancelNotifications();
		super.onCreate(paramBundle);
		OnViewChangedNotifier.replaceNotifier(localViewsHelper);
		// Views are bound only here, through the notifier, so they are still null while
		// super.onCreate runs.
		setContentView(R.layout.activity_kudo_tutorial);
	}

	@Override
	public final <T extends View> T internalFindViewById(final int paramInt) {
		// The generic return type is inferred at the call site, so a view of the wrong type fails
		// with a ClassCastException where the result is assigned, not here.
		return findViewById(paramInt);
	}

	@Override
	public final void setContentView(final int paramInt) {
		// Each overload calls the base method and then notifies, so a later setContentView call
		// binds all views again, adds fresh click listeners and runs initPresenter and hideButton
		// again.
		super.setContentView(paramInt);
		this.viewHelper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(final View paramView, final ViewGroup.LayoutParams paramLayoutParams) {
		super.setContentView(paramView, paramLayoutParams);
		this.viewHelper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(final View paramView) {
		super.setContentView(paramView);
		this.viewHelper.notifyViewChanged(this);
	}

	/**
	 * Entry point for callers that start this screen, for example intentBuilder(context).start().
	 */
	public static GrabOnboardingTutorialActivity_.IntentBuilder intentBuilder(final Context paramContext) {
		return new GrabOnboardingTutorialActivity_.IntentBuilder(paramContext);
	}

	@Override
	public final void onViewChanged(final HasViews provider) {
		// A view id missing from the current layout leaves its field null; the listener code below
		// checks for that instead of failing.
		this.rootLayout = ((RelativeLayout) provider.internalFindViewById(R.id.rl_main_kudo_tutorial));
		this.viewPager = ((SwipeControlableViewPager) provider.internalFindViewById(R.id.pager_kudo_tutorial));
		this.firstIndicator = ((CircleIndicator) provider.internalFindViewById(R.id.page_indicator_kudo_tutorial));
		this.secondIndicator = ((CircleIndicator) provider.internalFindViewById(R.id.grab_indicator_kudo_tutorial));
		this.thirdIndicator = ((CircleIndicator) provider.internalFindViewById(R.id.grab_indicator_kudo_new_tutorial));
		this.primaryButton = ((KudoButton) provider.internalFindViewById(R.id.btn_next_kudo_tutorial));
		this.progressBar = ((ProgressBar) provider.internalFindViewById(R.id.kudo_tutorial_pb_progress));
		this.secondaryButton = ((KudoButton) provider.internalFindViewById(R.id.btn_skip_kudo_tutorial));
		this.secondaryProgress = ((ProgressBar) provider.internalFindViewById(R.id.kudo_tutorial_pb_progress_skip));
		this.bottomPanel = ((FrameLayout) provider.internalFindViewById(R.id.fl_skip_action));
		this.captionView = ((KudoTextView) provider.internalFindViewById(R.id.tv_page_caption));
		this.footerButton = ((KudoButton) provider.internalFindViewById(R.id.btn_next_kudo_tutorial_grab));
		this.finishButton = ((KudoButton) provider.internalFindViewById(R.id.btn_next_kudo_tutorial_kudo_new));
		this.nextButton = ((KudoButton) provider.internalFindViewById(R.id.btn_back_kudo_tutorial_new));
		// This button is kept only as a local because it needs nothing beyond a click handler.
		View nextGrabNewButton = provider.internalFindViewById(R.id.btn_next_kudo_tutorial_credit);
		// The null checks let a layout without a given button skip that handler instead of
		// throwing a NullPointerException.
		if (this.primaryButton != null) {
			this.primaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					onTutorialStop();
				}

			});
		}
		if (this.footerButton != null) {
			this.footerButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					onNextPage();
				}

			});
		}
		if (nextGrabNewButton != null) {
			nextGrabNewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					onSkipPage();
				}

			});
		}
		if (this.finishButton != null) {
			this.finishButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					onLastPage();
				}
			});
		}
		if (this.secondaryButton != null) {
			this.secondaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					resetTutorial();
				}

			});
		}
		if (this.nextButton != null) {
			this.nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					goToPreviousPage();
				}

			});
		}
		// initPresenter runs only after every field above is bound, and hideButton runs after it,
		// so both can reach the views.
		initPresenter();
		hideButton();
	}

	@Override
	public final void onActivityResult(final int paramInt1, final int paramInt2, final Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		// Request code 10 passes the result code to handleDialogResult and 20 passes it to
		// refreshCartOnCode; any other code gets only the base handling. Example: (20, RESULT_OK)
		// calls refreshCartOnCode(RESULT_OK).
		if (paramInt1 != 10) {
			if (paramInt1 == 20) {
				refreshCartOnCode(paramInt2);
			}
		} else {
			handleDialogResult(paramInt2);
		}
	}

	@Override
	public final void showFragmentDialog(final boolean cancelable, final CharSequence title,
			final CharSequence message, final CharSequence positiveButtonLabel, final String tag,
			final DialogInterface.OnClickListener positiveButtonListener, final boolean withNeutralButton) {
		// On the main thread the dialog is shown at once and the method returns; from any other
		// thread the same call is posted to the main thread with zero delay.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialog(cancelable, title, message, positiveButtonLabel, tag, positiveButtonListener,
			                         withNeutralButton);
			return;
		}
		// The runnable calls the base method through GrabOnboardingTutorialActivity_.super, so it
		// skips this override and its thread check.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public final void run() {
				GrabOnboardingTutorialActivity_.super.showFragmentDialog(cancelable, title, message, positiveButtonLabel, tag,
				                                                         positiveButtonListener, withNeutralButton);
			}
		}, 0L);
	}

	@Override
	public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
			final CharSequence message, final CharSequence positiveButtonLabel, final String tag,
			final DialogInterface.OnClickListener positiveButtonListener, final boolean withNeutralButton,
			final boolean isError) {
		// Same main-thread routing as showFragmentDialog, with the isError flag passed through.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonLabel, tag, positiveButtonListener,
			                                  withNeutralButton, isError);
			return;
		}
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public final void run() {
				GrabOnboardingTutorialActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonLabel, tag,
				                                                                  positiveButtonListener, withNeutralButton, isError);
			}
		}, 0L);
	}

	@Override
	public final void showListDialog(final String tag, final List<String> choices, final CharSequence title,
			final DialogInterface.OnClickListener choiceListener, final String actionEvent) {
		// Same routing; the choices list is handed to the base method as the caller passed it.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showListDialog(tag, choices, title, choiceListener, actionEvent);
			return;
		}
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public final void run() {
				GrabOnboardingTutorialActivity_.super.showListDialog(tag, choices, title, choiceListener, actionEvent);
			}
		}, 0L);
	}

	@Override
	public final void showChoiceDialog(final CharSequence title, final CharSequence message,
			final CharSequence positiveLabel, final CharSequence negativeLabel, final String tag,
			final DialogInterface.OnClickListener positiveClickListener,
			final DialogInterface.OnClickListener negativeClickListener) {
		// Same routing for the two-button choice dialog.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showChoiceDialog(title, message, positiveLabel, negativeLabel, tag, positiveClickListener,
			                       negativeClickListener);
			return;
		}
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public final void run() {
				GrabOnboardingTutorialActivity_.super.showChoiceDialog(title, message, positiveLabel, negativeLabel, tag,
				                                                       positiveClickListener, negativeClickListener);
			}
		}, 0L);
	}

	@Override
	public final void showError(final String message, final int code) {
		// Same routing for errors, so a background callback can report an error without touching
		// views off the main thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showError(message, code);
			return;
		}
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public final void run() {
				GrabOnboardingTutorialActivity_.super.showError(message, code);
			}
		}, 0L);
	}

	/**
	 * Builds the Intent for this activity; the chaining methods come from ActivityIntentBuilder.
	 */
	public static final class IntentBuilder
			extends ActivityIntentBuilder<GrabOnboardingTutorialActivity_.IntentBuilder> {

		private Fragment fragment;

		public IntentBuilder(final Context context) {
			super(context, GrabOnboardingTutorialActivity_.class);
		}

		@Override
		public final PostActivityStarter startForResult(final int requestCode) {
			// A fragment, when set, takes the result. Otherwise an Activity context starts for a
			// result with the stored options. Any other context, such as an application context,
			// uses a plain startActivity, which drops the request code so no result comes back.
			if (this.fragment != null) {
				this.fragment.startActivityForResult(this.intent, requestCode);
			} else if (this.context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
			} else {
				this.context.startActivity(this.intent);
			}
			// The returned starter wraps the same context the builder was made with.
			return new PostActivityStarter(this.context);
		}
	}

}

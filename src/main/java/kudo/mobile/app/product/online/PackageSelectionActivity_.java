/*
 * Subclass of PackageSelectionActivity that performs its setup. onCreate fills the preference
 * fields, the application reference and the launch extras; once content is set, the views are
 * looked up, the buttons bound and the presenter started. onCreate installs onViewChangedNotifier_
 * while init_ registers this activity, and the setContentView overrides fire it so onViewChanged
 * runs after each content change. The class also dispatches activity results by request code and
 * routes dialog and error calls to the main thread, and PackageSelectionIntentBuilder opens it.
 */
package kudo.mobile.app.product.online;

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

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PackageSelectionActivity_ extends PackageSelectionActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Only loadIntentExtras runs before super.onCreate. The presenter waits for onViewChanged, by
	 * which time rootLayout, itemList and totalText are assigned.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views found after setContentView are reported to this activity's own notifier
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		this.storage = new AppPrefs(this);
		this.cartRefresher = new RegistrationPrefs(this);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier here is fine because setContentView notifies
		// onViewChangedNotifier_ directly.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_select_package);
	}

	private void init_(Bundle savedInstanceState) {
		// Runs while onViewChangedNotifier_ is the current notifier, so this registration attaches
		// the activity to it.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.application = KudoMobileApplication_.cancelNotifications();
		loadIntentExtras();
	}

	/**
	 * Returns null for ids not in the current content; the result is cast to the field's type at
	 * the assignment.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	/**
	 * Each overload notifies after the superclass call, so lookups see the new hierarchy. Calling
	 * any of them again repeats onViewChanged.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static PackageSelectionIntentBuilder intentBuilder(Context context) {
		return new PackageSelectionIntentBuilder(context);
	}

	/**
	 * Assigns the three fields, binds buy and cancel only when those buttons exist, and starts the
	 * presenter last so its callbacks find the views. Because this runs on every setContentView, a
	 * second call would build a new presenter and call onLoad again.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		rootLayout = hasViews.internalFindViewById(R.id.package_ll_root);
		itemList = hasViews.internalFindViewById(R.id.package_rv_package_items);
		totalText = hasViews.internalFindViewById(R.id.package_tv_total);
		View buyButton = hasViews.internalFindViewById(R.id.package_btn_buy);
		View cancelButton = hasViews.internalFindViewById(R.id.package_btn_cancel);
		if (buyButton != null) {
			buyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PackageSelectionActivity_.this.onBuyClicked();
				}
			});
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PackageSelectionActivity_.this.onCancelClicked();
				}
			});
		}
		startPresenter();
	}

	/**
	 * Superclass handling runs first. Request code 10 goes to handleDialogResult and 20 to
	 * refreshCartOnCode, both with only the result code; any other code is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 10: {
				this.handleDialogResult(resultCode);
				break;
			}
			case 20: {
				this.refreshCartOnCode(resultCode);
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * On the main thread the superclass dialog is shown at once. From other threads the call is
	 * posted through UiThreadExecutor with an empty id and no delay, so this method returns before
	 * the dialog appears. The final copies let the Runnable capture the arguments.
	 */
	@Override
	public void showFragmentDialog(boolean cancelable, CharSequence title, CharSequence message, CharSequence positiveText, String tag, android.content.DialogInterface.OnClickListener listener, boolean removeIfExist) {
		final boolean _cancelable = cancelable;
		final CharSequence _title = title;
		final CharSequence _message = message;
		final CharSequence _positiveText = positiveText;
		final String _tag = tag;
		final android.content.DialogInterface.OnClickListener _listener = listener;
		final boolean _removeIfExist = removeIfExist;
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialog(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					PackageSelectionActivity_.super.showFragmentDialog(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist);
				}
			}, 0L);
		}
	}

	/**
	 * Same routing, with isDismissible also passed to the superclass.
	 */
	@Override
	public void showFragmentDialogWithFlags(boolean cancelable, CharSequence title, CharSequence message, CharSequence positiveText, String tag, android.content.DialogInterface.OnClickListener listener, boolean removeIfExist, boolean isDismissible) {
		final boolean _cancelable = cancelable;
		final CharSequence _title = title;
		final CharSequence _message = message;
		final CharSequence _positiveText = positiveText;
		final String _tag = tag;
		final android.content.DialogInterface.OnClickListener _listener = listener;
		final boolean _removeIfExist = removeIfExist;
		final boolean _isDismissible = isDismissible;
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialogWithFlags(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist, _isDismissible);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					PackageSelectionActivity_.super.showFragmentDialogWithFlags(_cancelable, _title, _message, _positiveText, _tag, _listener, _removeIfExist, _isDismissible);
				}
			}, 0L);
		}
	}

	/**
	 * These parameters are not declared final, so the Runnable captures them as effectively final;
	 * reassigning any of them in this method would not compile.
	 */
	@Override
	public void showListDialog(String title, List<String> items, CharSequence cancelText, DialogInterface.OnClickListener listener, String tag) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showListDialog(title, items, cancelText, listener, tag);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					PackageSelectionActivity_.super.showListDialog(title, items, cancelText, listener, tag);
				}
			}, 0L);
		}
	}

	/**
	 * Same routing for the two-button dialog, with both listeners passed through unchanged.
	 */
	@Override
	public void showChoiceDialog(CharSequence title, CharSequence content, CharSequence positiveText, CharSequence negativeText, String tag, android.content.DialogInterface.OnClickListener positiveListener, android.content.DialogInterface.OnClickListener negativeListener) {
		final CharSequence _title = title;
		final CharSequence _content = content;
		final CharSequence _positiveText = positiveText;
		final CharSequence _negativeText = negativeText;
		final String _tag = tag;
		final android.content.DialogInterface.OnClickListener _positiveListener = positiveListener;
		final android.content.DialogInterface.OnClickListener _negativeListener = negativeListener;
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showChoiceDialog(_title, _content, _positiveText, _negativeText, _tag, _positiveListener, _negativeListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					PackageSelectionActivity_.super.showChoiceDialog(_title, _content, _positiveText, _negativeText, _tag, _positiveListener, _negativeListener);
				}
			}, 0L);
		}
	}

	/**
	 * Errors raised off the main thread are posted to it before the superclass shows them.
	 */
	@Override
	public void showError(String message, int code) {
		final String _message = message;
		final int _code = code;
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showError(_message, _code);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					PackageSelectionActivity_.super.showError(_message, _code);
				}
			}, 0L);
		}
	}

	/**
	 * Builds intents that open PackageSelectionActivity_. It has no setters, so the caller must
	 * add the "onlineShop" and "purchaseReferral" extras that loadIntentExtras unwraps.
	 */
	public static final class PackageSelectionIntentBuilder extends ActivityIntentBuilder<PackageSelectionIntentBuilder> {

		private Fragment fragment;

		public PackageSelectionIntentBuilder(Context context) {
			super(context, PackageSelectionActivity_.class);
		}

		/**
		 * Launches from the fragment when it is set, otherwise from an Activity context with
		 * lastOptions. A non-Activity context uses startActivity and drops requestCode, so the
		 * RESULT_OK from showSuccess then reaches no caller.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(this.intent, requestCode);
			} else {
				if (this.context instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
				} else {
					this.context.startActivity(this.intent);
				}
			}
			return new PostActivityStarter(this.context);
		}
	}

}

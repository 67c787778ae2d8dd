/*
 * Adds view binding, dependency setup and thread dispatch on top of the QR code screen in
 * QrCodeActivity. onCreate fills the preference stores and the application instance, runs the base
 * onCreate, then inflates the layout. Inflating the layout notifies onViewChanged, which looks up
 * the views, attaches the two button handlers and only then calls initViews. The dialog and error
 * methods run their base versions on the main thread, hopping there when needed. startCountdown
 * and showFallback are always queued to the UI thread, while loadQrCode always runs on a
 * background executor. IntentBuilder starts the screen, for a result when it can.
 */
package kudo.mobile.app.onboarding.settings;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.util.NetworkUtils;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QrCodeActivity_ extends QrCodeActivity implements HasViews, OnViewChangedListener {

	/**
	 * Collects the listeners registered during onCreate; every setContentView overload fires it,
	 * so views are looked up again whenever the content changes.
	 */
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Makes helper the current notifier so the registration below lands on it, and restores
		// the previous one afterwards. The injected fields are set before super.onCreate so that
		// base code can already use storage, cartRefresher and application.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
		this.storage = new AppPrefs(this);
		this.cartRefresher = new RegistrationPrefs(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.application = KudoMobileApplication_.getInstance();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
		// Called after super.onCreate, so view binding and initViews run only once the base setup
		// is done and the layout exists.
		setContentView(R.layout.activity_qrcode);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		// Returns null when the id is not in the current layout, which is why the buttons below
		// are null-checked before listeners are attached.
		return findViewById(id);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies after the base call, so a second setContentView rebinds every
		// field, attaches fresh click listeners and runs initViews again.
		this.helper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.helper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		this.helper.notifyViewChanged(this);
	}

	public static IntentBuilder intentBuilder(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public final void onViewChanged(HasViews viewsInjector) {
		// Each lookup casts directly, so a view with one of these ids but a different widget type
		// fails here with a ClassCastException rather than later.
		this.qrLayout = (RelativeLayout) viewsInjector.internalFindViewById(R.id.qrcode_rl_started);
		this.errorLayout = (RelativeLayout) viewsInjector.internalFindViewById(R.id.qrcode_rl_ended);
		this.noInternetLayout = (RelativeLayout) viewsInjector.internalFindViewById(R.id.qrcode_rl_no_network);
		this.qrImageView = (ImageView) viewsInjector.internalFindViewById(R.id.qrcode_iv_qr);
		this.countdownText = (TextView) viewsInjector.internalFindViewById(R.id.qrcode_tv_time);
		this.loadingBar = (ProgressBar) viewsInjector.internalFindViewById(R.id.qrcode_pb_start);
		this.countdownBar = (ProgressBar) viewsInjector.internalFindViewById(R.id.qrcode_pb_qr);
		View refreshButton = viewsInjector.internalFindViewById(R.id.qrcode_btn_refresh);
		if (refreshButton != null) {
			refreshButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// loadQrCode is queued on the background executor, so each tap on refresh
					// queues one more load.
					QrCodeActivity_.this.loadQrCode();
				}
			});
		}
		View noNetworkButton = viewsInjector.internalFindViewById(R.id.qrcode_btn_no_network);
		if (noNetworkButton != null) {
			noNetworkButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					QrCodeActivity_ activity = QrCodeActivity_.this;
					// Retry only when a connection is available, otherwise tell the user
					if (NetworkUtils.isConnected(activity)) {
						activity.loadQrCode();
					} else {
						activity.showContentSnackbar(activity.getString(R.string.no_internet_access),
								activity.getString(R.string.ok), -1);
					}
				}
			});
		}
		// Runs last so initViews sees every field bound above.
		this.initViews();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 10 and 20 get extra handling; any other code is left to the base
		// class alone.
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
	 * Builds the intent for this screen; startForResult chooses how to launch it based on what it
	 * was created with.
	 */
	public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

		private Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, QrCodeActivity_.class);
		}

		@Override
		public final PostActivityStarter startForResult(int requestCode) {
			// When a fragment is set, the result goes to that fragment's onActivityResult rather
			// than the hosting activity's.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					// A context that is not an Activity cannot receive results, so it falls back
					// to a plain start and requestCode has no effect.
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}
	}

	@Override
	public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String tag, final DialogInterface.OnClickListener positiveListener, final boolean isError) {
		// Runs the base method directly on the main thread; from any other thread it is posted
		// through UiThreadExecutor with no delay. The same check guards the other dialog methods
		// and showError below.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, positiveListener, isError);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					QrCodeActivity_.super.showFragmentDialog(cancelable, title, message, positiveButtonText, tag, positiveListener, isError);
				}
			}, 0);
		}
	}

	@Override
	public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final String tag, final DialogInterface.OnClickListener positiveListener, final boolean isError, final boolean dismissOnTouchOutside) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, positiveListener, isError, dismissOnTouchOutside);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					QrCodeActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonText, tag, positiveListener, isError, dismissOnTouchOutside);
				}
			}, 0);
		}
	}

	@Override
	public final void showListDialog(final String title, final List<String> messageList, final CharSequence positiveButtonText, final DialogInterface.OnClickListener positiveListener, final String tag) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showListDialog(title, messageList, positiveButtonText, positiveListener, tag);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					QrCodeActivity_.super.showListDialog(title, messageList, positiveButtonText, positiveListener, tag);
				}
			}, 0);
		}
	}

	@Override
	public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final String tag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, positiveListener, negativeListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					QrCodeActivity_.super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, positiveListener, negativeListener);
				}
			}, 0);
		}
	}

	@Override
	public final void showError(final String message, final int level) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showError(message, level);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					QrCodeActivity_.super.showError(message, level);
				}
			}, 0);
		}
	}

	@Override
	final void startCountdown() {
		// Always posted, even from the main thread, so the countdown starts only after the current
		// message finishes and the caller returns first.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				QrCodeActivity_.super.startCountdown();
			}
		}, 0);
	}

	@Override
	final void showFallback() {
		// Queued the same way as startCountdown, so the fallback view appears only after the
		// caller's current work returns.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				QrCodeActivity_.super.showFallback();
			}
		}, 0);
	}

	@Override
	final void loadQrCode() {
		// Runs the base loadQrCode off the main thread after a 100 ms delay. The empty serial
		// string means tasks are not forced to run one after another.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 100, "") {
			@Override
			public void execute() {
				try {
					QrCodeActivity_.super.loadQrCode();
				} catch (Throwable e) {
					// Hands any failure to the process-wide uncaught handler, so an error in the
					// background load follows the normal crash path instead of being lost inside
					// the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}

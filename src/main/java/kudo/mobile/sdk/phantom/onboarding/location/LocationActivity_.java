/*
 * Concrete location screen that connects LocationActivity to its layout, intent extras and
 * activity results through androidannotations view-change notifications. onCreate creates the
 * preferences, registers this activity as the view listener and reads the extras, and only after
 * that calls the base onCreate. setContentView then fires onViewChanged, which binds the views,
 * attaches click handlers and starts the presenter. onActivityResult sends the settings request
 * codes back into the base location flow. IntentBuilder lets callers start the screen with status
 * and coordinate extras.
 */
package kudo.mobile.sdk.phantom.onboarding.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.config.AppPreferences;

import org.androidannotations.api.builder.PostActivityStarter;

public final class LocationActivity_ extends LocationActivity
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier =
			new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override public final void onCreate(Bundle savedInstanceState) {
		final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier =
				org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
		// Must be set before injectExtras, because restoreCoordinates reads saved values through
		// it.
		locationPrefs = new AppPreferences(this);
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		injectExtras();
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout triggers onViewChanged, so view binding and initPresenter happen at
		// the end of onCreate.
		setContentView(Resources2.Layouts.activityLocation);
	}

	@Override public final <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload notifies, so the views are bound again after any layout
		// change.
		viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override public final void setContentView(View view) {
		super.setContentView(view);
		viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	/**
	 * A builder tied to a fragment, so startForResult returns the result to that fragment.
	 */
	public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	@Override public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		addressText = hasViews.internalFindViewById(Resources2.Ids.addressText);
		progressBar = hasViews.internalFindViewById(Resources2.Ids.progressBar);
		searchField = hasViews.internalFindViewById(Resources2.Ids.searchField);
		confirmButton = hasViews.internalFindViewById(Resources2.Ids.confirmButton);
		View clearButton = hasViews.internalFindViewById(Resources2.Ids.clearButton);
		// Both buttons may be absent from the layout. A missing view simply gets no listener.
		if (clearButton != null) {
			clearButton.setOnClickListener(new View.OnClickListener() {
				@Override public final void onClick(View view) {
					searchField.setText("");
				}
			});
		}
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override public final void onClick(View view) {
					showConfirmation();
				}
			});
		}
		// The presenter starts only after the views are bound. Each later setContentView call
		// creates and starts a new presenter.
		initPresenter();
	}

	private void injectExtras() {
		// Each key is copied only if it is present, so absent extras leave the field unchanged.
		// The coordinates then fall back to preferences.
		Object arg_object_ = getIntent().getExtras();
		if (arg_object_ != null) {
			if (((Bundle) arg_object_).containsKey("userExtra")) {
				userExtra = ((Bundle) arg_object_).getParcelable("userExtra");
			}
			if (((Bundle) arg_object_).containsKey("status")) {
				status = ((Bundle) arg_object_).getInt("status");
			}
			if (((Bundle) arg_object_).containsKey("latitude")) {
				latitude = ((Bundle) arg_object_).getString("latitude");
			}
			if (((Bundle) arg_object_).containsKey("longitude")) {
				longitude = ((Bundle) arg_object_).getString("longitude");
			}
		}
		restoreCoordinates();
	}

	@Override public final void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent reads the extras again and repeats the fallback to preferences.
		injectExtras();
	}

	@Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 12 returns from location settings and checks location again. 11 returns from app
		// settings and asks for the permission again. Both match BaseLocationActivity's private
		// request codes.
		switch (requestCode) {
			case 12:
				onLocationSettingsResolved();
				break;
			case 11:
				onLocationPermissionRetry();
				break;
		}
	}

	public static final class IntentBuilder
			extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

		private android.support.v4.app.Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, LocationActivity_.class);
		}

		public IntentBuilder(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), LocationActivity_.class);
			this.fragment = fragment;
		}

		/**
		 * If a fragment is set, it starts the activity. Otherwise an Activity context starts it
		 * for a result. Any other context gets a plain start, and no result can come back.
		 */
		@Override public final PostActivityStarter startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent);
			}
			return new PostActivityStarter(context);
		}

		/**
		 * These keys must match the ones injectExtras reads.
		 */
		public final LocationActivity_.IntentBuilder status(int status_) {
			return super.extra("status", status_);
		}

		public final LocationActivity_.IntentBuilder latitude(String latitude_) {
			return super.extra("latitude", latitude_);
		}

		public final LocationActivity_.IntentBuilder longitude(String longitude_) {
			return super.extra("longitude", longitude_);
		}
	}
}

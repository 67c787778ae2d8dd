/*
 * Shows a flight order's details in a two-tab pager and wires its two buttons, building on
 * FlightOrderDetailActivity. onCreate creates the preference stores and restores startTime, then
 * setContentView fires onViewChanged, which binds views, unwraps the ticket from the launch intent
 * and links the tabs to the pager. The dialog and error methods always run on the main thread, and
 * onActivityResult routes request codes 10 and 20 to inherited handlers. IntentBuilder launches
 * this screen, with or without a result.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Implements HasViews so view lookups go through internalFindViewById, and OnViewChangedListener
 * so onViewChanged runs each time content is set.
 */
public final class FlightOrderDetailActivity_ extends FlightOrderDetailActivity implements HasViews, OnViewChangedListener
{

	/**
	 * Holds the listeners registered during onCreate and notifies them from every setContentView
	 * overload.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
	// Swapping viewHelper in as the current notifier before super.onCreate makes the registration
	// below land on this activity's helper; the previous notifier is put back after super.onCreate
	// returns.
	OnViewChangedNotifier previousNotifier=OnViewChangedNotifier.replaceNotifier(viewHelper);
	storage = new AppPrefs(this);
	cartRefresher = new RegistrationPrefs(this);
	OnViewChangedNotifier.registerOnViewChangedListener(this);
	application = KudoMobileApplication_.cancelNotifications();
	// On a fresh launch the bundle is null and startTime keeps its inherited value; after
	// recreation it is read back from the key written in onSaveInstanceState.
	if (savedInstanceState!= null) {
		startTime = ((long) savedInstanceState.getLong("orderTimeStamp"));
	}
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Comes after the notifier is restored; setting the layout fires notifyViewChanged, which
		// calls onViewChanged to bind the views.
		setContentView(R.layout.activity_flight_order_detail);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: the caller's expected type decides T, so a mismatched view type fails
		// with a ClassCastException at the caller's assignment.
		return ((T) findViewById(id));
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		viewHelper.notifyViewChanged(this);
	}

	public static FlightOrderDetailActivity_.IntentBuilder intentBuilder(Context context) {
		return new FlightOrderDetailActivity_.IntentBuilder(context);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		viewPager= ((ViewPager) hasViews.internalFindViewById(R.id.detail_ticket_vp_menu));
		tabLayout= ((TabLayout) hasViews.internalFindViewById(R.id.detail_ticket_tl_menu_tab));
		rootView= ((View) hasViews.internalFindViewById(R.id.detail_ticket_rl_root));
		View view= hasViews.internalFindViewById(R.id.btn_detail);
		View view_ = hasViews.internalFindViewById(R.id.btn_order);
		// Either button may be absent from the layout; a missing one simply gets no listener.
		if (view!= null) {
			view.setOnClickListener(new View.OnClickListener() {

				// The ticket field is read at click time, so it sees the value unwrapped further
				// down in this method.
				@Override
				public void onClick(View view) {
					((PassengerDialogFragment.Builder) PassengerDialogFragment.builder().arg("tag_rincian", Parcels.wrap(ticket))).build().show(getSupportFragmentManager(), "dialog_detail_information");
				}

			}
			);
		}
		if (view_ != null) {
			view_.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					submitOrder();
				}

			}
			);
		}
		// Requires the launch intent to carry an "order_rincian" extra holding a Parcels-wrapped
		// FlightOrderRincianTicket; the following lines use the result without a null check.
		ticket = (( FlightOrderRincianTicket )Parcels.unwrap(getIntent().getExtras().getParcelable("order_rincian")));
		// Set before the adapter is built so the pager receives the ticket with its referral
		// already attached.
		ticket.setPurchaseReferral(new PurchaseReferral("tiket"));
		FlightOrderPagerAdapter mAdapterViewPager = new FlightOrderPagerAdapter(this, getSupportFragmentManager(), ticket);
		viewPager.setAdapter(mAdapterViewPager);
		// Tabs are added by hand and a tab's position is passed straight to setCurrentItem, so tab
		// 0 (route) and tab 1 (price) must follow the adapter's page order.
		tabLayout.addTab((tabLayout.newTab().setText(getString(R.string.title_detail_route))), 0);
		tabLayout.addTab((tabLayout.newTab().setText(getString(R.string.title_detail_price))), 1);
		// Together with the tab listener below this keeps both sides in step: swiping moves the
		// tab indicator, tapping a tab moves the pager.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

		}
		);
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar returns null when the theme provides no action bar; the up arrow and
		// title are then skipped.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(((CharSequence) getString(R.string.title_detail_ticket)));
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Written after super so the platform's own state is saved too; onCreate reads this key
		// back.
		savedInstanceState.putLong("orderTimeStamp", startTime);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only codes 10 and 20 are routed; any other request code is ignored after super has seen
		// it.
		switch (requestCode) {
			case 10 :
				handleDialogResult(resultCode);
				break;
			case 20 :
				refreshCartOnCode(resultCode);
				break;
		}
	}

	// Dialogs are shown on the main thread; calls from other threads are posted there.
	@Override
	public final void showFragmentDialog(final boolean cancel,final CharSequence title,final CharSequence body,final CharSequence positiveButton,final String negativeButton,final DialogInterface.OnClickListener clickListener,final boolean throwException) {
		// On the main thread the dialog is shown synchronously, before this call returns.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialog(cancel, title, body, positiveButton, negativeButton, clickListener, throwException);
		} else {
			// Posted with an empty id and zero delay, so it runs on a later turn of the main loop
			// and this call returns before the dialog appears.
			UiThreadExecutor.runTask("", new Runnable() {

				@Override
				public void run() {
					// The qualified super is needed because inside the Runnable a bare super would
					// refer to the anonymous class's parent, not the activity's.
					FlightOrderDetailActivity_.super.showFragmentDialog(cancel, title, body, positiveButton, negativeButton, clickListener, throwException);
				}

			}, 0);
		}
	}

	/**
	 * Same main-thread dispatch as showFragmentDialog, forwarding the extra showProgress flag.
	 */
	@Override
	public final void showFragmentDialogWithFlags(final boolean cancel,final CharSequence title,final CharSequence body,final CharSequence positiveButton,final String negativeButton,final DialogInterface.OnClickListener clickListener,final boolean throwException,final boolean showProgress) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showFragmentDialogWithFlags(cancel, title, body, positiveButton, negativeButton, clickListener, throwException, showProgress);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {

				@Override
				public void run() {
					FlightOrderDetailActivity_.super.showFragmentDialogWithFlags(cancel, title, body, positiveButton, negativeButton, clickListener, throwException, showProgress);
				}

			}, 0);
		}
	}

	/**
	 * Same dispatch rule; the list is passed by reference, so changes made to it before a posted
	 * task runs are what the dialog shows.
	 */
	@Override
	public final void showListDialog(final String title,final List<String> dataList,final CharSequence positiveButton,final DialogInterface.OnClickListener clickListener,final String negativeButton) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showListDialog(title, dataList, positiveButton, clickListener, negativeButton);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {

				@Override
				public void run() {
					FlightOrderDetailActivity_.super.showListDialog(title, dataList, positiveButton, clickListener, negativeButton);
				}

			}, 0);
		}
	}

	/**
	 * Same dispatch rule, with separate positive and negative listeners passed through unchanged.
	 */
	@Override
	public final void showChoiceDialog(final CharSequence title,final CharSequence positiveButton,final CharSequence negativeButton,final CharSequence neutralButton,final String body,final DialogInterface.OnClickListener positiveClickListener,final DialogInterface.OnClickListener negativeClickListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showChoiceDialog(title, positiveButton, negativeButton, neutralButton, body, positiveClickListener, negativeClickListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {

				@Override
				public void run() {
					FlightOrderDetailActivity_.super.showChoiceDialog(title, positiveButton, negativeButton, neutralButton, body, positiveClickListener, negativeClickListener);
				}

			}, 0);
		}
	}

	/**
	 * Off the main thread the error is shown only after the calling thread has moved on, so
	 * callers cannot rely on it being visible on return.
	 */
	@Override
	public final void showError(final String message,final int code) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showError(message, code);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {

				@Override
				public void run() {
					FlightOrderDetailActivity_.super.showError(message, code);
				}

			}, 0);
		}
	}

	/**
	 * Fluent builder whose intent targets this class; intentBuilder returns a new one for the
	 * given context.
	 */
	public static final class IntentBuilder
		extends ActivityIntentBuilder<FlightOrderDetailActivity_.IntentBuilder>
	{

		private Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, kudo.mobile.app.product.flight.FlightOrderDetailActivity_.class);
		}

		@Override
		public final PostActivityStarter startForResult(int requestCode) {
			// A fragment, when set, takes priority so the result is delivered to that fragment's
			// onActivityResult.
			if (fragment!= null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				// From an Activity context the launch keeps lastOptions and the request code; any
				// other context starts the activity without a result, so requestCode is dropped.
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			// Returned in every branch so callers can chain further calls on the same context.
			return new PostActivityStarter(context);
		}

	}

}

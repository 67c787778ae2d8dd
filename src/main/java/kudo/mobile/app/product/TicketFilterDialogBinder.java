/*
 * Wires TicketFilterDialog to its layout using the AndroidAnnotations view-notifier API, and
 * carries the flight flag through fragment arguments. The builder stores isFlight in the
 * arguments, and onCreate reads it back. onCreateView inflates the layout, and onViewCreated fires
 * the notifier. That notification runs onViewChanged, which looks up every view, attaches the
 * click handlers and finally calls refreshViews.
 */
package kudo.mobile.app.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.R;

public final class TicketFilterDialogBinder extends TicketFilterDialog implements
    HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this fragment; it calls onViewChanged once the view exists.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  private View rootView;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // Registration goes to whichever notifier is current, so this instance's notifier is swapped
    // in first. The previous one is restored after super.onCreate, so other notifiers are left as
    // they were.
    OnViewChangedNotifier viewHelperLocal = OnViewChangedNotifier.replaceNotifier(viewHelper);

    OnViewChangedNotifier.registerOnViewChangedListener(this);

    final Bundle args_ = getArguments();
    // Without the argument, isFlight keeps its field default of false, which selects train mode.
    if (args_ != null && args_.containsKey("isFlight")) {
      isFlight = args_.getBoolean("isFlight");
    }

    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(viewHelperLocal);
  }

  @Override
  @SuppressWarnings( "unchecked" )
  public final <T extends View> T internalFindViewById(final int id) {
    // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
    // null-checks each view before adding a listener.
    return (rootView == null) ? null : (T) rootView.findViewById(id);
  }

  @Override
  public final View onCreateView(final LayoutInflater layoutInflater_,
                                 final ViewGroup viewGroup_,
                                 final Bundle savedInstanceState) {
    // A view from the superclass is used if there is one; the filter layout is inflated only when
    // it returns null.
    rootView = super.onCreateView(layoutInflater_, viewGroup_, savedInstanceState);
    if (rootView == null) {
      rootView = layoutInflater_.inflate(R.layout.dialog_fragment_ticket_filter, viewGroup_, false);
    }
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Dropping the root makes lookups after destruction return null instead of views from the old
    // layout.
    rootView = null;
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run after the view exists, because onViewChanged looks up views by id under this root.
    viewHelper.notifyViewChanged(this);
  }

  public static TicketFilterDialogBinder.TicketFilterDialogBuilder builder() {
    return new TicketFilterDialogBinder.TicketFilterDialogBuilder();
  }

  /**
   * setFlight puts the flag into the fragment arguments, and build returns a new binder carrying
   * them. setFilter still has to be called before the view is created, or refreshViews fails on a
   * null filter.
   */
  public static final class TicketFilterDialogBuilder
      extends FragmentBuilder<TicketFilterDialogBuilder, TicketFilterDialog> {

    @Override
    public final TicketFilterDialog build() {
      TicketFilterDialogBinder binder_ =
          new TicketFilterDialogBinder();
      binder_.setArguments(args);
      return binder_;
    }

    public final TicketFilterDialogBinder.TicketFilterDialogBuilder setFlight(final boolean isFlight) {
      args.putBoolean("isFlight", isFlight);
      return this;
    }
  }

  /**
   * Every field is fetched by id and a click handler is attached only where the view was found.
   * refreshViews runs last, after all fields are assigned, because it touches all of them.
   */
  @Override
  public final void onViewChanged(final HasViews provider) {
    title = provider.internalFindViewById(R.id.dialog_tv_title);
    icon = provider.internalFindViewById(R.id.dialog_icon);
    layoutMain = provider.internalFindViewById(R.id.layout_main);
    layoutTime = provider.internalFindViewById(R.id.layout_time);
    layoutDuration = provider.internalFindViewById(R.id.layout_duration);
    layoutTrainClass = provider.internalFindViewById(R.id.layout_train_class);
    btnDuration = provider.internalFindViewById(R.id.btn_duration);
    btnTrainClass = provider.internalFindViewById(R.id.btn_train_class);
    tvTime = provider.internalFindViewById(R.id.tv_time);
    tvDuration = provider.internalFindViewById(R.id.tv_duration);
    tvPickClass = provider.internalFindViewById(R.id.tv_pick_class);
    btnBack = provider.internalFindViewById(R.id.dialog_iv_back_btn);
    cbMorning = provider.internalFindViewById(R.id.cb_morning);
    cbNoon = provider.internalFindViewById(R.id.cb_noon);
    cbAfternoon = provider.internalFindViewById(R.id.cb_afternoon);
    cbNight = provider.internalFindViewById(R.id.cb_night);
    cbConnecting = provider.internalFindViewById(R.id.cb_connecting);
    cbDirect = provider.internalFindViewById(R.id.cb_direct);
    cbTransit = provider.internalFindViewById(R.id.cb_transit);
    cbEconomyClass = provider.internalFindViewById(R.id.cb_economy_class);
    cbBusinessClass = provider.internalFindViewById(R.id.cb_bussiness_class);
    cbExecutiveClass = provider.internalFindViewById(R.id.cb_eksekutif_class);

    View view_btn_pick = provider.internalFindViewById(R.id.btn_pick);
    View view_btn_reset = provider.internalFindViewById(R.id.btn_reset);
    View view_btn_time = provider.internalFindViewById(R.id.btn_time);

    // Does nothing while no listener is set, so the dialog stays open. Otherwise, unless a reset
    // happened, all three groups are saved from their boxes, including pages not open; this works
    // because refreshViews synced every group. dismissAllowingStateLoss closes the dialog even
    // after the host's state has been saved.
    if (view_btn_pick != null) {
      view_btn_pick.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialog dialog = TicketFilterDialogBinder.this;
          if (dialog.listener != null) {
            // after a reset the cleared filter is sent as it is
            if (!dialog.dirty) {
              dialog.saveDurations();
              dialog.saveTimes();
              dialog.saveTrainClasses();
            }
            dialog.listener.onFilterSelected(dialog.filter);
            dialog.dismissAllowingStateLoss();
          }
        }
      });
    }

    if (view_btn_reset != null) {
      view_btn_reset.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.reset();
        }
      });
    }

    // Goes back to the main page, saving only the sub-page that is being left.
    if (btnBack != null) {
      btnBack.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.returnToMain();
        }
      });
    }

    if (view_btn_time != null) {
      view_btn_time.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.showTimePage();
        }
      });
    }

    if (btnDuration != null) {
      btnDuration.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.onDurationClick();
        }
      });
    }

    if (btnTrainClass != null) {
      btnTrainClass.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.onTrainClassClick();
        }
      });
    }

    // These option handlers only clear dirty; the ticked state itself is read later by the save
    // methods.
    if (cbNight != null) {
      cbNight.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbAfternoon != null) {
      cbAfternoon.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbNoon != null) {
      cbNoon.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbMorning != null) {
      cbMorning.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbDirect != null) {
      cbDirect.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbConnecting != null) {
      cbConnecting.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbBusinessClass != null) {
      cbBusinessClass.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbEconomyClass != null) {
      cbEconomyClass.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbExecutiveClass != null) {
      cbExecutiveClass.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    if (cbTransit != null) {
      cbTransit.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          TicketFilterDialogBinder.this.dirty = false;
        }
      });
    }

    this.refreshViews();
  }
}

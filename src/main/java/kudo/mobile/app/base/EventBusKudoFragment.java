/*
 * Registers with the default EventBus in onStart and in onResume and unregisters in onPause. The
 * isRegistered checks stop the start-then-resume sequence from registering twice, and onResume
 * re-registers after a pause that did not pass through onStart.
 */
package kudo.mobile.app.base;

/**
 * Fragment that receives EventBus events only between onStart or onResume and onPause.
 */
public abstract class EventBusKudoFragment extends BaseKudoFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }
}

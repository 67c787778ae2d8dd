package kudo.mobile.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.event.PagedRequest;

public class CustomerModeTimeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The stored user mode is written as 1 before the PagedRequest below is posted through
        // EventBus.
        KudoMobileApplication_.getInstance().getSettingsStore().getUserMode().put(1);
        EventBus.getDefault().post(new PagedRequest(1, 1, ""));
    }
}

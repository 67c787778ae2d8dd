package kudo.mobile.app.mainmenu.presentation;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.common.host.ActivityHost;

/**
 * Attaches the main menu screen to the app's state holder.
 */
public interface MainMenuPresentable {

    /**
     * @return whether the app runs in development mode, delivered once known
     */
    LiveData<Boolean> attach(ActivityHost host);
}

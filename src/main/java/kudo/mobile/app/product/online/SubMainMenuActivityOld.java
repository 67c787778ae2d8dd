/*
 * Abstract base screen that registers itself as the FabScrollHelper scroll callback in onResume
 * and clears that listener in onPause. As a result, the helper holds this screen only between
 * those two calls. beforeCreate runs ahead of super.onCreate.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;

import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.ui.FabScrollHelper;

public abstract class SubMainMenuActivityOld extends SearchActionBarActivity
        implements FabScrollHelper.ScrollFabCallback {

    private static final String TAG = "SubMainMenuActivityOld";

    protected int menuMode = 1;

    @Override
    protected void onResume() {
        super.onResume();
        FabScrollHelper.setListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FabScrollHelper.clearListener();
    }

    /**
     * Runs before super.onCreate. Nothing is injected into this screen, so there is nothing to do.
     */
    protected void beforeCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(); 
        super.onCreate(savedInstanceState);
    }
}

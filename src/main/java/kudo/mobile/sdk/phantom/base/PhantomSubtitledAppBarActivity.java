package kudo.mobile.sdk.phantom.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import kudo.mobile.sdk.phantom.R;

/**
 * Base for screens whose app bar shows a title with a subtitle below it. The app bar's custom view
 * holds the two texts (ids action_bar_title and action_bar_subtitle); screens fill them in.
 */
public abstract class PhantomSubtitledAppBarActivity extends PhantomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final View titleView = LayoutInflater.from(this)
                .inflate(R.layout.psdk_action_bar_subtitled, null);
            actionBar.setCustomView(titleView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows a short message that stays readable even when the screen closes right after.
     */
    public void showMessage(String message) {
        showToast(message);
    }
}

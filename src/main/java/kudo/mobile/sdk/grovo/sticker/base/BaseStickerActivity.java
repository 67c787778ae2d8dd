/*
 * Serves as the base activity for sticker screens. onCreate asks the subclass for a presenter
 * through createPresenter, attaches itself as the view, subscribes to the default EventBus and
 * enables the action bar's up button, which onOptionsItemSelected turns into a back press.
 * Lifecycle callbacks keep private paused and stopped flags.
 */
package kudo.mobile.sdk.grovo.sticker.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

/**
 * Owns the presenter's attach and detach, and its EventBus call pairing, across onCreate and
 * onDestroy.
 */
public abstract class BaseStickerActivity<P extends BasePresenter> extends AppCompatActivity implements MvpContract.MvpView {

    protected P presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null, and every presenter call in this class is guarded
        // against that.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // register(this) runs only while isRegistered(this) is false. onDestroy pairs it with
        // unregister(this) only while isRegistered(this) is true.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Elevation 0 removes the action bar shadow, and the two home settings show the up
            // arrow that onOptionsItemSelected handles.
            ab.setElevation(0);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected abstract P createPresenter();

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    /**
     * greenrobot EventBus refuses to register a subscriber that has no onEvent method, so this
     * empty one lets every subclass register. Subclasses override it to react to posted events.
     */
    public void onEvent(final Object event) {
    }

    @Override
    protected void onStart() {
        stopped = false;
        super.onStart();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        paused = true;
        stopped = true;
        super.onStop();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        paused = false;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        paused = true;
        super.onSaveInstanceState(outState);
    }

    public final void showToast(final String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * paused is true from onPause, onStop or onSaveInstanceState until onResumeFragments clears
     * it; stopped spans onStop to the next onStart.
     */
    private boolean stopped;
    private boolean paused;

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}

/*
 * Supplies empty touch-tracking handlers, so a subclass needs to implement only onProgressChanged.
 */
package kudo.mobile.sdk.phantom.camera;

import android.widget.SeekBar;

public abstract class SeekBarAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}

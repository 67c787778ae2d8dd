/*
 * Holds the progress bar that the loading fragment sets after view creation.
 */
package kudo.mobile.app.product.flight;

import android.widget.ProgressBar;

import kudo.mobile.app.base.BaseKudoFragment;

public class FlightLoadingFragmentBase extends BaseKudoFragment {

    ProgressBar progressBar;

}

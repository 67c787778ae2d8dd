/*
 * Passes the remaining milliseconds to the presenter's updateCountdown on each tick, and at the
 * end shows the expired state if hideShippingOptions() allows it.
 */
package kudo.mobile.app.transactions.directpayment.checkoutpage;

import android.os.CountDownTimer;

// Ticks every second until the payment expires.
final class PaymentOptionCheckoutTimer extends CountDownTimer
{

    final PaymentOptionCheckoutPresenter presenter;

    PaymentOptionCheckoutTimer (PaymentOptionCheckoutPresenter presenter,
            long which_offset)
    {
        // which_offset is the total countdown length in milliseconds, and 1000 is the tick
        // interval.
        super (which_offset, 1000);
        this.presenter = presenter;
    }

    @Override
    public void onTick (long millisUntilFinished)
    {
        presenter.updateCountdown (millisUntilFinished);
    }

    @Override
    public void onFinish ()
    {
        if (presenter.hideShippingOptions ())
        {
            presenter.view.showExpired ();
        }
    }
}

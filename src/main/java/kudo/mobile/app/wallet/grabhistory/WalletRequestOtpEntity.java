/*
 * Empty type marked @Keep, so code shrinking keeps it although it has no fields.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

@Keep public class WalletRequestOtpEntity {
}

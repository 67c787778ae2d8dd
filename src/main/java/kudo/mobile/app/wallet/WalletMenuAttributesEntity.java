/*
 * Empty class; @Keep stops code shrinking from removing or renaming it.
 */
package kudo.mobile.app.wallet;

import android.support.annotation.Keep;

@Keep
public class WalletMenuAttributesEntity {
}

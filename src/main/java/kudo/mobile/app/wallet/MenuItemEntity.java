/*
 * Declares an empty type, kept by @Keep, with no fields or methods.
 */
package kudo.mobile.app.wallet;

import android.support.annotation.Keep;

@Keep
public class MenuItemEntity {
}

/*
 * Navigation contract for opening the wallet detail screen with data and opening the top-up
 * screen.
 */
package kudo.mobile.app.wallet.dialog;

import android.content.Context;
import android.os.Parcelable;

public interface WalletNavigator
{
    void openDetail(Context context, Parcelable data);

    void openTopUp(Context context);
}

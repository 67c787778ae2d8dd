/*
 * Starts the wallet detail and top-up activities with explicit intents from the given Context.
 */
package kudo.mobile.app.wallet.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;

public final class WalletNavigatorImpl implements WalletNavigator
{

    @Override
    public void openDetail(Context context, Parcelable data)
    {
        Intent ovoDetailIntent = new Intent(context, WalletOvoDetailActivity.class);
        // The detail screen must read its Parcelable under this same extra key.
        ovoDetailIntent.putExtra("detail_data", data);
        context.startActivity(ovoDetailIntent);
    }

    @Override
    public void openTopUp(Context context)
    {
        Intent topUpIntent = new Intent(context, OvoBalanceTopUpActivity.class);
        // CLEAR_TOP: if the top-up activity is already in the task, activities above it are
        // finished instead of stacking another copy.
        topUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(topUpIntent);
    }
}

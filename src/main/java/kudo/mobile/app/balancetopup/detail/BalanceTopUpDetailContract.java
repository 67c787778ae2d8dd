/*
 * Package-private contract naming the calls a top-up detail presenter can make on its screen:
 * progress, the group list, the two detail layouts, retry, a dialog with a link button and a plain
 * message.
 */
package kudo.mobile.app.balancetopup.detail;

import java.util.List;

import kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;

interface BalanceTopUpDetailContract {
    interface View {
        void showProgress();

        void showGroups(List<TopUpDetailGroup> result);

        void showType3Detail(TopUpDetailType3 info);

        void showType1Detail(TopUpDetailType1 info);

        void onRetry();

        void showDialog(
                CharSequence title,
                CharSequence message,
                CharSequence buttonText,
                String buttonLink);

        void showMessage(String message);
    }
}

/*
 * Turns a selection in a sharing list into an EventBus post that SharingOptionsDialog receives.
 * The post carries either a single target, looked up by ordinal, or a list of options to show as a
 * further page.
 */
package kudo.mobile.app.sharing;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.event.SharingOptionsHolder;
import kudo.mobile.app.sharing.SharingContracts.SharingTarget;
import kudo.mobile.app.sharing.SharingOptionsAdapter.SharingOptionsListener;

public class SharingOptionsListBase extends BaseKudoFragment implements SharingOptionsListener {

    RecyclerView recyclerView;

    @Override
    public final void onOptionSelected(int position) {
        // position must be a valid SharingTarget ordinal, or the array lookup throws.
        EventBus.getDefault().post(new SharingOptionsHolder(SharingTarget.values()[position]));
    }

    @Override
    public final void onOptionsSelected(List<SharingOptionsModel> options) {
        EventBus.getDefault().post(new SharingOptionsHolder(options));
    }

}

/*
 * Supplies the child product data for the form in one of two ways, chosen by setRequest: a direct
 * repository lookup, or a group product load folded into one synthetic child. In the group path
 * the repository LiveData is attached to a single long-lived MediatorLiveData, replacing any
 * earlier source, and onProductLoaded rewrites each emission. setRequest must be called before
 * getChildLiveData.
 */
package kudo.mobile.app.billpay.form;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.entity.ItemUtilityProduct;
import kudo.mobile.app.billpay.repository.BillPayRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;

public final class ItemUtilityChildLoader {
    private BillPayRepository repository;
    /**
     * One mediator for the loader's lifetime, so repeated group loads reach the same observers; at
     * most one group source is attached at a time.
     */
    private MediatorLiveData<Resource<ItemUtilityChild>> childResult;

    private int productId;
    private boolean forceRefresh;
    private LiveData<Resource<ItemUtilityProduct>> groupSource;

    public ItemUtilityChildLoader(BillPayRepository repository) {
        this.repository = repository;

        childResult = new MediatorLiveData<>();
    }

    public final void setRequest(int productId, boolean forceRefresh) {
        this.productId = productId;
        this.forceRefresh = forceRefresh;
    }

    public final LiveData<Resource<ItemUtilityChild>> getChildLiveData() {
        if (forceRefresh) {
            LiveData<Resource<ItemUtilityProduct>> groupResult =
                    repository.getGroupUtilityProduct(productId);

            // Detaching the earlier source stops a stale group response from overwriting the newer
            // one.
            if (groupSource != null) {
                childResult.removeSource(groupSource);
            }
            groupSource = groupResult;
            childResult.addSource(groupResult, this::onProductLoaded);
        } else {
            // Returns the repository's LiveData directly, bypassing the mediator and
            // onProductLoaded.
            return repository.getUtilityChild(productId);
        }

        return childResult;
    }

    /**
     * On success with data, the child takes its type and type detail from the last entry of the
     * product's child list and its items from the first nominal of each entry; entries with no
     * items add nothing. Example: X (type 3, items [a,b]) then Y (type 4, no items) gives type 4
     * with items [a]. Any other status, or null data, emits a null child carrying the same status,
     * code and message.
     */
    public final void onProductLoaded(Resource<ItemUtilityProduct> productResult) {
        ItemUtilityChild child = null;

        if (Status.SUCCESS == productResult.status && productResult.data != null) {
            ItemUtilityProduct product = productResult.data;
            child = new ItemUtilityChild();

            List<ItemUtilityGrandChild> nominals = new ArrayList<>();

            for (ItemUtilityChild ic : product.getItemUtilityChildList()) {
                child.setType(ic.getType());
                child.setTypeDetail(ic.getTypeDetail());

                List<ItemUtilityGrandChild> igc = ic.getItems();
                if (igc != null && !igc.isEmpty()) {
                    nominals.add(igc.get(0));
                }
            }

            child.setItems(nominals);
        }

        childResult.setValue(new Resource<>(productResult.status, child, productResult.code,
                productResult.message));
    }
}

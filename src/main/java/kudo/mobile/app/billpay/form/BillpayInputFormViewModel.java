/*
 * Holds the bill payment input form state and exposes it as LiveData. A customer input and
 * position choose which child product to load, the loaded child supplies the nominals, and a
 * chosen nominal drives an inquiry. Loading and inquiry are started by firing SingleLiveEvent
 * triggers that switchMap onto loader and repository LiveData, so each trigger swaps in a fresh
 * source behind the same exposed LiveData. setCustomerInput must come before requestChildren,
 * setSelectedChild before every method that reads the child, and loadRecentNominals before
 * updateRecentNominals. Notification counts and recent nominals are stored through the repository,
 * keyed by the selected position.
 */
package kudo.mobile.app.billpay.form;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.entity.inquiry.InquiryModel;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.billpay.item.ItemUtilityHelper;
import kudo.mobile.app.billpay.repository.BillPayRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class BillpayInputFormViewModel extends BaseViewModel {

    /**
     * True only when the stored count for this customer and position is below three and the child
     * carries a non-empty notification message.
     */
    private MutableLiveData<Boolean> notificationVisibility = new MutableLiveData<>();

    /**
     * Published only for children whose type is not 1, so the form can let the user pick.
     */
    private MutableLiveData<List<ItemUtilityGrandChild>> nominalList = new MutableLiveData<>();
    /**
     * Both triggers carry no value; each call() makes its switchMap run again and fetch anew.
     */
    private SingleLiveEvent<Void> childTrigger = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> inquiryTrigger = new SingleLiveEvent<>();
    private LiveData<Resource<InquiryResult>> inquiryLiveData;
    private LiveData<Resource<ItemUtilityChild>> childLiveData;

    /**
     * Stored history filtered against the selected child's current items; published only for type
     * 3 children.
     */
    private MutableLiveData<List<ItemUtilityGrandChild>> recentNominals = new MutableLiveData<>();
    private MutableLiveData<Boolean> denomVisibility = new MutableLiveData<>();

    // data member
    private BillPayRepository repository;
    /**
     * Dereferenced without null checks by the notification, nominal, recent and denom methods, so
     * it must be set first.
     */
    private ItemUtilityChild selectedChild;
    private Gson gson;
    private ItemUtilityGrandChild selectedNominal;

    // data member
    private ItemUtilityChildLoader childLoader;

    // data member
    private int selectedPosition;
    private String productCode;

    // data member
    private String customerId;
    /**
     * Working history list; stays null until loadRecentNominals runs for a type 3 child.
     */
    private List<ItemUtilityGrandChild> nominals;

    public BillpayInputFormViewModel(BillPayRepository repository, Gson gson,
                                     ItemUtilityChildLoader childLoader) {
        this.repository = repository;
        this.gson = gson;
        this.childLoader = childLoader;

        // Each trigger fire replaces the previous inner source, so observers only ever see the
        // latest load or inquiry.
        childLiveData = Transformations.switchMap(childTrigger, this::loadChildData);
        inquiryLiveData = Transformations.switchMap(inquiryTrigger, this::inquire);

    }

    /**
     * The loader decides between a direct lookup and a group load from the request stored by
     * setCustomerInput.
     */
    private LiveData loadChildData(Void nothing) {
        return childLoader.getChildLiveData();
    }

    private LiveData inquire(Void nothing) {
        // selectedNominal is non-null here because requestInquiry only fires when one is set.
        return repository.getInquiry(new InquiryModel(productCode, selectedNominal.getRefId()));
    }

    /**
     * The position doubles as the product id for the loader and as the key for counts and history;
     * updateNominal true makes the loader build the child from the group product.
     */
    public final void setCustomerInput(String customerId, int position, boolean updateNominal) {
        this.customerId = customerId;
        this.selectedPosition = position;
        this.childLoader.setRequest(position, updateNominal);
    }

    public final void requestChildren() {
        childTrigger.call();
    }

    /**
     * Without a chosen nominal nothing fires, so inquire never reads a null nominal.
     */
    public final void requestInquiry() {
        if (selectedNominal != null) {
            inquiryTrigger.call();
        }
    }

    public final LiveData<Resource<ItemUtilityChild>> getChildResult() {
        return childLiveData;
    }

    public final LiveData<Resource<InquiryResult>> getInquiryResult() {
        return inquiryLiveData;
    }

    public final void setSelectedChild(ItemUtilityChild selectedChild) {
        this.selectedChild = selectedChild;
    }

    public final void updateNotificationVisibility() {
        final int count = repository.getNotificationInputCount(customerId, String
                .valueOf(selectedPosition));

        // Example: a count of 2 allows the message, a count of 3 hides it whatever the child's
        // message is.
        final boolean isAllowed = count < 3;
        notificationVisibility.setValue(isAllowed && selectedChild.getTypeDetail() != null
                && !TextUtils.isEmpty(selectedChild.getTypeDetail().getNotificationMessageForm()));
    }

    public final ItemUtilityChild getSelectedChild() {
        return selectedChild;
    }

    /**
     * A null or empty item list changes nothing, leaving any earlier selectedNominal in place.
     */
    public final void selectNominalsFromChild() {
        final List<ItemUtilityGrandChild> nominals = selectedChild.getItems();
        if (nominals != null && !nominals.isEmpty()) {
            // Type 1 takes its nominal without publishing a list, so no picker is shown for it.
            if (selectedChild.getType() == 1) {
                // type 1 takes its first nominal directly
                selectedNominal = nominals.get(0);
            } else {
                nominalList.setValue(nominals);
            }
        }
    }

    public final void setSelectedNominal(ItemUtilityGrandChild selectedNominal) {
        this.selectedNominal = selectedNominal;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Raises the stored count for this customer and position, the value
     * updateNotificationVisibility compares against three.
     */
    public final void saveRecentNominals() {
        repository.incrementNotificationInputCount(customerId, String.valueOf(selectedPosition));
    }

    public final MutableLiveData<Boolean> getNotificationVisibility() {
        return notificationVisibility;
    }

    public final ItemUtilityGrandChild getSelectedNominal() {
        return selectedNominal;
    }

    public final MutableLiveData<List<ItemUtilityGrandChild>> getNominalList() {
        return nominalList;
    }

    public final void loadRecentNominals() {
        // Recent history is kept only for type 3 children; for others recentNominals and nominals
        // stay as they were.
        if (selectedChild.getType() == 3) {
            nominals =
                gson.fromJson(repository.getHistorySearch(selectedPosition),
                    new TypeToken<ArrayList<ItemUtilityGrandChild>>() {
                }.getType());
            // A stored history that parses to null becomes an empty list, so the intersection and
            // later updates have a list to work on.
            if (nominals == null) {
                nominals = new ArrayList<>();
            }
            nominals = ItemUtilityHelper.intersectById(nominals, selectedChild.getItems());
            recentNominals.setValue(nominals);
        }
    }

    /**
     * Moves the chosen nominal to the front of the history. Example: [A,B,C] with D chosen gives
     * [D,A,B]; with B chosen, B is removed first, leaving [A,C], then [B,A,C]. Matching is by name
     * while the stored filter uses ids.
     */
    public final void updateRecentNominals() {
        for (ItemUtilityGrandChild grandChild : nominals) {
            if (grandChild.getName().equals(selectedNominal.getName())) {
                nominals.remove(grandChild);
                // Stopping right after the removal ends the loop before the iterator would see the
                // changed list.
                break;
            }
        }

        // save history nominal, limit max item to save is three
        if (nominals.size() >= 3) {
            // Drops the oldest entry only when the list already holds three or more, making room
            // for the one prepended below.
            nominals.remove(nominals.size() - 1);
        }

        nominals.add(0, selectedNominal);
        // The whole list is written back as JSON under the selected position, replacing the
        // previous history.
        repository.setHistorySearch(selectedPosition, gson.toJson(nominals));
    }

    public final MutableLiveData<List<ItemUtilityGrandChild>> getRecentNominals() {
        return recentNominals;
    }

    public final LiveData<Boolean> getDenomVisibility() {
        return denomVisibility;
    }

    /**
     * postValue lets this run off the main thread; observers get the value later on the main
     * thread.
     */
    public final void updateDenomVisibility() {
        switch (selectedChild.getType()) {
            // Types 3 and 4 show the denomination area; every other type hides it.
            case 3:
            case 4:
                denomVisibility.postValue(true);
                return;
            default:
                denomVisibility.postValue(false);
                break;
        }
    }
}

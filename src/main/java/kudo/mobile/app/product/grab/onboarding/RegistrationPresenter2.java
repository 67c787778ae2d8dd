/*
 * Loads a registration's document list and shows the driver name, the reasons and the items.
 * Submit stays enabled only while no mandatory item lacks its status flag. The loaded items are
 * kept in documentItems, which checkMandatoryItems reads, so that method needs a successful load
 * first. doCompleteRegistration sends the finishing request, and RegistrationCompleteCallbackImpl
 * handles its outcomes.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.text.TextUtils;

import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.grab.GrabDocumentList;
import kudo.mobile.app.entity.grab.GrabDocumentListItem;
import kudo.mobile.app.entity.grab.GrabDocumentReason;
import kudo.mobile.app.util.CollectionUtil;

public final class RegistrationPresenter2 extends
        ValueHolder<RegistrationContract3.RegistrationView> {

    DocumentRepository repository;

    /**
     * Null until the first successful load, and replaced by each later load.
     */
    List<GrabDocumentListItem> documentItems;

    public RegistrationPresenter2(final RegistrationContract3.RegistrationView view,
            final DocumentRepository repository) {
        setValue(view);
        this.repository = repository;
    }

    /**
     * Loads the registration's document list. Each of the five outcomes clears the loading state
     * before the view shows its result.
     */
    public void submitRegistration(final String registrationId) {
        value.setLoading(true);
        repository.loadDocumentList(registrationId, new DocumentCallbacks.DocumentListCallback() {
            @Override
            public void onLoaded(final GrabDocumentList response) {
                value.showName(response.getGrabDocumentListProfile().getFirstName(),
                        response.getGrabDocumentListProfile().getLastName());
                showDocumentReason(response.getGrabDocumentReason());
                value.setLoading(false);
                value.showDocumentList(response);
                // Stored after the list is shown, so checkMandatoryItems can later find the
                // declarations and any missing items.
                documentItems = response.getGrabDocumentItemList();
                updateSubmitEnabled(documentItems);
            }

            @Override
            public void onNoData() {
                value.setLoading(false);
                value.showMessage(null);
            }

            @Override
            public void onError(final String msg) {
                value.setLoading(false);
                value.showMessage(msg);
            }

            @Override
            public void onUnauthorized() {
                value.setLoading(false);
                value.showNoConnection();
            }

            @Override
            public void onForbidden() {
                value.setLoading(false);
                value.showDeclarations();
            }
        });
    }

    /**
     * Completes the registration. RegistrationCompleteCallbackImpl hands the outcome to the view;
     * the loading state is left as it is.
     */
    public void doCompleteRegistration(final String registrationId) {
        repository.completeRegistration(registrationId, new RegistrationCompleteCallbackImpl(this));
    }

    /**
     * Walks all items. The first mandatory item outside "declarations" whose status flag is unset
     * shows the missing notice and stops the walk. Otherwise the last item in the declarations
     * section, if any, is opened. Example: with a finished mandatory item, a declarations item and
     * an unfinished mandatory item, the missing notice shows; without the unfinished item, the
     * declarations item opens.
     */
    public void checkMandatoryItems() {
        int declarationIndex = -1;
        for (int i = 0; i < documentItems.size(); ++i) {
            if (TextUtils.equals(documentItems.get(i).getSection(), "declarations")) {
                declarationIndex = i;
            }
            else {
                if (documentItems.get(i).isMandatory() && !documentItems.get(i).isStatus()) {
                    value.showMandatoryMissing();
                    return;
                }
            }
        }

        if (declarationIndex >= 0) {
            value.showDocumentItem(documentItems.get(declarationIndex));
        }
    }

    private void showDocumentReason(final GrabDocumentReason reason) {
        // Example: reasons ["a", "b"] build "- a\n- b\n", and dropping the last character leaves
        // "- a\n- b". The list is non-empty in this branch, so there is always a trailing newline
        // to drop.
        if (CollectionUtil.isNullOrEmpty(reason.getReasonList())) {
            value.showReason(null, null);
        }
        else {
            final String title = reason.getReasonTitle();

            String builder = "";
            for (String s : reason.getReasonList()) {
                builder += "- " + s + "\n";
            }

            builder = builder.substring(0, builder.length() - 1);
            value.showReason(title, builder);
        }
    }

    /**
     * Unlike checkMandatoryItems, this method also counts declarations items. Any mandatory item
     * without its status flag disables submit, and an empty list enables it.
     */
    private void updateSubmitEnabled(List<GrabDocumentListItem> list) {
        for (GrabDocumentListItem item : list) {
            if (item.isMandatory() && !item.isStatus()) {
                value.setSubmitEnabled(false);
                return;
            }
        }
        value.setSubmitEnabled(true);
    }
}

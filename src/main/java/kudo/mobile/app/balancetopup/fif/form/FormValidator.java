/*
 * Collects form views and checks the ones registered for validation, showing an error on each
 * checked field that lacks focus and reporting whether those fields have unsaved changes.
 * setRootView must be called before validateRoot, and the root must be a KudoInputLayout.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.ChangeTracker;

public final class FormValidator {
    private List<View> views = new ArrayList<>();
    private List<View> validatableViews = new ArrayList<>();
    private View rootView;

    public final void addViews(List<View> toBeAdded) {
        views.addAll(toBeAdded);
    }

    public final void addValidatableViews(List<View> validations) {
        validatableViews.addAll(validations);
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final View getView(int index) {
        return views.get(index);
    }

    public final boolean validateRoot() {
        ((KudoInputLayout) rootView).setErrorShown(!rootView.hasFocus());
        return ((KudoInputLayout) rootView).hasUnsavedChanges();
    }

    /**
     * Walks the list in insertion order and returns false at the first ChangeTracker without
     * unsaved changes, so fields after it keep their old error state. Views that are not trackers
     * are skipped, and an empty list yields true.
     */
    public final boolean validateAll() {
        for (int i = 0; i < validatableViews.size(); i++) {
            View currentView = validatableViews.get(i);
            if (currentView instanceof ChangeTracker) {
                ((KudoInputLayout) currentView).setErrorShown(!currentView.hasFocus());
                if (!((ChangeTracker) validatableViews.get(i)).hasUnsavedChanges()) {
                    return false;
                }
            }
        }
        return true;
    }
}

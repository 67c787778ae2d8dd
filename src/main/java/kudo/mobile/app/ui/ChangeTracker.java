/*
 * Contract for objects that can report whether they hold unsaved changes.
 */
package kudo.mobile.app.ui;

public interface ChangeTracker {
    boolean hasUnsavedChanges();
}

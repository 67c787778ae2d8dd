/*
 * Callback pair for a confirm action and a dismiss action.
 */
package kudo.mobile.sdk.grovo.dialog;

public interface ClickListener {

    void onConfirm();

    void onDismiss();
}

/*
 * Callback that receives a selected item together with its list position.
 */
package kudo.mobile.app.ui.listener;

public interface OnItemSelectedListener {
    void onItemSelected(Object item, int position);
}

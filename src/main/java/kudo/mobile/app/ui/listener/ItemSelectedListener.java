/*
 * Callback that receives the selected item's data as an untyped object.
 */
package kudo.mobile.app.ui.listener;

public interface ItemSelectedListener
{
    void onItemSelected(Object data);
}

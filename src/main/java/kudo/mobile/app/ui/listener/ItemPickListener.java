/*
 * Callback that receives the text of the item the user picked.
 */
package kudo.mobile.app.ui.listener;

public interface ItemPickListener
{
    void onItemPicked(String text);
}

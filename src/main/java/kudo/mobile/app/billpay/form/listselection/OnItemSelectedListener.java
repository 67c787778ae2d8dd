/*
 * Callback the list adapter invokes with the item whose row was tapped.
 */
package kudo.mobile.app.billpay.form.listselection;

import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;

public interface OnItemSelectedListener {

    void onItemSelected(ItemUtilityGrandChild item);
}

/*
 * Callback the search adapter invokes with the item whose name text was tapped.
 */
package kudo.mobile.app.billpay.form.searchselection;

import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;

public interface OnItemSelectedListener {

    void onItemSelected(ItemUtilityGrandChild item);
}

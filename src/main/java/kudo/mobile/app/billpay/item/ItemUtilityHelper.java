/*
 * Returns the items of the first list whose id equals that of some item in the second, in
 * first-list order; each match adds one copy, so repeated ids repeat items.
 */
package kudo.mobile.app.billpay.item;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;

public final class ItemUtilityHelper {

  public static List<ItemUtilityGrandChild> intersectById(List<ItemUtilityGrandChild> l1,
      List<ItemUtilityGrandChild> l2) {
    l1.getClass();
    l2.getClass();

    List<ItemUtilityGrandChild> list = new ArrayList<>();
    for (ItemUtilityGrandChild g1 : l1) {
      for (ItemUtilityGrandChild g2 : l2) {
        if (g1.getId() == g2.getId()) {
          list.add(g1);
        }
      }
    }
    return list;
  }
}

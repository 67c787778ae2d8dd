/*
 * Storage contract for utility product data: it reads and saves child and grandchild product
 * records keyed by utility id, with a lookup by subscriber id, and reads region search histories
 * in both a current and an old form.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import java.util.List;

import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistoryOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

public interface UtilityHistoryDao {

  List<PdamRegionSearchHistory> getSearchHistories();

  List<ProductsUtilityGrandChildOld> getGrandChildren(int utilityId);

  List<ProductsUtilityGrandChildOld> getGrandChildrenByCode(int utilityId, String subscriberId);

  ProductsUtilityChild getChild(Integer utilityId);

  void saveChild(ProductsUtilityChild utilityChild, Integer id, boolean isSort);

  void saveGrandChild(ProductsUtilityGrandChild child);

  void saveGrandChildOld(ProductsUtilityGrandChildOld grandChild);

  List<PdamRegionSearchHistoryOld> getOldSearchHistories();

  /**
   * Returns a raw List, so callers get no element type from the compiler.
   */
  List getChildrenOf(Integer parentId);
}

/*
 * Persists utility products and PDAM region search history through the KudoDatabaseHelper and its
 * ORMLite DAOs. saveChild writes a child product, its type detail and its grandchild items,
 * linking each to the child's id, and getChild reads those three tables back into one object. The
 * search-history savers wrap a grandchild in a new history row stamped with the current date and
 * time, while the other reads delegate to helper queries.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistoryOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetail;
import kudo.mobile.app.util.DateUtil;

public final class UtilityProductStorage implements UtilityHistoryDao {

  private final KudoDatabaseHelper databaseHelper;

  public UtilityProductStorage(final Context context) {
    databaseHelper = KudoDatabaseHelper.getInstance(context);
  }

  @Override
  public final List<PdamRegionSearchHistory> getSearchHistories() {
    return databaseHelper.getPdamRegionSearchHistories();
  }

  @Override
  public final List<PdamRegionSearchHistoryOld> getOldSearchHistories() {
    return databaseHelper.getPdamRegionSearchHistoriesOld();
  }

  @Override
  public final List<ProductsUtilityGrandChildOld> getGrandChildren(final int billerId) {
    // Reads from the old grandchild table through the helper, with billerId passed on unchanged.
    return databaseHelper.getGrandChildrenOld(billerId);
  }

  @Override
  public final List<ProductsUtilityGrandChildOld> getGrandChildrenByCode(final int billerId,
                                                                         final String code) {
    return databaseHelper.searchGrandChildrenOld(billerId, code);
  }

  @Override
  public final ProductsUtilityChild getChild(final Integer idChild) {
    final RuntimeExceptionDao<ProductsUtilityChild, ?> dao =
        databaseHelper.getRuntimeExceptionDao(ProductsUtilityChild.class);
    // The child is looked up by its id column; with no match the method returns null without
    // querying the other tables, and with several matches only the first is used.
    final List<ProductsUtilityChild> children = dao.queryForEq("id", idChild);
    if (!children.isEmpty()) {
      final ProductsUtilityChild parent = children.get(0);

      final RuntimeExceptionDao<ProductsUtilityGrandChild, ?> grandChildDao =
          databaseHelper.getRuntimeExceptionDao(ProductsUtilityGrandChild.class);
      final List<ProductsUtilityGrandChild> grandChildren = new ArrayList<>();
      // Grandchildren are found by id_parent equal to the child's id, the link saveChild writes,
      // and copied into a new list before being set on the child.
      grandChildren.addAll(grandChildDao.queryForEq("id_parent", parent.getId()));
      parent.setItems(grandChildren);

      final RuntimeExceptionDao<ProductsUtilityTypeDetail, ?> typeDao =
          databaseHelper.getRuntimeExceptionDao(ProductsUtilityTypeDetail.class);
      final List<ProductsUtilityTypeDetail> types = new ArrayList<>();
      types.addAll(typeDao.queryForEq("id_parent", parent.getId()));
      // Only one type detail is kept: the first matching row is taken, and with no row the type
      // detail is set to null.
      parent.setTypeDetail(!types.isEmpty() ? types.get(0) : null);

      return parent;
    } else {
      return null;
    }
  }

  @Override
  public final List getChildrenOf(final Integer pdamId) {
    final RuntimeExceptionDao<VoucherList, ?> runtimeExceptionDao =
        databaseHelper.getRuntimeExceptionDao(VoucherList.class);
    // Returns the VoucherList rows whose item_group equals the given id, as a raw List.
    return runtimeExceptionDao.queryForEq("item_group", pdamId);
  }

  @Override
  public final void saveChild(final ProductsUtilityChild products,
                              final Integer child,
                              final boolean isNoProvider) {

    // The given id replaces whatever id the product carried, so createOrUpdate updates the row
    // with that id if present and inserts it otherwise.
    products.setId(child);
    // The save time is stamped in milliseconds on every write.
    products.setCurrentTimeMillis(System.currentTimeMillis());
    databaseHelper.getRuntimeExceptionDao(ProductsUtilityChild.class).createOrUpdate(products);

    // The product must carry a type detail; it gets the child's id as its parent id so that
    // getChild can find it by id_parent, and without one this step fails after the child row is
    // already written.
    final ProductsUtilityTypeDetail type = products.getTypeDetail();
    type.setParentId(products.getId());
    databaseHelper.getRuntimeExceptionDao(ProductsUtilityTypeDetail.class).createOrUpdate(type);

    // sortOrder numbers the grandchildren in list order: with three items their sort ids are 0, 1
    // and 2, and sortOrder ends at 3.
    int sortOrder = 0;
    // With a null item list only the child and its type detail are saved, and no old grandchildren
    // are deleted even when isNoProvider is true.
    if (products.getItems() != null) {
      for (final ProductsUtilityGrandChild grandChild : products.getItems()) {
        grandChild.setParentId(products.getId());
        grandChild.setSortId(sortOrder);
        sortOrder++;
        // The parent's old items are cleared once, before its first new item is saved.
        if (isNoProvider && sortOrder == 1) {
          // sortOrder was raised just before the test, so the value 1 picks out the first item; an
          // empty item list therefore never deletes old rows.
          final int parentId = grandChild.getParentId();
          // A failed delete is thrown, so the new items are never written alongside old ones.
          try {
            final RuntimeExceptionDao<ProductsUtilityGrandChild, ?> dao =
                databaseHelper.getRuntimeExceptionDao(ProductsUtilityGrandChild.class);
            final DeleteBuilder<ProductsUtilityGrandChild, ?> deleteBuilder =
                dao.deleteBuilder();
            deleteBuilder.where().eq("id_parent", parentId);
            deleteBuilder.delete();
          } catch (final SQLException e) {
            // The checked SQLException is rethrown unchecked, and the child and type detail
            // written earlier stay stored.
            throw new RuntimeException(e);
          }
        }

        // Each grandchild is created or updated by its own key, so a repeated save replaces the
        // matching rows.
        databaseHelper.getRuntimeExceptionDao(ProductsUtilityGrandChild.class)
            .createOrUpdate(grandChild);
      }
    }
  }

  @Override
  public final void saveGrandChild(final ProductsUtilityGrandChild dbGrandChild) {
    // Stores not the grandchild itself but a new PdamRegionSearchHistory built from it and the
    // current time.
    final RuntimeExceptionDao<PdamRegionSearchHistory, ?> dao =
        databaseHelper.getRuntimeExceptionDao(PdamRegionSearchHistory.class);
    // The current time is formatted with DateUtil's full date-and-time pattern.
    final String date = DateUtil.formatDate(new Date(), DateUtil.fullDateAndTimePattern);
    dao.createOrUpdate(new PdamRegionSearchHistory(dbGrandChild, date));
  }

  @Override
  public final void saveGrandChildOld(final ProductsUtilityGrandChildOld childOld) {
    // Works like saveGrandChild, but writes to the old history table and takes the old grandchild
    // type.
    final RuntimeExceptionDao<PdamRegionSearchHistoryOld, ?> dao =
        databaseHelper.getRuntimeExceptionDao(PdamRegionSearchHistoryOld.class);
    final String date = DateUtil.formatDate(new Date(), DateUtil.fullDateAndTimePattern);
    dao.createOrUpdate(new PdamRegionSearchHistoryOld(childOld, date));
  }
}

/*
 * Stores and reads GlobalCategoryTier1 rows through the database helper. When new categories
 * arrive it replaces the vendor's rows, and on load it returns rows to the callback synchronously.
 */
package kudo.mobile.app.product.online;

import android.text.TextUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

public final class LocalCategoryStore implements CategoryLoader {
    private static LocalCategoryStore instance;
    private final KudoDatabaseHelper database;

    private LocalCategoryStore(KudoDatabaseHelper database) {
        this.database = database;
    }

    /**
     * The first call's database is kept, and later arguments are ignored.
     */
    public static LocalCategoryStore getInstance(KudoDatabaseHelper database) {
        if (instance == null) {
            instance = new LocalCategoryStore(database);
        }
        return instance;
    }

    @Override
    public final void onCategoriesLoaded(List<GlobalCategoryTier1> categories, int vendorId,
            String type) {
        try {
            KudoDatabaseHelper helper = database;
            DeleteBuilder deleteBuilder =
                    helper.getRuntimeExceptionDao(GlobalCategoryTier1.class).deleteBuilder();
            // Example: vendorId 5 with an empty type deletes every row for vendor 5, while a
            // non-empty type removes only the rows matching both vendor and type.
            Where where = deleteBuilder.where();
            where.eq("vendor_id", vendorId);
            if (!TextUtils.isEmpty(type)) {
                where.and().eq("type", type);
            }
            // Old rows are deleted first, so the inserts below replace them rather than add to
            // them. A SQLException from the delete is caught and ignored, and the inserts are then
            // skipped.
            deleteBuilder.delete();
            for (GlobalCategoryTier1 category : categories) {
                helper.getRuntimeExceptionDao(GlobalCategoryTier1.class).create(category);
            }
        } catch (SQLException ignored) {
        }
    }

    @Override
    public final void loadCategories(int vendorId, String type, Callback callback) {
        List<GlobalCategoryTier1> globalCategories = database.getGlobalCategories(vendorId, type);
        // The callback runs on the caller's thread before this method returns.
        callback.onSuccess(globalCategories);
    }
}

/*
 * Exposes one shared CategoryDataSource that hands every loadCategories request to a
 * RemoteCategoryDataSource, so the callback gets whatever outcome the remote source reports.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;

public final class CachedCategoryDataSource implements CategoryDataSource {
    private static CachedCategoryDataSource instance;
    private RemoteCategoryDataSource dataSource;

    private CachedCategoryDataSource(RemoteCategoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The first call creates the instance and fixes its data source. Later calls return that same
     * object and ignore their argument.
     */
    public static synchronized CachedCategoryDataSource getInstance(
            RemoteCategoryDataSource dataSource) {
        if (instance == null) {
            instance = new CachedCategoryDataSource(dataSource);
        }
        return instance;
    }

    @Override
    public final void loadCategories(CategoryCallback<List<CategoryGroup>> callback) {
        dataSource.loadCategories(callback);
    }
}

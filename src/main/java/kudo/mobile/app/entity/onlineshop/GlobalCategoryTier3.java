/*
 * Third tier of the category tree, carrying the inherited fields plus fourth-tier children from
 * the "child" JSON array. It has no icon of its own, so getIconUrl always returns null.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalCategoryTier3 extends Category {

    @SerializedName("child")
    private List<GlobalCategoryTier4> mSubCategories;

    public GlobalCategoryTier3(final int id, final String name) {
        mCategoryId = id;
        mName = name;
    }

    @Override
    public List<? extends Category> getSubCategories() {
        return mSubCategories;
    }

    @Override
    public String getIconUrl() {
        return null;
    }
}

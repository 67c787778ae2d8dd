/*
 * Pairs the category screen's view and presenter: the presenter decides what to show and calls
 * back the three view methods.
 */
package kudo.mobile.app.product.online.allmerchant;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel1;

interface AllMerchantContract {

    interface View2 {

        void showCategories(List<CategoryLevel1> merchants);

        void showHelpButton();

        void hideHelpButton();
    }

    interface Presenter {

        void updateHelpButton();

        void showCategories(List<CategoryLevel1> merchants);
    }
}

package kudo.mobile.app.product.online;

import android.support.v4.app.Fragment;
import android.view.MenuItem;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;

/**
 * The favourite products screen. It hosts FavoriteItemsFragment, which loads and lists the
 * favourites; itemReferenceId (the "itemReferenceId" extra) is the item the user came from.
 */
public class FavouriteActivity extends KudoActivity {

    private static final String FAVORITE_FRAGMENT_TAG = "favorite_items";

    String itemReferenceId;

    /**
     * Runs after every setContentView (see FavouriteActivity_.onViewChanged). The list fragment is
     * added once; a fragment restored by the fragment manager is kept.
     */
    void initViews() {
        showActionBarTitle(getString(R.string.favorite), false, true);
        Fragment current = getSupportFragmentManager().findFragmentByTag(FAVORITE_FRAGMENT_TAG);
        if (current == null) {
            Fragment fragment = FavoriteItemsFragment.builder()
                    .favoriteItemReferenceId(itemReferenceId)
                    .build();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.favourite_fl_container, fragment, FAVORITE_FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

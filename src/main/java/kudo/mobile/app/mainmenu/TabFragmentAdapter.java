/*
 * Supplies four fixed viewpager pages in the order kiosk, grosir, notification and wallet. The
 * factory creates them once in the constructor, and the wallet fragment is built with false. The
 * same instances are kept in an ordered map by menu target, used to look up titles, and in a list,
 * used for position access. The page count is therefore always four. reset() together with
 * getItemPosition keeps the shop page and asks the pager to rebuild the rest.
 */
package kudo.mobile.app.mainmenu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.menu.MenuTarget;
import kudo.mobile.app.mainmenu.shop.ShopFragment;

/**
 * Adapter yang digunakan oleh viewpager.
 *
 */
public final class TabFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Both collections are filled only by addFragment, so list index and map insertion order stay
     * aligned.
     */
    private Map<MenuTarget, Fragment> fragmentsByKey = new LinkedHashMap<>();
    private List<Fragment> fragments = new ArrayList<>();

    private StringResolver stringProvider;

    public TabFragmentAdapter(
        FragmentManager fragmentManager,
        MainMenuView fragmentFactory,
        StringResolver stringResolver
    ) {
        super(fragmentManager);
        stringProvider = stringResolver;
        addFragment(MenuTarget.KIOSK, fragmentFactory.getShopFragment());
        addFragment(MenuTarget.GROSIR, fragmentFactory.getHomeFragment());
        addFragment(MenuTarget.NOTIFICATION, fragmentFactory.getNewsfeedFragment());
        // Page positions follow these calls: kiosk at 0, grosir at 1, notification at 2 and wallet
        // at 3.
        addFragment(MenuTarget.WALLET, fragmentFactory.getWalletFragment(false));
    }

    private void addFragment(MenuTarget target, Fragment fragment) {
        fragmentsByKey.put(target, fragment);
        fragments.add(fragment);
    }

    /**
     * Asks the pager to rebuild its pages. getItemPosition keeps the shop fragment and recreates
     * the others.
     */
    public void reset() {
        notifyDataSetChanged();
    }

    // Position of a page object: the shop fragment stays at 0, other pages are recreated.
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof ShopFragment) {
            return 0;
        }
        return -2;
    }

    // Page count.
    @Override
    public int getCount() {
        return fragments.size();
    }

    // Page title for the given position.
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";

        Fragment currentFragment = fragments.get(position);

        // Every entry is scanned and the last one whose fragment equals the page wins, so a
        // fragment added under two targets gets the later title. Example: position 2 is the
        // newsfeed fragment, which matches NOTIFICATION, so the title comes from NOTIFICATION's
        // getTitleRes.
        for (Map.Entry<MenuTarget, Fragment> menuTargetFragmentEntry : fragmentsByKey
            .entrySet()) {
            if (currentFragment.equals(fragmentsByKey.get(menuTargetFragmentEntry.getKey()))) {
                title = stringProvider.getString2(
                    menuTargetFragmentEntry.getKey().getTitleRes());
            }
        }

        return title;
    }

    // Fragment for the given position.
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

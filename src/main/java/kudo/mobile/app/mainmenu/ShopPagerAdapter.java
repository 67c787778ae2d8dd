/*
 * Supplies the shop pager's pages, with a count set from outside. With type 4 there are four
 * pages: kiosk, grosir (home fragment), notification (newsfeed) and wallet. Any other count drops
 * grosir, so position 1 is notification and position 2 is wallet. Titles come from the string
 * resolver, and fragments come from the factory each time getItem is called. The wallet fragment
 * is built with walletFlag. setType changes the layout for later lookups.
 */
package kudo.mobile.app.mainmenu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.shop.ShopFragment;

public final class ShopPagerAdapter extends FragmentStatePagerAdapter {


    private boolean walletFlag;
    private StringResolver stringProvider;
    private MainMenuView fragmentFactory;
    /**
     * Holds the page count and also chooses the layout: only the value 4 includes the grosir page.
     */
    private int type;

    public ShopPagerAdapter(FragmentManager fragmentManager, boolean flag, MainMenuView factory,
        StringResolver stringResolver, int frgmntSize) {
        super(fragmentManager);
        walletFlag = flag;
        stringProvider = stringResolver;
        fragmentFactory = factory;
        type = frgmntSize;
    }

    // Position of a page object: the shop fragment stays at 0, other pages are recreated.
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof ShopFragment) {
            return 0;
        }
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page except the shop
        // fragment is removed and built again through getItem.
        return -2;
    }

    // Page count.
    @Override
    public int getCount() {
        return type;
    }

    // Page title for the given position.
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = stringProvider.getString2(MainMenuResources.Strings.TAB_KIOSK);
                break;
            case 1:
                // Example with type 3: position 1 is titled TAB_NOTIFICATION and position 2
                // TAB_WALLET, while position 3 keeps the empty title. Positions not listed in the
                // switch also give the empty string.
                if (type == 4) {
                    title = stringProvider.getString2(MainMenuResources.Strings.TAB_GROSIR);
                } else {
                    title = stringProvider.getString2(MainMenuResources.Strings.TAB_NOTIFICATION);
                }
                break;
            case 2:
                if (type == 4) {
                    title = stringProvider.getString2(MainMenuResources.Strings.TAB_NOTIFICATION);
                } else {
                    title = stringProvider.getString2(MainMenuResources.Strings.TAB_WALLET);
                }
                break;
            case 3:
                if (type == 4) {
                    title = stringProvider.getString2(MainMenuResources.Strings.TAB_WALLET);
                }
                break;
        }

        return title;
    }

    // Fragment for the given position.
    @Override
    public Fragment getItem(int position) {
        // The fragment stays null for positions that no case covers, such as position 3 when type
        // is not 4.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = fragmentFactory.getShopFragment();
                break;
            case 1:
                if (type == 4) {
                    fragment = fragmentFactory.getHomeFragment();
                } else {
                    fragment = fragmentFactory.getNewsfeedFragment();
                }
                break;
            case 2:
                if (type == 4) {
                    fragment = fragmentFactory.getNewsfeedFragment();
                } else {
                    fragment = fragmentFactory.getWalletFragment(walletFlag);
                }
                break;
            case 3:
                if (type == 4) {
                    fragment = fragmentFactory.getWalletFragment(walletFlag);
                }
                break;
        }

        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }
}

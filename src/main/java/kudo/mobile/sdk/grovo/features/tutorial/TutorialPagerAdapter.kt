/*
 * Feeds the tutorial ViewPager one TutorialFragment per TutorialItem, building each page through
 * getInstance. FragmentStatePagerAdapter may destroy off-screen pages and rebuild them from saved
 * state.
 */
package kudo.mobile.sdk.grovo.features.tutorial

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import kudo.mobile.sdk.grovo.entity.TutorialItem

internal class TutorialPagerAdapter(fm: FragmentManager, private val tutorialItemList: List<TutorialItem>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // position must be below tutorialItemList.size, the count that getCount() reports.
        val tutorialItem = tutorialItemList[position]
        return TutorialFragment.getInstance(tutorialItem)
    }

    /**
     * An empty list yields zero pages, so getItem is never asked for a position.
     */
    override fun getCount(): Int {
        return tutorialItemList.size
    }
}

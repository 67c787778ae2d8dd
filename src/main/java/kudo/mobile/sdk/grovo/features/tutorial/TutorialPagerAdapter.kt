package kudo.mobile.sdk.grovo.features.tutorial

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.j
import kudo.mobile.sdk.grovo.entity.TutorialItem

internal class TutorialPagerAdapter(fm: FragmentManager, private val tutorialItemList: List<TutorialItem>) : j(fm) {

    override fun a(position: Int): Fragment {
        // position must be below tutorialItemList.size, the count that c() reports.
        val tutorialItem = tutorialItemList[position]
        return TutorialFragment.getInstance(tutorialItem)
    }

    override fun c(): Int {
        return tutorialItemList.size
    }
}

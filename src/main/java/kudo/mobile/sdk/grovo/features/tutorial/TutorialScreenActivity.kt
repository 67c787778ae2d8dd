/*
 * Runs a three-page tutorial pager whose primary and secondary buttons move forward and back, then
 * opens the main page through the injected ScreenNavigator with the received order id. Extras
 * supply "foId" and an "auth_token" that is passed to GrovoSdk.setToken. initViews builds the
 * pages, binds this activity to the layout so button clicks reach onConfirm and onDismiss, and
 * registers for page changes to update the buttons. When GrovoSdk.shouldPromptRating() is false,
 * the pager is skipped and the main page opens at once.
 */
package kudo.mobile.sdk.grovo.features.tutorial

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import javax.inject.Inject
import kudo.mobile.sdk.grovo.GrovoSdk
import kudo.mobile.sdk.grovo.R
import kudo.mobile.sdk.grovo.ScreenNavigator
import kudo.mobile.sdk.grovo.base.ExtrasReceiver
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity
import kudo.mobile.sdk.grovo.base.view.BaseViewModel
import kudo.mobile.sdk.grovo.binding.PagerButtonsBinding
import kudo.mobile.sdk.grovo.dialog.ClickListener
import kudo.mobile.sdk.grovo.entity.TutorialItem

internal class TutorialScreenActivity : KudoBaseGrovoActivity<PagerButtonsBinding, BaseViewModel>(), ViewPager.OnPageChangeListener, ClickListener, ExtrasReceiver

{

    @Inject
    lateinit var mRouter: ScreenNavigator

    override fun getLayoutId(): Int = R.layout.activity_tutorial

    override fun getBindingVariable(): Int = -1

    private val tutorialItems = ArrayList<TutorialItem>()
    // Bundle.getLong returns 0 for a missing "foId", and this field also stays 0 until
    // onExtrasReceived runs.
    private var orderId: Long = 0

    override fun initViews() {

        tutorialItems.add(TutorialItem(R.drawable.img_tut_commission,
                getString(R.string.tut_commission_title),
                getString(R.string.tut_commission_body)))

        tutorialItems.add(TutorialItem(R.drawable.img_tut_benefit,
                getString(R.string.tut_benefit_title),
                getString(R.string.tut_benefit_body)))

        tutorialItems.add(TutorialItem(R.drawable.img_tut_payment,
                getString(R.string.tut_payment_title),
                getString(R.string.tut_payment_body)))

        dataBinding.setViewModel(this)

        dataBinding.viewPager.setAdapter(TutorialPagerAdapter(supportFragmentManager, tutorialItems))

        dataBinding.indicator.setViewPager(dataBinding.viewPager)

        // The first page starts with the back button hidden, the same state onPageSelected sets
        // for position 0.
        dataBinding.secondaryButton.visibility = View.INVISIBLE

        dataBinding.viewPager.addOnPageChangeListener(this)

        // The else branch passes orderId, which is still 0 unless onExtrasReceived has already
        // run.
        if (GrovoSdk.shouldPromptRating()) {
            GrovoSdk.recordPrompt()
        } else {
            mRouter.openMainPage(this, orderId)
            finish()
        }
    }

    override fun initData() {}

    override fun onExtrasReceived(extras: Bundle) {
        orderId = extras.getLong("foId")
        GrovoSdk.setToken(extras.getString("auth_token"))
    }

    // The secondary button is hidden on page 0, so this is normally reached from a later page and
    // steps back one.
    override fun onDismiss() {
        dataBinding.viewPager.setCurrentItem(dataBinding.viewPager.getCurrentItem() - 1)
    }

    override fun onConfirm() {

        // With three items, pages 0 and 1 advance. On page 2 the main page opens and this activity
        // finishes.
        if (dataBinding.viewPager.getCurrentItem() < tutorialItems.size - 1) {
            dataBinding.viewPager.setCurrentItem(dataBinding.viewPager.getCurrentItem() + 1)
        } else {
            mRouter.openMainPage(this, orderId)
            finish()
        }

    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        // The first matching branch wins. For example, moving from page 2 back to page 1 takes the
        // else branch, which restores the "next" label and shows the back button.
        when {
            (position == 0) -> {
                dataBinding.secondaryButton.visibility = View.INVISIBLE
            }
            (position == tutorialItems.size - 1) -> {
                dataBinding.primaryButton.text = getString(R.string.tut_finish)
            }
            else -> {
                dataBinding.secondaryButton.visibility = View.VISIBLE
                dataBinding.primaryButton.text = getString(R.string.tut_next)
            }
        }
    }

}

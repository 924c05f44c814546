/*
 * Hosts the main screen: five tab fragments in a pager, switched by a bottom navigation bar, with
 * an injected presenter that starts and stops the game socket. onCreate injects dependencies,
 * builds the pager and then the bar, and attaches the presenter last. Tab selection, back presses
 * and base URL changes go to the pager's current fragment, which is looked up through the adapter
 * or the FragmentPagerAdapter tag.
 */
package com.melvonix.android.iqtrivia.ui.main

import android.os.Bundle
import android.support.v4.content.ContextCompat

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.VipLiveApp
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.TabFragmentView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

import kotlinx.android.synthetic.main.activity_main.*

import javax.inject.Inject

class MainActivity : BaseMvpActivity(), MainContracts.View, AHBottomNavigation.OnTabSelectedListener {

    @Inject
    lateinit var mPresenter: MainContracts.Presenter<MainContracts.View>

    private lateinit var titles: Array<String>
    private lateinit var adapter: MainViewPagerAdapter

    override fun getPresenter(): BasePresenter<*> = mPresenter

    /**
     * Launch extras are ignored by this screen.
     */
    override fun handleExtras(extras: Bundle) {

    }

    /**
     * Item order must match the pager's title order and the adapter's positions, because a tab
     * index is used directly as the page index.
     */
    private fun addBottomNavigationItems() {
        val homeItem = AHBottomNavigationItem(R.string.title_home, R.drawable.ic_tab_home, android.R.color.white)
        val videoItem = AHBottomNavigationItem(R.string.title_video, R.drawable.ic_tab_vidoes, android.R.color.white)
        val cartItem = AHBottomNavigationItem(R.string.title_cart, R.drawable.ic_tab_cart, android.R.color.white)
        val tutorialItem = AHBottomNavigationItem(R.string.title_tutorial, R.drawable.ic_tab_tutorial, android.R.color.white)
        val profileItem = AHBottomNavigationItem(R.string.title_profile, R.drawable.ic_tab_profile, android.R.color.white)

        bottomNavigation.addItem(homeItem)
        bottomNavigation.addItem(videoItem)
        bottomNavigation.addItem(cartItem)
        bottomNavigation.addItem(tutorialItem)
        bottomNavigation.addItem(profileItem)
    }

    private fun setupBottomNavBar() {
        bottomNavigation.setOnTabSelectedListener(this)
        addBottomNavigationItems()
        bottomNavigation.isTranslucentNavigationEnabled = true
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        bottomNavigation.accentColor = ContextCompat.getColor(this, R.color.colorPrimary)
        bottomNavigation.inactiveColor = ContextCompat.getColor(this, R.color.colorBlueGray)
        bottomNavigation.setTitleTextSize(resources.getDimension(R.dimen.common_ui_padding_12),
                resources.getDimension(R.dimen.common_ui_padding_12))
        bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNavigation.currentItem = 0
    }

    private fun setupLayout() {
        // The pager must exist before the bar: setupBottomNavBar registers onTabSelected and then
        // sets currentItem, and onTabSelected reads the lateinit adapter and pager.
        setupPager()
        setupBottomNavBar()
    }

    private fun setupPager() {
        titles = arrayOf(
                getString(R.string.title_home),
                getString(R.string.title_video),
                getString(R.string.title_cart),
                getString(R.string.title_tutorial),
                getString(R.string.title_profile)
        )
        adapter = MainViewPagerAdapter(supportFragmentManager, titles)
        pager.adapter = adapter
        // A limit equal to the page count (5) keeps every tab fragment alive, so each stays in the
        // adapter's registered fragments and keeps its state across tab switches.
        pager.offscreenPageLimit = titles.size
        pager.setPagingEnabled(false)
    }

    override fun onBackPressed() {
        // Tag under which FragmentPagerAdapter registers the pager's current page
        val fragment = supportFragmentManager
                .findFragmentByTag("android:switcher:" + pager.id + ":" + pager.currentItem)
        // Back closes the activity only when the current page has a view and its child back stack
        // had nothing to pop; if the page fragment or its view is missing, the press is ignored.
        if (fragment != null && fragment.view != null
                && !fragment.childFragmentManager.popBackStackImmediate()) {
            finish()
        }
    }

    override fun onBaseUrlChanged() {
        // Only the current page is notified; a page that does not resolve to a TabFragmentView is
        // skipped.
        val view = adapter.getRegisteredFragment(pager.currentItem) as? TabFragmentView
        view?.onBaseUrlChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mPresenter is already set if the base class
        // reads getPresenter while it is being created.
        activityComponent?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupLayout()
        mPresenter.onAttachView(this)
    }

    override fun onStart() {
        super.onStart()
        mPresenter.onStart()
    }

    override fun startGameSocket() {
        (application as VipLiveApp).component.gameRepository.startGameSocket()
    }

    override fun stopGamesChannel() {
        (application as VipLiveApp).component.gameRepository.stopGamesChannel()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // Re-tapping the active tab (wasSelected true) skips onFragmentSelected, but the pager
        // still switches without animation; returning true lets the bar mark the tab as selected.
        if(!wasSelected) {
            val view = adapter.getRegisteredFragment(position) as? TabFragmentView
            view?.onFragmentSelected()
        }
        pager.setCurrentItem(position, false)
        return true
    }
}

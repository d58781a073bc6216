/*
 * Hosts a three-page ViewPager with tabs under a collapsing app bar, and passes "scroll to top"
 * requests to whichever page is showing. onViewCreated builds the PagerAdapter and links the
 * TabLayout to the pager. Reselecting the current tab, or an outside call to scrollToTop, looks up
 * the live page fragment in the adapter's registry, asks it to scroll, then expands the app bar.
 * The adapter fills and empties that registry as the pager creates and destroys pages. Each lookup
 * casts the page to ScrollingTopFragment, so a page that does not implement it throws
 * ClassCastException.
 */
package com.elnonex.presentation.media

import android.content.Context
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ScrollingTopFragment
import com.elnonex.presentation.media.analytics.AnalyticsFragment
import com.elnonex.presentation.media.recentnews.RecentNewsFragment
import com.elnonex.presentation.media.recommendednews.RecommendedNewsFragment
import java.security.InvalidParameterException

/**
 * The fragment's view, which must exist: support Fragment 28 has no requireView().
 */
private fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

class MediaFragment : MvpAppCompatFragment(), ScrollingTopFragment {

    // Set in initViewPager during onViewCreated, so calling scrollToTop before the view is built
    // throws.
    private lateinit var pagerAdapter: PagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_media_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the listener is added, so pagerAdapter is assigned before any reselect can
        // read it.
        initViewPager()
        requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.menu_media)
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                with(pagerAdapter) {
                    // setupWithViewPager keeps the tab index equal to the pager position, so
                    // reselecting tab 1 scrolls the RecentNewsFragment.
                    val scrollableFragment =
                        getRegisteredFragment(this@MediaFragment.requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) as ScrollingTopFragment
                    scrollableFragment.scrollToTop()
                    this@MediaFragment.requireView().findViewById<AppBarLayout>(R.id.appBar).setExpanded(true, true)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    // Uses the pager's currentItem rather than the tab, with the same result. Throws if called
    // before the view exists.
    override fun scrollToTop() {
        val fragment =
            pagerAdapter.getRegisteredFragment(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        (fragment as ScrollingTopFragment).scrollToTop()
        requireView().findViewById<AppBarLayout>(R.id.appBar).setExpanded(true, true)
    }

    private fun initViewPager() {
        // childFragmentManager makes the pages children of this fragment. context!! throws if the
        // fragment is detached.
        pagerAdapter = PagerAdapter(context!!, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // The tab titles come from the adapter's getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    companion object {
        const val TAG = "media_fragment"

        fun newInstance() = MediaFragment()
    }

    class PagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        /**
         * Maps each position to its live fragment. FragmentPagerAdapter can hand back a restored
         * fragment from instantiateItem without calling getItem, so getItem's result is not always
         * the one on screen.
         */
        var registeredFragments = SparseArray<Fragment>()

        /**
         * Must match the three branches of getItem and getPageTitle.
         */
        override fun getCount(): Int = 3

        override fun getItem(pos: Int): Fragment = when (pos) {
            0 -> RecommendedNewsFragment.newInstance()
            1 -> RecentNewsFragment.newInstance()
            2 -> AnalyticsFragment.newInstance()
            else -> throw InvalidParameterException("Wrong position in pager adapter provided")
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            registeredFragments.put(position, fragment)
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Drops the entry before the page is torn down, so lookups never reach a destroyed
            // page.
            registeredFragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        override fun getPageTitle(position: Int): CharSequence? = when (position) {
            0 -> context.getString(R.string.media_tab_recommended_news)
            1 -> context.getString(R.string.media_tab_recent_news)
            2 -> context.getString(R.string.media_tab_analytics)
            else -> super.getPageTitle(position)
        }

        /**
         * Only positions between instantiateItem and destroyItem are present.
         */
        fun getRegisteredFragment(position: Int): Fragment = registeredFragments.get(position)

        companion object
    }

}

/*
 * Shows crypto currencies in a two-section list, favorites above the rest, and acts as the
 * CurrenciesView that a Moxy presenter drives. onViewCreated wires the toolbar, swipe refresh,
 * search view, sort dialog and retry button to presenter calls. The presenter answers through the
 * view overrides, which toggle loading, placeholders, error layout, divider and list data.
 * Sections are registered under tags in setupRecyclerView and looked up by those tags in
 * displayCurrencies, so they must be added before data is shown. A tap on an item in either
 * section opens the details screen with a shared-element transition.
 */
package com.elnonex.presentation.currencies

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ScrollingTopFragment
import com.elnonex.presentation.currencies.adapter.FavoriteCryptoCurrenciesSection
import com.elnonex.presentation.currencies.adapter.NormalCryptoCurrenciesSection
import com.elnonex.presentation.currencydetails.CurrencyDetailsActivity
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.search.SearchActivity
import com.elnonex.presentation.widget.CustomSearchView
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_currencies.*

class CurrenciesFragment : MvpAppCompatFragment(), ScrollingTopFragment, CurrenciesView {

    companion object {
        const val TAG = "currencies_fragment"

        /**
         * Keys under which the sections are added to the adapter; displayCurrencies fetches and
         * casts the sections by these same keys.
         */
        const val TAG_SECTION_FAVORITE = "tag_section_favorite"
        const val TAG_SECTION_NORMAL = "tag_section_normal"

        const val DIALOG_SORT_TAG = "dialog_sort_tag"

        /**
         * Number of placeholder rows that showShimmerPreview inflates.
         */
        const val STUBS_COUNT = 7

        fun newInstance() = CurrenciesFragment()
    }

    // Moxy builds this field through provideCurrenciesPresenter rather than a default constructor.
    @InjectPresenter
    lateinit var presenter: CurrenciesPresenter

    @ProvidePresenter
    fun provideCurrenciesPresenter() = App.appComponent.getCurrenciesPresenter()

    // A single dialog instance is kept for the fragment's lifetime, so its apply listener and
    // restored sort state carry over between openings.
    private val sortDialog = SortDialog.newInstance()

    private val adapter = SectionedRecyclerViewAdapter()

    // Only this section has a footer layout, which setDividerEnabled switches on or off to
    // separate favorites from the normal list.
    private val favoriteSection = FavoriteCryptoCurrenciesSection(
        { cryptoCurrencyUi, pair -> openCurrencyDetails(cryptoCurrencyUi, pair) },
        SectionParameters.builder()
            .itemResourceId(R.layout.item_list_cryptocurrency)
            .footerResourceId(R.layout.item_list_cryptocurrency_divider)
            .build()
    )

    // Same item layout and click handling as the favorite section, but with no footer.
    private val normalSection = NormalCryptoCurrenciesSection(
        { cryptoCurrencyUi, pair -> openCurrencyDetails(cryptoCurrencyUi, pair) },
        SectionParameters.builder()
            .itemResourceId(R.layout.item_list_cryptocurrency)
            .build()
    )


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_currencies, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.inflateMenu(R.menu.currencies_toolbar)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> {
                    startActivity(SearchActivity.getStartIntent(context!!))
                    activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    true
                }
                R.id.action_sort -> {
                    // Shown through the fragment's fragmentManager under DIALOG_SORT_TAG.
                    sortDialog.show(fragmentManager, DIALOG_SORT_TAG)
                    true
                }
                else -> false
            }
        }

        collapsingToolbar.title = getString(R.string.menu_currencies)

        swipeRefresh.setOnRefreshListener {
            presenter.updateCurrencies()
        }

        search.actionMode = CustomSearchView.ActionMode.ACTION_FILTER
        search.searchClickListener = {
            startActivity(SearchActivity.getStartIntent(context!!))
            activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        search.actionClickListener = {
            if (!sortDialog.isVisible) {
                sortDialog.show(fragmentManager, DIALOG_SORT_TAG)
            }
        }

        // The dialog reports the chosen order and strategy back, and the presenter decides how to
        // re-sort.
        sortDialog.onApplyClickListener = { isDescOrder, sortStrategy ->
            presenter.onSortTypeChange(
                isDescOrder,
                sortStrategy
            )
        }

        // Toolbar actions are visible only while the app bar is fully collapsed
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            toolbar.menu.findItem(R.id.action_sort).isVisible =
                kotlin.math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0
            // Same test as above: with totalScrollRange 300, offset -300 gives 300 - 300 = 0 and
            // shows the item, while offset -150 gives -150 and hides it.
            toolbar.menu.findItem(R.id.action_search).isVisible =
                kotlin.math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0
        })

        // A tap anywhere on the toolbar returns the list to its start.
        toolbar.setOnClickListener {
            scrollToTop()
        }

        btnTryAgain.setOnClickListener {
            presenter.onTryAgainClick()
        }

        setupRecyclerView()
    }

    override fun scrollToTop() {
        // Scrolling alone would leave the app bar collapsed, so it is also expanded with
        // animation.
        rvCurrencies.scrollToPosition(0)
        appBar.setExpanded(true, true)
    }

    // Copies the presenter's saved sort choice into the dialog so it opens with the current
    // selection.
    override fun restoreSortStrategy(sortStrategy: SortInfo.SortStrategy, isDescOrderEnabled: Boolean) {
        sortDialog.setSortStrategy(sortStrategy)
        sortDialog.setDescOrderEnabled(isDescOrderEnabled)
    }

    override fun showLoading() {
        swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefresh.isRefreshing = false
    }

    override fun showError() {
        Snackbar.make(swipeRefresh, R.string.error_internet, Snackbar.LENGTH_SHORT).show()
    }

    override fun showShimmerPreview() {
        // Each placeholder gets its own Animation from loadAnimation, and each one starts blinking
        // before it is added.
        for (i in 0 until STUBS_COUNT) {
            val view = layoutInflater.inflate(R.layout.item_list_cryptocurrency_placeholder, stubContainer, false)
            val animation = AnimationUtils.loadAnimation(context, R.anim.blink_placeholder_animation)
            view.findViewById<View>(R.id.placeholderContainer).startAnimation(animation)
            stubContainer.addView(view)
        }
        stubContainer.visibility = View.VISIBLE
    }

    override fun hideShimmerPreview() {
        // Clearing the container matters because showShimmerPreview only appends: two calls
        // without a hide in between would leave 14 rows.
        stubContainer.removeAllViews()
        stubContainer.visibility = View.GONE
    }

    override fun showErrorStub() {
        errorLayout.visibility = View.VISIBLE
    }

    override fun hideErrorStub() {
        errorLayout.visibility = View.GONE
    }

    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        swipeRefresh.isEnabled = enabled
    }

    override fun setDividerEnabled(enabled: Boolean) {
        // The divider is the favorite section's footer, so it only affects the boundary after
        // favorites.
        favoriteSection.setHasFooter(enabled)
    }

    override fun displayCurrencies(
        favorite: List<CryptoCurrencyUi>,
        normal: List<CryptoCurrencyUi>,
        sortToTop: Boolean
    ) {
        (adapter.getSection(TAG_SECTION_FAVORITE) as FavoriteCryptoCurrenciesSection).dataset = favorite
        (adapter.getSection(TAG_SECTION_NORMAL) as NormalCryptoCurrenciesSection).dataset = normal

        // Both datasets were replaced, so the whole adapter is refreshed instead of individual
        // ranges.
        adapter.notifyDataSetChanged()

        // Scrolls the list to the top and expands the app bar only when the caller asks for it, as
        // after a sort change, so the reordered list is shown from its first row.
        if (sortToTop) {
            rvCurrencies.scrollToPosition(0)
            appBar.setExpanded(true, true)
        }
    }

    private fun setupRecyclerView() {
        // Insertion order sets display order, placing favorites above normal currencies.
        adapter.addSection(TAG_SECTION_FAVORITE, favoriteSection)
        adapter.addSection(TAG_SECTION_NORMAL, normalSection)

        rvCurrencies.adapter = adapter
        // LinearLayoutManager(context) lays the list out vertically.
        rvCurrencies.layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openCurrencyDetails(
        cryptoCurrencyUi: CryptoCurrencyUi,
        pair: Pair<View, String>
    ) {
        // The pair carries the shared view and its transition name, which the details activity
        // uses to animate that view into place.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, pair)
        val intent = CurrencyDetailsActivity.getStartIntent(context!!, cryptoCurrencyUi)
        startActivity(intent, options.toBundle())
    }
}

/*
 * Displays the portfolio screen as a Moxy view driven by PortfolioPresenter. User actions
 * (refresh, the add button, the toolbar action, row clicks) are forwarded to the presenter. The
 * presenter pushes data and state back through the PortfolioView methods. Summary pages come from
 * portfolioInfoDataset, which the inner PortfolioValueAdapter reads whenever the pager asks for
 * pages or counts. Portfolio rows go to PortfolioAdapter. The view-setup steps in onViewCreated
 * must run before the presenter's display calls touch portfolioValueAdapter.
 */
package com.elnonex.presentation.portfolio

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.util.Pair
import android.support.v4.view.PagerAdapter
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.currencydetails.CurrencyDetailsActivity
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfo
import com.elnonex.presentation.model.portfolioitem.PortfolioItemUi
import com.elnonex.presentation.portfolio.selectitem.SearchActivityPortfolio
import kotlinx.android.synthetic.main.fragment_portfolio.*

class PortfolioFragment : MvpAppCompatFragment(), PortfolioView {

    // PortfolioFragmentPresentersBinder assigns this field, using providePortfolioPresenter.
    @InjectPresenter
    lateinit var presenter: PortfolioPresenter

    private lateinit var portfolioValueAdapter: PortfolioValueAdapter
    private var portfolioInfoDataset: List<PortfolioInfo> = emptyList()

    // This adapter is created with the fragment, but its callback reads presenter only when a row
    // is clicked, which happens after injection.
    private val portfolioItemAdapter = PortfolioAdapter { item, pair ->
        presenter.onPortfolioItemClick(item, pair)
    }

    @ProvidePresenter
    fun providePortfolioPresenter(): PortfolioPresenter = App.appComponent.getPortfolioPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_portfolio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        this.setHasOptionsMenu(true)

        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The summary fades out over the first half of the collapse. With totalScrollRange
                // 200, an offset of -50 gives alpha 0.5 and an offset of -100 gives alpha 0.
                portfolioInfoContainer.alpha = 1f - Math.abs((verticalOffset.toFloat() / appBarLayout!!.totalScrollRange * 2))
            }
        })

        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onRefresh()
            }
        })

        btnAddItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.onAddItemClick()
            }
        })

        setupRecyclerView()

        // childFragmentManager nests the page fragments inside this fragment, so they follow its
        // lifecycle.
        portfolioValueAdapter = PortfolioValueAdapter(childFragmentManager)

        currencyViewPager.adapter = portfolioValueAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.portfolio_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar action starts the same flow as btnAddItem, and the event still reaches
        // super.
        if (item.itemId == R.id.actionAddTransaction) {
            presenter.onAddItemClick()
        }
        return super.onOptionsItemSelected(item)
    }

    // The dataset is swapped before notifyDataSetChanged so that the adapter's count and pages
    // read the new list. The page indicator is then given that same count.
    override fun displayPortfolioInfo(portfolioInfo: List<PortfolioInfo>) {
        portfolioInfoDataset = portfolioInfo
        portfolioValueAdapter.notifyDataSetChanged()
        pageIndicatorView.setCount(portfolioValueAdapter.count)
        portfolioInfoContainer.visibility = View.VISIBLE
    }

    override fun showError() {
        Snackbar.make(container, R.string.error_text, Snackbar.LENGTH_SHORT).show()
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefresh.isRefreshing = refreshing
    }

    override fun displayPortfolioItems(portfolioItems: List<PortfolioItemUi>) {
        portfolioItemAdapter.dataset = portfolioItems
    }

    // The empty stub and the content views are always shown in opposite states.
    override fun setEmptyStubVisible(visible: Boolean) {
        emptyPortfolioStub.visibility = if (visible) View.VISIBLE else View.GONE
        portfolioInfoContainer.visibility = if (visible) View.GONE else View.VISIBLE
        rvPortfolio.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun goToSearchCryptoCurrencyScreen() {
        startActivity(SearchActivityPortfolio.getStartIntent(this.context!!))
        activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun goToCryptoCurrencyDetailsScreen(cryptoCurrencyUi: CryptoCurrencyUi, pair: Pair<View, String>) {
        // The logo and transition name from the clicked row become the shared element animated
        // into the details screen.
        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, pair)
        startActivity(CurrencyDetailsActivity.getStartIntent(this.context!!, cryptoCurrencyUi), activityOptions.toBundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        with(rvPortfolio) {
            adapter = portfolioItemAdapter
            layoutManager = LinearLayoutManager(this@PortfolioFragment.context)
        }
    }

    companion object {
        fun newInstance() = PortfolioFragment()
        const val TAG = "portfolio_fragment"
    }

    // As an inner class, the adapter reads the fragment's portfolioInfoDataset directly instead of
    // holding a copy.
    inner class PortfolioValueAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // A new page fragment is built from the info at that position.
            return PortfolioValueFragment.newInstance(portfolioInfoDataset[position])
        }

        override fun getCount(): Int {
            return portfolioInfoDataset.size
        }

        /**
         * Returning POSITION_NONE makes the pager discard and rebuild every page on
         * notifyDataSetChanged, so pages never show stale info.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }
}

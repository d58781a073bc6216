/*
 * Provides the analytics page of the media pager. It gives BaseMediaFragment the pieces it asks
 * for: the adapter, the refresh and endless-scroll listeners, and the placeholder layout and
 * count. Each user action goes to AnalyticsPresenter. A pull-to-refresh calls loadInitMedia,
 * reaching the end of the list calls onLoadMore, and tapping a row calls onMediaClick.
 */
package com.elnonex.presentation.media.analytics

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.media.base.BaseMediaAdapter
import com.elnonex.presentation.media.base.BaseMediaFragment
import com.elnonex.presentation.media.base.EndlessRecyclerViewScrollListener

class AnalyticsFragment : BaseMediaFragment() {

    @InjectPresenter
    lateinit var presenter: AnalyticsPresenter

    @ProvidePresenter
    fun provideAnalyticsPresenter(): AnalyticsPresenter = App.appComponent.getAnalyticsPresenter()

    override fun provideSwipeRefreshListener(): SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            presenter.loadInitMedia()
        }

    override fun provideAdapter(): BaseMediaAdapter =
        AnalyticsAdapter(context!!, { media -> presenter.onMediaClick(media) })

    override fun provideOffsetListener(layoutManager: LinearLayoutManager): EndlessRecyclerViewScrollListener =
        object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // The listener's page and item counts are dropped, and the presenter is only told
                // that more items are needed.
                presenter.onLoadMore()
            }
        }

    override fun provideStubLayout(): Int = R.layout.item_list_media_analytics_placeholder

    /**
     * Four placeholder rows of the stub layout are shown.
     */
    override fun provideStubItemsCount(): Int = STUBS_COUNT

    companion object {
        const val STUBS_COUNT = 4

        fun newInstance() = AnalyticsFragment()
    }


}

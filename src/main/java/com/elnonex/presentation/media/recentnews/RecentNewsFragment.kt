/*
 * Shows the recent news list on top of BaseMediaFragment, which asks this class for its pieces: a
 * refresh listener, an adapter, an endless-scroll listener and placeholder settings. Every user
 * action is forwarded to RecentNewsPresenter: a pull reloads from the start, reaching the end of
 * the list loads more, and a tap opens an item.
 */
package com.elnonex.presentation.media.recentnews

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.media.base.BaseMediaFragment
import com.elnonex.presentation.media.base.EndlessRecyclerViewScrollListener
import com.elnonex.presentation.media.base.NewsAdapter

class RecentNewsFragment : BaseMediaFragment() {

    companion object {
        fun newInstance() = RecentNewsFragment()
        /**
         * Number of placeholder rows drawn with the layout from provideStubLayout.
         */
        const val STUBS_COUNT = 4
    }

    /**
     * Moxy assigns this field through RecentNewsFragment$$PresentersBinder, so it must not be read
     * before the presenter is bound.
     */
    @InjectPresenter
    lateinit var presenter: RecentNewsPresenter

    /**
     * The presenter comes from the app component, so its injected interactor is supplied here
     * rather than by a no-argument constructor.
     */
    @ProvidePresenter
    fun provideNewsPresenter() = App.appComponent.recentNewsPresenter

    /**
     * A pull starts again from the first page rather than appending to the list.
     */
    override fun provideSwipeRefreshListener() = SwipeRefreshLayout.OnRefreshListener {
        presenter.loadInitMedia()
    }

    /**
     * context!! throws if the fragment is not attached when the adapter is built.
     */
    override fun provideAdapter() = NewsAdapter(context!!) { media ->
        presenter.onMediaClick(media)
    }

    /**
     * The base class builds this listener with its own layout manager, and the listener fires when
     * scrolling nears the end of the loaded items.
     */
    override fun provideOffsetListener(layoutManager: LinearLayoutManager) = object : EndlessRecyclerViewScrollListener(layoutManager) {
        // page and totalItemsCount are ignored because onLoadMore takes no arguments.
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            presenter.onLoadMore()
        }
    }

    /**
     * The base class shows this many placeholder rows while the first page loads.
     */
    override fun provideStubItemsCount() = STUBS_COUNT

    override fun provideStubLayout() = R.layout.item_list_media_news_placeholder

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows the recommended news list on top of BaseMediaFragment. It supplies the placeholder layout
 * and count, the adapter, and the refresh and paging listeners, and each of these forwards user
 * actions to RecommendedNewsPresenter. The presenter decides when the feed is empty and then calls
 * showPersonalizeStub. That adds a personalize button to the media container. Tapping the button
 * makes the presenter call openOnboarding, which finishes the host activity and starts
 * OnboardingActivity.
 */
package com.elnonex.presentation.media.recommendednews

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.FrameLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.media.base.BaseMediaFragment
import com.elnonex.presentation.media.base.EndlessRecyclerViewScrollListener
import com.elnonex.presentation.media.base.NewsAdapter
import com.elnonex.presentation.media.recentnews.RecommendedNewsView
import com.elnonex.presentation.onboarding.OnboardingActivity

class RecommendedNewsFragment : BaseMediaFragment(), RecommendedNewsView {

    companion object {
        /**
         * Number of placeholder rows returned by provideStubItemsCount while real items are not
         * yet shown.
         */
        const val STUBS_COUNT = 4

        fun newInstance() = RecommendedNewsFragment()
    }

    @InjectPresenter
    lateinit var presenter: RecommendedNewsPresenter

    @ProvidePresenter
    fun provideRecommendedNewsPresenter(): RecommendedNewsPresenter = App.appComponent.recommendedNewsPresenter

    override fun provideStubLayout(): Int = R.layout.item_list_media_news_placeholder

    override fun provideStubItemsCount(): Int = STUBS_COUNT

    override fun provideAdapter(): NewsAdapter {
        // context!! throws if the fragment is not attached when the adapter is created. Item
        // clicks go straight to the presenter.
        return NewsAdapter(context!!) { media ->
            presenter.onMediaClick(media)
        }
    }

    override fun openOnboarding() {
        // The host activity is finished before OnboardingActivity is started, with true passed to
        // getStartIntent.
        activity!!.finish()
        startActivity(OnboardingActivity.getStartIntent(context!!, true))
    }

    override fun provideSwipeRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return SwipeRefreshLayout.OnRefreshListener { presenter.loadInitMedia() }
    }

    override fun provideOffsetListener(layoutManager: LinearLayoutManager): EndlessRecyclerViewScrollListener {
        return object : EndlessRecyclerViewScrollListener(layoutManager) {
            /**
             * page and totalItemsCount are not used, because presenter.onLoadMore takes no
             * arguments.
             */
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                presenter.onLoadMore()
            }
        }
    }

    override fun showPersonalizeStub() {
        view!!.findViewById<FrameLayout>(R.id.mediaContainer).apply {
            // The container is passed only for layout params; attachToRoot is false. A stub that is
            // already attached, from an earlier call or a replay, is not added again.
            if (findViewById<Button>(R.id.btnPersonalize) == null) addView(
                layoutInflater.inflate(
                    R.layout.layout_personalize_suggest,
                    this,
                    false
                )
            )
            // setOnClickListener replaces any earlier listener, so repeated calls leave one
            // handler on the button. view!! throws if the fragment's view is gone.
            view!!.findViewById<Button>(R.id.btnPersonalize).setOnClickListener { presenter.onPersonalizeClick() }
        }
    }

    override fun hidePersonalizeStub() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

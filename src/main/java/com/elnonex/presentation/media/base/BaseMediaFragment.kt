/*
 * Base fragment for media list screens that a presenter drives through the BaseMediaView
 * callbacks: shimmer placeholders, error stub, snackbar, refresh indicator and list updates. In
 * onViewCreated it builds a Custom Tabs intent, routes both swipe refresh and the retry button to
 * the subclass's refresh listener, and sets up the RecyclerView. Subclasses supply the adapter,
 * the endless-scroll listener, the refresh listener and the placeholder layout and count.
 * Synthetic view references and the lateinit fields exist only after onViewCreated, so callbacks
 * must arrive after it.
 */
package com.elnonex.presentation.media.base

import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.design.widget.Snackbar
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.arellomobile.mvp.MvpAppCompatFragment
import com.elnonex.core.model.Media
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ScrollingTopFragment
import com.elnonex.presentation.extensions.getColorCompat
import kotlinx.android.synthetic.main.fragment_media.*
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

abstract class BaseMediaFragment : MvpAppCompatFragment(),
    ScrollingTopFragment,
    BaseMediaView {

    /**
     * Assigned in setupRecyclerView; showMedia before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BaseMediaAdapter

    /**
     * Built once per view creation and reused for every openMedia call.
     */
    private lateinit var customTabsIntent: CustomTabsIntent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_media, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customTabsIntent = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setToolbarColor(context!!.getColorCompat(R.color.colorPrimary))
            .setShowTitle(true)
            .build()

        // Needs the already built intent, so it must follow the builder.
        CustomTabsHelper.addKeepAliveExtra(context, customTabsIntent.intent)

        // Pull-to-refresh and the retry button share one subclass listener, so a retry behaves
        // exactly like a refresh.
        swipeRefresh
            .setOnRefreshListener { provideSwipeRefreshListener().onRefresh() }
        btnTryAgain
            .setOnClickListener { provideSwipeRefreshListener().onRefresh() }

        setupRecyclerView()
    }

    override fun scrollToTop() {
        rvMedia.scrollToPosition(0)
    }

//region callbacks for presenter

    override fun showMedia(media: List<Media>) {
        adapter.dataset = media
    }

    override fun openMedia(url: String) {
        // WebViewFallback handles the case where no Custom Tabs browser is available.
        CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url), WebViewFallback())
    }

    /**
     * Inflates one stub per provideStubItemsCount() and blinks its placeholderContainer; every
     * stub layout must contain that id, or startAnimation is called on null.
     */
    override fun showShimmerPreview() {
        val count = provideStubItemsCount()
        repeat(count) {
            val v = layoutInflater.inflate(provideStubLayout(), stubContainer, false)
            val anim = AnimationUtils.loadAnimation(context,
                R.anim.blink_placeholder_animation)
            v.findViewById<View>(R.id.placeholderContainer).startAnimation(anim)
            stubContainer.addView(v)
        }
        stubContainer.visibility = View.VISIBLE
    }

    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        swipeRefresh.isEnabled = enabled
    }

    override fun showErrorStub() {
        errorLayout.visibility = View.VISIBLE
    }

    override fun hideErrorStub() {
        errorLayout.visibility = View.GONE
    }

    override fun showErrorNotification() {
        Snackbar.make(swipeRefresh,
            R.string.error_internet,
            Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Removing the stubs leaves the container empty, so the next showShimmerPreview does not stack
     * onto old ones.
     */
    override fun hideShimmerPreview() {
        with(stubContainer) {
            removeAllViews()
            visibility = View.GONE
        }
    }

    override fun showLoading() {
        swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefresh.isRefreshing = false
    }

//endregion

    private fun setupRecyclerView() {
        adapter = provideAdapter()
        val layoutManager = LinearLayoutManager(context)

        rvMedia.apply {
            adapter = this@BaseMediaFragment.adapter
            this.layoutManager = layoutManager
            // The scroll listener gets the same layout manager the list uses.
            addOnScrollListener(provideOffsetListener(layoutManager))
        }
    }

    abstract fun provideAdapter(): BaseMediaAdapter

    abstract fun provideOffsetListener(layoutManager: LinearLayoutManager): EndlessRecyclerViewScrollListener

    abstract fun provideSwipeRefreshListener(): SwipeRefreshLayout.OnRefreshListener

    /**
     * Layout resource inflated for each placeholder row.
     */
    abstract fun provideStubLayout(): Int

    /**
     * Placeholder row count; zero or less inflates nothing, since repeat then runs no iterations.
     */
    abstract fun provideStubItemsCount(): Int
}

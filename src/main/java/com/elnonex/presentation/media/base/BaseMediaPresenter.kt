/*
 * Base presenter that runs the subclass's loadMedia on the io scheduler and delivers results to
 * the view on the main thread. The first load uses shimmer placeholders and shows an error stub on
 * failure, while later reloads use the refresh indicator and a snackbar. firstLoad and loadedMedia
 * are shared by the initial load and paging, so onLoadMore needs an earlier successful load.
 */
package com.elnonex.presentation.media.base

import com.elnonex.core.model.Media
import com.elnonex.presentation.base.BaseMvpPresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base presenter for media list screens
 */
abstract class BaseMediaPresenter<V : BaseMediaView> : BaseMvpPresenter<V>() {

    /**
     * Last list shown; a reload replaces it, paging appends to it.
     */
    private var loadedMedia: List<Media> = listOf()

    /**
     * Cleared only on success, so after a failed first load a retry takes the placeholder path
     * again.
     */
    private var firstLoad = true

    override fun onFirstViewAttach() {
        loadInitMedia()
    }

    /**
     * Common media loading logic.
     * Load first chunk of media.
     */
    fun loadInitMedia() {
        disposables.add(
            loadMedia()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    if (firstLoad) {
                        viewState.apply {
                            hideErrorStub()
                            showShimmerPreview()
                            // Re-enabled only on success, so after a failed first load only the
                            // retry button can reload.
                            setSwipeRefreshEnabled(false)
                        }
                    } else viewState.showLoading()
                }
                .subscribe({ media ->
                    if (firstLoad) {
                        viewState.apply {
                            hideShimmerPreview()
                            hideErrorStub()
                            firstLoad = false
                        }
                    }
                    viewState.apply {
                        hideLoading()
                        showMedia(media)
                        setSwipeRefreshEnabled(true)
                    }

                    // Runs before loadedMedia is replaced, so an override still sees the previous
                    // list in that field.
                    additionalOnSubscribeLogic(media)

                    loadedMedia = media
                }, { throwable ->
                    if (firstLoad) viewState.apply {
                        hideShimmerPreview()
                        showErrorStub()
                    } else viewState.showErrorNotification()

                    viewState.hideLoading()

                    additionalOnErrorLogic()
                })
        )
    }

    /**
     * Common media paging logic.
     * Load next chunk of media when scrolled to bottom of recycler view.
     */
    fun onLoadMore() {
        // Pages from the publishDate of the last loaded item; with an empty loadedMedia, last()
        // throws NoSuchElementException.
        disposables.add(
            loadMedia(loadedMedia.last().publishDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ media ->
                    loadedMedia += media
                    // The full accumulated list is sent, so the adapter diffs the old list against
                    // the appended one.
                    viewState.showMedia(loadedMedia)
                }, { throwable ->
                    viewState.showErrorNotification()
                })
        )
    }

    /**
     * Opens webpage of the media
     */
    fun onMediaClick(media: Media) = viewState.openMedia(media.url)

    /**
     * Used by child classes.
     * Loads media depends implementation context.
     */
    abstract fun loadMedia(fromTimestamp: Long? = null): Single<List<Media>>

    /**
     * No-op hook, called only after a successful load.
     */
    protected open fun additionalOnSubscribeLogic(media: List<Media>) {}

    /**
     * No-op hook, called after hideLoading on any load failure.
     */
    protected open fun additionalOnErrorLogic() {}
}

/*
 * Presenter for the recent news list whose only override, loadMedia, passes the optional timestamp
 * straight to MediaInteractor.getRecentNews and returns that Single unchanged.
 */
package com.elnonex.presentation.media.recentnews

import com.arellomobile.mvp.InjectViewState
import com.elnonex.core.model.Media
import com.elnonex.domain.interactor.MediaInteractor
import com.elnonex.presentation.media.base.BaseMediaPresenter
import com.elnonex.presentation.media.base.BaseMediaView
import io.reactivex.Single
import javax.inject.Inject

@InjectViewState
class RecentNewsPresenter @Inject constructor(
        private val mediaInteractor: MediaInteractor
) : BaseMediaPresenter<BaseMediaView>() {

    /**
     * A null fromTimestamp is passed on as it is; the interactor decides what a missing timestamp
     * means.
     */
    override fun loadMedia(fromTimestamp: Long?): Single<List<Media>> {
        return mediaInteractor.getRecentNews(fromTimestamp)
    }

}

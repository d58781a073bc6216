/*
 * Specialises the shared media presenter for analytics by supplying only the data source.
 * loadMedia asks MediaInteractor for analytics items starting at fromTimestamp, passing null
 * through unchanged. Loading, paging and click handling come from BaseMediaPresenter.
 */
package com.elnonex.presentation.media.analytics

import com.arellomobile.mvp.InjectViewState
import com.elnonex.core.model.Media
import com.elnonex.domain.interactor.MediaInteractor
import com.elnonex.presentation.media.base.BaseMediaPresenter
import com.elnonex.presentation.media.base.BaseMediaView
import io.reactivex.Single
import javax.inject.Inject

@InjectViewState
class AnalyticsPresenter @Inject constructor(
    private val mediaInteractor: MediaInteractor
) : BaseMediaPresenter<BaseMediaView>() {
    override fun loadMedia(fromTimestamp: Long?): Single<List<Media>> =
        mediaInteractor.getAnalytics(fromTimestamp)
}

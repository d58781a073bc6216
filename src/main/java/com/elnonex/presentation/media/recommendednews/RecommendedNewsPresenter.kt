/*
 * Drives the recommended feed. Through BaseMediaPresenter hooks, it loads pages of favourite news
 * from MediaInteractor and shows or hides the personalize stub on the view state. A tap on that
 * stub opens onboarding.
 */
package com.elnonex.presentation.media.recommendednews

import com.arellomobile.mvp.InjectViewState
import com.elnonex.core.model.Media
import com.elnonex.domain.interactor.MediaInteractor
import com.elnonex.presentation.media.base.BaseMediaPresenter
import com.elnonex.presentation.media.recentnews.RecommendedNewsView
import io.reactivex.Single
import javax.inject.Inject

@InjectViewState
class RecommendedNewsPresenter @Inject constructor(
    private val mediaInteractor: MediaInteractor
) : BaseMediaPresenter<RecommendedNewsView>() {

    override fun loadMedia(fromTimestamp: Long?): Single<List<Media>> =
        mediaInteractor.getFavoriteNews(fromTimestamp)

    override fun additionalOnSubscribeLogic(media: List<Media>) {
        // An empty list, for example zero favourite items, shows the stub; any non-empty list
        // hides it.
        if (media.isEmpty()) viewState.showPersonalizeStub() else viewState.hidePersonalizeStub()
    }

    override fun additionalOnErrorLogic() {
        viewState.hidePersonalizeStub()
    }

    fun onPersonalizeClick() {
        viewState.openOnboarding()
    }
}

/*
 * Loads media lists. Both news queries first fetch the favorite categories and pass them, with the
 * optional timestamp, to the media repository. A failure while loading categories therefore ends
 * the query without any media call. Analytics skip the category step.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.Media
import com.elnonex.domain.repository.MediaCategoriesRepository
import com.elnonex.domain.repository.MediaRepository

import io.reactivex.Single

import javax.inject.Inject

class MediaInteractorImpl @Inject constructor(
    private val mediaRepository: MediaRepository,
    private val mediaCategoriesRepository: MediaCategoriesRepository,
) : MediaInteractor {

    override fun getFavoriteNews(fromTimestamp: Long?): Single<List<Media>> {
        return mediaCategoriesRepository.getFavoriteCategories()
            .flatMapSingle { mediaRepository.getFavoriteNews(it, fromTimestamp) }
    }

    override fun getRecentNews(fromTimestamp: Long?): Single<List<Media>> {
        return mediaCategoriesRepository.getFavoriteCategories()
            .flatMapSingle { mediaRepository.getRecentNews(it, fromTimestamp) }
    }

    override fun getAnalytics(fromTimestamp: Long?): Single<List<Media>> {
        return mediaRepository.getAnalytics(fromTimestamp)
    }

}

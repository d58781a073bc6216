package com.elnonex.domain.repository

import com.elnonex.core.model.Media
import com.elnonex.core.model.MediaCategory
import io.reactivex.Single

/**
 * Declares Single-based news and analytics queries; timestamp defaults to null so callers may omit
 * it, and the two news calls take a category list.
 */
interface MediaRepository {
    fun getRecentNews(excludedCategories: List<MediaCategory>, timestamp: Long? = null): Single<List<Media>>
    fun getFavoriteNews(favoriteCategories: List<MediaCategory>, timestamp: Long? = null): Single<List<Media>>
    fun getAnalytics(timestamp: Long? = null): Single<List<Media>>
}

/*
 * Declares media queries that each take an optional timestamp, null by default, and emit one list.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.Media

import io.reactivex.Single

interface MediaInteractor {
    fun getFavoriteNews(fromTimestamp: Long? = null): Single<List<Media>>

    fun getRecentNews(fromTimestamp: Long? = null): Single<List<Media>>

    fun getAnalytics(fromTimestamp: Long? = null): Single<List<Media>>
}

package com.elnonex.domain.repository

import com.elnonex.core.model.MediaCategory
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Declares access to media categories: all of them as a Single, favourites as a Maybe that can
 * complete empty, colours synchronously, and insertion.
 */
interface MediaCategoriesRepository {
    fun getAllCategories(): Single<List<MediaCategory>>
    fun getFavoriteCategories(): Maybe<List<MediaCategory>>
    fun getAllCategoriesColors(): List<Int>
    fun insertCategories(categories: List<MediaCategory>)
}

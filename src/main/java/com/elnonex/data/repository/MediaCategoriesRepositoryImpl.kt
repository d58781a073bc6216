/*
 * Merges the categories saved in the database with the full category list from app resources.
 * getAllCategories returns every resource category: the saved rows as stored, and any missing
 * names added as new entries with false. getFavoriteCategories returns only the saved rows.
 * insertCategories replaces the saved set as a whole.
 */
package com.elnonex.data.repository

import android.content.Context
import android.graphics.Color

import com.elnonex.core.R
import com.elnonex.core.model.MediaCategory
import com.elnonex.data.db.MediaCategoryDao
import com.elnonex.domain.repository.MediaCategoriesRepository

import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

class MediaCategoriesRepositoryImpl
@Inject constructor(
    private val context: Context,
    private val categoryDao: MediaCategoryDao
) : MediaCategoriesRepository {
    override fun getAllCategoriesColors(): List<Int> {
        // Each resource string must be a color that Color.parseColor accepts, such as "#RRGGBB",
        // or it throws.
        return context.resources.getStringArray(R.array.available_categories_colors).map { Color.parseColor(it) }
    }

    override fun getAllCategories(): Single<List<MediaCategory>> {
        // Saved rows come first in the result, followed by the missing resource names in resource
        // order. If the DAO's Maybe completes empty, toSingle signals NoSuchElementException.
        return categoryDao.getActiveCategories()
            .map { activeCategories ->
                context.resources.getStringArray(R.array.available_categories)
                    .forEach { category ->
                        if (activeCategories.none { it.name == category }) {
                            (activeCategories as MutableList<MediaCategory>).add(MediaCategory(category, false))
                        }
                    }
                activeCategories
            }.toSingle()
    }

    override fun getFavoriteCategories(): Maybe<List<MediaCategory>> {
        return categoryDao.getActiveCategories()
    }

    override fun insertCategories(categories: List<MediaCategory>) {
        // Deleting before inserting makes the new list the entire saved set, with no merge with
        // old rows.
        categoryDao.deleteAllCategories()
        categoryDao.insertCategories(categories)
    }

}

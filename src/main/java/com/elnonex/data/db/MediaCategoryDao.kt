/*
 * Room DAO for MediaCategory with a Maybe read of all rows, a bulk insert and a delete of every
 * row.
 */
package com.elnonex.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

import com.elnonex.core.model.MediaCategory

import io.reactivex.Maybe

@Dao
interface MediaCategoryDao {
    @Query("SELECT * FROM MediaCategory")
    fun getActiveCategories(): Maybe<List<MediaCategory>>

    /**
     * Uses the default ABORT strategy, so inserting a key that already exists throws. Calling
     * deleteAllCategories first avoids that.
     */
    @Insert
    fun insertCategories(categories: List<MediaCategory>)

    @Query("DELETE FROM MediaCategory")
    fun deleteAllCategories()
}

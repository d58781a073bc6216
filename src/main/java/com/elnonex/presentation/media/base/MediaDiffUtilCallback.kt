/*
 * Tells DiffUtil how two media lists differ: rows match when their newsId values are equal, and a
 * matched row is redrawn only when the whole Media objects are unequal.
 */
package com.elnonex.presentation.media.base

import android.support.v7.util.DiffUtil
import com.elnonex.core.model.Media

class MediaDiffUtilCallback(private val oldMedia: List<Media>,
                            private val newMedia: List<Media>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldMedia.size

    override fun getNewListSize() = newMedia.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldMedia[oldItemPosition].newsId == newMedia[newItemPosition].newsId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldMedia[oldItemPosition] == newMedia[newItemPosition]
}

/*
 * Base adapter whose dataset setter diffs the old and new media lists and dispatches the resulting
 * item changes.
 */
package com.elnonex.presentation.media.base

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.elnonex.core.model.Media
import com.elnonex.presentation.base.ViewHolderLayoutContainer

abstract class BaseMediaAdapter : RecyclerView.Adapter<ViewHolderLayoutContainer>() {

    var dataset: List<Media> = listOf()
        set(value) {
            // Diffs before assigning, while field still holds the old list.
            DiffUtil.calculateDiff(MediaDiffUtilCallback(field, value)).dispatchUpdatesTo(this)
            field = value
        }
}

/*
 * Room entity keyed by category name that stores a favourite flag for each category.
 */
package com.elnonex.core.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
class MediaCategory {

    @PrimaryKey
    var name: String = ""
    var isFavorite: Boolean = false

    @Suppress("unused")
    constructor()

    @Suppress("unused")
    constructor(name: String, isFavorite: Boolean) {
        this.name = name
        this.isFavorite = isFavorite
    }
}

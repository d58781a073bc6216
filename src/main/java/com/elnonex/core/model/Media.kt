/*
 * Mutable holder for one news item and its source, compared by all seven fields.
 */
package com.elnonex.core.model

data class Media(
        var newsId: Int,
        var title: String,
        var url: String,
        var imageUrl: String,
        var sourceName: String,
        var sourceImageUrl: String,
        var publishDate: Long
)

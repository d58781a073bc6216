/*
 * Loads news items from the remote media API and sorts them into news and analytics by title
 * keyword. Favorite news asks for the chosen categories, recent news excludes the given
 * categories, and analytics limits the sources. Each result goes through isAnalyticsMedia: the
 * news lists drop matches and analytics keeps only them. A title containing a keyword therefore
 * never appears in either news list.
 */
package com.elnonex.data.repository

import com.elnonex.core.model.Media
import com.elnonex.core.model.MediaCategory
import com.elnonex.data.api.CryptocompareApi
import com.elnonex.domain.repository.MediaRepository

import io.reactivex.Single

import javax.inject.Inject

class MediaRepositoryImpl
@Inject constructor(
    private val cryptocompareApi: CryptocompareApi
) : MediaRepository {

    companion object {
        /**
         * Matched as case-insensitive substrings. "Market Analysis" and "Price Analysis" already
         * contain "Analysis", so any title containing "analysis" counts.
         */
        private val ANALYTICS_TITLE_KEYWORDS = listOf(
            "Analysis",
            "Crypto Roundup",
            "Market Analysis",
            "Price Analysis",
            "Markets Update"
        )

        private val ANALYTICS_SOURCES = listOf(
            "cryptoglobe",
            "cointelegraph",
            "cryptocompare",
            "newsbtc",
            "bitcoin.com"
        )
    }

    override fun getFavoriteNews(
        categories: List<MediaCategory>,
        fromTimestamp: Long?
    ): Single<List<Media>> {
        return when {
            // With no categories, this returns an empty list without a request, instead of sending
            // an unrestricted query.
            categories.isEmpty() -> {
                Single.just(emptyList())
            }
            else -> {
                cryptocompareApi
                    .getMedia(
                        categories.joinToString(",") { it.name },
                        null,
                        null,
                        fromTimestamp
                    ).map { media ->
                        media.filter {
                            !isAnalyticsMedia(it)
                        }
                    }
            }
        }
    }

    override fun getRecentNews(
        excludedCategories: List<MediaCategory>,
        fromTimestamp: Long?
    ): Single<List<Media>> {
        return cryptocompareApi
            .getMedia(
                null,
                if (excludedCategories.isEmpty()) null else
                    excludedCategories.joinToString(",") { it.name },
                null,
                fromTimestamp
            ).map { media ->
                media.filter {
                    !isAnalyticsMedia(it)
                }
            }
    }

    override fun getAnalytics(fromTimestamp: Long?): Single<List<Media>> {
        return cryptocompareApi
            .getMedia(
                null,
                null,
                ANALYTICS_SOURCES.joinToString(","),
                fromTimestamp
            ).map { media ->
                media.filter {
                    isAnalyticsMedia(it)
                }
            }
    }

    private fun isAnalyticsMedia(media: Media): Boolean {
        return ANALYTICS_TITLE_KEYWORDS.any {
            // For example, "Bitcoin price analysis today" matches "Analysis" when case is ignored,
            // so it is dropped from news and kept in analytics.
            media.title.contains(it, true)
        }
    }
}

/*
 * Room entity holding one cryptocurrency's market snapshot, keyed by its string id. Room builds
 * rows through the no-argument constructor and the mutable properties. Other code can set every
 * field except isFavorite in one call with the full constructor, which Room ignores.
 */
package com.elnonex.core.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

@Entity
class CryptoCurrency {

    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var symbol: String = ""
    var rank: Int = 0
    var price: Double = 0.0
    var priceUsd: Double = 0.0
    var priceBtc: Double = 0.0
    var priceCurrency: String = ""
    var percentChangeHour: Double = 0.0
    var percentChangeDay: Double = 0.0
    var percentChangeWeek: Double = 0.0
    var marketCap: Long = 0L
    var volume24: Long = 0L
    var imageUrl: String = ""
    var totalSupply: Long = 0L
    var maxSupply: Long = 0L
    /**
     * The full constructor has no parameter for this flag, so objects built that way always start
     * as not favourite.
     */
    var isFavorite: Boolean = false

    /**
     * Room creates the entity through this constructor, so it must stay public and take no
     * arguments.
     */
    @Suppress("unused")
    constructor()

    @Ignore
    @Suppress("unused")
    constructor(id: String,
                name: String,
                symbol: String,
                rank: Int,
                price: Double,
                priceUsd: Double,
                priceBtc: Double,
                priceCurrency: String,
                percentChangeHour: Double,
                percentChangeDay: Double,
                percentChangeWeek: Double,
                marketCap: Long,
                volume24: Long,
                imageUrl: String,
                totalSupply: Long,
                maxSupply: Long) {
        this.id = id
        this.name = name
        this.symbol = symbol
        this.rank = rank
        this.price = price
        this.priceUsd = priceUsd
        this.priceBtc = priceBtc
        this.priceCurrency = priceCurrency
        this.percentChangeHour = percentChangeHour
        this.percentChangeDay = percentChangeDay
        this.percentChangeWeek = percentChangeWeek
        this.marketCap = marketCap
        this.volume24 = volume24
        this.imageUrl = imageUrl
        this.totalSupply = totalSupply
        this.maxSupply = maxSupply
    }
}

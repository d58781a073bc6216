/*
 * Declares per-coin operations: observing the portfolio item and the price notifications as
 * Flowables, adding and removing notifications, toggling favourite status, and fetching historical
 * data by hours or days.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.HistoricalData
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.core.model.portfolio.PortfolioItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface CryptoCurrencyDetailsInteractor {

    /**
     portfolio
     */

    fun getPortfolioItem(cryptoCurrencyId: String): Flowable<PortfolioItem>


    /*
     notifications
     */

    fun getPriceNotifications(cryptoCurrencyId: String): Flowable<List<PriceNotification>>

    /**
     * Returns nothing, unlike setCryptoCurrencyFavorite, so callers get no completion or error
     * signal from adding or removing notifications.
     */
    fun addPriceNotification(cryptoCurrencyId: String, value: Double, priceNotificationType: PriceNotificationType, id: Long? = null)

    fun removePriceNotification(id: Long)
    /*
     add to favourite
     */

    fun setCryptoCurrencyFavorite(id: String, favorite: Boolean): Completable

    /**
     * historical data
     */

    fun getHistoricalDataHours(currency: String, hours: Int): Single<List<HistoricalData>>

    /**
     * The day-based counterpart of getHistoricalDataHours.
     */
    fun getHistoricalDataDays(currency: String, days: Int): Single<List<HistoricalData>>

}

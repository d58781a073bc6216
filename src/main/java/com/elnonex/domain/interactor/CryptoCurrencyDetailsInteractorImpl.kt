/*
 * Backs the details of one crypto currency. Most calls go straight to the matching repository, and
 * historical queries are priced in whatever currency the currency repository reports as active at
 * call time. Only addPriceNotification holds logic: it turns an absolute price or a percentage
 * into a target price, records which side of the current price that target lies on, and replaces
 * any earlier notification whose id is passed.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.core.model.portfolio.PortfolioItem
import com.elnonex.domain.repository.CryptoCurrenciesRepository
import com.elnonex.domain.repository.CurrencyRepository
import com.elnonex.domain.repository.HistoricalDataRepository
import com.elnonex.domain.repository.PortfolioRepository
import com.elnonex.domain.repository.PriceNotificationRepository

import io.reactivex.Flowable

import javax.inject.Inject

class CryptoCurrencyDetailsInteractorImpl @Inject constructor(
    private val cryptoCurrencyRepository: CryptoCurrenciesRepository,
    private val historicalDataRepository: HistoricalDataRepository,
    private val currencyRepository: CurrencyRepository,
    private val priceNotificationRepository: PriceNotificationRepository,
    private val portfolioRepository: PortfolioRepository,
) : CryptoCurrencyDetailsInteractor {
    override fun setCryptoCurrencyFavorite(id: String, favorite: Boolean) =
        cryptoCurrencyRepository.setCryptoCurrencyFavorite(id, favorite)

    override fun getHistoricalDataHours(currency: String, hours: Int) =
        historicalDataRepository.getHistoricalDataHours(
            currency,
            currencyRepository.getActiveCurrency(),
            hours
        )

    override fun getHistoricalDataDays(currency: String, days: Int) =
        historicalDataRepository.getHistoricalDataDays(
            currency, currencyRepository.getActiveCurrency(), days
        )

    override fun addPriceNotification(
        cryptoCurrencyId: String,
        value: Double,
        priceNotificationType: PriceNotificationType,
        id: Long?
    ) {
        // The price is read once so that the same current price sets both the target and its
        // direction below.
        val currentCryptoCurrencyDetails = cryptoCurrencyRepository.getCryptoCurrency(cryptoCurrencyId)
        val priceToNotifyAbout = when (priceNotificationType) {
            PriceNotificationType.EXACTLY -> value
            // Here value is a percent: a price of 200 with value 10 gives 200 * 1.1 = 220, and the
            // decrease case below gives 200 * 0.9 = 180.
            PriceNotificationType.INCREASE_BY -> currentCryptoCurrencyDetails.priceUsd * (1 + value / 100)
            PriceNotificationType.DECREASE_BY -> currentCryptoCurrencyDetails.priceUsd * (1 - value / 100)
        }
        // targetPriceWasHigher tells the background check whether to fire when the price rises to
        // the target or falls to it. A target equal to the current price counts as higher.
        val priceNotification = PriceNotification(
            cryptoCurrencyId = cryptoCurrencyId,
            targetPrice = priceToNotifyAbout,
            rawValue = value,
            targetPriceWasHigher = priceToNotifyAbout >= currentCryptoCurrencyDetails.priceUsd,
            priceNotificationType = priceNotificationType,
            createDate = System.currentTimeMillis()
        )
        // A non-null id deletes that notification before saving, so an edit replaces it instead of
        // adding a second one.
        id?.run {
            priceNotificationRepository.deletePriceNotification(this)
        }
        priceNotificationRepository.savePriceNotification(priceNotification)
    }

    override fun removePriceNotification(id: Long) {
        priceNotificationRepository.deletePriceNotification(id)
    }

    override fun getPriceNotifications(cryptoCurrencyId: String): Flowable<List<PriceNotification>> {
        return priceNotificationRepository.getPriceNotificationsFlowable(cryptoCurrencyId)
    }

    override fun getPortfolioItem(cryptoCurrencyId: String): Flowable<PortfolioItem> {
        return portfolioRepository.getPortfolioItemForCryptoCurrency(cryptoCurrencyId)
    }
}

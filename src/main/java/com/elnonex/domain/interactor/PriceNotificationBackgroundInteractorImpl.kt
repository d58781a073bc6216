/*
 * Finds the crypto currencies whose price notifications have fired, after refreshing prices in the
 * active currency. The sync runs first. Then all notifications and the currencies that have
 * notifications are read and matched by id. A currency is kept if any of its notifications is
 * triggered, and each triggered notification is deleted along the way so it fires only once.
 * Triggering compares priceUsd with the stored target in the direction saved when the notification
 * was made.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.PriceNotification
import com.elnonex.domain.repository.CryptoCurrenciesRepository
import com.elnonex.domain.repository.CurrencyRepository
import com.elnonex.domain.repository.PriceNotificationRepository

import io.reactivex.Single

import javax.inject.Inject

class PriceNotificationBackgroundInteractorImpl @Inject constructor(
    private val cryptoCurrenciesRepository: CryptoCurrenciesRepository,
    private val currencyRepository: CurrencyRepository,
    private val priceNotificationRepository: PriceNotificationRepository,
) : PriceNotificationBackgroundInteractor {

    override fun getCryptoCurrenciesNeedToNotify(): Single<List<CryptoCurrency>> {
        return cryptoCurrenciesRepository.syncCryptoCurrencies(currencyRepository.getActiveCurrency())
            .toSingleDefault(true)
            .map {
                val allNotifications = priceNotificationRepository.getAllPriceNotifications()
                val currenciesWithNotifications =
                    cryptoCurrenciesRepository.getCryptoCurrenciesWithNotifications()
                return@map currenciesWithNotifications.getCurrenciesToNotify(allNotifications)
            }
    }

    private fun List<CryptoCurrency>.getCurrenciesToNotify(priceNotifications: List<PriceNotification>): List<CryptoCurrency> {
        return filter {
            val notificationsForCurrency = priceNotifications.filter { priceNotification ->
                priceNotification.cryptoCurrencyId == it.id
            }
            // Each triggered notification must carry a non-null id for the deletion below.
            val triggeredNotifications = notificationsForCurrency.getTriggeredNotifications(it)

            //deleting triggered once time notifications
            triggeredNotifications.forEach { triggeredNotification ->
                priceNotificationRepository.deletePriceNotification(triggeredNotification.id!!)
            }
            return@filter triggeredNotifications.isNotEmpty()
        }
    }

    private fun List<PriceNotification>.getTriggeredNotifications(cryptoCurrency: CryptoCurrency): List<PriceNotification> {
        // With a rising target of 220, a price of 225 fires. With a falling target of 180, it
        // fires at 180 or below.
        return filter {
            (it.targetPriceWasHigher && cryptoCurrency.priceUsd >= it.targetPrice) || (!it.targetPriceWasHigher && cryptoCurrency.priceUsd <= it.targetPrice)
        }
    }
}

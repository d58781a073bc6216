/*
 * Runs the crypto-currency sync for the active currency, and merges the coin stream and the
 * price-notification stream into one Flowable of pairs. It holds no state beyond the three
 * injected repositories.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.PriceNotification
import com.elnonex.domain.repository.CryptoCurrenciesRepository
import com.elnonex.domain.repository.CurrencyRepository
import com.elnonex.domain.repository.PriceNotificationRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

class CryptoCurrenciesInteractorImpl @Inject constructor(
        private val cryptoCurrenciesRepository: CryptoCurrenciesRepository,
        private val priceNotificationRepository: PriceNotificationRepository,
        private val currencyRepository: CurrencyRepository
): CryptoCurrenciesInteractor {

    override fun startSynchronization(): Completable {
        // The active currency is read when this method is called, not when the Completable is
        // subscribed, so a later currency change needs a new call.
        return cryptoCurrenciesRepository.syncCryptoCurrencies(currencyRepository.getActiveCurrency())
    }


    override fun subscribeToCryptoCurrenciesAndPriceNotifications(): Flowable<Pair<List<CryptoCurrency>, List<PriceNotification>>> {
        // combineLatest emits only after both sources have emitted once, then again whenever
        // either one emits, pairing the newest list from each.
        return Flowable.combineLatest(cryptoCurrenciesRepository.getCryptoCurrencies(),
                priceNotificationRepository.getAllPriceNotificationsFlowable(),
                CurrencyNotificationCombiner.instance)

    }
}

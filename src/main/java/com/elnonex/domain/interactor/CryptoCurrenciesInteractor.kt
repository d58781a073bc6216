/*
 * Exposes starting a crypto-currency sync, and a stream that pairs the coin list with all price
 * notifications.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.PriceNotification
import io.reactivex.Completable
import io.reactivex.Flowable

interface CryptoCurrenciesInteractor {
    fun startSynchronization(): Completable

    fun subscribeToCryptoCurrenciesAndPriceNotifications():
            Flowable<Pair<List<CryptoCurrency>, List<PriceNotification>>>
}

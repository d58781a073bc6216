/*
 * Adapts Kotlin's pair builder to RxJava's BiFunction, so that Flowable.combineLatest can join the
 * latest coin list and notification list into one Pair.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.PriceNotification
import io.reactivex.functions.BiFunction

internal class CurrencyNotificationCombiner : BiFunction<List<CryptoCurrency>,
        List<PriceNotification>, Pair<List<CryptoCurrency>, List<PriceNotification>>> {

    override fun apply(cryptoCurrencies: List<CryptoCurrency>,
                       priceNotifications: List<PriceNotification>): Pair<List<CryptoCurrency>, List<PriceNotification>> {
        return cryptoCurrencies to priceNotifications
    }

    companion object {
        /**
         * One shared instance is enough because the combiner holds no state.
         */
        val instance = CurrencyNotificationCombiner()
    }

}

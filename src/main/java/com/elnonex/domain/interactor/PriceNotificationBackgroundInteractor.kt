/*
 * Declares one background query returning, as a Single, the currencies that need a price
 * notification.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency

import io.reactivex.Single

/**
 * Syncs prices, then returns the currencies whose price notifications were reached.
 */
interface PriceNotificationBackgroundInteractor {
    fun getCryptoCurrenciesNeedToNotify(): Single<List<CryptoCurrency>>
}

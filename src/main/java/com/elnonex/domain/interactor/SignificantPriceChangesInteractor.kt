/*
 * Declares the query for currencies whose price moved enough to notify.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency

import io.reactivex.Single

interface SignificantPriceChangesInteractor {
    fun getCryptoCurrenciesForNotification(): Single<List<CryptoCurrency>>
}

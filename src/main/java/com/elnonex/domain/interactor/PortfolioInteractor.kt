/*
 * Declares portfolio operations: a stream of items, a sync that completes or fails, and a lookup
 * of each item's crypto currency.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.portfolio.PortfolioItem

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface PortfolioInteractor {
    fun subscribeToPortfolio(): Flowable<List<PortfolioItem>>
    fun syncPortfolio(): Completable
    fun getCryptoCurrencyByPortfolioItem(portfolioItem : PortfolioItem): Single<CryptoCurrency>
}

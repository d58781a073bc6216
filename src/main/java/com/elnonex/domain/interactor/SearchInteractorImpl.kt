/*
 * Search passes the raw input unchanged to the repository, so matching, trimming and case handling
 * are left entirely to the repository.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.domain.repository.CryptoCurrenciesRepository

import io.reactivex.Maybe

import javax.inject.Inject

class SearchInteractorImpl @Inject constructor(
    private val cryptoCurrencyRepository: CryptoCurrenciesRepository,
) : SearchInteractor {
    override fun getCurrenciesFromInput(userInput: String): Maybe<List<CryptoCurrency>> {
        return cryptoCurrencyRepository.getCryptoCurrenciesFilteredByInput(userInput)
    }
}

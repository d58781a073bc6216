/*
 * Declares a search whose Maybe may emit matching currencies or complete empty.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency

import io.reactivex.Maybe

interface SearchInteractor {
    fun getCurrenciesFromInput(userInput : String) : Maybe<List<CryptoCurrency>>
}

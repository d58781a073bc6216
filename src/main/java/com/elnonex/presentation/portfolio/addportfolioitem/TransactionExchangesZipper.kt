/*
 * Packs a loaded transaction and its exchange list into one Pair so Single.zip emits both; first
 * is the transaction, second the exchanges.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import com.elnonex.core.model.portfolio.Exchange
import com.elnonex.core.model.portfolio.PortfolioTransaction
import io.reactivex.functions.BiFunction

internal object TransactionExchangesZipper
    : BiFunction<PortfolioTransaction, List<Exchange>, Pair<PortfolioTransaction, List<Exchange>>> {
    override fun apply(
        transaction: PortfolioTransaction,
        exchanges: List<Exchange>
    ) = Pair(transaction, exchanges)
}

/*
 * Records portfolio trades and turns the stored trades into per-coin portfolio summaries.
 * saveTransaction fetches the trading currency's BTC and USD rate from the price API, works out
 * prices and commission-adjusted totals, takes the coin's stored current price and inserts the
 * trade. syncTransactions rewrites every stored trade's current BTC and USD price from the coin
 * table. The item streams rebuild summaries whenever the transaction or coin tables emit. Each
 * summary counts buy totals as the start price, values the held amount at the coin's price plus
 * sell totals, and derives a percentage change from the two.
 */
package com.elnonex.data.repository

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioItem
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.data.api.CryptocompareApi
import com.elnonex.data.db.CryptoCurrencyDao
import com.elnonex.data.db.PortfolioTransactionDao
import com.elnonex.domain.repository.PortfolioRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject

/**
 * Reads and writes go through the two DAOs, and only saveTransaction calls the price API.
 */
class PortfolioRepositoryImpl @Inject constructor(
    private val transactionDao: PortfolioTransactionDao,
    private val cryptoCurrencyDao: CryptoCurrencyDao,
    private val cryptocompareApi: CryptocompareApi
) : PortfolioRepository {

    /**
     * The coin lookup and the insert run only after the price call emits, so if that call fails
     * nothing is inserted.
     */
    override fun saveTransaction(
        cryptoCurrencyId: String,
        transactionType: PortfolioTransactionType,
        exchange: String,
        tradingCurrency: String,
        price: Double,
        amount: Double,
        date: Long,
        commissionType: PortfolioCommissionType,
        commission: Double
    ): Completable =
        cryptocompareApi.getCryptoCurrencyPrice(tradingCurrency)
            .flatMapCompletable { currentPrice ->
                val priceBtc = currentPrice.priceBtc * price
                // A USD trade takes the entered price as the USD price instead of converting it
                // through the fetched USD rate.
                val priceUsd = if (tradingCurrency == "USD") price else currentPrice.priceUsd * price

                // Only the CURRENCY_* commission types produce a commission in BTC or USD. AMOUNT
                // and AMOUNT_PERCENT act on the amount below instead, and any other type gives 0.0.
                val commissionBtc = when (commissionType) {
                    // A flat commission in the trading currency is converted at the fetched rate,
                    // e.g. commission 3 at a rate of 0.5 BTC gives 1.5 BTC.
                    PortfolioCommissionType.CURRENCY_AMOUNT -> currentPrice.priceBtc * commission
                    // Takes a share of the per-unit price, e.g. priceBtc 0.02 with commission 5
                    // gives 0.02 * 5 / 100 = 0.001.
                    PortfolioCommissionType.CURRENCY_PERCENT -> priceBtc * commission / 100
                    else -> 0.0
                }

                val commissionUsd = when (commissionType) {
                    // Unlike priceUsd, this converts through the fetched USD rate even when the
                    // trading currency is USD.
                    PortfolioCommissionType.CURRENCY_AMOUNT -> currentPrice.priceUsd * commission
                    PortfolioCommissionType.CURRENCY_PERCENT -> priceUsd * commission / 100
                    else -> 0.0
                }

                // AMOUNT subtracts the commission from the amount. AMOUNT_PERCENT scales it, so
                // amount 200 with commission 5 gives 200 * 95 / 100 = 190.
                val amountWithCommission = when (commissionType) {
                    PortfolioCommissionType.AMOUNT -> amount - commission
                    PortfolioCommissionType.AMOUNT_PERCENT -> amount * (100 - commission) / 100
                    else -> amount
                }

                // For CURRENCY_* types a BUY adds the commission and a SELL subtracts it. Either
                // way the price is then multiplied by amountWithCommission, e.g. a buy with
                // priceUsd 100 and commissionUsd 2 gives 102 * amountWithCommission.
                val totalStartPriceUsdWithCommission = when(commissionType) {
                    PortfolioCommissionType.CURRENCY_AMOUNT, PortfolioCommissionType.CURRENCY_PERCENT -> if (transactionType == PortfolioTransactionType.BUY) priceUsd + commissionUsd else priceUsd - commissionUsd
                    else ->  priceUsd
                } * amountWithCommission

                val totalStartPriceBtcWithCommission = when(commissionType) {
                    PortfolioCommissionType.CURRENCY_AMOUNT, PortfolioCommissionType.CURRENCY_PERCENT -> if (transactionType == PortfolioTransactionType.BUY) priceBtc + commissionBtc else priceBtc - commissionBtc
                    else ->  priceBtc
                } * amountWithCommission

                // A synchronous DAO read; the coin's stored priceBtc and priceUsd become the
                // trade's current prices, not the rate fetched above.
                val cryptoCurrency = cryptoCurrencyDao.getCryptoCurrency(cryptoCurrencyId)

                // The raw amount and commission are stored next to the adjusted totals, and
                // amountWithCommission itself is not kept.
                val portfolioTransaction = PortfolioTransaction(
                    cryptoCurrencyId,
                    transactionType,
                    commissionType,
                    commission,
                    exchange,
                    tradingCurrency,
                    price,
                    priceBtc,
                    priceUsd,
                    totalStartPriceBtcWithCommission,
                    totalStartPriceUsdWithCommission,
                    cryptoCurrency.priceBtc,
                    cryptoCurrency.priceUsd,
                    amount,
                    date
                )
                // The insert waits until flatMapCompletable subscribes to this inner Completable.
                Completable.fromAction {
                    transactionDao.insertTransaction(portfolioTransaction)
                }
            }

    /**
     * The DAO is read on subscription, and its result is emitted once.
     */
    override fun getTransactionsForCryptoCurrency(cryptoCurrencyId: String): Single<List<PortfolioTransaction>> =
        Single.fromCallable {
            transactionDao.getTransactionsForCryptocurrency(cryptoCurrencyId)
        }

    override fun getTransaction(id: Long): Single<PortfolioTransaction> = Single.fromCallable {
        transactionDao.getTransaction(id)
    }

    /**
     * Loads all transactions, overwrites each one's current prices and writes the whole list back
     * in a single updateTransactions call.
     */
    override fun syncTransactions(currency: String): Completable =
        transactionDao.getAllTransactions()
            .flatMap { transactions ->
                Observable.fromIterable(transactions)
                    .map { transaction ->
                        val cryptoCurrency =
                            cryptoCurrencyDao.getCryptoCurrency(transaction.cryptoCurrencyId)

                        // The values come from the stored coin row, not from the price API.
                        transaction.currentPriceBtc = cryptoCurrency.priceBtc
                        transaction.currentPriceUsd = cryptoCurrency.priceUsd

                        transaction
                    }
                    .toList()
                    .map {
                        // toCompletable drops the update's result and signals only completion or
                        // error.
                        transactionDao.updateTransactions(it)
                    }
            }
            .toCompletable()

    /**
     * Once both table streams have emitted, this emits again whenever either one emits, pairing
     * the latest lists.
     */
    override fun getAllPortfolioItems(): Flowable<List<PortfolioItem>> =
        Flowable.combineLatest(
            transactionDao.getAllTransactionsFlowable(),
            cryptoCurrencyDao.getCryptoCurrenciesFlowable(),
            PortfolioPairCombiner
        )
            .map {
                // Distinct ids of coins that have transactions, e.g. transactions for A, A and B
                // give [A, B], so coins with no transactions are left out.
                val cryptocurrencyIds = it.first.map { it.cryptoCurrencyId }.toSet().toList()
                val cryptoCurrencies = it.second.filter {
                    cryptocurrencyIds.contains(it.id)
                }

                // createPortfolioItems reads each coin's transactions again from the DAO rather
                // than using the emitted list.
                createPortfolioItems(cryptoCurrencies)
            }

    override fun getPortfolioItemForCryptoCurrency(cryptoCurrencyId: String): Flowable<PortfolioItem> =
        transactionDao.getTransactionsForCryptocurrencyFlowable(cryptoCurrencyId)
            .map {
                // The emitted list only triggers the rebuild; the coin and its transactions are
                // read again on each emission.
                val cryptoCurrency = cryptoCurrencyDao.getCryptoCurrency(cryptoCurrencyId)

                // One coin goes in, so first() takes its single item.
                createPortfolioItems(listOf(cryptoCurrency)).first()
            }

    /**
     * Removes all transactions of the coin in one DAO call when subscribed.
     */
    override fun deleteAllTransactions(cryptoCurrencyId: String) = Completable.fromAction {
        transactionDao.deleteTransactions(cryptoCurrencyId)
    }

    override fun deleteTransaction(id: Long) = Completable.fromAction {
        transactionDao.deleteTransaction(id)
    }

    /**
     * Builds one item per coin, in input order, with a synchronous DAO read for each.
     */
    private fun createPortfolioItems(cryptoCurrencies: List<CryptoCurrency>) = cryptoCurrencies.map {
        val transactions = loadTransactions(it.id)
        val sellTransactions = transactions.filter { it.type == PortfolioTransactionType.SELL }
        val buyTransactions = transactions.filter { it.type == PortfolioTransactionType.BUY }

        // Only buy totals make up the start price, while sell totals are added to the value below.
        val startPriceUsd = buyTransactions.sumByDouble { it.totalStartPriceUsdWithCommission }
        val startPriceBtc = buyTransactions.sumByDouble { it.totalStartPriceBtcWithCommission }
        val totalAmount = calculateTotalAmount(transactions)
        val valueUsd = totalAmount * it.priceUsd
        val valueBtc = totalAmount * it.priceBtc
        val sellValueUsd =
            sellTransactions.sumByDouble { it.totalStartPriceUsdWithCommission }
        val sellValueBtc =
            sellTransactions.sumByDouble { it.totalStartPriceBtcWithCommission }

        // Value is the held amount's worth plus sell totals, and change is (value - start) / start
        // * 100, e.g. value 150 against start 100 gives 50.
        PortfolioItem(
            it.name,
            it.symbol,
            it.imageUrl,
            totalAmount,
            startPriceUsd,
            startPriceBtc,
            valueUsd + sellValueUsd,
            valueBtc + sellValueBtc,
            ((valueUsd + sellValueUsd - startPriceUsd) / startPriceUsd) * 100,
            (((valueBtc + sellValueBtc) - startPriceBtc) / startPriceBtc) * 100,
            transactions.toMutableList()
        )
    }

    private fun loadTransactions(cryptocurrencyId: String):
            List<PortfolioTransaction> =
        transactionDao.getTransactionsForCryptocurrency(cryptocurrencyId)

    private fun calculateTotalAmount(transactions: List<PortfolioTransaction>) =
        transactions.sumByDouble { it.getAmountWithCommission(true) }

    /**
     * Hands combineLatest the latest transaction and coin lists as one pair, so the map step can
     * read both.
     */
    private object PortfolioPairCombiner :
        BiFunction<List<PortfolioTransaction>, List<CryptoCurrency>, Pair<List<PortfolioTransaction>, List<CryptoCurrency>>> {
        override fun apply(
            transactions: List<PortfolioTransaction>,
            cryptoCurrencies: List<CryptoCurrency>
        ): Pair<List<PortfolioTransaction>, List<CryptoCurrency>> {
            return Pair(transactions, cryptoCurrencies)
        }
    }

    companion object
}

/*
 * Shared helpers for the presenter tests. Recorder implements an MvpView interface with a dynamic
 * proxy and logs each call by method name and arguments. Its next method runs an action and then
 * waits for a given call. syncedCoins, openForm and buy build on it to reach common starting
 * states through the presenters themselves.
 */
package com.elnonex.presentation

import com.arellomobile.mvp.MvpView
import com.elnonex.Graph
import com.elnonex.Screen
import com.elnonex.presentation.currencies.CurrenciesView
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemPresenter
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemView
import java.lang.reflect.Proxy

/** A screen's view for a presenter: it records every call the presenter's view state sends it. */
class Recorder<V : MvpView>(type: Class<V>) {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * equals, hashCode and toString are answered by identity and type name and are not logged;
     * every other method is logged and returns null, so only methods with no return value can be
     * recorded.
     */
    val view: V = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> type.simpleName
            else -> null.also { calls += method.name to args.orEmpty().toList() }
        }
    })

    fun args(name: String) = calls.filter { it.first == name }.map { it.second }
    /**
     * Throws if the method was never called.
     */
    fun last(name: String) = args(name).last()

    /** Runs the action, then waits for a call of the named method after it whose arguments match. */
    fun next(name: String, match: (List<Any?>) -> Boolean = { true }, action: () -> Unit = {}): List<Any?> {
        // from marks the log size before the action, so earlier calls, even with the same name,
        // never match.
        val from = calls.size
        action()
        Screen.waitUntil { calls.drop(from).any { it.first == name && match(it.second) } }
        // Returns the first matching call after the mark, not the latest one.
        return calls.drop(from).first { it.first == name && match(it.second) }.second
    }
}

inline fun <reified V : MvpView> record() = Recorder(V::class.java)

/**
 * Unchecked cast: a wrong T only fails where the value is used as that type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> List<Any?>.arg(index: Int) = this[index] as T

/** The stand-in services up and the coin list synced the way the currencies screen syncs it. */
fun syncedCoins(): Map<String, CryptoCurrencyUi> {
    Graph.startServices()
    val list = record<CurrenciesView>()
    val shown = list.next("displayCurrencies") { App.appComponent.getCurrenciesPresenter().attachView(list.view) }
    // displayCurrencies carries two lists; they are joined and keyed by id, and a coin found in
    // both keeps its entry from the second list.
    return (shown.arg<List<CryptoCurrencyUi>>(0) + shown.arg<List<CryptoCurrencyUi>>(1)).associateBy { it.id }
}

/** The add-transaction form for a coin, or for a stored transaction, once it has loaded. */
fun openForm(coin: CryptoCurrencyUi, transactionId: Long? = null): Pair<AddPortfolioItemPresenter, Recorder<AddPortfolioItemView>> {
    // Coin and transaction id are set before attachView so that the load runs for them; a null id
    // gives a new, empty transaction.
    val presenter = App.appComponent.getAddPortfolioItemPresenter().apply { setCryptocurrency(coin); setTransactionId(transactionId) }
    val form = record<AddPortfolioItemView>()
    // The first setReadyBtnEnabled call marks the form as loaded.
    form.next("setReadyBtnEnabled") { presenter.attachView(form.view) }
    return presenter to form
}

/** Buys through the add-transaction form, as a person fills it in on the exchange it opens with. */
fun buy(coin: CryptoCurrencyUi, amount: String, price: String, month: Int = 0) {
    // Exchange and trading pair stay at the form's defaults; the date is day 1 of the given month,
    // and the call returns only after the form has closed.
    val (presenter, form) = openForm(coin)
    presenter.onPriceChange(price)
    presenter.onAmountChange(amount)
    presenter.onTransactionDateChange(2018, month, 1)
    form.next("close") { presenter.onReadyClick() }
}

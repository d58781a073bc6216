/*
 * Backs a form that either creates a portfolio transaction or edits a stored one. Each form value
 * lives in a mutable field here and is pushed to the view as it changes. setCryptocurrency, and
 * setTransactionId in edit mode, must be called before the first view attach, because
 * onFirstViewAttach reads both to decide whether to load only exchanges or to zip them with the
 * stored transaction. Each field handler stores its value and re-checks the ready button through
 * the interactor. onReadyClick then saves or updates, and deletion reloads the stored record
 * first. Every Rx chain subscribes on the io scheduler and delivers on the main thread.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import com.arellomobile.mvp.InjectViewState
import com.elnonex.core.model.portfolio.Exchange
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.domain.exception.NotEnoughCryptocurrenciesException
import com.elnonex.domain.interactor.AddPortfolioItemInteractor
import com.elnonex.presentation.base.BaseMvpPresenter
import com.elnonex.presentation.extensions.toStringWithSmartPrecision
import com.elnonex.presentation.model.TransactionCommissionUi
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Calendar
import javax.inject.Inject

@InjectViewState
class AddPortfolioItemPresenter @Inject constructor(
    private val interactor: AddPortfolioItemInteractor,
    private val commissionTypesProvider: CommissionTypesProvider
) : BaseMvpPresenter<AddPortfolioItemView>() {

    companion object

    /**
     * Must be set through setCryptocurrency before the view attaches or any handler runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var cryptoCurrency: CryptoCurrencyUi
    /**
     * Null means a new transaction; a non-null id switches loading, ready and delete to the stored
     * record.
     */
    private var transactionId: Long? = null
    /**
     * The date picker only changes year, month and day, so the time of day stays as it was at
     * construction or as loaded from the stored transaction.
     */
    private var calendar = Calendar.getInstance()
    private var transactionType = PortfolioTransactionType.BUY
    private var exchanges = emptyList<Exchange>()
    private var exchangeNames = emptyList<String>()
    /**
     * Exchange, pair, price and amounts are kept as raw strings; an empty string means nothing is
     * chosen or typed yet.
     */
    private var exchange = ""
    private var tradingPair = ""
    private var price = ""
    private var amount = ""
    private var commissionType = PortfolioCommissionType.NONE
    private var commissionAmount = ""
    /**
     * Initializers run in declaration order, so this reads the calendar above and captures the
     * presenter's creation time; it is the date picker's upper bound and the default date of a new
     * transaction.
     */
    private var maxDate = calendar.timeInMillis

    override fun onFirstViewAttach() {
        // New transaction: only the exchanges for the cryptocurrency are loaded.
        if (transactionId == null) {
            disposables.add(interactor.getExchangesForCryptocurrency(cryptoCurrency.symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The form stays hidden until loading succeeds with at least one exchange.
                    viewState.setLoadingStateEnabled(true)
                    viewState.setTransactionInfoVisible(false)
                }
                .doFinally {
                    // doFinally runs after both success and error, so the ready button starts
                    // disabled until a field change re-validates, even when every field was
                    // prefilled.
                    viewState.setLoadingStateEnabled(false)
                    viewState.setReadyBtnEnabled(false)
                }
                .subscribe({ result ->
                    exchanges = result

                    // Only the names are sorted here; the exchanges list keeps its loaded order,
                    // which is fine because lookups match by name.
                    exchangeNames = result.map { it.name }
                        .sortedWith(StringOrderComparator())

                    // With no exchanges the form is left hidden and only the notification shows.
                    if (exchangeNames.isEmpty()) {
                        viewState.showEmptyExchangesNotification()
                        return@subscribe
                    }

                    // The first name in sorted order is the default, e.g. loaded names ["Kraken",
                    // "Bitfinex"] give "Bitfinex".
                    exchange = exchangeNames.first()
                    viewState.setTransactionInfoVisible(true)
                    viewState.setExchangeText(exchange)
                    viewState.setTransactionDate(maxDate)
                    applyDefaultTradingPair()
                }, { throwable ->
                    viewState.showError()
                    Timber.d(throwable, "Error getting exchanges")
                }))
        } else {
            // Edit mode: zip emits only after both the transaction and the exchanges load, and an
            // error from either goes to the single error handler.
            disposables.add(Single.zip(
                interactor.getTransaction(transactionId!!),
                interactor.getExchangesForCryptocurrency(cryptoCurrency.symbol),
                TransactionExchangesZipper
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.setLoadingStateEnabled(true)
                    viewState.setTransactionInfoVisible(false)
                }
                .doFinally {
                    viewState.setLoadingStateEnabled(false)
                    viewState.setReadyBtnEnabled(false)
                }
                .subscribe({ result ->
                    exchanges = result.second.sortedWith(ExchangeNameComparator())
                    exchangeNames = exchanges.map { it.name }

                    if (exchangeNames.isEmpty()) {
                        viewState.showEmptyExchangesNotification()
                        return@subscribe
                    }

                    // Every form field is overwritten from the stored transaction so that later
                    // edits start from its values.
                    transactionType = result.first.type
                    exchange = result.first.exchange
                    tradingPair = result.first.tradingCurrency
                    price = result.first.startPriceInCurrency.toStringWithSmartPrecision()
                    amount = result.first.amount.toString()
                    calendar.timeInMillis = result.first.date
                    commissionType = result.first.commissionType
                    commissionAmount = result.first.commissionAmount.toString()

                    viewState.setTransactionType(transactionType)
                    viewState.setExchangeText(exchange)
                    viewState.setTradingPairText(tradingPair)
                    viewState.setPrice(price)
                    viewState.setAmount(amount)
                    viewState.setTransactionDate(calendar.timeInMillis)
                    // The commission input is shown only when the stored commission type is not
                    // NONE.
                    viewState.setCommissionInputVisible(commissionType != PortfolioCommissionType.NONE)
                    viewState.setCommissionTypeAmount(commissionAmount)
                    viewState.setCommissionTypeText(commissionTypesProvider.getCommissionText(commissionType, tradingPair, cryptoCurrency.symbol))
                    viewState.setTransactionInfoVisible(true)
                }, { throwable ->
                    viewState.showError()
                }))
        }
    }

    /**
     * Must be called before the first view attach.
     */
    fun setCryptocurrency(cryptoCurrencyUi: CryptoCurrencyUi) {
        cryptoCurrency = cryptoCurrencyUi
    }

    /**
     * Pass null for a new transaction; must be set before the first view attach.
     */
    fun setTransactionId(transactionId: Long?) {
        this.transactionId = transactionId
    }

    /**
     * Both branches send the same fields, and only update adds transactionId. price and amount
     * must parse as Double here; an empty commission, or one that is not a number, is sent as 0.0.
     */
    fun onReadyClick() {
        if (transactionId == null) {
            disposables.add(
                interactor.savePortfolioTransaction(
                    cryptoCurrency.id,
                    transactionType,
                    exchange,
                    tradingPair,
                    price.toDouble(),
                    amount.toDouble(),
                    calendar.timeInMillis,
                    commissionType,
                    commissionAmount.toDoubleOrNull() ?: 0.0
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Loading is not turned off on success because the view closes.
                        viewState.setLoadingStateEnabled(true)
                    }
                    .subscribe({
                        viewState.close()
                    }, { throwable ->
                        Timber.d("Error saving transaction")

                        viewState.setLoadingStateEnabled(false)

                        // A portfolio-balance failure gets its own message naming the coin; any
                        // other error gets the generic one.
                        if (throwable is NotEnoughCryptocurrenciesException) {
                            viewState.showErrorNotEnoughAmountInPortfolio(cryptoCurrency.symbol)
                        } else {
                            viewState.showError()
                        }
                    })
            )
        } else {
            disposables.add(
                interactor.updatePortfolioTransaction(
                    transactionId!!,
                    cryptoCurrency.id,
                    transactionType,
                    exchange,
                    tradingPair,
                    price.toDouble(),
                    amount.toDouble(),
                    calendar.timeInMillis,
                    commissionType,
                    commissionAmount.toDoubleOrNull() ?: 0.0
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        viewState.setLoadingStateEnabled(true)
                    }
                    .subscribe({
                        viewState.close()
                    }, { throwable ->
                        Timber.d("Error saving transaction")

                        viewState.setLoadingStateEnabled(false)

                        if (throwable is NotEnoughCryptocurrenciesException) {
                            viewState.showErrorNotEnoughAmountInPortfolio(cryptoCurrency.symbol)
                        } else {
                            viewState.showError()
                        }
                    })
            )
        }
    }

    fun onTransactionTypeChange(transactionType: PortfolioTransactionType) {
        this.transactionType = transactionType
        updateReadyButton()
    }

    fun onExchangeChange(exchange: String) {
        this.exchange = exchange
        viewState.setExchangeText(exchange)

        // Trading pairs belong to one exchange, so the old pair is cleared while the price stays
        // as typed.
        viewState.resetTradingPairText()
        tradingPair = ""

        updateReadyButton()
    }

    fun onTradingPairChange(tradingPair: String) {
        this.tradingPair = tradingPair
        viewState.setTradingPairText(tradingPair)

        updateReadyButton()
    }

    fun onTransactionDateChange(year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.MONTH is zero-based, so month must be 0 for January.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        viewState.setTransactionDate(calendar.timeInMillis)

        updateReadyButton()
    }

    fun onPriceChange(price: String) {
        this.price = price
        updateReadyButton()
    }

    fun onAmountChange(amount: String) {
        this.amount = amount
        updateReadyButton()
    }

    fun onCommissionChange(amount: String) {
        this.commissionAmount = amount
        updateReadyButton()
    }

    fun onSelectExchangeClick() {
        // Before the exchanges have loaded this list is still empty.
        viewState.showExchangeDialog(exchangeNames)
    }

    fun onSelectTradingPairClick() {
        // exchange must match a loaded exchange name, since first throws NoSuchElementException
        // otherwise; a missing symbol entry gives an empty list.
        viewState.showTradingPairsDialog(
            exchanges.first { it.name == exchange }
                .coinPairs[cryptoCurrency.symbol] ?: emptyList()
        )
    }

    fun onTransactionDateClick() {
        // Opens on the current form date, with maxDate passed as the latest date the picker may
        // allow.
        viewState.showDatePickerDialog(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            maxDate
        )
    }

    fun onDeleteMenuClick() {
        viewState.showDeleteDialog()
    }

    /**
     * Only valid for a stored transaction, since transactionId!! throws on null. The stored amount
     * and type are deleted, not the form's edited ones.
     */
    fun onDeleteTransactionClick() {
        disposables.add(
            interactor.getTransaction(transactionId!!).flatMapCompletable {
                interactor.deletePortfolioTransaction(
                    it.id!!,
                    cryptoCurrency.id,
                    it.amount,
                    it.type
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState.setLoadingStateEnabled(true)
                }
                .subscribe({
                    viewState.close()
                }, { throwable ->
                    Timber.d("Error delete transaction")

                    viewState.setLoadingStateEnabled(false)

                    if (throwable is NotEnoughCryptocurrenciesException) {
                        viewState.showErrorNotEnoughAmountInPortfolio(cryptoCurrency.symbol)
                    } else {
                        viewState.showError()
                    }
                })
        )
    }

    fun onTransactionCommissionClick() {
        // The offered commission options depend on the current trading pair, so choosing the pair
        // first changes them.
        viewState.showCommissionsDialog(
            commissionTypesProvider.createCommissionTypes(tradingPair, cryptoCurrency.symbol)
        )
    }

    fun onCommissionClick(commissionUi: TransactionCommissionUi) {
        // Only the type changes; a typed commission amount is kept even after switching to NONE
        // and is still sent on save.
        commissionType = commissionUi.transactionCommissionType
        viewState.setCommissionTypeText(commissionUi.commissionText)
        viewState.setCommissionInputVisible(commissionUi.transactionCommissionType != PortfolioCommissionType.NONE)
        updateReadyButton()
    }

    // Preselects USD (or else BTC) as trading pair with the current price, if the exchange offers it
    private fun applyDefaultTradingPair() {
        // If the exchange has no pairs for this coin, the pair and price stay empty. Otherwise USD
        // wins over BTC, e.g. pairs ["BTC", "USD"] give "USD" with priceUsd.
        val tradingPairs = exchanges.first { it.name == exchange }
            .coinPairs[cryptoCurrency.symbol] ?: return

        if (tradingPairs.contains("USD")) {
            tradingPair = "USD"
            price = cryptoCurrency.priceUsd.toStringWithSmartPrecision()
            viewState.setTradingPairText(tradingPair)
            viewState.setPrice(price)
        } else if (tradingPairs.contains("BTC")) {
            tradingPair = "BTC"
            price = cryptoCurrency.priceBtc.toStringWithSmartPrecision()
            viewState.setTradingPairText(tradingPair)
            viewState.setPrice(price)
        }
    }

    private fun updateReadyButton() {
        // Only the raw strings and commission type are validated; the transaction type and date
        // never affect the button.
        viewState.setReadyBtnEnabled(
            interactor.isDataValid(
                exchange,
                tradingPair,
                price,
                amount,
                commissionType,
                commissionAmount
            )
        )
    }
}

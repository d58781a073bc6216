/*
 * Drives the screen listing one cryptocurrency's portfolio transactions. setCryptoCurrency stores
 * the currency and opens a stream of its transactions, which are mapped to UI models on the io
 * scheduler, sorted newest first and pushed to the view state on the main thread. The click
 * handlers read the stored currency, so setCryptoCurrency must run before any of them.
 * Subscriptions go into the inherited disposables. An empty list closes the screen, and so does a
 * completed delete-all.
 */
package com.elnonex.presentation.portfolioitemtransactions

import com.arellomobile.mvp.InjectViewState
import com.elnonex.domain.interactor.PortfolioItemTransactionsInteractor
import com.elnonex.presentation.base.BaseMvpPresenter
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionModelMapper
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionUi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class PortfolioItemTransactionsPresenter @Inject constructor(
    private val portfolioItemTransactionsInteractor: PortfolioItemTransactionsInteractor,
    private val portfolioItemTransactionModelMapper: PortfolioTransactionModelMapper
) : BaseMvpPresenter<PortfolioItemTransactionsView>() {

    /**
     * Set only by setCryptoCurrency; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cryptoCurrency: CryptoCurrencyUi

    fun setCryptoCurrency(cryptoCurrency: CryptoCurrencyUi) {
        this.cryptoCurrency = cryptoCurrency

        // Each emission is a whole transaction list, not a change, so every update remaps and
        // resorts the full list before the view sees it.
        disposables.add(
            portfolioItemTransactionsInteractor.subscribeToPortfolioTransactions(
                cryptoCurrency.id
            )
                .subscribeOn(Schedulers.io())
                .map { transactions ->
                    portfolioItemTransactionModelMapper
                        .transform(transactions)
                        .sortedWith(TransactionDateComparator())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ transactions ->
                    // Nothing left to show for this currency
                    if (transactions.isEmpty()) {
                        viewState.close()
                    } else {
                        viewState.displayTransactions(transactions)
                    }
                }, LogErrorConsumer)
        )
    }

    fun onTransactionClick(portfolioTransactionUi: PortfolioTransactionUi) {
        // The edit screen gets the currency plus the transaction id; a null id makes the !! throw
        // a NullPointerException here.
        viewState.goToEditTransactionScreen(cryptoCurrency, portfolioTransactionUi.portfolioTransaction.id!!)
    }

    fun onAddTransactionClick() {
        viewState.goToAddTransactionScreen(cryptoCurrency)
    }

    fun onDeleteMenuClick() {
        viewState.showDeleteDialog()
    }

    fun onDeleteAllClick() {
        // The screen closes only after the deletion completes; a failure goes to ConsumeErrorNoOp,
        // and then the screen stays open.
        disposables.add(
            portfolioItemTransactionsInteractor.deleteAllTransactions(cryptoCurrency.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.close() }, ConsumeErrorNoOp)
        )
    }

    private object ConsumeErrorNoOp : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    // Newest transactions first
    private class TransactionDateComparator : Comparator<PortfolioTransactionUi> {
        /**
         * Arguments are swapped to reverse ascending date order: for dates 1 and 5, compare(1, 5)
         * evaluates 5.compareTo(1), which is positive, so the date 5 entry sorts first.
         */
        override fun compare(o1: PortfolioTransactionUi, o2: PortfolioTransactionUi): Int {
            return o2.portfolioTransaction.date.compareTo(o1.portfolioTransaction.date)
        }
    }

    private object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.d("Error loading transactions")
        }
    }
}

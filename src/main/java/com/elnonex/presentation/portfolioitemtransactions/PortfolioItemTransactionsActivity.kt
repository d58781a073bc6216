/*
 * Shows the transactions recorded for one cryptocurrency in a list and sends user actions to
 * PortfolioItemTransactionsPresenter. The currency arrives as an intent extra set by
 * getStartIntent. providePresenter passes it to the presenter, and onCreate reads it again for the
 * toolbar title. The presenter then drives the screen through the view methods:
 * displayTransactions fills the adapter, the navigation methods open the add or edit screen,
 * showDeleteDialog asks for confirmation, and close finishes the activity.
 */
package com.elnonex.presentation.portfolioitemtransactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionUi
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemActivity
import com.krossovochkin.bottomsheetmenukt.BottomSheetMenu

class PortfolioItemTransactionsActivity : MvpAppCompatActivity(), PortfolioItemTransactionsView {

    @InjectPresenter
    lateinit var presenter: PortfolioItemTransactionsPresenter

    @ProvidePresenter
    fun providePresenter(): PortfolioItemTransactionsPresenter {
        // Throws if the activity was started without extras, and the cast fails if the extra is
        // not a CryptoCurrencyUi, so start this screen through getStartIntent.
        val cryptoCurrency = intent.extras!!.get(EXTRA_CRYPTOCURRENCY) as CryptoCurrencyUi
        // The presenter comes from the app's dependency graph and gets the currency before it is
        // returned to the framework.
        return App.appComponent.portfolioItemTransactionsPresenter.apply {
            setCryptoCurrency(cryptoCurrency)
        }
    }

    /**
     * The lambda reads presenter only when a row is tapped, so creating the adapter during
     * construction does not touch the lateinit property before injection.
     */
    private val adapter = PortfolioItemTransactionsAdapter {
        presenter.onTransactionClick(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio_item_transactions)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The title shows the currency symbol from the same extra the presenter uses.
        findViewById<Toolbar>(R.id.toolbar).title =
            getString(
                R.string.portfolio_item_transactions_title,
                (intent.extras!!.get(EXTRA_CRYPTOCURRENCY) as CryptoCurrencyUi).symbol
            )
        setupRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation acts like Back instead of starting a parent activity.
                super.onBackPressed()
            }
            R.id.actionAdd -> {
                presenter.onAddTransactionClick()
            }
            R.id.actionDelete -> {
                presenter.onDeleteMenuClick()
            }
        }
        // Every selection, handled or not, also goes to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
            R.menu.transactions_toolbar,
            menu
        )
        // Returning true makes the inflated toolbar menu with the add and delete actions visible.
        return true
    }

    /**
     * The bottom sheet asks for confirmation. Only its delete item calls onDeleteAllClick, and any
     * other selection or dismissal does nothing.
     */
    override fun showDeleteDialog() {
        BottomSheetMenu.Builder(
            this,
            object : BottomSheetMenu.BottomSheetMenuListener {
                override fun onBottomSheetMenuItemSelected(item: MenuItem) {
                    if (item.itemId == R.id.actionDelete) {
                        presenter.onDeleteAllClick()
                    }
                }

                override fun onCreateBottomSheetMenu(inflater: MenuInflater, menu: Menu) {
                    inflater.inflate(R.menu.transactions_delete_dialog, menu)
                }

            }
        )
            .show()
    }

    override fun displayTransactions(transactions: List<PortfolioTransactionUi>) {
        // The adapter's setter refreshes the whole list.
        adapter.dataset = transactions
    }

    override fun goToAddTransactionScreen(cryptoCurrencyUi: CryptoCurrencyUi) {
        // Opens the add screen with only the currency, unlike goToEditTransactionScreen, which
        // also passes an id.
        startActivity(AddPortfolioItemActivity.getStartIntent(this, cryptoCurrencyUi))
    }

    /**
     * Passes the chosen transaction's id together with the currency to the same screen that adding
     * uses.
     */
    override fun goToEditTransactionScreen(cryptoCurrencyUi: CryptoCurrencyUi, transactionId: Long) {
        startActivity(
            AddPortfolioItemActivity.getStartIntent(
                this,
                cryptoCurrencyUi,
                transactionId
            )
        )
    }

    override fun close() {
        finish()
    }

    private fun setupRecyclerView() {
        // A linear layout shows one transaction per row, and the list stays empty until
        // displayTransactions is called.
        findViewById<RecyclerView>(R.id.rvTransactions).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvTransactions).adapter = adapter
    }

    companion object {
        /**
         * The same key is used by getStartIntent, providePresenter and onCreate, so all three must
         * agree.
         */
        private const val EXTRA_CRYPTOCURRENCY = "extra_cryptocurrency"

        /**
         * This putExtra overload requires CryptoCurrencyUi to be Parcelable or Serializable.
         */
        fun getStartIntent(context: Context, cryptoCurrencyUi: CryptoCurrencyUi): Intent =
            Intent(context, PortfolioItemTransactionsActivity::class.java)
                .putExtra(EXTRA_CRYPTOCURRENCY, cryptoCurrencyUi)
    }
}

/*
 * Screen for adding or editing one portfolio transaction of a single cryptocurrency, built on the
 * arellomobile MVP presenter. Text watchers and click listeners pass raw user input to the
 * presenter. The presenter drives the screen back through the view methods below: it fills fields,
 * opens pickers and toggles loading. The currency and an optional transaction id arrive as intent
 * extras, and the id alone switches the title and toolbar menu to edit mode. Picks made in dialogs
 * return through the onClick overloads, routed by the same tag strings used to open them.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.Editable
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.base.AbstractTextWatcher
import com.elnonex.presentation.base.BaseToolbarActivity
import com.elnonex.presentation.model.TransactionCommissionUi
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.krossovochkin.bottomsheetmenukt.BottomSheetMenu

import kotlinx.android.synthetic.main.activity_add_portfolio_item.*

class AddPortfolioItemActivity : BaseToolbarActivity(),
    DatePickerDialog.OnDateSetListener, AddPortfolioItemView, BottomMenuDialog.ClickListener,
    BottomMenuDialogCommission.ClickListener {

    companion object {
        /**
         * Passing no transaction id stores a null Long extra, which every reader below treats as
         * add mode; a non-null id means the screen edits that transaction.
         */
        fun getStartIntent(
            context: Context,
            cryptoCurrencyUi: CryptoCurrencyUi,
            portfolioTransactionId: Long? = null
        ) =
            Intent(context, AddPortfolioItemActivity::class.java)
                .putExtra("extra_currency", cryptoCurrencyUi)
                .putExtra("extra_transaction_id", portfolioTransactionId)
    }

    @InjectPresenter
    lateinit var presenter: AddPortfolioItemPresenter

    // Hands the presenter both extras right after taking it from the application component; the
    // cast of extra_currency throws if the intent was not built by getStartIntent.
    @ProvidePresenter
    fun providePresenter(): AddPortfolioItemPresenter {
        return App.appComponent.getAddPortfolioItemPresenter().apply {
            setCryptocurrency(intent.extras.get("extra_currency") as CryptoCurrencyUi)
            setTransactionId(
                intent.extras.get("extra_transaction_id") as Long?)
        }
    }

    override fun provideLayout() = R.layout.activity_add_portfolio_item

    // A null transaction id selects the add title; any id selects the edit title.
    override fun provideToolbarTitle() =
        if (intent.extras.get("extra_transaction_id") as Long? == null) {
            R.string.portfolio_add_item_title
        } else {
            R.string.portfolio_add_item_title_edit
        }

    // The currency header is filled straight from the extra, so it does not wait on the presenter.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cryptocurrency =
            intent.extras.get("extra_currency") as CryptoCurrencyUi

        cryptoCurencyName.text = cryptocurrency.name
        currentPriceUsd.text = cryptocurrency.priceUsdFormatted
        currentPriceBtc.text = cryptocurrency.priceBtcFormatted

        Glide.with(this)
            .load(cryptocurrency.imageUrl)
            .into(logo)

        // Each watcher reports the whole text after every change, including text set by setAmount,
        // setPrice and setCommissionTypeAmount, so the presenter also gets back values it wrote
        // itself.
        inputAmount.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.onAmountChange(s.toString())
            }
        })
        inputPrice.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.onPriceChange(s.toString())
            }
        })
        inputCommission.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.onCommissionChange(s.toString())
            }
        })

        // Registered before the default check below, so checking Buy immediately reports BUY to
        // the presenter; ids other than the two buttons are ignored.
        transactionTypeContainer.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.transactionTypeBuy -> presenter.onTransactionTypeChange(PortfolioTransactionType.BUY)
                R.id.transactionTypeSell -> presenter.onTransactionTypeChange(PortfolioTransactionType.SELL)
            }
        }
        // Buy is the starting type; setTransactionType can switch it later.
        transactionTypeBuy.isChecked = true

        exchangeContainer.setOnClickListener { presenter.onSelectExchangeClick() }
        tradingPairContainer.setOnClickListener { presenter.onSelectTradingPairClick() }
        transactionDateContainer.setOnClickListener { presenter.onTransactionDateClick() }
        transactionCommissionContainer.setOnClickListener { presenter.onTransactionCommissionClick() }
        btnReady.setOnClickListener { presenter.onReadyClick() }
    }

    // The delete menu is inflated only in edit mode; returning true still shows the options menu
    // in add mode, where it is empty.
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val id =
            intent.extras.get("extra_transaction_id") as Long?

        if (id != null) {
            menuInflater.inflate(R.menu.edit_transaction_toolbar, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delete does not remove anything here; it asks the presenter, which may answer with
        // showDeleteDialog.
        when (item.itemId) {
            R.id.actionDelete -> presenter.onDeleteMenuClick()
        }
        // Always delegated to the base class so items other than delete, such as toolbar
        // navigation, keep their handling.
        return super.onOptionsItemSelected(item)
    }

    // The second step of deleting: picking actionDelete in this sheet's own menu is what calls
    // onDeleteTransactionClick.
    override fun showDeleteDialog() {
        val bottomSheet = BottomSheetMenu.Builder(
            context = this,
            bottomSheetMenuListener = object : BottomSheetMenu.BottomSheetMenuListener {
                override fun onBottomSheetMenuItemSelected(menuItem: MenuItem) {
                    when (menuItem.itemId) {
                        R.id.actionDelete -> presenter.onDeleteTransactionClick()
                    }
                }

                override fun onCreateBottomSheetMenu(menuInflater: MenuInflater, menu: Menu) {
                    menuInflater.inflate(R.menu.transaction_delete_dialog, menu)
                }
            }
        )
        bottomSheet.show()
    }

    // Year, month and day pass through unchanged; the platform DatePicker reports months
    // zero-based, for example 0 for January.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        presenter.onTransactionDateChange(year, month, dayOfMonth)
    }

    // Routes string picks by the tag each dialog was created with; a pick from a dialog with any
    // other tag is dropped.
    override fun onClick(tag: String, item: String) {
        when (tag) {
            "dialog_exchange_tag" -> presenter.onExchangeChange(item)
            "dialog_trading_pairs_tag" -> presenter.onTradingPairChange(item)
        }
    }

    // Only the commission dialog uses this overload, so the tag is not checked.
    override fun onClick(tag: String, item: TransactionCommissionUi) {
        presenter.onCommissionClick(item)
    }

    // While loading, the spinner replaces the button label and the button is disabled; turning
    // loading off restores both. setReadyBtnEnabled can change the enabled state on its own.
    override fun setLoadingStateEnabled(enabled: Boolean) {
        loader.visibility = if (enabled) View.VISIBLE else View.GONE
        btnReady.text = if (enabled) "" else getString(R.string.onboarding_ready_btn)
        btnReady.isEnabled = !enabled
    }

    override fun setTransactionInfoVisible(visible: Boolean) {
        transactionInfoContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTradingPairText(tradingPairText: String) {
        tradingPair.text = tradingPairText
    }

    override fun resetTradingPairText() {
        tradingPair.setText(R.string.portfolio_add_item_choose_placeholder)
    }

    override fun setExchangeText(exchangeText: String) {
        exchange.text = exchangeText
    }

    // The list is copied into an ArrayList for newInstance; the tag string is both the fragment
    // tag and the key onClick matches.
    override fun showExchangeDialog(dataset: List<String>) {
        BottomMenuDialog.newInstance(
            tag = "dialog_exchange_tag",
            items = ArrayList(dataset)
        )
            .show(supportFragmentManager, "dialog_exchange_tag")
    }

    override fun showTradingPairsDialog(dataset: List<String>) {
        BottomMenuDialog.newInstance(
            tag = "dialog_trading_pairs_tag",
            items = ArrayList(dataset)
        )
            .show(supportFragmentManager, "dialog_trading_pairs_tag")
    }

    // maxDate is in epoch milliseconds and caps the selectable date; this activity is the
    // OnDateSetListener, so a pick returns through onDateSet.
    override fun showDatePickerDialog(year: Int, month: Int, dayOfMonth: Int, maxDate: Long) {
        DatePickerDialog(this, this, year, month, dayOfMonth)
            .also {
                it.datePicker.maxDate = maxDate
            }
            .show()
    }

    // Shows only the date with its year, in the device locale, and no time of day.
    override fun setTransactionDate(time: Long) {
        transactionDate.text = DateUtils.formatDateTime(
            this,
            time,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
        )
    }

    // One generic network error message, shown briefly over the root container.
    override fun showError() = Snackbar
        .make(container, R.string.error_internet, Snackbar.LENGTH_SHORT)
        .show()

    // The currency short name is inserted into the format string resource.
    override fun showErrorNotEnoughAmountInPortfolio(cryptoCurrencyShortName: String) {
        val text = getString(R.string.portfolio_add_error_not_enough_amount, cryptoCurrencyShortName)
        Snackbar
            .make(container, text, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun showEmptyExchangesNotification() = Snackbar
        .make(container, R.string.portfolio_add_item_empty_exchanges_notification, Snackbar.LENGTH_SHORT)
        .show()

    override fun setReadyBtnEnabled(enabled: Boolean) {
        btnReady.isEnabled = enabled
    }

    override fun close() = finish()

    // Checking a button fires the listener set in onCreate, so the presenter is told about the
    // type it just set.
    override fun setTransactionType(transactionType: PortfolioTransactionType) {
        when(transactionType) {
            PortfolioTransactionType.BUY -> transactionTypeBuy.isChecked = true
            PortfolioTransactionType.SELL -> transactionTypeSell.isChecked = true
        }
    }

    override fun setPrice(price: String) {
        inputPrice.setText(price)
    }

    override fun setAmount(amount: String) {
        inputAmount.setText(amount)
    }

    override fun showCommissionsDialog(dataset: List<TransactionCommissionUi>) {
        BottomMenuDialogCommission.newInstance(
            tag = "dialog_commission_tag",
            items = ArrayList(dataset)
        )
            .show(supportFragmentManager, "dialog_commission_tag")
    }

    // Hides only the commission amount field; the commission type row stays visible.
    override fun setCommissionInputVisible(visible: Boolean) {
        inputCommission.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCommissionTypeText(type: String) {
        transactionCommission.text = type
    }

    override fun setCommissionTypeAmount(amount: String) {
        inputCommission.setText(amount)
    }
}

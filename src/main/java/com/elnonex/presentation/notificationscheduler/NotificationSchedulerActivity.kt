/*
 * Screen for creating or editing a price notification for one cryptocurrency, driven by an
 * arellomobile MVP presenter. The intent must carry a currency and may carry an existing
 * notification. When a notification is present the screen is in edit mode: it restores that
 * notification's type and value, passes its id to the presenter and offers a delete menu. The
 * radio group, text watcher and ready button send user input to the presenter. The presenter
 * answers through the NotificationSchedulerView methods to enable the button, show an error or the
 * delete sheet, or close the screen.
 */
package com.elnonex.presentation.notificationscheduler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.Editable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.presentation.R
import com.elnonex.presentation.App
import com.elnonex.presentation.base.AbstractTextWatcher
import com.elnonex.presentation.base.BaseToolbarActivity
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.portfolio.addportfolioitem.BottomMenuDialog
import com.krossovochkin.bottomsheetmenukt.BottomSheetMenu
import kotlinx.android.synthetic.main.activity_notification_scheduler.*

class NotificationSchedulerActivity : BaseToolbarActivity(), NotificationSchedulerView, BottomMenuDialog.ClickListener {

    @InjectPresenter
    lateinit var presenter: NotificationSchedulerPresenter

    @ProvidePresenter
    fun provideNotificationSchedulerPresenter(): NotificationSchedulerPresenter {
        val notificationSchedulerPresenter = App.appComponent.notificationSchedulerPresenter
        // The currency is handed over before the presenter is returned; the cast throws if the
        // extra is missing, and extras is read without a null check, so the intent should come
        // from getStartIntent.
        notificationSchedulerPresenter.setCryptoCurrency(intent.extras["extra_currency"] as CryptoCurrencyUi)
        return notificationSchedulerPresenter
    }

    override fun provideLayout(): Int = R.layout.activity_notification_scheduler

    override fun provideToolbarTitle(): Int = R.string.notification_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the programmatic checks below, so the default EXACTLY selection and
        // any restored type also reach the presenter.
        notificationType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.notificationExactly -> presenter.onNotificationTypeChanged(PriceNotificationType.EXACTLY)
                R.id.notificationHigher -> presenter.onNotificationTypeChanged(PriceNotificationType.INCREASE_BY)
                R.id.notificationLower -> presenter.onNotificationTypeChanged(PriceNotificationType.DECREASE_BY)
            }
        }
        val cryptoCurrency = intent.extras["extra_currency"] as CryptoCurrencyUi

        cryptoCurencyName.text = cryptoCurrency.name
        currentPrice.text = getString(
                R.string.notification_price_current_placeholder,
                cryptoCurrency.priceUsdFormatted
        )
        Glide.with(this)
                .load(cryptoCurrency.imageUrl)
                .into(logo)
        // Default selection; in edit mode the block below overrides it.
        notificationExactly.isChecked = true
        input.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text to the presenter rather than a delta.
                presenter.onInputChanged(s.toString())
            }
        })
        btnReady.setOnClickListener { presenter.onReadyClick() }

        // When editing an existing notification, restore its values
        val priceNotification = intent.extras["extra_price_notification"] as PriceNotification?
        priceNotification?.let {
            when (priceNotification.priceNotificationType) {
                PriceNotificationType.EXACTLY -> notificationExactly.isChecked = true
                PriceNotificationType.INCREASE_BY -> notificationHigher.isChecked = true
                PriceNotificationType.DECREASE_BY -> notificationLower.isChecked = true
            }
            // setText fires the watcher registered above, so the presenter receives the restored
            // value as ordinary input.
            input.setText(priceNotification.rawValue.toString())
            // In edit mode the notification must have an id, because the !! throws on null.
            presenter.setNotificationId(priceNotification.id!!)
        }
    }

    companion object {

        /**
         * Pass null to create a new notification; a non-null value opens the screen in edit mode.
         */
        fun getStartIntent(context: Context, cryptoCurrencyUi: CryptoCurrencyUi, priceNotification: PriceNotification?): Intent {
            return Intent(context, NotificationSchedulerActivity::class.java)
                    .putExtra("extra_currency", cryptoCurrencyUi)
                    .putExtra("extra_price_notification", priceNotification)
        }
    }

    override fun onClick(tag: String, item: String) {
        // Only the delete tag is handled, and clicks carrying any other tag are ignored.
        when (tag) {
            "dialog_delete_tag" -> presenter.onDeleteMenuClick()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val priceNotification = intent.extras["extra_price_notification"] as PriceNotification?
        priceNotification?.let {
            // The delete action is inflated only in edit mode, and returning true still shows the
            // otherwise empty menu.
            menuInflater.inflate(R.menu.edit_transaction_toolbar, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar delete action and the dialog delete click both lead to
            // onDeleteMenuClick.
            R.id.actionDelete -> presenter.onDeleteMenuClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showDeleteDialog() {
        // Confirmation sheet, where only its actionDelete item asks the presenter to delete the
        // notification.
        BottomSheetMenu.Builder(this, object : BottomSheetMenu.BottomSheetMenuListener {
            override fun onCreateBottomSheetMenu(inflater: MenuInflater, menu: Menu) {
                inflater.inflate(R.menu.transaction_delete_dialog, menu)
            }

            override fun onBottomSheetMenuItemSelected(item: MenuItem) {
                if (item.itemId == R.id.actionDelete) {
                    presenter.onDeleteNotificationClick()
                }
            }
        }).show()
    }

    override fun setReadyBtnEnabled(enabled: Boolean) {
        btnReady.isEnabled = enabled
    }

    override fun showErrorAddNotification() {
        Snackbar.make(notificationContainer, R.string.notification_error, Snackbar.LENGTH_SHORT).show()
    }

    // Finishes the activity once the presenter reports the work is done.
    override fun close() = finish()
}

/*
 * Collects a price alert from the form and saves or deletes it through the interactor. Setters and
 * view callbacks fill shared fields (the currency, an optional notification id, the typed text and
 * the alert type), and onReadyClick reads all of them at once. setCryptoCurrency must run before
 * onReadyClick, because cryptoCurrency is lateinit. Save and delete run on the io scheduler and
 * report back on the main thread, where success closes the view. Their subscriptions go into
 * disposables.
 */
package com.elnonex.presentation.notificationscheduler

import com.arellomobile.mvp.InjectViewState
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractor
import com.elnonex.presentation.base.BaseMvpPresenter
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class NotificationSchedulerPresenter @Inject constructor(
        private val interactor: CryptoCurrencyDetailsInteractor
) : BaseMvpPresenter<NotificationSchedulerView>() {

    private lateinit var cryptoCurrency: CryptoCurrencyUi
    /**
     * Stays null until setNotificationId runs. It is passed unchanged to addPriceNotification and
     * is required by onDeleteNotificationClick.
     */
    private var notificationId: Long? = null
    private var currentInput: String = ""
    private var currentNotificationType: PriceNotificationType = PriceNotificationType.EXACTLY

    fun setCryptoCurrency(cryptoCurrencyUi: CryptoCurrencyUi) {
        cryptoCurrency = cryptoCurrencyUi
    }

    fun onInputChanged(text: String) {
        currentInput = text
        viewState.setReadyBtnEnabled(currentInput.isNotEmpty())
    }

    fun onNotificationTypeChanged(notificationType: PriceNotificationType) {
        currentNotificationType = notificationType
    }

    fun onReadyClick() {
        disposables.add(
                Completable.fromAction {
                    interactor.addPriceNotification(
                            cryptoCurrency.id,
                            currentInput.toDouble(),
                            currentNotificationType,
                            notificationId
                    )
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { viewState.close() },
                                { viewState.showErrorAddNotification() }
                        )
        )
    }

    fun onDeleteMenuClick() {
        viewState.showDeleteDialog()
    }

    fun onDeleteNotificationClick() {
        disposables.add(
                Completable.fromAction {
                    // The !! throws inside fromAction when no id was set, so that case also ends
                    // in the empty error callback and the view stays open.
                    interactor.removePriceNotification(notificationId!!)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { viewState.close() },
                                // Errors on deletion are ignored
                                { }
                        )
        )
    }

    fun setNotificationId(id: Long) {
        notificationId = id
    }
}

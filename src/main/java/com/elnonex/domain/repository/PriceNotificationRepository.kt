/*
 * Declares price notification storage: save and delete run synchronously with no Rx result, and
 * reads come as a plain list or as Flowable streams, for one crypto currency or for all.
 */
package com.elnonex.domain.repository

import com.elnonex.core.model.PriceNotification
import io.reactivex.Flowable

interface PriceNotificationRepository {
    fun savePriceNotification(priceNotification: PriceNotification)
    fun getPriceNotificationsFlowable(cryptoCurrencyId: String): Flowable<List<PriceNotification>>
    fun deletePriceNotification(id: Long)
    fun getAllPriceNotifications(): List<PriceNotification>
    fun getAllPriceNotificationsFlowable(): Flowable<List<PriceNotification>>
}

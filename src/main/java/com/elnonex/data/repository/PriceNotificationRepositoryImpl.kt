/*
 * Serves price notifications by handing each call straight to the DAO, with no mapping or
 * scheduling added. The Flowable methods return the DAO's streams for all notifications or for one
 * coin, while the list read, the save and the delete return whatever the DAO calls return.
 */
package com.elnonex.data.repository

import com.elnonex.core.model.PriceNotification
import com.elnonex.data.db.PriceNotificationDao
import com.elnonex.domain.repository.PriceNotificationRepository

import io.reactivex.Flowable

import javax.inject.Inject

class PriceNotificationRepositoryImpl @Inject constructor(
    private val priceNotificationDao: PriceNotificationDao
) : PriceNotificationRepository {

    override fun getAllPriceNotificationsFlowable(): Flowable<List<PriceNotification>> =
        priceNotificationDao.getPriceNotificationsFlowable()

    override fun getPriceNotificationsFlowable(cryptoCurrencyId: String): Flowable<List<PriceNotification>> =
        priceNotificationDao.getPriceNotificationsFlowable(cryptoCurrencyId)

    override fun getAllPriceNotifications(): List<PriceNotification> =
        priceNotificationDao.getPriceNotifications()

    override fun savePriceNotification(priceNotification: PriceNotification) =
        priceNotificationDao.insertPriceNotification(priceNotification)

    override fun deletePriceNotification(id: Long) =
        priceNotificationDao.deletePriceNotification(id)
}

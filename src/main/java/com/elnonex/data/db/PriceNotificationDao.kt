/*
 * Room DAO for price notifications. It offers Flowables over all rows or one currency's rows, a
 * blocking list read, a replacing insert and a delete by id.
 */
package com.elnonex.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.elnonex.core.model.PriceNotification

import io.reactivex.Flowable

@Dao
interface PriceNotificationDao {

    @Query("SELECT * FROM PriceNotification WHERE cryptoCurrencyId = :cryptoCurrencyId")
    fun getPriceNotificationsFlowable(cryptoCurrencyId: String): Flowable<List<PriceNotification>>

    @Query("SELECT * FROM PriceNotification")
    fun getPriceNotificationsFlowable(): Flowable<List<PriceNotification>>

    /**
     * REPLACE makes an insert with an existing id overwrite that row, so this call also serves as
     * an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPriceNotification(priceNotification: PriceNotification)

    @Query("DELETE FROM PriceNotification WHERE id = :id")
    fun deletePriceNotification(id: Long)

    /**
     * Blocking counterpart of the Flowable above that returns one snapshot of all rows.
     */
    @Query("SELECT * FROM PriceNotification")
    fun getPriceNotifications(): List<PriceNotification>

}

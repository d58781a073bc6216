package com.elnonex.core.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters

import com.elnonex.core.converter.PriceNotificationTypeConverter

import java.io.Serializable

@Entity
class PriceNotification : Serializable {

    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    var cryptoCurrencyId: String = ""
    var targetPrice: Double = 0.0
    var rawValue: Double = 0.0
    var targetPriceWasHigher: Boolean = true
    var createDate: Long = 0
    @TypeConverters(PriceNotificationTypeConverter::class)
    var priceNotificationType: PriceNotificationType = PriceNotificationType.EXACTLY

    @Suppress("unused")
    constructor()

    /**
     * There is no id parameter, so alerts created here keep a null id until they are stored.
     */
    @Suppress("unused")
    constructor(cryptoCurrencyId: String,
                targetPrice: Double,
                rawValue: Double,
                targetPriceWasHigher: Boolean,
                priceNotificationType: PriceNotificationType,
                createDate: Long) {
        this.cryptoCurrencyId = cryptoCurrencyId
        this.targetPrice = targetPrice
        this.rawValue = rawValue
        this.targetPriceWasHigher = targetPriceWasHigher
        this.priceNotificationType = priceNotificationType
        this.createDate = createDate
    }
}

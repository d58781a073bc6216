/*
 * Room entity recording one buy or sell of a cryptocurrency, with its exchange, trading currency,
 * commission, start and current prices, amount and a Long date. Both enum fields are stored
 * through their named type converters. Instances are built empty or through the full constructor.
 * getAmountWithCommission then derives the net amount from amount, commissionType and
 * commissionAmount, and can sign it by type.
 */
package com.elnonex.core.model.portfolio

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters
import com.elnonex.core.converter.PortfolioTransactionCommissionConverter
import com.elnonex.core.converter.PortfolioTransactionTypeConverter

@Entity
class PortfolioTransaction {
    @PrimaryKey
    var id: Long? = null
    var cryptoCurrencyId: String = ""
    @TypeConverters(PortfolioTransactionTypeConverter::class)
    var type: PortfolioTransactionType = PortfolioTransactionType.BUY
    @TypeConverters(PortfolioTransactionCommissionConverter::class)
    var commissionType: PortfolioCommissionType = PortfolioCommissionType.NONE
    var commissionAmount: Double = 0.0
    var exchange: String = ""
    var tradingCurrency: String = ""
    var startPriceInCurrency: Double = 0.0
    var startPriceBtc: Double = 0.0
    var startPriceUsd: Double = 0.0
    var totalStartPriceBtcWithCommission: Double = 0.0
    var totalStartPriceUsdWithCommission: Double = 0.0
    var currentPriceBtc: Double = 0.0
    var currentPriceUsd: Double = 0.0
    var amount: Double = 0.0
    var date: Long = 0L

    constructor() : super()

    /**
     * Copies each argument into its field; priceInCurrency, priceBtc and priceUsd become the
     * startPrice fields, and portfolioCommissionType becomes commissionType.
     */
    constructor(
        cryptoCurrencyId: String,
        type: PortfolioTransactionType,
        portfolioCommissionType: PortfolioCommissionType,
        commissionAmount: Double,
        exchange: String,
        tradingCurrency: String,
        priceInCurrency: Double,
        priceBtc: Double,
        priceUsd: Double,
        totalStartPriceBtcWithCommission: Double,
        totalStartPriceUsdWithCommission: Double,
        currentPriceBtc: Double,
        currentPriceUsd: Double,
        amount: Double,
        date: Long
    ) {
        this.cryptoCurrencyId = cryptoCurrencyId
        this.type = type
        this.commissionType = portfolioCommissionType
        this.commissionAmount = commissionAmount
        this.exchange = exchange
        this.tradingCurrency = tradingCurrency
        this.startPriceInCurrency = priceInCurrency
        this.startPriceBtc = priceBtc
        this.startPriceUsd = priceUsd
        this.totalStartPriceBtcWithCommission = totalStartPriceBtcWithCommission
        this.totalStartPriceUsdWithCommission = totalStartPriceUsdWithCommission
        this.currentPriceBtc = currentPriceBtc
        this.currentPriceUsd = currentPriceUsd
        this.amount = amount
        this.date = date
    }

    /**
     * Only AMOUNT and AMOUNT_PERCENT reduce the amount; every other commission type returns it
     * unchanged.
     */
    fun getAmountWithCommission(withSign: Boolean = false) : Double {
        var amountWithCommission = amount
        when (commissionType) {
            PortfolioCommissionType.AMOUNT -> amountWithCommission = amount - commissionAmount
            // Percent case: an amount of 10 with a commission of 2 gives 10 × 98 / 100 = 9.8.
            PortfolioCommissionType.AMOUNT_PERCENT -> amountWithCommission = amount * (100.0 - commissionAmount) / 100.0
        }
        if (withSign) {
            // With the sign requested, anything other than BUY comes out negative, so a SELL of 5
            // returns -5.
            if (type != PortfolioTransactionType.BUY) {
                amountWithCommission = -amountWithCommission
            }
        }
        return amountWithCommission
    }
}

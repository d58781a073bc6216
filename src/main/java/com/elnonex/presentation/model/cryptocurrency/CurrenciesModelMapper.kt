/*
 * Turns domain CryptoCurrency objects into CryptoCurrencyUi display models, with supply, market
 * cap, volume, prices, percent changes and daily growth already rendered as strings. Each list
 * overload maps every element through the single-item transform, so all output is formatted the
 * same way. Text comes from the shared longNumberFormatter, from toStringWithSmartPrecision, and
 * from Android string resources read through the injected Context. The notification flag is set
 * only by the overload that also receives price notifications.
 */
package com.elnonex.presentation.model.cryptocurrency

import android.content.Context
import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.PriceNotification
import com.elnonex.domain.repository.SettingsRepository
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.toStringWithSmartPrecision
import java.text.DecimalFormat
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrenciesModelMapper @Inject constructor(
    private val context: Context,
    private val settingsRepository: SettingsRepository
) {

    /**
     * The pattern groups thousands and keeps no fractional digits, so 21000000.4 becomes
     * "21,000,000" in an English locale. It is a public var on a singleton, so replacing it
     * changes the output of every later transform call.
     */
    var longNumberFormatter = DecimalFormat("#,###")

    /**
     * marketCapText, volume24Text and priceFormatted put priceCurrency directly before the number
     * with no space. priceUsdFormatted always uses "$" whatever priceCurrency is.
     */
    fun transform(
        cryptoCurrency: CryptoCurrency, isNotifEnabled: Boolean = false
    ) = CryptoCurrencyUi(
        id = cryptoCurrency.id,
        rating = cryptoCurrency.rank,
        name = cryptoCurrency.name,
        symbol = cryptoCurrency.symbol,
        imageUrl = cryptoCurrency.imageUrl,
        maxSupply = longNumberFormatter.format(cryptoCurrency.maxSupply),
        totalSupply = longNumberFormatter.format(cryptoCurrency.totalSupply),
        price = cryptoCurrency.price,
        priceUsd = cryptoCurrency.priceUsd,
        priceBtc = cryptoCurrency.priceBtc,
        priceCurrency = cryptoCurrency.priceCurrency,
        marketCapText = cryptoCurrency.priceCurrency + longNumberFormatter.format(cryptoCurrency.marketCap),
        percentChangeHour = cryptoCurrency.percentChangeHour,
        percentChangeDay = cryptoCurrency.percentChangeDay,
        percentChangeWeek = cryptoCurrency.percentChangeWeek,
        volume24Text = cryptoCurrency.priceCurrency + longNumberFormatter.format(cryptoCurrency.volume24),
        priceFormatted = cryptoCurrency.priceCurrency + cryptoCurrency.price.toStringWithSmartPrecision(),
        priceUsdFormatted = "$".plus(cryptoCurrency.priceUsd.toStringWithSmartPrecision()),
        priceBtcFormatted = context.getString(
            R.string.currency_info_price_btc_format,
            cryptoCurrency.priceBtc
        ),
        percentChangeHourFormatted = context.getString(
            R.string.currency_percent_change_hour,
            cryptoCurrency.percentChangeHour
        ),
        percentChangeDayFormatted = context.getString(
            R.string.currency_percent_change_day,
            cryptoCurrency.percentChangeDay
        ),
        percentChangeWeekFormatted = context.getString(
            R.string.currency_percent_change_week,
            cryptoCurrency.percentChangeWeek
        ),
        growthText = buildGrowthText(cryptoCurrency),
        isFavorite = cryptoCurrency.isFavorite,
        isNotificationEnabled = isNotifEnabled
    )


    fun transform(cryptoCurAndNotif: Pair<List<CryptoCurrency>, List<PriceNotification>>) =
        cryptoCurAndNotif.first.map {
            // A coin is flagged when any notification has the same cryptoCurrencyId, so several
            // notifications for one coin still give true. Each coin scans the whole notification
            // list.
            transform(it, cryptoCurAndNotif.second.any { notif -> notif.cryptoCurrencyId == it.id })
        }

    /**
     * Every item gets isNotificationEnabled false through the default argument.
     */
    fun transform(cryptoCurrencies: List<CryptoCurrency>) = cryptoCurrencies.map { transform(it) }

    /**
     * The absolute daily change is price × percentChangeDay / 100. For price 200 and
     * percentChangeDay 5 this gives 10, shown with currency_growth_up. A change of exactly 0 also
     * counts as growth.
     */
    private fun buildGrowthText(currency: CryptoCurrency): String {
        val growthText: String
        if (currency.percentChangeDay >= 0) {
            val growthDayAbs = (currency.price) * (currency.percentChangeDay) / 100
            growthText = context.getString(
                R.string.currency_growth_up,
                currency.priceCurrency + growthDayAbs.toStringWithSmartPrecision(),
                currency.percentChangeDay.toStringWithSmartPrecision()
            )
        } else {
            // The leading minus makes the amount positive: price 200 and -5 give 10 with
            // currency_growth_down. The percent argument keeps its minus sign.
            val growthDayAbs = -(currency.price) * (currency.percentChangeDay) / 100
            growthText = context.getString(
                R.string.currency_growth_down,
                currency.priceCurrency + growthDayAbs.toStringWithSmartPrecision(),
                currency.percentChangeDay.toStringWithSmartPrecision()
            )
        }
        return growthText
    }

}

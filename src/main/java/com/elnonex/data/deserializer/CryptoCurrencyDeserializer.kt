/*
 * Builds CryptoCurrency models from a JSON array of coin objects. It reads the active currency
 * code from CurrencyRepository and uses it to pick which price, 24h volume and market-cap keys to
 * read from each object. readDouble turns JSON nulls in numeric fields into 0.0.
 */
package com.elnonex.data.deserializer

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.domain.repository.CurrencyRepository
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import javax.inject.Inject

class CryptoCurrencyDeserializer @Inject constructor(
    private val repository: CurrencyRepository
) :
    JsonDeserializer<List<CryptoCurrency>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): List<CryptoCurrency> {
        val jsonArray =
            json.asJsonArray
        val jsonObjectList: MutableList<JsonObject> =
            ArrayList()
        // Each array element is converted to a JsonObject before any model is built, so a
        // non-object element fails the whole call before anything is built.
        for (i in 0 until jsonArray.size()) {
            jsonObjectList.add(jsonArray[i].asJsonObject)
        }
        val cryptoCurrencyList: MutableList<CryptoCurrency> =
            ArrayList()
        for (jsonObject in jsonObjectList) {
            // The repository is asked once per element, so every object in one call uses whatever
            // currency is active at that moment.
            val activeCurrency = repository.getActiveCurrency()
            // JSON keys are ASCII, so lowercase independently of the device locale
            val priceCurrentName: String =
                ("price_" + activeCurrency
                    .lowercase())
            // For an active currency "EUR", the three keys become "price_eur", "24h_volume_eur"
            // and "market_cap_eur".
            val volume24Name: String =
                ("24h_volume_" + activeCurrency
                    .lowercase())
            val marketCapName: String =
                ("market_cap_" + activeCurrency
                    .lowercase())
            // id, name, symbol and rank are read without a null check, so an absent or null value
            // there throws. Supply, volume and market cap are truncated by toLong, so 1234.9
            // becomes 1234.
            cryptoCurrencyList.add(CryptoCurrency(
                id = jsonObject[JSON_CURRENCY_ID].asString,
                name = jsonObject[JSON_CURRENCY_NAME].asString,
                symbol = jsonObject[JSON_CURRENCY_SYMBOL].asString,
                rank = jsonObject[JSON_CURRENCY_RANK].asInt,
                price = readDouble(jsonObject, priceCurrentName),
                priceUsd = readDouble(jsonObject, "price_usd"),
                priceBtc = readDouble(jsonObject, "price_btc"),
                priceCurrency = repository.getActiveCurrencySymbol(),
                percentChangeHour = readDouble(jsonObject, "percent_change_1h"),
                percentChangeDay = readDouble(jsonObject, "percent_change_24h"),
                percentChangeWeek = readDouble(jsonObject, "percent_change_7d"),
                marketCap = readDouble(jsonObject, marketCapName).toLong(),
                volume24 = readDouble(jsonObject, volume24Name).toLong(),
                imageUrl =
                "https://raw.githubusercontent.com/dziungles/cryptocurrency-logos/master/coins/128x128/${jsonObject[JSON_CURRENCY_ID].asString}.png",
                totalSupply = readDouble(jsonObject, "total_supply").toLong(),
                maxSupply = readDouble(jsonObject, "max_supply").toLong()
            ))
        }
        return cryptoCurrencyList
    }

    /**
     * Only an explicit JSON null maps to 0.0. An absent key makes jsonObject[name] null, and the
     * isJsonNull call then throws.
     */
    private fun readDouble(
        jsonObject: JsonObject,
        name: String?
    ): Double {
        return if (jsonObject[name].isJsonNull) 0.0 else jsonObject[name].asDouble
    }

    companion object {
        private const val JSON_CURRENCY_ID = "id"
        private const val JSON_CURRENCY_NAME = "name"
        private const val JSON_CURRENCY_SYMBOL = "symbol"
        private const val JSON_CURRENCY_RANK = "rank"
    }
}

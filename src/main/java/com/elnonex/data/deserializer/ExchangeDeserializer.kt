/*
 * Turns a JSON object keyed by exchange name into a list of Exchange models. Each value is a
 * nested object that the Gson context decodes into a map from a string key to a list of strings.
 */
package com.elnonex.data.deserializer

import com.elnonex.core.model.portfolio.Exchange
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ExchangeDeserializer : JsonDeserializer<List<Exchange>> {
    /**
     * The TypeToken keeps the generic Map type, which a plain class literal would lose. It is
     * built once per deserializer instance.
     */
    private val coinPairsType: Type = object : TypeToken<Map<String, List<String>>>() {}.type
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): List<Exchange> {
        // The cast throws if json is null or not an object. The list follows the entry order of
        // the JsonObject.
        val jsonObject = json as JsonObject
        val entrySet = jsonObject.entrySet()
        val list = mutableListOf<Exchange>()
        for (entry in entrySet) {
            val key = entry.key
            val value = entry.value
            val coinPairs: MutableMap<String, MutableList<String>> = context.deserialize(value.asJsonObject, coinPairsType)
            list.add(Exchange(key, coinPairs))
        }
        return list
    }
}

/*
 * Unwraps the "Data" array from a response object and lets the Gson context map each element to
 * HistoricalData.
 */
package com.elnonex.data.deserializer

import com.elnonex.core.model.HistoricalData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class HistoricalDataDeserializer : JsonDeserializer<List<HistoricalData>> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext):
            List<HistoricalData> {
        // If "Data" is absent, getAsJsonArray returns null and the map call fails.
        val listHistoricalData =
            json.asJsonObject.getAsJsonArray("Data")
        return listHistoricalData.map {
            context.deserialize<HistoricalData>(it, HistoricalData::class.java)
        }
    }
}

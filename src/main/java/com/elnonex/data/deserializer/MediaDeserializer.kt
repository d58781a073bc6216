/*
 * Builds Media news items from a JSON array of article objects. Each object has its own fields
 * plus a nested "source_info" object that supplies the source name and image. All elements are
 * first converted to JsonObjects, and then each one is mapped field by field into a Media.
 */
package com.elnonex.data.deserializer

import com.elnonex.core.model.Media
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class MediaDeserializer : JsonDeserializer<List<Media>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<Media> {
        val jsonArray =
            json.asJsonArray
        val jsonObjectList: MutableList<JsonObject> =
            ArrayList()
        for (i in 0 until jsonArray.size()) jsonObjectList.add(jsonArray[i].asJsonObject)
        val mediaList: MutableList<Media> =
            mutableListOf()
        for (jsonObject in jsonObjectList) {
            // A missing or non-object "source_info" throws here, so that item fails and the whole
            // list fails with it.
            val sourceInfoObject =
                jsonObject[JSON_SOURCE_INFO].asJsonObject
            // The id arrives as a string and is parsed, so "12345" becomes 12345 and non-numeric
            // text throws NumberFormatException. "published_on" must be a number that fits a Long.
            mediaList.add(
                Media(
                    newsId = jsonObject[JSON_NEWS_ID].asString.toInt(),
                    title = jsonObject[JSON_TITLE].asString,
                    url =
                    jsonObject[JSON_URL].asString,
                    imageUrl = jsonObject[JSON_IMAGE_URL].asString, sourceName =
                    sourceInfoObject[JSON_SOURCE_NAME].asString, sourceImageUrl =
                    sourceInfoObject[JSON_SOURCE_IMG].asString, publishDate =
                    jsonObject[JSON_PUBLISH_DATE].asLong
                )
            )
        }
        return mediaList
    }

    companion object {
        private const val JSON_SOURCE_INFO = "source_info"
        private const val JSON_NEWS_ID = "id"
        private const val JSON_TITLE = "title"
        private const val JSON_URL = "url"
        private const val JSON_IMAGE_URL = "imageurl"
        /**
         * This key and "img" are looked up in the nested source_info object, not in the article
         * object.
         */
        private const val JSON_SOURCE_NAME = "name"
        private const val JSON_SOURCE_IMG = "img"
        private const val JSON_PUBLISH_DATE = "published_on"
    }
}

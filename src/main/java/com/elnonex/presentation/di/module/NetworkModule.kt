/*
 * Builds the HTTP stack: a Gson with custom list deserializers, a Retrofit converter over it, a
 * default OkHttp client, and a Retrofit builder with an RxJava2 call adapter. From that builder it
 * makes three Retrofit instances, each with its own base URL, and the API proxies created from
 * them. Data flows from the bound CurrencyRepository into Gson, then through the converter into
 * the builder, which each named provider finishes with its base URL. None of these providers is
 * scoped, so Dagger runs them again for each request, and every Retrofit gets its own builder,
 * client and Gson.
 */
package com.elnonex.presentation.di.module

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.HistoricalData
import com.elnonex.core.model.Media
import com.elnonex.core.model.portfolio.Exchange
import com.elnonex.data.api.CryptocompareApi
import com.elnonex.data.api.MarketcapApi
import com.elnonex.data.deserializer.CryptoCurrencyDeserializer
import com.elnonex.data.deserializer.ExchangeDeserializer
import com.elnonex.data.deserializer.HistoricalDataDeserializer
import com.elnonex.data.deserializer.MediaDeserializer
import com.elnonex.domain.repository.CurrencyRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    fun provideGson(currencyRepository: CurrencyRepository): Gson {
        val builder = GsonBuilder()
        val historicalDataDeserializer = HistoricalDataDeserializer()
        // Adapters registered by Type match only that exact type, so a bare HistoricalData or an
        // ArrayList target bypasses them. The types are built as Retrofit reads them from the API
        // interfaces: List<HistoricalData>, where a Kotlin TypeToken subclass would carry
        // List<? extends HistoricalData>.
        val historicalDataType = TypeToken.getParameterized(List::class.java, HistoricalData::class.java).type
        builder.registerTypeAdapter(historicalDataType, historicalDataDeserializer)

        // The same exact-type rule applies, so only endpoints declared as returning List<Media> go
        // through this deserializer.
        val mediaDeserializer = MediaDeserializer()
        val mediaType = TypeToken.getParameterized(List::class.java, Media::class.java).type
        builder.registerTypeAdapter(mediaType, mediaDeserializer)

        // A new deserializer is made with each Gson, holding the repository injected for that
        // call.
        val currenciesDeserializer = CryptoCurrencyDeserializer(currencyRepository)
        val currenciesType = TypeToken.getParameterized(List::class.java, CryptoCurrency::class.java).type
        builder.registerTypeAdapter(currenciesType, currenciesDeserializer)

        val exchangeDeserializer = ExchangeDeserializer()
        val exchangeType = TypeToken.getParameterized(List::class.java, Exchange::class.java).type
        builder.registerTypeAdapter(exchangeType, exchangeDeserializer)

        // Adapters must be registered before create, because the built Gson does not see adapters
        // added to the builder afterwards.
        return builder.create()
    }

    @Provides
    fun provideConvertersFactory(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    fun provideOkHttp(): OkHttpClient {
        // newBuilder copies a fresh client's defaults, so the result is a default client with no
        // interceptors and no custom timeouts.
        return OkHttpClient()
            .newBuilder()
            .build()
    }

    @Provides
    fun provideRetrofitBuilder(
        client: OkHttpClient,
        converterFactory: Converter.Factory
    ): Retrofit.Builder {
        // Retrofit requires a base URL before build, and this builder is left without one; the
        // named providers below set it. A fresh builder per request matters here, because setting
        // baseUrl mutates the builder.
        return Retrofit
            .Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(converterFactory)
            .client(client)
    }

    @Provides
    @Named("retrofitMarketcap")
    fun provideRetrofitMarketCap(builder: Retrofit.Builder): Retrofit {
        // Without the system property this returns BASE_MARKETCAP_URL unchanged. With the property
        // set to a host ending in a slash, say H/, it gives H/v1/. Retrofit rejects a base URL
        // that does not end in a slash, so the property must end with one.
        return builder
            .baseUrl(Urls.baseUrl(Urls.BASE_MARKETCAP_URL, "v1/"))
            .build()
    }

    @Provides
    @Named("retrofitNews")
    fun provideRetrofitNews(builder: Retrofit.Builder): Retrofit {
        return builder
            .baseUrl(Urls.baseUrl(Urls.BASE_NEWS_URL, "v2/"))
            .build()
    }

    @Provides
    @Named("retrofitCryptocompare")
    fun provideRetrofitCryptocompare(builder: Retrofit.Builder): Retrofit {
        return builder
            .baseUrl(Urls.baseUrl(Urls.BASE_CRYPTOCOMPARE_URL, "data/"))
            .build()
    }

    @Provides
    fun provideMarketcapApi(@Named("retrofitMarketcap") retrofit: Retrofit): MarketcapApi {
        // Relative paths declared in the API interface resolve against the base URL up to its last
        // slash, so they land under v1/.
        return retrofit.create(MarketcapApi::class.java)
    }

    @Provides
    fun provideCryptocompareApi(@Named("retrofitCryptocompare") retrofit: Retrofit): CryptocompareApi {
        return retrofit.create(CryptocompareApi::class.java)
    }

    object Urls {
        const val BASE_MARKETCAP_URL = "https://api.coinmarketcap.com/v1/"
        const val BASE_NEWS_URL = "https://newsapi.org/v2/"
        const val BASE_CRYPTOCOMPARE_URL = "https://min-api.cryptocompare.com/data/"

        /**
         * The system property elnonex.services.url (such as http://127.0.0.1:8080/) points every
         * service at one host serving them under the given paths, as the local stand-in does.
         */
        fun baseUrl(default: String, path: String): String =
            System.getProperty("elnonex.services.url")?.let { it + path } ?: default
    }
}

package com.elnonex.data

import com.elnonex.data.api.CryptocompareApi
import com.elnonex.data.api.MarketcapApi
import retrofit2.Retrofit

/** Service interfaces for the jobs that never reach the network. */
object Api {
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build()
    val marketcap: MarketcapApi = retrofit.create(MarketcapApi::class.java)
    val cryptocompare: CryptocompareApi = retrofit.create(CryptocompareApi::class.java)
}

/*
 * Builds the data layer by hand from AppModule and NetworkModule so that the data tests can call
 * repositories and the database directly. The companion object's init block starts the services
 * server when the class is first used and points the services URL property at it. The instance's
 * init block makes database work and main-thread posts run on the calling thread, so that blocking
 * calls in a test see their results at once.
 */
package com.elnonex

import android.app.Application
import android.arch.core.executor.ArchTaskExecutor
import android.arch.core.executor.TaskExecutor
import com.elnonex.data.repository.CryptoCurrenciesRepositoryImpl
import com.elnonex.data.repository.CurrencyRepositoryImpl
import com.elnonex.data.repository.ExchangeRepositoryImpl
import com.elnonex.data.repository.HistoricalDataRepositoryImpl
import com.elnonex.data.repository.MediaCategoriesRepositoryImpl
import com.elnonex.data.repository.MediaRepositoryImpl
import com.elnonex.data.repository.PortfolioRepositoryImpl
import com.elnonex.data.repository.PriceNotificationRepositoryImpl
import com.elnonex.data.repository.SettingsRepositoryImpl
import com.elnonex.presentation.di.module.AppModule
import com.elnonex.presentation.di.module.NetworkModule
import com.elnonex.stubs.server.ServicesServer
import org.robolectric.RuntimeEnvironment

/**
 * The app's modules and repositories joined as DaggerAppComponent joins them, with the services
 * at the stand-in server. Database work runs on the calling thread, as Rx's io threads would.
 */
class Graph {
    /**
     * Each Graph is built from the Robolectric application of the running test.
     */
    val context: Application = RuntimeEnvironment.getApplication()
    private val appModule = AppModule(context)
    val prefs = appModule.providePrefs(context)
    val db = appModule.provideAppDb(context)
    val currencyRepository = CurrencyRepositoryImpl(context)
    private val network = NetworkModule()
    /**
     * This is called once for each API, so each Retrofit instance gets its own OkHttp client and
     * Gson.
     */
    private fun retrofitBuilder() = network.provideRetrofitBuilder(
        network.provideOkHttp(), network.provideConvertersFactory(network.provideGson(currencyRepository)))
    val marketcapApi = network.provideMarketcapApi(network.provideRetrofitMarketCap(retrofitBuilder()))
    val cryptocompareApi = network.provideCryptocompareApi(network.provideRetrofitCryptocompare(retrofitBuilder()))

    val cryptoCurrencies = CryptoCurrenciesRepositoryImpl(marketcapApi, db.cryptoCurrencyDao(), prefs)
    val portfolio = PortfolioRepositoryImpl(db.portfolioTransactionDao(), db.cryptoCurrencyDao(), cryptocompareApi)
    val priceNotifications = PriceNotificationRepositoryImpl(db.priceNotificationDao())
    val mediaCategories = MediaCategoriesRepositoryImpl(context, db.mediaCategoryDao())
    val media = MediaRepositoryImpl(cryptocompareApi)
    val exchanges = ExchangeRepositoryImpl(cryptocompareApi)
    val history = HistoricalDataRepositoryImpl(cryptocompareApi)
    val settings = SettingsRepositoryImpl(prefs)

    /**
     * commit writes synchronously, so a sync started right after this reads the new currency.
     */
    fun setActiveCurrency(currency: String) = prefs.edit().putString("active_currency", currency).commit()

    init {
        // Property initializers run before this block, so the database already exists, but it is
        // not queried until the tests run.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Reporting false lets database calls made on the test thread pass the main-thread
            // check.
            override fun isMainThread() = false
        })
    }

    companion object {
        init {
            // Port 0 asks for any free port, and the port actually bound is put into the URL. The
            // companion init runs before any Graph instance is built, so the property is set
            // before the NetworkModule above.
            System.setProperty("elnonex.services.url", "http://127.0.0.1:${ServicesServer.start(0).port()}/")
        }

        /**
         * For the screens: the stand-in server runs, and database work keeps to the app's own
         * threads.
         */
        fun startServices() = ArchTaskExecutor.getInstance().setDelegate(null)
    }
}

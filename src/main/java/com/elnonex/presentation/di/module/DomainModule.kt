/*
 * Maps each domain repository and interactor interface to its implementation, so consumers depend
 * only on the interface. Dagger reads only the parameter and return types of each binding, not the
 * method names. It constructs every implementation through that class's injectable constructor.
 * The network module's Gson provider depends on the CurrencyRepository bound here.
 */
package com.elnonex.presentation.di.module

import com.elnonex.data.repository.CryptoCurrenciesRepositoryImpl
import com.elnonex.data.repository.CurrencyRepositoryImpl
import com.elnonex.data.repository.ExchangeRepositoryImpl
import com.elnonex.data.repository.HistoricalDataRepositoryImpl
import com.elnonex.data.repository.MediaCategoriesRepositoryImpl
import com.elnonex.data.repository.MediaRepositoryImpl
import com.elnonex.data.repository.PortfolioRepositoryImpl
import com.elnonex.data.repository.PriceNotificationRepositoryImpl
import com.elnonex.data.repository.SettingsRepositoryImpl
import com.elnonex.domain.interactor.AddPortfolioItemInteractor
import com.elnonex.domain.interactor.AddPortfolioItemInteractorImpl
import com.elnonex.domain.interactor.CryptoCurrenciesInteractor
import com.elnonex.domain.interactor.CryptoCurrenciesInteractorImpl
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractor
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractorImpl
import com.elnonex.domain.interactor.MediaInteractor
import com.elnonex.domain.interactor.MediaInteractorImpl
import com.elnonex.domain.interactor.PortfolioInteractor
import com.elnonex.domain.interactor.PortfolioInteractorImpl
import com.elnonex.domain.interactor.PortfolioItemTransactionsInteractor
import com.elnonex.domain.interactor.PortfolioItemTransactionsInteractorImpl
import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractor
import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractorImpl
import com.elnonex.domain.interactor.SearchInteractor
import com.elnonex.domain.interactor.SearchInteractorImpl
import com.elnonex.domain.interactor.SignificantPriceChangesInteractor
import com.elnonex.domain.interactor.SignificantPriceChangesInteractorImpl
import com.elnonex.domain.repository.CryptoCurrenciesRepository
import com.elnonex.domain.repository.CurrencyRepository
import com.elnonex.domain.repository.ExchangeRepository
import com.elnonex.domain.repository.HistoricalDataRepository
import com.elnonex.domain.repository.MediaCategoriesRepository
import com.elnonex.domain.repository.MediaRepository
import com.elnonex.domain.repository.PortfolioRepository
import com.elnonex.domain.repository.PriceNotificationRepository
import com.elnonex.domain.repository.SettingsRepository

import dagger.Binds
import dagger.Module

/**
 * Abstract because binds methods have no body; Dagger generates the delegation, so no module
 * instance needs to be passed to the component.
 */
@Module
abstract class DomainModule {

    /**
     * A binding adds no scope. Whether callers share one implementation object or get fresh ones
     * depends on the implementation class's own annotations, which this module leaves unchanged.
     */
    @Binds
    abstract fun providePriceNotificationRepository(priceNotificationRepository: PriceNotificationRepositoryImpl): PriceNotificationRepository

    @Binds
    abstract fun providePortfolioRepository(portfolioRepository: PortfolioRepositoryImpl): PortfolioRepository

    /**
     * NetworkModule.provideGson takes this binding and hands it to the crypto-currency list
     * deserializer, so parsing that list runs through this implementation.
     */
    @Binds
    abstract fun provideCurrencyRepository(currencyRepository: CurrencyRepositoryImpl): CurrencyRepository

    /**
     * CryptoCurrenciesRepository and CurrencyRepository are distinct keys. Binding either
     * interface a second time, here or in another module, fails the component at compile time as a
     * duplicate binding.
     */
    @Binds
    abstract fun provideCurrenciesRepository(currenciesRepository: CryptoCurrenciesRepositoryImpl): CryptoCurrenciesRepository

    @Binds
    abstract fun provideExchangesRepository(exchangesRepository: ExchangeRepositoryImpl): ExchangeRepository

    @Binds
    abstract fun provideHistoricalRepository(historicalRepository: HistoricalDataRepositoryImpl): HistoricalDataRepository

    @Binds
    abstract fun provideMediaRepository(mediaRepository: MediaRepositoryImpl): MediaRepository

    @Binds
    abstract fun provideMediaCategoriesRepository(mediaCategoriesRepository: MediaCategoriesRepositoryImpl): MediaCategoriesRepository

    @Binds
    abstract fun provideSettingsRepository(settingsRepository: SettingsRepositoryImpl): SettingsRepository

    /**
     * The interactor bindings start here. Whatever an implementation's constructor asks for is
     * resolved against the component's bindings, including the repository bindings above.
     */
    @Binds
    abstract fun provideCryptoCurrencyDetailsInteractor(currencyDetailsInteractor: CryptoCurrencyDetailsInteractorImpl): CryptoCurrencyDetailsInteractor

    @Binds
    abstract fun providePriceNotificationsBgInteractor(bgInteractor: PriceNotificationBackgroundInteractorImpl): PriceNotificationBackgroundInteractor

    @Binds
    abstract fun providePortfolioInteractor(portfolioInteractor: PortfolioInteractorImpl): PortfolioInteractor

    @Binds
    abstract fun providePortfolioTransactionsInteractor(portfolioTransactionsInteractor: PortfolioItemTransactionsInteractorImpl): PortfolioItemTransactionsInteractor

    @Binds
    abstract fun provideAddPortfolioItemInteractor(addPortfolioItemInteractor: AddPortfolioItemInteractorImpl): AddPortfolioItemInteractor

    @Binds
    abstract fun provideSearchInteractor(searchInteractor: SearchInteractorImpl): SearchInteractor

    @Binds
    abstract fun provideCurrenciesInteractor(currenciesInteractor: CryptoCurrenciesInteractorImpl): CryptoCurrenciesInteractor

    @Binds
    abstract fun provideMediaInteractor(mediaInteractor: MediaInteractorImpl): MediaInteractor

    /**
     * Removing any binding in this module makes Dagger fail at compile time wherever that
     * interface is requested.
     */
    @Binds
    abstract fun provideSignificantPriceChangesInteractor(pricesInteractor: SignificantPriceChangesInteractorImpl): SignificantPriceChangesInteractor
}

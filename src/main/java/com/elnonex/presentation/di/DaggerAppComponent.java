/*
 * Builds the application's object graph and hands it out to screens and background jobs. A Builder
 * collects an AppModule and an optional NetworkModule, and the constructor then wires a chain of
 * Provider objects: context, preferences, database and HTTP stack feed repositories, repositories
 * feed interactors, and interactors and mappers feed presenters. Presenter getters call get() on
 * their provider, and the inject methods pass activities and jobs to members injectors built from
 * the same providers. Only four providers are wrapped in DoubleCheck and so keep one instance per
 * component: context, shared preferences, the database and the currencies model mapper.
 */
package com.elnonex.presentation.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnonex.data.api.CryptocompareApi;
import com.elnonex.data.api.MarketcapApi;
import com.elnonex.data.db.AppDatabase;
import com.elnonex.data.db.CryptoCurrencyDao;
import com.elnonex.data.db.MediaCategoryDao;
import com.elnonex.data.db.PortfolioTransactionDao;
import com.elnonex.data.db.PriceNotificationDao;
import com.elnonex.data.repository.CryptoCurrenciesRepositoryImpl;
import com.elnonex.data.repository.CryptoCurrenciesRepositoryImpl_Factory;
import com.elnonex.data.repository.CurrencyRepositoryImpl;
import com.elnonex.data.repository.CurrencyRepositoryImpl_Factory;
import com.elnonex.data.repository.ExchangeRepositoryImpl;
import com.elnonex.data.repository.ExchangeRepositoryImpl_Factory;
import com.elnonex.data.repository.HistoricalDataRepositoryImpl;
import com.elnonex.data.repository.HistoricalDataRepositoryImpl_Factory;
import com.elnonex.data.repository.MediaCategoriesRepositoryImpl;
import com.elnonex.data.repository.MediaCategoriesRepositoryImpl_Factory;
import com.elnonex.data.repository.MediaRepositoryImpl;
import com.elnonex.data.repository.MediaRepositoryImpl_Factory;
import com.elnonex.data.repository.PortfolioRepositoryImpl;
import com.elnonex.data.repository.PortfolioRepositoryImpl_Factory;
import com.elnonex.data.repository.PriceNotificationRepositoryImpl;
import com.elnonex.data.repository.PriceNotificationRepositoryImpl_Factory;
import com.elnonex.data.repository.SettingsRepositoryImpl;
import com.elnonex.data.repository.SettingsRepositoryImpl_Factory;
import com.elnonex.domain.interactor.AddPortfolioItemInteractor;
import com.elnonex.domain.interactor.AddPortfolioItemInteractorImpl;
import com.elnonex.domain.interactor.AddPortfolioItemInteractorImpl_Factory;
import com.elnonex.domain.interactor.CryptoCurrenciesInteractor;
import com.elnonex.domain.interactor.CryptoCurrenciesInteractorImpl;
import com.elnonex.domain.interactor.CryptoCurrenciesInteractorImpl_Factory;
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractor;
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractorImpl;
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractorImpl_Factory;
import com.elnonex.domain.interactor.MediaInteractor;
import com.elnonex.domain.interactor.MediaInteractorImpl;
import com.elnonex.domain.interactor.MediaInteractorImpl_Factory;
import com.elnonex.domain.interactor.PortfolioInteractor;
import com.elnonex.domain.interactor.PortfolioInteractorImpl;
import com.elnonex.domain.interactor.PortfolioInteractorImpl_Factory;
import com.elnonex.domain.interactor.PortfolioItemTransactionsInteractor;
import com.elnonex.domain.interactor.PortfolioItemTransactionsInteractorImpl;
import com.elnonex.domain.interactor.PortfolioItemTransactionsInteractorImpl_Factory;
import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractor;
import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractorImpl;
import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractorImpl_Factory;
import com.elnonex.domain.interactor.SearchInteractor;
import com.elnonex.domain.interactor.SearchInteractorImpl;
import com.elnonex.domain.interactor.SearchInteractorImpl_Factory;
import com.elnonex.domain.interactor.SignificantPriceChangesInteractor;
import com.elnonex.domain.interactor.SignificantPriceChangesInteractorImpl;
import com.elnonex.domain.interactor.SignificantPriceChangesInteractorImpl_Factory;
import com.elnonex.domain.repository.CryptoCurrenciesRepository;
import com.elnonex.domain.repository.CurrencyRepository;
import com.elnonex.domain.repository.ExchangeRepository;
import com.elnonex.domain.repository.HistoricalDataRepository;
import com.elnonex.domain.repository.MediaCategoriesRepository;
import com.elnonex.domain.repository.MediaRepository;
import com.elnonex.domain.repository.PortfolioRepository;
import com.elnonex.domain.repository.PriceNotificationRepository;
import com.elnonex.domain.repository.SettingsRepository;
import com.elnonex.presentation.App;
import com.elnonex.presentation.background.CryptoCurrencyPriceNotificationJob;
import com.elnonex.presentation.background.CryptoCurrencyPriceNotificationJob_MembersInjector;
import com.elnonex.presentation.background.SignificantPriceChangesJob;
import com.elnonex.presentation.background.SignificantPriceChangesJob_MembersInjector;
import com.elnonex.presentation.currencies.CurrenciesPresenter;
import com.elnonex.presentation.currencies.CurrenciesPresenter_Factory;
import com.elnonex.presentation.currencydetails.CurrencyDetailsPresenter;
import com.elnonex.presentation.currencydetails.CurrencyDetailsPresenter_Factory;
import com.elnonex.presentation.di.module.AppModule;
import com.elnonex.presentation.di.module.AppModule_ProvideAppDbFactory;
import com.elnonex.presentation.di.module.AppModule_ProvideContextFactory;
import com.elnonex.presentation.di.module.AppModule_ProvideCryptoCurrencyDaoFactory;
import com.elnonex.presentation.di.module.AppModule_ProvideMediaCategoryDaoFactory;
import com.elnonex.presentation.di.module.AppModule_ProvidePortfolioTransactionDaoFactory;
import com.elnonex.presentation.di.module.AppModule_ProvidePrefsFactory;
import com.elnonex.presentation.di.module.AppModule_ProvidePriceNotificationDaoFactory;
import com.elnonex.presentation.di.module.NetworkModule;
import com.elnonex.presentation.di.module.NetworkModule_ProvideConvertersFactoryFactory;
import com.elnonex.presentation.di.module.NetworkModule_ProvideCryptocompareApiFactory;
import com.elnonex.presentation.di.module.NetworkModule_ProvideGsonFactory;
import com.elnonex.presentation.di.module.NetworkModule_ProvideMarketcapApiFactory;
import com.elnonex.presentation.di.module.NetworkModule_ProvideOkHttpFactory;
import com.elnonex.presentation.di.module.NetworkModule_ProvideRetrofitBuilderFactory;
import com.elnonex.presentation.di.module.NetworkModule_ProvideRetrofitCryptocompareFactory;
import com.elnonex.presentation.di.module.NetworkModule_ProvideRetrofitMarketCapFactory;
import com.elnonex.presentation.main.MainActivity;
import com.elnonex.presentation.main.MainActivity_MembersInjector;
import com.elnonex.presentation.main.StartActivity;
import com.elnonex.presentation.main.StartActivity_MembersInjector;
import com.elnonex.presentation.media.analytics.AnalyticsPresenter;
import com.elnonex.presentation.media.analytics.AnalyticsPresenter_Factory;
import com.elnonex.presentation.media.recentnews.RecentNewsPresenter;
import com.elnonex.presentation.media.recentnews.RecentNewsPresenter_Factory;
import com.elnonex.presentation.media.recommendednews.RecommendedNewsPresenter;
import com.elnonex.presentation.media.recommendednews.RecommendedNewsPresenter_Factory;
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper;
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper_Factory;
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfoMapper;
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfoMapper_Factory;
import com.elnonex.presentation.model.portfolioitem.PortfolioItemModelMapper;
import com.elnonex.presentation.model.portfolioitem.PortfolioItemModelMapper_Factory;
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionModelMapper;
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionModelMapper_Factory;
import com.elnonex.presentation.model.pricenotification.PriceNotificationModelMapper;
import com.elnonex.presentation.model.pricenotification.PriceNotificationModelMapper_Factory;
import com.elnonex.presentation.notificationscheduler.NotificationSchedulerPresenter;
import com.elnonex.presentation.notificationscheduler.NotificationSchedulerPresenter_Factory;
import com.elnonex.presentation.onboarding.OnboardingPresenter;
import com.elnonex.presentation.onboarding.OnboardingPresenter_Factory;
import com.elnonex.presentation.portfolio.PortfolioPresenter;
import com.elnonex.presentation.portfolio.PortfolioPresenter_Factory;
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemPresenter;
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemPresenter_Factory;
import com.elnonex.presentation.portfolio.addportfolioitem.CommissionTypesProvider;
import com.elnonex.presentation.portfolio.addportfolioitem.CommissionTypesProvider_Factory;
import com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsPresenter;
import com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsPresenter_Factory;
import com.elnonex.presentation.search.SearchPresenter;
import com.elnonex.presentation.search.SearchPresenter_Factory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Implements AppComponent by sending every getter to a provider field and every inject method to a
 * members injector field. All of these fields are assigned only in initialize, which runs once
 * from the constructor, and none is reassigned afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set to true in the static initializer, so the builder null check in the constructor
   * short-circuits and never throws.
   */
  private static final boolean assertionsDisabled;
  /**
   * Wrapped in DoubleCheck, so the first Context obtained from the AppModule is reused by every
   * consumer below, from preferences to the mappers and the database.
   */
  private Provider<Context> contextProvider;
  /**
   * Also cached, and read by the settings repository and the crypto currencies repository, so both
   * see the same SharedPreferences object.
   */
  private Provider<SharedPreferences> prefsProvider;
  private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;
  /**
   * The same object as settingsRepositoryImplProvider, typed as the interface. Each get yields a
   * new SettingsRepositoryImpl, and all of them sit on the one cached SharedPreferences.
   */
  private Provider<SettingsRepository> settingsRepositoryProvider;
  /**
   * Holds the settings repository provider, so StartActivity receives a SettingsRepository when it
   * is injected.
   */
  private MembersInjector<StartActivity> startActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  /**
   * Not cached here. Each get calls the NetworkModule method again, and the value is only read on
   * the way to building a Retrofit builder.
   */
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<CurrencyRepositoryImpl> currencyRepositoryImplProvider;
  private Provider<CurrencyRepository> currencyRepositoryProvider;
  /**
   * Takes the currency repository provider as input, which is why currencyRepositoryProvider has
   * to be assigned before it.
   */
  private Provider<Gson> gsonProvider;
  private Provider<Converter.Factory> converterFactoryProvider;
  /**
   * Shared input for both Retrofit providers, so the market cap and cryptocompare clients start
   * from the same client and converter setup.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;
  private Provider<Retrofit> marketCapRetrofitProvider;
  private Provider<MarketcapApi> marketcapApiProvider;
  /**
   * Cached, so every DAO provider below asks the AppModule for a DAO from this single database
   * instance.
   */
  private Provider<AppDatabase> appDatabaseProvider;
  private Provider<CryptoCurrencyDao> cryptoCurrencyDaoProvider;
  private Provider<CryptoCurrenciesRepositoryImpl> cryptoCurrenciesRepositoryImplProvider;
  private Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;
  private Provider<PriceNotificationDao> priceNotificationDaoProvider;
  private Provider<PriceNotificationRepositoryImpl> priceNotificationRepositoryImplProvider;
  private Provider<PriceNotificationRepository> priceNotificationRepositoryProvider;
  private Provider<PriceNotificationBackgroundInteractorImpl> priceNotificationBackgroundInteractorImplProvider;
  private Provider<PriceNotificationBackgroundInteractor> priceNotificationBackgroundInteractorProvider;
  /**
   * Cached and shared by both background jobs and by the currencies, search and portfolio
   * presenters, so those all use one mapper instance.
   */
  private Provider<CurrenciesModelMapper> currenciesModelMapperProvider;
  private MembersInjector<CryptoCurrencyPriceNotificationJob> cryptoCurrencyPriceNotificationJobMembersInjector;
  private Provider<SignificantPriceChangesInteractorImpl> significantPriceChangesInteractorImplProvider;
  private Provider<SignificantPriceChangesInteractor> significantPriceChangesInteractorProvider;
  private MembersInjector<SignificantPriceChangesJob> significantPriceChangesJobMembersInjector;
  private Provider<CryptoCurrenciesInteractorImpl> cryptoCurrenciesInteractorImplProvider;
  private Provider<CryptoCurrenciesInteractor> cryptoCurrenciesInteractorProvider;
  private Provider<CurrenciesPresenter> currenciesPresenterProvider;
  private Provider<SearchInteractorImpl> searchInteractorImplProvider;
  private Provider<SearchInteractor> searchInteractorProvider;
  private Provider<SearchPresenter> searchPresenterProvider;
  private Provider<Retrofit> cryptocompareRetrofitProvider;
  private Provider<CryptocompareApi> cryptocompareApiProvider;
  private Provider<HistoricalDataRepositoryImpl> historicalDataRepositoryImplProvider;
  private Provider<HistoricalDataRepository> historicalDataRepositoryProvider;
  private Provider<PortfolioTransactionDao> portfolioTransactionDaoProvider;
  private Provider<PortfolioRepositoryImpl> portfolioRepositoryImplProvider;
  private Provider<PortfolioRepository> portfolioRepositoryProvider;
  private Provider<CryptoCurrencyDetailsInteractorImpl> cryptoCurrencyDetailsInteractorImplProvider;
  private Provider<CryptoCurrencyDetailsInteractor> cryptoCurrencyDetailsInteractorProvider;
  private Provider<PortfolioItemModelMapper> portfolioItemModelMapperProvider;
  private Provider<PriceNotificationModelMapper> priceNotificationModelMapperProvider;
  private Provider<CurrencyDetailsPresenter> currencyDetailsPresenterProvider;
  private Provider<MediaRepositoryImpl> mediaRepositoryImplProvider;
  private Provider<MediaRepository> mediaRepositoryProvider;
  private Provider<MediaCategoryDao> mediaCategoryDaoProvider;
  private Provider<MediaCategoriesRepositoryImpl> mediaCategoriesRepositoryImplProvider;
  private Provider<MediaCategoriesRepository> mediaCategoriesRepositoryProvider;
  private Provider<MediaInteractorImpl> mediaInteractorImplProvider;
  private Provider<MediaInteractor> mediaInteractorProvider;
  private Provider<AnalyticsPresenter> analyticsPresenterProvider;
  private Provider<RecentNewsPresenter> recentNewsPresenterProvider;
  private Provider<RecommendedNewsPresenter> recommendedNewsPresenterProvider;
  private Provider<OnboardingPresenter> onboardingPresenterProvider;
  private Provider<NotificationSchedulerPresenter> notificationSchedulerPresenterProvider;
  private Provider<PortfolioInteractorImpl> portfolioInteractorImplProvider;
  private Provider<PortfolioInteractor> portfolioInteractorProvider;
  private Provider<PortfolioInfoMapper> portfolioInfoMapperProvider;
  private Provider<PortfolioPresenter> portfolioPresenterProvider;
  private Provider<ExchangeRepositoryImpl> exchangeRepositoryImplProvider;
  private Provider<ExchangeRepository> exchangeRepositoryProvider;
  private Provider<AddPortfolioItemInteractorImpl> addPortfolioItemInteractorImplProvider;
  private Provider<AddPortfolioItemInteractor> addPortfolioItemInteractorProvider;
  private Provider<CommissionTypesProvider> commissionTypesProviderProvider;
  private Provider<AddPortfolioItemPresenter> addPortfolioItemPresenterProvider;
  private Provider<PortfolioItemTransactionsInteractorImpl> portfolioItemTransactionsInteractorImplProvider;
  private Provider<PortfolioItemTransactionsInteractor> portfolioItemTransactionsInteractorProvider;
  private Provider<PortfolioTransactionModelMapper> portfolioTransactionModelMapperProvider;
  private Provider<PortfolioItemTransactionsPresenter> portfolioItemTransactionsPresenterProvider;

  /**
   * Private, so instances come only from Builder.build. By then an AppModule is required and a
   * NetworkModule is guaranteed, and every field is filled before the constructor returns.
   */
  private DaggerAppComponent(Builder builder) {
    // The flag is always true, so this condition is false whatever builder holds. The builder is
    // non-null anyway, because build passes itself.
    if (!assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  /**
   * Returns an empty Builder. appModule must be set before build; networkModule may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields in dependency order. Each create call receives whatever value a field holds
   * at that moment, so moving a line above the assignment of a provider it reads would hand null
   * to that factory. The raw-type double casts reuse an implementation provider as its interface
   * provider, because Java generics do not let a Provider<Impl> be assigned to a
   * Provider<Interface>. The cast creates no new object, so the two fields always refer to the
   * same provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The AppModule supplies the Context, and DoubleCheck keeps the first result for the life of
    // the component.
    this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Reads contextProvider, so the context must be assigned first. Being cached, one
    // SharedPreferences is shared by settings and crypto currency data.
    this.prefsProvider = DoubleCheck.provider(AppModule_ProvidePrefsFactory.create(builder.appModule, this.contextProvider));
    this.settingsRepositoryImplProvider = SettingsRepositoryImpl_Factory.create(this.prefsProvider);
    // For example, settingsRepositoryProvider.get() returns exactly what
    // settingsRepositoryImplProvider.get() would: a new SettingsRepositoryImpl.
    this.settingsRepositoryProvider = (Provider<SettingsRepository>) (Provider) this.settingsRepositoryImplProvider;
    // Both activity injectors take the settings repository provider. Injecting twice gives each
    // activity its own repository instance over the shared preferences.
    this.startActivityMembersInjector = StartActivity_MembersInjector.create(this.settingsRepositoryProvider);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(this.settingsRepositoryProvider);
    // Not wrapped in DoubleCheck. Like the other network providers, any reuse of the client
    // depends only on what the NetworkModule method does.
    this.okHttpClientProvider = NetworkModule_ProvideOkHttpFactory.create(builder.networkModule);
    // Needs only the context and is not cached, so every consumer (Gson, interactors, onboarding)
    // gets its own CurrencyRepositoryImpl.
    this.currencyRepositoryImplProvider = CurrencyRepositoryImpl_Factory.create(this.contextProvider);
    this.currencyRepositoryProvider = (Provider<CurrencyRepository>) (Provider) this.currencyRepositoryImplProvider;
    // The Gson provider receives the currency repository provider. That makes the network chain
    // depend on the Context through the currency repository.
    this.gsonProvider = NetworkModule_ProvideGsonFactory.create(builder.networkModule, this.currencyRepositoryProvider);
    this.converterFactoryProvider = NetworkModule_ProvideConvertersFactoryFactory.create(builder.networkModule, this.gsonProvider);
    // Combines the HTTP client and converter providers. Nothing in this chain is cached here, so
    // asking for a builder repeats the module calls behind it.
    this.retrofitBuilderProvider = NetworkModule_ProvideRetrofitBuilderFactory.create(builder.networkModule, this.okHttpClientProvider, this.converterFactoryProvider);
    // The market cap Retrofit and the market cap API built from it are not cached. Each crypto
    // currencies repository therefore triggers its own trip through the network chain.
    this.marketCapRetrofitProvider = NetworkModule_ProvideRetrofitMarketCapFactory.create(builder.networkModule, this.retrofitBuilderProvider);
    this.marketcapApiProvider = NetworkModule_ProvideMarketcapApiFactory.create(builder.networkModule, this.marketCapRetrofitProvider);
    // The third cached provider. A second call returns the same AppDatabase, so all DAOs and
    // repositories share one database.
    this.appDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppDbFactory.create(builder.appModule, this.contextProvider));
    // Not cached, but every DAO comes from the single cached database.
    this.cryptoCurrencyDaoProvider = AppModule_ProvideCryptoCurrencyDaoFactory.create(builder.appModule, this.appDatabaseProvider);
    // Joins the remote market cap API, the local currency DAO and the shared preferences. Each get
    // gives a new repository over the same database and preferences.
    this.cryptoCurrenciesRepositoryImplProvider = CryptoCurrenciesRepositoryImpl_Factory.create(this.marketcapApiProvider, this.cryptoCurrencyDaoProvider, this.prefsProvider);
    this.cryptoCurrenciesRepositoryProvider = (Provider<CryptoCurrenciesRepository>) (Provider) this.cryptoCurrenciesRepositoryImplProvider;
    // Price notification DAO and repository follow the same pattern: the DAO comes from the shared
    // database, and the repository is rebuilt on every get.
    this.priceNotificationDaoProvider = AppModule_ProvidePriceNotificationDaoFactory.create(builder.appModule, this.appDatabaseProvider);
    this.priceNotificationRepositoryImplProvider = PriceNotificationRepositoryImpl_Factory.create(this.priceNotificationDaoProvider);
    this.priceNotificationRepositoryProvider = (Provider<PriceNotificationRepository>) (Provider) this.priceNotificationRepositoryImplProvider;
    // Draws on three repositories. Each interactor instance gets fresh repository objects but the
    // same database and preferences.
    this.priceNotificationBackgroundInteractorImplProvider = PriceNotificationBackgroundInteractorImpl_Factory.create(this.cryptoCurrenciesRepositoryProvider, this.currencyRepositoryProvider, this.priceNotificationRepositoryProvider);
    this.priceNotificationBackgroundInteractorProvider = (Provider<PriceNotificationBackgroundInteractor>) (Provider) this.priceNotificationBackgroundInteractorImplProvider;
    // Needs context and settings. Because it is cached, the settings repository it captures on
    // first creation stays in use for later consumers.
    this.currenciesModelMapperProvider = DoubleCheck.provider(CurrenciesModelMapper_Factory.create(this.contextProvider, this.settingsRepositoryProvider));
    // The price notification job receives the background interactor and the shared mapper when
    // inject(CryptoCurrencyPriceNotificationJob) runs.
    this.cryptoCurrencyPriceNotificationJobMembersInjector = CryptoCurrencyPriceNotificationJob_MembersInjector.create(this.priceNotificationBackgroundInteractorProvider, this.currenciesModelMapperProvider);
    // Uses the crypto currencies repository and settings. Its job injector below pairs it with the
    // same cached mapper.
    this.significantPriceChangesInteractorImplProvider = SignificantPriceChangesInteractorImpl_Factory.create(this.cryptoCurrenciesRepositoryProvider, this.settingsRepositoryProvider);
    this.significantPriceChangesInteractorProvider = (Provider<SignificantPriceChangesInteractor>) (Provider) this.significantPriceChangesInteractorImplProvider;
    this.significantPriceChangesJobMembersInjector = SignificantPriceChangesJob_MembersInjector.create(this.significantPriceChangesInteractorProvider, this.currenciesModelMapperProvider);
    // The list screen interactor combines currencies, price notifications and currency
    // repositories.
    this.cryptoCurrenciesInteractorImplProvider = CryptoCurrenciesInteractorImpl_Factory.create(this.cryptoCurrenciesRepositoryProvider, this.priceNotificationRepositoryProvider, this.currencyRepositoryProvider);
    this.cryptoCurrenciesInteractorProvider = (Provider<CryptoCurrenciesInteractor>) (Provider) this.cryptoCurrenciesInteractorImplProvider;
    // The no-op members injector means nothing is injected into presenter fields after
    // construction. The interactor and mapper providers are the only inputs.
    this.currenciesPresenterProvider = CurrenciesPresenter_Factory.create(MembersInjectors.<CurrenciesPresenter>noOp(), this.cryptoCurrenciesInteractorProvider, this.currenciesModelMapperProvider);
    this.searchInteractorImplProvider = SearchInteractorImpl_Factory.create(this.cryptoCurrenciesRepositoryProvider);
    this.searchInteractorProvider = (Provider<SearchInteractor>) (Provider) this.searchInteractorImplProvider;
    // The search presenter shares the cached currencies mapper with the currencies presenter.
    this.searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), this.searchInteractorProvider, this.currenciesModelMapperProvider);
    // Comes from the same builder provider as the market cap Retrofit but is a separate provider.
    // It feeds the historical data, portfolio, media and exchange repositories.
    this.cryptocompareRetrofitProvider = NetworkModule_ProvideRetrofitCryptocompareFactory.create(builder.networkModule, this.retrofitBuilderProvider);
    this.cryptocompareApiProvider = NetworkModule_ProvideCryptocompareApiFactory.create(builder.networkModule, this.cryptocompareRetrofitProvider);
    this.historicalDataRepositoryImplProvider = HistoricalDataRepositoryImpl_Factory.create(this.cryptocompareApiProvider);
    this.historicalDataRepositoryProvider = (Provider<HistoricalDataRepository>) (Provider) this.historicalDataRepositoryImplProvider;
    this.portfolioTransactionDaoProvider = AppModule_ProvidePortfolioTransactionDaoFactory.create(builder.appModule, this.appDatabaseProvider);
    // Mixes the local transaction and currency DAOs with the cryptocompare API, so portfolio data
    // draws on both the database and the network.
    this.portfolioRepositoryImplProvider = PortfolioRepositoryImpl_Factory.create(this.portfolioTransactionDaoProvider, this.cryptoCurrencyDaoProvider, this.cryptocompareApiProvider);
    this.portfolioRepositoryProvider = (Provider<PortfolioRepository>) (Provider) this.portfolioRepositoryImplProvider;
    // Takes five repository providers. Each get builds five new repository objects, while the
    // database and preferences underneath stay shared.
    this.cryptoCurrencyDetailsInteractorImplProvider = CryptoCurrencyDetailsInteractorImpl_Factory.create(this.cryptoCurrenciesRepositoryProvider, this.historicalDataRepositoryProvider, this.currencyRepositoryProvider, this.priceNotificationRepositoryProvider, this.portfolioRepositoryProvider);
    this.cryptoCurrencyDetailsInteractorProvider = (Provider<CryptoCurrencyDetailsInteractor>) (Provider) this.cryptoCurrencyDetailsInteractorImplProvider;
    // The portfolio item and price notification mappers are not cached, so each presenter that
    // asks for them gets new instances.
    this.portfolioItemModelMapperProvider = PortfolioItemModelMapper_Factory.create(this.contextProvider);
    this.priceNotificationModelMapperProvider = PriceNotificationModelMapper_Factory.create(this.contextProvider);
    this.currencyDetailsPresenterProvider = CurrencyDetailsPresenter_Factory.create(MembersInjectors.<CurrencyDetailsPresenter>noOp(), this.cryptoCurrencyDetailsInteractorProvider, this.portfolioItemModelMapperProvider, this.priceNotificationModelMapperProvider);
    // Needs only the cryptocompare API, with no database.
    this.mediaRepositoryImplProvider = MediaRepositoryImpl_Factory.create(this.cryptocompareApiProvider);
    this.mediaRepositoryProvider = (Provider<MediaRepository>) (Provider) this.mediaRepositoryImplProvider;
    this.mediaCategoryDaoProvider = AppModule_ProvideMediaCategoryDaoFactory.create(builder.appModule, this.appDatabaseProvider);
    // Combines the context with the media category DAO from the shared database.
    this.mediaCategoriesRepositoryImplProvider = MediaCategoriesRepositoryImpl_Factory.create(this.contextProvider, this.mediaCategoryDaoProvider);
    this.mediaCategoriesRepositoryProvider = (Provider<MediaCategoriesRepository>) (Provider) this.mediaCategoriesRepositoryImplProvider;
    this.mediaInteractorImplProvider = MediaInteractorImpl_Factory.create(this.mediaRepositoryProvider, this.mediaCategoriesRepositoryProvider);
    this.mediaInteractorProvider = (Provider<MediaInteractor>) (Provider) this.mediaInteractorImplProvider;
    // All three media presenters take the same interactor provider, yet each gets its own
    // interactor instance.
    this.analyticsPresenterProvider = AnalyticsPresenter_Factory.create(MembersInjectors.<AnalyticsPresenter>noOp(), this.mediaInteractorProvider);
    this.recentNewsPresenterProvider = RecentNewsPresenter_Factory.create(MembersInjectors.<RecentNewsPresenter>noOp(), this.mediaInteractorProvider);
    this.recommendedNewsPresenterProvider = RecommendedNewsPresenter_Factory.create(MembersInjectors.<RecommendedNewsPresenter>noOp(), this.mediaInteractorProvider);
    // Uses four repositories directly rather than an interactor, including the settings repository
    // shared with the activities.
    this.onboardingPresenterProvider = OnboardingPresenter_Factory.create(MembersInjectors.<OnboardingPresenter>noOp(), this.mediaCategoriesRepositoryProvider, this.cryptoCurrenciesRepositoryProvider, this.currencyRepositoryProvider, this.settingsRepositoryProvider);
    // Reuses the currency details interactor provider, so scheduling notifications goes through
    // the same interactor type as the details screen.
    this.notificationSchedulerPresenterProvider = NotificationSchedulerPresenter_Factory.create(MembersInjectors.<NotificationSchedulerPresenter>noOp(), this.cryptoCurrencyDetailsInteractorProvider);
    // Built from the portfolio, crypto currencies and currency repositories.
    this.portfolioInteractorImplProvider = PortfolioInteractorImpl_Factory.create(this.portfolioRepositoryProvider, this.cryptoCurrenciesRepositoryProvider, this.currencyRepositoryProvider);
    this.portfolioInteractorProvider = (Provider<PortfolioInteractor>) (Provider) this.portfolioInteractorImplProvider;
    this.portfolioInfoMapperProvider = PortfolioInfoMapper_Factory.create(this.contextProvider);
    // Takes the portfolio interactor and three mappers. Only the currencies mapper among them is
    // shared with other presenters.
    this.portfolioPresenterProvider = PortfolioPresenter_Factory.create(MembersInjectors.<PortfolioPresenter>noOp(), this.portfolioInteractorProvider, this.portfolioInfoMapperProvider, this.portfolioItemModelMapperProvider, this.currenciesModelMapperProvider);
    // Needs only the cryptocompare API, and is used only by the add-portfolio-item interactor.
    this.exchangeRepositoryImplProvider = ExchangeRepositoryImpl_Factory.create(this.cryptocompareApiProvider);
    this.exchangeRepositoryProvider = (Provider<ExchangeRepository>) (Provider) this.exchangeRepositoryImplProvider;
    // Pairs the exchange repository with the portfolio repository.
    this.addPortfolioItemInteractorImplProvider = AddPortfolioItemInteractorImpl_Factory.create(this.exchangeRepositoryProvider, this.portfolioRepositoryProvider);
    this.addPortfolioItemInteractorProvider = (Provider<AddPortfolioItemInteractor>) (Provider) this.addPortfolioItemInteractorImplProvider;
    // Needs only the context and is created fresh for each add-portfolio-item presenter.
    this.commissionTypesProviderProvider = CommissionTypesProvider_Factory.create(this.contextProvider);
    this.addPortfolioItemPresenterProvider = AddPortfolioItemPresenter_Factory.create(MembersInjectors.<AddPortfolioItemPresenter>noOp(), this.addPortfolioItemInteractorProvider, this.commissionTypesProviderProvider);
    // Depends only on the portfolio repository.
    this.portfolioItemTransactionsInteractorImplProvider = PortfolioItemTransactionsInteractorImpl_Factory.create(this.portfolioRepositoryProvider);
    this.portfolioItemTransactionsInteractorProvider = (Provider<PortfolioItemTransactionsInteractor>) (Provider) this.portfolioItemTransactionsInteractorImplProvider;
    this.portfolioTransactionModelMapperProvider = PortfolioTransactionModelMapper_Factory.create(this.contextProvider);
    // The last assignment. After it, every getter and inject method has a non-null field to
    // delegate to.
    this.portfolioItemTransactionsPresenterProvider = PortfolioItemTransactionsPresenter_Factory.create(MembersInjectors.<PortfolioItemTransactionsPresenter>noOp(), this.portfolioItemTransactionsInteractorProvider, this.portfolioTransactionModelMapperProvider);
  }

  @Override
  public void inject(App application) {
    MembersInjectors.<App>noOp().injectMembers(application);
  }

  @Override
  public void inject(StartActivity activity) {
    // Sets the activity's dependencies from the settings repository provider. Calling it again
    // replaces them with a new repository instance.
    this.startActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // Same settings-based injection as StartActivity, through its own injector.
    this.mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CryptoCurrencyPriceNotificationJob job) {
    // Fills the job with a new background interactor and the shared currencies mapper.
    this.cryptoCurrencyPriceNotificationJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(SignificantPriceChangesJob job) {
    // Fills the job with a new significant-changes interactor and the shared currencies mapper.
    this.significantPriceChangesJobMembersInjector.injectMembers(job);
  }

  /**
   * Each call returns a new presenter with new interactor and repositories. Only the context,
   * preferences, database and currencies mapper are shared between calls.
   */
  @Override
  public CurrenciesPresenter getCurrenciesPresenter() {
    return this.currenciesPresenterProvider.get();
  }

  /**
   * Returns a new search presenter each time, with its own interactor.
   */
  @Override
  public SearchPresenter getSearchPresenter() {
    return this.searchPresenterProvider.get();
  }

  /**
   * Returns a new presenter each time. Each one builds the five repositories behind its
   * interactor.
   */
  @Override
  public CurrencyDetailsPresenter getCurrencyDetailsPresenter() {
    return this.currencyDetailsPresenterProvider.get();
  }

  /**
   * The three media getters each return a new presenter over a new media interactor.
   */
  @Override
  public AnalyticsPresenter getAnalyticsPresenter() {
    return this.analyticsPresenterProvider.get();
  }

  @Override
  public RecentNewsPresenter getRecentNewsPresenter() {
    return this.recentNewsPresenterProvider.get();
  }

  @Override
  public RecommendedNewsPresenter getRecommendedNewsPresenter() {
    return this.recommendedNewsPresenterProvider.get();
  }

  /**
   * Returns a new onboarding presenter wired straight to four repositories.
   */
  @Override
  public OnboardingPresenter getOnboardingPresenter() {
    return this.onboardingPresenterProvider.get();
  }

  /**
   * Returns a new presenter each time, built on the currency details interactor.
   */
  @Override
  public NotificationSchedulerPresenter getNotificationSchedulerPresenter() {
    return this.notificationSchedulerPresenterProvider.get();
  }

  /**
   * Returns a new portfolio presenter each time. Its mappers are new except for the shared
   * currencies mapper.
   */
  @Override
  public PortfolioPresenter getPortfolioPresenter() {
    return this.portfolioPresenterProvider.get();
  }

  /**
   * Returns a new presenter with a new interactor and commission types provider.
   */
  @Override
  public AddPortfolioItemPresenter getAddPortfolioItemPresenter() {
    return this.addPortfolioItemPresenterProvider.get();
  }

  /**
   * Returns a new presenter over a new interactor and transaction mapper.
   */
  @Override
  public PortfolioItemTransactionsPresenter getPortfolioItemTransactionsPresenter() {
    return this.portfolioItemTransactionsPresenterProvider.get();
  }

  static {
    // Runs once when the class loads, before any component exists, fixing the flag the constructor
    // reads.
    assertionsDisabled = true;
  }

  /**
   * Collects modules before construction. The component reads appModule and networkModule only
   * inside initialize, so later changes to a builder do not affect a component already built.
   */
  public static final class Builder {
    private AppModule appModule;
    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Checks the modules and then builds the whole graph in the constructor. Calling build twice
     * yields two independent components, each with its own cached context, preferences, database
     * and mapper.
     */
    public AppComponent build() {
      // AppModule has no default. Without it, build fails with an IllegalStateException whose
      // message is the module's canonical name followed by " must be set".
      if (this.appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // When none was given, a NetworkModule made with its no-argument constructor is used. This
      // is why network setup is optional and application setup is not.
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null through Preconditions.checkNotNull. A second call replaces the earlier module,
     * and it returns this so calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Also rejects null. Supplying a module here overrides the default that build would create.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

}

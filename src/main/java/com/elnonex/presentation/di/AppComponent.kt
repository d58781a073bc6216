/*
 * Dagger builds the app-wide object graph from this interface, using the app, network and domain
 * modules. Objects the platform creates itself (the activities, the two background jobs and the
 * App) get their fields through the inject methods. Presenters are pulled out directly through the
 * getters. Because the component is singleton-scoped, each singleton binding in the app module,
 * such as the database, exists once per component instance.
 */
package com.elnonex.presentation.di

import com.elnonex.presentation.App
import com.elnonex.presentation.background.CryptoCurrencyPriceNotificationJob
import com.elnonex.presentation.background.SignificantPriceChangesJob
import com.elnonex.presentation.currencies.CurrenciesPresenter
import com.elnonex.presentation.currencydetails.CurrencyDetailsPresenter
import com.elnonex.presentation.di.module.AppModule
import com.elnonex.presentation.di.module.DomainModule
import com.elnonex.presentation.di.module.NetworkModule
import com.elnonex.presentation.main.MainActivity
import com.elnonex.presentation.main.StartActivity
import com.elnonex.presentation.media.analytics.AnalyticsPresenter
import com.elnonex.presentation.media.recentnews.RecentNewsPresenter
import com.elnonex.presentation.media.recommendednews.RecommendedNewsPresenter
import com.elnonex.presentation.notificationscheduler.NotificationSchedulerPresenter
import com.elnonex.presentation.onboarding.OnboardingPresenter
import com.elnonex.presentation.portfolio.PortfolioPresenter
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemPresenter
import com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsPresenter
import com.elnonex.presentation.search.SearchPresenter

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, NetworkModule::class, DomainModule::class])
interface AppComponent {

    /**
     * Dagger picks an overload by the argument's declared type and fills the injectable fields of
     * that type, so an injectable field that only a subclass declares is left unset.
     */
    fun inject(mainActivity: MainActivity)
    fun inject(startActivity: StartActivity)
    fun inject(cryptoCurrencyPriceNotificationJob: CryptoCurrencyPriceNotificationJob)
    fun inject(job: SignificantPriceChangesJob)
    fun inject(app: App)

    /**
     * To Dagger, properties and get-functions are the same kind of provision method. None of the
     * three modules provides a presenter, so each presenter comes from its own injectable
     * constructor.
     */
    val searchPresenter: SearchPresenter
    fun getCurrenciesPresenter(): CurrenciesPresenter
    val currencyDetailsPresenter: CurrencyDetailsPresenter
    fun getPortfolioPresenter(): PortfolioPresenter
    fun getAddPortfolioItemPresenter(): AddPortfolioItemPresenter
    val portfolioItemTransactionsPresenter: PortfolioItemTransactionsPresenter
    val recommendedNewsPresenter: RecommendedNewsPresenter
    val recentNewsPresenter: RecentNewsPresenter
    fun getAnalyticsPresenter(): AnalyticsPresenter
    val onboardingPresenter: OnboardingPresenter
    val notificationSchedulerPresenter: NotificationSchedulerPresenter
}

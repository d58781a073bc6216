/*
 * Checks on a schedule for cryptocurrencies whose price should trigger an alert, and posts one
 * notification for each. scheduleJob registers the periodic request under TAG, and JobCreator maps
 * that tag back to this class. onRunJob runs the interactor's query, maps the results to UI models
 * and posts the notifications through NotificationFactory.
 */
package com.elnonex.presentation.background

import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractor
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CryptoCurrencyPriceNotificationJob : Job() {

    companion object {
        const val TAG = "CryptoCurrencyPriceNotificationJob"

        fun scheduleJob() {
            // Runs at most once per 15-minute interval, inside a 5-minute flex window at the end
            // of that interval. scheduleAsync returns before the request is stored.
            JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                .build()
                .scheduleAsync()
        }
    }

    @Inject lateinit var priceNotificationBackgroundInteractor: PriceNotificationBackgroundInteractor
    @Inject lateinit var currenciesModelMapper: CurrenciesModelMapper

    init {
        // Field injection happens at construction, so App.appComponent must already exist whenever
        // the job library creates this job.
        App.appComponent.inject(this)
    }

    override fun onRunJob(params: Job.Params): Result {
        // The job thread waits for the work, so the result tells the scheduler how it went.
        return priceNotificationBackgroundInteractor.getCryptoCurrenciesNeedToNotify()
                .subscribeOn(Schedulers.io())
                .map {
                    currenciesModelMapper.transform(it)
                }
                .doOnSuccess {
                    it.forEach {
                        val contentText = context.getString(R.string.notification_price_reached_text, it.priceUsdFormatted)
                        NotificationFactory.showCryptocurrencyNotification(context, it, contentText)
                    }
                }
                .map { Result.SUCCESS }
                .onErrorReturn {
                    Timber.e(it, "Error sync currencies or send notification for price")
                    Result.FAILURE
                }
                .blockingGet()
    }
}

/*
 * Runs a periodic background job that fetches the currencies due for a price-change notification,
 * maps them to UI models and posts one notification for each. scheduleJob registers the job under
 * TAG to repeat every 3 hours, with a 5-minute flex window. The init block injects the interactor
 * and mapper through App.appComponent, so that component must exist before the job is constructed.
 * onRunJob blocks the job thread until the Rx chain finishes and reports SUCCESS or FAILURE to the
 * scheduler.
 */
package com.elnonex.presentation.background

import com.elnonex.domain.interactor.SignificantPriceChangesInteractor
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SignificantPriceChangesJob : Job() {

    companion object {
        const val TAG = "SignificantPriceChangesJob"

        /**
         * scheduleAsync returns at once, and the request is built with TAG so the scheduler can
         * match each run back to this job.
         */
        fun scheduleJob() {
            JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.HOURS.toMillis(3), TimeUnit.MINUTES.toMillis(5))
                    .build()
                    .scheduleAsync()
        }
    }

    @Inject
    lateinit var currenciesModelMapper: CurrenciesModelMapper

    @Inject
    lateinit var significantPriceChangesInteractor: SignificantPriceChangesInteractor

    init {
        // Injection runs at construction, so both lateinit fields are set before the scheduler can
        // call onRunJob.
        App.appComponent.inject(this)
    }

    override fun onRunJob(params: Params): Job.Result {
        // The job thread waits for the work, so the result tells the scheduler how it went.
        return significantPriceChangesInteractor.getCryptoCurrenciesForNotification()
                .subscribeOn(Schedulers.io())
                .map { currenciesModelMapper.transform(it) }
                .doOnSuccess {
                    // One notification per mapped currency.
                    it.forEach {
                        NotificationFactory
                                .showCryptocurrencyNotification(context, it, buildNotificationText(it))
                    }
                }
                .map { Job.Result.SUCCESS }
                .onErrorReturn {
                    // An error from the fetch, from mapping or from posting a notification inside
                    // doOnSuccess ends here, so the run reports FAILURE.
                    Timber.e(it, "Error sync currencies or send notification for favorite")
                    Job.Result.FAILURE
                }
                .blockingGet()
    }

    /**
     * A change of exactly 0 counts as an increase, and -2.5 picks the decrease text; both strings
     * take the formatted percent and the price as arguments.
     */
    private fun buildNotificationText(cryptoCurrencyUi: CryptoCurrencyUi): String =
            context.getString(if (cryptoCurrencyUi.percentChangeHour >= 0)
                    R.string.currency_notification_increase else R.string.currency_notification_decrease,
                    cryptoCurrencyUi.percentChangeHourFormatted, cryptoCurrencyUi.priceCurrency)
}

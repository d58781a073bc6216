/*
 * Maps a job tag to a new job instance for the job library. An unknown tag throws instead of
 * returning null.
 */
package com.elnonex.presentation.background

import com.evernote.android.job.Job

class JobCreator : com.evernote.android.job.JobCreator {
    override fun create(tag: String): Job? = when (tag) {
        CryptoCurrencyPriceNotificationJob.TAG -> CryptoCurrencyPriceNotificationJob()
        SignificantPriceChangesJob.TAG -> SignificantPriceChangesJob()
        else -> throw IllegalArgumentException("Wrong Job Tag")
    }
}

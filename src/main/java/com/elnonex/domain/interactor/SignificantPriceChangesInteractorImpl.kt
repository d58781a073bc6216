/*
 * Chooses favorite currencies to notify about when their hourly price change is large. It reads
 * the notification setting at subscription time. When the setting is on, it filters the
 * repository's favorites by absolute hourly change against a fixed five percent threshold.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.domain.repository.CryptoCurrenciesRepository
import com.elnonex.domain.repository.SettingsRepository

import io.reactivex.Single

import javax.inject.Inject

class SignificantPriceChangesInteractorImpl @Inject constructor(
    private val cryptoCurrenciesRepository: CryptoCurrenciesRepository,
    private val settingsRepository: SettingsRepository,
) : SignificantPriceChangesInteractor {

    companion object {
        /**
         * An hourly change of at least this many percent, up or down, is significant.
         */
        private const val SIGNIFICANT_CHANGE_PERCENT = 5.0
    }

    /**
     * Favorite currencies with a significant hourly change, or none while the setting is off.
     * The setting is read when the Single is subscribed.
     */
    override fun getCryptoCurrenciesForNotification(): Single<List<CryptoCurrency>> {
        return Single.defer {
            if (settingsRepository.isFavoriteNotificationsEnabled()) {
                // Keeps a currency when its absolute hourly change reaches the threshold: -6.2 and
                // exactly 5.0 pass, 4.9 does not.
                cryptoCurrenciesRepository.getFavoriteCryptoCurrencies()
                    .map { favorites ->
                        favorites.filter { Math.abs(it.percentChangeHour) >= SIGNIFICANT_CHANGE_PERCENT }
                    }
            } else {
                // With notifications off, the repository is never queried.
                Single.just(emptyList())
            }
        }
    }
}

/*
 * Drives the onboarding screen: it loads categories, tracks which are selected, saves them, and
 * then either closes or syncs crypto currencies before moving to the main screen. Work runs on the
 * io scheduler, results are delivered on the main thread, and each subscription is added to
 * disposables. selectedCategories is rebuilt from the favorites on load and then patched by
 * onCategoryClick, and the ready button is enabled whenever that list is non-empty. The
 * onboarding-passed setting decides between closing and running the currency sync.
 */
package com.elnonex.presentation.onboarding

import com.arellomobile.mvp.InjectViewState
import com.elnonex.core.model.MediaCategory
import com.elnonex.domain.repository.CryptoCurrenciesRepository
import com.elnonex.domain.repository.CurrencyRepository
import com.elnonex.domain.repository.MediaCategoriesRepository
import com.elnonex.domain.repository.SettingsRepository
import com.elnonex.presentation.base.BaseMvpPresenter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

@InjectViewState
class OnboardingPresenter @Inject constructor(
    private val categoriesRepository: MediaCategoriesRepository,
    private val cryptocurrenciesRepository: CryptoCurrenciesRepository,
    private val currencyRepository: CurrencyRepository,
    private val settingsRepository: SettingsRepository
) : BaseMvpPresenter<OnboardingView>() {

    private val categoryColors = categoriesRepository.getAllCategoriesColors()
    /**
     * Grows by one per click and is reduced modulo the color count, so with three colors the
     * clicks use indexes 0, 1, 2, 0, 1, and so on; the color list must not be empty.
     */
    private var colorIndex = 0
    private var selectedCategories = ArrayList<MediaCategory>()

    override fun onFirstViewAttach() {
        disposables.add(categoriesRepository.getAllCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.setCategories(it)
                selectedCategories = ArrayList(it.filter { it.isFavorite })
                viewState.setReadyBtnEnabled(selectedCategories.isNotEmpty())
            }, CategoryErrorLogger.instance))
    }

    fun onCategoryClick(category: MediaCategory, position: Int) {
        // Cycle through the category colors for the reveal animation
        val catColorIndex = colorIndex++
        viewState.showCircularReveal(position, categoryColors[catColorIndex % categoryColors.size])
        // Matched by name, not identity. The adapter has already flipped isFavorite, so a found
        // entry that is no longer a favorite is removed, and a missing category that is now a
        // favorite is added.
        val selectedCategory = selectedCategories.find { it.name == category.name }
        if (selectedCategory != null && !selectedCategory.isFavorite) {
            selectedCategories.remove(selectedCategory)
        }
        if (selectedCategory == null && category.isFavorite) {
            selectedCategories.add(category)
        }
        viewState.setReadyBtnEnabled(selectedCategories.size > 0)
    }

    fun onSkipClick() = finishOnboarding()

    fun onReadyClick() {
        disposables.add(Completable
            .fromAction { categoriesRepository.insertCategories(selectedCategories) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {
                finishOnboarding()
            }, Consumer {
                viewState.showErrorSync()
                Timber.d(it, "Error saving active categories")
            }))
    }

    private fun finishOnboarding() {
        // When onboarding has already passed, the screen just closes without syncing again.
        if (settingsRepository.isOnboardingPassed()) {
            viewState.close()
        } else {
            syncCurrenciesAndFinish()
        }
    }

    private fun syncCurrenciesAndFinish() {
        disposables.add(cryptocurrenciesRepository
            .syncCryptoCurrencies(currencyRepository.getActiveCurrency())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs at subscription time, before the io work, and swaps the category list for
                // the preparation text; the error branch swaps them back.
                viewState.setContainerVisible(false)
                viewState.setPreparationTextVisible(true)
            }
            .subscribe(Action {
                // The flag is set only after a successful sync, so a failure leaves onboarding
                // unpassed and the user can retry.
                settingsRepository.setOnboardingPassed(true)
                viewState.goToMainScreen()
            }, Consumer {
                viewState.setContainerVisible(true)
                viewState.setPreparationTextVisible(false)
                viewState.showErrorSync()
            }))
    }
}

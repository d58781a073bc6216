/*
 * Builds OnboardingPresenter instances for Dagger. It keeps one Provider for each of the four
 * repositories the constructor needs, plus a MembersInjector. On each get() it pulls the
 * repositories, passes them to the constructor, and then runs field and method injection on the
 * finished object before returning it. The factory is created once through create() or the
 * constructor, and get() can then be called any number of times.
 */
package com.elnonex.presentation.onboarding;

import com.elnonex.domain.repository.CryptoCurrenciesRepository;
import com.elnonex.domain.repository.CurrencyRepository;
import com.elnonex.domain.repository.MediaCategoriesRepository;
import com.elnonex.domain.repository.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OnboardingPresenter_Factory implements Factory<OnboardingPresenter> {
  private final MembersInjector<OnboardingPresenter> membersInjector;

  private final Provider<MediaCategoriesRepository> mediaCategoriesRepositoryProvider;

  private final Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public OnboardingPresenter_Factory(
      MembersInjector<OnboardingPresenter> membersInjector,
      Provider<MediaCategoriesRepository> mediaCategoriesRepositoryProvider,
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // These null checks run only when the JVM has assertions enabled. Without them, a null
    // argument is stored and shows up as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mediaCategoriesRepositoryProvider != null;
    this.mediaCategoriesRepositoryProvider = mediaCategoriesRepositoryProvider;
    assert cryptoCurrenciesRepositoryProvider != null;
    this.cryptoCurrenciesRepositoryProvider = cryptoCurrenciesRepositoryProvider;
    assert currencyRepositoryProvider != null;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Every call builds a new presenter. The providers are queried left to right in
    // constructor-parameter order. Member injection runs only after the constructor returns, so
    // injected fields are still unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OnboardingPresenter(
            mediaCategoriesRepositoryProvider.get(),
            cryptoCurrenciesRepositoryProvider.get(),
            currencyRepositoryProvider.get(),
            settingsRepositoryProvider.get()));
  }

  /**
   * Does the same as the constructor but returns the Factory interface, so callers do not depend
   * on this class.
   */
  public static Factory<OnboardingPresenter> create(
      MembersInjector<OnboardingPresenter> membersInjector,
      Provider<MediaCategoriesRepository> mediaCategoriesRepositoryProvider,
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new OnboardingPresenter_Factory(
        membersInjector,
        mediaCategoriesRepositoryProvider,
        cryptoCurrenciesRepositoryProvider,
        currencyRepositoryProvider,
        settingsRepositoryProvider);
  }
}

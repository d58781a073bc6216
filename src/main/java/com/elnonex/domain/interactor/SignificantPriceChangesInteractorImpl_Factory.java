/*
 * Supplies SignificantPriceChangesInteractorImpl instances to Dagger by pairing a
 * CryptoCurrenciesRepository with a SettingsRepository, both obtained from stored providers on
 * each get(). create() wraps the constructor and returns it as a Factory.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.CryptoCurrenciesRepository;
import com.elnonex.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignificantPriceChangesInteractorImpl_Factory
    implements Factory<SignificantPriceChangesInteractorImpl> {
  private final Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SignificantPriceChangesInteractorImpl_Factory(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // These asserts run only with assertions enabled; without them a null provider is stored and
    // surfaces as a NullPointerException in get().
    assert cryptoCurrenciesRepositoryProvider != null;
    this.cryptoCurrenciesRepositoryProvider = cryptoCurrenciesRepositoryProvider;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SignificantPriceChangesInteractorImpl get() {
    // The crypto currencies provider is resolved before the settings provider, and every call
    // returns a fresh interactor.
    return new SignificantPriceChangesInteractorImpl(
        cryptoCurrenciesRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static Factory<SignificantPriceChangesInteractorImpl> create(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SignificantPriceChangesInteractorImpl_Factory(
        cryptoCurrenciesRepositoryProvider, settingsRepositoryProvider);
  }
}

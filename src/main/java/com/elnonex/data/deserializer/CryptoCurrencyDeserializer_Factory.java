/*
 * Creates a new CryptoCurrencyDeserializer on every get() call, taking a CurrencyRepository from
 * the stored Provider at that moment. The static create method is a shorthand for the constructor.
 */
package com.elnonex.data.deserializer;

import com.elnonex.domain.repository.CurrencyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoCurrencyDeserializer_Factory implements Factory<CryptoCurrencyDeserializer> {
  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  public CryptoCurrencyDeserializer_Factory(
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider only
    // fails later, at get().
    assert currencyRepositoryProvider != null;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public CryptoCurrencyDeserializer get() {
    return new CryptoCurrencyDeserializer(currencyRepositoryProvider.get());
  }

  public static Factory<CryptoCurrencyDeserializer> create(
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new CryptoCurrencyDeserializer_Factory(currencyRepositoryProvider);
  }
}

/*
 * Creates a new SettingsRepositoryImpl on each get() call, passing the SharedPreferences that the
 * stored Provider returns at that moment. create wraps the constructor.
 */
package com.elnonex.data.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    return new SettingsRepositoryImpl(sharedPreferencesProvider.get());
  }

  public static Factory<SettingsRepositoryImpl> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsRepositoryImpl_Factory(sharedPreferencesProvider);
  }
}

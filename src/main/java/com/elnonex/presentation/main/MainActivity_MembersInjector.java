/*
 * Supplies MainActivity with its SettingsRepository by assigning the activity's settingsRepository
 * field from a Provider kept since construction. The static create method and the constructor
 * build the same injector. injectMembers must run on an existing activity before that field is
 * read.
 */
package com.elnonex.presentation.main;

import com.elnonex.domain.repository.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public MainActivity_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
        // The assert checks only when assertions are enabled; otherwise a null provider is stored
        // and surfaces later as a failure inside injectMembers.
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<SettingsRepository> settingsRepositoryProvider) {
        return new MainActivity_MembersInjector(settingsRepositoryProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if(instance != null) {
            // The provider is asked again on every injection, so whether activities share one
            // repository depends on how that provider was built.
            instance.settingsRepository = settingsRepositoryProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}

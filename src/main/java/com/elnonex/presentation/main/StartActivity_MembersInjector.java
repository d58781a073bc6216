/*
 * Performs the same field injection as the main activity's injector, but for StartActivity. It
 * writes its settingsRepository field from the provider captured at construction. The field is
 * filled only when injectMembers is called, so it stays unset until then.
 */
package com.elnonex.presentation.main;

import com.elnonex.domain.repository.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public StartActivity_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static MembersInjector<StartActivity> create(Provider<SettingsRepository> settingsRepositoryProvider) {
        return new StartActivity_MembersInjector(settingsRepositoryProvider);
    }

    @Override
    public void injectMembers(StartActivity instance) {
        // A null activity is refused with an explicit NullPointerException rather than a failing
        // field write.
        if(instance != null) {
            // Each call pulls a fresh value from the provider, with no caching in this class.
            instance.settingsRepository = settingsRepositoryProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}

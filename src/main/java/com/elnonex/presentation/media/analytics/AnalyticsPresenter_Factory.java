/*
 * Builds AnalyticsPresenter objects in two stages. The constructor receives a MediaInteractor
 * taken from the provider, and the new object is then handed to the members injector for any
 * injected fields or methods. Every get call yields a new presenter and a new provider lookup.
 */
package com.elnonex.presentation.media.analytics;

import com.elnonex.domain.interactor.MediaInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AnalyticsPresenter_Factory implements Factory<AnalyticsPresenter> {
    private final MembersInjector<AnalyticsPresenter> membersInjector;
    private final Provider<MediaInteractor> mediaInteractorProvider;

    public AnalyticsPresenter_Factory(MembersInjector<AnalyticsPresenter> membersInjector,
            Provider<MediaInteractor> mediaInteractorProvider) {
        // With assertions disabled, a null injector or provider is accepted here and fails only
        // when get runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mediaInteractorProvider != null;
        this.mediaInteractorProvider = mediaInteractorProvider;
    }

    @Override
    public AnalyticsPresenter get() {
        // Java evaluates the constructor argument first, so member injection always sees a fully
        // constructed presenter; MembersInjectors.injectMembers returns that same instance.
        return MembersInjectors.injectMembers(
                membersInjector, new AnalyticsPresenter(mediaInteractorProvider.get()));
    }

    public static Factory<AnalyticsPresenter> create(
            MembersInjector<AnalyticsPresenter> membersInjector,
            Provider<MediaInteractor> mediaInteractorProvider) {
        return new AnalyticsPresenter_Factory(membersInjector, mediaInteractorProvider);
    }
    
}

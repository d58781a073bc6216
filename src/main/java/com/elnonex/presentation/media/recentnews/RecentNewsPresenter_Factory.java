/*
 * Creates RecentNewsPresenter instances on demand. get constructs one around a MediaInteractor
 * from the provider, then runs the members injector on it before returning it. Both collaborators
 * are fixed at construction, and the static create method is an equivalent way to build this
 * factory.
 */
package com.elnonex.presentation.media.recentnews;

import com.elnonex.domain.interactor.MediaInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecentNewsPresenter_Factory implements Factory<RecentNewsPresenter> {
    private final MembersInjector<RecentNewsPresenter> membersInjector;
    private final Provider<MediaInteractor> mediaInteractorProvider;

    public RecentNewsPresenter_Factory(
            MembersInjector<RecentNewsPresenter> membersInjector,
            Provider<MediaInteractor> mediaInteractorProvider) {
        // These asserts guard against null collaborators only when assertions are enabled at
        // runtime.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mediaInteractorProvider != null;
        this.mediaInteractorProvider = mediaInteractorProvider;
    }

    @Override
    public RecentNewsPresenter get() {
        // The presenter is built before member injection, so any injected members are set after
        // the constructor has stored its interactor.
        return MembersInjectors.injectMembers(
                membersInjector, new RecentNewsPresenter(mediaInteractorProvider.get()));
    }

    public static Factory<RecentNewsPresenter> create(
            MembersInjector<RecentNewsPresenter> membersInjector,
            Provider<MediaInteractor> mediaInteractorProvider) {
        return new RecentNewsPresenter_Factory(membersInjector, mediaInteractorProvider);
    }
    
}

/*
 * Produces RecommendedNewsPresenter objects with the same constructor-then-members sequence as the
 * other presenter factories. get first asks the MediaInteractor provider for a dependency and
 * constructs the presenter. It then lets the members injector finish it and returns that instance,
 * with no caching, so repeated calls give distinct presenters.
 */
package com.elnonex.presentation.media.recommendednews;

import com.elnonex.domain.interactor.MediaInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecommendedNewsPresenter_Factory implements Factory<RecommendedNewsPresenter> {
    private final MembersInjector<RecommendedNewsPresenter> membersInjector;
    private final Provider<MediaInteractor> mediaInteractorProvider;

    public RecommendedNewsPresenter_Factory(
            MembersInjector<RecommendedNewsPresenter> membersInjector,
            Provider<MediaInteractor> mediaInteractorProvider) {
        // Nothing here rejects null arguments when assertions are off; the first get call would
        // then fail instead.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mediaInteractorProvider != null;
        this.mediaInteractorProvider = mediaInteractorProvider;
    }

    @Override
    public RecommendedNewsPresenter get() {
        // injectMembers returns the object it was given, which lets construction and injection
        // happen in one expression.
        return MembersInjectors.injectMembers(
                membersInjector, new RecommendedNewsPresenter(mediaInteractorProvider.get()));
    }

    public static Factory<RecommendedNewsPresenter> create(
            MembersInjector<RecommendedNewsPresenter> membersInjector,
            Provider<MediaInteractor> mediaInteractorProvider) {
        return new RecommendedNewsPresenter_Factory(membersInjector, mediaInteractorProvider);
    }
    
}

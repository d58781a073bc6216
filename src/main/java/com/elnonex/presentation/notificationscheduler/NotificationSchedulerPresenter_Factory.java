/*
 * Builds NotificationSchedulerPresenter objects around a CryptoCurrencyDetailsInteractor. get
 * takes the interactor from its provider, constructs the presenter, and then lets the members
 * injector fill any injected members before returning it. Both collaborators are fixed at
 * construction time, and the static create method is an equivalent way to obtain this factory.
 */
package com.elnonex.presentation.notificationscheduler;

import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationSchedulerPresenter_Factory implements
        Factory<NotificationSchedulerPresenter> {
    private final MembersInjector<NotificationSchedulerPresenter> membersInjector;
    private final Provider<CryptoCurrencyDetailsInteractor> cryptoCurrencyDetailsInteractorProvider;

    public NotificationSchedulerPresenter_Factory(
            MembersInjector<NotificationSchedulerPresenter> membersInjector,
            Provider<CryptoCurrencyDetailsInteractor> cryptoCurrencyDetailsInteractorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        // When assertions are disabled, a null interactor provider is stored silently and only
        // fails once get dereferences it.
        assert cryptoCurrencyDetailsInteractorProvider != null;
        this.cryptoCurrencyDetailsInteractorProvider = cryptoCurrencyDetailsInteractorProvider;
    }

    @Override
    public NotificationSchedulerPresenter get() {
        // Constructor injection precedes member injection because the new object is an argument to
        // injectMembers; that method returns the same presenter, so callers get the fully injected
        // instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new NotificationSchedulerPresenter(cryptoCurrencyDetailsInteractorProvider.get()));
    }

    public static Factory<NotificationSchedulerPresenter> create(
            MembersInjector<NotificationSchedulerPresenter> membersInjector,
            Provider<CryptoCurrencyDetailsInteractor> cryptoCurrencyDetailsInteractorProvider) {
        return new NotificationSchedulerPresenter_Factory(
                membersInjector, cryptoCurrencyDetailsInteractorProvider);
    }
    
}

/*
 * Tells Moxy how to fill RecentNewsFragment's presenter field: one LOCAL field that takes its
 * presenter from the fragment's own factory method and assigns it back with a cast.
 */
package com.elnonex.presentation.media.recentnews

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RecentNewsFragment$$PresentersBinder` : PresenterBinder<RecentNewsFragment>() {

    override fun getPresenterFields() = listOf(presenterBinder())

    /**
     * LOCAL with a null tag gives one presenter per fragment instance; the name "presenter" must
     * match the field assigned in bind.
     */
    inner class presenterBinder() : PresenterField<RecentNewsFragment>("presenter", PresenterType.LOCAL, null, RecentNewsPresenter::class.java) {

        // This delegates to the fragment's @ProvidePresenter method, so the presenter comes from
        // the app component rather than from a no-argument constructor.
        override fun providePresenter(delegated: RecentNewsFragment): MvpPresenter<*> =
                delegated.provideNewsPresenter()

        override fun bind(delegated: RecentNewsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a RecentNewsPresenter.
            delegated.presenter = presenter as RecentNewsPresenter
        }
    }
}

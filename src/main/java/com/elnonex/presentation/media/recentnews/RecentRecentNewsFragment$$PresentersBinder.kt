package com.elnonex.presentation.media.recentnews

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RecentRecentNewsFragment$$PresentersBinder` : PresenterBinder<RecentRecentNewsFragment>() {

    override fun getPresenterFields() = listOf(presenterBinder())

    /**
     * LOCAL with a null tag gives one presenter per fragment instance; the name "presenter" must
     * match the field assigned in bind.
     */
    inner class presenterBinder() : PresenterField<RecentRecentNewsFragment>("presenter", PresenterType.LOCAL, null, RecentNewsPresenter::class.java) {

        override fun providePresenter(delegated: RecentRecentNewsFragment): MvpPresenter<*> =
                delegated.provideNewsPresenter()

        override fun bind(delegated: RecentRecentNewsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a RecentNewsPresenter.
            delegated.presenter = presenter as RecentNewsPresenter
        }
    }
}

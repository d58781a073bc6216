/*
 * Tells Moxy how to fill SearchActivity's presenter field: Moxy calls providePresenter on the
 * activity, then bind stores the result in the field named "presenter".
 */
package com.elnonex.presentation.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class SearchActivityPresentersBinder : PresenterBinder<SearchActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SearchActivity>> =
        mutableListOf(presenterBinder())

    /**
     * LOCAL with a null tag gives one presenter per activity instance.
     */
    inner class presenterBinder : PresenterField<SearchActivity>("presenter", PresenterType.LOCAL, null, SearchPresenter::class.java) {
        override fun bind(target: SearchActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(target: SearchActivity): MvpPresenter<*> = target.provideSearchPresenter()
    }
}

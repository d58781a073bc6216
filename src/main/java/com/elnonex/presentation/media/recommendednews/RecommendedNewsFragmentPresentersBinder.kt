/*
 * Tells Moxy how to fill RecommendedNewsFragment.presenter. It declares one LOCAL presenter field
 * of type RecommendedNewsPresenter. providePresenter creates the instance through the fragment's
 * provider method, and bind assigns it to the lateinit field.
 */
package com.elnonex.presentation.media.recommendednews

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `RecommendedNewsFragment$$PresentersBinder` : PresenterBinder<RecommendedNewsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<RecommendedNewsFragment>> {
        return ArrayList<PresenterField<RecommendedNewsFragment>>().apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder
        : PresenterField<RecommendedNewsFragment>("presenter", PresenterType.LOCAL, null, RecommendedNewsPresenter::class.java) {

        override fun bind(target: RecommendedNewsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as RecommendedNewsPresenter
        }

        override fun providePresenter(delegated: RecommendedNewsFragment): MvpPresenter<*> {
            return delegated.provideRecommendedNewsPresenter()
        }
    }
}

/*
 * Tells Moxy how to fill AnalyticsFragment's presenter field. It declares one LOCAL field named
 * "presenter" of type AnalyticsPresenter. providePresenter creates the presenter through the
 * fragment's provideAnalyticsPresenter, and bind assigns it back to that field. The name and class
 * given here must match the field declared in AnalyticsFragment.
 */
package com.elnonex.presentation.media.analytics

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class AnalyticsFragmentPresentersBinder : PresenterBinder<AnalyticsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<AnalyticsFragment>> =
        mutableListOf<PresenterField<AnalyticsFragment>>().apply { add(presenterBinder()) }

    inner class presenterBinder : PresenterField<AnalyticsFragment>(
        "presenter",
        PresenterType.LOCAL,
        null, AnalyticsPresenter::class.java
    ) {
        override fun bind(target: AnalyticsFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter as AnalyticsPresenter
        }

        /**
         * Both methods use !!, so a null fragment throws NullPointerException.
         */
        override fun providePresenter(delegated: AnalyticsFragment?): MvpPresenter<*> =
            delegated!!.provideAnalyticsPresenter()
    }
}

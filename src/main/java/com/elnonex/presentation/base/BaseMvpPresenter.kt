/*
 * Gives presenters one shared CompositeDisposable, cleared in onDestroy so subscriptions still
 * running are dropped with the presenter.
 */
package com.elnonex.presentation.base

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable

abstract class BaseMvpPresenter<V : MvpView> : MvpPresenter<V>() {

    protected var disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}

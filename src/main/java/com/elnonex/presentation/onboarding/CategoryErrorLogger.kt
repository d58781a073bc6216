/*
 * Shared RxJava error consumer that logs category-load failures at debug level through Timber.
 */
package com.elnonex.presentation.onboarding

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class CategoryErrorLogger<T> : Consumer<T> {

    companion object {
        val instance: CategoryErrorLogger<Any> = CategoryErrorLogger()
    }

    /**
     * Every value must be a Throwable, or the cast fails.
     */
    override fun accept(t: T) = logLoadError(t as Throwable)

    fun logLoadError(throwable: Throwable) = Timber.d(throwable, "Error loading categories")
}

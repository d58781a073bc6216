/*
 * Lets callers start the ad purchase and ask whether ads should show.
 */
package com.elnonex.presentation.main

interface PayActivity {

    fun performPay()

    fun needToShowAd(): Boolean

}

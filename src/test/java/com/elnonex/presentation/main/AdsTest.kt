/*
 * Starts MainActivity with the visit and page-switch counters preset, so that the next tab switch
 * lands on the interstitial point. It then checks the banner, the offer to remove ads and the
 * ad-free state. On a host without billing, Checkout's inventory leaves the user unpaid. The paid
 * case hands a paid inventory straight to MainActivity's private InventoryCallback through
 * reflection.
 */
package com.elnonex.presentation.main

import android.support.design.widget.BottomNavigationView
import android.support.v7.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import com.elnonex.Graph
import com.elnonex.Screen
import com.elnonex.presentation.R
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.paidInventory

/**
 * Ads for an unpaid user, as Checkout answers on a host without Play billing, and their absence
 * once a test reports the ad-free purchase.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** The eighth visit, with the next page switch the seventeenth. */
    private fun startMain(): MainActivity {
        Graph.startServices()
        // The counters are written after startServices and before the activity is built.
        prefs.edit().putInt("app_visit_count", 7).putInt("screen_switch_count", 16).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.adContainer() = findViewById<ViewGroup>(R.id.adContainer)

    private fun MainActivity.select(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = itemId
        Screen.waitUntil { true }
    }

    @Test
    fun unpaidUserSeesTheBannerTheOfferAndAnInterstitialOnTheChosenSwitch() {
        val main = startMain()
        // The banner is added to the container only after a wait.
        Screen.waitUntil { main.adContainer().childCount > 0 }
        assertTrue(main.adContainer().getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, main.adContainer().visibility)

        // The page switch brings up a dialog and shows the button that removes ads.
        main.select(R.id.navigation_about)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.removeAdBtn).visibility)

        // Paying cannot complete on this host, so ads are still needed afterward.
        main.performPay()
        Screen.waitUntil { true }
        assertTrue(main.needToShowAd())
    }

    @Test
    fun paidUserSeesNoAds() {
        val main = startMain()
        Screen.waitUntil { main.adContainer().childCount > 0 }
        // InventoryCallback is an inner class, so its single constructor takes the MainActivity as
        // its outer instance.
        val inventoryCallback = Class.forName(MainActivity::class.java.name + "\$InventoryCallback")
            .declaredConstructors.single().apply { isAccessible = true }.newInstance(main) as Inventory.Callback
        inventoryCallback.onLoaded(paidInventory("ad"))

        // With the paid inventory the banner container is gone, the switch brings up no dialog,
        // and the remove-ads button is hidden.
        assertEquals(View.GONE, main.adContainer().visibility)
        main.select(R.id.navigation_about)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertFalse(main.needToShowAd())
        assertEquals(View.GONE, main.findViewById<View>(R.id.removeAdBtn).visibility)
    }
}

/*
 * Hosts the four bottom-navigation screens together with the ad and purchase logic. onCreate
 * injects settings, starts loading an interstitial, shows or restores the first screen, then
 * starts billing. The inventory result, handled by InventoryCallback, decides whether the banner
 * shows and sets showAds. Tab taps reach showFragment, which keeps one fragment per tag, swaps
 * them by detach and attach, and counts each switch. performPay starts the purchase flow, and
 * onActivityResult forwards results so the checkout can complete it.
 */
package com.elnonex.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.view.MenuItem
import android.view.View
import com.arellomobile.mvp.MvpAppCompatActivity
import com.elnonex.domain.repository.SettingsRepository
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.about.AboutFragment
import com.elnonex.presentation.base.ScrollingTopFragment
import com.elnonex.presentation.currencies.CurrenciesFragment
import com.elnonex.presentation.media.MediaFragment
import com.elnonex.presentation.portfolio.PortfolioFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.security.InvalidParameterException
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.Purchase

class MainActivity : MvpAppCompatActivity(),
        BottomNavigationView.OnNavigationItemSelectedListener,
        PayActivity {

    companion object {

        fun getStartIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

    }

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * The fragment currently in fragmentContainer; showFragment detaches it before showing
     * another, so it must be set before any tab switch.
     */
    private lateinit var activeFragment: Fragment
    private lateinit var activityCheckout: ActivityCheckout

    /**
     * Stays false until the inventory loads with the item unpurchased and the settings allow a
     * banner; interstitials and needToShowAd both read it.
     */
    private var showAds: Boolean = false
    private val interstitialAd = InterstitialAd(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        App.appComponent.inject(this)

        setupInterstitialAd()
        interstitialAd.loadAd(AdRequest.Builder().build())

        // Only a fresh start counts as a visit and adds the first screen; after recreation the
        // fragment manager has already restored the fragments.
        if (savedInstanceState == null) {
            settingsRepository.increaseAppVisitCount()

            activeFragment = MediaFragment.newInstance()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, activeFragment, MediaFragment.TAG)
                    .commit()
        } else {
            // The !! throws if no fragment was restored into the container.
            activeFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        }

        with(navigation) {
            setOnNavigationItemSelectedListener(this@MainActivity)
            setTextVisibility(false)
            enableShiftingMode(false)
        }

        // Inventory loads all purchases, and InventoryCallback then sets the banner state, so
        // showAds stays false until that result arrives.
        activityCheckout = Checkout.forActivity(this, App.get(this).billing)
        activityCheckout.start()
        activityCheckout.loadInventory(Inventory.Request.create().loadAllPurchases(), InventoryCallback())
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Positions map to tabs in order: 0 media, 1 currencies, 2 portfolio, 3 about; any other
        // position throws.
        val menuItemPosition = navigation.getMenuItemPosition(item)
        when (menuItemPosition) {
            0 -> showFragment(MediaFragment.TAG)
            1 -> showFragment(CurrenciesFragment.TAG)
            2 -> showFragment(PortfolioFragment.TAG)
            3 -> showFragment(AboutFragment.TAG)
            else -> throw InvalidParameterException("No position found for bottom navigation")
        }
        return true
    }

    override fun performPay() {
        // Buys the "ad" SKU of the "inapp" product type; only onSuccess is overridden, and it
        // hides the banner.
        activityCheckout.startPurchaseFlow("inapp", "ad", null, PurchaseListener())
    }

    override fun needToShowAd(): Boolean {
        return showAds
    }

    private fun showFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // Reselecting the shown tab scrolls it to the top when it supports that, and is not
        // counted as a switch.
        if (fragment == activeFragment) {
            (fragment as? ScrollingTopFragment)?.scrollToTop()
            return
        }

        settingsRepository.increaseScreenSwitchCount()
        // The switch is counted before isNeedPageAd is asked, and a page ad also needs showAds.
        if (settingsRepository.isNeedPageAd() && showAds) {
            showInterstitialAd()
        }

        // No fragment has this tag yet, so one is created; unknown tags throw.
        if (fragment == null) {
            val newFragment = when (tag) {
                MediaFragment.TAG -> MediaFragment.newInstance()
                CurrenciesFragment.TAG -> CurrenciesFragment.newInstance()
                PortfolioFragment.TAG -> PortfolioFragment.newInstance()
                AboutFragment.TAG -> AboutFragment.newInstance()
                else -> throw InvalidParameterException("Invalid fragment tag")
            }
            // Detaching the current fragment before replace keeps it in the manager, so
            // findFragmentByTag can find it on a later switch.
            supportFragmentManager.beginTransaction()
                    .detach(activeFragment)
                    .replace(R.id.fragmentContainer, newFragment, tag)
                    .commit()
            activeFragment = newFragment
            return
        }

        supportFragmentManager.beginTransaction()
                .detach(activeFragment)
                .attach(fragment)
                .commit()
        activeFragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The checkout sees the result before the superclass, so purchase results reach
        // PurchaseListener.
        activityCheckout.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        activityCheckout.stop()
        super.onDestroy()
    }

    private inner class PurchaseListener : EmptyRequestListener<Purchase>() {

        override fun onSuccess(result: Purchase) {
            onPurchaseComplete(result)
        }

        fun onPurchaseComplete(purchase: Purchase) {
            hideBannerAd()
        }

    }

    private inner class InventoryCallback : Inventory.Callback {
        override fun onLoaded(products: Inventory.Products) {
            val purchaseProduct = products.get("inapp")
            // A purchased "ad" item hides the banner; otherwise showBannerAd decides whether to
            // show it.
            if (purchaseProduct.isPurchased("ad")) {
                hideBannerAd()
            } else {
                showBannerAd()
            }
        }
    }

    private fun hideBannerAd() {
        showAds = false
        adContainer.visibility = View.GONE
    }

    private fun showBannerAd() {
        // When settings refuse the banner, showAds is false too, so interstitials stay off as
        // well.
        if (!settingsRepository.isNeedBannerAd()) {
            showAds = false
            return
        }
        showAds = true
        val mAdView = AdView(this)
        mAdView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        mAdView.adSize = AdSize.BANNER
        adContainer.addView(mAdView)
        mAdView.loadAd(AdRequest.Builder().build())
    }

    private fun setupInterstitialAd() {
        interstitialAd.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        // Reloads after each close so the next switch has an ad ready; showInterstitialAd skips
        // showing while none is loaded.
        interstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                interstitialAd.loadAd(AdRequest.Builder().build())
            }
        }
    }

    private fun showInterstitialAd() {
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
    }

    override fun onRetainCustomNonConfigurationInstance(): Any {
        return this
    }

}

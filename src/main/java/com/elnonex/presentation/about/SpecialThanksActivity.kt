/*
 * Shows a credits screen for icon authors and data APIs, with the toolbar layout and title coming
 * from the provide overrides. onCreate gives each credit TextView a LinkMovementMethod so that
 * links in its text can be tapped; without it the links would still show but would not respond to
 * touches. Callers open the screen through getStartIntent.
 */
package com.elnonex.presentation.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.elnonex.presentation.R
import com.elnonex.presentation.base.BaseToolbarActivity

class SpecialThanksActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ------------------------------------- VIEWS
        // Flaticon, Freepik
        findViewById<TextView>(R.id.flaticonThanks).movementMethod = LinkMovementMethod.getInstance()
        // getInstance returns one shared instance, so assigning it to every TextView creates no
        // extra objects.
        findViewById<TextView>(R.id.flaticonThanksFreepik).movementMethod =
            LinkMovementMethod.getInstance()

        // Round icons
        findViewById<TextView>(R.id.flaticonThanksRoundIcons).movementMethod =
            LinkMovementMethod.getInstance()

        // Flat icons
        findViewById<TextView>(R.id.flaticonThanksFlatIcons).movementMethod =
            LinkMovementMethod.getInstance()

        // CoinMarketCap
        findViewById<TextView>(R.id.apiCoinMarketCap).movementMethod =
            LinkMovementMethod.getInstance()

        // CryptoCompare
        findViewById<TextView>(R.id.apiCryptoCompare).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Supplies the layout resource for this screen.
     */
    override fun provideLayout(): Int {
        return R.layout.activity_special_thanks
    }

    /**
     * Supplies the string resource for the toolbar title.
     */
    override fun provideToolbarTitle(): Int {
        return R.string.about_special_thanks
    }

    companion object {
        /**
         * Callers such as AboutFragment use this instead of building the Intent themselves.
         */
        fun getStartIntent(context: Context) = Intent(context, SpecialThanksActivity::class.java)
    }
}

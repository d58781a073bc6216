/*
 * Reuses the search screen's list of currencies, but picking one opens the add-portfolio-item
 * screen for that currency instead of the parent's next step.
 */
package com.elnonex.presentation.portfolio.selectitem

import android.content.Context
import android.content.Intent
import android.support.v4.util.Pair
import android.view.View
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemActivity
import com.elnonex.presentation.search.SearchActivity

class SearchActivityPortfolio : SearchActivity() {
    /**
     * The shared-element pair is ignored, so no transition animation is passed to the next screen.
     */
    override fun goToNextActivity(cryptoCurrencyUi: CryptoCurrencyUi, pair: Pair<View, String>) {
        startActivity(AddPortfolioItemActivity.getStartIntent(this, cryptoCurrencyUi))
        // Finishing removes the search screen from the back stack, so Back from the add screen
        // skips the search list.
        finish()
    }

    companion object {
        fun getStartIntent(context: Context): Intent =
            Intent(context, SearchActivityPortfolio::class.java)
    }
}

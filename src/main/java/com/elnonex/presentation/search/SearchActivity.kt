/*
 * Search screen that sends the user's typing and clear clicks to the presenter and carries out the
 * presenter's view commands: show results, toggle the empty stub, close, or open the details
 * screen. The presenter comes from App.appComponent through the Moxy @ProvidePresenter hook. A row
 * click goes from the adapter to the presenter, and the presenter calls back goToNextActivity with
 * the item and its shared logo view.
 */
package com.elnonex.presentation.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.currencydetails.CurrencyDetailsActivity
import com.elnonex.presentation.extensions.getDrawableCompat
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.widget.CustomSearchView

import kotlinx.android.synthetic.main.activity_search.*

open class SearchActivity : MvpAppCompatActivity(), SearchView {


	@InjectPresenter lateinit var presenter: SearchPresenter

	// The lambda reads presenter only when a row is clicked, after injection, so referring to the
	// lateinit field here does not fail while the activity is being built.
	private val adapter = SearchAdapter { cryptoCurrency, pair -> presenter.onCryptoCurrencyClick(cryptoCurrency, pair) }

	@ProvidePresenter
	fun provideSearchPresenter(): SearchPresenter {
		return App.appComponent.searchPresenter
	}


	override fun onBackPressed() {
		super.onBackPressed()
		// Zero enter animation plus fade_out makes the screen fade away without animating the one
		// below; goBack uses the same pair.
		overridePendingTransition(0, R.anim.fade_out)
	}



	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_search)
		setupRecyclerView()

		// Makes the search view's action button clear the text rather than do another action.
		search.actionMode = CustomSearchView.ActionMode.ACTION_CLEAR

		search.textListener = { text -> presenter.onSearchTextChanged(text) }
		search.actionClickListener = { presenter.onClearTextClick() }

		// Opens the keyboard right away so the user can start typing on arrival.
		search.openKeyboard()
	}

	override fun displayCurrencies(currencies: List<CryptoCurrencyUi>) {
		adapter.dataset = currencies
		// Jumps back to the top so the best matches for the new query are visible instead of the
		// old scroll offset.
		rvSearch.scrollToPosition(0)
	}

	override fun goBack() {
		finish()
		overridePendingTransition(0, R.anim.fade_out)
	}

	override fun hideResultEmptyStub() {
		emptyResultStub.visibility = View.GONE
		rvSearch.visibility = View.VISIBLE
	}

	override fun showResultEmptyStub() {
		emptyResultStub.visibility = View.VISIBLE
		rvSearch.visibility = View.GONE
	}



	private fun setupRecyclerView() {
		rvSearch.adapter = adapter
		rvSearch.layoutManager = LinearLayoutManager(this)
		// The `!!` throws if the divider drawable cannot be resolved.
		rvSearch.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply { setDrawable(this@SearchActivity.getDrawableCompat(R.drawable.divider_currencies)!!) })
	}

	override fun goToNextActivity(cryptoCurrencyUi: CryptoCurrencyUi, pair: Pair<View, String>) {
		// The pair links the row's logo to a transition name, so the details screen can animate
		// that image as a shared element.
		val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair)
		startActivity(CurrencyDetailsActivity.getStartIntent(this, cryptoCurrencyUi), options.toBundle())
	}



	companion object {

		fun getStartIntent(context: Context): Intent {
			return Intent(context, SearchActivity::class.java)
		}

	}


}

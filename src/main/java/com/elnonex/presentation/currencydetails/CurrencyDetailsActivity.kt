/*
 * Shows the details screen for one cryptocurrency that arrives as an intent extra, acting as the
 * Moxy view for CurrencyDetailsPresenter. The presenter is built in providePresenter from the app
 * component and is given the same extra that onCreate reads for the header, stats and chart setup.
 * User actions go to the presenter: interval radio buttons, transaction and notification buttons,
 * the favorite menu item and notification list clicks. The presenter pushes results back through
 * the CurrencyDetailsView methods, which fill the chart, change stats, portfolio block,
 * notification list and favorite icon. onCreate must bind the currency and install the chart
 * marker before the first interval is checked, because that check triggers the first data request.
 */
package com.elnonex.presentation.currencydetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.transition.Transition
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elnonex.core.model.PriceNotification
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.getColorCompat
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.pricenotification.PriceNotificationUi
import com.elnonex.presentation.notificationscheduler.NotificationSchedulerActivity
import com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsActivity
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import kotlinx.android.synthetic.main.activity_currency_details.*

class CurrencyDetailsActivity : MvpAppCompatActivity(), CurrencyDetailsView {

    // Moxy injects this field with the instance returned by providePresenter, not one it creates
    // on its own.
    @InjectPresenter
    lateinit var presenter: CurrencyDetailsPresenter

    private lateinit var cryptoCurrencyUi: CryptoCurrencyUi

    // The lambda reads presenter only when a row is clicked, so this initializer runs safely
    // before injection has happened.
    private val adapter = PriceNotificationsAdapter { presenter.onNotificationClick(it) }

    // Holds the last state pushed by setFavoriteButtonActive, so the menu can pick its icon
    // whenever it is rebuilt.
    private var favorite = false

    override fun displayNotifications(notifications: List<PriceNotificationUi>) {
        adapter.dataset = notifications
    }

    // The list and the empty placeholder are opposites: passing true shows the list and hides the
    // placeholder, and false does the reverse.
    override fun setNotificationsVisible(visible: Boolean) {
        rvPriceNotifications.visibility = if (visible) View.VISIBLE else View.GONE
        priceNotificationEmpty.visibility = if (visible) View.GONE else View.VISIBLE
    }

    companion object {
        private const val EXTRA_CURRENCY = "extra_currency"

        /**
         * putExtra accepts this object only as a Parcelable or Serializable, and both
         * providePresenter and onCreate read it back under EXTRA_CURRENCY.
         */
        fun getStartIntent(context: Context, cryptoCurrencyUi: CryptoCurrencyUi) = Intent(context, CurrencyDetailsActivity::class.java)
            .putExtra(EXTRA_CURRENCY, cryptoCurrencyUi)
    }

    @ProvidePresenter
    fun providePresenter(): CurrencyDetailsPresenter {
        // setCurrency is called before the presenter is returned, so it already has its currency
        // when Moxy attaches this view.
        val presenter = App.appComponent.currencyDetailsPresenter
        presenter.setCurrency(intent.extras[EXTRA_CURRENCY] as CryptoCurrencyUi)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_details)

        // The transition API below exists only from Lollipop on, so older devices skip the
        // listener entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.enterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionResume(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionStart(transition: Transition?) {
                }

                // Lint cannot see the SDK check outside this anonymous object, so the suppression
                // covers the API 21 transitionName setter.
                @SuppressLint("NewApi")
                override fun onTransitionEnd(transition: Transition?) {
                    // Once the enter animation is done, the logo's transition name is replaced, so
                    // later transitions no longer pair it by its original name.
                    logo.transitionName = "unused_transition_name"
                }
            })
        }

        setSupportActionBar(toolbar)
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The factor is the share of the app bar still shown: with height 600 and offset
                // -300 it is 300/600 = 0.5, and at offset 0 it is 1. The same value drives alpha
                // and both scales, so the header items fade and shrink together.
                appBarItemsContainer.alpha = (appBar.height - Math.abs(verticalOffset)).toFloat() / appBar.height.toFloat()
                appBarItemsContainer.scaleX = (appBar.height - Math.abs(verticalOffset)).toFloat() / appBar.height.toFloat()
                appBarItemsContainer.scaleY = (appBar.height - Math.abs(verticalOffset)).toFloat() / appBar.height.toFloat()
            }
        })
        // The toolbar title is hidden, and the currency name is shown in curName instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // show the back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // cryptoCurrencyUi is lateinit, so it must be assigned here before bindHeader, bindStats
        // and setupChart read it.
        cryptoCurrencyUi = intent.extras[EXTRA_CURRENCY] as CryptoCurrencyUi

        bindHeader()
        bindStats()
        setupChart()

        // Each radio id maps to one interval, and any other id is ignored.
        intervalContainer.setOnCheckedChangeListener { radioGroup, checkId ->
            when (checkId) {
                R.id.intervalDay -> presenter.onGetHistoricalDataClick(HistoricalDataInterval.DAY)
                R.id.intervalWeek -> presenter.onGetHistoricalDataClick(HistoricalDataInterval.WEEK)
                R.id.intervalMonth -> presenter.onGetHistoricalDataClick(HistoricalDataInterval.MONTH)
                R.id.intervalThreeMonth -> presenter.onGetHistoricalDataClick(HistoricalDataInterval.THREE_MONTH)
                R.id.intervalHalfYear -> presenter.onGetHistoricalDataClick(HistoricalDataInterval.HALF_YEAR)
                R.id.intervalYear -> presenter.onGetHistoricalDataClick(HistoricalDataInterval.YEAR)
            }
        }

        btnTransactions.setOnClickListener {
            presenter.onTransactionsBtnClick()
        }

        btnAddNotification.setOnClickListener {
            presenter.onAddNotificationClick()
        }

        rvPriceNotifications.adapter = adapter
        // With nested scrolling off, the RecyclerView does not take part in nested scrolls with
        // its scrolling parent.
        rvPriceNotifications.isNestedScrollingEnabled = false

        // This runs after the listener is attached, so the check change reaches the presenter as a
        // request for day data.
        intervalDay.isChecked = true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.currency_details_toolbar, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs again after every invalidateOptionsMenu, so the icon always follows the favorite
        // field.
        menu.findItem(R.id.actionFavorite).setIcon(if (favorite) R.drawable.ic_favorite_enabled else R.drawable.ic_favorite_disabled)
        return true
    }

    // Home acts as back. Every item, handled or not, still returns whatever the superclass
    // reports.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionFavorite -> {
                presenter.onFavoriteClick()
            }

            android.R.id.home -> {
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setFavoriteButtonActive(active: Boolean) {
        favorite = active
        //Invokes onPrepareOptionsMenu()
        invalidateOptionsMenu()
    }

    override fun goToNotificationSchedulerScreen(currencyUi: CryptoCurrencyUi, priceNotification: PriceNotification?) {
        startActivity(NotificationSchedulerActivity.getStartIntent(this, currencyUi, priceNotification))
    }

    // The entries and the detailed-time flag both come from the presenter.
    override fun showChartData(entries: List<Entry>, displayDetailedTime: Boolean) {
        // The cast to TimepointMarker below relies on setupChart having installed that marker. The
        // data set gets no label because the legend is disabled.
        val dataSet = LineDataSet(entries, null)
        // Only the line is drawn: no point circles and no value labels. The vertical highlight
        // line remains, while the horizontal one is turned off.
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.lineWidth = 2f
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.highLightColor = getColorCompat(R.color.colorPrimary)
        dataSet.fillColor = getColorCompat(R.color.colorAccent)
        dataSet.color = getColorCompat(R.color.colorAccent)

        (chart.marker as TimepointMarker).shouldDisplayDetailedTime = displayDetailedTime

        val data = LineData(dataSet)

        // The X animation runs over 800 ms with an ease-in cubic curve while the new data is
        // shown.
        chart.animateX(800, Easing.EasingOption.EaseInCubic)
        chart.data = data
    }

    override fun showHistoricalIntervalStats(change: Double, priceChange: String, selectedInterval: HistoricalDataInterval) {
        // change is a fraction: 0.0345 shows as "3.45" with the up string, and -0.012 as "-1.20"
        // with the down string. Zero counts as growth. String.format uses the default locale, so
        // the decimal separator can vary.
        changeStat.text = getString(if (change >= 0) R.string.currency_growth_up else R.string.currency_growth_down, priceChange,
            String.format("%.2f", 100 * change))
        changeStat.setTextColor(getColorCompat(if (change >= 0) R.color.green else R.color.red))

        // The when is used as an expression with no else, so any new HistoricalDataInterval value
        // must get a branch here before the code compiles.
        historicalInterval.text = when (selectedInterval) {
            HistoricalDataInterval.DAY -> getString(R.string.currency_historical_day_full)
            HistoricalDataInterval.WEEK -> getString(R.string.currency_historical_week_full)
            HistoricalDataInterval.MONTH -> getString(R.string.currency_historical_month_full)
            HistoricalDataInterval.THREE_MONTH -> getString(R.string.currency_historical_three_month_full)
            HistoricalDataInterval.HALF_YEAR -> getString(R.string.currency_historical_half_year_full)
            HistoricalDataInterval.YEAR -> getString(R.string.currency_historical_year_full)
        }
    }

    override fun goToTransactionsScreen(cryptoCurrencyUi: CryptoCurrencyUi) {
        startActivity(PortfolioItemTransactionsActivity.getStartIntent(this, cryptoCurrencyUi))
    }

    override fun setPortfolioInfoVisible(visible: Boolean) {
        // GONE removes the portfolio block from the layout instead of leaving blank space.
        portfolioInfoContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun displayPortfolioInfo(amount: String, priceUsd: CharSequence, priceBtc: CharSequence) {
        portfolioAmount.text = amount
        portfolioPriceBtc.text = priceBtc
        portfolioPriceUsd.text = priceUsd
    }

    private fun bindHeader() {
        curName.text = cryptoCurrencyUi.name
        curPrice.text = cryptoCurrencyUi.priceFormatted
        hourChange.apply {
            text = cryptoCurrencyUi.percentChangeHourFormatted
            // A zero hourly change is colored green, the same as a rise.
            setTextColor(getColorCompat(if (cryptoCurrencyUi.percentChangeHour >= 0) R.color.green else R.color.red))
        }
        // Glide.with(this) ties the image load to this activity's lifecycle. fitCenter scales the
        // image to fit inside the logo view.
        Glide.with(this)
            .load(cryptoCurrencyUi.imageUrl)
            .apply(RequestOptions().fitCenter())
            .into(logo)
    }

    private fun bindStats() {
        priceBtc.text = cryptoCurrencyUi.priceBtcFormatted
        marketCap.text = cryptoCurrencyUi.marketCapText
        totalSupply.text = cryptoCurrencyUi.totalSupply
        volume24.text = cryptoCurrencyUi.volume24Text

        // The comparison is against the exact string "0". In that case the value and its title are
        // both hidden, and any other text is shown.
        if (cryptoCurrencyUi.maxSupply == "0") {
            maxSupply.visibility = View.GONE
            maxSupplyTitle.visibility = View.GONE
        } else {
            maxSupply.visibility = View.VISIBLE
            maxSupplyTitle.visibility = View.VISIBLE
            maxSupply.text = cryptoCurrencyUi.maxSupply
        }
    }

    private fun setupChart() {
        // Only the left axis remains visible, without its axis line and with gray grid lines. The
        // x axis, right axis, legend and description are all off.
        chart.setDrawGridBackground(false)

        // no description text
        chart.description = null

        chart.legend.isEnabled = false

        chart.xAxis.isEnabled = false

        chart.axisRight.isEnabled = false

        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.gridColor = getColorCompat(R.color.gray3)

        // This text and color show while the chart has no data, for example before the first
        // request returns.
        chart.setNoDataText(getString(R.string.currency_graph_empty))
        chart.setNoDataTextColor(getColorCompat(R.color.graySecondary))

        // The marker gets the currency's priceCurrency and its layout. showChartData later sets
        // the detailed-time flag on this same marker.
        chart.marker = TimepointMarker(cryptoCurrencyUi.priceCurrency, this, R.layout.layout_marker)
        // With scaling off, the chart cannot be zoomed.
        chart.setScaleEnabled(false)
        chart.onChartGestureListener = object : CustomOnChartGestureListener {
            // clear the highlight once any gesture other than a single tap ends
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    // Passing null clears every highlight, which also hides the marker tied to the
                    // highlighted point.
                    chart.highlightValues(null)
                }
            }
        }
    }
}

/*
 * Drives the onboarding and news presenters taken from App.appComponent, with a Recorder proxy as
 * each view so the test can read back every view call in order. The onboarding test flips category
 * flags before each click and checks the reveal and ready-button calls. It then attaches a second
 * presenter to show that the chosen set was kept and that skip closes without going on to the main
 * screen. The feeds test pages the recent and analytics lists and checks that a click asks the
 * view to open the item.
 */
package com.elnonex.presentation

import com.elnonex.Graph
import com.elnonex.core.model.Media
import com.elnonex.core.model.MediaCategory
import com.elnonex.presentation.media.base.BaseMediaView
import com.elnonex.presentation.media.recentnews.RecommendedNewsView
import com.elnonex.presentation.onboarding.OnboardingView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding's news categories and the news feeds, as the app builds their presenters. */
@RunWith(RobolectricTestRunner::class)
class NewsPresentersTest {
    @Test
    fun onboardingKeepsTheChosenCategoriesAndSkipClosesOnceItIsPassed() {
        Graph.startServices()
        val presenter = App.appComponent.onboardingPresenter
        val screen = record<OnboardingView>()
        // next attaches the view and waits for the first setCategories call after that; its first
        // argument is the category list, and the loop below changes flags on these same objects.
        val categories = screen.next("setCategories") { presenter.attachView(screen.view) }.arg<List<MediaCategory>>(0)
        assertEquals(listOf("BTC", "ETH", "Trading", "Mining", "Regulation", "Blockchain", "Exchange", "Market", "ICO", "Altcoin"),
            categories.map { it.name })
        // Position 1 is clicked twice, picking and then dropping it, and position 7 once, so only
        // the eighth name, Market, stays chosen.
        for (position in listOf(1, 1, 7)) {
            // As the list does: the item's flag flips, then the presenter hears of the click.
            categories[position].isFavorite = !categories[position].isFavorite
            presenter.onCategoryClick(categories[position], position)
        }
        // Every click, pick or drop, sends one reveal carrying its position and a value; the two
        // clicks on position 1 carry different values.
        assertEquals(listOf(listOf(1, 0xFFE57373.toInt()), listOf(1, 0xFF64B5F6.toInt()), listOf(7, 0xFF81C784.toInt())),
            screen.args("showCircularReveal"))
        // Four calls: the false sent on attach plus one per click, true only while something is
        // picked, so the sequence is picked, dropped, picked.
        assertEquals(listOf(false, true, false, true), screen.args("setReadyBtnEnabled").map { it[0] })
        screen.next("goToMainScreen") { presenter.onReadyClick() }
        // After ready, the last calls hide the category container and show the preparation text.
        assertEquals(listOf(false, true), listOf(screen.last("setContainerVisible")[0], screen.last("setPreparationTextVisible")[0]))

        // A second presenter with a new recorder shows what was saved: only Market is a favourite,
        // and ready starts out enabled.
        val again = App.appComponent.onboardingPresenter
        val reopened = record<OnboardingView>()
        val restored = reopened.next("setCategories") { again.attachView(reopened.view) }.arg<List<MediaCategory>>(0)
        assertEquals(listOf("Market"), restored.filter { it.isFavorite }.map { it.name })
        assertEquals(listOf(true), reopened.last("setReadyBtnEnabled"))
        // Once a choice has been saved, skip closes the screen and sends no goToMainScreen call.
        reopened.next("close") { again.onSkipClick() }
        assertEquals(0, reopened.args("goToMainScreen").size)
    }

    /**
     * Reads the first argument of a showMedia call as a Media list and keeps only the news ids.
     */
    private fun ids(shown: List<Any?>) = shown.arg<List<Media>>(0).map { it.newsId }

    @Test
    fun feedsShowTheirOwnNewsAndPageOnFromTheOldest() {
        Graph.startServices()
        val forYou = record<RecommendedNewsView>()
        // Without any categories chosen in this test, the recommended feed answers with the
        // personalize stub and one showMedia call that holds an empty list.
        forYou.next("showPersonalizeStub") { App.appComponent.recommendedNewsPresenter.attachView(forYou.view) }
        assertEquals(listOf(listOf<Media>()), forYou.last("showMedia"))

        val recent = App.appComponent.recentNewsPresenter
        val news = record<BaseMediaView>()
        // The first page holds five ids, newest first.
        val firstPage = listOf(1000111, 1000109, 1000107, 1000105, 1000104)
        assertEquals(firstPage, ids(news.next("showMedia") { recent.attachView(news.view) }))
        // onLoadMore appends the two older items, and loadInitMedia then goes back to the first
        // page alone.
        assertEquals(firstPage + listOf(1000102, 1000101), ids(news.next("showMedia") { recent.onLoadMore() }))
        assertEquals(firstPage, ids(news.next("showMedia") { recent.loadInitMedia() }))

        val analytics = App.appComponent.getAnalyticsPresenter()
        val reviews = record<BaseMediaView>()
        val shown = reviews.next("showMedia") { analytics.attachView(reviews.view) }
        // Analytics shows five other ids, and loading more sends the same list again, so nothing
        // older follows them.
        assertEquals(listOf(1000112, 1000110, 1000108, 1000106, 1000103), ids(shown))
        assertEquals(ids(shown), ids(reviews.next("showMedia") { analytics.onLoadMore() }))
        // A click on the first item makes the view's last openMedia call carry that item's link.
        analytics.onMediaClick(shown.arg<List<Media>>(0)[0])
        assertEquals(listOf("https://news.example.com/cointelegraph/1000112"), reviews.last("openMedia"))
    }
}

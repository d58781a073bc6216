/*
 * Shows the onboarding screen where the user picks media categories, and hands each user action to
 * OnboardingPresenter, which answers through the OnboardingView methods. A category tap goes from
 * the adapter callback to the presenter with its position, and the presenter replies with calls
 * such as showCircularReveal and setReadyBtnEnabled. The presenter comes from the app component
 * and is assigned through @InjectPresenter. Both exits finish this activity. goToMainScreen always
 * opens MainActivity, while close opens it only when the start intent asked for it.
 */
package com.elnonex.presentation.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.elnonex.core.model.MediaCategory
import com.elnonex.presentation.App
import com.elnonex.presentation.R
import com.elnonex.presentation.main.MainActivity
import com.elnonex.presentation.utils.AnimationUtil
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_onboarding.*

class OnboardingActivity : MvpAppCompatActivity(), OnboardingView {

    @InjectPresenter
    lateinit var presenter: OnboardingPresenter

    // The lambda reads presenter only when a category is clicked, so the adapter can be built at
    // construction time, before presenter is assigned.
    private val categoryAdapter = OnboardingAdapter { category, position ->
        presenter.onCategoryClick(category, position)
    }

    @ProvidePresenter
    fun provideOnboardingPresenter() = App.appComponent.onboardingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // Clicks are forwarded without checks; whether the ready button can be pressed is set by
        // the presenter through setReadyBtnEnabled.
        btnReady.setOnClickListener { presenter.onReadyClick() }
        skipBtn.setOnClickListener { presenter.onSkipClick() }

        setupCategoryList()
    }

    override fun setCategories(categories: List<MediaCategory>) {
        categoryAdapter.dataset = categories
    }

    override fun showCircularReveal(position: Int, color: Int) {
        AnimationUtil.createRevealOnRecyclerView(
                window, rvCategories, revealView, onboardingRoot, position, color
        )
    }

    override fun setReadyBtnEnabled(enabled: Boolean) {
        btnReady.isEnabled = enabled
    }

    override fun goToMainScreen() {
        // finish is called before startActivity, so going back from MainActivity does not return
        // to onboarding. The fade pair replaces the default transition.
        finish()
        startActivity(MainActivity.getStartIntent(this))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showErrorSync() {
        Snackbar.make(onboardingRoot, R.string.error_internet, Snackbar.LENGTH_SHORT).show()
    }

    override fun close() {
        finish()
        // The flag is written by getStartIntent and defaults to false, so a plain start only
        // closes onboarding. The !! requires the intent to carry extras.
        if(intent.extras!!.getBoolean(EXTRA_NEED_TO_OPEN_MAIN_ACTIVITY)) {
            startActivity(MainActivity.getStartIntent(this))
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun setContainerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        container.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun setPreparationTextVisible(visible: Boolean) {
        preparationText.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun setupCategoryList() {
        // Items flow into wrapping rows, aligned on their baseline and centred within each row.
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.BASELINE
            justifyContent = JustifyContent.CENTER
        }
        rvCategories.layoutManager = layoutManager
        rvCategories.adapter = categoryAdapter
    }

    companion object {

        private const val EXTRA_NEED_TO_OPEN_MAIN_ACTIVITY = "extra_need_to_open_main_activity"

        /**
         * needToOpenMainActivity is read back in close() to decide whether MainActivity is
         * started.
         */
        fun getStartIntent(context: Context, needToOpenMainActivity: Boolean = false): Intent {
            return Intent(context, OnboardingActivity::class.java)
                .putExtra(EXTRA_NEED_TO_OPEN_MAIN_ACTIVITY, needToOpenMainActivity)
        }
    }
}

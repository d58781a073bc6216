/*
 * Shows the About screen: it inflates the layout, labels the version from BuildConfig, gives each
 * menu row a leading icon and routes clicks to settings, special thanks, licenses, the app page,
 * onboarding or the pay flow. The host activity must be a PayActivity, because the remove-ad row
 * casts activity to it for both its visibility and its click; any other host throws
 * ClassCastException. All wiring happens in onViewCreated, after inflation, so findViewById can
 * find the rows.
 */
package com.elnonex.presentation.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elnonex.presentation.BuildConfig
import com.elnonex.presentation.R
import com.elnonex.presentation.about.licenses.LicensesActivity
import com.elnonex.presentation.extensions.getDrawableCompat
import com.elnonex.presentation.main.PayActivity
import com.elnonex.presentation.onboarding.OnboardingActivity

class AboutFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    /**
     * Icons go in the left compound drawable slot with intrinsic bounds, so no separate ImageView
     * is needed; each context!! relies on the fragment being attached while this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ------------------------------------- VIEWS
        view.findViewById<TextView>(R.id.version).text = getString(
            R.string.about_version, BuildConfig.VERSION_NAME, BuildConfig.BUILD_TYPE
        )

        // Settings
        view.findViewById<TextView>(R.id.settingsBtn).setCompoundDrawablesWithIntrinsicBounds(
            context!!.getDrawableCompat(R.drawable.ic_settings), null, null, null
        )

        // Special thanks
        view.findViewById<TextView>(R.id.thanksBtn).setCompoundDrawablesWithIntrinsicBounds(
            context!!.getDrawableCompat(R.drawable.ic_special_thanks), null, null, null
        )

        // Licenses
        view.findViewById<TextView>(R.id.licensesBtn).setCompoundDrawablesWithIntrinsicBounds(
            context!!.getDrawableCompat(R.drawable.ic_licenses), null, null, null
        )

        // Rate
        view.findViewById<TextView>(R.id.rateBtn).setCompoundDrawablesWithIntrinsicBounds(
            context!!.getDrawableCompat(R.drawable.ic_rate), null, null, null
        )

        // Onboarding
        view.findViewById<TextView>(R.id.onboardingBtn).setCompoundDrawablesWithIntrinsicBounds(
            context!!.getDrawableCompat(R.drawable.ic_onboarding_edit), null, null, null
        )

        // Remove ad
        view.findViewById<TextView>(R.id.removeAdBtn).setCompoundDrawablesWithIntrinsicBounds(
            context!!.getDrawableCompat(R.drawable.ic_remove_ad), null, null, null
        )

        // ------------------------------------- LISTENERS
        // Settings
        view.findViewById<TextView>(R.id.settingsBtn).setOnClickListener {
            // Each target activity builds its own Intent through a companion getStartIntent, so
            // the fragment only passes a Context.
            startActivity(SettingsActivity.getStartIntent(context!!))
        }

        // Special thanks
        view.findViewById<TextView>(R.id.thanksBtn).setOnClickListener {
            startActivity(SpecialThanksActivity.getStartIntent(context!!))
        }

        // Licenses
        view.findViewById<TextView>(R.id.licensesBtn).setOnClickListener {
            startActivity(LicensesActivity.getStartIntent(context!!))
        }

        // Rate
        view.findViewById<TextView>(R.id.rateBtn).setOnClickListener {
            // Opens the app_url string with ACTION_VIEW and lets the system pick a handler; if
            // none exists, startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url))))
        }

        // Onboarding
        view.findViewById<TextView>(R.id.onboardingBtn).setOnClickListener {
            startActivity(OnboardingActivity.getStartIntent(context!!))
        }

        // Remove ad
        view.findViewById<TextView>(R.id.removeAdBtn).let {
            // Visibility is read once, when the view is created; GONE removes the row from layout
            // instead of leaving an empty gap.
            it.visibility = if ((activity as PayActivity).needToShowAd()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Remove ad
        view.findViewById<TextView>(R.id.removeAdBtn).setOnClickListener {
            (activity as PayActivity).performPay()
        }
    }

    companion object {
        /**
         * A fixed tag for adding or finding this fragment through a fragment manager.
         */
        const val TAG = "about_fragment"

        /**
         * Takes no arguments, so the fragment needs no Bundle to be set up.
         */
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }
}

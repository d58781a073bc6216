/*
 * Hosts the settings screen: the toolbar base class gets its layout and title from the two provide
 * overrides, and onCreate places a preference fragment, built from the app's settings XML, into
 * the container.
 */
package com.elnonex.presentation.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.R
import android.support.v14.preference.PreferenceFragment
import com.elnonex.presentation.base.BaseToolbarActivity

class SettingsActivity : BaseToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // R here is the design-support library's R from the import, so app resources elsewhere use
        // the full package name; the platform fragmentManager is used because this
        // PreferenceFragment is a platform Fragment.
        fragmentManager.beginTransaction().replace(R.id.container, MyPreferenceFragment()).commit()
    }

    override fun provideLayout() = com.elnonex.presentation.R.layout.activity_settings

    override fun provideToolbarTitle() = com.elnonex.presentation.R.string.about_settings

    /**
     * rootKey is ignored and the whole settings XML is always loaded.
     */
    class MyPreferenceFragment : PreferenceFragment() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(com.elnonex.presentation.R.xml.settings)
        }
    }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }
}

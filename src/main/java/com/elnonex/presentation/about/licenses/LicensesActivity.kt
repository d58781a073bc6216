/*
 * Shows a screen listing bundled library licenses. onCreate reads a raw JSON resource on the
 * calling thread, parses it into LicenseItem objects with Gson, and hands the list to
 * LicensesAdapter, which renders the RecyclerView.
 */
package com.elnonex.presentation.about.licenses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.elnonex.presentation.R
import com.elnonex.presentation.base.BaseToolbarActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_licenses.*
import java.lang.reflect.Type

class LicensesActivity : BaseToolbarActivity() {

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, LicensesActivity::class.java)
        }
    }

    private val adapter: LicensesAdapter = LicensesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rvLicenses.layoutManager = LinearLayoutManager(this)
        rvLicenses.adapter = adapter

        val gson = Gson()
        val json: String = resources.openRawResource(R.raw.licenses).bufferedReader().use { it.readText() }
        // The anonymous TypeToken subclass keeps the full List<LicenseItem> type at runtime, which
        // a plain class literal would lose to erasure.
        val listType: Type = object : TypeToken<List<LicenseItem>>() {}.type

        // Assigning dataset makes the adapter call notifyDataSetChanged, so no separate refresh is
        // needed.
        adapter.dataset = gson.fromJson(json, listType)
    }

    override fun provideToolbarTitle(): Int = R.string.about_licenses

    override fun provideLayout(): Int {
        return R.layout.activity_licenses
    }
}

/*
 * Base activity that sets the subclass layout and installs the view with id R.id.toolbar as the
 * action bar. It shows the subclass title and an up arrow, and the up arrow triggers back
 * navigation.
 */
package com.elnonex.presentation.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.arellomobile.mvp.MvpAppCompatActivity
import com.elnonex.presentation.R

abstract class BaseToolbarActivity : MvpAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(provideLayout())
        // A missing or wrongly typed view under R.id.toolbar fails inside this block and is
        // rethrown as IllegalArgumentException.
        try {
            findViewById<Toolbar>(R.id.toolbar).let {
                setSupportActionBar(it)
                // The action bar's own title is hidden because the title is set on the toolbar
                // itself in the step below.
                supportActionBar?.setDisplayShowTitleEnabled(false)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                it.setTitle(provideToolbarTitle())
            }
        }catch (e: Exception) {
            throw IllegalArgumentException("use this activity only with base toolbar")
        }
    }

    @LayoutRes
    abstract fun provideLayout(): Int

    @StringRes
    abstract fun provideToolbarTitle(): Int

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After the back press, the call still falls through to the superclass handler.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

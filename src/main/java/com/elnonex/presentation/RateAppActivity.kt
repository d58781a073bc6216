/*
 * Startup screen that shows a single rating dialog and then hands off to the main screen. The rate
 * button opens the app link with ACTION_VIEW, and the later button only closes the dialog. The
 * dismiss listener is the one path onward: it starts MainActivity and finishes this activity.
 */
package com.elnonex.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import com.elnonex.presentation.main.MainActivity

/**
 * Asks once for a rating. Whatever the answer, Back included, the main screen follows.
 */
class RateAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each button dismisses the dialog after its handler runs, so the dismiss listener also
        // fires after the rate link opens.
        AlertDialog.Builder(this)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.about_rate) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url))))
            }
            .setNegativeButton(R.string.rate_app_later, null)
            .setOnDismissListener { goToMainScreen() }
            .show()
    }

    private fun goToMainScreen() {
        startActivity(MainActivity.getStartIntent(this))
        // Finishing removes this activity from the back stack, so Back on the main screen does not
        // return to the dialog.
        finish()
    }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, RateAppActivity::class.java)
    }
}

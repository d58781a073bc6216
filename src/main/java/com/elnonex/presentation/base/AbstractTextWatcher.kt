/*
 * Gives empty bodies to two TextWatcher callbacks. Subclasses implement only afterTextChanged,
 * which stays abstract.
 */
package com.elnonex.presentation.base

import android.text.TextWatcher

/**
 * A TextWatcher for listeners that only need afterTextChanged.
 */
abstract class AbstractTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

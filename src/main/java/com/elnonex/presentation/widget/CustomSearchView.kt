/*
 * A search bar widget that inflates its own layout and forwards text changes and clicks to
 * optional callbacks. Its trailing button switches between a sort mode and a clear mode. Callers
 * set the listener properties after construction; until then the safe calls do nothing.
 */
package com.elnonex.presentation.widget

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.elnonex.presentation.R
import kotlinx.android.synthetic.main.view_custom_search.view.*

class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching the inflated layout to this view is what lets the synthetic inputField and
        // action references below resolve to its children.
        LayoutInflater.from(context).inflate(R.layout.view_custom_search, this, true)
        inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                textListener?.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        inputField.setOnClickListener {
            searchClickListener?.invoke()
        }

        action.setOnClickListener {
            if (actionMode == ActionMode.ACTION_CLEAR) {
                actionClickListener?.invoke()
                // Clearing the text also fires afterTextChanged, so textListener receives an empty
                // string right after actionClickListener has run.
                inputField.setText("")
                hideKeyboard()
            } else {
                actionClickListener?.invoke()
            }
        }
    }

    var textListener: ((s: String) -> Unit)? = null

    var actionClickListener: (() -> Unit)? = null

    var searchClickListener: (() -> Unit)? = null

    // The initial value is stored without running the setter, so the layout's own icon and input
    // settings stand until a mode is assigned.
    var actionMode = ActionMode.ACTION_FILTER
        set(value) {
            field = value
            when (value) {
                ActionMode.ACTION_FILTER -> {
                    action.setImageResource(R.drawable.ic_sort)
                    // In filter mode the field takes no typed input and no focus from touch, so a
                    // tap only reaches the click listener. Switching to clear mode changes only
                    // the icon and leaves these settings as they are.
                    inputField.isFocusableInTouchMode = false
                    inputField.inputType = InputType.TYPE_NULL
                }
                ActionMode.ACTION_CLEAR -> action.setImageResource(R.drawable.ic_clear)
            }
        }

    enum class ActionMode {
        ACTION_CLEAR,
        ACTION_FILTER
    }

    fun openKeyboard() {
        // Runs 400 ms later on the field's message queue, then fakes a tap at its top-left corner
        // so the field takes focus as if touched.
        inputField.postDelayed({
            // регистрируем touch-событие, которое укажет Android, куда нужно вставить курсор ввода
            val downMotionEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 0f, 0f, 0
            )
            inputField.dispatchTouchEvent(downMotionEvent)
            // регистрируем событие отпускания касания
            val upMotionEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0f, 0f, 0
            )
            inputField.dispatchTouchEvent(upMotionEvent)
        }, 400)
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(action.windowToken, 0)
    }
}
